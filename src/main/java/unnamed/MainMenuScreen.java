package unnamed;

/**
 * The screen shown when the game starts and when a world is left: one button for each screen that nothing
 * else opens, one to quit, and the protocol version slider.
 */
public class MainMenuScreen extends BaseScreen {
    public static final int CREATE_WORLD = 0;
    public static final int QUIT = 1;
    public static final int OPTIONS = 2;
    public static final int ACCOUNTS = 3;
    public static final int VERSION = 4;

    @Override
    public void initGui() {
        int x = this.width / 2 - 100;
        int y = this.height / 4 + 24;
        this.buttonList.add(new Button(CREATE_WORLD, x, y, 200, 20, "Create world"));
        this.buttonList.add(new Button(OPTIONS, x, y + 24, 200, 20, "Options"));
        this.buttonList.add(new Button(ACCOUNTS, x, y + 48, 200, 20, "Account manager"));
        this.buttonList.add(new Button(QUIT, x, y + 72, 200, 20, "Quit"));
        // the protocol version the connection speaks: the program has no connect screen to hold it
        this.buttonList.add(new VersionSlider(VERSION, x, y + 96, 200, 20));
    }

    @Override
    protected void actionPerformed(Button button) {
        switch (button.id) {
            case CREATE_WORLD -> this.mc.displayGuiScreen(new CreateWorldScreen(this));
            case OPTIONS -> this.mc.displayGuiScreen(new OptionsScreen(this, this.mc.settings));
            case ACCOUNTS -> this.mc.displayGuiScreen(new AccountManagerScreen());
            case QUIT -> this.mc.shutdown();
            default -> { }
        }
    }

    /** The main menu stays until a button leaves it. */
    @Override
    protected void keyTyped(char typedChar, int keyCode) {
    }

    @Override
    public boolean isReady() {
        return false;
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        this.drawDefaultBackground();
        this.drawCenteredString(this.fontRenderer, this.mc.getVersion(), this.width / 2, this.height / 4 - 8, 0xFFFFFF);
        super.drawScreen(mouseX, mouseY, partialTicks);
    }
}
