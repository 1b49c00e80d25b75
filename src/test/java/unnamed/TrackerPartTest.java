/*
 * Checks which players the server's entity tracker sends spawn and movement packets to. logIn adds
 * a server player at a given x and z and then replaces its connection with a Recorder that keeps
 * each packet instead of sending it, so a test reads what each player received. One test runs a
 * bare integrated server with a near and a far player and a boat; the other adds a second player
 * to a started game next to a pig, moves it far off until the pig is removed for it, then back
 * until the pig is spawned again.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.authlib.GameProfile;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class TrackerPartTest {
    /**
     * JUnit gives each test a fresh temporary folder, used for the world's save handler.
     */
    @TempDir
    File dir;

    /** A connection that keeps what the server sends to its player. */
    private static class Recorder extends PlayerConnection {
        /**
         * Grows with every packet; tests clear it to look only at packets sent afterwards.
         */
        final List<Packet2<?>> sent = new ArrayList<>();
        final EntityPlayerMP player;

        Recorder(EntityPlayerMP player) {
            super(player);
            this.player = player;
        }

        @Override
        public void sendPacket(Packet2<?> packet) {
            this.sent.add(packet);
        }

        boolean got(Class<?> type) {
            // Matches by isInstance, so subclasses of the given type count too.
            return this.sent.stream().anyMatch(type::isInstance);
        }
    }

    private static Recorder logIn(IntegratedServer server, String name, double x, double z) {
        ServerWorld world = server.getWorld(0);
        EntityPlayerMP player = new EntityPlayerMP(server, world, new GameProfile(UUID.nameUUIDFromBytes(name.getBytes()), name), new InteractionManager(world));
        server.playerLoggedIn(player);
        // Keeps the y the login gave and sets x, z, yaw and pitch.
        player.setLocationAndAngles(x, player.posY, z, 0.0F, 0.0F);
        Recorder recorder = new Recorder(player);
        // Swapped after playerLoggedIn, so packets sent while logging in are not kept.
        player.connection = recorder;
        return recorder;
    }

    @Test
    void aTrackedEntitysSpawnAndMoveReachThePlayerInRangeAndNotTheOneFarAway() {
        TextUtil.setBackend(new Backend(new java.util.HashMap<>()));
        IntegratedServer server = new IntegratedServer("w", "w", new WorldSettings(1L, GeneratorType.SURVIVAL, false, false, WorldTypes.FLAT));
        server.loadWorld(null);
        ServerWorld world = server.getWorld(0);
        world.setSaveHandler(new ServerSaveHandler(this.dir));
        Recorder near = logIn(server, "near", 0.5, 0.5);
        // The far player is hundreds of blocks off on both axes.
        Recorder far = logIn(server, "far", 900.5, 900.5);
        server.tick();

        Boat boat = new Boat(world);
        boat.setPosition(3.5, 10.0, 3.5);
        world.spawnEntity(boat);
        // One tick after the boat spawns sends its spawn packet to the near player only.
        server.tick();
        assertTrue(near.got(SpawnEntityPacket.class));
        assertFalse(far.got(SpawnEntityPacket.class));

        near.sent.clear();
        boat.setPosition(4.5, 10.0, 3.5);
        server.tick();
        // A move may arrive either as a Packet or as a teleport, so either counts.
        assertTrue(near.got(Packet.class) || near.got(TeleportEntityPacket.class));
        assertFalse(far.got(Packet.class) || far.got(TeleportEntityPacket.class));
    }

    @Test
    void aPigNextToASecondPlayerOfTheStartedGameIsSentToItAndSentAgainWhenThePlayerComesBack() {
        GameClient game = EntitiesTest.startedFlatWorld();
        IntegratedServer server = game.getIntegratedServer();
        server.getWorld(0).setSaveHandler(new ServerSaveHandler(this.dir));
        Recorder second = logIn(server, "second", 2.5, 0.5);
        EntityPig pig = EntitiesTest.placed(game, new EntityPig(game.world), 4.5, 0.5);
        game.runTick(); // the game's own player shares the world, and is sent to no one
        assertTrue(second.got(SpawnMobPacket.class));

        // Moving the second player 400 blocks away makes the next tick list the pig's id for
        // removal.
        second.player.setPosition(400.5, 4.0, 0.5);
        game.runTick();
        assertTrue(second.player.removedEntityIds.contains(pig.getEntityId()));
        second.sent.clear();
        second.player.setPosition(2.5, 4.0, 0.5);
        // Waits up to 20 ticks, stopping as soon as the pig's spawn packet is kept.
        for (int tick = 0; tick < 20 && !second.got(SpawnMobPacket.class); tick++) {
            game.runTick();
        }
        assertTrue(second.got(SpawnMobPacket.class));
        game.leaveWorld();
    }
}
