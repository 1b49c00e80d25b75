/*
 * Precomputes, for each of the sixteen quarter-turn combinations, a rotation matrix, the direction
 * each face points once turned, and where each of a face's four vertices lands among the turned
 * face's vertices. The constructor fills all three tables once; mapDirection, mapUv and getOffset
 * only read them.
 */
package unnamed;

import org.lwjgl.util.vector.Matrix4f;
import org.lwjgl.util.vector.Vector3f;
import org.lwjgl.util.vector.Vector4f;

/** A block model's rotation in quarter turns: first about X, then about Y, around the block centre. */
public enum UvRotation implements UvTransform {
    X0_Y0(0, 0), X0_Y90(0, 90), X0_Y180(0, 180), X0_Y270(0, 270),
    X90_Y0(90, 0), X90_Y90(90, 90), X90_Y180(90, 180), X90_Y270(90, 270),
    X180_Y0(180, 0), X180_Y90(180, 90), X180_Y180(180, 180), X180_Y270(180, 270),
    X270_Y0(270, 0), X270_Y90(270, 90), X270_Y180(270, 180), X270_Y270(270, 270);

    private final Matrix4f matrix = new Matrix4f();
    private final Direction[] directions = new Direction[Direction.values().length];
    private final int[][] slots = new int[Direction.values().length][4];

    UvRotation(int x, int y) {
        Matrix4f.rotate((float) Math.toRadians(-y), new Vector3f(0.0F, 1.0F, 0.0F), this.matrix, this.matrix);
        // rotate multiplies on the right, so the matrix is the Y rotation times the X rotation and
        // a vector is turned about X first; with x = 0 and y = 90, the vector (1, 0, 0) becomes
        // (0, 0, 1).
        Matrix4f.rotate((float) Math.toRadians(-x), new Vector3f(1.0F, 0.0F, 0.0F), this.matrix, this.matrix);

        for (Direction facing : Direction.values()) {
            BlockPos v = facing.getVector();
            this.directions[facing.ordinal()] = nearest(this.turn(v.getX(), v.getY(), v.getZ()));
        }

        // A unit box's corner lands on a corner of the turned face: its slot is that corner's index.
        float[] box = new float[Direction.values().length];
        box[FaceTable.Bounds.MAX_X] = box[FaceTable.Bounds.MAX_Y] = box[FaceTable.Bounds.MAX_Z] = 1.0F;
        for (Direction facing : Direction.values()) {
            FaceTable to = FaceTable.forDirection(this.directions[facing.ordinal()]);
            for (int i = 0; i < 4; ++i) {
                FaceTable.Corner c = FaceTable.forDirection(facing).corner(i);
                // Subtracting 0.5 centres the corners on the origin, so turning about the block
                // centre needs no translation.
                Vector3f p = this.turn(box[c.x] - 0.5F, box[c.y] - 0.5F, box[c.z] - 0.5F);
                for (int j = 0; j < 4; ++j) {
                    FaceTable.Corner d = to.corner(j);
                    // The 1.0E-4 tolerance absorbs float error in the sines and cosines; a corner
                    // with no match keeps slot 0.
                    if (Math.abs(box[d.x] - 0.5F - p.x) < 1.0E-4F && Math.abs(box[d.y] - 0.5F - p.y) < 1.0E-4F && Math.abs(box[d.z] - 0.5F - p.z) < 1.0E-4F) {
                        this.slots[facing.ordinal()][i] = j;
                    }
                }
            }
        }
    }

    private Vector3f turn(float x, float y, float z) {
        // A w of 0 makes the transform ignore any translation part and treat the input as a
        // direction.
        Vector4f v = Matrix4f.transform(this.matrix, new Vector4f(x, y, z, 0.0F), null);
        return new Vector3f(v.x, v.y, v.z);
    }

    private static Direction nearest(Vector3f v) {
        Direction best = Direction.UP;
        float max = -Float.MAX_VALUE;
        for (Direction d : Direction.values()) {
            BlockPos n = d.getVector();
            float dot = v.x * n.getX() + v.y * n.getY() + v.z * n.getZ();
            // Strict comparison keeps the earliest direction in values order on a tie.
            if (dot > max) {
                max = dot;
                best = d;
            }
        }
        return best;
    }

    public Matrix4f getMatrix() {
        return this.matrix;
    }

    @Override
    public Matrix4f getOffset() {
        // Returns the constant's own matrix, the same one getMatrix gives, so callers must not
        // modify it.
        return this.matrix;
    }

    @Override
    public Direction mapDirection(Direction facing) {
        return this.directions[facing.ordinal()];
    }

    @Override
    public int mapUv(Direction facing, int vertexIndex) {
        return this.slots[facing.ordinal()][vertexIndex];
    }
}
