package unnamed;

import java.awt.Color;

/**
 * A number setting's row in a module's option group: a slider across the row; a left click on it sets the
 * value at that point and dragging moves it, kept within the setting's bounds and rounded to its step.
 */
public class NumberEntry extends AbstractShape {
    private final NumberSetting setting;
    private boolean dragging;

    public NumberEntry(NumberSetting setting) {
        this.setting = setting;
    }

    @Override
    public void drawScaled(int mouseX, int mouseY, float x, float y) {
        this.offsetX = x;
        this.offsetY = y;
        if (this.dragging) {
            this.setAt(mouseX);
        }
        double fill = 75.0 * (this.setting.getValue() - this.setting.getMin()) / (this.setting.getMax() - this.setting.getMin());
        Gui.drawRect(x - 40, y - 10, x + 40, y + 15, new Color(45, 45, 45).getRGB());
        RenderUtils.drawRoundedRect(x - 37.5, y + 5, x - 37.5 + fill, y + 10, 2, new Color(131, 220, 106).getRGB());
        StateHolder.drawString(this.setting.getName() + " " + this.setting.getValue(), x - 35, y - 5, -1);
    }

    @Override
    public void drawLine(int mouseX, int mouseY, int button) {
        if (button == 0 && BoundsChecks.isInRangeMixed(mouseX, mouseY, this.offsetX - 37.5, this.offsetY - 5, this.offsetX + 37.5, this.offsetY + 15)) {
            this.dragging = true;
            this.setAt(mouseX);
        }
    }

    private void setAt(int mouseX) {
        NumberWidget.setAtPart(this.setting, (mouseX - (this.offsetX - 37.5)) / 75.0);
    }

    @Override
    public void fillRect(int mouseX, int mouseY, int button) {
        this.dragging = false;
    }

    @Override
    public Setting<?> createModel() {
        return this.setting;
    }
}
