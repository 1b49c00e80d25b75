// Stand-in for the game engine's pressure plate base: entities on the plate give power, which it hands to its neighbours.
package unnamed;

import java.util.Random;

public abstract class Block4 extends Block3 {
    protected Block4(Material material, MapColor mapColor) {
        super(material, mapColor);
        this.setBlockBounds(0.0625F, 0.0F, 0.0625F, 0.9375F, 0.0625F, 0.9375F);
    }

    /** The power that what stands on the plate gives now. */
    protected abstract int calculatePower(World world, BlockPos pos);

    protected abstract int getPowerValue(BlockState state);

    protected abstract BlockState withPower(BlockState state, int power);

    /** The ticks until a powered plate looks again at what stands on it. */
    public int getTickDelay(World world) {
        return 20;
    }

    /** The plate's state giving that power. */
    public BlockState getStateForPower(int power) {
        return this.withPower(this.getDefaultState(), power);
    }

    /** The space above the plate where entities press it. */
    protected BoundingBox getSearchArea(BlockPos pos) {
        return new BoundingBox(pos.getX() + 0.125D, pos.getY(), pos.getZ() + 0.125D, pos.getX() + 0.875D, pos.getY() + 0.25D, pos.getZ() + 0.875D);
    }

    @Override
    public boolean isOpaqueCube() {
        return false;
    }

    @Override
    public boolean isFullCube() {
        return false;
    }

    @Override
    public boolean canProvidePower() {
        return true;
    }

    @Override
    public int getWeakPower(World world, BlockPos pos, BlockState state, Direction side) {
        return this.getPowerValue(state);
    }

    @Override
    public void onEntityCollidedWithBlock(World world, BlockPos pos, BlockState state, Entity2 entity) {
        if (!world.isRemote && this.getPowerValue(state) == 0) {
            this.updateState(world, pos, state);
        }
    }

    @Override
    public void updateTick(World world, BlockPos pos, BlockState state, Random rand) {
        if (!world.isRemote && this.getPowerValue(state) > 0) {
            this.updateState(world, pos, state);
        }
    }

    /** Sets the power that the entities on the plate give, tells the neighbours, and looks again later while pressed. */
    protected void updateState(World world, BlockPos pos, BlockState state) {
        int power = this.calculatePower(world, pos);
        if (power != this.getPowerValue(state)) {
            world.setBlockState(pos, this.withPower(state, power), 2);
            world.notifyNeighbors(pos, this);
        }
        if (power > 0) {
            world.scheduleUpdate(pos, this, this.getTickDelay(world));
        }
    }
}
