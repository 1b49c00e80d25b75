package unnamed;

import java.awt.Color;

/** A mode setting's row in a module's option group: a left click picks the next mode, a right click the one before. */
public class ModeEntry2 extends AbstractShape {
    private final OptionSetting setting;

    public ModeEntry2(OptionSetting setting) {
        this.setting = setting;
    }

    @Override
    public void drawScaled(int mouseX, int mouseY, float x, float y) {
        this.offsetX = x;
        this.offsetY = y;
        Gui.drawRect(x - 40, y - 10, x + 40, y + 15, new Color(45, 45, 45).getRGB());
        StateHolder.drawString(this.setting.getName() + ": " + this.setting.getValue(), x - 35, y - 2, -1);
    }

    @Override
    public void drawLine(int mouseX, int mouseY, int button) {
        if (!BoundsChecks.isInRangeMixed(mouseX, mouseY, this.offsetX - 37.5, this.offsetY - 5, this.offsetX + 37.5, this.offsetY + 15)) {
            return;
        }
        if (button == 0) {
            this.setting.cycleNext();
        } else if (button == 1) {
            this.setting.cyclePrevious();
        }
    }

    @Override
    public void fillRect(int mouseX, int mouseY, int button) {
    }

    @Override
    public Setting<?> createModel() {
        return this.setting;
    }
}
