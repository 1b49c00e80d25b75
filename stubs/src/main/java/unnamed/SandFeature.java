// Stand-in for the game engine's huge mushroom feature: a stem of mushroom block with a flat cap, on soil.
package unnamed;

import java.util.Random;

public class SandFeature extends Feature2 {
    private final Block3 block;

    /** A huge mushroom of either kind, chosen at each placing. */
    public SandFeature() {
        this(null);
    }

    public SandFeature(Block3 block) {
        super(true);
        this.block = block;
    }

    @Override
    public boolean generate(World world, Random rand, BlockPos pos) {
        Block3 kind = this.block != null ? this.block : rand.nextBoolean() ? Blocks.BROWN_MUSHROOM_BLOCK : Blocks.RED_MUSHROOM_BLOCK;
        int height = 4 + rand.nextInt(3);
        Block3 ground = world.getBlockState(pos.down()).getBlock();
        if (ground != Blocks.DIRT && ground != Blocks.GRASS && ground != Blocks.MYCELIUM) {
            return false;
        }
        for (int y = 0; y <= height; y++) {
            for (int dx = -2; dx <= 2; dx++) {
                for (int dz = -2; dz <= 2; dz++) {
                    boolean inStem = dx == 0 && dz == 0 && y > 0;
                    if ((inStem || y == height) && !world.isAirBlock(pos.add(dx, y, dz))) {
                        return false;
                    }
                }
            }
        }
        for (int y = 0; y < height; y++) {
            this.setBlock(world, pos.up(y), kind.getDefaultState());
        }
        // The cap is one flat 5 by 5 layer of plain default-state blocks; the game's huge
        // mushrooms instead get a wider brown cap or a domed red one.
        for (int dx = -2; dx <= 2; dx++) {
            for (int dz = -2; dz <= 2; dz++) {
                this.setBlock(world, pos.add(dx, height, dz), kind.getDefaultState());
            }
        }
        return true;
    }
}
