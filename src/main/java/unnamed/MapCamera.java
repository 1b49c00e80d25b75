/*
 * A square region centred on a movable point, whose side length is either fixed or animating
 * linearly between a start and an end size over a time window, with each edge clamped to plus or
 * minus limit. Edge getters compute the current bounds on demand from the centre and the
 * interpolated size, and the containment and distance methods build on those getters. Setters and
 * size changes notify registered listeners through a snapshot copy of the listener list.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.List;

public class MapCamera {

    /**
     * Iterated only through the copy from getListeners, so a listener may register another
     * listener during a callback without disturbing the loop.
     */
    private final List<CameraListener> listeners = Lists.newArrayList();
    private double centerX = 0;
    private double centerY = 0;
    /**
     * With equal start and end sizes the square is stationary; the default side of 60000000 around
     * centre 0 gives edges at 30000000, which the limit clamps to 29999984.
     */
    private double startValue = 60000000;
    private double endValue = 60000000;
    private long endTime;
    private long startTime;
    private int limit = 29999984;
    private double scale = 0.2;
    private double speed = 5;
    private int steps = 15;
    private int precision = 5;
    private static Entity2[] entities;

    public MapCamera() {
        if (getEntities() != null) {
            int counter = Entity2.getCounter();
            counter++;
            Entity2.setCounter(counter);
        }
    }

    public boolean contains(BlockPos location) {
        // A block position counts as covering the unit cell from x to x + 1, so it is inside if
        // that cell overlaps the square at all; getTop bounds X and getRight bounds Z here.
        return location.getX() + 1 > getLeft() && location.getX() < getTop() && location.getZ() + 1 > getBottom() && location.getZ() < getRight();
    }

    public boolean contains(GridCoord chunk) {
        return chunk.getMaxX() > getLeft() && chunk.getX() < getTop() && chunk.getMaxY() > getBottom() && chunk.getY() < getRight();
    }

    public boolean contains(BoundingBox box) {
        return box.maxX > getLeft() && box.minX < getTop() && box.maxZ > getBottom() && box.minZ < getRight();
    }

    public double distanceToEdge(Entity2 self) {
        return distanceToEdge(self.posX, self.posZ);
    }

    public double distanceToEdge(double x, double z) {
        // Each term is positive inside the square and negative past that edge, so the minimum is
        // negative whenever the point is outside on any side.
        double S = z - getBottom();
        double N = getRight() - z;
        double W = x - getLeft();
        double E = getTop() - x;

        double min = Math.min(Math.min(Math.min(W, E), S), N);
        if (Entity2.getCounter() == 0)
            setEntities(new Entity2[5]);
        return min;
    }

    public ZoomDirection getZoomDirection() {
        if (endValue < startValue)
            return ZoomDirection.SHRINKING;
        if (endValue > startValue)
            return ZoomDirection.GROWING;

        return ZoomDirection.STATIONARY;
    }

    public double getLeft() {
        // For centre 0 and side 100 this gives -50; a value below -limit is clamped to -limit.
        double r = getCenterX() - getCurrentValue() / 2;
        return  r < -limit ? -limit : r;
    }

    public double getBottom() {
        double r = getCenterY() - getCurrentValue() / 2;
        return  r < -limit ? -limit : r;
    }

    public double getTop() {
        double r = getCenterX() + getCurrentValue() / 2;
        return  r > limit ? limit : r;
    }

    public double getRight() {
        double r = getCenterY() + getCurrentValue() / 2;
        return  r > limit ? limit : r;
    }

    public double getCenterX() {
        return centerX;
    }

    public double getCenterY() {
        return centerY;
    }

    public void setCenter(double centerX, double centerY) {
        this.centerX = centerX;
        this.centerY = centerY;

        for (CameraListener listener : getListeners())
            listener.onCenterChanged(this, centerX, centerY);
    }

    public double getCurrentValue() {
        if (getZoomDirection() == ZoomDirection.STATIONARY)
            return startValue;

        // For example, an animation from 100 to 50 over 1000 ms, read 250 ms in, gives progress
        // 0.25 and a size of 100 + (-50 × 0.25) = 87.5.
        float progress = (float) ((System.currentTimeMillis() - startTime)) / (endTime - startTime);

        if (progress < 1) {
            return startValue + ((endValue - startValue) * progress);
        } else {
            // Once the window has passed, jumpTo sets startValue to endValue, so the return below
            // yields the end size and listeners receive onSizeChanged from within this getter.
            jumpTo(endValue); // animation finished, settle on the end value
        }

        return startValue;
    }

    public long getRemainingTime() {
        // getZoomDirection compares only the stored sizes, so after endTime passes this is
        // negative until getCurrentValue or jumpTo settles the animation.
        return getZoomDirection() == ZoomDirection.STATIONARY ? 0 : endTime - System.currentTimeMillis();
    }

    public double getEndValue() {
        return endValue;
    }

    public void jumpTo(double value) {
        // Equal start and end times make getVelocity return 0 and getZoomDirection report
        // STATIONARY.
        startValue = endValue = value;
        startTime = endTime = System.currentTimeMillis();

        for (CameraListener listener : getListeners())
            listener.onSizeChanged(this, value);
    }

    public void animateTo(double startValue, double endValue, long duration) {
        this.startValue = startValue;
        this.endValue = endValue;
        // A duration of 0 leaves endTime equal to startTime; getCurrentValue then divides by zero,
        // and the float result is infinite or NaN rather than an exception.
        startTime = System.currentTimeMillis();
        endTime = startTime + duration;

        for (CameraListener listener : getListeners())
            listener.onTransitionStarted(this, startValue, endValue, duration);
    }

    protected List<CameraListener> getListeners() {
        // Each call returns a new list, so changes to it do not reach the registered listeners.
        return Lists.newArrayList(listeners);
    }

    public void addListener(CameraListener listener) {
        listeners.add(listener);
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public int getLimit() {
        return limit;
    }

    public double getSpeed() {
        return speed;
    }

    public void setSpeed(double speed) {
        this.speed = speed;
        for(CameraListener listener : getListeners())
            listener.onDamageAmountChanged(this, speed);
    }

    public double getScale() {
        return scale;
    }

    public void setScale(double scale) {
        this.scale = scale;
        for(CameraListener listener : getListeners())
            listener.onDamageBufferChanged(this, scale);
    }

    public double getVelocity() {
        // Absolute size change per millisecond, for example 100 to 50 over 1000 ms gives 0.05,
        // regardless of direction.
        return endTime == startTime ? 0 : Math.abs(startValue - endValue) / (endTime - startTime);
    }

    public int getSteps() {
        return steps;
    }

    public void setSteps(int steps) {
        this.steps = steps;
        for (CameraListener listener : getListeners())
            listener.onWarningTimeChanged(this, steps);
    }

    public int getPrecision() {
        return precision;
    }

    public void setPrecision(int precision) {
        this.precision = precision;
        for(CameraListener listener : getListeners())
            listener.onWarningDistanceChanged(this, precision);
    }

    public static void setEntities(Entity2[] entities) {
        MapCamera.entities = entities;
    }

    public static Entity2[] getEntities() {
        return entities;
    }

    static {
        if (getEntities() != null)
            setEntities(new Entity2[2]);
    }
}
