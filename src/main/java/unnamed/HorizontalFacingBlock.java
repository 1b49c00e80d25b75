/*
 * Models a thin block that faces one of the four horizontal directions and is held up by the block
 * behind it. The facing is the only state: it is stored as the direction index in metadata, and
 * vertical indices read back as north. updateHeightBounds reshapes the bounds to an eighth-thick,
 * half-tall panel against the supporting side. onNeighborBlockChange drops the block as an item
 * and clears it once that supporting block's material is no longer solid.
 */
package unnamed;

public class HorizontalFacingBlock extends BaseBlock {
    /**
     * Facing property restricted to the horizontal plane and built in the static initializer
     * before any instance exists.
     */
    public static final DirectionLookup FACING;

    public HorizontalFacingBlock() {
        this.setDefaultState(this.blockState.getBaseState().withProperty(FACING, Direction.NORTH));
    }

    @Override
    public void updateHeightBounds(final World iBlockAccess, final BlockPos blockPos) {
        final Direction facing = iBlockAccess.getBlockState(blockPos).getValue(HorizontalFacingBlock.FACING);
        // Bounds are reset to the full cube first, so a facing outside the four cases below leaves
        // a full block.
        this.setBlockBounds(0.0f, 0.0f, 0.0f, 1.0f, 1.0f, 1.0f);
        switch (facing) {
            case NORTH: {
                // Facing north puts the panel on the south edge: z from 0.875 to 1 and y from
                // 0.28125 to 0.78125, a strip half a block tall.
                this.setBlockBounds(0.0f, 0.28125f, 1.0f - 0.125f, 1.0f, 0.78125f, 1.0f);
                break;
            }
            case SOUTH: {
                this.setBlockBounds(0.0f, 0.28125f, 0.0f, 1.0f, 0.78125f, 0.125f);
                break;
            }
            case WEST: {
                this.setBlockBounds(1.0f - 0.125f, 0.28125f, 0.0f, 1.0f, 0.78125f, 1.0f);
                break;
            }
            case EAST: {
                this.setBlockBounds(0.0f, 0.28125f, 0.0f, 0.125f, 0.78125f, 1.0f);
                break;
            }
        }
    }

    @Override
    public void onNeighborBlockChange(final World world, final BlockPos blockPos, final BlockState blockState, final Block3 block) {
        final Direction enumFacing = blockState.getValue(HorizontalFacingBlock.FACING);
        // The support is the neighbour opposite the facing; for a north-facing block that is the
        // block to the south.
        if (!world.getBlockState(blockPos.offset(enumFacing.getOpposite())).getBlock().getMaterial().isSolid()) {
            this.dropBlockAsItem(world, blockPos, blockState, 0);
            world.setBlockToAir(blockPos);
        }
        // The superclass still receives the neighbour change, even after the position has been set
        // to air.
        super.onNeighborBlockChange(world, blockPos, blockState, block);
    }

    @Override
    public BlockState getStateFromMeta(final int n) {
        Direction facing = Direction.byIndex(n);
        // Up or down indices fall back to north, so stored metadata never yields a vertical
        // facing.
        if (facing.getAxis() == Direction.Axis.Y) {
            facing = Direction.NORTH;
        }
        return this.getDefaultState().withProperty(HorizontalFacingBlock.FACING, facing);
    }

    @Override
    public int getMetaFromState(final BlockState blockState) {
        // The stored value is the direction index, which getStateFromMeta reads back through
        // Direction.byIndex.
        return blockState.getValue(HorizontalFacingBlock.FACING).getIndex();
    }

    @Override
    protected BlockStateContainer createBlockState() {
        return new BlockStateContainer(this, HorizontalFacingBlock.FACING);
    }
    
    static {
        // The property name is stored XOR-encoded
        final char[] chars = "".toCharArray();
        // Same position-keyed XOR as in ColoredBlock, with its own seven keys and 81 as the
        // constant.
        for (int i = 0; i < chars.length; i++) {
            final int mask;
            switch (i % 7) {
                case 0:
                    mask = 124;
                    break;
                case 1:
                    mask = 103;
                    break;
                case 2:
                    mask = 17;
                    break;
                case 3:
                    mask = 96;
                    break;
                case 4:
                    mask = 102;
                    break;
                case 5:
                    mask = 56;
                    break;
                default:
                    mask = 22;
                    break;
            }
            chars[i] = (char) (chars[i] ^ (81 ^ mask));
        }
        FACING = DirectionLookup.of(new String(chars).intern(), Direction.Plane.HORIZONTAL);
    }
}
