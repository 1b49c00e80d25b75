// Stand-in for the game engine's option slider: a button that sets one of the game's slider options to where it
// is clicked or dragged, showing its value.
package unnamed;

/**
 * Clicks and drags hand the settings the pointer's raw track fraction, which the engine's slider
 * clamps to 0–1 and scales to the option's range.
 */
public class OptionButton extends Button {
    private final GameContext.Handle option;
    private boolean dragging;

    public OptionButton(int id, int x, int y, GameContext.Handle option) {
        super(id, x, y, 150, 20, "");
        this.option = option;
    }

    public GameContext.Handle getOption() {
        return this.option;
    }

    @Override
    public boolean mouseClicked(GameClient mc, int mouseX, int mouseY) {
        if (!super.mouseClicked(mc, mouseX, mouseY)) {
            return false;
        }
        this.dragging = true;
        this.setValue(mc, mouseX);
        return true;
    }

    @Override
    protected void renderSlider(GameClient mc, int mouseX, int mouseY) {
        if (this.dragging) {
            this.setValue(mc, mouseX);
        }
        this.displayString = mc.settings.getOptionText(this.option);
        int knob = this.xPosition + (int) (mc.settings.getOptionValue(this.option) * (this.width - 8));
        drawRect(knob, this.yPosition, knob + 8, this.yPosition + this.height, 0xFFC0C0C0);
    }

    @Override
    public void mouseReleased(int mouseX, int mouseY) {
        this.dragging = false;
    }

    private void setValue(GameClient mc, int mouseX) {
        mc.settings.setOptionFloatValue(this.option, (float) (mouseX - (this.xPosition + 4)) / (float) (this.width - 8));
        this.displayString = mc.settings.getOptionText(this.option);
    }
}
