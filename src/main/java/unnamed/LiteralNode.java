package unnamed;

/** Chat text component holding plain text. */
public class LiteralNode extends ChatComponent {
    private final String text;

    public LiteralNode(String text) {
        this.text = text;
    }

    public String getText() {
        return this.text;
    }

    @Override
    public String getName() {
        return this.text;
    }

    @Override
    protected TreeNode copyNode() {
        return new LiteralNode(this.text);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof LiteralNode && this.text.equals(((LiteralNode) other).text) && super.equals(other);
    }

    @Override
    public int hashCode() {
        return 31 * super.hashCode() + this.text.hashCode();
    }

    @Override
    public String toString() {
        return "LiteralNode{text='" + this.text + "', children=" + this.children + ", style=" + this.getData() + '}';
    }
}
