package unnamed;

import java.util.List;

public interface Command extends Comparable<Command> {
    /**
     * Gets the command name.
     *
     * @return The command base name.
     */
    public String getName();

    /**
     * Gets the command's usage string.
     *
     * @param sender The command sender.
     * @return The command usage string.
     */
    public String getUsage(CommandSender sender);

    /**
     * Returns the command's aliases.
     *
     * @return The command's aliases.
     */
    public List<String> getAliases();

    /**
     * Executes the command with the given arguments.
     *
     * @param sender The command sender.
     * @param args The command arguments.
     * @throws MessageException If the command fails.
     */
    public void execute(CommandSender sender, String[] args) throws MessageException;

    /**
     * Returns true if the command can be used by the specified sender.
     *
     * @param sender The command sender.
     * @return True if the command can be used by the sender, false otherwise.
     */
    public boolean canUse(CommandSender sender);

    /**
     * Gets a list of arguments that can be auto completed.
     *
     * @param sender The command sender.
     * @param args The command arguments.
     * @param pos A block position.
     * @return The auto completable arguments list.
     */
    public List<String> tabComplete(CommandSender sender, String[] args, BlockPos pos);

    /**
     * Returns true if the specified argument index may be a username.
     *
     * @param args The command arguments.
     * @param index The argument index to check.
     * @return True if the specified argument index may be a username, false
     * otherwise.
     */
    public boolean isUsernameIndex(String[] args, int index);
}
