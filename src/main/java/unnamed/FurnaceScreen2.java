/*
 * Draws a furnace-style container screen. The foreground centres the furnace's display name at the
 * top and writes the player inventory's name near the bottom. The background binds one texture,
 * centres the panel, and then overlays two bars that depend on the furnace's data value 0. When
 * that value is zero or below, only the bare panel is drawn.
 */
package unnamed;

public class FurnaceScreen2 extends AbstractGui {
    private static final ResourceLocation backgroundTexture = new ResourceLocation("");
    private final PlayerInventory playerInventory;
    private MenuProvider furnace;

    public FurnaceScreen2(PlayerInventory playerInventory, MenuProvider furnace) {
        super(new SlotContainer3(playerInventory, furnace));
        this.playerInventory = playerInventory;
        this.furnace = furnace;
    }

    @Override
    protected void drawGuiContainerForegroundLayer(int i, int j) {
        String title = this.furnace.getDisplayName().getType();
        this.fontRenderer.drawString(title, xSize / 2 - this.fontRenderer.getStringWidth(title) / 2, 6.0, 0x404040);
        this.fontRenderer.drawString(this.playerInventory.getDisplayName().getType(), 8.0, ySize - 96 + 2, 0x404040);
    }

    @Override
    protected void drawGuiContainerBackgroundLayer(float f, int mx, int my) {
        GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
        RenderHelper.getFlags();
        this.mc.getTextureManager().bindTexture(backgroundTexture);
        int x = (width - xSize) / 2;
        int y = (height - ySize) / 2;
        this.drawTexturedModalRect(x, y, 0, 0, xSize, ySize);

        int burn = this.furnace.getData(0);
        if (burn <= 0) {
            return;
        }
        // Example: burn 100 gives 28 × 0.75 = 21 pixels tall; at 400 or more the height is zero or
        // negative, so the bar is skipped.
        int progress = (int) ((28F * (1F - burn / 400F)));
        if (progress > 0) {
            this.drawTexturedModalRect(x + 97, y + 16, 176, 0, 9, progress);
        }
        // flame height cycles with the burn value
        int mx2 = (burn / 2) % 7;
        int x2 = progress;
        // Burn is positive here, so the index runs 0 to 6 and every case replaces the progress
        // value; for example, burn 10 gives index 5 and height 6.
        switch (mx2) {
            case 0:
                x2 = 29;
                break;
            case 1:
                x2 = 24;
                break;
            case 2:
                x2 = 20;
                break;
            case 3:
                x2 = 16;
                break;
            case 4:
                x2 = 11;
                break;
            case 5:
                x2 = 6;
                break;
            case 6:
                x2 = 0;
                break;
        }
        if (x2 > 0) {
            // The bar stays anchored at y + 43 and grows upward: height 6 starts at y + 37 and
            // reads texture rows 23 to 28.
            this.drawTexturedModalRect(x + 65, y + 14 + 29 - x2, 185, 29 - x2, 12, x2);
        }

    }

}
