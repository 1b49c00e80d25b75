package unnamed;

/**
 * A number setting's slider in a module entry of the window click GUI: a left click on the bar sets the
 * value at that point, and dragging moves it, kept within the setting's bounds and rounded to its step.
 */
public class NumberWidget extends SettingWidget {
    private final NumberSetting setting;
    private boolean dragging;

    public NumberWidget(NumberSetting setting) {
        super(setting);
        this.setting = setting;
    }

    @Override
    public void render(double x, double y, int mouseX, int mouseY) {
        this.x = x;
        this.y = y;
        if (this.dragging) {
            this.setAt(mouseX);
        }
        double fill = 83.0D * (this.setting.getValue() - this.setting.getMin()) / (this.setting.getMax() - this.setting.getMin());
        Gui.drawRect(x + 0.5D, y, x + 84.5D, y + this.getHeight(), -14935012);
        Gui.drawRect(x + 1.0D, y + 11.0D, x + 1.0D + fill, y + 12.0D, -9675545);
        StateHolder.drawString(this.setting.getName() + " " + this.setting.getValue(), x + 2.0D, y + 2.0D, -1);
    }

    @Override
    public boolean mouseClicked(int mouseX, int mouseY, int button) {
        if (button != 0 || !BoundsChecks.isInRangeDouble(mouseX, mouseY, this.x, this.y, 85.0D, this.getHeight())) {
            return false;
        }
        this.dragging = true;
        this.setAt(mouseX);
        return true;
    }

    private void setAt(int mouseX) {
        setAtPart(this.setting, (mouseX - this.x - 1.0D) / 83.0D);
    }

    /** Sets the value at that part (0 to 1) of a slider's length, rounded to the step and kept within the bounds. */
    static void setAtPart(NumberSetting setting, double part) {
        double value = setting.getMin() + Math.max(0.0D, Math.min(1.0D, part)) * (setting.getMax() - setting.getMin());
        double scale = 1.0D / setting.getStep();
        setting.setValue(Math.max(setting.getMin(), Math.min(setting.getMax(), Math.round(value * scale) / scale)));
    }

    @Override
    public void mouseReleased(int mouseX, int mouseY, int button) {
        this.dragging = false;
    }

    @Override
    public double getHeight() {
        return 13.0D;
    }
}
