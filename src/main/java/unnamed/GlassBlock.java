/*
 * Defines a non-opaque, cutout-rendered block whose tile entity is a GlassTileEntity that also
 * serves as an inventory. Right-clicking on the server opens that inventory and records a stat,
 * and placing the block from a named stack copies the name onto the tile entity. Neighbor changes
 * and the static breakGlassBelow path end the same way: they refresh the GlassTileEntity, then
 * queue block event 1 with parameter 0 at its position. breakGlassBelow scans the column on the
 * HttpHelper executor and passes each match back to the server world's scheduled tasks.
 */
package unnamed;

public class GlassBlock extends AbstractConnectingBlock {

    public GlassBlock() {
        super(Material.BRICK, MapColor.MAP_COLOR_0);
        setHardness(3f);
        setSoundType(SoundType.GLASS);
    }

    @Override
    public TileEntity createTileEntity(World world, int metadata) {
        return new GlassTileEntity();
    }

    @Override
    public boolean onBlockActivated(World world, BlockPos pos, BlockState state, EntityPlayer player, Direction side, float hitX, float hitY, float hitZ) {
        // On the client the click counts as handled without opening anything, so the inventory is
        // only shown from the server side.
        if (world.isRemote) {
            return true;
        }
        TileEntity tileEntity = world.getTileEntity(pos);

        // Any other tile entity here is ignored, but true is still returned, so the click is
        // consumed.
        if (tileEntity instanceof GlassTileEntity) {
            player.displayInventory((Inventory) ((GlassTileEntity) tileEntity));
            player.addStat(Scoreboard.GLASS_INTERACTION);
        }
        return true;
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
        return 3;
    }

    @Override
    public void onBlockPlacedBy(World world, BlockPos pos, BlockState state, LivingEntity placer, ItemStack stack) {
        super.onBlockPlacedBy(world, pos, state, placer, stack);

        // An unnamed stack leaves the tile entity's name untouched, and the super call runs first
        // either way.
        if (stack.hasDisplayName()) {
            TileEntity tileEntity = world.getTileEntity(pos);

            if (tileEntity instanceof GlassTileEntity) {
                ((GlassTileEntity) tileEntity).setCustomName(stack.getDisplayName());
            }
        }
    }

    @Override
    public void neighborChanged(World world, BlockPos pos, BlockState state, Block3 neighborBlock) {
        TileEntity te = world.getTileEntity(pos);
        if (!(te instanceof GlassTileEntity))
            return;
        ((GlassTileEntity) te).refresh();
        // This uses the same event id and parameter that breakGlassBelow queues, so both paths
        // give the tile entity the same notification after its refresh.
        world.addBlockEvent(pos, this, 1, 0);
    }

    @Override
    public BlockRenderLayer getRenderLayer() {
        return BlockRenderLayer.CUTOUT;
    }

    /**
     * Scans downwards from below the given position in the background and refreshes
     * every glass block found there on the world's own thread.
     */
    public static void breakGlassBelow(final World worldIn, final BlockPos glassPos) {
        HttpHelper.executor.submit(new Runnable() {
            @Override
            public void run() {
                Chunk chunk = worldIn.getChunk(glassPos);

                // Walks the column from one below the start down to y 0 inclusive, so a start at y
                // 64 checks 63, 62, and so on down to 0.
                for (int i = glassPos.getY() - 1; i >= 0; i--) {
                    final BlockPos blockpos = new BlockPos(glassPos.getX(), i, glassPos.getZ());

                    // The first position without sky access ends the whole scan, so glass under
                    // any sky-blocking block is never reached.
                    if (!chunk.canSeeSky(blockpos)) {
                        return;
                    }

                    BlockState iblockstate = worldIn.getBlockState(blockpos);

                    if (iblockstate.getBlock() == Blocks.GLASS) {
                        ((ServerWorld) worldIn).addScheduledTask(new Runnable() {
                            @Override
                            public void run() {
                                // The tile entity is looked up again when the task runs on the
                                // world thread, because the block may have changed since the scan
                                // saw it.
                                TileEntity te = worldIn.getTileEntity(blockpos);

                                if (!(te instanceof GlassTileEntity))
                                    return;

                                ((GlassTileEntity) te).refresh();
                                worldIn.addBlockEvent(blockpos, Blocks.GLASS, 1, 0);
                            }
                        });
                    }
                }
            }
        });
    }
}
