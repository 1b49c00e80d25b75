// Stand-in for the game engine's chat screen: while it is shown the chat HUD counts as open; the line typed in it
// is sent with Enter (server commands to the integrated server, client commands to the client's command manager), Escape closes it.
package unnamed;

import java.io.IOException;

import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;

public class GuiScreen extends BaseScreen {
    private final String defaultText;
    protected GuiTextField inputField;

    public GuiScreen() {
        this("");
    }

    public GuiScreen(String defaultText) {
        this.defaultText = defaultText;
    }

    @Override
    public void initGui() {
        this.inputField = new GuiTextField(0, this.fontRenderer, 4, this.height - 12, this.width - 4, 12);
        this.inputField.setFocused(true);
        this.inputField.setText(this.defaultText);
    }

    @Override
    protected void keyTyped(char typedChar, int keyCode) throws IOException {
        if (keyCode == Keyboard.KEY_RETURN || keyCode == Keyboard.KEY_NUMPADENTER) {
            String text = this.inputField.getText().trim();
            if (!text.isEmpty()) {
                this.sendChatMessage(text);
            }
            this.mc.displayGuiScreen(null);
        } else if (keyCode == Keyboard.KEY_ESCAPE) {
            this.mc.displayGuiScreen(null);
        } else {
            this.inputField.textboxKeyTyped(typedChar, keyCode);
        }
    }

    /** The mouse wheel scrolls the chat HUD a line a notch; the chat falls back to its newest lines once closed. */
    @Override
    public void handleInput() throws IOException {
        int wheel = Mouse.getDWheel();
        if (wheel != 0) {
            this.mc.ticker.getChatHud().scroll(wheel > 0 ? 1 : -1);
        }
        super.handleInput();
    }

    @Override
    public void dispose() {
        this.mc.ticker.getChatHud().resetScroll();
    }

    /**
     * The line goes into the chat HUD's sent history; a line starting with '/' goes to the integrated server's command
     * manager with the player as its sender, a line starting with the client's command prefix runs that client command,
     * any other line is chat.
     */
    public void sendChatMessage(String text) {
        this.mc.ticker.getChatHud().addSentHistory(text);
        if (text.startsWith("/") && this.mc.getIntegratedServer() != null) {
            this.mc.getIntegratedServer().getCommandManager().executeCommand(this.mc.player, text);
        } else if (!ModuleManager.getInstance().getCommandManager().dispatch(text)) {
            ChatLogger.print(text);
        }
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        drawRect(2, this.height - 14, this.width - 2, this.height - 2, Integer.MIN_VALUE);
        this.inputField.drawTextBox();
        super.drawScreen(mouseX, mouseY, partialTicks);
    }

    @Override
    public boolean isReady() {
        return false;
    }
}
