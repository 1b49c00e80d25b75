// Stand-in for the game engine's yes/no screen: it asks its question and tells the answer to the screen that asked.
package unnamed;

/**
 * Asks its parent screen's yes/no question; unlike the engine's screen, both buttons have empty
 * labels rather than the translated yes and no.
 */
public class ConfirmAction extends BaseScreen {
    private final ScreenCallback parent;
    private final String title;
    private final String message;
    private final int id;

    public ConfirmAction(ScreenCallback parent, String title, String message, int id) {
        this.parent = parent;
        this.title = title;
        this.message = message;
        this.id = id;
    }

    @Override
    public void initGui() {
        this.buttonList.add(new Button(0, this.width / 2 - 155, this.height / 6 + 96, 150, 20, ""));
        this.buttonList.add(new Button(1, this.width / 2 + 5, this.height / 6 + 96, 150, 20, ""));
    }

    @Override
    protected void actionPerformed(Button button) {
        this.parent.onOptionChanged(button.id == 0, this.id);
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        this.drawDefaultBackground();
        this.drawCenteredString(this.fontRenderer, this.title, this.width / 2, 70, 0xFFFFFF);
        this.drawCenteredString(this.fontRenderer, this.message, this.width / 2, 90, 0xFFFFFF);
        super.drawScreen(mouseX, mouseY, partialTicks);
    }
}
