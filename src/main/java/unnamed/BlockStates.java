/*
 * Defines a non-opaque block with an item-holding tile entity, a direction that may point down or
 * sideways but never up, and an enabled flag that is true whenever the block receives no redstone
 * power. Placement derives the direction from the clicked face, and both the added hook and
 * neighbour changes re-check power so the flag stays in sync. Right-clicking on the server opens
 * the tile entity's container. Collisions form a bowl shape: a low floor plus four thin walls.
 * Metadata packs the direction index into the low three bits and the disabled state into bit 0x8.
 */
package unnamed;

import com.google.common.base.Predicate;

import java.util.List;

public class BlockStates extends AbstractConnectingBlock {
    /**
     * Direction property whose predicate admits every direction except UP, so a stored state can
     * only face down or sideways.
     */
    public static final DirectionLookup FACING;
    /**
     * True while the block is unpowered; metadata stores it inverted, with bit 0x8 set meaning
     * disabled.
     */
    public static final BooleanProperty ENABLED;

    public BlockStates() {
        super(Material.SNOW, MapColor.MAP_COLOR_0);
        this.setDefaultState(this.blockState.getBaseState().withProperty(BlockStates.FACING, Direction.DOWN).withProperty(BlockStates.ENABLED, true));
        this.setSoundType(SoundType.SNOW);
        this.setBlockBounds(0.0f, 0.0f, 0.0f, 1.0f, 1.0f, 1.0f);
    }

    @Override
    public void setBlockBoundsBasedOnState(final World ray, final BlockPos blockPos) {
        // Selection bounds are always the full cube, whatever the state, and this also restores
        // the bounds that collision checks reshape.
        this.setBlockBounds(0.0f, 0.0f, 0.0f, 1.0f, 1.0f, 1.0f);
    }

    @Override
    public void addCollisionBoxesToList(final World world, final BlockPos pos, final BlockState state, final BoundingBox alignedBB, final List<BoundingBox> list, final Entity2 entity) {
        // Builds five collision boxes. Each setBlockBounds call is followed by a super call, which
        // adds the current bounds if they meet alignedBB. The first box is a floor 10/16 high,
        // then come 2/16-thick walls of full height on the min-x, min-z, max-x and max-z sides.
        this.setBlockBounds(0.0f, 0.0f, 0.0f, 1.0f, 0.625f, 1.0f);
        super.addCollisionBoxesToList(world, pos, state, alignedBB, list, entity);
        final float n = 0.125f;
        this.setBlockBounds(0.0f, 0.0f, 0.0f, n, 1.0f, 1.0f);
        super.addCollisionBoxesToList(world, pos, state, alignedBB, list, entity);
        this.setBlockBounds(0.0f, 0.0f, 0.0f, 1.0f, 1.0f, n);
        super.addCollisionBoxesToList(world, pos, state, alignedBB, list, entity);
        this.setBlockBounds(1.0f - n, 0.0f, 0.0f, 1.0f, 1.0f, 1.0f);
        super.addCollisionBoxesToList(world, pos, state, alignedBB, list, entity);
        this.setBlockBounds(0.0f, 0.0f, 1.0f - n, 1.0f, 1.0f, 1.0f);
        super.addCollisionBoxesToList(world, pos, state, alignedBB, list, entity);
        // Bounds live on the block object, so without this reset the last wall box would remain
        // for later bound queries.
        this.setBlockBounds(0.0f, 0.0f, 0.0f, 1.0f, 1.0f, 1.0f);
    }

    @Override
    public BlockState onBlockPlaced(final World world, final BlockPos pos, final Direction direction, final float n, final float n2, final float n3, final int n4, final Entity2 entity) {
        // The block faces back toward the clicked face. For example, clicking a block's east face
        // gives EAST, which becomes WEST. Clicking an underside gives UP, which FACING forbids, so
        // DOWN is used instead.
        Direction direction2 = direction.getOpposite();
        if (direction2 == Direction.UP) {
            direction2 = Direction.DOWN;
        }
        return this.getDefaultState().withProperty(BlockStates.FACING, direction2).withProperty(BlockStates.ENABLED, true);
    }

    @Override
    public TileEntity createNewTileEntity(final World world, final int n) {
        return new ItemTransferBlockEntity();
    }

    @Override
    public void onBlockPlacedBy(final World world, final BlockPos blockPos, final BlockState blockState, final Entity2 entity2, final ItemStack stack) {
        super.onBlockPlacedBy(world, blockPos, blockState, entity2, stack);
        // Only a renamed stack passes its name on to the tile entity.
        if (stack.hasDisplayName()) {
            final TileEntity tile = world.getTileEntity(blockPos);
            if (tile instanceof ItemTransferBlockEntity) {
                ((ItemTransferBlockEntity)tile).setCustomName(stack.getDisplayName());
            }
        }
    }

    @Override
    public void onBlockAdded2(final World world, final BlockPos blockPos, final BlockState blockState) {
        // Syncs ENABLED with the current power level as soon as the block is added.
        this.updateState(world, blockPos, blockState);
    }

