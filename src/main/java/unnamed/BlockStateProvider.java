/*
 * Implements a horizontally facing container block that can pair with one neighbouring block of
 * the same kind, much like a double chest. Placement starts in canPlaceBlockAt, which admits at
 * most one unpaired same-block neighbour. onBlockPlaced and onBlockPlacedBy then pick a facing and
 * align the partner, and onBlockAdded runs updateConnections on the new block and on its
 * same-block neighbours. getLockableContainer joins this block's Door tile entity with its
 * neighbour's into a LargeChestInventory, which is used for opening the block and for comparator
 * output. Every method first reads BlockPlanks.WoodType.getSwitchMap(): when that is null the full
 * logic runs, and otherwise shorter branches are taken.
 */
package unnamed;

import java.util.Iterator;

public class BlockStateProvider extends AbstractConnectingBlock {
    /**
     * Raw entries filled by the static initializer. Each slot matches the slot of the same index
     * in decodedStrings.
     */
    private static final String[] encodedStrings;
    /**
     * Cache of decoded text, filled one slot at a time by decodeString. It has the same length of
     * 3 as the table built in the static initializer.
     */
    private static final String[] decodedStrings;
    /**
     * Horizontal facing stored in every state and in the metadata. Its name comes from
     * decodeString, so it can only be built after both string tables are assigned.
     */
    public static final DirectionLookup facingProperty;
    /**
     * Mode 0 records CHEST_OPENED when the block is opened. Mode 1 records TRAPPED_CHEST_TRIGGERED
     * and, on the null-switchMap path, is the only mode that makes canProvidePower true.
     */
    public final int mode;

    protected BlockStateProvider(int mode) {
        super(Material.WOOD);
        // The default facing is NORTH until placement code or updateConnections rewrites it.
        this.setDefaultState(this.blockState.getBaseState().withProperty(facingProperty, Direction.NORTH));
        this.mode = mode;
        this.setCreativeTab(CreativeTabs.DECORATIONS);
        // The box is inset by 1/16 on the x and z sides and is 14/16 (0.875) tall.
        // setBlockBoundsBasedOnState widens one side to the block edge when a partner is present.
        this.setBlockBounds(0.0625F, 0.0F, 0.0625F, 0.9375F, 0.875F, 0.9375F);
    }

    @Override
    public boolean isFullCube() {
        return false;
    }

    @Override
    public boolean isOpaque() {
        return false;
    }

    @Override
    public int getRenderBlockPass() {
        return 2;
    }

    @Override
    public void setBlockBoundsBasedOnState(World access, BlockPos pos) {
        // On the null path the north, south, west and east neighbours are checked in that order.
        // The first same-block neighbour found extends the box to that edge, so a block touching
        // north and east only reaches north.
        int[] switchMap = BlockPlanks.WoodType.getSwitchMap();

        try {
            Block3 neighbor = access.getBlockState(pos.north()).getBlock();
            if(switchMap == null) {
                if(neighbor == this) {
                    // A partner to the north moves minZ from 0.0625 to 0 so the two boxes meet.
                    this.setBlockBounds(0.0625F, 0.0F, 0.0F, 0.9375F, 0.875F, 0.9375F);
                    return;
                }

                neighbor = access.getBlockState(pos.south()).getBlock();
                if(neighbor == this) {
                    this.setBlockBounds(0.0625F, 0.0F, 0.0625F, 0.9375F, 0.875F, 1.0F);
                    return;
                }

                neighbor = access.getBlockState(pos.west()).getBlock();
                if(neighbor == this) {
                    this.setBlockBounds(0.0F, 0.0F, 0.0625F, 0.9375F, 0.875F, 0.9375F);
                    return;
                }

                neighbor = access.getBlockState(pos.east()).getBlock();
            }

            // On the null path this point is reached only after north, south and west failed, so
            // only the east neighbour is tested here, and it extends maxX to 1.
            if(neighbor == this) {
                this.setBlockBounds(0.0625F, 0.0F, 0.0625F, 1.0F, 0.875F, 0.9375F);
                if(switchMap == null) {
                    return;
                }
            }

            // With no partner, all four horizontal sides keep the 1/16 inset.
            this.setBlockBounds(0.0625F, 0.0F, 0.0625F, 0.9375F, 0.875F, 0.9375F);
        } catch (WrappedException e) {
            // wrapError hands back the same exception, so it is rethrown unchanged.
            throw wrapError(e);
        }
    }

