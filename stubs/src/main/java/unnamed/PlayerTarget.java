// Stand-in for the game engine's command block entity: it keeps where the results of its command are recorded.
package unnamed;

public class PlayerTarget extends TileEntity {
    private final MessageType messageType = new MessageType();

    public MessageType getMessageType() {
        return this.messageType;
    }
}