    @Override
    public boolean onBlockActivated(final World world, final BlockPos pos, final BlockState state, final EntityPlayer player, final Direction direction, final float n, final float n2, final float n3) {
        // The client only reports the click as handled; the server opens the container.
        if (world.isRemote) {
            return true;
        }
        final TileEntity tile = world.getTileEntity(pos);
        if (tile instanceof ItemTransferBlockEntity) {
            player.openContainer((MenuProvider)(ItemTransferBlockEntity)tile);
            player.addStat(StatList.OPEN_CHEST);
        }
        return true;
    }

    @Override
    public void onNeighborBlockChange(final World world, final BlockPos pos, final BlockState state, final Block3 block) {
        this.updateState(world, pos, state);
    }

    private void updateState(final World world, final BlockPos pos, final BlockState state) {
        // ENABLED is the inverse of power. For example, a powered block gives b = false, so a
        // state still marked enabled is rewritten as disabled. The state is written only when the
        // value actually differs.
        final boolean b = !world.isBlockPowered(pos);
        if (b != state.getValue(BlockStates.ENABLED)) {
            world.setBlockState(pos, state.withProperty(BlockStates.ENABLED, b), 4);
        }
    }

    @Override
    public void onBlockAdded(final World world, final BlockPos pos, final BlockState state) {
        final TileEntity tile = world.getTileEntity(pos);
        if (tile instanceof ItemTransferBlockEntity) {
            // The tile entity is registered before neighbours are notified, so they see the block
            // with its container in place.
            ContainerHelper.onContainerAdded(world, pos, (ItemTransferBlockEntity)tile);
            world.notifyNeighbors(pos, this);
        }
        super.onBlockAdded(world, pos, state);
    }

    @Override
    public int getRenderBlockPass() {
        return 3;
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
    public boolean canPlaceBlockOnSide(final World ray, final BlockPos pos, final Direction direction) {
        return true;
    }

    public static Direction getFacingFromMeta(final int n) {
        // Only the low three bits select the direction. For example, meta 9 gives index 1 and,
        // through isEnabledFromMeta, a disabled state.
        return Direction.byIndex(n & 0x7);
    }

    public static boolean isEnabledFromMeta(final int n) {
        return (n & 0x8) != 0x8;
    }

    @Override
    public boolean isTranslucent() {
        return true;
    }

    @Override
    public int getComparatorLevel(final World world, final BlockPos pos) {
        // Comparator output is computed from the tile entity's contents by calcRedstone.
        return AbstractContainerMenu.calcRedstone(world.getTileEntity(pos));
    }

    @Override
    public BlockRenderLayer getRenderLayer() {
        return BlockRenderLayer.CUTOUT_MIPPED;
    }

    @Override
    public BlockState getStateFromMeta(final int n) {
        return this.getDefaultState().withProperty(BlockStates.FACING, getFacingFromMeta(n)).withProperty(BlockStates.ENABLED, isEnabledFromMeta(n));
    }

    @Override
    public int getMetaFromState(final BlockState blockState) {
        // Inverse of getStateFromMeta. The facing index takes the low bits and 0x8 is added only
        // when disabled, so an enabled block facing index 2 gives 2 and a disabled one gives 10.
        int n = 0 | blockState.getValue(BlockStates.FACING).getIndex();
        if (!blockState.getValue(BlockStates.ENABLED)) {
            n |= 0x8;
        }
        return n;
    }

    @Override
    protected BlockStateContainer createBlockState() {
        // The properties registered here must include both that the default state and the meta
        // conversions set.
        return new BlockStateContainer(this, BlockStates.FACING, BlockStates.ENABLED);
    }

    // XOR-decodes one obfuscated string chunk
    private static String decode(final String s) {
        // Each character is XORed with 22 ^ key, where key cycles through seven fixed values by
        // position modulo 7. The result is interned.
        final char[] cs = s.toCharArray();
        for (int i = 0; i < cs.length; ++i) {
            final int key;
            switch (i % 7) {
                case 0:
                    key = 119;
                    break;
                case 1:
                    key = 88;
                    break;
                case 2:
                    key = 89;
                    break;
                case 3:
                    key = 12;
                    break;
                case 4:
                    key = 117;
                    break;
                case 5:
                    key = 96;
                    break;
                default:
                    key = 126;
                    break;
            }
            cs[i] = (char) (cs[i] ^ (22 ^ key));
        }
        return new String(cs).intern();
    }

    // Splits the packed constant into length-prefixed chunks and decodes each one
    private static String[] unpack(final String packed) {
        // Both slots start with the fill value, so any slot no chunk reaches keeps it.
        final String[] out = new String[2];
        java.util.Arrays.fill(out, "");
        int count = 0;
        final int length = packed.length();
        // The first chunk is six characters long. After each chunk, the character at the next
        // index gives the following chunk's length, and the index then steps past it. More than
        // two chunks would overrun the two-slot array.
        int chunk = 6;
        int index = -1;
        // A zero-length input skips the loop entirely.
        if (length > 0)
        while (true) {
            ++index;
            out[count++] = decode(packed.substring(index, index + chunk));
            index += chunk;
            if (index >= length) {
                break;
            }
            chunk = packed.charAt(index);
        }
        return out;
    }

    static {
        // The first decoded name labels FACING and the second labels ENABLED.
        final String[] names = unpack("");
        FACING = DirectionLookup.of(names[0], new Predicate<Direction>() {
            @Override
            public boolean apply(final Direction direction) {
                return direction != Direction.UP;
            }
        });
        ENABLED = BooleanProperty.create(names[1]);
    }
}
