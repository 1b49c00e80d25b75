// Stand-in for the game engine's three-float rotation value (pitch, yaw, roll) kept in an entity's synced data.
package unnamed;

public class Vector3f2 {
    private final float x;
    private final float y;
    private final float z;

    public Vector3f2(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public float getX() {
        return this.x;
    }

    public float getY() {
        return this.y;
    }

    public float getZ() {
        return this.z;
    }
}
