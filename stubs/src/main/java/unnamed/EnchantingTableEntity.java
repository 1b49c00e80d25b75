// Stand-in for the game engine's enchanting table block entity: it keeps the name given to the table, which its
// screen shows.
package unnamed;

public class EnchantingTableEntity extends TileEntity implements Session {
    private String customName;
    /** The book over the table: ticks it has turned, its turn and the page flip and opening, each with last tick's value. */
    public int ticks;
    public float rotation;
    public float prevRotation;
    public float pageFlip;
    public float prevPageFlip;
    public float openness;
    public float prevOpenness;

    public void setCustomName(String name) {
        this.customName = name;
    }

    public String getCustomName() {
        return this.customName;
    }

    /** Whether the table was given a name. */
    @Override
    public boolean isEnabled() {
        return this.customName != null && !this.customName.isEmpty();
    }

    @Override
    public String getName() {
        return this.isEnabled() ? this.customName : "";
    }

    /** The name shown: the given one as it is, else the default, which reads as empty. */
    @Override
    public TreeNode getPlayer() {
        return this.isEnabled() ? new LiteralNode(this.getName()) : new ChatMessage(this.getName());
    }
}
