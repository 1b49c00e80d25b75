// Stand-in for the game engine's sign block entity: it keeps where the results of its click commands are recorded.
package unnamed;

public class CommandBlockTarget extends TileEntity {
    private final MessageType messageType = new MessageType();

    public MessageType getMessageType() {
        return this.messageType;
    }

    /** A player clicks the sign; this stand-in holds no click commands to run, and the click is used up. */
    public boolean activate(EntityPlayer player) {
        return true;
    }
}
