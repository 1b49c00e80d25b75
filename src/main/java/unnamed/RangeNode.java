/*
 * Holds a score's owner name (from), objective (to) and resolved value (step). The component's
 * text is that value, or an empty string until one is set. copyNode, equals and toString carry all
 * three fields along with the inherited children and style.
 */
package unnamed;

import java.util.Objects;

/**
 * Chat text component showing a score: the name whose score it is, the objective, and the value once resolved;
 * its text is that value.
 */
public class RangeNode extends ChatComponent {
    private final String from;
    private final String to;
    /**
     * Null until setStep is called. It is the only field that can change after construction.
     */
    private String step;

    public RangeNode(String from, String to) {
        this.from = from;
        this.to = to;
    }

    public String getFrom() {
        return this.from;
    }

    public String getTo() {
        return this.to;
    }

    public String getStep() {
        return this.step;
    }

    public void setStep(String step) {
        this.step = step;
    }

    @Override
    public String getName() {
        return this.step == null ? "" : this.step;
    }

    @Override
    protected TreeNode copyNode() {
        RangeNode copy = new RangeNode(this.from, this.to);
        copy.setStep(this.step);
        return copy;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof RangeNode && this.from.equals(((RangeNode) other).from) && this.to.equals(((RangeNode) other).to)
                && Objects.equals(this.step, ((RangeNode) other).step) && super.equals(other);
    }

    @Override
    public int hashCode() {
        // Leaves step out, so the hash stays the same when the value is resolved later. Equal
        // nodes still hash alike, since equals also compares from and to.
        return 31 * (31 * super.hashCode() + this.from.hashCode()) + this.to.hashCode();
    }

    @Override
    public String toString() {
        return "RangeNode{name='" + this.from + "', objective='" + this.to + "', value='" + this.step + "', children="
                + this.children + ", style=" + this.getData() + '}';
    }
}