    @Override
    public void onBlockAdded(World world, BlockPos pos, BlockState state) {
        // The new block settles its own facing first. Each same-block neighbour is then recomputed
        // so that both halves of the pair agree.
        this.updateConnections(world, pos, state);
        int[] switchMap = BlockPlanks.WoodType.getSwitchMap();

        Iterator iterator = Direction.Plane.HORIZONTAL.iterator();

        while(iterator.hasNext()) {
            BlockPos neighborPos = pos.offset((Direction)iterator.next());
            BlockState neighborState = world.getBlockState(neighborPos);

            try {
                // Only same-block neighbours are touched; other neighbours are left alone.
                if(switchMap == null && neighborState.getBlock() == this) {
                    this.updateConnections(world, neighborPos, neighborState);
                }
            } catch (WrappedException e) {
                throw wrapError(e);
            }

            // On the non-null path the loop stops after the first direction.
            if(switchMap != null) {
                break;
            }
        }

    }

    @Override
    public BlockState onBlockPlaced(World world, BlockPos pos, Direction side, float hitX, float hitY, float hitZ, int meta, LivingEntity placer) {
        // This is only a provisional facing; onBlockPlacedBy replaces it with one derived from the
        // yaw once the placer is known.
        return this.getDefaultState().withProperty(facingProperty, placer.getHorizontalFacing());
    }

    @Override
    public void onBlockPlacedBy(World world, BlockPos pos, BlockState state, LivingEntity placer, ItemStack stack) {
        // Yaw is turned into a quarter turn: yaw*4/360 + 0.5 is floored and masked with 3. For
        // example, yaw 90 gives 1.5, then 1, so index 1; yaw -90 gives -0.5, then -1, and -1 & 3 =
        // 3. The opposite direction is used so that the front faces the placer.
        Direction facing = Direction.fromHorizontalIndex(MathUtil.floor((double)(placer.rotationYaw * 4.0F / 360.0F) + 0.5D) & 3).getOpposite();
        BlockState placedState = state.withProperty(facingProperty, facing);
        int[] switchMap = BlockPlanks.WoodType.getSwitchMap();
        BlockPos northPos = pos.north();
        BlockPos southPos = pos.south();
        BlockPos westPos = pos.west();
        BlockPos eastPos = pos.east();

        // All four neighbour flags are read before any state is written, so the writes below
        // cannot affect them.
        boolean northConnected = this == world.getBlockState(northPos).getBlock();
        boolean southConnected = this == world.getBlockState(southPos).getBlock();
        boolean westConnected = this == world.getBlockState(westPos).getBlock();
        boolean eastConnected = this == world.getBlockState(eastPos).getBlock();

        if(switchMap == null) {
            // A lone block simply stores the yaw-derived facing.
            if(!northConnected && !southConnected && !westConnected && !eastConnected) {
                world.setBlockState(pos, placedState, 3);
            } else if(facing.getAxis() == Direction.Axis.X && (northConnected || southConnected)) {
                // align the neighbouring block with the new one
                if(northConnected) {
                    // North is checked before south, so with partners on both sides only the north
                    // one is realigned. If neighbours exist but the facing axis does not cross
                    // them, no branch writes here and the block keeps its onBlockPlaced state.
                    world.setBlockState(northPos, placedState, 3);
                } else {
                    world.setBlockState(southPos, placedState, 3);
                }

                world.setBlockState(pos, placedState, 3);
            } else if(facing.getAxis() == Direction.Axis.Z && (westConnected || eastConnected)) {
                if(westConnected) {
                    // West is checked before east, mirroring the north and south case above.
                    world.setBlockState(westPos, placedState, 3);
                } else {
                    world.setBlockState(eastPos, placedState, 3);
                }

                world.setBlockState(pos, placedState, 3);
            }
        } else if(facing.getAxis() == Direction.Axis.X) {
            world.setBlockState(pos, placedState, 3);
            world.setBlockState(pos, placedState, 3);
        }

        // Data stored on the item is copied into the new tile entity.
        if(stack.hasTag()) {
            TileEntity tileEntity = world.getTileEntity(pos);
            // On the null path readFromTag runs only when the tile entity is a Door, so the cast
            // below is reached only for a Door.
            if(switchMap == null && !(tileEntity instanceof Door)) {
                return;
            }

            ((Door)tileEntity).readFromTag(stack.getTag());
        }

    }

