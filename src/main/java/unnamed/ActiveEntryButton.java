package unnamed;

/** An option button drawn as a slider: the cursor's place along it picks the option's value. */
public class ActiveEntryButton extends EntryButton {
    private boolean dragging;
    private float position;

    public ActiveEntryButton(int id, int x, int y, int width, int height, ShaderOption entry, String label) {
        super(id, x, y, width, height, entry, label);
        this.updateLayout();
    }

    @Override
    public boolean isAlternateClick() {
        return false;
    }

    @Override
    public boolean mouseClicked(GameClient mc, int mouseX, int mouseY) {
        if (super.mouseClicked(mc, mouseX, mouseY)) {
            this.dragging = true;
            this.slideTo(mouseX);
            return true;
        }
        return false;
    }

    @Override
    protected void renderSlider(GameClient mc, int mouseX, int mouseY) {
        if (this.dragging) {
            this.slideTo(mouseX);
        }
        int knob = this.xPosition + (int) (this.position * (this.width - 8));
        drawRect(knob, this.yPosition, knob + 8, this.yPosition + this.height, 0xFFC0C0C0);
    }

    @Override
    public void mouseReleased(int mouseX, int mouseY) {
        this.dragging = false;
    }

    /** The option takes the value nearest the cursor's place along the slider. */
    private void slideTo(int mouseX) {
        String[] values = this.getEntry().getValues();
        if (values.length > 0) {
            float place = Math.max(0.0F, Math.min(1.0F, (mouseX - (this.xPosition + 4)) / (float) (this.width - 8)));
            this.getEntry().setValue(values[Math.round(place * (values.length - 1))]);
            this.displayString = EntryListScreen.buildEntryLabel(this.getEntry(), this.getLabelWidth());
            this.updateLayout();
        }
    }

    /** The knob stands at the place of the option's value among its values. */
    @Override
    public void updateLayout() {
        String[] values = this.getEntry().getValues();
        int index = java.util.Arrays.asList(values).indexOf(this.getEntry().getValue());
        this.position = values.length > 1 && index >= 0 ? index / (float) (values.length - 1) : 0.0F;
    }
}
