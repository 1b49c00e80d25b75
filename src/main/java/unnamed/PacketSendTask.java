/*
 * Writes a packet to the network manager's channel as a deferred task.
 */
package unnamed;

import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelFutureListener;
import io.netty.util.concurrent.GenericFutureListener;

class PacketSendTask implements Runnable {
    final NetworkManager networkManager;
    final ConnectionState oldState;
    final ConnectionState newState;
    final Packet2 packet;
    final GenericFutureListener[] futureListeners;

    PacketSendTask(NetworkManager manager, ConnectionState oldState, ConnectionState newState, Packet2 packet, GenericFutureListener[] listeners) {
        this.networkManager = manager;
        this.oldState = oldState;
        this.newState = newState;
        this.packet = packet;
        this.futureListeners = listeners;
    }

    @Override
    public void run() {
        // If the two states differ, the connection is set to oldState before the write.
        if (this.oldState != newState) {
            networkManager.setConnectionState(oldState);
        }
        ChannelFuture future = this.networkManager.channel.writeAndFlush(this.packet);
        if (futureListeners != null) {
            // Caller listeners are attached only when an array was given.
            future.addListeners(this.futureListeners);
        }
        // FIRE_EXCEPTION_ON_FAILURE sends a failed write's cause through the channel pipeline as
        // an exception.
        future.addListener((GenericFutureListener) ChannelFutureListener.FIRE_EXCEPTION_ON_FAILURE);
    }
}
