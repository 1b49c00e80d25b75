/*
 * Bakes one face of a box-shaped model element into a packed vertex array: four vertices, each
 * stored at a stride of data.length / 4 ints and holding the raw float bits of x, y, z, a packed
 * colour int and the sprite U and V. bakeQuadModel drives the work: buildVertexData places each
 * corner taken from computeBounds, applies the element rotation (applyRotation) and the block
 * rotation (computeLighting), which also chooses the slot the vertex lands in. getFaceDirection
 * then derives the facing from the resulting geometry. Depending on flags, bakeVertices
 * re-projects UVs from positions and remapUvs realigns vertices with their bounding box, before an
 * optional ambient hook runs. The class keeps no per-instance state, so every method derives the
 * stride again from the array length.
 */
package unnamed;

import org.lwjgl.util.vector.Matrix4f;
import org.lwjgl.util.vector.Vector3f;
import org.lwjgl.util.vector.Vector4f;

public class FaceBaker {
    /**
     * Extra scale added along the two axes perpendicular to a rotation when the element is
     * rescaled: 1 / cos(22.5°) - 1 ≈ 0.0824 here and 1 / cos(45°) - 1 ≈ 0.4142 on the next line,
     * so a tilted face is stretched back to span the full block width.
     */
    private static final float rotationScale22 = 1.0F / (float) Math.cos(0.39269909262657166) - 1.0F;
    private static final float rotationScale45 = 1.0F / (float) Math.cos(0.7853981633974483) - 1.0F;

    /**
     * Overload for UvRotation callers; the cast only selects the UvTransform overload, and every
     * argument passes through in the same order.
     */
    public Sentinel bakeQuad(Vector3f from, Vector3f to, BlockFace f, AnimatedSprite s, Direction d, UvRotation rotation, FaceData rotationData, boolean calcShade, boolean ignoreTextureSize) {
        return bakeQuadModel(from, to, f, s, d, (UvTransform) rotation, rotationData, calcShade, ignoreTextureSize);
    }

    /**
     * The direction is read from the already rotated geometry, so the returned facing can differ
     * from d, and the UV passes below use that derived facing rather than the requested one.
     */
    public Sentinel bakeQuadModel(Vector3f from, Vector3f to, BlockFace f, AnimatedSprite s, Direction d, UvTransform rotation, FaceData rotationData, boolean calcShade, boolean ignoreTextureSize) {
        int[] aint = this.buildVertexData(f, s, d, this.computeBounds(from, to), rotation, rotationData, calcShade, ignoreTextureSize);
        Direction direction = getFaceDirection(aint);

        // When calcShade is true, the sprite UVs written during vertex building are overwritten
        // with ones projected from the final positions.
        if (calcShade) {
            this.bakeVertices(aint, direction, f.uvs, s);
        }

        // Only faces without element rotation are realigned with their bounding box; faces with
        // element rotation keep their transformed positions.
        if (rotationData == null) {
            this.remapUvs(aint, direction);
        }

        // The ambient hook runs last, on the finished data and the derived direction, and only
        // when FieldAccess reports that it exists.
        if (FieldAccess.ambientToggle.exists()) {
            FieldAccess.apply(FieldAccess.ambientToggle, aint, direction);
        }

        return new Sentinel(aint, f.sprite, direction);
    }

    /**
     * Writes corners 0 to 3 in order; each writeVertex call decides which of the four slots
     * receives its vertex.
     */
    private int[] buildVertexData(BlockFace f, AnimatedSprite s, Direction d, float[] floats, UvTransform rotation, FaceData rotationData, boolean calcShade, boolean ignoreTextureSize) {
        // four vertices; the stride per vertex doubles when the alternative vertex format is active
        int[] data = new int[ArrayUtils2.isActive() ? 56 : 28];

        for (int j = 0; j < 4; ++j) {
            this.writeVertex(data, j, d, f, floats, s, rotation, rotationData, calcShade, ignoreTextureSize);
        }

        return data;
    }

    /**
     * Packs the face shade as an opaque grey ARGB int: for NORTH with the default 0.8, 0.8 * 255 =
     * 204 gives 0xFFCCCCCC. The clamp keeps shade values above 1 or below 0 from spilling into
     * other channels.
     */
    private int shadeColor(Direction dir) {
        float f = this.getFaceShade(dir);
        int i = MathUtil.clamp((int) (f * 255.0F), 0, 255);
        return 0xFF000000 | i << 16 | i << 8 | i;
    }

