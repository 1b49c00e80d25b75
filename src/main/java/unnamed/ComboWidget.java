package unnamed;

/**
 * A mode setting's row in a click GUI panel: it shows the setting's name and mode, and a click within the
 * row picks the next mode (left button) or the one before (right button).
 */
public class ComboWidget extends Widget2 {
    private final OptionSetting model;
    private double posX;
    private double posY;

    public ComboWidget(OptionSetting model) {
        this.model = model;
        this.setting = model;
    }

    @Override
    public void render(double x, double y, int mouseX, int mouseY) {
        this.posX = x;
        this.posY = y;
        Gui.drawRect(x, y, x + 100.0, y + 20.0, DraggablePanel.isActive() ? -1 : -13882324);
        this.fontRenderer.drawString(this.model.getName() + ": " + this.model.getValue(), x + 2.5, y + 6.0, DraggablePanel.isActive() ? -11184811 : -4473925);
    }

    @Override
    public void mouseClicked(int mouseX, int mouseY, int button) {
        if (!BoundsChecks.isInRangeDouble(mouseX, mouseY, this.posX, this.posY, 100.0, 20.0)) {
            return;
        }
        if (button == 0) {
            this.model.cycleNext();
        } else if (button == 1) {
            this.model.cyclePrevious();
        }
    }
}
