/*
 * Defines a torch-like block that can stand on top of a block or hang on any of the four
 * horizontal sides, but never hang downward. Placement tries the clicked face first and then the
 * horizontal neighbours. Both placement and neighbour updates run the same attachment test, which
 * drops the block as an item and clears its cell when support is gone. The facing is stored in a
 * single property, saved to block metadata as 1–4 for the horizontal sides and 5 for upright, and
 * it also decides the ray-trace box and where flame and smoke particles appear. Most methods read
 * BlockPlanks.WoodType.getIds() and take a shorter path when it returns a non-null array.
 */
package unnamed;

import com.google.common.base.Predicate;

import java.util.Iterator;
import java.util.Random;

public class TorchBlock extends Block3
{
    public static final DirectionLookup FACING;
    
    protected TorchBlock() {
        super(Material.COBBLE);
        // Upright is the default facing, so the fallbacks in getStateForPlacement and
        // getStateFromMeta produce a standing torch.
        this.setDefaultState(this.blockState.getBaseState().withProperty(TorchBlock.FACING, Direction.UP));
        this.setTransparent(true);
        this.setCreativeTab(CreativeTabs.DECORATIONS);
    }
    
    @Override
    public BoundingBox getCollisionBoundingBox(final World world, final BlockPos pos, final BlockState state) {
        // A null box means entities pass through the block; only ray tracing gives it a shape.
        return null;
    }
    
    @Override
    public boolean isFullCube() {
        return false;
    }
    
    @Override
    public boolean isOpaqueCube() {
        return false;
    }
    
    /**
     * When the id array is null, the block at pos supports an upright torch if it has a solid top
     * surface or is a ConnectingPaneBlock, glass, stained glass or a barrier. Otherwise only a
     * ConnectingPaneBlock counts.
     */
    private boolean hasSupport(final World world, final BlockPos pos) {
        final int[] ids = BlockPlanks.WoodType.getIds();
        if (ids == null) {
            if (World.doesBlockHaveSolidTopSurface(world, pos)) {
                return true;
            }
        }
        final Block3 block = world.getBlockState(pos).getBlock();
        if (ids == null) {
            Label_0105: {
                if (!(block instanceof ConnectingPaneBlock)) {
                    if (ids != null) {
                        break Label_0105;
                    }
                    if (block != Blocks.GLASS) {
                        if (ids != null) {
                            break Label_0105;
                        }
                        if (block != Blocks.stainedGlass) {
                            if (ids != null) {
                                break Label_0105;
                            }
                            if (block != Blocks.BARRIER) {
                                return false;
                            }
                        }
                    }
                }
            }
            return true;
        }
        return block instanceof ConnectingPaneBlock;
    }
    
    @Override
    public boolean canPlaceBlockAt(final World world, final BlockPos blockPos) {
        final int[] ids = BlockPlanks.WoodType.getIds();
        // The result is true as soon as any allowed facing can attach. When the id array is
        // non-null, only the first facing's result is returned.
        final Iterator<Direction> iterator = TorchBlock.FACING.getValues().iterator();
        while (iterator.hasNext()) {
            final boolean canAttach = this.canAttachOnSide(world, blockPos, iterator.next());
            if (ids != null) {
                return canAttach;
            }
            if (canAttach) {
                return true;
            }
        }
        return false;
    }
    
    private boolean canAttachOnSide(final World world, final BlockPos pos, final Direction direction) {
        final int[] ids = BlockPlanks.WoodType.getIds();
        // The support is the block behind the torch, opposite its facing. For example, a torch
        // facing EAST is held by the block to its west.
        final BlockPos offset = pos.offset(direction.getOpposite());
        final boolean horizontal = direction.getAxis().isHorizontal();
        if (ids != null) {
            return horizontal;
        }
        if (horizontal && world.isSideSolid(offset, true)) {
            return true;
        }
        // only a torch standing upright can rest on a non-solid support block
        if (!direction.equals(Direction.UP)) {
            return false;
        }
        return this.hasSupport(world, offset);
    }
    
    @Override
    public BlockState getStateForPlacement(final World world, final BlockPos blockPos, Direction facing, final float hitX, final float hitY, final float hitZ, final int meta, final LivingEntity livingEntity) {
        final int[] ids = BlockPlanks.WoodType.getIds();
        // The clicked face is kept if the torch can attach there, or whenever the id array is
        // non-null.
        if (ids != null || this.canAttachOnSide(world, blockPos, facing)) {
            return this.getDefaultState().withProperty(TorchBlock.FACING, facing);
        }
        // As a fallback, the first horizontal direction whose opposite neighbour has a solid side
        // is used. If none has one, the torch stands upright.
        for (final Direction direction : Direction.Plane.HORIZONTAL) {
            if (world.isSideSolid(blockPos.offset(direction.getOpposite()), true)) {
                return this.getDefaultState().withProperty(TorchBlock.FACING, direction);
            }
            if (ids != null) {
                break;
            }
        }
        return this.getDefaultState();
    }
    