    /**
     * UP is always 1; the other faces use fixed factors, or the AttribLocations values when
     * ArrayUtils2.isActive() is true. Any other constant falls to the default of 1.
     */
    public static float getFaceShade(Direction facing) {
        switch (facing) {
            case DOWN:
                return ArrayUtils2.isActive() ? AttribLocations.SHADE_DOWN : 0.5f;
            case UP:
                return 1.0f;
            case NORTH:
            case SOUTH:
                return ArrayUtils2.isActive() ? AttribLocations.SHADE_NORTH_SOUTH : 0.8f;
            case WEST:
            case EAST:
                return ArrayUtils2.isActive() ? AttribLocations.SHADE_WEST_EAST : 0.6f;
            default:
                return 1.0f;
        }
    }

    /**
     * Converts the element's corner points from sixteenths of a block to block units (8 becomes
     * 0.5) and stores them at the FaceTable.Bounds indices, so a FaceTable corner can pick any min
     * or max coordinate by index.
     */
    private float[] computeBounds(Vector3f start, Vector3f end) {
        float[] af = new float[Direction.values().length];
        af[FaceTable.Bounds.MIN_X] = start.x / 16.0F;
        af[FaceTable.Bounds.MIN_Y] = start.y / 16.0F;
        af[FaceTable.Bounds.MIN_Z] = start.z / 16.0F;
        af[FaceTable.Bounds.MAX_X] = end.x / 16.0F;
        af[FaceTable.Bounds.MAX_Y] = end.y / 16.0F;
        af[FaceTable.Bounds.MAX_Z] = end.z / 16.0F;
        return af;
    }

    /**
     * Builds one corner in a fixed order: pick the box coordinates for this corner of the face,
     * apply the element rotation, apply the block rotation (which also returns the storage slot),
     * snap, then store. The colour uses the facing after mapDirection, so a rotated block is
     * shaded by where the face ends up.
     */
    private void writeVertex(int[] data, int vertexIndex, Direction facing, BlockFace face, float[] floats, AnimatedSprite sprite, UvTransform rotation, FaceData rotationData, boolean applyShading, boolean scaleShading) {
        Direction rotated = rotation.mapDirection(facing);

        // With the last flag false the colour is -1, all bits set, which is opaque white and
        // leaves the texture unshaded.
        int j = scaleShading ? this.shadeColor(rotated) : -1;
        FaceTable.Corner corners = FaceTable.forDirection(facing).corner(vertexIndex);
        Vector3f vertex = new Vector3f(floats[corners.x], floats[corners.y], floats[corners.z]);
        this.applyRotation(vertex, rotationData);
        // The returned value is the slot the vertex is written to; the UV is still chosen by the
        // original vertexIndex.
        int k = this.computeLighting(vertex, facing, vertexIndex, rotation, applyShading);
        Vectors.snap(vertex);
        this.writeVertex(data, k, vertexIndex, vertex, j, sprite, face.uvs);
    }

    /**
     * Stores one vertex at slot light, an index from 0 to 3 multiplied by the stride (7 ints, or
     * 14 in the alternative format). Offsets 0 to 5 receive x, y, z, colour, U and V; the
     * remaining ints of the slot are left as allocated.
     */
    private void writeVertex(int[] data, int light, int vertexIndex, Vector3f position, int shadeColor, AnimatedSprite sprite, UvTable uvs) {
        int i = light * (data.length / 4);
        data[i] = Float.floatToRawIntBits(position.x);
        data[i + 1] = Float.floatToRawIntBits(position.y);
        data[i + 2] = Float.floatToRawIntBits(position.z);
        data[i + 3] = shadeColor;
        // Each UV is moved 0.1% toward the diagonally opposite corner ((vertexIndex + 2) % 4) so
        // sampling stays just inside the sprite: with U values 0 and 16 the result is 0 * 0.999 +
        // 16 * 0.001 = 0.016 rather than 0.
        data[i + 4] = Float.floatToRawIntBits(sprite.interpolateU(uvs.getU(vertexIndex) * 0.999 + uvs.getU((vertexIndex + 2) % 4) * 0.001));
        data[i + 4 + 1] = Float.floatToRawIntBits(sprite.interpolateV(uvs.getV(vertexIndex) * 0.999 + uvs.getV((vertexIndex + 2) % 4) * 0.001));
    }

