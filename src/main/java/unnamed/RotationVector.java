package unnamed;

/**
 * A point that eases towards a target: each move closes part of the distance, the more the longer since the
 * last move and the higher the speed. The client's notifications slide and its lists scroll with it.
 */
public class RotationVector {
    private double x;
    private double y;
    private final float speed;
    private long lastMove = System.currentTimeMillis();

    public RotationVector(double x, double y, float speed) {
        this.x = x;
        this.y = y;
        this.speed = speed;
    }

    /** Moves part of the way towards (targetX, targetY): at speed 1 a tenth of a second closes the whole distance. */
    public void moveTo(double targetX, double targetY) {
        long now = System.currentTimeMillis();
        double step = Math.min(1.0D, (now - this.lastMove) / 100.0D * this.speed);
        this.lastMove = now;
        this.x += (targetX - this.x) * step;
        this.y += (targetY - this.y) * step;
    }

    public double getX() {
        return this.x;
    }

    public double getY() {
        return this.y;
    }

    public void setY(double y) {
        this.y = y;
    }
}
