/*
 * Carries one tree-node payload over the network: read fills it from a buffer, write sends it back
 * out, and handle passes the whole packet to the handler.
 */
package unnamed;

import java.io.IOException;

public class PayloadPacket implements Packet2<PacketHandler2>
{
	private TreeNode payload;

	/**
	 * Leaves payload null until read fills it.
	 */
	public PayloadPacket() {}

	public PayloadPacket(TreeNode payload)
	{
		this.payload = payload;
	}

	@Override
	public void read(PacketBuffer buffer) throws IOException
	{
		this.payload = buffer.readTreeNode();
	}

	@Override
	public void write(PacketBuffer buffer) throws IOException
	{
		buffer.writeTreeNode(this.payload);
	}

	@Override
	public void handle(PacketHandler2 handler)
	{
		handler.handlePayload(this);
	}

	public TreeNode getPayload()
	{
		return this.payload;
	}
}
