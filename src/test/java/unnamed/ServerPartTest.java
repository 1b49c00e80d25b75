/*
 * Runs an integrated server in process to check login, leaving and the player data that leaving
 * saves. startServer sets an empty translation backend, loads a flat survival world and points
 * world 0's save handler at the temporary folder. newPlayer builds a player for the fixed profile
 * in that world. One test loads the classes again through a fresh URLClassLoader and calls
 * readAtLogin by reflection, to read the saved statistics the way a new program run would. The
 * remaining tests check ban and whitelist decisions and that the ops file reads back.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonParser;
import com.mojang.authlib.GameProfile;

import java.io.File;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.apache.commons.io.FileUtils;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ServerPartTest {
    private static final GameProfile ALEX = new GameProfile(UUID.fromString("00000000-0000-0000-0000-00000000000a"), "alex");
    private static final InetSocketAddress ADDRESS = new InetSocketAddress("127.0.0.1", 25565);

    @TempDir
    File dir;

    /**
     * Each call builds a separate server, so tests that need two logins reuse a single one and the
     * saved data carries over.
     */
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
        // A new player is placed on top of the highest block at the origin.
        assertEquals(world.getTopBlock(BlockPos.ORIGIN).getY(), player.posY);
        assertEquals(GeneratorType.SURVIVAL, player.interactionManager.getGameType()); // the world's game mode

        // The position and a stat given twice are set before leaving, so both can be checked after
        // the next login.
        player.setLocationAndAngles(5.5, 9.0, -3.5, 0.0F, 0.0F);
        player.grant(Scoreboard.BREED_STAT);
        player.grant(Scoreboard.BREED_STAT);
        server.getPlayerList().removePlayer(player);
        assertFalse(world.playerEntities.contains(player));
        assertTrue(new File(this.dir, ALEX.getId().toString()).isFile()); // its statistics were written

        // This is a second player object with the same profile, so its position must come from the
        // data saved on leaving and not from spawn.
        EntityPlayerMP again = newPlayer(server);
        server.playerLoggedIn(again);
        assertEquals(5.5, again.posX);
        assertEquals(9.0, again.posY);
        assertEquals(-3.5, again.posZ);
        assertEquals(2, again.getProgress().getValue(Scoreboard.BREED_STAT)); // read back from its file
        assertEquals(1, again.getProgress().getValue(StatList.leaveGame)); // leaving was counted
    }

    @Test
    void statisticsAndAchievementsWrittenInOneRunAreReadBackWhenTheProgramIsStartedAgain() throws Exception {
        IntegratedServer server = startServer();
        EntityPlayerMP player = newPlayer(server);
        server.playerLoggedIn(player);
        // the achievements' ids are hidden strings, empty here: the file's key "" is read as the last achievement listed
        player.addStat(ItemRegistry.finalEntryK);
        server.getPlayerList().removePlayer(player); // leaving is counted and the statistics are written
        // the program started again: its classes loaded anew, so none is initialized but by the start
        List<URL> classPath = new ArrayList<>();
        for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) {
            classPath.add(new File(entry).toURI().toURL());
        }
        // The parent is the platform loader, not the test's, so the project classes are defined
        // again with fresh static state and only the class path is shared.
        ClassLoader fresh = new URLClassLoader(classPath.toArray(new URL[0]), ClassLoader.getPlatformClassLoader());
        // The method is looked up on the fresh copy of this class, so everything it touches uses
        // the newly loaded classes.
        Method secondRun = fresh.loadClass(ServerPartTest.class.getName()).getDeclaredMethod("readAtLogin", File.class);
        secondRun.setAccessible(true);
        // The expected values are {1, 1}: the one leave counted in the first run, read from the
        // file, and the achievement given once.
        assertArrayEquals(new int[] {1, 1}, (int[]) secondRun.invoke(null, this.dir));
        String written = FileUtils.readFileToString(new File(this.dir, ALEX.getId().toString()));
        // The file is read after the second run's removePlayer, so the achievement's key must
        // survive being written again.
        assertTrue(new JsonParser().parse(written).getAsJsonObject().has(ItemRegistry.finalEntryK.id)); // written back on leaving
    }

    /** The server starts and the player logs in, which reads its statistics file, and leaves: the count of its leaving and the achievement read. */
    private static int[] readAtLogin(File dir) {
        ServerPartTest run = new ServerPartTest();
        run.dir = dir;
        IntegratedServer server = run.startServer();
        EntityPlayerMP player = newPlayer(server);
        server.playerLoggedIn(player);
        // Both values are read before removePlayer, so the second run's own leaving is not counted
        // yet.
        int[] read = {player.getProgress().getValue(StatList.leaveGame), player.getProgress().getValue(ItemRegistry.finalEntryK)};
        server.getPlayerList().removePlayer(player);
        return read;
    }

    @Test
    void aBannedPlayerIsRefusedAndTheWhitelistLetsInOnlyItsPlayersAndTheOps() {
        PlayerManager list = startServer().getPlayerList();
        GameProfile other = new GameProfile(UUID.randomUUID(), "other");
        // null means the login is allowed, and a non-null result is the refusal message.
        assertNull(list.checkLoginAllowed(ADDRESS, ALEX));
        list.getUserBans().addEntry(new UserBanEntry(ALEX, null, null, null, "griefing"));
        assertEquals("griefing", list.checkLoginAllowed(ADDRESS, ALEX)); // the message's own words are hidden strings
        // A user ban follows the profile, so another profile from the same address still gets in.
        assertNull(list.checkLoginAllowed(ADDRESS, other));
        list.getIpBans().addEntry(new IpBanEntry("127.0.0.1", null, null, null, "address"));
        assertEquals("address", list.checkLoginAllowed(ADDRESS, other));

        // The address ban is lifted first, so below only the whitelist decides.
        list.getIpBans().removeEntry("127.0.0.1");
        list.setWhitelistEnabled(true);
        assertNotNull(list.checkLoginAllowed(ADDRESS, other));
        list.addToWhitelist(other);
        assertNull(list.checkLoginAllowed(ADDRESS, other));
        GameProfile op = new GameProfile(UUID.randomUUID(), "op");
        list.addOp(op);
        // An op passes the whitelist without being on it, and among these two profiles only the op
        // may use commands.
        assertNull(list.checkLoginAllowed(ADDRESS, op));
        assertTrue(list.canUseCommands(op));
        assertFalse(list.canUseCommands(other));
    }

    @Test
    void theOpsFileRoundTrips() throws Exception {
        ProfileCache ops = new ProfileCache(new File(this.dir, "ops.json"));
        ops.addEntry(new ProfileEntry(ALEX, 4, true));
        // A second cache on the same file reads back what addEntry stored, with no explicit save
        // call in between.
        ProfileCache opsRead = new ProfileCache(new File(this.dir, "ops.json"));
        opsRead.load();
        assertTrue(opsRead.containsProfile(ALEX)); // may join a full server
        assertArrayEquals(new String[] {"alex"}, opsRead.getNames());
        // Looking up the name in upper case still finds the profile.
        assertEquals(ALEX.getId(), opsRead.findByName("ALEX").getId());
        assertNull(opsRead.findByName("nobody"));
    }
}
