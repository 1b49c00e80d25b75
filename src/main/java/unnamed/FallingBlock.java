/*
 * Makes a block drop when the space under it can be fallen through. Placement or a neighbour
 * change schedules a tick two ticks later. The server-side tick then either spawns a falling
 * entity built from the current state or, when instantFall is set or the 32-block area around it
 * is not loaded, moves the block straight down at once. canFallThrough decides passability for
 * both paths and for the landing scan.
 */
package unnamed;

import java.util.Random;

public class FallingBlock extends Block3 {


    /**
     * Shared by every instance; while true, each fall skips the entity and takes the instant path.
     */
    public static boolean instantFall;

    public FallingBlock() {
        super(Material.FURNACE);
        setCreativeTab(CreativeTabs.BLOCKS);
    }

    public FallingBlock(Material material) {
        super(material);
    }

    @Override
    public void onBlockAdded(World world, BlockPos pos, BlockState state) {
        world.scheduleUpdate(pos, this, this.tickRate(world));
    }

    @Override
    public void neighborChanged(World world, BlockPos pos, BlockState state, Block3 neighbor) {
        world.scheduleUpdate(pos, this, this.tickRate(world));
    }

    @Override
    public void updateTick(World world, BlockPos pos, BlockState state, Random random) {
        // Ticks in a remote world do nothing, so only the non-remote world moves the block.
        if (!world.isRemote) {
            this.tryToFall(world, pos);

        }
    }

    private void tryToFall(World world, BlockPos pos) {
        if (canFallThrough(world, pos.down()) && pos.getY() >= 0) {

            byte range = 32;

            // The loaded check covers a cube from pos minus 32 to pos plus 32 on each axis, so an
            // entity is spawned only when that whole neighbourhood is loaded.
            if (!instantFall && world.isAreaLoaded(pos.add(-range, -range, -range), pos.add(range, range, range))) {

                if (!world.isRemote) {

                    // The entity is centred on the block's x and z and carries the block's current
                    // state.
                    FallingBlockEntity entity = new FallingBlockEntity(world, pos.getX() + 0.5D, pos.getY(), pos.getZ() + 0.5D, world.getBlockState(pos));
                    this.onStartFalling(entity);
                    world.spawnEntity(entity);
                }


            } else {

                world.setBlockToAir(pos);

                BlockPos blockpos;

                // Move down until the block can no longer fall
                for (blockpos = pos.down(); canFallThrough(world, blockpos) && blockpos.getY() > 0; blockpos = blockpos.down()) {
                }

                // Example: a block at y 10 with fallable space from 9 to 6 and a solid block at 5
                // stops the scan at 5 and is placed at 6 in its default state; if the scan reaches
                // y 0, nothing is placed and the block is only removed.
                if (blockpos.getY() > 0) {

                    world.setBlockState(blockpos.up(), this.getDefaultState());
                }
            }
        }
    }

    /**
     * Empty hook called just before the entity is spawned, so subclasses can adjust it.
     */
    protected void onStartFalling(FallingBlockEntity entity) {
    }

    @Override
    public int tickRate(World world) {
        return 2;
    }

    public static boolean canFallThrough(World world, BlockPos pos) {
        Block3 block = world.getBlockState(pos).getBlock();
        Material material = block.material;
        return block == Blocks.fire || material == Material.AIR || material == Material.WATER || material == Material.LAVA;
    }

    public void checkFallable(World world, BlockPos pos) {
    }
}
