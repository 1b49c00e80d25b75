/*
 * Sends server data and tick stamps through the network manager when visited. A placeholder
 * literal packet follows each tick stamp. When ReflectionGuard.getState() is non-null, every data
 * visit after the first sends the placeholder instead of the data.
 */
package unnamed;

public class PacketSender3 implements Visitor {
    private final Server server;
    private final NetworkManager networkManager;
    /**
     * Set only by a data visit made while ReflectionGuard.getState() is non-null.
     */
    private boolean sent;
    private static final TreeNode placeholderPacket = new LiteralNode("".intern());

    public PacketSender3(Server server, NetworkManager networkManage) {
        this.server = server;
        this.networkManager = networkManage;
    }

    @Override
    public void handle(TreeNode iNetHandler) {
    }

    @Override
    public void visit(PacketVisitor iVisitor) {
        if (ReflectionGuard.getState() != null) {
            // after the first visit only the placeholder is sent
            if (this.sent) {
                this.networkManager.send(placeholderPacket);
                return;
            }

            this.sent = true;
        }

        // The server data is wrapped in a JsonCodec before sending.
        this.networkManager.send(new JsonCodec(this.server.getData()));
    }

    @Override
    public void visit(TickStamp packet) {
        this.networkManager.send(new LongPacket(packet.getTicks()));
        // The tick packet always goes out first, followed by the placeholder.
        this.networkManager.send(placeholderPacket);
    }
}