    /**
     * Recomputes this block's facing from its partner and from full blocks around the pair, writes
     * the result to the world and returns it. With no partner on any side, the existing facing is
     * rewritten unchanged.
     */
    public BlockState updateConnections(World world, BlockPos pos, BlockState state) {
        int[] switchMap = BlockPlanks.WoodType.getSwitchMap();
        // Client worlds return the state untouched, so facing is decided only on the server.
        if(switchMap == null && world.isRemote) {
            return state;
        }

        BlockState northState = world.getBlockState(pos.north());
        BlockState southState = world.getBlockState(pos.south());
        BlockState westState = world.getBlockState(pos.west());
        BlockState eastState = world.getBlockState(pos.east());
        Direction facing = state.getValue(facingProperty);
        Block3 northBlock = northState.getBlock();
        Block3 southBlock = southState.getBlock();
        Block3 westBlock = westState.getBlock();
        Block3 eastBlock = eastState.getBlock();

        if(switchMap != null || northBlock == this || southBlock == this) {
            // partner lies north or south: face east or west
            BlockPos partnerPos = northBlock == this ? pos.north() : pos.south();
            BlockState partnerWestState = world.getBlockState(partnerPos.west());
            BlockState partnerEastState = world.getBlockState(partnerPos.east());
            if(switchMap == null) {
                // The pair faces EAST unless the partner already faces WEST, so both halves agree.
                facing = Direction.EAST;
                Direction partnerFacing = northBlock == this ? northState.getValue(facingProperty) : southState.getValue(facingProperty);
                if(partnerFacing == Direction.WEST) {
                    facing = Direction.WEST;
                }
            }

            Block3 partnerWestBlock = partnerWestState.getBlock();
            Block3 partnerEastBlock = partnerEastState.getBlock();
            // On the non-null path this returns before any world write.
            if(switchMap != null) {
                westBlock.isFullBlock();
                return state;
            }

            // A full block on the west of either half, with both east sides clear, turns the pair
            // to face EAST, away from the obstruction. For example, stone west of this block and
            // air east of both halves gives EAST.
            if((westBlock.isFullBlock() || partnerWestBlock.isFullBlock()) && !eastBlock.isFullBlock() && !partnerEastBlock.isFullBlock()) {
                facing = Direction.EAST;
            }

            // This is the mirror case for the east side. Because it runs second, it wins if both
            // conditions somehow hold, and if both sides are blocked the partner-derived facing
            // stays.
            if((eastBlock.isFullBlock() || partnerEastBlock.isFullBlock()) && !westBlock.isFullBlock() && !partnerWestBlock.isFullBlock()) {
                facing = Direction.WEST;
            }
        } else {
            boolean northFull = northBlock.isFullBlock();
            boolean southFull = southBlock.isFullBlock();
            if(westBlock == this || eastBlock == this) {
                // partner lies west or east: face north or south
                BlockPos partnerPos = westBlock == this ? pos.west() : pos.east();
                BlockState partnerNorthState = world.getBlockState(partnerPos.north());
                BlockState partnerSouthState = world.getBlockState(partnerPos.south());
                // The pair faces SOUTH unless the partner faces NORTH; the full-block checks below
                // can then override this, as in the north/south case.
                facing = Direction.SOUTH;
                Direction partnerFacing = westBlock == this ? westState.getValue(facingProperty) : eastState.getValue(facingProperty);
                if(partnerFacing == Direction.NORTH) {
                    facing = Direction.NORTH;
                }

                Block3 partnerNorthBlock = partnerNorthState.getBlock();
                Block3 partnerSouthBlock = partnerSouthState.getBlock();
                if((northFull || partnerNorthBlock.isFullBlock()) && !southFull && !partnerSouthBlock.isFullBlock()) {
                    facing = Direction.SOUTH;
                }

                if((southFull || partnerSouthBlock.isFullBlock()) && !northFull && !partnerNorthBlock.isFullBlock()) {
                    facing = Direction.NORTH;
                }
            }
        }

        state = state.withProperty(facingProperty, facing);
        // The state is written even when the facing did not change.
        world.setBlockState(pos, state, 3);
        return state;
    }

    /**
     * On the null path, any same-block neighbour found before the loop stops returns the state
     * unchanged. Exactly one full horizontal neighbour makes the block face away from it.
     * Otherwise the stored facing is adjusted so that it does not point into a full block.
     */
    public BlockState correctFacing(World world, BlockPos pos, BlockState state) {
        int[] switchMap = BlockPlanks.WoodType.getSwitchMap();
        Direction solidSide = null;
        Iterator iterator = Direction.Plane.HORIZONTAL.iterator();
        Direction facing = null;

        while(iterator.hasNext()) {
            Direction direction = (Direction)iterator.next();
            BlockState neighborState = world.getBlockState(pos.offset(direction));
            // On the non-null path the facing comes from the first horizontal neighbour's state,
            // and the loop ends.
            if(switchMap != null) {
                facing = neighborState.getValue(facingProperty);
                break;
            }

            if(neighborState.getBlock() == this) {
                return state;
            }

            if(neighborState.getBlock().isFullBlock()) {
                // A second full side clears the single-side result and ends the scan, so later
                // directions, including same-block neighbours, are not examined.
                if(solidSide != null) {
                    solidSide = null;
                    break;
                }

                solidSide = direction;
            }
        }

        if(switchMap == null) {
            if(solidSide != null) {
                return state.withProperty(facingProperty, solidSide.getOpposite());
            }

            facing = state.getValue(facingProperty);
        }

        // The stored facing is tested against the block in front of it.
        boolean blocked = world.getBlockState(pos.offset(facing)).getBlock().isFullBlock();
        if(switchMap == null) {
            if(blocked) {
                // For example, if the block faces north into stone it flips to south; if south is
                // also full it rotates once more, and if that side is full too the check below
                // flips it again.
                facing = facing.getOpposite();
            }

            if(world.getBlockState(pos.offset(facing)).getBlock().isFullBlock()) {
                facing = facing.rotateY();
            }

            blocked = world.getBlockState(pos.offset(facing)).getBlock().isFullBlock();
        }

        if(blocked) {
            // This final flip runs after the last recheck, so the result may still point at a full
            // block when every side is blocked.
            facing = facing.getOpposite();
        }

        return state.withProperty(facingProperty, facing);
    }

