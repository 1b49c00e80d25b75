/*
 * Defines a pod block that hangs on the side of a jungle log, in the direction its horizontal
 * FACING points. The pod ages from 0 to 2. Random ticks advance the age while the support remains,
 * and once the support is gone, either a random tick or a neighbour change removes the pod and
 * drops beans. Its bounds grow with age, and a fully grown pod drops three beans instead of one.
 * The FeaturePlacer hooks let an outside trigger add one age step at a time. Metadata packs the
 * horizontal index and age shifted left by two.
 */
package unnamed;

import java.util.Random;

public class CocoaBlock extends HorizontalBlock implements FeaturePlacer {
    /**
     * Age range is 0 to 2 inclusive, as set in the static block.
     */
    public static final IntegerProperty AGE;

    public CocoaBlock() {
        super(Material.PLANKS);
        // Random ticking must be enabled for randomTick to drive growth.
        this.setDefaultState(this.blockState.getBaseState().withProperty(FACING, Direction.NORTH).withProperty(CocoaBlock.AGE, 0));
        this.setTickRandomly(true);
    }

    @Override
    public void randomTick(final World world, final BlockPos pos, final BlockState state, final Random random) {
        // While supported, each random tick has a 1-in-5 chance from world.rand to add one age,
        // stopping at 2. Without support the pod is removed through grow.
        if (this.canGrow(world, pos, state)) {
            if (world.rand.nextInt(5) == 0) {
                final int age = state.getValue(CocoaBlock.AGE);
                if (age < 2) {
                    world.setBlockState(pos, state.withProperty(CocoaBlock.AGE, age + 1), 2);
                }
            }
        } else {
            this.grow(world, pos, state);
        }
    }

    public boolean canGrow(final World world, final BlockPos pos, final BlockState state) {
        // The support is the neighbour in the FACING direction, and it must be a LOG whose VARIANT
        // is JUNGLE.
        final BlockPos pos2 = pos.offset(state.getValue(CocoaBlock.FACING));
        final BlockState state2 = world.getBlockState(pos2);
        return state2.getBlock() == Blocks.LOG && state2.getValue(LeavesBlock.VARIANT) == BlockPlanks.WoodType.JUNGLE;
    }

    @Override
    public boolean isOpaque() {
        return false;
    }

    @Override
    public boolean isFullCube() {
        return false;
    }

    @Override
    public BoundingBox getCollisionBoundingBox(final World world, final BlockPos pos, final BlockState state) {
        // Bounds are recomputed from the current state before super reads them, because they are
        // stored on the block object.
        this.setBlockBoundsBasedOnState(world, pos);
        return super.getCollisionBoundingBox(world, pos, state);
    }

    @Override
    public BoundingBox getCollisionBoundingBox(final World world, final BlockPos pos) {
        this.setBlockBoundsBasedOnState(world, pos);
        return super.getCollisionBoundingBox(world, pos);
    }

    @Override
    public void setBlockBoundsBasedOnState(final World ray, final BlockPos pos) {
        final BlockState state = ray.getBlockState(pos);
        final Direction facing = state.getValue(CocoaBlock.FACING);
        final int age = state.getValue(CocoaBlock.AGE);
        // Sizes are in sixteenths: width n = 4 + 2·age and height n2 = 5 + 2·age, with the top
        // fixed at 12/16. For example, age 2 gives n = 8, n2 = 9 and a half-width of 4, so x runs
        // from 4/16 to 12/16 and y from 3/16 to 12/16.
        final int n = 4 + age * 2;
        final int n2 = 5 + age * 2;
        final float n3 = n / 2.0f;
        switch (facing) {
            case SOUTH: {
                // A SOUTH-facing pod touches the max-z side, for example z from 7/16 to 15/16 at
                // age 2.
                this.setBlockBounds((8.0f - n3) / 16.0f, (12.0f - n2) / 16.0f, (15.0f - n) / 16.0f, (8.0f + n3) / 16.0f, 0.75f, 0.9375f);
                break;
            }
            case NORTH: {
                this.setBlockBounds((8.0f - n3) / 16.0f, (12.0f - n2) / 16.0f, 0.0625f, (8.0f + n3) / 16.0f, 0.75f, (1.0f + n) / 16.0f);
                break;
            }
            case WEST: {
                this.setBlockBounds(0.0625f, (12.0f - n2) / 16.0f, (8.0f - n3) / 16.0f, (1.0f + n) / 16.0f, 0.75f, (8.0f + n3) / 16.0f);
                break;
            }
            case EAST: {
                this.setBlockBounds((15.0f - n) / 16.0f, (12.0f - n2) / 16.0f, (8.0f - n3) / 16.0f, 0.9375f, 0.75f, (8.0f + n3) / 16.0f);
                break;
            }
        }
    }

