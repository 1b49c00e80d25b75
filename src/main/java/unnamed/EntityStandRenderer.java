/*
 * Draws a standing block on an iron golem while its hold tick is nonzero, tilted by the model
 * body's Y rotation and lit by the golem's packed brightness.
 */
package unnamed;

public class EntityStandRenderer implements EntityRenderer<IronGolemEntity>
{

    private final LivingRenderer<IronGolemEntity> renderManager;

    public EntityStandRenderer(LivingRenderer<IronGolemEntity> rm)
    {
        this.renderManager = rm;

    }

    @Override
    public void render(IronGolemEntity entityIn, float posX, float posY, float posZ, float rotYawOffset, float rotYaw, float rotPitch, float scale)
    {
        // Returning before pushMatrix keeps push and pop paired, and nothing is drawn at tick 0.
        if (entityIn.getHoldRoseTick() == 0) return;
        GameClient gc = GameClient.getInstance();
        ItemRenderModel itemRenderer = gc.getRenderItem();
        GlStateManager.pushMatrix();
        GlStateManager.enableRescaleNormal();
        // Converts the body's rotateAngleY from radians to degrees and adds 5 before tilting about
        // X; an angle of π/2 gives 95 degrees.
        GlStateManager.rotate(5.0F + 180.0F * ((StandModel) renderManager.getModel()).body.rotateAngleY / (float)Math.PI, 1.0F, 0.0F, 0.0F);
        GlStateManager.rotate(90.0F, 1.0F, 0.0F, 0.0F);
        GlStateManager.translate(-0.9375F, -0.625F, -0.9375F);
        GlStateManager.scale(0.5F, -0.5F, 0.5F);
        int i = entityIn.getBrightnessForRender(posZ);

        // Brightness packs two lightmap coordinates: 15728880 splits into j = 240 (value mod
        // 65536) and k1 = 240 (value / 65536).
        int j = i % 65536;
        int k1 = i / 65536;
        GlConstants.setLightmapCoords(GlConstants.LIGHTMAP, (float) j / 1.0F, (float) k1 / 1.0F);
        GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
        renderManager.bindTexture(TextureMapStitcher.atlasLocation);

        BlockState blockstate = Blocks.STANDING_BLOCK.getDefaultState();
        itemRenderer.renderBlock(blockstate, 1.0F);
        GlStateManager.popMatrix();
        GlStateManager.disableRescaleNormal();
    }

    @Override
    public boolean isAlwaysVisible()
    {
        return false;
    }
}