    @Override
    public void onBlockAdded(final World world, final BlockPos blockPos, final BlockState blockState) {
        // Called only for its side effect: if the torch cannot attach here, it is dropped as an
        // item at once.
        this.canStayAttached(world, blockPos, blockState);
    }
    
    @Override
    public void onNeighborChange(final World world, final BlockPos blockPos, final BlockState blockState, final Block3 block3) {
        this.checkAndDrop(world, blockPos, blockState);
    }
    
    protected boolean checkAndDrop(final World world, final BlockPos pos, final BlockState state) {
        final int[] ids = BlockPlanks.WoodType.getIds();
        // canStayAttached has already dropped the block when it returns false, so true is returned
        // without dropping a second time.
        final boolean attached = this.canStayAttached(world, pos, state);
        if (ids != null) {
            return attached;
        }
        if (!attached) {
            return true;
        }
        final Direction direction = state.getValue(TorchBlock.FACING);
        final Direction.Axis axis = direction.getAxis();
        final Direction opposite = direction.getOpposite();
        boolean shouldDrop = false;
        // Horizontal torches need a solid side on the block behind them. Upright torches use the
        // looser hasSupport test on the block below.
        if (axis.isHorizontal() && !world.isSideSolid(pos.offset(opposite), true)) {
            shouldDrop = true;
        } else if (axis.isVertical() && !this.hasSupport(world, pos.offset(opposite))) {
            shouldDrop = true;
        }
        if (shouldDrop) {
            this.dropBlockAsItem(world, pos, state, 0);
            world.setBlockToAir(pos);
            return true;
        }
        return false;
    }
    
    protected boolean canStayAttached(final World world, final BlockPos blockPos, final BlockState blockState) {
        final int[] ids = BlockPlanks.WoodType.getIds();
        // With a null id array, a state of this block that can still attach returns true with no
        // side effect. The block actually in the world is then looked up, so a cell already
        // replaced by another block is left alone.
        Block3 block = blockState.getBlock();
        if (ids == null) {
            if (block == this && this.canAttachOnSide(world, blockPos, blockState.getValue(TorchBlock.FACING))) {
                return true;
            }
            block = world.getBlockState(blockPos).getBlock();
        }
        if (block != this) {
            return false;
        }
        // Reached only when the world still holds this block but it can no longer attach. It is
        // dropped and the cell set to air, and the method still returns false.
        this.dropBlockAsItem(world, blockPos, blockState, 0);
        world.setBlockToAir(blockPos);
        return false;
    }
    
    @Override
    public HitResult collisionRayTrace(final World world, final BlockPos pos, final Vec3 start, final Vec3 end) {
        // The facing is read from the world rather than passed in, so the box matches the block
        // currently at pos.
        final Direction direction = world.getBlockState(pos).getValue(TorchBlock.FACING);
        final int[] ids = BlockPlanks.WoodType.getIds();
        final float halfWidth = 0.15F;
        if (ids == null) {
            if (direction == Direction.EAST) {
                // With halfWidth 0.15, an EAST-facing torch gets a box spanning x 0 to 0.3, y 0.2
                // to 0.8 and z 0.35 to 0.65, against the west face of the cell. The other three
                // sides mirror this.
                this.setBlockBounds(0.0F, 0.2F, 0.5F - halfWidth, halfWidth * 2.0F, 0.8F, 0.5F + halfWidth);
                return super.collisionRayTrace(world, pos, start, end);
            }
            if (direction == Direction.WEST) {
                this.setBlockBounds(1.0F - halfWidth * 2.0F, 0.2F, 0.5F - halfWidth, 1.0F, 0.8F, 0.5F + halfWidth);
                return super.collisionRayTrace(world, pos, start, end);
            }
            if (direction == Direction.SOUTH) {
                this.setBlockBounds(0.5F - halfWidth, 0.2F, 0.0F, 0.5F + halfWidth, 0.8F, halfWidth * 2.0F);
                return super.collisionRayTrace(world, pos, start, end);
            }
            if (direction == Direction.NORTH) {
                this.setBlockBounds(0.5F - halfWidth, 0.2F, 1.0F - halfWidth * 2.0F, 0.5F + halfWidth, 0.8F, 1.0F);
                return super.collisionRayTrace(world, pos, start, end);
            }
        } else if (direction == Direction.EAST) {
            this.setBlockBounds(0.5F - halfWidth, 0.2F, 1.0F - halfWidth * 2.0F, 0.5F + halfWidth, 0.8F, 1.0F);
        }
        // standing torch
        final float radius = 0.1F;
        // Radius 0.1 gives a post from 0.4 to 0.6 on both x and z, rising to 0.6 in height.
        this.setBlockBounds(0.5F - radius, 0.0F, 0.5F - radius, 0.5F + radius, 0.6F, 0.5F + radius);
        return super.collisionRayTrace(world, pos, start, end);
    }
    
