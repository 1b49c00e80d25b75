/*
 * Tests the skittish creature on a flat stone floor in two ways. On one update it picks a path
 * that ends further from a player three blocks away, unless it is set angry, which these tests
 * treat as tamed. The path goal walks a tamed creature to a lit furnace block, sits it once it
 * stands over that block, and stands it up again when the block changes. Each test builds its
 * world with floor and places creatures with creatureAt.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.authlib.GameProfile;
import java.util.UUID;
import org.junit.jupiter.api.Test;

class SkittishPartTest {

    /** A stone floor at y 63. */
    private static World floor() {
        World world = new World();
        // The floor spans 41 by 41 blocks, from -20 to 20 on both axes, so a flee path has room to
        // end off the creature's own block.
        for (int x = -20; x <= 20; x++) {
            for (int z = -20; z <= 20; z++) {
                world.setBlockState(new BlockPos(x, 63, z), Blocks.STONE.getDefaultState());
            }
        }
        return world;
    }

    private static SkittishCreature creatureAt(World world, double x, double z) {
        SkittishCreature creature = new SkittishCreature(world);
        // y 64 is the top of the stone at y 63, so the creature stands on the floor, and it is
        // marked on the ground before its first update.
        creature.setPosition(x, 64, z);
        creature.onGround = true;
        world.spawnEntity(creature);
        return creature;
    }

    @Test
    void theSkittishCreatureFleesAPlayerNearItUnlessTamed() {
        World world = floor();
        SkittishCreature creature = creatureAt(world, 0.5, 0.5);
        // Seeding the creature's random makes its choice of flee path the same on every run.
        creature.random.setSeed(1L);
        EntityPlayer player = new ClientPlayer(world, new GameProfile(UUID.randomUUID(), "p"));
        player.setPosition(3.5, 64, 0.5);
        world.spawnEntity(player);
        creature.onUpdate();
        PathNavigation2 path = creature.getNavigator().getPath();
        assertNotNull(path, "it runs off");
        Path2 end = path.getLastNode();
        // Compares squared distances: the path's last node, taken at its block's centre, must lie
        // further from the player than the creature does now.
        assertTrue(player.getDistanceSq(end.x + 0.5, end.y, end.z + 0.5) > player.getDistanceSq(creature), "away from the player");

        SkittishCreature tamed = creatureAt(world, 0.5, 3.5);
        tamed.random.setSeed(1L); // else its idle wander (one try in 120) now and then gives it a path
        tamed.setAngry(true);
        tamed.onUpdate();
        assertNull(tamed.getNavigator().getPath(), "a tamed one stays");
    }

    @Test
    void pathGoalWalksATamedCreatureToALitFurnaceAndSitsItThere() {
        World world = floor();
        // The furnace replaces a floor block, so the node the goal walks to is the block above it
        // at y 64.
        world.setBlockState(new BlockPos(3, 63, 0), Blocks.litFurnace.getDefaultState());
        SkittishCreature creature = creatureAt(world, 0.5, 0.5);
        PathGoal goal = new PathGoal(creature, 0.8D);
        assertFalse(goal.shouldExecute(), "a wild one does not go");
        creature.setAngry(true);
        assertTrue(goal.shouldExecute());
        goal.startExecuting();
        Path2 end = creature.getNavigator().getPath().getLastNode();
        assertEquals(new Path2(3, 64, 0), end);
        goal.updateTask();
        assertFalse(creature.isSitting(), "not there yet");
        // Placing the creature on the centre of the furnace block lets the next update find it
        // arrived.
        creature.setPosition(3.5, 64, 0.5);
        goal.updateTask();
        assertTrue(creature.isSitting());
        assertTrue(goal.continueExecuting());
        world.setBlockState(new BlockPos(3, 63, 0), Blocks.STONE.getDefaultState());
        assertFalse(goal.continueExecuting(), "the block no longer fits");
        // resetTask stands the creature up again.
        goal.resetTask();
        assertFalse(creature.isSitting());
    }
}
