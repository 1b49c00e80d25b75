/*
 * Defines a horizontally facing, non-full block backed by a PortalTileEntity. Its bounds are inset
 * one sixteenth on each horizontal side and stand 0.875 high. AXIS is set opposite the placer's
 * horizontal facing, both when the state is chosen and again after placement, and it round-trips
 * through metadata as the direction's index. Activation hands the tile entity to the player's
 * Sleeper and opens it, but only on the server and only when the block above is not a normal cube.
 * Breaking drops eight PORTAL_DROP items, and each display tick emits three portal particles near
 * the block.
 */
package unnamed;

import java.util.Random;

public class PortalBlock extends AbstractConnectingBlock {

    /**
     * Only horizontal directions are allowed, which is why getStateFromMeta must never pass a
     * vertical one.
     */
    public static final DirectionLookup AXIS = DirectionLookup.of("", Direction.Plane.HORIZONTAL);

    protected PortalBlock() {
        super(Material.GRASS);
        this.setDefaultState(this.blockState.getBaseState().withProperty(AXIS, Direction.NORTH));
        this.setSoundType(SoundType.PORTAL);
        setBounds(0.0625F, 0F, 0.0625F, 0.9375F, 0.875F, 0.9375F);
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
    public int getRenderBlockPass() {
        return 2;
    }

    @Override
    public Item getItemDropped(BlockState state, Random rand, int fortune) {
        return Item.getItemFromBlock(Blocks.PORTAL_DROP);
    }

    @Override
    public int quantityDropped(Random random) {
        return 8;
    }

    @Override
    protected boolean isTransparent() {
        return true;
    }

    @Override
    public BlockState getStateForPlacement(World world, BlockPos pos, Direction facing, float hitX, float hitY, float hitZ, int meta, LivingEntity placer) {
        // The block faces the placer, so a player looking north gets a block whose AXIS is SOUTH.
        return getDefaultState().withProperty(AXIS, placer.getHorizontalFacing().getOpposite());
    }

    @Override
    public void onBlockPlacedBy(World world, BlockPos pos, BlockState state, LivingEntity placer, ItemStack stack) {
        // Writes the placed state again with the same facing rule, and does not call the super
        // implementation.
        world.setBlockState(pos, state.withProperty(AXIS, placer.getHorizontalFacing().getOpposite()), 2);
    }

    @Override
    public boolean onBlockActivated(World world, BlockPos pos, BlockState state, EntityPlayer player, Direction facing, float hitX, float hitY, float hitZ) {
        Sleeper capability = player.getSleeper();
        TileEntity tileEntity = world.getTileEntity(pos);

        // With no Sleeper or a different tile entity nothing happens, yet true is still returned.
        if (capability != null && tileEntity instanceof PortalTileEntity) {
            // only opens on the server and when the block above is not a normal cube
            if (!world.getBlockState(pos.up()).getBlock().isNormalCube() && !world.isRemote) {
                capability.setPortal((PortalTileEntity) tileEntity);
                player.openSleeper(capability);
                player.addStat(Scoreboard.PORTAL_INTERACTION);
            }
        }
        return true;
    }

    @Override
    public TileEntity createTileEntity(World world, int metadata) {
        return new PortalTileEntity();
    }

    @Override
    public void randomDisplayTick(World world, BlockPos pos, BlockState stateIn, Random randomIn) {
        for (int i = 0; i < 3; ++i) {
            // nextInt(2) is 0 or 1, so q and j are each -1 or +1, which picks one of four quarter
            // offsets around the block centre.
            int q = randomIn.nextInt(2) * 2 - 1;
            int j = randomIn.nextInt(2) * 2 - 1;
            // For example, q = -1 puts x at 0.25 into the block and q = +1 puts it at 0.75, and
            // the x speed below shares q's sign, so particles drift outward on that side.
            double d0 = (pos.getX() + 0.5D + 0.25D * (double) q);
            double d1 = (pos.getY() + randomIn.nextFloat());
            double d2 = (pos.getZ() + 0.5D + 0.25D * (double) j);
            double d3 = randomIn.nextFloat() * q;
            // Vertical speed lies in the range from -0.0625 up to, but not including, 0.0625.
            double d4 = (randomIn.nextFloat() - 0.5D) * 0.125D;
            double d5 = randomIn.nextFloat() * j;
            world.spawnParticle(ParticleType.PORTAL, d0, d1, d2, d3, d4, d5, new int[0]);
        }
    }

    @Override
    public BlockState getStateFromMeta(int meta) {

        Direction enumfacing = Direction.byIndex(meta);

        // A vertical index decoded from metadata falls back to NORTH, which keeps the state within
        // AXIS's horizontal values.
        if (enumfacing.getAxis() == Direction.Axis.Y) {
            enumfacing = Direction.NORTH;
        }

        return getDefaultState().withProperty(AXIS, enumfacing);
    }

    @Override
    public int getMetaFromState(BlockState state) {
        // Only the facing index is stored, and getStateFromMeta decodes it back for any horizontal
        // value.
        return state.getValue(AXIS).getIndex();
    }

    @Override
    protected BlockStateContainer createBlockState() {
        return new BlockStateContainer(this, AXIS);
    }


}