    @Override
    public boolean canPlaceBlockAt(World world, BlockPos pos) {
        // On the null path the result is true when at most one same-block neighbour exists and
        // none of them is already paired. For example, one single neighbour to the west gives
        // count 1 and allows placement, while single neighbours both west and east give count 2
        // and refuse it.
        int count = 0;
        int[] switchMap = BlockPlanks.WoodType.getSwitchMap();
        BlockPos westPos = pos.west();
        BlockPos eastPos = pos.east();
        BlockPos northPos = pos.north();
        BlockPos southPos = pos.south();

        Block3 neighbor = world.getBlockState(westPos).getBlock();
        if(switchMap == null) {
            if(neighbor == this) {
                // A neighbour that already has its own partner would create a row of three, so
                // placement fails at once.
                if(this.isDoubleChest(world, westPos)) {
                    return false;
                }

                ++count;
            }

            neighbor = world.getBlockState(eastPos).getBlock();
            if(neighbor == this) {
                if(this.isDoubleChest(world, eastPos)) {
                    return false;
                }

                ++count;
            }

            neighbor = world.getBlockState(northPos).getBlock();
            if(neighbor == this) {
                if(this.isDoubleChest(world, northPos)) {
                    return false;
                }

                ++count;
            }

            neighbor = world.getBlockState(southPos).getBlock();
        }

        if(neighbor == this) {
            boolean doubleChest = this.isDoubleChest(world, southPos);
            if(switchMap != null) {
                // On the non-null path the answer is the south neighbour's pairing state alone.
                return doubleChest;
            }

            if(doubleChest) {
                return false;
            }

            ++count;
        }

        // On the non-null path this returns false whenever the branch above was not taken.
        return switchMap == null && count <= 1;
    }

    /**
     * True only when pos holds this block and at least one horizontal neighbour is also this
     * block, meaning it is already part of a pair.
     */
    private boolean isDoubleChest(World world, BlockPos pos) {
        int[] switchMap = BlockPlanks.WoodType.getSwitchMap();

        try {
            if(world.getBlockState(pos).getBlock() != this) {
                return false;
            }
        } catch (WrappedException e) {
            throw wrapError(e);
        }

        for(Direction direction : Direction.Plane.HORIZONTAL) {
            if(world.getBlockState(pos.offset(direction)).getBlock() == this) {
                return true;
            }

            // On the non-null path only the first direction is examined.
            if(switchMap != null) {
                break;
            }
        }

        return false;
    }

    @Override
    public void onNeighborBlockChange(World world, BlockPos pos, BlockState state, Block3 neighborBlock) {
        int[] switchMap = BlockPlanks.WoodType.getSwitchMap();
        // The parent update runs first, then the Door tile entity is told to refresh its cached
        // block information.
        super.onNeighborBlockChange(world, pos, state, neighborBlock);
        TileEntity tileEntity = world.getTileEntity(pos);
        // On the null path the refresh runs only when the tile entity is a Door.
        if(switchMap == null && !(tileEntity instanceof Door)) {
            return;
        }

        tileEntity.updateContainingBlockInfo();
    }

    @Override
    public void breakBlock(World world, BlockPos pos, BlockState state) {
        // The tile entity is fetched before anything is removed so that its contents can still be
        // dropped.
        int[] switchMap = BlockPlanks.WoodType.getSwitchMap();
        TileEntity tileEntity = world.getTileEntity(pos);
        if(switchMap != null) {
            return;
        }

        if(tileEntity instanceof Inventory) {
            // Contents are dropped and comparator outputs updated before super.breakBlock is
            // called.
            ItemDropper.dropContentsFromEntity(world, pos, (Inventory)tileEntity);
            world.updateComparatorOutputLevel(pos, this);
        }

        super.breakBlock(world, pos, state);
    }

    @Override
    public boolean onBlockActivated(World world, BlockPos pos, BlockState state, EntityPlayer player, Direction side, float hitX, float hitY, float hitZ) {
        int[] switchMap = BlockPlanks.WoodType.getSwitchMap();
        boolean remote = world.isRemote;
        if(switchMap != null) {
            // On the non-null path the block reports whether the world is remote and opens
            // nothing.
            return remote;
        }

        if(remote) {
            // Client worlds claim the click without opening anything; the server opens the
            // inventory.
            return true;
        }

        DataHolder container = this.getLockableContainer(world, pos);
        if(container == null) {
            // A blocked or missing container still consumes the click.
            return true;
        }

        player.displayInventory((Inventory)container);
        if(this.mode == 0) {
            player.addStat(StatList.CHEST_OPENED);
            return true;
        }

        // Modes other than 0 and 1 open the inventory without recording a stat.
        if(this.mode == 1) {
            player.addStat(StatList.TRAPPED_CHEST_TRIGGERED);
        }

        return true;
    }

