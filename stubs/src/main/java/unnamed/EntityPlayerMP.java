// Stand-in for the game engine's server-side player: a player in a server world, with its connection and
// interaction manager; it is also a command sender.
package unnamed;

import com.mojang.authlib.GameProfile;

public class EntityPlayerMP extends EntityPlayer implements CommandSender {
    public final Server server;
    public final InteractionManager interactionManager;
    public PlayerConnection connection;
    private int permissionLevel;

    public EntityPlayerMP(Server server, ServerWorld world, GameProfile profile, InteractionManager interactionManager) {
        super(world, profile);
        this.server = server;
        this.interactionManager = interactionManager;
        interactionManager.player = this;
        this.connection = new PlayerConnection(this);
    }

    /** Operator level given to the player (0: none). */
    public void setPermissionLevel(int level) {
        this.permissionLevel = level;
    }

    @Override
    public TreeNode createTag() {
        return new LiteralNode(this.getName());
    }

    /** No client to show it to. */
    @Override
    public void addChatMessage(TreeNode message) {
    }

    @Override
    public boolean canUseCommand(int level, String command) {
        return level <= this.permissionLevel;
    }

    @Override
    public Vec3 zeroVector() {
        return new Vec3(this.posX, this.posY, this.posZ);
    }

    @Override
    public Entity2 getCommandEntity() {
        return this;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public void setCommandStat(MessageType.Handler type, int value) {
        this.getMessageType().record(this.world, type, value);
    }
}