    @Override
    public void animateTick(final World world, final BlockPos blockPos, final BlockState blockState, final Random random) {
        final Direction direction = blockState.getValue(TorchBlock.FACING);
        // The particle origin is the centre of the cell, 0.7 above its floor.
        final double x = blockPos.getX() + 0.5;
        final double y = blockPos.getY() + 0.7;
        final double z = blockPos.getZ() + 0.5;
        final int[] ids = BlockPlanks.WoodType.getIds();
        final double verticalOffset = 0.22;
        final double horizontalOffset = 0.27;
        if (ids == null) {
            if (direction.getAxis().isHorizontal()) {
                final Direction opposite = direction.getOpposite();
                // A wall torch's particles shift 0.27 toward its support and rise 0.22. For
                // example, facing EAST gives an x of pos.x + 0.23 and a y of pos.y + 0.92.
                world.spawnParticle(ParticleType.SMOKE_NORMAL, x + horizontalOffset * opposite.getXOffset(), y + verticalOffset, z + horizontalOffset * opposite.getZOffset(), 0.0, 0.0, 0.0, new int[0]);
                world.spawnParticle(ParticleType.FLAME, x + horizontalOffset * opposite.getXOffset(), y + verticalOffset, z + horizontalOffset * opposite.getZOffset(), 0.0, 0.0, 0.0, new int[0]);
                // With a null id array, this always returns here, so wall torches do not also emit
                // the centred smoke and flame.
                if (ids == null) {
                    return;
                }
            }
            // An upright torch emits smoke and flame at the cell's centre point. When the id array
            // is non-null, only the flame below is spawned.
            world.spawnParticle(ParticleType.SMOKE_NORMAL, x, y, z, 0.0, 0.0, 0.0, new int[0]);
        }
        world.spawnParticle(ParticleType.FLAME, x, y, z, 0.0, 0.0, 0.0, new int[0]);
    }
    
    @Override
    public BlockRenderLayer getRenderLayer() {
        return BlockRenderLayer.CUTOUT;
    }
    
    @Override
    public BlockState getStateFromMeta(final int meta) {
        final int[] ids = BlockPlanks.WoodType.getIds();
        // Metadata 1 to 4 selects EAST, WEST, SOUTH or NORTH. Any other value, such as 0 or 5,
        // falls through to UP, so each value from getMetaFromState maps back to its facing.
        BlockState blockState = this.getDefaultState();
        Label_0167: {
            switch (meta) {
                case 1: {
                    if (ids != null) {
                        break;
                    }
                    blockState = blockState.withProperty(TorchBlock.FACING, Direction.EAST);
                    if (ids != null) {
                        break;
                    }
                    break Label_0167;
                }
                case 2: {
                    if (ids != null) {
                        break;
                    }
                    blockState = blockState.withProperty(TorchBlock.FACING, Direction.WEST);
                    if (ids != null) {
                        break;
                    }
                    break Label_0167;
                }
                case 3: {
                    if (ids != null) {
                        break;
                    }
                    blockState = blockState.withProperty(TorchBlock.FACING, Direction.SOUTH);
                    if (ids != null) {
                        break;
                    }
                    break Label_0167;
                }
                case 4: {
                    if (ids != null) {
                        break;
                    }
                    blockState = blockState.withProperty(TorchBlock.FACING, Direction.NORTH);
                    if (ids != null) {
                        break;
                    }
                    break Label_0167;
                }
            }
            blockState = blockState.withProperty(TorchBlock.FACING, Direction.UP);
        }
        return blockState;
    }
    
    @Override
    public int getMetaFromState(final BlockState blockState) {
        final int[] ids = BlockPlanks.WoodType.getIds();
        int meta = 0;
        // OR-ing into a zero start gives plain values: EAST 1, WEST 2, SOUTH 3, NORTH 4, and UP 5.
        // When the id array is non-null, the result stays 0, which getStateFromMeta reads as UP.
        if (ids == null) {
            switch (blockState.getValue(TorchBlock.FACING)) {
                case EAST: {
                    meta |= 0x1;
                    if (ids != null) {
                        break;
                    }
                    break;
                }
                case WEST: {
                    meta |= 0x2;
                    if (ids != null) {
                        break;
                    }
                    break;
                }
                case SOUTH: {
                    meta |= 0x3;
                    if (ids != null) {
                        break;
                    }
                    break;
                }
                case NORTH: {
                    meta |= 0x4;
                    if (ids != null) {
                        break;
                    }
                    break;
                }
                default: {
                    meta |= 0x5;
                    break;
                }
            }
        }
        return meta;
    }
    
    @Override
    protected BlockStateContainer createBlockState() {
        return new BlockStateContainer(this, TorchBlock.FACING);
    }
    
    static {
        // The predicate limits the facing property to every direction except DOWN, so getValues in
        // canPlaceBlockAt never offers a downward-hanging torch.
        FACING = DirectionLookup.of("".intern(), new Predicate<Direction>() {
            @Override
            public boolean apply(final Direction direction) {
                return direction != Direction.DOWN;
            }
        });
    }
}