    @Override
    public void onBlockPlacedBy(final World world, final BlockPos pos, final BlockState state, final Entity2 entity, final ItemStack stack) {
        // Facing is taken from the placer's yaw and written again here, replacing the value
        // onBlockPlaced chose.
        final Direction facing = Direction.fromYaw(entity.rotationYaw);
        world.setBlockState(pos, state.withProperty(CocoaBlock.FACING, facing), 2);
    }

    @Override
    public BlockState onBlockPlaced(final World world, final BlockPos pos, final Direction direction, final float n, final float n2, final float n3, final int n4, final Entity2 entity) {
        // A vertical clicked face becomes NORTH and is then flipped, giving SOUTH. Clicking a
        // log's east face gives a WEST-facing pod.
        Direction direction2 = direction;
        if (!direction2.getAxis().isHorizontal()) {
            direction2 = Direction.NORTH;
        }
        return this.getDefaultState().withProperty(CocoaBlock.FACING, direction2.getOpposite()).withProperty(CocoaBlock.AGE, 0);
    }

    @Override
    public void onNeighborBlockChange(final World world, final BlockPos pos, final BlockState state, final Block3 block3) {
        if (!this.canGrow(world, pos, state)) {
            this.grow(world, pos, state);
        }
    }

    private void grow(final World world, final BlockPos pos, final BlockState state) {
        // The block is cleared first, then drops are spawned from the old state so its age still
        // sets the count.
        world.setBlockState(pos, Blocks.AIR.getDefaultState(), 3);
        this.dropBlockAsItem(world, pos, state, 0);
    }

    @Override
    public void dropBlockAsItemWithChance(final World world, final BlockPos pos, final BlockState blockState, final float n, final int n2) {
        // Drops three beans at age 2 and one otherwise. The chance and n2 arguments are not used.
        for (int age = blockState.getValue(CocoaBlock.AGE), count = (age >= 2) ? 3 : 1, i = 0; i < count; ++i) {
            this.spawnAsEntity(world, pos, new ItemStack(Items.COCOA_BEANS, 1, DyeColor.BROWN.getMetadata()));
        }
    }

    @Override
    public Item getItemDropped(final World world, final BlockPos pos) {
        return Items.COCOA_BEANS;
    }

    @Override
    public int getDamageValue(final World world, final BlockPos pos) {
        return DyeColor.BROWN.getMetadata();
    }

    @Override
    public boolean canPlace(final World world, final BlockPos pos, final BlockState state, final boolean b) {
        boolean b2;
        // Allowed only below age 2, which keeps place from pushing AGE past its maximum.
        if (state.getValue(CocoaBlock.AGE) < 2) {
            b2 = true;
        }
        else {
            b2 = false;
        }
        return b2;
    }

    @Override
    public boolean tryPlace(final World world, final Random random, final BlockPos blockPos, final BlockState blockState) {
        // Every attempt that canPlace allows goes ahead.
        return true;
    }

    @Override
    public void place(final World world, final Random random, final BlockPos pos, final BlockState state) {
        // Adds exactly one age per call and relies on canPlace having rejected age 2.
        world.setBlockState(pos, state.withProperty(CocoaBlock.AGE, state.getValue(CocoaBlock.AGE) + 1), 2);
    }

    @Override
    public BlockRenderLayer getRenderLayer() {
        return BlockRenderLayer.CUTOUT;
    }

    @Override
    public BlockState getStateFromMeta(final int n) {
        // Age is read from bits 2 and 3. For example, meta 9 gives (9 & 15) >> 2 = 2.
        return this.getDefaultState().withProperty(CocoaBlock.FACING, Direction.fromHorizontalIndex(n)).withProperty(CocoaBlock.AGE, (n & 0xF) >> 2);
    }

    @Override
    public int getMetaFromState(final BlockState blockState) {
        // For example, horizontal index 3 at age 1 gives 3 | (1 << 2) = 7.
        int n = 0 | blockState.getValue(CocoaBlock.FACING).getHorizontalIndex();
        n |= blockState.getValue(CocoaBlock.AGE) << 2;
        return n;
    }

    @Override
    protected BlockStateContainer createBlockState() {
        return new BlockStateContainer(this, CocoaBlock.FACING, CocoaBlock.AGE);
    }

    // XOR-decodes an obfuscated string constant
    private static String decode(final String s) {
        // Each character is XORed with 72 ^ key, with key cycling through seven values by
        // position, and the result is interned.
        final char[] cs = s.toCharArray();
        for (int i = 0; i < cs.length; ++i) {
            final int key;
            switch (i % 7) {
                case 0:
                    key = 75;
                    break;
                case 1:
                    key = 125;
                    break;
                case 2:
                    key = 86;
                    break;
                case 3:
                    key = 68;
                    break;
                case 4:
                    key = 33;
                    break;
                case 5:
                    key = 107;
                    break;
                default:
                    key = 100;
                    break;
            }
            cs[i] = (char) (cs[i] ^ (72 ^ key));
        }
        return new String(cs).intern();
    }

    static {
        AGE = IntegerProperty.create(decode(""), 0, 2);
    }
}
