// Stand-in for the game's server (the integrated/dedicated server is not rebuilt): it owns the worlds and
// finds the players and entities in them for the commands.
package unnamed;

import com.mojang.authlib.GameProfileRepository;

import java.net.Proxy;
import java.util.UUID;

public class Server {
    private static Server server;

    static {
        // a server starts with the game's blocks, items, statistics and achievements registered (before any login reads a stats file)
        Blocks.AIR.getName();
        Items.APPLE.getName();
        StatList.leaveGame.getDisplayText();
        ItemRegistry.init();
    }
    public ServerWorld[] worlds;
    private final PlayerManager playerList = new PlayerManager(this) {
    };
    private final ServerCommandManager commandManager = new ServerCommandManager();
    private String motd = "";
    private String version = "";
    private Proxy proxy = Proxy.NO_PROXY;
    private final ProfileStore profileStore = new ProfileStore();
    private final GameProfileRepository profileRepository = new GameProfileRepository();
    private String serverOwner;

    public Server() {
        server = this;
        this.worlds = new ServerWorld[] { new ServerWorld() };
    }

    /** The clock the server's caches expire by, in milliseconds. */
    public static long getCurrentTime() {
        return System.currentTimeMillis();
    }

    /** The running server, or null before one is made. */
    public static Server getServer() {
        return server;
    }

    public ProfileStore getProfileStore() {
        return this.profileStore;
    }

    public String getMotd() {
        return this.motd;
    }

    public String getVersion() {
        return this.version;
    }

    public int getMaxPlayers() {
        return this.playerList.getMaxPlayers();
    }

    /** The proxy that the server's outgoing web requests go through. */
    public Proxy getProxy() {
        return this.proxy;
    }

    public int getPlayerCount() {
        return this.playerList.getPlayers().size();
    }

    /** The server's answer to a status query, made from its text, players and version (protocol 127, as the old ping tells). */
    public JsonPayload getData() {
        return new JsonPayload(new LiteralNode(this.motd), new JsonPayload.Entry(this.getMaxPlayers(), this.getPlayerCount()),
                new JsonPayload.Item(this.version, 127));
    }

    public ServerWorld getWorld(int index) {
        return this.worlds[index];
    }

    /** Runs the commands typed on this server. */
    public ServerCommandManager getCommandManager() {
        return this.commandManager;
    }

    public PlayerManager getPlayerList() {
        return this.playerList;
    }

    public Entity2 getEntityByUuid(UUID uuid) {
        for (ServerWorld world : this.worlds) {
            Entity2 entity = world.getEntityByUuid(uuid);
            if (entity != null) {
                return entity;
            }
        }
        return null;
    }

    /** The status answer is made from the players when it is asked for, so there is nothing to refresh. */
    public void refreshStatus() {
    }

    /** The server's brand, sent to a player logging in. */
    public String getBrand() {
        return "";
    }

    /** No resource pack is offered: no address and no hash. */
    public String getResourcePackUrl() {
        return "";
    }

    public String getResourcePackHash() {
        return "";
    }

    /** The name of the player the server runs for (the single player), or null for a server of no one. */
    public String getServerOwner() {
        return this.serverOwner;
    }

    public void setServerOwner(String serverOwner) {
        this.serverOwner = serverOwner;
    }

    /** Whether new players get the creative-mode interaction. */
    public boolean isCreativeMode() {
        return false;
    }

    /** The permission level an operator gets. */
    public int getOpPermissionLevel() {
        return 4;
    }

    public boolean isSinglePlayer() {
        return this.serverOwner != null;
    }

    /** The sign-in service is not rebuilt: every server runs offline. */
    public boolean isOnlineMode() {
        return false;
    }

    public GameProfileRepository getProfileRepository() {
        return this.profileRepository;
    }

    /** Whether gained achievements are told in the chat. */
    public boolean shouldAnnounce() {
        return true;
    }

    private static final org.apache.logging.log4j.Logger LOGGER = org.apache.logging.log4j.LogManager.getLogger();

    /** A message to the server itself goes to its log. */
    public void sendMessage(TreeNode message) {
        LOGGER.info(message.getKey());
    }

    /** The ticks the server has run. */
    protected int tickCounter;

    public int getTickCounter() {
        return this.tickCounter;
    }
}
