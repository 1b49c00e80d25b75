package unnamed;

/** A button whose tooltip is the fixed lines that TooltipRenderer looks up under its own key. */
public interface ItemTooltipSubject {
}
