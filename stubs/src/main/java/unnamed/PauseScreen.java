// Stand-in for the game engine's pause menu (the first commit has none): back to the game, the options, or leave
// the world for the main menu.
package unnamed;

public class PauseScreen extends BaseScreen {
    public static final int BACK_TO_GAME = 0;
    public static final int LEAVE_WORLD = 1;
    public static final int OPTIONS = 2;

    @Override
    public void initGui() {
        int x = this.width / 2 - 100;
        int y = this.height / 4 + 24;
        // the labels read as empty, as the first commit's own do
        this.buttonList.add(new Button(BACK_TO_GAME, x, y, 200, 20, ""));
        this.buttonList.add(new Button(OPTIONS, x, y + 24, 200, 20, ""));
        this.buttonList.add(new Button(LEAVE_WORLD, x, y + 48, 200, 20, ""));
    }

    @Override
    protected void actionPerformed(Button button) {
        switch (button.id) {
            case BACK_TO_GAME -> this.mc.displayGuiScreen(null);
            case OPTIONS -> this.mc.displayGuiScreen(new OptionsScreen(this, this.mc.settings));
            case LEAVE_WORLD -> this.mc.leaveWorld();
            default -> { }
        }
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        this.drawDefaultBackground();
        super.drawScreen(mouseX, mouseY, partialTicks);
    }
}
