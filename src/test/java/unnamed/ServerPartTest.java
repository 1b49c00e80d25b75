package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.authlib.GameProfile;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.util.UUID;
import java.util.function.Function;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ServerPartTest {
    private static final GameProfile ALEX = new GameProfile(UUID.fromString("00000000-0000-0000-0000-00000000000a"), "alex");
    private static final InetSocketAddress ADDRESS = new InetSocketAddress("127.0.0.1", 25565);

    @TempDir
    File dir;

    private IntegratedServer startServer() {
        TextUtil.setBackend(new Backend(new java.util.HashMap<>())); // no translations loaded: keys stand for themselves
        IntegratedServer server = new IntegratedServer("w", "w", new WorldSettings(1L, GeneratorType.SURVIVAL, false, false, WorldTypes.FLAT));
        server.loadWorld(null);
        server.getWorld(0).setSaveHandler(new ServerSaveHandler(this.dir)); // the statistics files go here
        return server;
    }

    private static EntityPlayerMP newPlayer(IntegratedServer server) {
        ServerWorld world = server.getWorld(0);
        return new EntityPlayerMP(server, world, ALEX, new InteractionManager(world));
    }

    @Test
    void loginPlacesThePlayerAndItIsPutBackWhereItWasSavedOnLeaving() {
        IntegratedServer server = startServer();
        ServerWorld world = server.getWorld(0);
        EntityPlayerMP player = newPlayer(server);
        server.playerLoggedIn(player);
        assertSame(player, server.getPlayerList().getPlayerByName("alex"));
        assertTrue(world.playerEntities.contains(player));
        assertEquals(world.getTopBlock(BlockPos.ORIGIN).getY(), player.posY);
        assertEquals(GeneratorType.SURVIVAL, player.interactionManager.getGameType()); // the world's game mode

        player.setLocationAndAngles(5.5, 9.0, -3.5, 0.0F, 0.0F);
        player.grant(Scoreboard.BREED_STAT);
        player.grant(Scoreboard.BREED_STAT);
        server.getPlayerList().removePlayer(player);
        assertFalse(world.playerEntities.contains(player));
        assertTrue(new File(this.dir, ALEX.getId().toString()).isFile()); // its statistics were written

        EntityPlayerMP again = newPlayer(server);
        server.playerLoggedIn(again);
        assertEquals(5.5, again.posX);
        assertEquals(9.0, again.posY);
        assertEquals(-3.5, again.posZ);
        assertEquals(2, again.getProgress().getValue(Scoreboard.BREED_STAT)); // read back from its file
        assertEquals(1, again.getProgress().getValue(StatList.leaveGame)); // leaving was counted
    }

    @Test
    void statisticsWrittenInOneRunAreReadBackWhenTheProgramIsStartedAgain() throws Exception {
        IntegratedServer server = startServer();
        EntityPlayerMP player = newPlayer(server);
        server.playerLoggedIn(player);
        server.getPlayerList().removePlayer(player); // leaving is counted and the statistics are written
        @SuppressWarnings("unchecked")
        Function<File, Integer> secondRun = (Function<File, Integer>) startedAgain(SecondRun.class);
        assertEquals(1, secondRun.apply(this.dir));
    }

    /** The program started again: the server starts, the player logs in (reading its statistics), then leaving's count is read. */
    public static class SecondRun implements Function<File, Integer> {
        @Override
        public Integer apply(File dir) {
            ServerPartTest run = new ServerPartTest();
            run.dir = dir;
            IntegratedServer server = run.startServer();
            EntityPlayerMP player = newPlayer(server);
            server.playerLoggedIn(player);
            return player.getProgress().getValue(StatList.leaveGame);
        }
    }

    /** An instance of the type as a fresh program makes it: the program's classes loaded anew, none initialized yet. */
    private static Object startedAgain(Class<?> type) throws Exception {
        ClassLoader fresh = new ClassLoader(type.getClassLoader()) {
            @Override
            protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
                if (!name.startsWith("unnamed.")) {
                    return super.loadClass(name, resolve);
                }
                synchronized (this.getClassLoadingLock(name)) {
                    Class<?> loaded = this.findLoadedClass(name);
                    if (loaded != null) {
                        return loaded;
                    }
                    try (InputStream in = this.getParent().getResourceAsStream(name.replace('.', '/') + ".class")) {
                        byte[] bytes = in.readAllBytes();
                        return this.defineClass(name, bytes, 0, bytes.length);
                    } catch (IOException | NullPointerException e) {
                        throw new ClassNotFoundException(name, e);
                    }
                }
            }
        };
        return fresh.loadClass(type.getName()).getDeclaredConstructor().newInstance();
    }

    @Test
    void aBannedPlayerIsRefusedAndTheWhitelistLetsInOnlyItsPlayersAndTheOps() {
        PlayerManager list = startServer().getPlayerList();
        GameProfile other = new GameProfile(UUID.randomUUID(), "other");
        assertNull(list.checkLoginAllowed(ADDRESS, ALEX));
        list.getUserBans().addEntry(new UserBanEntry(ALEX, null, null, null, "griefing"));
        assertEquals("griefing", list.checkLoginAllowed(ADDRESS, ALEX)); // the message's own words are hidden strings
        assertNull(list.checkLoginAllowed(ADDRESS, other));
        list.getIpBans().addEntry(new IpBanEntry("127.0.0.1", null, null, null, "address"));
        assertEquals("address", list.checkLoginAllowed(ADDRESS, other));

        list.getIpBans().removeEntry("127.0.0.1");
        list.setWhitelistEnabled(true);
        assertNotNull(list.checkLoginAllowed(ADDRESS, other));
        list.addToWhitelist(other);
        assertNull(list.checkLoginAllowed(ADDRESS, other));
        GameProfile op = new GameProfile(UUID.randomUUID(), "op");
        list.addOp(op);
        assertNull(list.checkLoginAllowed(ADDRESS, op));
        assertTrue(list.canUseCommands(op));
        assertFalse(list.canUseCommands(other));
    }

    @Test
    void theOpsFileRoundTrips() throws Exception {
        ProfileCache ops = new ProfileCache(new File(this.dir, "ops.json"));
        ops.addEntry(new ProfileEntry(ALEX, 4, true));
        ProfileCache opsRead = new ProfileCache(new File(this.dir, "ops.json"));
        opsRead.load();
        assertTrue(opsRead.containsProfile(ALEX)); // may join a full server
        assertArrayEquals(new String[] {"alex"}, opsRead.getNames());
        assertEquals(ALEX.getId(), opsRead.findByName("ALEX").getId());
        assertNull(opsRead.findByName("nobody"));
    }
}