    /**
     * Returns null when this block has no Door tile entity on the null path, when it is blocked,
     * or when a same-block neighbour is blocked. Otherwise it returns this block's Door, wrapped
     * together with each same-block neighbour's Door. Each such neighbour wraps the current result
     * once, so several neighbours would nest the wrappers.
     */
    public DataHolder getLockableContainer(World world, BlockPos pos) {
        int[] switchMap = BlockPlanks.WoodType.getSwitchMap();
        TileEntity tileEntity = world.getTileEntity(pos);
        if(switchMap == null && !(tileEntity instanceof Door)) {
            return null;
        }

        DataHolder container = (Door)tileEntity;
        if(this.isBlocked(world, pos)) {
            return null;
        }

        for(Direction direction : Direction.Plane.HORIZONTAL) {
            BlockPos neighborPos = pos.offset(direction);
            Block3 neighborBlock = world.getBlockState(neighborPos).getBlock();
            if(neighborBlock == this) {
                // A blocked partner blocks the whole pair, not just its own half.
                if(this.isBlocked(world, neighborPos)) {
                    return null;
                }

                TileEntity neighborTile = world.getTileEntity(neighborPos);
                if(neighborTile instanceof Door) {
                    // west and north neighbours come first in the combined inventory
                    if(direction != Direction.WEST && (switchMap != null || direction != Direction.NORTH)) {
                        // Here this block's inventory is first and the neighbour's is second.
                        container = new LargeChestInventory(decodeString(-17445, -24163), container, (Door)neighborTile);
                        if(switchMap == null) {
                            // On the null path continue skips the second wrap below, so each
                            // neighbour wraps exactly once.
                            continue;
                        }
                    }

                    // This is the reverse order, with the neighbour's inventory first.
                    container = new LargeChestInventory(decodeString(-17446, 16088), (Door)neighborTile, container);
                }
            }

            // On the non-null path only the first direction is examined.
            if(switchMap != null) {
                break;
            }
        }

        return container;
    }

    @Override
    public TileEntity createNewTileEntity(World world, int meta) {
        // Every placed block gets its own new Door tile entity; pairing only combines them when
        // they are accessed.
        return new Door();
    }

    @Override
    public boolean canProvidePower() {
        int[] switchMap = BlockPlanks.WoodType.getSwitchMap();
        int value = this.mode;
        // On the null path only mode 1 emits power: mode 0 gives 0 and false, mode 1 gives true,
        // and mode 3 gives 0 and false. On the non-null path the low bit of mode decides, so mode
        // 3 would give true.
        if(switchMap == null) {
            value = value == 1 ? 1 : 0;
        }

        return (value & 1) != 0;
    }

    @Override
    public int getWeakPower(World access, BlockPos pos, BlockState state, Direction side) {
        int[] switchMap = BlockPlanks.WoodType.getSwitchMap();
        boolean providesPower = this.canProvidePower();
        // Blocks that cannot provide power always output 0 on the null path.
        if(switchMap == null && !providesPower) {
            return 0;
        }

        int power = 0;
        TileEntity tileEntity = access.getTileEntity(pos);
        boolean isChest = tileEntity instanceof Door;
        if(switchMap != null) {
            // On the non-null path the output is 1 for a Door tile entity and 0 otherwise.
            return isChest ? 1 : 0;
        }

        if(isChest) {
            power = ((Door)tileEntity).numPlayersUsing;
        }

        // The number of players using the block becomes the signal, capped to 0..15. For example,
        // 20 viewers give 15 and 0 viewers give 0.
        return MathUtil.clamp(power, 0, 15);
    }

    @Override
    public int getStrongPower(World access, BlockPos pos, BlockState state, Direction side) {
        try {
            // Strong power is emitted only on the UP side and then equals the weak power; every
            // other side gives 0.
            return side == Direction.UP ? this.getWeakPower(access, pos, state, side) : 0;
        } catch (WrappedException e) {
            throw wrapError(e);
        }
    }

    private boolean isBlocked(World world, BlockPos pos) {
        int[] switchMap = BlockPlanks.WoodType.getSwitchMap();
        // A normal cube directly above blocks the container by itself.
        boolean belowSolid = this.isBelowSolidBlock(world, pos);
        if(switchMap != null || belowSolid) {
            return belowSolid;
        }

        // Otherwise, on the null path, a sitting creature above can still block it.
        return this.isOcelotSittingOnChest(world, pos);
    }

