/*
 * Builds a window for one module category whose children are its modules, placed in a column set
 * by the category.
 */
package unnamed;

import java.util.Comparator;

public class ModuleEntryWidget extends WindowFrame {

    private final Module.Category type;

    public ModuleEntryWidget(Module.Category type, GuiEventHandler handler) {
        super(handler);

        this.type = type;

        // Adds one ModuleList child per module in the category, in getOrder order.
        ModuleManager.getInstance().getModuleRegistry().getModulesByCategory(type)
                .stream()
                .sorted(Comparator.comparing(Module::getOrder))
                .map(m -> new ModuleList(m, this))
                .forEach(children::add);

        setTitle(type.name());

        y = 5;
        // For example, ordinal 2 places the window at x = 280.
        x = 100 + type.ordinal() * 90; // one column per category
    }

    @Override
    public void updateContent(int mouseX, int mouseY) {
        renderWindow(mouseX, mouseY);
    }

    public Module.Category getType() {
        return type;
    }

}
