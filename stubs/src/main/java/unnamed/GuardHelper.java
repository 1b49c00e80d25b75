// Stand-in for the outside screen library's screen that a proxy screen (EntryListWidget) wraps: the hooks the proxy hands on; a plain library screen does nothing on them.
package unnamed;

import java.io.IOException;

public class GuardHelper {
    public void dispose() {
    }

    public void fillRect(int left, int top, int right, int bottom, int startColor, int endColor) {
    }

    public void drawBackground(int mouseX, int mouseY, float partialTicks) {
    }

    public void tick() {
    }

    public void applyWidget(Widget widget) throws IOException {
    }

    public void setSlot(int mouseX, int mouseY, int mouseButton) throws IOException {
    }

    public void refresh() throws IOException {
    }

    public void onHide() throws IOException {
    }

    public void setFrame(int mouseX, int mouseY, int mouseButton) {
    }

    public void setTimer(int mouseX, int mouseY, int mouseButton, long time) {
    }

    public void typeChar(char keyChar, int keyCode) throws IOException {
    }

    public void setFocus(boolean result, int id) {
    }

    public void layout() {
    }
}
