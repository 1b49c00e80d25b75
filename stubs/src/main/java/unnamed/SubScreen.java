// Stand-in for an options sub-screen of the game engine that is not rebuilt (video, sound, language, chat, skin,
// resource packs, snooper): a Done button back to the options screen.
package unnamed;

public class SubScreen extends BaseScreen {
    private final BaseScreen parent;

    public SubScreen(BaseScreen parent) {
        this.parent = parent;
    }

    @Override
    public void initGui() {
        this.buttonList.add(new Button(200, this.width / 2 - 100, this.height / 6 + 168, 200, 20, ""));
    }

    @Override
    protected void actionPerformed(Button button) {
        if (button.id == 200) {
            this.mc.displayGuiScreen(this.parent);
        }
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        this.drawDefaultBackground();
        super.drawScreen(mouseX, mouseY, partialTicks);
    }
}