    /**
     * Rotates the vertex about rotationData.position by rotationData.scale degrees (0.017453292
     * converts degrees to radians) around the axis given by kind; a null rotationData leaves the
     * vertex untouched.
     */
    private void applyRotation(Vector3f vertexPos, FaceData rotationData) {
        if (rotationData != null) {
            Matrix4f matrix4f = this.createIdentityMatrix();
            Vector3f vector3f = new Vector3f(0.0F, 0.0F, 0.0F);

            switch (rotationData.kind) {
                case X:
                    Matrix4f.rotate(rotationData.scale * 0.017453292F, new Vector3f(1.0F, 0.0F, 0.0F), matrix4f, matrix4f);
                    // The scale vector marks the two axes perpendicular to the rotation axis; the
                    // axis itself gets 0 so it stays at 1 after the add below.
                    vector3f.set(0.0F, 1.0F, 1.0F);
                    break;
                case Y:
                    Matrix4f.rotate(rotationData.scale * 0.017453292F, new Vector3f(0.0F, 1.0F, 0.0F), matrix4f, matrix4f);
                    vector3f.set(1.0F, 0.0F, 1.0F);
                    break;
                case Z:
                    Matrix4f.rotate(rotationData.scale * 0.017453292F, new Vector3f(0.0F, 0.0F, 1.0F), matrix4f, matrix4f);
                    vector3f.set(1.0F, 1.0F, 0.0F);
            }

            if (rotationData.visible) {
                // An angle of exactly ±22.5 uses the 22.5° factor; every other angle, including 0,
                // uses the 45° factor. Example: for a Y rotation of 45 the scale becomes (1.4142,
                // 1, 1.4142).
                if (Math.abs(rotationData.scale) == 22.5F) {
                    vector3f.scale(rotationScale22);
                } else {
                    vector3f.scale(rotationScale45);
                }

                Vector3f.add(vector3f, new Vector3f(1.0F, 1.0F, 1.0F), vector3f);
            } else {
                // Without rescaling, every axis keeps scale 1, so only the rotation is applied.
                vector3f.set(1.0F, 1.0F, 1.0F);
            }

            this.transformVertex(vertexPos, new Vector3f(rotationData.position), matrix4f, vector3f);
        }
    }

    /**
     * Overload that only casts to UvTransform to reach the overload below.
     */
    public int computeLighting(Vector3f vertexPos, Direction direction, int vertexIndex, UvRotation rotation, boolean calcShade) {
        return computeLighting(vertexPos, direction, vertexIndex, (UvTransform) rotation, calcShade);
    }

    /**
     * Applies the whole-block rotation to the vertex and returns which of the four slots it should
     * occupy. For the identity rotation UvRotation.X0_Y0 the vertex is unchanged and the slot
     * equals vertexIndex. Otherwise either the rotation hook moves the position using the
     * rotation's offset, or the rotation matrix is applied about the block centre (0.5, 0.5, 0.5)
     * with no scaling; that branch casts rotation to UvRotation, so other UvTransform types need
     * the hook present.
     */
    public int computeLighting(Vector3f vertexPos, Direction direction, int vertexIndex, UvTransform rotation, boolean calcShade) {
        if (rotation == UvRotation.X0_Y0) {
            return vertexIndex;
        } else {
            if (FieldAccess.rotationToggle.exists()) {
                FieldAccess.apply(FieldAccess.rotationToggle, vertexPos, rotation.getOffset());
            } else {
                this.transformVertex(vertexPos, new Vector3f(0.5F, 0.5F, 0.5F), ((UvRotation) rotation).getMatrix(), new Vector3f(1.0F, 1.0F, 1.0F));
            }
            return rotation.mapUv(direction, vertexIndex);
        }
    }

    /**
     * Moves the point so that vector becomes the origin, multiplies by the matrix with w = 1,
     * scales each axis, then moves back; the scale therefore acts on the already rotated offsets.
     */
    private void transformVertex(Vector3f vertexPos, Vector3f vector, Matrix4f matrixIn, Vector3f scaleIn) {
        Vector4f vector4f = new Vector4f(vertexPos.x - vector.x, vertexPos.y - vector.y, vertexPos.z - vector.z, 1.0F);
        Matrix4f.transform(matrixIn, vector4f, vector4f);
        vector4f.x *= scaleIn.x;
        vector4f.y *= scaleIn.y;
        vector4f.z *= scaleIn.z;
        vertexPos.set(vector4f.x + vector.x, vector4f.y + vector.y, vector4f.z + vector.z);
    }

    private Matrix4f createIdentityMatrix() {
        Matrix4f matrix4f = new Matrix4f();
        matrix4f.setIdentity();
        return matrix4f;
    }

