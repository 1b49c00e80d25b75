package unnamed;

import org.junit.jupiter.api.Test;

import java.util.Arrays;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class BlocksTest {

    private static World rowOf(int count, Block3 block) {
        World world = new World();
        for (int x = 1; x <= count; x++) {
            world.setBlockState(new BlockPos(x, 64, 0), block.getDefaultState());
        }
        return world;
    }

    @Test
    void pistonMovesTheRowInFrontOfIt() {
        World world = rowOf(3, Blocks.STONE);
        BlockPushResolver resolver = new BlockPushResolver(world, new BlockPos(0, 64, 0), Direction.EAST, true);

        assertTrue(resolver.resolve());
        assertEquals(Arrays.asList(new BlockPos(1, 64, 0), new BlockPos(2, 64, 0), new BlockPos(3, 64, 0)), resolver.getToMove());
        assertTrue(resolver.getToDestroy().isEmpty());
    }

    @Test
    void pistonCannotMoveMoreThanTwelveBlocks() {
        World world = rowOf(13, Blocks.STONE);

        assertFalse(new BlockPushResolver(world, new BlockPos(0, 64, 0), Direction.EAST, true).resolve());
    }

    @Test
    void obsidianBehindTheRowBlocksThePush() {
        World world = rowOf(2, Blocks.STONE);
        world.setBlockState(new BlockPos(3, 64, 0), Blocks.OBSIDIAN.getDefaultState());

        assertFalse(new BlockPushResolver(world, new BlockPos(0, 64, 0), Direction.EAST, true).resolve());
    }
}
