/*
 * Makes a slippery translucent block that changes how non-sneaking entities land on and move
 * across it. Landing calls fall with a zero second argument, a downward push is reversed into a
 * bounce, and slow vertical contact cuts horizontal speed. Every entity hook first asks the
 * client's SlimeModule; while it is enabled the block's own handling is skipped, and
 * onEntityCollided also sets slipperiness to 0.6 instead of 0.8.
 */
package unnamed;

public class LiquidEntityBlock extends ConnectableBlock {
    public LiquidEntityBlock() {
        super(Material.WOOL, false, MapColor.MAP_COLOR_1);
        this.setCreativeTab(CreativeTabs.DECORATIONS);
        // This field belongs to the block, so the value onEntityCollided last set applies at every
        // position.
        this.slipperiness = 0.8f;
    }
    
    @Override
    public BlockRenderLayer getRenderLayer() {
        return BlockRenderLayer.TRANSLUCENT;
    }
    
    @Override
    public void onEntityInside(final World world, final BlockPos blockPos, Entity2 entity, final float n) {
        final SlimeModule module = GameClient.getInstance().getModuleManager().getModule(SlimeModule.class);
        if (module.isEnabled()) {
            return;
        }
        // Sneaking entities get the superclass handling unchanged.
        if (entity.isSneaking()) {
            super.onEntityInside(world, blockPos, entity, n);
        }
        else {
            entity.fall(n, 0.0f);
        }
    }
    
    @Override
    public void handleFluidPush(final World world, Entity2 entity) {
        final SlimeModule module = GameClient.getInstance().getModuleManager().getModule(SlimeModule.class);
        if (module.isEnabled()) {
            return;
        }
        if (entity.isSneaking()) {
            super.handleFluidPush(world, entity);
        }
        else if (entity.motionY < 0.0) {
            entity.motionY = -entity.motionY;
        }
    }
    
    @Override
    public void onEntityCollided(final World world, final BlockPos blockPos, final Entity2 entity) {
        final SlimeModule module = GameClient.getInstance().getModuleManager().getModule(SlimeModule.class);
        if (module.isEnabled()) {
            this.slipperiness = 0.6f;
            return;
        }
        else {
            this.slipperiness = 0.8f;
            if (Math.abs(entity.motionY) < 0.1 && !entity.isSneaking()) {
                // The factor grows with vertical speed: at motionY 0 it is 0.4, at 0.05 it is
                // 0.41, so a level walker keeps under half its horizontal speed per collision.
                final double n = 0.4 + Math.abs(entity.motionY) * 0.2;
                final Entity2 sneaking = entity;
                sneaking.motionX *= n;
                final Entity2 sneaking2 = entity;
                sneaking2.motionZ *= n;
            }
        }
        // Reached only when the module is disabled.
        super.onEntityCollided(world, blockPos, entity);
    }
}
