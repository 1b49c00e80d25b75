package unnamed;

import io.netty.buffer.ByteBuf;

/**
 * The logic of a command block, or of a cart that carries one: the command it holds, which it runs through the
 * server's command manager as its own sender, the count of its last run's success and the last output it was shown.
 */
public abstract class CommandGuard implements CommandSender {
    private int successCount;
    private String command = "";
    private TreeNode lastOutput;
    private final MessageType resultStats = new MessageType();

    /** Tells the clients that watch the block that its command or output changed. */
    public abstract void notifyClients();

    public abstract int getPermissionLevel();

    /** Writes where the block is to a packet (for the client's edit screen). */
    public abstract void writeCount(ByteBuf buffer);

    public abstract BlockPos getSourcePosition();

    public abstract Vec3 getBlockPosition();

    public abstract Entity2 getEntity();

    public String getCommand() {
        return this.command;
    }

    public void setCommand(String command) {
        this.command = command;
        this.successCount = 0;
    }

    public TreeNode getLastOutput() {
        return this.lastOutput;
    }

    public void setLastOutput(TreeNode output) {
        this.lastOutput = output;
    }

    public void writeToTag(CompoundTag tag) {
        tag.putString("command", this.command);
        tag.putInt("successCount", this.successCount);
        if (this.lastOutput != null) {
            tag.putString("lastOutput", TreeNode.TreeNodeAdapter.toJson(this.lastOutput));
        }
    }

    public void readFromTag(CompoundTag tag) {
        this.command = tag.getString("command");
        this.successCount = tag.getInt("successCount");
        String output = tag.getString("lastOutput");
        this.lastOutput = output.isEmpty() ? null : TreeNode.TreeNodeAdapter.fromJson(output);
    }

    /** Runs the command on the server; the count of its success is kept (0 on a client, or with no server running). */
    public void trigger(World world) {
        if (world.isRemote) {
            this.successCount = 0;
            return;
        }
        Server server = Server.getServer();
        this.successCount = server == null || this.command.isEmpty() ? 0 : server.getCommandManager().executeCommand(this, this.command);
    }

    /** The edit screen is the client's; only a player in creative mode may open it. */
    public boolean tryOpenEditor(EntityPlayer player) {
        return player.capabilities.isCreativeMode;
    }

    @Override
    public String getName() {
        return "@";
    }

    @Override
    public TreeNode createTag() {
        return new LiteralNode(this.getName());
    }

    /** What the command tells its sender is kept as the last output. */
    @Override
    public void addChatMessage(TreeNode message) {
        this.lastOutput = message;
        this.notifyClients();
    }

    @Override
    public boolean canUseCommand(int level, String command) {
        return level <= this.getPermissionLevel();
    }

    @Override
    public BlockPos getPosition() {
        return this.getSourcePosition();
    }

    @Override
    public Vec3 zeroVector() {
        return this.getBlockPosition();
    }

    @Override
    public Entity2 getCommandEntity() {
        return this.getEntity();
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public void setCommandStat(MessageType.Handler type, int value) {
        this.resultStats.record(this.getWorld(), type, value);
    }
}
