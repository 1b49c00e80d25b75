package unnamed;

/** Chat text component holding an entity selector; its text is the selector until the server resolves it to names. */
public class KeyNode extends ChatComponent {
    private final String selector;

    public KeyNode(String selector) {
        this.selector = selector;
    }

    public String getValue() {
        return this.selector;
    }

    @Override
    public String getName() {
        return this.selector;
    }

    @Override
    protected TreeNode copyNode() {
        return new KeyNode(this.selector);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof KeyNode && this.selector.equals(((KeyNode) other).selector) && super.equals(other);
    }

    @Override
    public int hashCode() {
        return 31 * super.hashCode() + this.selector.hashCode();
    }

    @Override
    public String toString() {
        return "KeyNode{selector='" + this.selector + "', children=" + this.children + ", style=" + this.getData() + '}';
    }
}
