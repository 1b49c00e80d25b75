package unnamed;

/**
 * What a command is run by and answers to: a player, the console or a command block. Its world and
 * position are what the commands' relative coordinates and selectors start from.
 */
public interface CommandSender {

    String getName();

    /** The sender's name as a text component. */
    TreeNode createTag();

    /** Shows a message to the sender. */
    void addChatMessage(TreeNode message);

    /** Whether the sender may use a command of this permission level and name. */
    boolean canUseCommand(int level, String command);

    BlockPos getPosition();

    Vec3 zeroVector();

    World getWorld();

    /** The entity behind the sender, or null. */
    Entity2 getCommandEntity();

    /** Whether the command's feedback is shown. */
    boolean isEnabled();

    /** Records a command result of this kind. */
    void setCommandStat(MessageType.Handler type, int value);
}
