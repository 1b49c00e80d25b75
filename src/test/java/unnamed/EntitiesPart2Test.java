/*
 * Covers falling sand landing on a torch, and a door-walking goal on an entity that is never
 * spawned. Both tests use the small stone floor from the floor helper. Falling sand is started by
 * ticking the block by hand, then the world is ticked until the falling entity is gone.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Random;
import org.junit.jupiter.api.Test;

/** More entities and goals: falling blocks, village goals and the skittish creature. */
class EntitiesPart2Test {

    /** A stone floor at y 63 with the chunks around the origin loaded. */
    private static World floor() {
        World world = new World();
        for (int cx = -3; cx <= 3; cx++) {
            for (int cz = -3; cz <= 3; cz++) {
                // Loads the 7 by 7 chunks around the origin first, so the block writes and world
                // ticks below fall in loaded chunks.
                world.getChunk(cx, cz);
            }
        }
        for (int x = -2; x <= 2; x++) {
            for (int z = -2; z <= 2; z++) {
                world.setBlockState(new BlockPos(x, 63, z), Blocks.STONE.getDefaultState());
            }
        }
        return world;
    }

    /** Sand set over air and ticked as the world ticks it, then the world ticked until the falling block is gone. */
    private static void dropSand(World world, BlockPos pos) {
        world.setBlockState(pos, Blocks.SAND.getDefaultState());
        // A fixed Random(1) keeps the block tick repeatable.
        Blocks.SAND.updateTick(world, pos, world.getBlockState(pos), new Random(1));
        assertTrue(world.getLoadedEntities().stream().anyMatch(e -> e instanceof FallingBlockEntity && !e.isWet()), "falling, dry");
        // Stops after at most 200 ticks, even if a falling block is still around.
        for (int i = 0; i < 200 && world.getLoadedEntities().stream().anyMatch(e -> e instanceof FallingBlockEntity); i++) {
            world.tick();
        }
        assertSame(Blocks.AIR, world.getBlockState(pos).getBlock());
    }

    @Test
    void aFallingBlockLandingOnATorchDropsAsAnItem() {
        World world = floor();
        world.setBlockState(new BlockPos(0, 64, 0), Blocks.TORCH.getDefaultState());
        // Sand dropped from y 70 falls onto the torch at y 64; the asserts expect the torch to
        // stay and the sand to turn into an item.
        dropSand(world, new BlockPos(0, 70, 0));
        assertSame(Blocks.TORCH, world.getBlockState(new BlockPos(0, 64, 0)).getBlock());
        assertTrue(world.getLoadedEntities().stream().anyMatch(e -> e instanceof DroppedItem
                && ((DroppedItem) e).getItem().getItem() == Item.getItemFromBlock(Blocks.SAND)));
    }

    @Test
    void aVillagerWalkingThroughDoorsDoesNotStartByDayButDoesByNight() {
        World world = floor();
        world.setBlockState(new BlockPos(2, 64, 0), Blocks.WOODEN_DOOR.getDefaultState());
        Villager neighbour = new Villager(world);
        neighbour.setPosition(1.5D, 64.0D, 1.5D);
        world.spawnEntity(neighbour);
        // The village collection is ticked once, after the door and the villager are in place and
        // before the goal is asked.
        world.getVillageCollection().tick(world);
        Animal villager = new Animal(world) {
        };
        villager.setPosition(0.5D, 64.0D, 0.5D);
        villager.onGround = true;
        TargetSelectorTask goal = new TargetSelectorTask(villager, 0.6D, true);
        assertTrue(world.isDaytime());
        assertFalse(goal.shouldExecute());
        // Ticks the world until daytime ends; the same goal is then expected to start.
        while (world.isDaytime()) {
            world.tick();
        }
        assertTrue(goal.shouldExecute());
    }
}
