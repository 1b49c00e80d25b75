package unnamed;

/** Tooltips of the shader option screen: an option button's lines are the language table's lines under the option's key. */
public class ScrollState extends TooltipRenderer {
    @Override
    public String[] getLabels(Button button, int width) {
        if (button instanceof EntryButton) {
            return TooltipLines.loadLines(((EntryButton) button).getEntry().getKey());
        }
        return super.getLabels(button, width);
    }
}
