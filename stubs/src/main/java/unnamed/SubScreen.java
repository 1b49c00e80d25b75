// Stand-in for an options sub-screen of the game engine that is not rebuilt (video, sound, language, chat, skin,
// resource packs, snooper): a title and a Done button back to the options screen.
package unnamed;

public class SubScreen extends BaseScreen {
    private final BaseScreen parent;
    private final String title;

    public SubScreen(BaseScreen parent, String title) {
        this.parent = parent;
        this.title = title;
    }

    @Override
    public void initGui() {
        this.buttonList.add(new Button(200, this.width / 2 - 100, this.height / 6 + 168, 200, 20, "Done"));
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
        this.drawCenteredString(this.fontRenderer, this.title, this.width / 2, 15, 0xFFFFFF);
        super.drawScreen(mouseX, mouseY, partialTicks);
    }
}