    /**
     * Derives the facing from the vertices in slots 0, 1 and 2: the normal is cross(v2 - v1, v0 -
     * v1), normalised, and the direction whose unit vector has the largest positive dot product
     * with it wins. Example: slots at (0,1,0), (0,1,1), (1,1,1) give cross((1,0,0), (0,0,-1)) =
     * (0,1,0), so UP.
     */
    public static Direction getFaceDirection(int[] faceData) {
        int i = faceData.length / 4;
        int j = i * 2;
        int k = i * 3;
        Vector3f vector3f = new Vector3f(Float.intBitsToFloat(faceData[0]), Float.intBitsToFloat(faceData[1]), Float.intBitsToFloat(faceData[2]));
        Vector3f vector3f1 = new Vector3f(Float.intBitsToFloat(faceData[i]), Float.intBitsToFloat(faceData[i + 1]), Float.intBitsToFloat(faceData[i + 2]));
        Vector3f vector3f2 = new Vector3f(Float.intBitsToFloat(faceData[j]), Float.intBitsToFloat(faceData[j + 1]), Float.intBitsToFloat(faceData[j + 2]));
        Vector3f vector3f3 = new Vector3f();
        Vector3f vector3f4 = new Vector3f();
        Vector3f vector3f5 = new Vector3f();
        Vector3f.sub(vector3f, vector3f1, vector3f3);
        Vector3f.sub(vector3f2, vector3f1, vector3f4);
        Vector3f.cross(vector3f4, vector3f3, vector3f5);
        // A degenerate triangle gives length 0, the division yields NaN components, every
        // comparison below fails and the method falls back to UP.
        float f = (float) Math.sqrt(vector3f5.x * vector3f5.x + vector3f5.y * vector3f5.y + vector3f5.z * vector3f5.z);
        vector3f5.x /= f;
        vector3f5.y /= f;
        vector3f5.z /= f;
        Direction direction = null;
        float f1 = 0.0F;

        for (Direction enumfacing : Direction.values()) {
            BlockPos vec3i = enumfacing.getVector();
            float f2 = Vector3f.dot(vector3f5, new Vector3f(vec3i.getX(), vec3i.getY(), vec3i.getZ()));

            // The strict > against a start of 0 ignores perpendicular directions and, on a tie,
            // keeps the earlier constant in Direction.values() order.
            if (f2 >= 0.0F && f2 > f1) {
                f1 = f2;
                direction = enumfacing;
            }
        }

        if (direction == null) {
            return Direction.UP;
        } else {
            return direction;
        }
    }

    /**
     * Recomputes the sprite UVs of all four vertices from their final positions through writeUv;
     * positions and colours are not changed.
     */
    public void bakeVertices(int[] vertexData, Direction face, UvTable uvs, AnimatedSprite sprite) {
        for (int i = 0; i < 4; ++i) {
            this.writeUv(i, vertexData, face, uvs, sprite);
        }
    }

