/*
 * Builds an LWJGL Matrix4f either from a float array or with every entry zero.
 */
package unnamed;

import org.lwjgl.util.vector.Matrix4f;

public class FloatMatrix4f extends Matrix4f {

    /**
     * Entry mij is read from floats[4*i+j], so floats[6] becomes m12; arrays shorter than sixteen
     * throw ArrayIndexOutOfBoundsException.
     */
    public FloatMatrix4f(float[] floats) {
        m00 = floats[0];
        m01 = floats[1];
        m02 = floats[2];
        m03 = floats[3];
        m10 = floats[4];
        m11 = floats[5];
        m12 = floats[6];
        m13 = floats[7];
        m20 = floats[8];
        m21 = floats[9];
        m22 = floats[10];
        m23 = floats[11];
        m30 = floats[12];
        m31 = floats[13];
        m32 = floats[14];
        m33 = floats[15];
    }

    public FloatMatrix4f() {
        m00 = m01 = m02 = m03 =
        m10 = m11 = m12 = m13 =
        m20 = m21 = m22 = m23 =
        m30 = m31 = m32 = m33 = 0;
    }
}
