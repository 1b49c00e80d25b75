// Stand-in for the game engine's server-side player: a player in a server world, with its connection and
// interaction manager; it is also a command sender.
package unnamed;

import java.util.List;

import com.mojang.authlib.GameProfile;

public class EntityPlayerMP extends EntityPlayer implements CommandSender {
    public final Server server;
    public final InteractionManager interactionManager;
    public PlayerConnection connection;
    /** The chunks the server has sent the player, and the position its watched chunks were last placed around. */
    public final List<GridCoord> loadedChunks = new java.util.LinkedList<>();
    public double managedPosX;
    public double managedPosZ;
    /** The window the player has open: its id, the block it belongs to and that block's facing. */
    public static final Limits limits = new Limits();
    public int currentWindowId;
    public BlockPos windowPos;
    public Direction windowDirection;
    public Window openWindow = new Window();

    public static class Limits {
        /** Longest window title a packet reads. */
        public final int field_180001_A = 32767;
    }

    public static class Window {
        public String title = "";
    }

    public int getCurrentWindowId() {
        return this.currentWindowId;
    }

    /** Each tick the player is sent up to ten of the chunks queued for it, which leave the queue once sent. */
    @Override
    public void onUpdate() {
        super.onUpdate();
        for (int i = 0; i < 10 && !this.loadedChunks.isEmpty(); ++i) {
            GridCoord pos = this.loadedChunks.remove(0);
            this.connection.sendPacket(new ChunkPacket(this.world.getChunk(pos.slotX, pos.slotY), true, 65535));
        }
    }

    /** Killed: the players are told what killed it, from its combat record. */
    @Override
    protected void onDeath(DamageSource source) {
        this.server.getPlayerList().broadcast(this.combatTracker.nextAction());
        super.onDeath(source);
    }

    public BlockPos getWindowPos() {
        return this.windowPos;
    }

    public EntityPlayerMP(Server server, ServerWorld world, GameProfile profile, InteractionManager interactionManager) {
        super(world, profile);
        this.server = server;
        this.interactionManager = interactionManager;
        interactionManager.player = this;
        this.connection = new PlayerConnection(this);
    }

    /** No client to show it to. */
    @Override
    public void addChatMessage(TreeNode message) {
    }


    /** The player's statistics and achievements: its stat file. */
    public BaseStatManager getProgress() {
        return this.getStatFile();
    }

    /** A statistic the game counts for a server player goes into its stat file, which the player list saves. */
    @Override
    public void addStat(Registrant stat) {
        if (stat != null) {
            this.grant(stat);
        }
    }

    /** Counts one more of the statistic (an achievement: unlocks it). */
    public void grant(Registrant stat) {
        this.getStatFile().increment(this, stat, 1);
    }

    public void revoke(Registrant stat) {
        this.getStatFile().setValue(this, stat, 0);
    }

    /** The player's statistics, kept by the server's player list. */
    public StatFileManager getStatFile() {
        return this.server.getPlayerList().getOrCreatePlayerData(this);
    }

    /** The open menu's contents would be sent to the client; there is no network here. */
    public void refreshInventory() {
    }

    /** The ids of the entities that this player no longer sees, to be destroyed on its side. */
    public final List<Integer> removedEntityIds = new java.util.ArrayList<>();

    public void removeEntity(Entity2 entity) {
        this.removedEntityIds.add(entity.getEntityId());
    }

    public ServerWorld getServerWorld() {
        return (ServerWorld) this.world;
    }

    /** A respawned player takes over the old one's experience. */
    public void copyFrom(EntityPlayerMP old, boolean keepEverything) {
        this.experience = old.experience;
        this.experienceTotal = old.experienceTotal;
        this.experienceLevel = old.experienceLevel;
    }

    /** The client's settings (language, chat, skin parts) are not kept here, so there is nothing to copy. */
    public void copySettingsFrom(EntityPlayerMP old) {
    }

    /** The resource pack offer would be sent to the client; there is no network here. */
    public void sendResourcePack(String url, String hash) {
    }

    /** The menu's contents would be sent to the client; there is no network here. */
    public void sendContainer(AbstractContainerMenu menu) {
    }

    /** The health last sent is forgotten, so the next tick sends it again; nothing is sent here. */
    public void markHealthDirty() {
    }

    /** The name of the player's team, or "" for none. */
    public String getTeamName() {
        Group team = this.getTeam();
        return team == null ? "" : team.getName();
    }
}
