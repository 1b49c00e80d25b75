/*
 * Builds a screen holding one draggable panel per module category and passes each frame's cursor
 * position and every mouse press and release on to all panels. The constructor sorts the
 * registry's shared module list first, so each panel's filtered module list keeps that order.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

public class ClickGui extends BaseScreen{
    GameClient context = GameClient.getInstance();
    FontRenderer settings;
    List<DraggablePanel> panels;

    public ClickGui() {
        this.settings = this.context.fontRenderer;
        this.panels = new ArrayList<>();
        // Sorts the registry's own list in place by the char code of the first letter, so case
        // matters: 'Z' (90) sorts before 'a' (97).
        Collections.sort(ModuleManager.getInstance().getModuleRegistry().getModules(),Comparator.comparingInt(module -> module.getName().charAt(0)));
        int i = 0;
        // one panel per category, placed side by side
        for (Module.Category cat : Module.Category.values()) {
            // Panels sit in one row at y = 50 with x = 100 + i * 125, so the third category (i =
            // 2) starts at x = 350. A category with no modules still gets a panel with an empty
            // list.
            panels.add(new DraggablePanel(100 + (i * 125), 50, ModuleManager.getInstance().getModuleRegistry().getModules().stream().filter(module -> module.getCategory().equals(cat)).collect(Collectors.toList()), cat));
            i++;
        }
    }

    @Override
    public void updateScreen() {

    }

    @Override
    public void drawScreen(int mX, int mY, float partialTicks) {
        // Each frame only hands the cursor to every panel's drag handling, in list order.
        this.panels.forEach(i -> i.handleDrag(mX,mY));
    }

    @Override
    public void mouseClicked(int mX, int mY, int mouseEvent) {
        this.panels.forEach(i -> i.mouseClicked(mX,mY,mouseEvent));
    }

    @Override
    public void mouseReleased(int mX, int mY, int state) {
        this.panels.forEach(i -> i.mouseReleased(mX,mY,state));
    }

    @Override
    public void keyTyped(char typedChar, int keyCode) throws java.io.IOException {
        super.keyTyped(typedChar, keyCode);

    }
}