    private boolean isBelowSolidBlock(World world, BlockPos pos) {
        return world.getBlockState(pos.up()).getBlock().isNormalCube();
    }

    private boolean isOcelotSittingOnChest(World world, BlockPos pos) {
        int[] switchMap = BlockPlanks.WoodType.getSwitchMap();
        // The search box is the single block space directly above pos, from y+1 to y+2.
        Iterator iterator = world.getEntitiesOfClass(SkittishCreature.class, new BoundingBox(pos.getX(), pos.getY() + 1, pos.getZ(), pos.getX() + 1, pos.getY() + 2, pos.getZ() + 1))
                .iterator();

        while(iterator.hasNext()) {
            SkittishCreature ocelot = (SkittishCreature)iterator.next();
            boolean sitting = ocelot.isSitting();
            // On the null path the first sitting creature returns true. On the non-null path the
            // first creature's sitting flag is returned, whatever its value.
            if(switchMap != null || sitting) {
                return sitting;
            }
        }

        return false;
    }

    @Override
    public boolean hasComparatorInputOverride() {
        return true;
    }

    @Override
    public int getComparatorInputOverride(World world, BlockPos pos) {
        // Comparator strength is taken from the same combined, possibly null, container that a
        // player would open.
        return ContainerHelper.calcRedstoneFromInventory(this.getLockableContainer(world, pos));
    }

    @Override
    public BlockState getStateFromMeta(int meta) {
        int[] switchMap = BlockPlanks.WoodType.getSwitchMap();
        Direction facing = Direction.byIndex(meta);
        // Vertical indices are replaced by NORTH on the null path, so the facing stays horizontal.
        if(switchMap == null && facing.getAxis() == Direction.Axis.Y) {
            facing = Direction.NORTH;
        }

        return this.getDefaultState().withProperty(facingProperty, facing);
    }

    @Override
    public int getMetaFromState(BlockState state) {
        // The direction index is stored as metadata, and getStateFromMeta reads it back through
        // Direction.byIndex.
        return state.getValue(facingProperty).getIndex();
    }

    @Override
    protected BlockStateContainer createBlockState() {
        return new BlockStateContainer(this, facingProperty);
    }

    private static WrappedException wrapError(WrappedException e) {
        // Returns its argument unchanged, so the callers' catch blocks rethrow the original
        // exception.
        return e;
    }

