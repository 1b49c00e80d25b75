/*
 * Draws a furnace window. The foreground method writes the block's name and the player inventory's
 * name. The background method binds the window texture, draws the frame, then overlays a flame and
 * an arrow sized from the block's data slots through the two scaling helpers. The background
 * method and both helpers read RenderHelper.getFlags(); when it is null, scaling is skipped and
 * raw values or the burn state are used instead.
 */
package unnamed;

public class FurnaceScreen extends AbstractGui {

    /**
     * Built once at class load through decode.
     */
    private static final ResourceLocation guiTexture = new ResourceLocation(decode(""));
    private final PlayerInventory playerInventory;
    private Inventory tileEntity;

    public FurnaceScreen(PlayerInventory playerInventory, Inventory tileEntity) {
        super(new SlotContainer3(playerInventory, tileEntity));
        this.playerInventory = playerInventory;
        this.tileEntity = tileEntity;
    }

    // XOR-decodes a stored string with a repeating seven-value key
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            int key;
            switch (index % 7) {
                case 0:
                    key = 60;
                    break;
                case 1:
                    key = 103;
                    break;
                case 2:
                    key = 105;
                    break;
                case 3:
                    key = 32;
                    break;
                case 4:
                    key = 116;
                    break;
                case 5:
                    key = 125;
                    break;
                default:
                    key = 27;
                    break;
            }
            // Each character is XORed with 66 combined with the key chosen by index % 7, so
            // running decode again on the output restores the input.
            chars[index] = (char) (chars[index] ^ (66 ^ key));
        }
        return new String(chars).intern();
    }

    @Override
    protected void drawGuiContainerForegroundLayer(int mouseX, int mouseY) {
        String text = this.tileEntity.getDisplayName().getKey();
        // Centres the block's title: half the window width minus half the text width.
        this.fontRenderer.drawString(text, xSize / 2 - this.fontRenderer.getStringWidth(text) / 2, 6.0, 4210752);
        // The inventory label sits 94 pixels above the window's bottom edge, since ySize - 96 + 2
        // = ySize - 94.
        this.fontRenderer.drawString(this.playerInventory.getDisplayName().getKey(), 8.0, ySize - 96 + 2, 4210752);
    }

    @Override
    protected void drawGuiContainerBackgroundLayer(float partialTicks, int x, int y) {
        GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
        int[] flags = RenderHelper.getFlags();

        mc.getTextureManager().bindTexture(guiTexture);
        // Centres the window on the screen.
        int guiLeft = (width - xSize) / 2;
        int guiTop = (height - ySize) / 2;
        drawTexturedModalRect(guiLeft, guiTop, 0, 0, xSize, ySize);

        boolean burning = FurnaceBlockEntity.hasBurnFuel(tileEntity);
        int progressWidth;
        if (flags == null) {
            // without flags the burn state itself is used as the progress width
            progressWidth = burning ? 1 : 0;
        } else {
            if (burning) {
                int burnHeight = this.getBurnLeftScaled(13);
                // The flame grows upward from a fixed bottom: with burnHeight 6 it is drawn at
                // guiTop + 42, from texture row 6, and is 7 pixels tall.
                drawTexturedModalRect(guiLeft + 56, guiTop + 36 + 12 - burnHeight, 176, 12 - burnHeight, 14, burnHeight + 1);
            }

            progressWidth = this.getCookProgressScaled(24);
        }
        // The + 1 means the arrow is at least one pixel wide.
        drawTexturedModalRect(guiLeft + 79, guiTop + 34, 176, 14, progressWidth + 1, 16);

    }

    private int getCookProgressScaled(int pixels) {
        int[] flags = RenderHelper.getFlags();
        int cookTime = this.tileEntity.getData(2);
        int totalCookTime = this.tileEntity.getData(3);

        if (flags == null) {
            return totalCookTime;
        }

        try {
            // Both values must be non-zero, or the result is 0. For example, cookTime 100,
            // totalCookTime 200 and pixels 24 give 12. Multiplying before dividing keeps precision
            // in integer division.
            return totalCookTime != 0 && cookTime != 0 ? cookTime * pixels / totalCookTime : 0;
        } catch (WrappedException exception) {
            throw rethrow(exception);
        }
    }

    private int getBurnLeftScaled(int pixels) {
        int[] flags = RenderHelper.getFlags();
        int burnTime = this.tileEntity.getData(1);
        if (flags == null) {
            return burnTime;
        }
        // A zero in slot 1 is replaced by 200 to avoid dividing by zero, so slot 0 at 100 then
        // gives 100 * 13 / 200 = 6.
        if (burnTime == 0) {
            burnTime = 200;
        }

        return this.tileEntity.getData(0) * pixels / burnTime;
    }

    /**
     * Returns its argument so callers can write throw rethrow(...), which tells the compiler that
     * the branch ends.
     */
    private static WrappedException rethrow(WrappedException exception) {
        return exception;
    }

}
