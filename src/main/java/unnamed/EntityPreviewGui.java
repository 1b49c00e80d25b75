/*
 * Shows the player's inventory screen with a live model of the player that turns toward the mouse.
 * In creative mode it switches to CreativeTabScreen instead. drawEntityPreview is a static helper,
 * also used by PlayerGui, that renders any LivingEntity at a given spot and scale.
 */
package unnamed;

import java.io.IOException;

public class EntityPreviewGui extends BaseGui {
	private float mouseX;
	private float mouseY;

	/**
	 * Translation key, resolved through TextUtil.format each time the foreground is drawn.
	 */
	private static final String labelKey;

	static {
		// every character is XORed with the key and a mask chosen by its position
		char[] chars = "".toCharArray();
		int index = 0;
		if (index < chars.length)
		do {
			int mask;
			switch (index % 7) {
			case 0:
				mask = 93;
				break;
			case 1:
				mask = 73;
				break;
			case 2:
				mask = 102;
				break;
			case 3:
				mask = 88;
				break;
			case 4:
				mask = 115;
				break;
			case 5:
				mask = 16;
				break;
			default:
				mask = 101;
				break;
			}
			chars[index] = (char) (chars[index] ^ (33 ^ mask));
			index++;
		} while (index < chars.length);
		String s = new String(chars);
		labelKey = s.intern();
	}

	public EntityPreviewGui(EntityPlayer player) {
		super(player.inventoryContainer);
		allowUserInput = true;
	}

	@Override
	public void updateScreen() {
		// Checked on every tick as well as in initGui, so a switch to creative mode while this
		// screen is open still swaps to the creative screen.
		if (mc.playerController.isInCreativeMode()) {
			mc.displayGuiScreen(new CreativeTabScreen(mc.player));
		}
		updateActivePotionEffects();
	}

	@Override
	public void initGui() {
		buttonList.clear();
		if (mc.playerController.isInCreativeMode()) {
			mc.displayGuiScreen(new CreativeTabScreen(mc.player));
		} else {
			super.initGui();
		}

	}

	@Override
	protected void drawGuiContainerForegroundLayer(int i, int k) {
		fontRenderer.drawString(TextUtil.format(labelKey), 86.0D, 16.0D, 4210752);
	}

	@Override
	public void drawScreen(int i, int j, float f) {
		super.drawScreen(i, j, f);
		// The position is stored after super.drawScreen returns, so anything drawn during that
		// call uses the position from the previous call.
		mouseX = i;
		mouseY = j;
	}

	@Override
	protected void drawGuiContainerBackgroundLayer(float f, int i, int j) {
		GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
		mc.getTextureManager().bindTexture(ICON_TEXTURE);
		int k = guiLeft;
		int l = guiTop;
		drawTexturedModalRect(k, l, 0, 0, xSize, ySize);
		// Offsets are measured from the point 51 right and 25 down from the panel's corner; a
		// mouse resting there gives zero offsets and a model facing straight out.
		drawEntityPreview(k + 51, l + 75, 30, k + 51 - mouseX,
				l + 75 - 50 - mouseY, mc.player);
	}

	/**
	 * Temporarily overwrites the entity's rotation fields, renders it inside a pushed matrix, then
	 * restores the five saved angles and pops the matrix, so the entity's own state is left as it
	 * was.
	 */
	public static void drawEntityPreview(int x, int y, int scale, float mouseX,
			float mouseY, LivingEntity ent) {
		GlStateManager.enableColorMaterial();
		GlStateManager.pushMatrix();
		GlStateManager.translate((float) x, (float) y, 50.0F);
		GlStateManager.scale((float) (-scale), (float) scale, (float) scale);
		GlStateManager.rotate(180.0F, 0.0F, 0.0F, 1.0F);
		float f = ent.renderYawOffset;
		float f1 = ent.rotationYaw;
		float f2 = ent.rotationPitch;
		float f3 = ent.prevRotationYawHead;
		float f4 = ent.rotationYawHead;
		// Lighting is enabled while the matrix is turned 135° and the turn is then undone, so the
		// light direction is fixed relative to that angle rather than to the model.
		GlStateManager.rotate(135.0F, 0.0F, 1.0F, 0.0F);
		RenderHelper.enableItemLighting();
		GlStateManager.rotate(-135.0F, 0.0F, 1.0F, 0.0F);
		// atan keeps every angle bounded: the pitch and body-yaw factor of 20 caps them below
		// about 31.4°, and the yaw factor of 40 caps it below about 62.8°. For example, mouseX of
		// 40 gives atan(1) ≈ 0.785, so body yaw ≈ 15.7° and head yaw ≈ 31.4°.
		GlStateManager.rotate(
				-(float) Math.atan((double) (mouseY / 40.0F)) * 20.0F, 1.0F,
				0.0F, 0.0F);
		ent.renderYawOffset = (float) Math.atan((double) (mouseX / 40.0F)) * 20.0F;
		ent.rotationYaw = (float) Math.atan((double) (mouseX / 40.0F)) * 40.0F;
		ent.rotationPitch = -(float) Math.atan((double) (mouseY / 40.0F)) * 20.0F;
		// The current and previous head yaw are set equal, so the render sees the same angle
		// whatever it blends between.
		ent.rotationYawHead = ent.rotationYaw;
		ent.prevRotationYawHead = ent.rotationYaw;
		GlStateManager.translate(0.0F, 0.0F, 0.0F);
		EntityRenderDispatcher rendermanager = GameClient.getInstance().getRenderManager();
		rendermanager.setViewYaw(180.0F);
		rendermanager.setShadowsEnabled(false);
		rendermanager.renderEntityAtPosition(ent, 0.0D, 0.0D, 0.0D, 0.0F, 1.0F);
		rendermanager.setShadowsEnabled(true);
		ent.renderYawOffset = f;
		ent.rotationYaw = f1;
		ent.rotationPitch = f2;
		ent.prevRotationYawHead = f3;
		ent.rotationYawHead = f4;
		GlStateManager.popMatrix();
		RenderHelper.disableItemLighting();
		GlStateManager.disableRescaleNormal();
		GlStateManager.setActiveTexture(GlConstants.LIGHTMAP);
		GlStateManager.disableTexture2D();
		GlStateManager.setActiveTexture(GlConstants.defaultTexUnit);
	}

	@Override
	protected void actionPerformed(Button button) throws IOException {
		// Both ids are tested independently; any other id does nothing.
		if (button.id == 0) {
			mc.displayGuiScreen(new MapScreen(this, mc.player.getStats()));
		}
		if (button.id == 1) {
			mc.displayGuiScreen(new StatsScreen(this, mc.player.getStats()));
		}
	}
}
