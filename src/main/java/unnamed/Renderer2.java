/*
 * Declares rendering callbacks for block-position layers, rectangles, text, labels, polygons and
 * textures, plus a static helper that looks up a module by class through the module manager.
 */
package unnamed;

public interface Renderer2{
    /** Whether a module of this class is registered and switched on. */
    @SuppressWarnings("unchecked")
    static boolean isEnabled(Class<?> type) {
        // The null check makes a module that cannot be found read as disabled instead of throwing.
        Module module = ModuleManager.getInstance().getModule((Class<? extends Module>) type);
        return module != null && module.isEnabled();
    }

    public void showLayer(BlockPos pos);

    public void hideLayer(BlockPos pos);

    public void fillRect(int paramAbsolutePosition, int paramAbsolutePosition1, int paramAbsolutePosition2,
                         int paramOpacity, int paramHexCode, int paramInt2);

    public void drawText(String toDraw, double x, double y, double z, float rotX, float rotY);

    public void drawLabel(EntityPlayer paramLabelResolver, String toDraw, double x, double y, double z, float rotX, float rotY);

    /**
     * The trailing ints are varargs, so callers may pass none, several, or an int array.
     */
    public void drawPolygon(int paramInt, boolean paramStreamer, double filled, double paramDouble1, double originX, double originY, double originZ, double paramDouble5, int... paramDouble7);

    public void bindTexture(Entity2 paramId);

    public void unbindTexture(Entity2 paramInt);

    public void putLayer(String paramString, BlockPos paramRect);

    public void insertLayer(int paramInt, BlockPos paramString, int paramAbsolutePosition);

    public void moveLayer(EntityPlayer paramInt1, int paramPolygon, BlockPos paramString, int paramInt2);

    public void removeLayerAt(int paramInt1, BlockPos paramString, int paramInt2);
}
