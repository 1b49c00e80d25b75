/*
 * Network packet carrying a block position and four TreeNode entries, written position first, then
 * the nodes in index order; read must follow the same order. handle hands the packet to the
 * handler.
 */
package unnamed;

import java.io.IOException;

public class SideConfigPacket implements Packet2<PacketHandler2> {
	private World context;
	private BlockPos origin;
	private TreeNode[] sides;
	/**
	 * Used before read fills the fields; context stays null.
	 */
	public SideConfigPacket() {
	}
	public SideConfigPacket(World context, BlockPos origin, TreeNode[] sides) {
		this.context = context;
		this.origin = origin;
		// Copies the first four entries; shorter input throws ArrayIndexOutOfBoundsException.
		this.sides = new TreeNode[]{sides[0], sides[1], sides[2], sides[3]};
	}
	@Override
	public void read(PacketBuffer buffer) throws IOException {
		origin = buffer.readBlockPos();
		Entity2[] guard = Packet.getCache();
		sides = new TreeNode[4];

		for(int i = 0; i < 4; ++i) {
			sides[i] = buffer.readTreeNode();
			if (guard != null) {
				break;
			}
		}

	}
	@Override
	public void write(PacketBuffer buffer) throws IOException {
		Entity2[] guard = Packet.getCache();
		buffer.writeBlockPos(origin);

		for(int i = 0; i < 4; ++i) {
			buffer.writeTreeNode(sides[i]);
			if (guard != null) {
				break;
			}
		}

	}
	@Override
	public void handle(PacketHandler2 handler) {
		handler.accept(this);
	}
	public BlockPos getOrigin() {
		return origin;
	}
	/**
	 * Returns the internal array, so changes affect the packet.
	 */
	public TreeNode[] getSides() {
		return sides;
	}
}
