package unnamed;

import com.google.common.collect.Iterators;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Base of the chat text components: a style and the child components that follow this one's own text. Children
 * take their style's unset values from this one's style.
 */
public abstract class ChatComponent implements TreeNode {
    protected final List<TreeNode> children = new ArrayList<>();
    private ChatStyle style;

    @Override
    public TreeNode addChild(TreeNode child) {
        child.getData().setParentStyle(this.getData());
        this.children.add(child);
        return this;
    }

    @Override
    public List<TreeNode> getChildren() {
        return this.children;
    }

    /** Appends the given text as a child. */
    @Override
    public TreeNode setName(String text) {
        return this.addChild(new LiteralNode(text));
    }

    @Override
    public TreeNode setData(ChatStyle style) {
        this.style = style;
        for (TreeNode child : this.children) {
            child.getData().setParentStyle(this.getData());
        }
        return this;
    }

    @Override
    public ChatStyle getData() {
        if (this.style == null) {
            this.style = new ChatStyle();
            for (TreeNode child : this.children) {
                child.getData().setParentStyle(this.style);
            }
        }
        return this.style;
    }

    /** This component, then every component below it, depth first. */
    @Override
    public Iterator<TreeNode> iterator() {
        Iterator<TreeNode> self = Iterators.singletonIterator(this);
        Iterator<TreeNode> below = Iterators.concat(Iterators.transform(this.children.iterator(), TreeNode::iterator));
        return Iterators.concat(self, below);
    }

    /** The plain text of this component and all below it. */
    @Override
    public String getKey() {
        StringBuilder text = new StringBuilder();
        for (TreeNode node : this) {
            text.append(node.getName());
        }
        return text.toString();
    }

    /** The text of this component and all below it, each piece led by its style's format codes. */
    @Override
    public String getType() {
        StringBuilder text = new StringBuilder();
        for (TreeNode node : this) {
            text.append(node.getData().getFormattedText()).append(node.getName()).append(ChatFormatting.RESET);
        }
        return text.toString();
    }

    /** A copy of this component with copies of its style and children. */
    @Override
    public TreeNode getParent() {
        TreeNode copy = this.copyNode();
        copy.setData(this.getData().createShallowCopy());
        for (TreeNode child : this.children) {
            copy.addChild(child.getParent());
        }
        return copy;
    }

    /** A new component of this kind holding this one's own content, with no style and no children. */
    protected abstract TreeNode copyNode();

    @Override
    public boolean equals(Object other) {
        return this == other || other instanceof ChatComponent && this.children.equals(((ChatComponent) other).children)
                && this.getData().equals(((ChatComponent) other).getData());
    }

    @Override
    public int hashCode() {
        return 31 * this.getData().hashCode() + this.children.hashCode();
    }
}
