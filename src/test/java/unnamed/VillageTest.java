/*
 * Checks a village's geometry and reputation on a bare Village. It then lines up doors with
 * villagers in a started flat world and runs ticks until the village forms and an iron golem
 * appears.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import org.junit.jupiter.api.Test;

class VillageTest {
    @Test
    void doorsSetCentreAndNearestDoor() {
        Village village = new Village();
        // The two doors lie 10 apart on x, and the expected centre (5, 64, 0) lies midway between
        // them.
        Cursor2 a = new Cursor2(new BlockPos(0, 64, 0), 0, 0, 5);
        Cursor2 b = new Cursor2(new BlockPos(10, 64, 0), 0, 0, 7);
        village.addDoorInfo(a);
        village.addDoorInfo(b);
        assertEquals(new BlockPos(5, 64, 0), village.getCenter());
        assertEquals(32, village.getRadius());
        // The position is 1 block from b and 9 from a, so b is the nearest door.
        assertSame(b, village.getNearestDoor(new BlockPos(9, 64, 0)));
    }

    @Test
    void reputationStaysWithinItsBounds() {
        Village village = new Village();
        // A fresh score pushed far down settles at -30 and pushed far up settles at 10, so these
        // are its bounds whatever the step.
        assertEquals(-30, village.adjustReputation("p", -100));
        assertEquals(10, village.adjustReputation("p", 500));
    }

    @Test
    void doorsWithVillagersAroundInTheStartedWorldMakeAVillageThatSpawnsAnIronGolemInTime() {
        GameClient game = EntitiesTest.startedFlatWorld();
        World world = game.world;
        Block3 door = Blocks.WOODEN_DOOR;
        // There are 21 columns from -10 to 10, each two door blocks high, and the count below
        // expects 21 doors.
        for (int x = -10; x <= 10; x++) {
            world.setBlockState(new BlockPos(x, 4, 10), door.getDefaultState());
            world.setBlockState(new BlockPos(x, 5, 10), door.getDefaultState());
        }
        for (int i = 0; i < 10; i++) {
            EntitiesTest.placed(game, new Villager(world), i - 4.5D, 6.5D);
        }
        // Seeding the world's random makes the ticks that follow repeatable.
        world.rand.setSeed(1L);
        for (int tick = 0; tick < 20; tick++) {
            game.runTick();
        }
        Village village = world.getVillageCollection().getNearestVillage(new BlockPos(0, 4, 10), 0);
        assertEquals(21, village.getNumDoors());
        assertEquals(new BlockPos(0, 4, 10), village.getCenter());
        // The loop stops at the first golem or after 30000 ticks, and then exactly one golem must
        // exist.
        for (int tick = 0; tick < 30000 && world.getEntities(IronGolemEntity.class, entity -> true).isEmpty(); tick++) {
            game.runTick(); // one chance in 7000 a tick, with ten villagers and more than twenty doors
        }
        assertEquals(1, world.getEntities(IronGolemEntity.class, entity -> true).size());
        game.leaveWorld();
    }
}
