package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Path;
import java.util.Collections;
import java.util.List;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ScriptPart2Test {

    @Test
    void grassAndPodzolSidesTakeTheRuleSpriteUnderOpenSky(@TempDir Path dir) {
        // The rule file's name and keys are hidden strings, empty here: no pack file can carry them, so the
        // defaults stand and every side rule is on.
        ArrayUtils2.setResourcePacks(new ResourcePack(dir.toFile()));
        try {
            RouteRules.initialize(ArrayUtils2.getTextureMap());
            RouteRules.reload();
            World world = new World();
            BlockPos pos = new BlockPos(0, 64, 0);
            List fallback = Collections.singletonList("model");

            BlockState grass = Blocks.GRASS.getDefaultState();
            world.setBlockState(pos, grass);
            List side = RouteRules.selectTargets(world, grass, pos, Direction.NORTH, fallback);
            assertEquals(1, side.size());
            assertEquals(Direction.NORTH, ((Sentinel) side.get(0)).face);
            assertSame(fallback, RouteRules.selectTargets(world, grass, pos, Direction.UP, fallback));

            BlockState podzol = Blocks.DIRT.getDefaultState().withProperty(DirtBlock.VARIANT, DirtBlock.Variant.PODZOL);
            world.setBlockState(pos, podzol);
            assertEquals(Direction.EAST, ((Sentinel) RouteRules.selectTargets(world, podzol, pos, Direction.EAST, fallback).get(0)).face);
            BlockState dirt = Blocks.DIRT.getDefaultState();
            assertSame(fallback, RouteRules.selectTargets(world, dirt, pos, Direction.EAST, fallback));
            assertSame(fallback, RouteRules.selectTargets(world, Blocks.STONE.getDefaultState(), pos, Direction.EAST, fallback));
        } finally {
            ArrayUtils2.setResourcePacks();
        }
    }
}
