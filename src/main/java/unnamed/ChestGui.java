/*
 * Shows a two-inventory container screen. The constructor builds a ContainerChest from both
 * inventories and the client's player, then sets the panel height from the lower inventory's slot
 * count. The draw methods label both inventories and paint the background texture in two pieces
 * that fit that height.
 */
package unnamed;

public class ChestGui extends AbstractGui {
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
				mask = 54;
				break;
			case 1:
				mask = 13;
				break;
			case 2:
				mask = 27;
				break;
			case 3:
				mask = 58;
				break;
			case 4:
				mask = 39;
				break;
			case 5:
				mask = 40;
				break;
			default:
				mask = 73;
				break;
			}
			chars[index] = (char) (chars[index] ^ (73 ^ mask));
			index++;
		} while (index < chars.length);
		String s = new String(chars);
		backgroundTexture = new ResourceLocation(s.intern());
	}

	private Inventory upperInventory;
	private Inventory lowerInventory;
	private int rowCount;

	public ChestGui(Inventory upper, Inventory lower) {
		super(new ContainerChest(upper, lower, GameClient.getInstance().player));
		upperInventory = upper;
		lowerInventory = lower;
		allowUserInput = false;
		// Height is a fixed 114 pixels plus 18 per row of 9 slots, e.g. 27 slots give 3 rows and
		// ySize 168; a size that is not a multiple of 9 is truncated, so 30 slots also give 3
		// rows.
		int i = 222 - 108;
		rowCount = lower.getSize() / 9;
		ySize = i + rowCount * 18;
	}

	@Override
	protected void drawGuiContainerForegroundLayer(int i, int k) {
		fontRenderer.drawString(lowerInventory.getDisplayName().getType(), 8.0D, 6.0D, 4210752);
		// The second label sits 94 pixels above the panel's bottom, so it follows ySize as the row
		// count changes.
		fontRenderer.drawString(upperInventory.getDisplayName().getType(), 8.0D, (double) (ySize - 96 + 2), 4210752);
	}

	@Override
	protected void drawGuiContainerBackgroundLayer(float f, int i, int k) {
		GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
		mc.getTextureManager().bindTexture(backgroundTexture);
		int boff = (width - xSize) / 2;
		int toff = (height - ySize) / 2;
		// The top piece spans the 17-pixel header plus the rows; the fixed 96-pixel strip from
		// texture row 126 is placed directly beneath, so any row count joins the same lower panel.
		drawTexturedModalRect(boff, toff, 0, 0, xSize, rowCount * 18 + 17);
		drawTexturedModalRect(boff, toff + rowCount * 18 + 17, 0, 126, xSize, 96);
	}
}
