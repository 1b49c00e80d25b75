/*
 * A button that works as a horizontal slider over the protocol registry entries in reverse order.
 * A click or drag maps mouse X to a value from 0 to 1, picks the entry at (int)(value * (count -
 * 1)), shows its name and passes its version to VersionProvider. mouseClicked starts dragging,
 * renderSlider follows the mouse while hovered and dragging, and mouseReleased stops it.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collections;

public class VersionSlider extends Button
{
    /**
     * Computed from the unreversed values(); example: 10 entries with version 47 at index 3 gives
     * 0.7, and (int)(0.7 * 9) = 6 in the reversed array is that same entry.
     */
    private float savedValue = (float) (ProtocolRegistry.values().length - Arrays.asList(ProtocolRegistry.values()).indexOf(ProtocolRegistry.forVersion(47))) / ProtocolRegistry.values().length;
    private final ProtocolRegistry[] levels = ProtocolRegistry.values();
    private float sliderValue;
    public boolean dragging;

    public VersionSlider(int id, int x, int y, int width, int height)
    {
        super(id, x, y, Math.max(width, 110), height, "");
        // Arrays.asList is backed by the array, so this reverses levels itself.
        Collections.reverse(Arrays.asList(levels));
        this.sliderValue = savedValue;
        this.displayString = levels[(int) (sliderValue * (levels.length - 1))].getEntry().getName();
    }

    @Override
    public void drawButton(GameClient gameClient2, int mouseX, int mouseY) {
        super.drawButton(gameClient2, mouseX, mouseY);
    }

    @Override
    protected int getHoverState(boolean mouseOver)
    {
        return 0;
    }

    @Override
    protected void renderSlider(GameClient gameClient2, int mouseX, int mouseY)
    {
        if (this.hovered)
        {
            if (this.dragging)
            {
                // The knob range is inset by 4 pixels on each side; example: width 110 at x 0 with
                // mouse at 57 gives 53 / 102, about 0.52.
                this.sliderValue = (float) (mouseX - (this.xPosition + 4)) / (float) (this.width - 8);
                this.sliderValue = MathUtil.clamp(this.sliderValue, 0.0F, 1.0F);
                this.savedValue = this.sliderValue;
                this.displayString = this.levels[(int) (sliderValue * (levels.length - 1))].getEntry().getName();
                VersionProvider.get().setVersion(this.levels[(int) (sliderValue * (levels.length - 1))].getEntry().getVersion());
            }

            gameClient2.getTextureManager().bindTexture(buttonTextures);
            GlStateManager.setColor(1.0F, 1.0F, 1.0F, 1.0F);
            // The knob is drawn as two 4-pixel halves taken from the left and right edges of the
            // texture row at v 66.
            this.drawTexturedModalRect(this.xPosition + (int) (this.sliderValue * (float) (this.width - 8)), this.yPosition, 0, 66, 4, 20);
            this.drawTexturedModalRect(this.xPosition + (int) (this.sliderValue * (float) (this.width - 8)) + 4, this.yPosition, 196, 66, 4, 20);
        }
    }

    @Override
    public boolean mouseClicked(GameClient gameClient2, int mouseX, int mouseY)
    {
        if (super.mouseClicked(gameClient2, mouseX, mouseY))
        {
            this.sliderValue = (float) (mouseX - (this.xPosition + 4)) / (float) (this.width - 8);
            this.sliderValue = MathUtil.clamp(this.sliderValue, 0.0F, 1.0F);
            this.savedValue = this.sliderValue;
            this.displayString = this.levels[(int) (sliderValue * (levels.length - 1))].getEntry().getName();
            VersionProvider.get().setVersion(this.levels[(int) (sliderValue * (levels.length - 1))].getEntry().getVersion());
            this.dragging = true;
            return true;
        }
        else
        {
            return false;
        }
    }

    @Override
    public void mouseReleased(int mouseX, int mouseY)
    {
        this.dragging = false;
    }

    public void setLevelIndex(int version)
    {
        // Uses the same formula as the initial value but does not notify VersionProvider.
        this.savedValue = (float) (ProtocolRegistry.values().length - Arrays.asList(ProtocolRegistry.values()).indexOf(ProtocolRegistry.forVersion(version))) / ProtocolRegistry.values().length;
        this.sliderValue = savedValue;
        this.displayString = levels[(int) (sliderValue * (levels.length - 1))].getEntry().getName();
    }
}
