package unnamed;

import java.util.List;

/**
 * A click GUI panel: one module category's modules in rows under a title bar. The title bar drags the panel,
 * a left click on a row toggles its module. Rows are as wide and tall as the setting widgets (100 by 20).
 */
public class DraggablePanel {
    public static final int WIDTH = 100;
    public static final int ROW_HEIGHT = 20;
    /** Light colours for the panels and their setting widgets instead of dark ones. */
    private static boolean active;
    private final List<Module> modules;
    private final Module.Category category;
    private int x;
    private int y;
    private int dragX;
    private int dragY;
    private boolean dragging;

    public DraggablePanel(int x, int y, List<Module> modules, Module.Category category) {
        this.x = x;
        this.y = y;
        this.modules = modules;
        this.category = category;
    }

    public static boolean isActive() {
        return active;
    }

    /** Moves the panel with the cursor while it is dragged, then draws it. */
    public void handleDrag(int mouseX, int mouseY) {
        if (this.dragging) {
            this.x = mouseX - this.dragX;
            this.y = mouseY - this.dragY;
        }
        FontRenderer font = GameClient.getInstance().fontRenderer;
        Gui.drawRect(this.x, this.y, this.x + WIDTH, this.y + ROW_HEIGHT, active ? -2302756 : -14935012);
        font.drawString(this.category.name(), this.x + 4, this.y + 6, active ? -11184811 : -1);
        int rowY = this.y + ROW_HEIGHT;
        for (Module module : this.modules) {
            Gui.drawRect(this.x, rowY, this.x + WIDTH, rowY + ROW_HEIGHT, module.isEnabled() ? -12813140 : (active ? -1 : -13882324));
            font.drawString(module.getName(), this.x + 4, rowY + 6, active ? -11184811 : -4473925);
            rowY += ROW_HEIGHT;
        }
    }

    public void mouseClicked(int mouseX, int mouseY, int button) {
        if (button != 0 || mouseX < this.x || mouseX >= this.x + WIDTH || mouseY < this.y) {
            return;
        }
        int row = (mouseY - this.y) / ROW_HEIGHT;
        if (row == 0) {
            this.dragging = true;
            this.dragX = mouseX - this.x;
            this.dragY = mouseY - this.y;
        } else if (row <= this.modules.size()) {
            this.modules.get(row - 1).toggle();
        }
    }

    public void mouseReleased(int mouseX, int mouseY, int state) {
        this.dragging = false;
    }

    public Module.Category getCategory() {
        return this.category;
    }

    public List<Module> getModules() {
        return this.modules;
    }
}
