/*
 * Draws one option setting as a 12-unit-tall bar and steps its value on mouse clicks. render
 * stores the position that mouseClicked later hit-tests, so render must run before clicks are
 * checked.
 */
package unnamed;

public class PageSelector extends SettingWidget {

    private final OptionSetting setting;

    public PageSelector(OptionSetting setting) {
        super(setting);
        this.setting = setting;
    }

    @Override
    public void render(double x, double y, int mouseX, int mouseY) {
        this.x = x;
        this.y = y;
        Gui.drawRect(x + 0.5D, y, x + 84.5D, y + getHeight(), -14935012);
        StateHolder.drawString(String.format(text, setting.getName(), setting.getValue()) , x + 2, y + 3, -1);
    }

    @Override
    public boolean mouseClicked(int mouseX, int mouseY, int button) {
        // The hit area is 85 wide, half a unit wider than the bar. Button 0 steps forward and
        // button 1 steps back, and any other button inside the area still counts as handled.
        if (BoundsChecks.isInRangeDouble(mouseX, mouseY, x, y, 85, getHeight())) {
            if (0 == button) {
                setting.cycleNext();
            } else if (1 == button) {
                setting.cyclePrevious();
            }
            return true;
        }
        return false;
    }

    @Override
    public void mouseReleased(int mouseX, int mouseY, int button) {

    }

    @Override
    public double getHeight() {
        return 12;
    }

    private static final String text = "";
}
