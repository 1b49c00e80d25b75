// Stand-in for the game engine's connection to a game server: one Netty channel, its connection state, the packets it sends and the handler that gets the packets it receives.
package unnamed;

import io.netty.channel.Channel;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.util.concurrent.GenericFutureListener;

import java.net.SocketAddress;

public class NetworkManager extends SimpleChannelInboundHandler<Packet2> {
    Channel channel;
    private Object handler;

    /** Puts the codecs and this manager on the channel; toServer: the side that sends to the server. */
    public void initChannel(Channel channel, boolean toServer) {
        if (!toServer) {
            // the server side first answers an old client's ping, then steps out of the pipeline
            channel.pipeline().addLast(LegacyPingHandler.pipelineName(), new LegacyPingHandler(new ServerProvider(Server.getServer())));
        }
        channel.pipeline()
                .addLast("splitter", new FrameDecoder())
                .addLast("decoder", new PacketDecoder(!toServer))
                .addLast("prepender", new FrameEncoder())
                .addLast("encoder", new PacketEncoder(toServer))
                .addLast("packet_handler", this);
    }

    @Override
    public void channelActive(ChannelHandlerContext ctx) throws Exception {
        super.channelActive(ctx);
        this.channel = ctx.channel();
    }

    public void setConnectionState(ConnectionState state) {
        this.channel.attr(ConnectionState.ATTRIBUTE).set(state);
    }

    public void setHandler(Object handler) {
        this.handler = handler;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void channelRead0(ChannelHandlerContext ctx, Packet2 packet) {
        // the client's modules see each packet that arrives, and may cancel it
        if (ModuleManager.getInstance().getEventBus().post(new OutboundPacketEvent(packet)).isCancelled()) {
            return;
        }
        packet.handle(this.handler);
    }

    /** Writes the packet under its own connection state, on the channel's event loop. */
    public void send(Packet2<?> packet, GenericFutureListener... listeners) {
        ConnectionState packetState = ConnectionState.getFromPacket(packet);
        ConnectionState current = this.channel.attr(ConnectionState.ATTRIBUTE).get();
        PacketSendTask task = new PacketSendTask(this, packetState, current, packet, listeners);
        if (this.channel.eventLoop().inEventLoop()) {
            task.run();
        } else {
            this.channel.eventLoop().execute(task);
        }
    }

    /** Closes the connection; the text tells why (no one is left here to show it to). */
    public void send(TreeNode reason) {
        this.channel.close();
    }

    /** The other end's address, or null for a local connection (no channel). */
    public SocketAddress getRemoteAddress() {
        return this.channel == null ? null : this.channel.remoteAddress();
    }
}
