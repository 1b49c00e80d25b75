/*
 * Shows a container screen for an AbstractHorse. It is built from HorseInventoryMenu with two
 * inventories, the entity and the client's player. The background draws the base panel, then
 * overlays a chest grid and a saddle slot, taken from the texture below the panel, when the entity
 * reports them. It finishes with a rotating model drawn by EntityPreviewGui.drawEntityPreview.
 */
package unnamed;

public class PlayerGui extends AbstractGui {
	private static final ResourceLocation backgroundTexture;

	static {
		// every character is XORed with the key and a mask chosen by its position
		char[] chars = "".toCharArray();
		int index = 0;
		if (index < chars.length)
		do {
			int mask;
			switch (index % 7) {
			case 0:
				mask = 50;
				break;
			case 1:
				mask = 37;
				break;
			case 2:
				mask = 13;
				break;
			case 3:
				mask = 110;
				break;
			case 4:
				mask = 103;
				break;
			case 5:
				mask = 55;
				break;
			default:
				mask = 42;
				break;
			}
			chars[index] = (char) (chars[index] ^ (44 ^ mask));
			index++;
		} while (index < chars.length);
		String s = new String(chars);
		backgroundTexture = new ResourceLocation(s.intern());
	}

	private Inventory inventory;
	private Inventory chestInventory;
	private AbstractHorse player;
	private float mouseX;
	private float mouseY;

	public PlayerGui(Inventory inv, Inventory inv2, AbstractHorse entityhorse) {
		super(new HorseInventoryMenu(inv, inv2, entityhorse,
				GameClient.getInstance().player));
		inventory = inv;
		chestInventory = inv2;
		player = entityhorse;
		allowUserInput = false;
	}

	@Override
	protected void drawGuiContainerForegroundLayer(int i, int k) {
		// chestInventory's name is drawn at the top, and inventory's name 94 pixels above the
		// panel's bottom.
		fontRenderer.drawString(chestInventory.getDisplayName().getType(), 8.0D, 6.0D, 4210752);
		fontRenderer.drawString(inventory.getDisplayName().getType(), 8.0D, (double) (ySize - 96 + 2), 4210752);
	}

	@Override
	protected void drawGuiContainerBackgroundLayer(float f, int i, int k) {
		GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
		mc.getTextureManager().bindTexture(backgroundTexture);
		int boff = (width - xSize) / 2;
		int toff = (height - ySize) / 2;
		drawTexturedModalRect(boff, toff, 0, 0, xSize, ySize);

		boolean hascheast = player.hasChest();
		if (hascheast) {
			// The 90×54 grid, five columns by three rows of 18-pixel slots, is copied from the
			// texture area starting at row ySize.
			drawTexturedModalRect(boff + 79, toff + 17, 0, ySize, 90, 54);
		}

		boolean hassaddle = player.canBeSaddled();
		if (hassaddle) {
			// The single 18-pixel saddle slot comes from the texture area just after the chest
			// grid, at row ySize + 54.
			drawTexturedModalRect(boff + 7, toff + 35, 0, ySize + 54, 18, 18);
		}

		int boff2 = boff + 51;
		// The model is drawn at scale 17, against 30 for the player preview. Its facing offsets
		// are measured from 51 right and 25 down from the corner, the same reference point
		// EntityPreviewGui uses.
		EntityPreviewGui.drawEntityPreview(boff2, toff + 60, 17,
				boff2 - mouseX, toff + 75 - 50 - mouseY,
				player);
	}

	@Override
	public void drawScreen(int i, int k, float f) {
		// The position is stored before super.drawScreen, so anything drawn during that call
		// already sees the current mouse position.
		mouseX = i;
		mouseY = k;
		super.drawScreen(i, k, f);
	}
}