    // Decrypts the string with the given id on first use and caches it.
    private static String decodeString(int id, int seed) {
        // The id is XORed with a fixed mask and kept to its low 16 bits to form the table index.
        // The ids used here must land inside the 3-slot tables, or the array access throws.
        int index = (id ^ 0xffffbbdb) & 0xffff;
        // A missing raw entry yields an empty string, and nothing is cached for it.
        if(encodedStrings[index] == null) return "";
        if(decodedStrings[index] == null) {
            char[] chars = encodedStrings[index].toCharArray();
            int key;
            // The low byte of the first raw char selects the base key from this table of 256
            // entries, with the default covering 255. The first char is itself decoded afterwards
            // as position 0.
            switch(chars[0] & 0xff) {
                case 0: key = 135; break;
                case 1: key = 166; break;
                case 2: key = 123; break;
                case 3: key = 157; break;
                case 4: key = 229; break;
                case 5: key = 197; break;
                case 6: key = 97; break;
                case 7: key = 50; break;
                case 8: key = 47; break;
                case 9: key = 235; break;
                case 10: key = 84; break;
                case 11: key = 219; break;
                case 12: key = 164; break;
                case 13: key = 48; break;
                case 14: key = 10; break;
                case 15: key = 74; break;
                case 16: key = 44; break;
                case 17: key = 96; break;
                case 18: key = 8; break;
                case 19: key = 55; break;
                case 20: key = 92; break;
                case 21: key = 131; break;
                case 22: key = 253; break;
                case 23: key = 125; break;
                case 24: key = 243; break;
                case 25: key = 178; break;
                case 26: key = 59; break;
                case 27: key = 77; break;
                case 28: key = 79; break;
                case 29: key = 212; break;
                case 30: key = 176; break;
                case 31: key = 232; break;
                case 32: key = 12; break;
                case 33: key = 39; break;
                case 34: key = 227; break;
                case 35: key = 54; break;
                case 36: key = 174; break;
                case 37: key = 67; break;
                case 38: key = 183; break;
                case 39: key = 113; break;
                case 40: key = 95; break;
                case 41: key = 80; break;
                case 42: key = 208; break;
                case 43: key = 144; break;
                case 44: key = 38; break;
                case 45: key = 140; break;
                case 46: key = 230; break;
                case 47: key = 182; break;
                case 48: key = 66; break;
                case 49: key = 139; break;
                case 50: key = 17; break;
                case 51: key = 108; break;
                case 52: key = 106; break;
                case 53: key = 154; break;
                case 54: key = 31; break;
                case 55: key = 51; break;
                case 56: key = 126; break;
                case 57: key = 93; break;
                case 58: key = 233; break;
                case 59: key = 236; break;
                case 60: key = 204; break;
                case 61: key = 24; break;
                case 62: key = 88; break;
                case 63: key = 231; break;
                case 64: key = 109; break;
                case 65: key = 226; break;
                case 66: key = 29; break;
                case 67: key = 63; break;
                case 68: key = 100; break;
                case 69: key = 255; break;
                case 70: key = 210; break;
                case 71: key = 82; break;
                case 72: key = 213; break;
                case 73: key = 118; break;
                case 74: key = 215; break;
                case 75: key = 52; break;
                case 76: key = 242; break;
                case 77: key = 36; break;
                case 78: key = 75; break;
                case 79: key = 167; break;
                case 80: key = 68; break;
                case 81: key = 53; break;
                case 82: key = 200; break;
                case 83: key = 87; break;
                case 84: key = 99; break;
                case 85: key = 34; break;
                case 86: key = 103; break;
                case 87: key = 5; break;
                case 88: key = 136; break;
                case 89: key = 2; break;
                case 90: key = 150; break;
                case 91: key = 25; break;
                case 92: key = 234; break;
                case 93: key = 244; break;
                case 94: key = 237; break;
                case 95: key = 0; break;
                case 96: key = 220; break;
                case 97: key = 239; break;
                case 98: key = 65; break;
                case 99: key = 245; break;
                case 100: key = 152; break;
                case 101: key = 76; break;
                case 102: key = 16; break;
                case 103: key = 83; break;
                case 104: key = 45; break;
                case 105: key = 159; break;
                case 106: key = 124; break;
                case 107: key = 107; break;
                case 108: key = 119; break;
                case 109: key = 173; break;
                case 110: key = 195; break;
                case 111: key = 222; break;
                case 112: key = 132; break;
                case 113: key = 1; break;
                case 114: key = 217; break;
                case 115: key = 198; break;
                case 116: key = 177; break;
                case 117: key = 179; break;
                case 118: key = 193; break;
                case 119: key = 240; break;
                case 120: key = 13; break;
                case 121: key = 172; break;
                case 122: key = 190; break;
                case 123: key = 117; break;
                case 124: key = 169; break;
                case 125: key = 57; break;
                case 126: key = 128; break;
                case 127: key = 137; break;
                case 128: key = 130; break;
                case 129: key = 191; break;
                case 130: key = 11; break;
                case 131: key = 116; break;
                case 132: key = 134; break;
                case 133: key = 170; break;
                case 134: key = 138; break;
                case 135: key = 69; break;
                case 136: key = 22; break;
                case 137: key = 206; break;
                case 138: key = 42; break;
                case 139: key = 23; break;
                case 140: key = 202; break;
                case 141: key = 32; break;
                case 142: key = 30; break;
                case 143: key = 250; break;
                case 144: key = 6; break;
                case 145: key = 249; break;
                case 146: key = 20; break;
                case 147: key = 211; break;
                case 148: key = 33; break;
                case 149: key = 201; break;
                case 150: key = 3; break;
                case 151: key = 26; break;
                case 152: key = 241; break;
                case 153: key = 168; break;
                case 154: key = 142; break;
                case 155: key = 188; break;
                case 156: key = 228; break;
                case 157: key = 40; break;
                case 158: key = 105; break;
                case 159: key = 254; break;
                case 160: key = 37; break;
                case 161: key = 224; break;
                case 162: key = 156; break;
                case 163: key = 147; break;
                case 164: key = 129; break;
                case 165: key = 149; break;
                case 166: key = 98; break;
                case 167: key = 120; break;
                case 168: key = 133; break;
                case 169: key = 186; break;
                case 170: key = 247; break;
                case 171: key = 7; break;
                case 172: key = 89; break;
                case 173: key = 28; break;
                case 174: key = 199; break;
                case 175: key = 225; break;
                case 176: key = 153; break;
                case 177: key = 21; break;
                case 178: key = 91; break;
                case 179: key = 148; break;
                case 180: key = 184; break;
                case 181: key = 160; break;
                case 182: key = 158; break;
                case 183: key = 111; break;
                case 184: key = 110; break;
                case 185: key = 214; break;
                case 186: key = 209; break;
                case 187: key = 151; break;
                case 188: key = 207; break;
                case 189: key = 115; break;
                case 190: key = 78; break;
                case 191: key = 180; break;
                case 192: key = 85; break;
                case 193: key = 127; break;
                case 194: key = 112; break;
                case 195: key = 43; break;
                case 196: key = 41; break;
                case 197: key = 252; break;
                case 198: key = 56; break;
                case 199: key = 203; break;
                case 200: key = 58; break;
                case 201: key = 218; break;
                case 202: key = 60; break;
                case 203: key = 181; break;
                case 204: key = 94; break;
                case 205: key = 15; break;
                case 206: key = 64; break;
                case 207: key = 18; break;
                case 208: key = 81; break;
                case 209: key = 35; break;
                case 210: key = 189; break;
                case 211: key = 194; break;
                case 212: key = 90; break;
                case 213: key = 221; break;
                case 214: key = 143; break;
                case 215: key = 141; break;
                case 216: key = 122; break;
                case 217: key = 71; break;
                case 218: key = 145; break;
                case 219: key = 121; break;
                case 220: key = 73; break;
                case 221: key = 102; break;
                case 222: key = 161; break;
                case 223: key = 216; break;
                case 224: key = 104; break;
                case 225: key = 4; break;
                case 226: key = 101; break;
                case 227: key = 72; break;
                case 228: key = 19; break;
                case 229: key = 86; break;
                case 230: key = 248; break;
                case 231: key = 61; break;
                case 232: key = 165; break;
                case 233: key = 70; break;
                case 234: key = 163; break;
                case 235: key = 14; break;
                case 236: key = 205; break;
                case 237: key = 62; break;
                case 238: key = 251; break;
                case 239: key = 162; break;
                case 240: key = 46; break;
                case 241: key = 49; break;
                case 242: key = 223; break;
                case 243: key = 185; break;
                case 244: key = 155; break;
                case 245: key = 114; break;
                case 246: key = 196; break;
                case 247: key = 192; break;
                case 248: key = 27; break;
                case 249: key = 175; break;
                case 250: key = 246; break;
                case 251: key = 171; break;
                case 252: key = 238; break;
                case 253: key = 9; break;
                case 254: key = 146; break;
                default: key = 187; break;
            }

            // The even-position key is the seed's low byte minus the base key, wrapped into
            // 0..255. For example, a low byte of 10 with a key of 20 gives -10 + 256 = 246.
            int evenKey = (seed & 0xff) - key;
            if(evenKey < 0) {
                evenKey += 256;
            }

            // The odd-position key uses the seed's second byte in the same way.
            int oddKey = ((seed & 0xffff) >>> 8) - key;
            if(oddKey < 0) {
                oddKey += 256;
            }

            // Even and odd positions each keep their own running key. After a char is XORed, its
            // key is rotated right by 3 within a byte ((k >>> 3 | k << 5) & 0xff) and mixed with
            // the decoded char, so each output char depends on the earlier chars of the same
            // parity.
            for(int i = 0; i < chars.length; i++) {
                if(i % 2 == 0) {
                    chars[i] = (char)(chars[i] ^ evenKey);
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xff;
                } else {
                    chars[i] = (char)(chars[i] ^ oddKey);
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xff;
                }
            }

            // The decoded text is interned and cached, so later calls with the same id return it
            // without repeating the work.
            decodedStrings[index] = new String(chars).intern();
        }

        return decodedStrings[index];
    }

