// Stand-in for the game engine's screen base class: a screen's size, its buttons, and the routing of mouse and keys to them.
package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;

public class BaseScreen extends Gui {
    public GameClient mc;
    public int width;
    public int height;
    public FontRenderer fontRenderer;
    protected List<Button> buttonList = new ArrayList<>();
    private Button selectedButton;
    private int eventButton = -1;

    /** Takes the game and the size, then lays the screen out anew. */
    public void setWorldAndResolution(GameClient mc, int width, int height) {
        this.mc = mc;
        this.fontRenderer = mc.fontRenderer;
        this.width = width;
        this.height = height;
        this.buttonList.clear();
        this.initGui();
    }

    public void initGui() {
    }

    public void updateScreen() {
    }

    public void dispose() {
    }

    public boolean isReady() {
        return true;
    }

    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        for (Button button : this.buttonList) {
            button.drawButton(this.mc, mouseX, mouseY);
        }
    }

    /** The visible button under the cursor among these, or null. */
    public static Button findButton(int mouseX, int mouseY, List<Button> buttons) {
        for (Button button : buttons) {
            if (button.visible && mouseX >= button.xPosition && mouseY >= button.yPosition && mouseX < button.xPosition + button.width && mouseY < button.yPosition + button.height) {
                return button;
            }
        }
        return null;
    }

    /** Whether a shift key is held (never without a window). */
    public static boolean isShiftKeyDown() {
        return Keyboard.isCreated() && (Keyboard.isKeyDown(Keyboard.KEY_LSHIFT) || Keyboard.isKeyDown(Keyboard.KEY_RSHIFT));
    }

    public void drawDefaultBackground() {
        drawRect(0, 0, this.width, this.height, 0xC0101010);
    }

    /** Fills the rectangle with a gradient from the first colour at its top to the second at its bottom. */
    public void fillRect(int left, int top, int right, int bottom, int startColor, int endColor) {
        drawGradientRect(left, top, right, bottom, startColor, endColor);
    }

    /** Dims the whole screen with black at the opacity (0 to 255). */
    public void setOpacity(int opacity) {
        drawRect(0, 0, this.width, this.height, (opacity & 0xFF) << 24);
    }

    /** Draws the stack's tooltip beside the cursor. */
    protected void renderToolTip(ItemStack stack, int mouseX, int mouseY) {
        this.drawTooltipList(stack.getTooltip(this.mc.player, false), mouseX, mouseY);
    }

    /** Draws a text in a dark box beside the cursor. */
    public void showTooltip(String text, int mouseX, int mouseY) {
        this.drawTooltipList(java.util.Collections.singletonList(text), mouseX, mouseY);
    }

    /** Draws the lines in a dark box beside the cursor, one under another. */
    public void drawTooltipList(java.util.List<String> lines, int mouseX, int mouseY) {
        int width = 0;
        for (String line : lines) {
            width = Math.max(width, this.fontRenderer.getStringWidth(line));
        }
        int x = mouseX + 12;
        int y = mouseY - 12;
        drawRect(x - 3, y - 3, x + width + 3, y + lines.size() * (this.fontRenderer.fontHeight + 1) + 2, 0xF0100010);
        for (String line : lines) {
            this.fontRenderer.drawStringWithShadow(line, x, y, 0xFFFFFF);
            y += this.fontRenderer.fontHeight + 1;
        }
    }

    /** Hooks that a wrapping screen hands on to the screen it wraps; a plain screen does nothing on them. */
    public void refresh() throws IOException {
    }

    public void onHide() throws IOException {
    }

    public void setTimer(int mouseX, int mouseY, int mouseButton, long time) {
    }

    public void setFocus(boolean result, int id) {
    }

    protected void actionPerformed(Button button) throws IOException {
    }

    /** A left click on a button selects it and performs its action. */
    protected void mouseClicked(int mouseX, int mouseY, int mouseButton) throws IOException {
        if (mouseButton == 0) {
            for (Button button : new ArrayList<>(this.buttonList)) {
                if (button.mouseClicked(this.mc, mouseX, mouseY)) {
                    this.selectedButton = button;
                    button.render(this.mc.soundHandler);
                    this.actionPerformed(button);
                }
            }
        }
    }

    protected void mouseReleased(int mouseX, int mouseY, int state) {
        if (this.selectedButton != null && state == 0) {
            this.selectedButton.mouseReleased(mouseX, mouseY);
            this.selectedButton = null;
        }
    }

    protected void mouseClickMove(int mouseX, int mouseY, int mouseButton) {
    }

    /** Escape closes the screen. */
    protected void keyTyped(char typedChar, int keyCode) throws IOException {
        if (keyCode == Keyboard.KEY_ESCAPE) {
            this.mc.displayGuiScreen(null);
        }
    }

    /** Hands the window's pending mouse and key events to this screen. */
    public void handleInput() throws IOException {
        while (Mouse.next()) {
            int x = Mouse.getEventX() * this.width / Math.max(1, this.mc.displayWidth);
            int y = this.height - Mouse.getEventY() * this.height / Math.max(1, this.mc.displayHeight) - 1;
            int button = Mouse.getEventButton();
            if (Mouse.getEventButtonState()) {
                this.eventButton = button;
                this.mouseClicked(x, y, button);
            } else if (button != -1) {
                this.eventButton = -1;
                this.mouseReleased(x, y, button);
            } else if (this.eventButton != -1) {
                this.mouseClickMove(x, y, this.eventButton);
            }
        }
        while (Keyboard.next()) {
            if (Keyboard.getEventKeyState()) {
                this.keyTyped(Keyboard.getEventCharacter(), Keyboard.getEventKey());
            }
        }
    }
}
