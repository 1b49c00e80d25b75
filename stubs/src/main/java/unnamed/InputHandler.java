// Stand-in for the game engine's key-binding list on the controls screen: a row for each of the game's key
// bindings with its name, a button showing its key, and a reset button. Clicking the key button picks the binding
// for the next key pressed; the reset button binds its default key again. The mouse wheel scrolls the rows.
package unnamed;

import org.lwjgl.input.Mouse;

public class InputHandler {
    private static final int TOP = 66;
    private static final int ROW_HEIGHT = 22;
    private final MouseOptionsScreen screen;
    private final GameClient mc;
    private int scroll;

    public InputHandler(MouseOptionsScreen screen, GameClient mc) {
        this.screen = screen;
        this.mc = mc;
    }

    private int bottom() {
        return this.screen.height - 33;
    }

    private int rowTop(int row) {
        return TOP + row * ROW_HEIGHT - this.scroll;
    }

    /** Scrolls with the mouse wheel. */
    public void handleInput() {
        if (Mouse.isCreated()) {
            this.scrollBy(-Integer.signum(Mouse.getDWheel()) * ROW_HEIGHT);
        }
    }

    private void scrollBy(int amount) {
        int max = Math.max(0, this.mc.settings.keyBindings.length * ROW_HEIGHT - (this.bottom() - TOP));
        this.scroll = Math.max(0, Math.min(max, this.scroll + amount));
    }

    /** A click on a row's key button picks its binding, on its reset button resets it; answers whether a row took it. */
    public boolean mouseClicked(int mouseX, int mouseY, int mouseButton) {
        KeyBinding[] bindings = this.mc.settings.keyBindings;
        int keyX = this.screen.width / 2 + 5;
        for (int row = 0; row < bindings.length; ++row) {
            int top = this.rowTop(row);
            if (top < TOP || top + 20 > this.bottom() || mouseY < top || mouseY >= top + 20) {
                continue;
            }
            if (mouseX >= keyX && mouseX < keyX + 75) {
                this.screen.focusedWidget = bindings[row];
                return true;
            }
            if (mouseX >= keyX + 80 && mouseX < keyX + 130) {
                this.mc.settings.setKeyBindingCode(bindings[row], bindings[row].getDefaultKeyCode());
                KeyBinding.resetBindings();
                return true;
            }
        }
        return false;
    }

    public boolean mouseReleased(int mouseX, int mouseY, int state) {
        return false;
    }

    public void draw(int mouseX, int mouseY, float partialTicks) {
        KeyBinding[] bindings = this.mc.settings.keyBindings;
        int keyX = this.screen.width / 2 + 5;
        for (int row = 0; row < bindings.length; ++row) {
            int top = this.rowTop(row);
            if (top < TOP || top + 20 > this.bottom()) {
                continue;
            }
            KeyBinding binding = bindings[row];
            String key = GameContext.getKeyDisplayString(binding.getKeyCode());
            if (this.screen.focusedWidget == binding) {
                key = "> " + key + " <";
            }
            this.screen.drawString(this.mc.fontRenderer, TextUtil.format(binding.getDescription()), this.screen.width / 2 - 155, top + 6, 0xFFFFFF);
            Gui.drawRect(keyX, top, keyX + 75, top + 20, 0xFF606060);
            this.screen.drawCenteredString(this.mc.fontRenderer, key, keyX + 37, top + 6, 0xFFFFFF);
            Gui.drawRect(keyX + 80, top, keyX + 130, top + 20, binding.getKeyCode() != binding.getDefaultKeyCode() ? 0xFF606060 : 0xFF303030);
        }
    }
}
