package unnamed;

public class FurnaceScreen2 extends AbstractContainerScreen {
    private static final ResourceLocation backgroundTexture = new ResourceLocation("");
    private final PlayerInventory playerInventory;
    private FurnaceTileEntity furnace;

    public FurnaceScreen2(PlayerInventory playerInventory, FurnaceTileEntity furnace) {
        super(new FurnaceContainer2(playerInventory, furnace));
        this.playerInventory = playerInventory;
        this.furnace = furnace;
    }

    @Override
    protected void drawForegroundLayer(int i, int j) {
        String title = this.furnace.getDisplayName().getText();
        TextRenderer.drawString(title, imageWidth / 2 - TextRenderer.getStringWidth(title) / 2, 6.0, 0x404040);
        TextRenderer.drawString(this.playerInventory.getDisplayName().getText(), 8.0, imageHeight - 96 + 2, 0x404040);
    }

    @Override
    protected void drawBackgroundLayer(float f, int mx, int my) {
        GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
        RenderHelper.getFlags();
        Event.getTextureManager().bindTexture(backgroundTexture);
        int x = (width - imageWidth) / 2;
        int y = (height - imageHeight) / 2;
        this.drawTexture(x, y, 0, 0, imageWidth, imageHeight);

        int burn = this.furnace.getBurnTime(0);
        if (burn <= 0) {
            return;
        }
        int progress = (int) ((28F * (1F - burn / 400F)));
        if (progress > 0) {
            this.drawTexture(x + 97, y + 16, 176, 0, 9, progress);
        }
        // flame height cycles with the burn value
        int mx2 = (burn / 2) % 7;
        int x2 = progress;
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
            this.drawTexture(x + 65, y + 14 + 29 - x2, 185, 29 - x2, 12, x2);
        }

    }

}
