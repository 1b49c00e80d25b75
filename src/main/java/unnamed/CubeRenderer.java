package unnamed;

public class CubeRenderer
{
    private static final float[] CUBE_VERTICES =
    {
        0.0F, 0.0F, 0.0F,
        0.0F, 0.0F, 1.0F,
        0.0F, 1.0F, 1.0F,
        1.0F, 1.0F, 1.0F,
        1.0F, 1.0F, 0.0F,
        1.0F, 0.0F, 0.0F,
        1.0F, 0.0F, 1.0F,
        0.0F, 1.0F, 0.0F
    };
    private static final int[] EMPTY_INDICES = new int[0];
    private static final ModelData cubeModel = new ModelData(CUBE_VERTICES, EMPTY_INDICES);

    /**
     * Render a simple cube at the given position. The dimensions of the cube are relative to the given position. (e.g. the cube starts
     * at (0, 0, 0) and ends at (1, 1, 1)). The given position is in world coordinates; the current render position is subtracted
     * from it before rendering.
     * @param x the x offset of the cube to render
     * @param y the y offset of the cube to render
     * @param z the z offset of the cube to render
     */
    public static void renderCubeAt(double x, double y, double z)
    {
        RenderUtils.beginOverlay();
        // Move everything as we use world coordinates
        GlStateManager.translate(-EntityRenderDispatcher.renderPosX + x, -EntityRenderDispatcher.renderPosY + y, -EntityRenderDispatcher.renderPosZ + z);
        cubeModel.update();
        RenderUtils.endOverlay();
    }
}
