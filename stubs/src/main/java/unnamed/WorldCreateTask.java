// Stand-in for the game engine's customize-world screen (not rebuilt): it shows the generator options it is
// opened with, and Done returns to the create-world screen with them unchanged.
package unnamed;

public class WorldCreateTask extends BaseScreen {
    private final CreateWorldScreen parent;
    private final String generatorOptions;

    public WorldCreateTask(CreateWorldScreen parent, String generatorOptions) {
        this.parent = parent;
        this.generatorOptions = generatorOptions;
    }

    @Override
    public void initGui() {
        this.buttonList.add(new Button(0, this.width / 2 - 100, this.height - 28, 200, 20, ""));
    }

    @Override
    protected void actionPerformed(Button button) {
        this.parent.worldName = this.generatorOptions;
        this.mc.displayGuiScreen(this.parent);
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        this.drawDefaultBackground();
        this.drawString(this.fontRenderer, this.generatorOptions, this.width / 2 - 100, 40, 0xA0A0A0);
        super.drawScreen(mouseX, mouseY, partialTicks);
    }
}
