/*
 * Screen that owns a list of window widgets, one per module category plus one settings widget, and
 * passes draw, mouse and key events to them in list order. A mouse press stops at the first widget
 * that reports handling it. Releases, key presses and redraws reach every widget. A static
 * clipboard string is shared by all instances and is filled at class load if it is absent. The
 * Gson instance and the widget list are exposed for others to use.
 */
package unnamed;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GuiEventHandler extends BaseScreen {

    public static final int LIMIT = 85;
    private final Gson gson = new Gson();
    private final List<WindowFrame> listeners = new ArrayList<>();
    /**
     * Shared by every instance. The static block fills it before any instance exists, so
     * getClipboard returns null only after setClipboard is given null.
     */
    private static String clipboard;

    static {
        if (getClipboard() == null) {
            setClipboard("");
        }
    }

    public GuiEventHandler() {
        // Category widgets go in by the enum's declaration order and the settings widget goes
        // last. The settings widget therefore sees a press only after every category widget's
        // onMousePress returns false.
        Arrays.stream(Module.Category.values())
                .map(c -> new ModuleEntryWidget(c, this))
                .forEach(listeners::add);
        listeners.add(new SettingsWidget(this));
    }

    @Override
    public void initGui() {
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        listeners.forEach(l -> l.updateContent(mouseX, mouseY));
    }

    @Override
    public void mouseClicked(int mouseX, int mouseY, int mouseButton) {
        boolean safe = getClipboard() != null;
        for (WindowFrame window : listeners) {
            if (window.onMousePress(mouseX, mouseY, mouseButton))
                return;
            if (!(safe)) {
                int counter = Entity2.getCounter();
                counter++;
                Entity2.setCounter(counter);
                break;
            }
        }
    }

    @Override
    protected void mouseReleased(int mouseX, int mouseY, int mouseButton) {
        listeners.forEach(l -> l.onMouseRelease(mouseX, mouseY, mouseButton));
        if (Entity2.getCounter() != 0)
            setClipboard("");
    }

    @Override
    public void keyTyped(char character, int key) throws java.io.IOException {
        listeners.forEach(l -> l.onKeyTyped(character, key));
        // Widgets get the key before the base screen handles it.
        super.keyTyped(character, key);
    }

    public Gson getGson() {
        return gson;
    }

    public List<WindowFrame> getListeners() {
        return listeners;
    }

    public static void setClipboard(String clipboard) {
        GuiEventHandler.clipboard = clipboard;
    }

    public static String getClipboard() {
        return clipboard;
    }
}
