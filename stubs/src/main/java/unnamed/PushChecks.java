// Stand-in for the game engine's piston base block: its extended state and the rule of which blocks a piston may push.
package unnamed;

public class PushChecks extends Block3 {
    public static final BooleanProperty EXTENDED = BooleanProperty.create("extended");
    public static final DirectionLookup FACING = DirectionLookup.of("facing");

    private final boolean sticky;

    public PushChecks(boolean sticky) {
        super(Material.STONE);
        this.sticky = sticky;
        this.setDefaultState(this.blockState.getBaseState().withProperty(EXTENDED, false));
    }

    @Override
    protected BlockStateContainer createBlockState() {
        return new BlockStateContainer(this, EXTENDED, FACING);
    }

    /** Power given to the piston pushes it out, and its loss pulls the head back in. */
    @Override
    public void neighborChanged(World world, BlockPos pos, BlockState state, Block3 neighbor) {
        if (world.isRemote) {
            return;
        }
        boolean powered = world.isBlockPowered(pos);
        Direction facing = state.getValue(FACING);
        if (powered && !state.getValue(EXTENDED)) {
            if (this.doMove(world, pos, facing)) {
                world.setBlockState(pos, state.withProperty(EXTENDED, true), 2);
                world.setBlockState(pos.offset(facing), Blocks.PISTON_HEAD.getDefaultState().withProperty(PistonExtensionBlock.FACING, facing)
                        .withProperty(PistonExtensionBlock.TYPE, this.sticky ? PistonExtensionBlock.PistonType.STICKY : PistonExtensionBlock.PistonType.DEFAULT), 3);
            }
        } else if (!powered && state.getValue(EXTENDED)) {
            world.setBlockState(pos, state.withProperty(EXTENDED, false), 2);
            world.setBlockToAir(pos.offset(facing));
        }
    }

    /**
     * Pushes the blocks in front one step: each leaves a moving block one step on, whose block entity carries the
     * block until its move ends; blocks that break when pushed are dropped. Answers whether the push could be made.
     */
    private boolean doMove(World world, BlockPos pos, Direction facing) {
        BlockPushResolver resolver = new BlockPushResolver(world, pos, facing, true);
        if (!resolver.resolve()) {
            return false;
        }
        java.util.List<BlockState> states = new java.util.ArrayList<>();
        for (BlockPos moved : resolver.getToMove()) {
            states.add(world.getBlockState(moved));
        }
        for (BlockPos broken : resolver.getToDestroy()) {
            BlockState brokenState = world.getBlockState(broken);
            brokenState.getBlock().dropBlockAsItem(world, broken, brokenState, 0);
            world.setBlockToAir(broken);
        }
        for (BlockPos moved : resolver.getToMove()) {
            world.setBlockToAir(moved);
        }
        for (int i = 0; i < states.size(); i++) {
            BlockPos target = resolver.getToMove().get(i).offset(facing);
            world.setBlockState(target, Blocks.landingBlock.getDefaultState().withProperty(MovingPistonBlock.FACING, facing), 3);
            TileEntity moving = MovingPistonBlock.createMovingPiston(states.get(i), facing, true, false);
            moving.setPos(target);
            world.getChunk(target).addTileEntity(moving);
        }
        return true;
    }

    /**
     * Whether a piston pushing in the direction may move the block at pos: not outside the world's height, not
     * obsidian or unbreakable blocks, not blocks that refuse to move (mobility 2) or that carry a tile entity,
     * and blocks that break when pushed (mobility 1) only where breaking is allowed.
     */
    public static boolean canPush(Block3 block, World world, BlockPos pos, Direction direction, boolean allowDestroy) {
        if (pos.getY() < 0 || pos.getY() > 255) {
            return false;
        }
        if (block == Blocks.OBSIDIAN || block.getBlockHardness(world, pos) == -1.0F) {
            return false;
        }
        if (block instanceof PushChecks && world.getBlockState(pos).getValue(EXTENDED)) {
            return false;
        }
        if (block.getMobilityFlag() == 2) {
            return false;
        }
        if (block.getMobilityFlag() == 1) {
            return allowDestroy;
        }
        return !block.hasTileEntity();
    }
}
