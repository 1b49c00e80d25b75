// Stand-in for the game's server (the integrated/dedicated server is not rebuilt): it owns the worlds and
// finds the players and entities in them for the commands.
package unnamed;

import java.net.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class Server {
    private static Server server;

    static {
        // a server starts with the game's blocks and items registered
        Blocks.AIR.getName();
        Items.APPLE.getName();
    }
    public ServerWorld[] worlds;
    private final PlayerList playerList = new PlayerList();
    private final ServerCommandManager commandManager = new ServerCommandManager();
    private String motd = "";
    private String version = "";
    private int maxPlayers;
    private Proxy proxy = Proxy.NO_PROXY;
    private final ProfileStore profileStore = new ProfileStore();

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

    public void setMotd(String motd) {
        this.motd = motd;
    }

    public String getVersion() {
        return this.version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public int getMaxPlayers() {
        return this.maxPlayers;
    }

    public void setMaxPlayers(int maxPlayers) {
        this.maxPlayers = maxPlayers;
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
        return new JsonPayload(new LiteralNode(this.motd), new JsonPayload.Entry(this.maxPlayers, this.getPlayerCount()),
                new JsonPayload.Item(this.version, 127));
    }

    public ServerWorld getWorld(int index) {
        return this.worlds[index];
    }

    /** Runs the commands typed on this server. */
    public ServerCommandManager getCommandManager() {
        return this.commandManager;
    }

    public PlayerList getPlayerList() {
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

    /** The players in the server's worlds (the first commit's PlayerManager does not compile yet). */
    public class PlayerList {
        public void sendPacketToAll(Packet2<?> packet) {
            for (EntityPlayerMP player : this.getPlayers()) {
                player.connection.sendPacket(packet);
            }
        }

        /** Sends the packet to the players of the dimension within the distance of the position. */
        public void sendToNearbyPlayers(double x, double y, double z, double distance, int dimension, Packet2<?> packet) {
            this.sendToNearbyPlayersExcept(null, x, y, z, distance, dimension, packet);
        }

        public void sendToNearbyPlayersExcept(EntityPlayer except, double x, double y, double z, double distance, int dimension, Packet2<?> packet) {
            for (EntityPlayerMP player : this.getPlayers()) {
                double dx = x - player.posX, dy = y - player.posY, dz = z - player.posZ;
                if (player != except && player.world.provider.getDimensionId() == dimension && dx * dx + dy * dy + dz * dz < distance * distance) {
                    player.connection.sendPacket(packet);
                }
            }
        }

        /** How many chunks around a player the server sends it. */
        public int getViewDistance() {
            return 10;
        }

        public List<EntityPlayerMP> getPlayers() {
            List<EntityPlayerMP> players = new ArrayList<>();
            for (ServerWorld world : Server.this.worlds) {
                for (EntityPlayer player : world.playerEntities) {
                    if (player instanceof EntityPlayerMP) {
                        players.add((EntityPlayerMP) player);
                    }
                }
            }
            return players;
        }

        public EntityPlayerMP getPlayerByName(String name) {
            for (EntityPlayerMP player : this.getPlayers()) {
                if (player.getName().equalsIgnoreCase(name)) {
                    return player;
                }
            }
            return null;
        }

        public EntityPlayerMP getPlayerByUuid(UUID uuid) {
            for (EntityPlayerMP player : this.getPlayers()) {
                if (player.getUniqueId().equals(uuid)) {
                    return player;
                }
            }
            return null;
        }

        public String[] getPlayerNames() {
            List<EntityPlayerMP> players = this.getPlayers();
            String[] names = new String[players.size()];
            for (int i = 0; i < names.length; i++) {
                names[i] = players.get(i).getName();
            }
            return names;
        }
    }
}