    // Unpacks the encrypted string table.
    static {
        // The table holds 3 entries, so packed data with more than 3 chunks would overflow it.
        String[] strings = new String[3];
        int count = 0;
        String packed = "";
        int packedLength = "".length();
        // The first chunk's length is given here; each later chunk is preceded by its own length
        // char.
        char chunkLength = '\u0015';
        int offset = -1;

        // Decoding runs only when there is packed data; otherwise the table stays as allocated.
        if (packedLength > 0)
        while(true) {
            // offset starts at -1, so this step lands on 0 for the first chunk and skips past the
            // length char before every later chunk.
            ++offset;
            char[] chars = packed.substring(offset, offset + chunkLength).toCharArray();
            int index = 0;

            do {
                int mask;
                switch(index % 7) {
                    case 0:
                        mask = 59;
                        break;
                    case 1:
                        mask = 42;
                        break;
                    case 2:
                        mask = 125;
                        break;
                    case 3:
                        mask = 124;
                        break;
                    case 4:
                        mask = 62;
                        break;
                    case 5:
                        mask = 46;
                        break;
                    default:
                        mask = 62;
                        break;
                }

                // Each char is XORed with 17 ^ mask, where the mask cycles through 7 positions and
                // restarts at the start of every chunk.
                chars[index] = (char)(chars[index] ^ (17 ^ mask));
                ++index;
            } while(index < chars.length);

            strings[count++] = new String(chars).intern();
            // offset moves to the char after the chunk; if it is still inside the data, that char
            // is the next chunk's length.
            if((offset += chunkLength) < packedLength) {
                chunkLength = packed.charAt(offset);
                continue;
            }

            break;
        }

        encodedStrings = strings;
        decodedStrings = new String[3];
        // facingProperty is built last because decodeString reads both encodedStrings and
        // decodedStrings, which must already be assigned.
        facingProperty = DirectionLookup.of(decodeString(-17447, -29461), Direction.Plane.HORIZONTAL);
    }
}
