package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A click GUI panel: one module category's modules, each a module widget row, under a title bar. The title bar
 * drags the panel; a left click on a row toggles its module, a right click shows its setting widgets.
 */
public class DraggablePanel {
    public static final int WIDTH = 100;
    public static final int ROW_HEIGHT = 20;
    /** Light colours for the panels and their setting widgets instead of dark ones. */
    private static boolean active;
    private final List<Module> modules;
    private final List<ModuleWidget> rows = new ArrayList<>();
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
        for (Module module : modules) {
            this.rows.add(new ModuleWidget(module));
        }
    }

    public static boolean isActive() {
        return active;
    }

    /** Moves the panel with the cursor while it is dragged, then draws its title bar and its module rows. */
    public void handleDrag(int mouseX, int mouseY) {
        if (this.dragging) {
            this.x = mouseX - this.dragX;
            this.y = mouseY - this.dragY;
        }
        FontRenderer font = GameClient.getInstance().fontRenderer;
        Gui.drawRect(this.x, this.y, this.x + WIDTH, this.y + ROW_HEIGHT, active ? -2302756 : -14935012);
        font.drawString(this.category.name(), this.x + 4, this.y + 6, active ? -11184811 : -4473925);
        int rowY = this.y + ROW_HEIGHT;
        for (ModuleWidget row : this.rows) {
            row.render(this.x, rowY, mouseX, mouseY);
            rowY += rowHeight(row);
        }
    }

    /** A row is 22 high per unit of its module widget's height: the module's own line, then its shown settings. */
    private static int rowHeight(ModuleWidget row) {
        return (int) (row.getTotalHeight() * 22.0F);
    }

    /** Puts each row where the panel draws it, below the title bar. */
    private void layout() {
        int rowY = this.y + ROW_HEIGHT;
        for (ModuleWidget row : this.rows) {
            row.x = this.x;
            row.y = rowY;
            rowY += rowHeight(row);
        }
    }

    /** A left click on the title bar starts a drag; a click on a row toggles its module (left) or shows its settings (right). */
    public void mouseClicked(int mouseX, int mouseY, int button) {
        if (button == 0 && mouseX >= this.x && mouseX < this.x + WIDTH && mouseY >= this.y && mouseY < this.y + ROW_HEIGHT) {
            this.dragging = true;
            this.dragX = mouseX - this.x;
            this.dragY = mouseY - this.y;
            return;
        }
        this.layout();
        this.rows.forEach(row -> row.mouseClicked(mouseX, mouseY, button));
    }

    public void mouseReleased(int mouseX, int mouseY, int state) {
        this.dragging = false;
        this.rows.forEach(row -> row.mouseReleased(mouseX, mouseY));
    }

    public Module.Category getCategory() {
        return this.category;
    }

    public List<Module> getModules() {
        return this.modules;
    }
}
