package unnamed;

/** One line of the chat HUD: the text, the HUD tick it was added at, and the message id it belongs to (0: none). */
public class ChatLine {
    private final int creationTick;
    private final TreeNode component;
    private final int id;

    public ChatLine(int creationTick, TreeNode component, int id) {
        this.creationTick = creationTick;
        this.component = component;
        this.id = id;
    }

    public int getCreationTick() {
        return this.creationTick;
    }

    public TreeNode getComponent() {
        return this.component;
    }

    public int getId() {
        return this.id;
    }
}
