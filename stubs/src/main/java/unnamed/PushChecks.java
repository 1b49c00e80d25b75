// Stand-in for the game engine's piston base block: its extended state and the rule of which blocks a piston may push.
package unnamed;

public class PushChecks extends Block3 {
    public static final BooleanProperty EXTENDED = BooleanProperty.create("extended");

    private final boolean sticky;

    public PushChecks(boolean sticky) {
        super(Material.STONE);
        this.sticky = sticky;
        this.setDefaultState(this.blockState.getBaseState().withProperty(EXTENDED, false));
    }

    @Override
    protected BlockStateContainer createBlockState() {
        return new BlockStateContainer(this, EXTENDED);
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
