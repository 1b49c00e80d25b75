/*
 * Draws a boolean setting as a rounded pill over a dark box, green when true and red when false. A
 * press inside the pill flips the setting.
 */
package unnamed;

import java.awt.Color;

public class ToggleButton2 extends AbstractShape
{
    private final BooleanSetting setting;

    public ToggleButton2(final BooleanSetting setting)
    {
        this.setting = setting;
    }

    @Override
    public void drawScaled(final int mouseX, final int mouseY, final float x, final float y)
    {
        // The position is kept so that drawLine hit-tests where the pill was last drawn. Before
        // the first draw, the offsets hold whatever AbstractShape starts them at.
        this.offsetX = x;
        this.offsetY = y;

        Gui.drawRect(x - 40, y - 10, x + 40, y + 20, new Color(45, 45, 45).getRGB());
        RenderUtils.drawRoundedRect(x - 37.5, y - 5, x + 37.5, y + 15, 5, this.setting.getValue() ? new Color(131, 220, 106).getRGB() : new Color(231, 75, 75).getRGB());
        StateHolder.drawString(this.setting.getName(), x, y + 1.5f, -1);
    }

    @Override
    public void drawLine(final int headSize, final int src, final int mouseX)
    {
        // The hit box matches the pill, from offsetX ± 37.5 and offsetY - 5 to offsetY + 15. The
        // toggle happens only when the third argument is 0.
        if (BoundsChecks.isInRangeMixed(headSize, src, this.offsetX - 37.5, this.offsetY - 5, this.offsetX + 37.5, this.offsetY + 15))
        {
            if (mouseX == 0)
            {
                this.setting.toggle();
            }
        }
    }

    @Override
    public void fillRect(final int mouseX, final int mouseY, final int button)
    {

    }

    @Override
    public Setting<?> createModel()
    {
        return this.setting;
    }
}
