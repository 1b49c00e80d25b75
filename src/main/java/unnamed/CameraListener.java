/*
 * Each method receives the border that changed first, then the new value or values of one of its
 * properties.
 */
package unnamed;

/** Told of each change to a world border (MapCamera). */
public interface CameraListener {
    void onSizeChanged(MapCamera border, double size);

    /**
     * Gets both the starting and the target size, plus a time value.
     */
    void onTransitionStarted(MapCamera border, double oldSize, double newSize, long time);

    void onCenterChanged(MapCamera border, double x, double z);

    void onWarningTimeChanged(MapCamera border, int time);

    void onWarningDistanceChanged(MapCamera border, int blocks);

    void onDamageAmountChanged(MapCamera border, double amount);

    void onDamageBufferChanged(MapCamera border, double buffer);
}
