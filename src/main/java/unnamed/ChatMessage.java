/*
 * getName turns each component argument into its plain text and passes the key with all arguments
 * to TextUtil.format; other arguments go in as they are. setData re-links the arguments after the
 * base class has re-linked the children. copyNode deep-copies only the component arguments and
 * shares the rest.
 */
package unnamed;

import java.util.Arrays;

/**
 * Translatable chat text: a translation key and the arguments put into it. Its text is the key's translation
 * with the arguments formatted in; argument components take their unset style values from this one.
 */
public class ChatMessage extends ChatComponent {
    private final String translationKey;
    private final Object[] args;

    public ChatMessage(String translationKey, Object... args) {
        this.translationKey = translationKey;
        this.args = args;
        // Calling getData here creates the style if none is set yet, so each component argument
        // has a parent style from the start.
        for (Object arg : args) {
            if (arg instanceof TreeNode) {
                ((TreeNode) arg).getData().setParentStyle(this.getData());
            }
        }
    }

    public String getTranslationKey() {
        return translationKey;
    }

    public Object[] getArgs() {
        return args;
    }

    @Override
    public TreeNode setData(ChatStyle style) {
        super.setData(style);
        for (Object arg : this.args) {
            if (arg instanceof TreeNode) {
                ((TreeNode) arg).getData().setParentStyle(this.getData());
            }
        }
        return this;
    }

    @Override
    public String getName() {
        Object[] values = new Object[this.args.length];
        for (int i = 0; i < values.length; i++) {
            // Nested components contribute their plain text only, so their own format codes do not
            // enter the formatted string.
            values[i] = this.args[i] instanceof TreeNode ? ((TreeNode) this.args[i]).getKey() : this.args[i];
        }
        return TextUtil.format(this.translationKey, values);
    }

    @Override
    protected TreeNode copyNode() {
        Object[] copies = new Object[this.args.length];
        for (int i = 0; i < copies.length; i++) {
            // getParent returns a deep copy of a component, so the copy shares no component
            // argument with this message; the new message's constructor then re-links the copies'
            // styles to its own.
            copies[i] = this.args[i] instanceof TreeNode ? ((TreeNode) this.args[i]).getParent() : this.args[i];
        }
        return new ChatMessage(this.translationKey, copies);
    }

    @Override
    public boolean equals(Object other) {
        // Arrays.equals compares the arguments with their own equals, so component arguments are
        // compared by content, not by identity.
        return other instanceof ChatMessage && this.translationKey.equals(((ChatMessage) other).translationKey)
                && Arrays.equals(this.args, ((ChatMessage) other).args) && super.equals(other);
    }

    @Override
    public int hashCode() {
        return 31 * (31 * super.hashCode() + this.translationKey.hashCode()) + Arrays.hashCode(this.args);
    }

    @Override
    public String toString() {
        return "ChatMessage{key='" + this.translationKey + "', args=" + Arrays.toString(this.args) + ", children="
                + this.children + ", style=" + this.getData() + '}';
    }
}
