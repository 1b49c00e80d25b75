package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A panel of the panel click GUI (ItemList): one category's modules, each an option panel, under a title bar
 * that drags the panel. It hands the mouse and keys on to its option panels.
 */
public class CategoryPanel {
    public static final int WIDTH = 100;
    public static final int TITLE_HEIGHT = 20;
    private final Module.Category category;
    private final List<OptionPanel> entries = new ArrayList<>();
    private int x;
    private int y;
    private int dragX;
    private int dragY;
    private boolean dragging;

    public CategoryPanel(Module.Category category) {
        this.category = category;
        for (Module module : ModuleManager.getInstance().getModuleRegistry().getModulesByCategory(category)) {
            this.entries.add(new OptionPanel(module));
        }
    }

    /** Moves the panel with the cursor while it is dragged, then draws its title and its option panels below. */
    public void render(int mouseX, int mouseY) {
        if (this.dragging) {
            this.x = mouseX - this.dragX;
            this.y = mouseY - this.dragY;
        }
        Gui.drawRect(this.x, this.y, this.x + WIDTH, this.y + TITLE_HEIGHT, 0xFF0C0C0C);
        GameClient.getInstance().fontRenderer.drawString(this.category.name(), this.x + 4, this.y + 6, -1);
        int screenHeight = new ScaledResolution(GameClient.getInstance()).getScaledHeight();
        double offset = this.y + TITLE_HEIGHT;
        for (OptionPanel entry : this.entries) {
            // an option panel clips its rows to the screen below the title bar
            entry.setWidth(screenHeight);
            entry.setHeight(this.y);
            entry.setVelocityY(this.y);
            entry.drawRect(this.x, offset, mouseX, mouseY);
            offset += entry.getPreferredHeight();
        }
    }

    /** A left click on the title bar starts a drag; any other click goes to the option panels. */
    public void mouseClicked(int mouseX, int mouseY, int button) {
        if (button == 0 && BoundsChecks.isInRangeDouble(mouseX, mouseY, this.x, this.y, WIDTH, TITLE_HEIGHT)) {
            this.dragging = true;
            this.dragX = mouseX - this.x;
            this.dragY = mouseY - this.y;
            return;
        }
        this.entries.forEach(entry -> entry.drawHLine(mouseX, mouseY, button));
    }

    public void mouseReleased(int mouseX, int mouseY, int button) {
        this.dragging = false;
        this.entries.forEach(entry -> entry.drawVLine(mouseX, mouseY, button));
    }

    public void keyTyped(char typedChar, int keyCode) {
        this.entries.forEach(entry -> entry.keyTyped(typedChar, keyCode));
    }

    public void setX(int x) {
        this.x = x;
    }

    public void setY(int y) {
        this.y = y;
    }

    public boolean isDragging() {
        return this.dragging;
    }

    public Module.Category getCategory() {
        return this.category;
    }

    public List<OptionPanel> getEntries() {
        return this.entries;
    }
}
