/*
 * Carries one chat message between a packet buffer and a handler: it is built locally or read from
 * the buffer, written back out, and passed to the handler's chat method.
 */
package unnamed;

import java.io.IOException;

public class ChatPacket implements Packet2<PacketHandler3> {
    private String message;

    public ChatPacket() {}

    public ChatPacket(String message) {
        // With no key the constructor returns early and message stays null.
        if (Checker.getKey() == null) {
            return;
        }
        // Messages are capped at 100 characters
        if (message.length() > 100) {
            message = message.substring(0, 100);
        }
        this.message = message;
    }

    @Override
    public void read(PacketBuffer b) throws IOException {
        // The read limit of 100 matches the constructor's cap.
        this.message = b.readString(100);
    }

    @Override
    public void write(PacketBuffer b) throws IOException {
        b.writeString(this.message);
    }

    @Override
    public void handle(PacketHandler3 h) {
        h.handleChatMessage(this);
    }

    public String getMessage() {
        return this.message;
    }
}
