/*
 * Renders and drives an enchanting-table style screen with three selectable rows, each showing a
 * generated phrase, a cost and a tooltip, above an animated model that opens and flips pages.
 * updateScreen calls tick each update, which advances hoverProgress and scrollPos and keeps their
 * previous values; the background pass blends each pair with the partial tick so the animation
 * moves smoothly. The container's enchantLevels, enchantClues, xpSeed and lapis amount feed all
 * three drawing passes, and a click on a row the container allows is handed to the player
 * controller with that row's index. Texture paths and tooltip templates come from a string table
 * that the static initializer fills and decodeString decrypts on first use. Most paths read
 * Gui.getFlags() and act differently when it returns null.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.io.IOException;
import java.util.List;
import java.util.Random;

import org.lwjgl.util.glu.Project;

public class ProfileScreen extends AbstractGui {

	/**
	 * Background sheet: the panel comes from (0,0) at xSize by ySize, the 108-pixel row strips
	 * from v 166, 185 and 204, and the 16-pixel row icons from v 223 and 239.
	 */
	private static final ResourceLocation guiTexture;

	private static final ResourceLocation modelTexture;

	/**
	 * One model instance is shared by every screen and drawn with the interpolated open and
	 * page-flip amounts.
	 */
	private static final PlayerModelRenderer modelRenderer;

	private final Inventory playerInventory;

	/**
	 * Read only by tick, to pick a new scroll target when the input item changes.
	 */
	private Random random;

	/**
	 * The same object as inventorySlots, held under the container type so its fields can be read
	 * without a cast.
	 */
	private ContainerEnchantment screenState;
	
	/**
	 * Incremented once per tick while flags are present; this class never reads it.
	 */
	public int tickCounter;
	/**
	 * Page-flip position, whose fractional part places the two flipping pages; prevScrollPos keeps
	 * the previous tick's value for interpolation.
	 */
	public float scrollPos;
	public float prevScrollPos;
	/**
	 * Where scrollPos is heading; tick moves it only in whole steps.
	 */
	public float scrollTarget;
	/**
	 * Smoothed per-tick change applied to scrollPos.
	 */
	public float scrollVelocity;
	/**
	 * How far the model is opened, kept in 0..1 by tick.
	 */
	public float hoverProgress;
	public float prevHoverProgress;
	/**
	 * The slot 0 stack recorded at the last change, compared each tick to detect a new item.
	 */
	ItemStack lastSelection;
	private final Session playerData;

	/**
	 * Filled by the static initializer; a slot left null makes decodeString return an empty
	 * string.
	 */
	private static final String[] encryptedStrings;

	/**
	 * Lazy cache of decrypted text, indexed the same way as encryptedStrings.
	 */
	private static final String[] decryptedStrings;

	public ProfileScreen(Inventory inventory, World world, Session session) {
		// The superclass stores the new container as inventorySlots, so the cast below only works
		// after this call.
		super(new ContainerEnchantment(inventory, world));
		this.random = new Random();
		this.playerInventory = inventory;
		this.screenState = (ContainerEnchantment) this.inventorySlots;
		this.playerData = session;
	}

	@Override
	protected void drawGuiContainerForegroundLayer(int mouseX, int mouseY) {
		// The title is the session player's name; the inventory label sits at ySize - 96 + 2, that
		// is 94 pixels above the panel's bottom edge.
		String titleName = this.playerData.getPlayer().getName();
		this.fontRenderer.drawString(titleName, 12.0, 5.0, 0x404040);
		this.fontRenderer.drawString(this.playerInventory.getDisplayName().getName(), 8.0, this.ySize - 96 + 2, 0x404040);
	}

	@Override
	public void updateScreen() {
		// tick runs once per screen update, after the superclass has updated.
		super.updateScreen();
		this.tick();
	}

	@Override
	protected void mouseClicked(int mouseX, int mouseY, int mouseButton) throws IOException {
		super.mouseClicked(mouseX, mouseY, mouseButton);
		// sX and sY are the top-left of the centred panel; for example width 427 and xSize 176
		// give sX 125.
		int sX = (this.width - this.xSize) / 2;
		int[] flags = Gui.getFlags();
		int sY = (this.height - this.ySize) / 2;
		// Rows are 108 by 19 at sX+60, the first at sY+14 and each 19 lower, so row 2 spans sY+52
		// to sY+70; the bounds are exclusive and rows do not overlap, so at most one row takes the
		// click.
		for (int id = 0; id < 3; ++id) {
			int dX = mouseX - (sX + 60);
			int dY = mouseY - (sY + 14 + 19 * id);
			// With null flags the loop exits before any hit test, so no click selects a row.
			if (flags == null) {
				break;
			}
			// The container's canInteract decides whether this player may pick the row; the
			// controller receives the container's window id together with the row index.
			if (dX >= 0 && dY >= 0 && dX < 108 && dY < 19
					&& this.screenState.canInteract(this.mc.player, id)) {
				this.mc.playerController.enchantItem(this.screenState.windowId, id);
			}
		}
	}

	@Override
	protected void drawGuiContainerBackgroundLayer(float f, int mouseX, int mouseY) {
		int[] flags = Gui.getFlags();
		// Reset the colour so earlier draws don't tint the panel.
		GlStateManager.color(1.0f, 1.0f, 1.0f, 1.0f);
		this.mc.getTextureManager().bindTexture(ProfileScreen.guiTexture);
		int sX = (this.width - this.xSize) / 2;
		int sY = (this.height - this.ySize) / 2;
		this.drawTexturedModalRect(sX, sY, 0, 0, this.xSize, this.ySize);
		// The current matrix is pushed, then the projection matrix (5889 and 5888 are OpenGL's
		// projection and model-view modes); the pops further down undo them in reverse order.
		GlStateManager.pushMatrix();
		GlStateManager.matrixMode(5889);
		GlStateManager.pushMatrix();
		GlStateManager.loadIdentity();
		ScaledResolution scaledResolution = new ScaledResolution(this.mc);
		// The viewport is a 320 by 240 scaled area centred on screen, in real pixels: scaled size
		// 427x240 with factor 2 gives x offset (427-320)/2*2 = 106, y 0, and size 640 by 480.
		GlStateManager.viewport((scaledResolution.getScaledWidth() - 320) / 2 * scaledResolution.getScaleFactor(),
				(scaledResolution.getScaledHeight() - 240) / 2 * scaledResolution.getScaleFactor(),
				320 * scaledResolution.getScaleFactor(), 240 * scaledResolution.getScaleFactor());
		// Applied to the projection before the perspective, so it shifts the projected image left
		// and up inside the viewport.
		GlStateManager.translate(-0.34f, 0.23f, 0.0f);
		// A 90 degree field of view with a 4:3 aspect to match the 320 by 240 viewport, keeping
		// depth 9 to 80.
		Project.gluPerspective(90.0f, 1.3333334f, 9.0f, 80.0f);
		float f2 = 1.0f;
		GlStateManager.matrixMode(5888);
		GlStateManager.loadIdentity();
		RenderHelper.enableItemLighting();
		// The model sits 16 units in front of the camera, inside the 9 to 80 depth range, and is
		// then scaled by f2 (1) and f3 (5).
		GlStateManager.translate(0.0f, 3.3f, -16.0f);
		GlStateManager.scale(f2, f2, f2);
		float f3 = 5.0f;
		GlStateManager.scale(f3, f3, f3);
		GlStateManager.rotate(180.0f, 0.0f, 0.0f, 1.0f);
		this.mc.getTextureManager().bindTexture(ProfileScreen.modelTexture);
		GlStateManager.rotate(20.0f, 1.0f, 0.0f, 0.0f);
		// f4 blends hoverProgress with the partial tick f; previous 0.4, current 0.6 and f 0.5
		// give 0.5.
		float f4 = this.prevHoverProgress + (this.hoverProgress - this.prevHoverProgress) * f;
		// At f4 = 1 the offset vanishes and the yaw is -90 degrees; at f4 = 0 the model is offset
		// by (0.2, 0.1, 0.25) and yawed -180.
		GlStateManager.translate((1.0f - f4) * 0.2f, (1.0f - f4) * 0.1f, (1.0f - f4) * 0.25f);
		GlStateManager.rotate(-(1.0f - f4) * 90.0f - 90.0f, 0.0f, 1.0f, 0.0f);
		GlStateManager.rotate(180.0f, 1.0f, 0.0f, 0.0f);
		// The two flipping pages are half a step apart: an interpolated scroll of 1.5 gives f5
		// 1.75, whose fraction 0.75 becomes f7 = 0.75*1.6-0.3 = 0.9, while f6 2.25 gives f8 0.1.
		// After the clamp, the stretch by 1.6 makes each page rest at 0 or 1 for part of every
		// cycle.
		float f5 = this.prevScrollPos + (this.scrollPos - this.prevScrollPos) * f + 0.25f;
		float f6 = this.prevScrollPos + (this.scrollPos - this.prevScrollPos) * f + 0.75f;
		float f7 = (f5 - MathUtil.fastFloor((double) f5)) * 1.6f - 0.3f;
		float f8 = (f6 - MathUtil.fastFloor((double) f6)) * 1.6f - 0.3f;
		int lapisAmount;
		if (flags != null) {
			// Clamp both page values to the 0..1 range passed to the model.
			if (f7 < 0.0f) {
				f7 = 0.0f;
			}
			if (f8 < 0.0f) {
				f8 = 0.0f;
			}
			if (f7 > 1.0f) {
				f7 = 1.0f;
			}
			if (f8 > 1.0f) {
				f8 = 1.0f;
			}
			// Rescaling normals keeps lighting correct after the 5x scale; 0.0625 is 1/16, the
			// per-unit scale handed to the model.
			GlStateManager.enableRescaleNormal();
			ProfileScreen.modelRenderer.render(null, 0.0f, f7, f8, f4, 0.0f, 0.0625f);
			GlStateManager.disableRescaleNormal();
			RenderHelper.disableItemLighting();
			// Restore the full-window viewport, pop the projection and then the model-view matrix
			// to match the pushes above, and reset lighting and colour for the flat rows.
			GlStateManager.matrixMode(5889);
			GlStateManager.viewport(0, 0, this.mc.displayWidth, this.mc.displayHeight);
			GlStateManager.popMatrix();
			GlStateManager.matrixMode(5888);
			GlStateManager.popMatrix();
			RenderHelper.disableItemLighting();
			GlStateManager.color(1.0f, 1.0f, 1.0f, 1.0f);
			// Reseeding with the container's xpSeed just before the rows are drawn ties the three
			// phrases to that seed.
			PhraseGenerator.getInstance().setSeed(this.screenState.xpSeed);
			lapisAmount = this.screenState.getLapisAmount();
		} else {
			// Without flags lapisAmount is only the sign of f7 (-1, 0 or 1) and is not read from
			// the container.
			lapisAmount = f7 < 0.0f ? -1 : (f7 == 0.0f ? 0 : 1);
		}
		// Row k is drawn at (sX+60, sY+14+19k); its phrase starts 20 pixels in and is drawn with a
		// width of 86.
		for (int k = 0; k < 3; ++k) {
			int i2 = sX + 60;
			int i3 = i2 + 20;
			int i4 = 86;
			String string = PhraseGenerator.getInstance().nextPhrase();
			this.zLevel = 0.0f;
			this.mc.getTextureManager().bindTexture(ProfileScreen.guiTexture);
			// i5 is this row's level cost; with flags present a cost of 0 means only the blank
			// strip is drawn.
			int i5 = this.screenState.enchantLevels[k];
			GlStateManager.color(1.0f, 1.0f, 1.0f, 1.0f);
			if (flags != null && i5 == 0) {
				this.drawTexturedModalRect(i2, sY + 14 + 19 * k, 0, 185, 108, 19);
			} else {
				String string2 = "" + i5;
				FontRenderer fontRenderer = this.mc.fontRenderer;
				int i6 = 0x685E4A;
				// The row is drawn disabled when lapis is below the row number (row 0 needs 1, row
				// 2 needs 3) or the player's experience level is below the cost, unless the player
				// is in creative mode.
				if (flags != null && (lapisAmount < k + 1 || this.mc.player.experienceLevel < i5)
						&& !this.mc.player.capabilities.isCreativeMode) {
					this.drawTexturedModalRect(i2, sY + 14 + 19 * k, 0, 185, 108, 19);
					this.drawTexturedModalRect(i2 + 1, sY + 15 + 19 * k, 16 * k, 239, 16, 16);
					// (i6 & 0xFEFEFE) >> 1 halves each RGB channel, and clearing each channel's
					// low bit first stops it spilling into the channel below; 0x685E4A becomes
					// 0x342F25.
					fontRenderer.drawString(string, i3, sY + 16 + 19 * k, i4, (i6 & 0xFEFEFE) >> 1);
					// A disabled row draws its cost in this green; enabled rows switch to 0x80FF20
					// below.
					i6 = 0x407F10;
				} else {
					int i7 = (flags != null) ? mouseX - (sX + 60) : lapisAmount;
					int i8 = mouseY - (sY + 14 + 19 * k);
					// With flags this is a hit test on the row rectangle; without flags i7 is the
					// -1..1 value above, so hovered is always true.
					boolean hovered = (flags != null) ? (i7 >= 0 && i8 >= 0 && i7 < 108 && i8 < 19) : (i7 < 108);
					if (hovered) {
						this.drawTexturedModalRect(i2, sY + 14 + 19 * k, 0, 204, 108, 19);
						i6 = 0xFFFF80;
					}
					// With flags exactly one strip is drawn, hovered (v 204) or normal (v 166);
					// without flags both are drawn, the normal one last.
					if (!hovered || flags == null) {
						this.drawTexturedModalRect(i2, sY + 14 + 19 * k, 0, 166, 108, 19);
					}
					this.drawTexturedModalRect(i2 + 1, sY + 15 + 19 * k, 16 * k, 223, 16, 16);
					fontRenderer.drawString(string, i3, sY + 16 + 19 * k, i4, i6);
					i6 = 0x80FF20;
				}
				FontRenderer fontRenderer2 = this.mc.fontRenderer;
				// The cost is right-aligned to i3+86, the right edge of the phrase area, and drawn
				// 7 pixels below the phrase line.
				fontRenderer2.drawString(string2, (float) (i3 + 86 - fontRenderer2.getStringWidth(string2)),
						(float) (sY + 16 + 19 * k + 7), i6);
			}
			// Without flags only the first row is drawn.
			if (flags == null) {
				break;
			}
		}
		// When Entity2.getFlag() is nonzero, a new three-element array replaces the one
		// Gui.getFlags() returns.
		if (Entity2.getFlag() != 0) {
			Gui.setFlags(new int[3]);
		}
	}

	@Override
	public void drawScreen(int mouseX, int mouseY, float partialTicks) {
		// The tooltip is drawn after the superclass pass so that it sits on top.
		super.drawScreen(mouseX, mouseY, partialTicks);
		int[] flags = Gui.getFlags();
		boolean flag = this.mc.player.capabilities.isCreativeMode;
		int lapisAmount = this.screenState.getLapisAmount();
		for (int k = 0; k < 3; ++k) {
			int i1 = this.screenState.enchantLevels[k];
			int j1 = this.screenState.enchantClues[k];
			// k1 is the 1-based row number, used as the lapis and level count in the tooltip.
			int k1 = k + 1;
			if (flags == null) {
				break;
			}
			// The hit area is 17 pixels tall, two less than the drawn row, and the tooltip appears
			// only for a row with a cost and a non-negative clue.
			if (this.isPointInRegion(60, 14 + 19 * k, 108, 17, mouseX, mouseY) && i1 > 0 && j1 >= 0) {
				List<String> list = Lists.newArrayList();
				// j1 packs an enchantment id in its low byte and a level in bits 8-15; 0x0310
				// gives id 16 at level 3, and that level is passed to getTranslatedName.
				if (j1 >= 0 && Enchantment.getEnchantmentById(j1 & 0xFF) != null) {
					String name = Enchantment.getEnchantmentById(j1 & 0xFF).getTranslatedName((j1 & 0xFF00) >> 8);
					list.add(ChatFormatting.WHITE.toString() + ChatFormatting.ITALIC.toString()
							+ TextUtil.format(decodeString(27461, -18741), name));
				}
				// Creative players see only the clue line; other players get a blank separator
				// followed by the cost lines.
				if (!flag) {
					if (j1 >= 0) {
						list.add("");
					}
					// With too little experience the only cost line is a red one ending in the
					// required level.
					if (this.mc.player.experienceLevel < i1) {
						list.add(ChatFormatting.RED.toString() + decodeString(27462, 13612)
								+ this.screenState.enchantLevels[k]);
					} else {
						String k2 = "";
						// Row 1 uses its own template with no count argument; rows 2 and 3 pass k1
						// to theirs.
						if (k1 == 1) {
							k2 = TextUtil.format(decodeString(27459, 26996));
						} else {
							k2 = TextUtil.format(decodeString(27456, 8669), k1);
						}
						// The lapis line is gray when there is at least k1 lapis and red
						// otherwise; the level line is always gray.
						if (lapisAmount >= k1) {
							list.add(ChatFormatting.GRAY.toString() + "" + k2);
						} else {
							list.add(ChatFormatting.RED.toString() + "" + k2);
						}
						String levelText;
						if (k1 == 1) {
							levelText = TextUtil.format(decodeString(27460, 20392));
						} else {
							levelText = TextUtil.format(decodeString(27457, 17918), k1);
						}
						list.add(ChatFormatting.GRAY.toString() + "" + levelText);
					}
				}
				// Returning after the first hovered row limits each frame to one tooltip.
				this.drawTooltipList(list, mouseX, mouseY);
				return;
			}
		}
	}

	public void tick() {
		int[] flags = Gui.getFlags();
		// Slot 0 holds the item placed in the screen.
		ItemStack itemStack = this.inventorySlots.getSlot(0).getStack();
		boolean flag = ItemStack.canMerge(itemStack, this.lastSelection);
		if (flags != null) {
			// On a new item, record it and move the target by random whole steps, each in -3..3,
			// until it is more than 1 away from scrollPos. For example, pos 0.5 and target 0.5
			// with a step of +2 gives a target of 2.5, which is more than 1 away, so the loop
			// stops.
			if (!flag) {
				this.lastSelection = itemStack;
				do {
					this.scrollTarget += this.random.nextInt(4) - this.random.nextInt(4);
				} while (!(this.scrollPos > this.scrollTarget + 1.0f) && !(this.scrollPos < this.scrollTarget - 1.0f));
			}
			++this.tickCounter;
			// Capture the previous values before anything changes, for the background pass's
			// interpolation.
			this.prevScrollPos = this.scrollPos;
			this.prevHoverProgress = this.hoverProgress;
			flag = false;
			// The model opens when any row has a nonzero cost.
			for (int k = 0; k < 3; ++k) {
				if (this.screenState.enchantLevels[k] != 0) {
					flag = true;
				}
			}
		} else {
			// Without flags only row 0 decides.
			flag = this.screenState.enchantLevels[0] != 0;
		}
		// Steps of 0.2 take five ticks from closed to open; without flags a true flag adds 0.2 and
		// then removes it, so the model can only close.
		if (flag) {
			this.hoverProgress += 0.2f;
		}
		if (!flag || flags == null) {
			this.hoverProgress -= 0.2f;
		}
		this.hoverProgress = MathUtil.clamp(this.hoverProgress, 0.0f, 1.0f);
		// The desired step is 0.4 of the remaining gap, capped at ±0.2, and velocity closes 90% of
		// its difference to that step each tick; a gap of 2 and velocity 0 give a desired step of
		// 0.2, a velocity of 0.18 and scrollPos rising by 0.18.
		float f = (this.scrollTarget - this.scrollPos) * 0.4f;
		float f2 = 0.2f;
		f = MathUtil.clamp(f, -f2, f2);
		this.scrollVelocity += (f - this.scrollVelocity) * 0.9f;
		this.scrollPos += this.scrollVelocity;
	}

	// Unpacks the encrypted string table, which is stored in two blocks with different keys.
	static {
		// Eight slots, matching the indices decodeString derives from its ids.
		String[] encrypted = new String[8];
		int count = 0;
		String packed = "";
		int packedLength = "".length();
		// The first chunk's length is fixed here; every later chunk is preceded by one char
		// holding its length, and position starts at -1 so the first increment lands on index 0.
		char chunkLength = '\u001b';
		int position = -1;
		int key = 6;
		boolean lastBlock = false;
		if (packedLength > 0)
		while (true) {
			position++;
			char[] chars = packed.substring(position, position + chunkLength).toCharArray();
			int index = 0;
			do {
				int mask;
				// Each char is XORed with key ^ mask, with the mask cycling through seven values
				// by the char's position in the chunk; key 6 with mask 99 gives an XOR of 101.
				switch (index % 7) {
					case 0: {
						mask = 99;
						break;
					}
					case 1: {
						mask = 118;
						break;
					}
					case 2: {
						mask = 18;
						break;
					}
					case 3: {
						mask = 98;
						break;
					}
					case 4: {
						mask = 6;
						break;
					}
					case 5: {
						mask = 39;
						break;
					}
					default: {
						mask = 106;
						break;
					}
				}
				chars[index] = (char) (chars[index] ^ (key ^ mask));
				index++;
			} while (index < chars.length);
			encrypted[count++] = new String(chars).intern();
			position += chunkLength;
			if (position < packedLength) {
				chunkLength = packed.charAt(position);
				continue;
			}
			// When the first block runs out, the state is reset for the second block with its own
			// text, first chunk length and key; when the second runs out the loop ends.
			if (lastBlock) {
				break;
			}
			packed = "";
			packedLength = "".length();
			chunkLength = '\u0016';
			position = -1;
			key = 63;
			lastBlock = true;
		}
		// The textures are created only after both tables are assigned, because decodeString reads
		// them and would throw on the null tables if these lines came first.
		encryptedStrings = encrypted;
		decryptedStrings = new String[8];
		guiTexture = new ResourceLocation(decodeString(27458, -4011));
		modelTexture = new ResourceLocation(decodeString(27463, -19112));
		modelRenderer = new PlayerModelRenderer();
	}

	// Decrypts the string with the given id once and caches it.
	private static String decodeString(int id, int key) {
		// The slot is id ^ 0x6B43; the ids used here run from 27456 to 27463 and map to slots 3,
		// 2, 1, 0, 7, 6, 5 and 4, while any id outside that range indexes past the eight slots and
		// throws.
		int index = (id ^ 0x6B43) & 0xFFFF;
		// A slot with no entry yields an empty string and caches nothing.
		if (ProfileScreen.encryptedStrings[index] == null) return "";
		if (ProfileScreen.decryptedStrings[index] == null) {
			char[] charArray = ProfileScreen.encryptedStrings[index].toCharArray();
			int seed;
			// The seed comes from a fixed 256-entry substitution applied to the low byte of the
			// first encrypted char.
			switch (0xFF & charArray[0]) {
				case 0: {
					seed = 164;
					break;
				}
				case 1: {
					seed = 69;
					break;
				}
				case 2: {
					seed = 124;
					break;
				}
				case 3: {
					seed = 8;
					break;
				}
				case 4: {
					seed = 43;
					break;
				}
				case 5: {
					seed = 0;
					break;
				}
				case 6: {
					seed = 42;
					break;
				}
				case 7: {
					seed = 26;
					break;
				}
				case 8: {
					seed = 177;
					break;
				}
				case 9: {
					seed = 151;
					break;
				}
				case 10: {
					seed = 239;
					break;
				}
				case 11: {
					seed = 84;
					break;
				}
				case 12: {
					seed = 209;
					break;
				}
				case 13: {
					seed = 129;
					break;
				}
				case 14: {
					seed = 241;
					break;
				}
				case 15: {
					seed = 204;
					break;
				}
				case 16: {
					seed = 137;
					break;
				}
				case 17: {
					seed = 153;
					break;
				}
				case 18: {
					seed = 134;
					break;
				}
				case 19: {
					seed = 112;
					break;
				}
				case 20: {
					seed = 206;
					break;
				}
				case 21: {
					seed = 44;
					break;
				}
				case 22: {
					seed = 158;
					break;
				}
				case 23: {
					seed = 176;
					break;
				}
				case 24: {
					seed = 208;
					break;
				}
				case 25: {
					seed = 250;
					break;
				}
				case 26: {
					seed = 188;
					break;
				}
				case 27: {
					seed = 166;
					break;
				}
				case 28: {
					seed = 14;
					break;
				}
				case 29: {
					seed = 255;
					break;
				}
				case 30: {
					seed = 169;
					break;
				}
				case 31: {
					seed = 186;
					break;
				}
				case 32: {
					seed = 73;
					break;
				}
				case 33: {
					seed = 24;
					break;
				}
				case 34: {
					seed = 181;
					break;
				}
				case 35: {
					seed = 101;
					break;
				}
				case 36: {
					seed = 190;
					break;
				}
				case 37: {
					seed = 195;
					break;
				}
				case 38: {
					seed = 47;
					break;
				}
				case 39: {
					seed = 148;
					break;
				}
				case 40: {
					seed = 174;
					break;
				}
				case 41: {
					seed = 130;
					break;
				}
				case 42: {
					seed = 125;
					break;
				}
				case 43: {
					seed = 83;
					break;
				}
				case 44: {
					seed = 254;
					break;
				}
				case 45: {
					seed = 127;
					break;
				}
				case 46: {
					seed = 187;
					break;
				}
				case 47: {
					seed = 246;
					break;
				}
				case 48: {
					seed = 110;
					break;
				}
				case 49: {
					seed = 2;
					break;
				}
				case 50: {
					seed = 235;
					break;
				}
				case 51: {
					seed = 114;
					break;
				}
				case 52: {
					seed = 126;
					break;
				}
				case 53: {
					seed = 88;
					break;
				}
				case 54: {
					seed = 97;
					break;
				}
				case 55: {
					seed = 170;
					break;
				}
				case 56: {
					seed = 240;
					break;
				}
				case 57: {
					seed = 215;
					break;
				}
				case 58: {
					seed = 223;
					break;
				}
				case 59: {
					seed = 202;
					break;
				}
				case 60: {
					seed = 249;
					break;
				}
				case 61: {
					seed = 141;
					break;
				}
				case 62: {
					seed = 19;
					break;
				}
				case 63: {
					seed = 165;
					break;
				}
				case 64: {
					seed = 90;
					break;
				}
				case 65: {
					seed = 194;
					break;
				}
				case 66: {
					seed = 51;
					break;
				}
				case 67: {
					seed = 149;
					break;
				}
				case 68: {
					seed = 86;
					break;
				}
				case 69: {
					seed = 89;
					break;
				}
				case 70: {
					seed = 13;
					break;
				}
				case 71: {
					seed = 56;
					break;
				}
				case 72: {
					seed = 52;
					break;
				}
				case 73: {
					seed = 168;
					break;
				}
				case 74: {
					seed = 155;
					break;
				}
				case 75: {
					seed = 136;
					break;
				}
				case 76: {
					seed = 154;
					break;
				}
				case 77: {
					seed = 68;
					break;
				}
				case 78: {
					seed = 22;
					break;
				}
				case 79: {
					seed = 224;
					break;
				}
				case 80: {
					seed = 98;
					break;
				}
				case 81: {
					seed = 196;
					break;
				}
				case 82: {
					seed = 61;
					break;
				}
				case 83: {
					seed = 160;
					break;
				}
				case 84: {
					seed = 92;
					break;
				}
				case 85: {
					seed = 207;
					break;
				}
				case 86: {
					seed = 72;
					break;
				}
				case 87: {
					seed = 7;
					break;
				}
				case 88: {
					seed = 30;
					break;
				}
				case 89: {
					seed = 100;
					break;
				}
				case 90: {
					seed = 82;
					break;
				}
				case 91: {
					seed = 232;
					break;
				}
				case 92: {
					seed = 65;
					break;
				}
				case 93: {
					seed = 244;
					break;
				}
				case 94: {
					seed = 229;
					break;
				}
				case 95: {
					seed = 25;
					break;
				}
				case 96: {
					seed = 3;
					break;
				}
				case 97: {
					seed = 192;
					break;
				}
				case 98: {
					seed = 184;
					break;
				}
				case 99: {
					seed = 222;
					break;
				}
				case 100: {
					seed = 251;
					break;
				}
				case 101: {
					seed = 162;
					break;
				}
				case 102: {
					seed = 212;
					break;
				}
				case 103: {
					seed = 216;
					break;
				}
				case 104: {
					seed = 46;
					break;
				}
				case 105: {
					seed = 9;
					break;
				}
				case 106: {
					seed = 75;
					break;
				}
				case 107: {
					seed = 147;
					break;
				}
				case 108: {
					seed = 189;
					break;
				}
				case 109: {
					seed = 99;
					break;
				}
				case 110: {
					seed = 70;
					break;
				}
				case 111: {
					seed = 219;
					break;
				}
				case 112: {
					seed = 242;
					break;
				}
				case 113: {
					seed = 48;
					break;
				}
				case 114: {
					seed = 211;
					break;
				}
				case 115: {
					seed = 182;
					break;
				}
				case 116: {
					seed = 49;
					break;
				}
				case 117: {
					seed = 200;
					break;
				}
				case 118: {
					seed = 76;
					break;
				}
				case 119: {
					seed = 102;
					break;
				}
				case 120: {
					seed = 38;
					break;
				}
				case 121: {
					seed = 135;
					break;
				}
				case 122: {
					seed = 66;
					break;
				}
				case 123: {
					seed = 213;
					break;
				}
				case 124: {
					seed = 39;
					break;
				}
				case 125: {
					seed = 1;
					break;
				}
				case 126: {
					seed = 77;
					break;
				}
				case 127: {
					seed = 214;
					break;
				}
				case 128: {
					seed = 81;
					break;
				}
				case 129: {
					seed = 27;
					break;
				}
				case 130: {
					seed = 108;
					break;
				}
				case 131: {
					seed = 121;
					break;
				}
				case 132: {
					seed = 139;
					break;
				}
				case 133: {
					seed = 171;
					break;
				}
				case 134: {
					seed = 107;
					break;
				}
				case 135: {
					seed = 243;
					break;
				}
				case 136: {
					seed = 113;
					break;
				}
				case 137: {
					seed = 225;
					break;
				}
				case 138: {
					seed = 87;
					break;
				}
				case 139: {
					seed = 17;
					break;
				}
				case 140: {
					seed = 64;
					break;
				}
				case 141: {
					seed = 95;
					break;
				}
				case 142: {
					seed = 16;
					break;
				}
				case 143: {
					seed = 140;
					break;
				}
				case 144: {
					seed = 173;
					break;
				}
				case 145: {
					seed = 55;
					break;
				}
				case 146: {
					seed = 142;
					break;
				}
				case 147: {
					seed = 11;
					break;
				}
				case 148: {
					seed = 159;
					break;
				}
				case 149: {
					seed = 104;
					break;
				}
				case 150: {
					seed = 228;
					break;
				}
				case 151: {
					seed = 248;
					break;
				}
				case 152: {
					seed = 29;
					break;
				}
				case 153: {
					seed = 198;
					break;
				}
				case 154: {
					seed = 119;
					break;
				}
				case 155: {
					seed = 132;
					break;
				}
				case 156: {
					seed = 71;
					break;
				}
				case 157: {
					seed = 45;
					break;
				}
				case 158: {
					seed = 111;
					break;
				}
				case 159: {
					seed = 203;
					break;
				}
				case 160: {
					seed = 57;
					break;
				}
				case 161: {
					seed = 117;
					break;
				}
				case 162: {
					seed = 28;
					break;
				}
				case 163: {
					seed = 105;
					break;
				}
				case 164: {
					seed = 144;
					break;
				}
				case 165: {
					seed = 161;
					break;
				}
				case 166: {
					seed = 238;
					break;
				}
				case 167: {
					seed = 80;
					break;
				}
				case 168: {
					seed = 234;
					break;
				}
				case 169: {
					seed = 245;
					break;
				}
				case 170: {
					seed = 67;
					break;
				}
				case 171: {
					seed = 40;
					break;
				}
				case 172: {
					seed = 123;
					break;
				}
				case 173: {
					seed = 210;
					break;
				}
				case 174: {
					seed = 227;
					break;
				}
				case 175: {
					seed = 50;
					break;
				}
				case 176: {
					seed = 193;
					break;
				}
				case 177: {
					seed = 32;
					break;
				}
				case 178: {
					seed = 41;
					break;
				}
				case 179: {
					seed = 236;
					break;
				}
				case 180: {
					seed = 163;
					break;
				}
				case 181: {
					seed = 12;
					break;
				}
				case 182: {
					seed = 128;
					break;
				}
				case 183: {
					seed = 146;
					break;
				}
				case 184: {
					seed = 15;
					break;
				}
				case 185: {
					seed = 237;
					break;
				}
				case 186: {
					seed = 54;
					break;
				}
				case 187: {
					seed = 221;
					break;
				}
				case 188: {
					seed = 93;
					break;
				}
				case 189: {
					seed = 78;
					break;
				}
				case 190: {
					seed = 138;
					break;
				}
				case 191: {
					seed = 37;
					break;
				}
				case 192: {
					seed = 152;
					break;
				}
				case 193: {
					seed = 118;
					break;
				}
				case 194: {
					seed = 120;
					break;
				}
				case 195: {
					seed = 172;
					break;
				}
				case 196: {
					seed = 23;
					break;
				}
				case 197: {
					seed = 106;
					break;
				}
				case 198: {
					seed = 21;
					break;
				}
				case 199: {
					seed = 247;
					break;
				}
				case 200: {
					seed = 10;
					break;
				}
				case 201: {
					seed = 63;
					break;
				}
				case 202: {
					seed = 34;
					break;
				}
				case 203: {
					seed = 109;
					break;
				}
				case 204: {
					seed = 220;
					break;
				}
				case 205: {
					seed = 6;
					break;
				}
				case 206: {
					seed = 18;
					break;
				}
				case 207: {
					seed = 115;
					break;
				}
				case 208: {
					seed = 59;
					break;
				}
				case 209: {
					seed = 179;
					break;
				}
				case 210: {
					seed = 217;
					break;
				}
				case 211: {
					seed = 36;
					break;
				}
				case 212: {
					seed = 60;
					break;
				}
				case 213: {
					seed = 62;
					break;
				}
				case 214: {
					seed = 133;
					break;
				}
				case 215: {
					seed = 20;
					break;
				}
				case 216: {
					seed = 4;
					break;
				}
				case 217: {
					seed = 201;
					break;
				}
				case 218: {
					seed = 230;
					break;
				}
				case 219: {
					seed = 91;
					break;
				}
				case 220: {
					seed = 96;
					break;
				}
				case 221: {
					seed = 156;
					break;
				}
				case 222: {
					seed = 35;
					break;
				}
				case 223: {
					seed = 145;
					break;
				}
				case 224: {
					seed = 199;
					break;
				}
				case 225: {
					seed = 58;
					break;
				}
				case 226: {
					seed = 33;
					break;
				}
				case 227: {
					seed = 253;
					break;
				}
				case 228: {
					seed = 197;
					break;
				}
				case 229: {
					seed = 218;
					break;
				}
				case 230: {
					seed = 180;
					break;
				}
				case 231: {
					seed = 5;
					break;
				}
				case 232: {
					seed = 94;
					break;
				}
				case 233: {
					seed = 233;
					break;
				}
				case 234: {
					seed = 31;
					break;
				}
				case 235: {
					seed = 167;
					break;
				}
				case 236: {
					seed = 178;
					break;
				}
				case 237: {
					seed = 53;
					break;
				}
				case 238: {
					seed = 74;
					break;
				}
				case 239: {
					seed = 131;
					break;
				}
				case 240: {
					seed = 116;
					break;
				}
				case 241: {
					seed = 205;
					break;
				}
				case 242: {
					seed = 122;
					break;
				}
				case 243: {
					seed = 185;
					break;
				}
				case 244: {
					seed = 85;
					break;
				}
				case 245: {
					seed = 79;
					break;
				}
				case 246: {
					seed = 226;
					break;
				}
				case 247: {
					seed = 143;
					break;
				}
				case 248: {
					seed = 231;
					break;
				}
				case 249: {
					seed = 150;
					break;
				}
				case 250: {
					seed = 175;
					break;
				}
				case 251: {
					seed = 191;
					break;
				}
				case 252: {
					seed = 252;
					break;
				}
				case 253: {
					seed = 157;
					break;
				}
				case 254: {
					seed = 183;
					break;
				}
				default: {
					seed = 103;
					break;
				}
			}
			// Each byte of the 16-bit key minus the seed, wrapped into 0..255; key 0x1234 with
			// seed 100 gives low 0x34-100+256 = 208 and high 0x12-100+256 = 174.
			int low = (key & 0xFF) - seed;
			if (low < 0) {
				low += 256;
			}
			int high = ((key & 0xFFFF) >>> 8) - seed;
			if (high < 0) {
				high += 256;
			}
			// Even positions use low and odd positions use high; after each char that byte is
			// rotated right by 3 within 8 bits and XORed with the decrypted char, so each output
			// depends on all earlier ones of the same parity (low 208 rotates to 26).
			for (int i = 0; i < charArray.length; i++) {
				if (i % 2 == 0) {
					charArray[i] = (char) (charArray[i] ^ low);
					low = ((low >>> 3 | low << 5) ^ charArray[i]) & 0xFF;
				} else {
					charArray[i] = (char) (charArray[i] ^ high);
					high = ((high >>> 3 | high << 5) ^ charArray[i]) & 0xFF;
				}
			}
			// Caching means later calls for the same slot skip decryption, so the key only matters
			// on the first call for that slot.
			ProfileScreen.decryptedStrings[index] = new String(charArray).intern();
		}
		return ProfileScreen.decryptedStrings[index];
	}
}