    // snaps the quad's vertices to its bounding box and carries each vertex's UV over to the matching corner
    private void remapUvs(int[] vertexData, Direction face) {
        // Works from a snapshot so every read below sees the original positions and UVs even after
        // slots are overwritten.
        int[] copy = new int[vertexData.length];
        System.arraycopy(vertexData, 0, copy, 0, vertexData.length);
        float[] bounds = new float[Direction.values().length];
        // Starting the minimum at 999 and the maximum at -999 lets the first vertex replace both
        // values.
        bounds[FaceTable.Bounds.MIN_X] = 999.0F;
        bounds[FaceTable.Bounds.MIN_Y] = 999.0F;
        bounds[FaceTable.Bounds.MIN_Z] = 999.0F;
        bounds[FaceTable.Bounds.MAX_X] = -999.0F;
        bounds[FaceTable.Bounds.MAX_Y] = -999.0F;
        bounds[FaceTable.Bounds.MAX_Z] = -999.0F;
        // Holds the per-vertex stride, as in the other methods.
        int lastSpriteWidth = vertexData.length / 4;

        for (int i = 0; i < 4; ++i) {
            int i1 = lastSpriteWidth * i;
            float f9 = Float.intBitsToFloat(copy[i1]);
            float f10 = Float.intBitsToFloat(copy[i1 + 1]);
            float f11 = Float.intBitsToFloat(copy[i1 + 2]);

            if (f9 < bounds[FaceTable.Bounds.MIN_X]) {
                bounds[FaceTable.Bounds.MIN_X] = f9;
            }

            if (f10 < bounds[FaceTable.Bounds.MIN_Y]) {
                bounds[FaceTable.Bounds.MIN_Y] = f10;
            }

            if (f11 < bounds[FaceTable.Bounds.MIN_Z]) {
                bounds[FaceTable.Bounds.MIN_Z] = f11;
            }

            if (f9 > bounds[FaceTable.Bounds.MAX_X]) {
                bounds[FaceTable.Bounds.MAX_X] = f9;
            }

            if (f10 > bounds[FaceTable.Bounds.MAX_Y]) {
                bounds[FaceTable.Bounds.MAX_Y] = f10;
            }

            if (f11 > bounds[FaceTable.Bounds.MAX_Z]) {
                bounds[FaceTable.Bounds.MAX_Z] = f11;
            }
        }

        FaceTable table = FaceTable.forDirection(face);

        // For each slot, the position becomes the bounding-box corner that FaceTable assigns to
        // that slot for the face, and the UV is taken from the original vertex lying on that
        // corner within approxEquals tolerance; if several match the last wins, and if none match
        // the slot keeps its own UV. The colour int is never moved.
        for (int j = 0; j < 4; ++j) {
            int j1 = lastSpriteWidth * j;
            FaceTable.Corner corner = table.corner(j);
            float f13 = bounds[corner.x];
            float f8 = bounds[corner.y];
            float f12 = bounds[corner.z];
            vertexData[j1] = Float.floatToRawIntBits(f13);
            vertexData[j1 + 1] = Float.floatToRawIntBits(f8);
            vertexData[j1 + 2] = Float.floatToRawIntBits(f12);

            for (int k = 0; k < 4; ++k) {
                int k1 = lastSpriteWidth * k;
                float f5 = Float.intBitsToFloat(copy[k1]);
                float f6 = Float.intBitsToFloat(copy[k1 + 1]);
                float f7 = Float.intBitsToFloat(copy[k1 + 2]);

                if (MathUtil.approxEquals(f13, f5) && MathUtil.approxEquals(f8, f6) && MathUtil.approxEquals(f12, f7)) {
                    vertexData[j1 + 4] = copy[k1 + 4];
                    vertexData[j1 + 4 + 1] = copy[k1 + 4 + 1];
                }
            }
        }
    }

    /**
     * Projects the vertex position onto the face plane, scales it to the 0 to 16 sprite range and
     * interpolates it through the sprite. Example: on NORTH, x = 0.25 and y = 0.75 give U = (1 -
     * 0.25) * 16 = 12 and V = (1 - 0.75) * 16 = 4.
     */
    private void writeUv(int vertexIndex, int[] vertexData, Direction face, UvTable uvs, AnimatedSprite sprite) {
        int i = vertexData.length / 4;
        int j = i * vertexIndex;
        float f = Float.intBitsToFloat(vertexData[j]);
        float f1 = Float.intBitsToFloat(vertexData[j + 1]);
        float f2 = Float.intBitsToFloat(vertexData[j + 2]);
        float f3 = 0.0F;
        float f4 = 0.0F;

        // wrap coordinates that lie outside the block back into it
        if (f < -0.1F || f >= 1.1F) {
            // Only values beyond a 0.1 margin around the block are wrapped, by dropping the
            // integer part: 1.25 becomes 0.25 and -0.5 becomes 0.5, while 1.05 is kept.
            f -= MathUtil.floor(f);
        }

        if (f1 < -0.1F || f1 >= 1.1F) {
            f1 -= MathUtil.floor(f1);
        }

        if (f2 < -0.1F || f2 >= 1.1F) {
            f2 -= MathUtil.floor(f2);
        }

        // A direction outside these six leaves U and V at 0.
        switch (face) {
            case DOWN:
                f3 = f * 16.0F;
                f4 = (1.0F - f2) * 16.0F;
                break;
            case UP:
                f3 = f * 16.0F;
                f4 = f2 * 16.0F;
                break;
            case NORTH:
                f3 = (1.0F - f) * 16.0F;
                f4 = (1.0F - f1) * 16.0F;
                break;
            case SOUTH:
                f3 = f * 16.0F;
                f4 = (1.0F - f1) * 16.0F;
                break;
            case WEST:
                f3 = f2 * 16.0F;
                f4 = (1.0F - f1) * 16.0F;
                break;
            case EAST:
                f3 = (1.0F - f2) * 16.0F;
                f4 = (1.0F - f1) * 16.0F;
        }

        // The UV is written to the slot given by uvs.getIndex(vertexIndex), which may differ from
        // the slot the position was read from, so UVs can rotate between corners.
        int k = uvs.getIndex(vertexIndex) * i;
        vertexData[k + 4] = Float.floatToRawIntBits(sprite.interpolateU((double) f3));
        vertexData[k + 4 + 1] = Float.floatToRawIntBits(sprite.interpolateV((double) f4));
    }
}
