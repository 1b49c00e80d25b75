/*
 * Packet carrying one TreeNode, written and read with the buffer's tree-node methods and
 * dispatched to ModeVisitor.visitModeHolder. The no-argument constructor leaves mode null until
 * read fills it.
 */
package unnamed;

import java.io.IOException;

public class ModeHolder implements Packet2<ModeVisitor> {
    private TreeNode mode;

    public ModeHolder() {
    }

    public ModeHolder(TreeNode mode) {
        this.mode = mode;
    }

    @Override
    public void read(PacketBuffer buf) throws IOException {
        this.mode = buf.readTreeNode();
    }

    @Override
    public void write(PacketBuffer buf) throws IOException {
        buf.writeTreeNode(this.mode);
    }

    @Override
    public void handle(ModeVisitor visitor) {
        visitor.visitModeHolder(this);
    }

    public TreeNode getMode() {
        return this.mode;
    }
}
