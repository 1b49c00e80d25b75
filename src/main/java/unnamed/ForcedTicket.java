/*
 * Subclass of EntryStore, built either from a name with a fixed false flag or from a TreeNode.
 */
package unnamed;

public class ForcedTicket extends EntryStore {
    public ForcedTicket(String name, int protocolVersion) {
        super(name, false, protocolVersion);
    }

    public ForcedTicket(TreeNode compound, int protocolVersion) {
        super(compound, protocolVersion);
    }
}
