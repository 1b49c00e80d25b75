// Stand-in for the game engine's three-component vector.
package unnamed;

public class Vec3 {
    public final double x;
    public final double y;
    public final double z;

    /**
     * Keeps each component as given, even -0.0, unlike the engine's vector, which turns -0.0 into
     * 0.0.
     */
    public Vec3(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public Vec3 addVector(double dx, double dy, double dz) {
        return new Vec3(x + dx, y + dy, z + dz);
    }

    public Vec3 add(Vec3 other) {
        return addVector(other.x, other.y, other.z);
    }

    public Vec3 subtract(Vec3 other) {
        return addVector(-other.x, -other.y, -other.z);
    }

    public Vec3 scale(double factor) {
        return new Vec3(x * factor, y * factor, z * factor);
    }

    public Vec3 normalize() {
        double length = Math.sqrt(x * x + y * y + z * z);
        return length < 1.0E-4D ? new Vec3(0.0D, 0.0D, 0.0D) : scale(1.0D / length);
    }

    public double squareDistanceTo(Vec3 other) {
        double dx = other.x - x;
        double dy = other.y - y;
        double dz = other.z - z;
        return dx * dx + dy * dy + dz * dz;
    }

    public double distanceTo(Vec3 other) {
        return Math.sqrt(squareDistanceTo(other));
    }
}
