/*
 * Holds the value of one shader uniform on the client side and sends it to the GL layer on
 * request. The constructor picks an int or a float buffer from a numeric type code: 0 to 3 for int
 * vectors, 4 to 7 for float vectors, 8 to 10 for matrices. Setters write into that buffer and call
 * markDirty, which sets the dirty flag and notifies the owning ShaderProgram. upload then clears
 * the flag and sends the data by type range. Most methods read ClientRenderContext.getFlags()
 * first and take other paths when it returns a non-null array. Log text comes from decodeString,
 * which reads a string table built once in the static initializer.
 */
package unnamed;

import java.nio.FloatBuffer;
import java.nio.IntBuffer;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.lwjgl.BufferUtils;
import org.lwjgl.util.vector.Matrix4f;

/**
 * Its buffer has a fixed size from the constructor, so setters never reallocate; they only
 * overwrite slots from index 0.
 */
public class ShaderUniform
{
    /**
     * Assigned inside the static initializer, at the same point as the two string tables, so it is
     * ready before any instance exists.
     */
    private static final Logger LOGGER;
    /**
     * Starts at -1 and changes only through setLocation; when the flag array is null it is the
     * target of every uniform call.
     */
    private int location;
    /**
     * Capacity of whichever buffer the constructor made, and the smallest array length setArray
     * accepts.
     */
    private final int count;
    /**
     * Chooses both the buffer kind and the upload path, by range: up to 3 for ints, 4 to 7 for
     * float vectors, 8 to 10 for matrices.
     */
    private final int type;
    /**
     * Non-null only when type is 3 or lower; intBuffer and floatBuffer are never both set.
     */
    private final IntBuffer intBuffer;
    /**
     * Non-null only when type is above 3, so the float setters and setArray need such a type.
     */
    private final FloatBuffer floatBuffer;
    private final String name;
    /**
     * Set by every setter through markDirty and cleared at the start of upload.
     */
    private boolean dirty;
    /**
     * Receives a markDirty call on every change; it may be null, in which case only the local flag
     * is set.
     */
    private final ShaderProgram listener;

    /**
     * Stores the arguments and allocates a direct buffer holding count elements of the matching
     * kind.
     */
    public ShaderUniform(String name, int type, int count, ShaderProgram listener)
    {
        this.name = name;
        this.count = count;
        this.type = type;
        this.listener = listener;

        // A type of -1 (the value typeCodeOf returns when nothing matches) also falls into this
        // branch and gets an int buffer.
        if (type <= 3)
        {
            this.intBuffer = BufferUtils.createIntBuffer(count);
            this.floatBuffer = null;
        }
        else
        {
            this.intBuffer = null;
            this.floatBuffer = BufferUtils.createFloatBuffer(count);
        }

        // Stays -1 until setLocation is called, so an upload before then sends -1 as the location.
        this.location = -1;
        // Marks the new uniform dirty and notifies the listener straight away.
        this.markDirty();
    }

    /**
     * Sets the flag before notifying the listener, so the flag is already set if the listener's
     * call throws.
     */
    private void markDirty()
    {
        try
        {
            this.dirty = true;

            if (this.listener != null)
            {
                this.listener.markDirty();
            }
        }
        catch (WrappedException wrappedexception)
        {
            // wrap returns its argument unchanged, so the same exception object is rethrown.
            throw wrap(wrappedexception);
        }
    }

    /**
     * Maps a type name to a code by testing one exact name, a second exact name, then a shared
     * prefix with three possible suffixes; the result is 0, 4, 8, 9, 10 or -1 when the flag array
     * is null.
     */
    public static int typeCodeOf(String typeName)
    {
        int[] flags = ClientRenderContext.getFlags();
        int ret = -1;
        // Computed before the flag check so that both paths reuse this one comparison.
        boolean matched = typeName.equals(decodeString(-18090, -2160));

        // With the flag array set, only the first comparison decides the result
        if (flags != null)
        {
            // On this path the result is only 1 or 0, never a code from 4 to 10.
            return matched ? 1 : 0;
        }

        if (matched)
        {
            ret = 0;
        }
        else if (typeName.equals(decodeString(-18091, 14152)))
        {
            ret = 4;
        }
        else if (typeName.startsWith(decodeString(-18094, -9498)))
        {
            if (typeName.endsWith(decodeString(-18088, -14511)))
            {
                ret = 8;
            }
            else if (typeName.endsWith(decodeString(-18095, 19722)))
            {
                ret = 9;
            }
            else if (typeName.endsWith(decodeString(-18089, -5448)))
            {
                ret = 10;
            }
        }

        // -1 means no match; the constructor would still treat it as an int type because it is 3
        // or lower.
        return ret;
    }

    /**
     * Only stores the value; it does not mark the uniform dirty, so a new location takes effect at
     * the next upload only if a setter or the constructor set the flag.
     */
    public void setLocation(int location)
    {
        this.location = location;
    }

    public String getName()
    {
        return this.name;
    }

    /**
     * Uses an absolute put, which does not move the position, so the buffer stays positioned at 0
     * for the upload.
     */
    public void setFloats(float value)
    {
        this.floatBuffer.position(0);
        this.floatBuffer.put(0, value);
        this.markDirty();
    }

    /**
     * Fills slots 0 and 1 with absolute puts; any later slots keep their earlier values.
     */
    public void setFloats(float value1, float value2)
    {
        this.floatBuffer.position(0);
        this.floatBuffer.put(0, value1);
        this.floatBuffer.put(1, value2);
        this.markDirty();
    }

    /**
     * Fills slots 0 to 2 with absolute puts; the position is left at 0.
     */
    public void setFloats(float value1, float value2, float value3)
    {
        this.floatBuffer.position(0);
        this.floatBuffer.put(0, value1);
        this.floatBuffer.put(1, value2);
        this.floatBuffer.put(2, value3);
        this.markDirty();
    }

    /**
     * Uses relative puts and then flip, which leaves the position at 0 and the limit at 4, so at
     * most four floats are visible to the upload after this call.
     */
    public void setFloats(float value1, float value2, float value3, float value4)
    {
        this.floatBuffer.position(0);
        this.floatBuffer.put(value1);
        this.floatBuffer.put(value2);
        this.floatBuffer.put(value3);
        this.floatBuffer.put(value4);
        this.floatBuffer.flip();
        this.markDirty();
    }

    /**
     * Writes only as many leading slots as the float type holds when the flag array is null; for
     * example, type 5 writes slots 0 and 1 and skips slots 2 and 3, because 5 >= 6 and 5 >= 7 are
     * false.
     */
    public void setFloatsFromFields(float value0, float value1, float value2, float value3)
    {
        int[] flags = ClientRenderContext.getFlags();
        this.floatBuffer.position(0);

        if (flags == null && this.type >= 4)
        {
            this.floatBuffer.put(0, value0);
        }

        if (flags == null && this.type >= 5)
        {
            this.floatBuffer.put(1, value1);
        }

        if (flags == null && this.type >= 6)
        {
            this.floatBuffer.put(2, value2);
        }

        // With the flag array set, only slot 3 is written, and only when type is at least 4.
        if (this.type >= (flags == null ? 7 : 4))
        {
            this.floatBuffer.put(3, value3);
        }

        this.markDirty();
    }

    /**
     * Same pattern as setFloatsFromFields for int types; for example, type 2 writes slots 0 to 2
     * and skips slot 3, because 2 >= 3 is false.
     */
    public void setInts(int value0, int value1, int value2, int value3)
    {
        int[] flags = ClientRenderContext.getFlags();
        this.intBuffer.position(0);

        // type >= 0 holds for every int type, so slot 0 is always written on this path.
        if (flags == null && this.type >= 0)
        {
            this.intBuffer.put(0, value0);
        }

        if (flags == null && this.type >= 1)
        {
            this.intBuffer.put(1, value1);
        }

        if (flags == null && this.type >= 2)
        {
            this.intBuffer.put(2, value2);
        }

        // With the flag array set, only slot 3 is written, and only when type is at least 1.
        if (this.type >= (flags == null ? 3 : 1))
        {
            this.intBuffer.put(3, value3);
        }

        this.markDirty();
    }

    /**
     * Copies a whole array into the float buffer when the flag array is null, after checking that
     * it is long enough.
     */
    public void setArray(float[] values)
    {
        int[] flags = ClientRenderContext.getFlags();

        if (flags == null)
        {
            // A short array logs a warning with count and the array length, then returns before
            // markDirty, so the stored values and the dirty flag stay as they were.
            if (values.length < this.count)
            {
                LOGGER.warn(decodeString(-18093, -9349) + this.count + decodeString(-18082, 16374) + values.length + decodeString(-18086, -3675));
                return;
            }

            this.floatBuffer.position(0);
            // A relative bulk put; an array longer than the buffer's remaining space makes it
            // throw BufferOverflowException before anything is copied.
            this.floatBuffer.put(values);
            // Moves the position back to 0 after the bulk put so that the upload reads from the
            // first element.
            this.floatBuffer.position(0);
        }

        // Runs on both paths; with the flag array set, the uniform is marked dirty even though
        // nothing was copied.
        this.markDirty();
    }

    /**
     * Stores the sixteen values in argument order at indices 0 to 15, in groups of four by the
     * first digit of each name (m00 to m03 first, m30 to m33 last); the buffer needs a capacity of
     * at least 16.
     */
    public void setMatrixValues(float m00, float m01, float m02, float m03, float m10, float m11, float m12, float m13, float m20, float m21, float m22, float m23, float m30, float m31, float m32, float m33)
    {
        this.floatBuffer.position(0);
        this.floatBuffer.put(0, m00);
        this.floatBuffer.put(1, m01);
        this.floatBuffer.put(2, m02);
        this.floatBuffer.put(3, m03);
        this.floatBuffer.put(4, m10);
        this.floatBuffer.put(5, m11);
        this.floatBuffer.put(6, m12);
        this.floatBuffer.put(7, m13);
        this.floatBuffer.put(8, m20);
        this.floatBuffer.put(9, m21);
        this.floatBuffer.put(10, m22);
        this.floatBuffer.put(11, m23);
        this.floatBuffer.put(12, m30);
        this.floatBuffer.put(13, m31);
        this.floatBuffer.put(14, m32);
        this.floatBuffer.put(15, m33);
        this.markDirty();
    }

    /**
     * Passes the Matrix4f fields in the same order that setMatrixValues expects, so the buffer
     * holds them in that fixed layout.
     */
    public void setMatrix(Matrix4f matrixIn)
    {
        this.setMatrixValues(matrixIn.m00, matrixIn.m01, matrixIn.m02, matrixIn.m03, matrixIn.m10, matrixIn.m11, matrixIn.m12, matrixIn.m13, matrixIn.m20, matrixIn.m21, matrixIn.m22, matrixIn.m23, matrixIn.m30, matrixIn.m31, matrixIn.m32, matrixIn.m33);
    }

    /**
     * Clears the dirty flag and then sends the buffer through uploadInts, uploadFloats or
     * uploadMatrices, chosen by type.
     */
    public void upload()
    {
        int[] flags = ClientRenderContext.getFlags();

        if (!this.dirty)
        {
        }

        // The flag is cleared before dispatch, so it is also clear after the warning path for an
        // unknown type.
        this.dirty = false;

        // With the flag array null, the ranges are checked in order: up to 3, then up to 7, then
        // up to 10; for example, type 9 fails the first two tests and reaches uploadMatrices.
        if (flags == null && this.type <= 3)
        {
            this.uploadInts();
        }
        else if (flags == null && this.type <= 7)
        {
            this.uploadFloats();
        }
        else if (this.type <= (flags == null ? 10 : 3))
        {
            this.uploadMatrices();
        }
        else
        {
            LOGGER.warn(decodeString(-18084, -27573) + this.type + decodeString(-18081, -30241));
        }
    }

    /**
     * With the flag array null, it makes the one int uniform call whose vector size matches type
     * (0 gives a 1-component call, up to 3 for a 4-component call) and then breaks.
     */
    private void uploadInts()
    {
        int[] flags = ClientRenderContext.getFlags();

        // With the flag array set, every call below runs in turn
        switch (flags != null ? 0 : this.type)
        {
            case 0:
                // On the flag-set path, this first call gets type in place of location; the calls
                // after it use location.
                GlConstants.uniform1i(flags != null ? this.type : this.location, this.intBuffer);

                if (flags == null)
                {
                    break;
                }

            case 1:
                GlConstants.uniform2i(this.location, this.intBuffer);

                if (flags == null)
                {
                    break;
                }

            case 2:
                GlConstants.uniform3i(this.location, this.intBuffer);

                if (flags == null)
                {
                    break;
                }

            case 3:
                GlConstants.uniform4i(this.location, this.intBuffer);

                if (flags == null)
                {
                    break;
                }

            // Reached for a type outside 0 to 3, or at the end of the flag-set path; the message
            // includes count, not type.
            default:
                LOGGER.warn(decodeString(-18096, 31007) + this.count + decodeString(-18085, 28872));
        }
    }

    /**
     * Same dispatch as uploadInts for float types 4 to 7, with the flag-set path starting at case
     * 4.
     */
    private void uploadFloats()
    {
        int[] flags = ClientRenderContext.getFlags();

        // With the flag array set, every call below runs in turn
        switch (flags != null ? 4 : this.type)
        {
            case 4:
                // On the flag-set path, this first call gets type in place of location.
                GlConstants.uniform1f(flags != null ? this.type : this.location, this.floatBuffer);

                if (flags == null)
                {
                    break;
                }

            case 5:
                GlConstants.uniform2f(this.location, this.floatBuffer);

                if (flags == null)
                {
                    break;
                }

            case 6:
                GlConstants.uniform3f(this.location, this.floatBuffer);

                if (flags == null)
                {
                    break;
                }

            case 7:
                GlConstants.uniform4f(this.location, this.floatBuffer);

                if (flags == null)
                {
                    break;
                }

            // Reached for a type outside 4 to 7, or after all four calls on the flag-set path.
            default:
                LOGGER.warn(decodeString(-18092, -29408) + this.count + decodeString(-18083, 8330));
        }
    }

    /**
     * Sends the float buffer as a 2x2, 3x3 or 4x4 matrix for types 8, 9 and 10, passing true as
     * the second argument each time.
     */
    private void uploadMatrices()
    {
        int[] flags = ClientRenderContext.getFlags();

        // With the flag array set, every call below runs in turn
        switch (flags != null ? 8 : this.type)
        {
            case 8:
                // On the flag-set path, this first call gets type in place of location.
                GlConstants.uniformMatrix2(flags != null ? this.type : this.location, true, this.floatBuffer);

                if (flags == null)
                {
                    break;
                }

            case 9:
                GlConstants.uniformMatrix3(this.location, true, this.floatBuffer);

                if (flags == null)
                {
                    break;
                }

            // This switch has no default case, so a type outside 8 to 10 with the flag array null
            // sends nothing and logs nothing.
            case 10:
                GlConstants.uniformMatrix4(this.location, true, this.floatBuffer);
        }
    }

    /**
     * Returns its argument as is, so the rethrow in markDirty raises the same exception object.
     */
    private static WrappedException wrap(WrappedException exception)
    {
        return exception;
    }

    // Decodes the table entry selected by the key and caches the result
    private static String decodeString(int key, int fields)
    {
        // Maps the key onto a table slot by XOR with a fixed value and keeping the low 16 bits; a
        // key equal to that value, -18090, gives slot 0.
        int i = (key ^ -18090) & 65535;
        // A slot with no stored entry is returned right away and is never cached.
        if (encodedStrings[i] == null) return "";

        // Each slot is decoded only on the first request; later calls return the cached string.
        if (decodedStrings[i] == null)
        {
            char[] achar = encodedStrings[i].toCharArray();
            int j = 0;

            // The low byte of the entry's first character picks a start value from this fixed
            // table, and the index also moves past that character.
            switch (achar[j++] & 255)
            {
                case 0:
                    j = 157;
                    break;
                case 1:
                    j = 244;
                    break;
                case 2:
                    j = 219;
                    break;
                case 3:
                    j = 113;
                    break;
                case 4:
                    j = 238;
                    break;
                case 5:
                    j = 217;
                    break;
                case 6:
                    j = 54;
                    break;
                case 7:
                    j = 222;
                    break;
                case 8:
                    j = 254;
                    break;
                case 9:
                    j = 187;
                    break;
                case 10:
                    j = 74;
                    break;
                case 11:
                    j = 210;
                    break;
                case 12:
                    j = 68;
                    break;
                case 13:
                    j = 26;
                    break;
                case 14:
                    j = 201;
                    break;
                case 15:
                    j = 28;
                    break;
                case 16:
                    j = 145;
                    break;
                case 17:
                    j = 78;
                    break;
                case 18:
                    j = 130;
                    break;
                case 19:
                    j = 188;
                    break;
                case 20:
                    j = 250;
                    break;
                case 21:
                    j = 203;
                    break;
                case 22:
                    j = 102;
                    break;
                case 23:
                    j = 155;
                    break;
                case 24:
                    j = 56;
                    break;
                case 25:
                    j = 206;
                    break;
                case 26:
                    j = 164;
                    break;
                case 27:
                    j = 58;
                    break;
                case 28:
                    j = 6;
                    break;
                case 29:
                    j = 121;
                    break;
                case 30:
                    j = 84;
                    break;
                case 31:
                    j = 221;
                    break;
                case 32:
                    j = 107;
                    break;
                case 33:
                    j = 144;
                    break;
                case 34:
                    j = 139;
                    break;
                case 35:
                    j = 253;
                    break;
                case 36:
                    j = 209;
                    break;
                case 37:
                    j = 186;
                    break;
                case 38:
                    j = 18;
                    break;
                case 39:
                    j = 165;
                    break;
                case 40:
                    j = 13;
                    break;
                case 41:
                    j = 225;
                    break;
                case 42:
                    j = 10;
                    break;
                case 43:
                    j = 95;
                    break;
                case 44:
                    j = 131;
                    break;
                case 45:
                    j = 159;
                    break;
                case 46:
                    j = 40;
                    break;
                case 47:
                    j = 174;
                    break;
                case 48:
                    j = 72;
                    break;
                case 49:
                    j = 196;
                    break;
                case 50:
                    j = 105;
                    break;
                case 51:
                    j = 99;
                    break;
                case 52:
                    j = 80;
                    break;
                case 53:
                    j = 242;
                    break;
                case 54:
                    j = 83;
                    break;
                case 55:
                    j = 7;
                    break;
                case 56:
                    j = 234;
                    break;
                case 57:
                    j = 69;
                    break;
                case 58:
                    j = 34;
                    break;
                case 59:
                    j = 216;
                    break;
                case 60:
                    j = 65;
                    break;
                case 61:
                    j = 31;
                    break;
                case 62:
                    j = 178;
                    break;
                case 63:
                    j = 199;
                    break;
                case 64:
                    j = 94;
                    break;
                case 65:
                    j = 205;
                    break;
                case 66:
                    j = 168;
                    break;
                case 67:
                    j = 204;
                    break;
                case 68:
                    j = 37;
                    break;
                case 69:
                    j = 249;
                    break;
                case 70:
                    j = 81;
                    break;
                case 71:
                    j = 185;
                    break;
                case 72:
                    j = 20;
                    break;
                case 73:
                    j = 39;
                    break;
                case 74:
                    j = 109;
                    break;
                case 75:
                    j = 21;
                    break;
                case 76:
                    j = 111;
                    break;
                case 77:
                    j = 30;
                    break;
                case 78:
                    j = 212;
                    break;
                case 79:
                    j = 33;
                    break;
                case 80:
                    j = 36;
                    break;
                case 81:
                    j = 141;
                    break;
                case 82:
                    j = 32;
                    break;
                case 83:
                    j = 248;
                    break;
                case 84:
                    j = 47;
                    break;
                case 85:
                    j = 42;
                    break;
                case 86:
                    j = 119;
                    break;
                case 87:
                    j = 96;
                    break;
                case 88:
                    j = 236;
                    break;
                case 89:
                    j = 8;
                    break;
                case 90:
                    j = 4;
                    break;
                case 91:
                    j = 90;
                    break;
                case 92:
                    j = 17;
                    break;
                case 93:
                    j = 211;
                    break;
                case 94:
                    j = 87;
                    break;
                case 95:
                    j = 162;
                    break;
                case 96:
                    j = 48;
                    break;
                case 97:
                    j = 218;
                    break;
                case 98:
                    j = 140;
                    break;
                case 99:
                    j = 255;
                    break;
                case 100:
                    j = 19;
                    break;
                case 101:
                    j = 0;
                    break;
                case 102:
                    j = 79;
                    break;
                case 103:
                    j = 182;
                    break;
                case 104:
                    j = 143;
                    break;
                case 105:
                    j = 223;
                    break;
                case 106:
                    j = 237;
                    break;
                case 107:
                    j = 134;
                    break;
                case 108:
                    j = 35;
                    break;
                case 109:
                    j = 240;
                    break;
                case 110:
                    j = 146;
                    break;
                case 111:
                    j = 110;
                    break;
                case 112:
                    j = 100;
                    break;
                case 113:
                    j = 154;
                    break;
                case 114:
                    j = 152;
                    break;
                case 115:
                    j = 227;
                    break;
                case 116:
                    j = 194;
                    break;
                case 117:
                    j = 66;
                    break;
                case 118:
                    j = 52;
                    break;
                case 119:
                    j = 45;
                    break;
                case 120:
                    j = 93;
                    break;
                case 121:
                    j = 125;
                    break;
                case 122:
                    j = 183;
                    break;
                case 123:
                    j = 29;
                    break;
                case 124:
                    j = 138;
                    break;
                case 125:
                    j = 231;
                    break;
                case 126:
                    j = 16;
                    break;
                case 127:
                    j = 184;
                    break;
                case 128:
                    j = 173;
                    break;
                case 129:
                    j = 166;
                    break;
                case 130:
                    j = 251;
                    break;
                case 131:
                    j = 60;
                    break;
                case 132:
                    j = 150;
                    break;
                case 133:
                    j = 252;
                    break;
                case 134:
                    j = 228;
                    break;
                case 135:
                    j = 241;
                    break;
                case 136:
                    j = 1;
                    break;
                case 137:
                    j = 15;
                    break;
                case 138:
                    j = 92;
                    break;
                case 139:
                    j = 27;
                    break;
                case 140:
                    j = 12;
                    break;
                case 141:
                    j = 11;
                    break;
                case 142:
                    j = 64;
                    break;
                case 143:
                    j = 156;
                    break;
                case 144:
                    j = 169;
                    break;
                case 145:
                    j = 176;
                    break;
                case 146:
                    j = 149;
                    break;
                case 147:
                    j = 5;
                    break;
                case 148:
                    j = 171;
                    break;
                case 149:
                    j = 128;
                    break;
                case 150:
                    j = 235;
                    break;
                case 151:
                    j = 25;
                    break;
                case 152:
                    j = 118;
                    break;
                case 153:
                    j = 207;
                    break;
                case 154:
                    j = 181;
                    break;
                case 155:
                    j = 245;
                    break;
                case 156:
                    j = 247;
                    break;
                case 157:
                    j = 133;
                    break;
                case 158:
                    j = 114;
                    break;
                case 159:
                    j = 202;
                    break;
                case 160:
                    j = 189;
                    break;
                case 161:
                    j = 63;
                    break;
                case 162:
                    j = 239;
                    break;
                case 163:
                    j = 41;
                    break;
                case 164:
                    j = 191;
                    break;
                case 165:
                    j = 170;
                    break;
                case 166:
                    j = 61;
                    break;
                case 167:
                    j = 137;
                    break;
                case 168:
                    j = 132;
                    break;
                case 169:
                    j = 98;
                    break;
                case 170:
                    j = 224;
                    break;
                case 171:
                    j = 67;
                    break;
                case 172:
                    j = 126;
                    break;
                case 173:
                    j = 77;
                    break;
                case 174:
                    j = 14;
                    break;
                case 175:
                    j = 97;
                    break;
                case 176:
                    j = 208;
                    break;
                case 177:
                    j = 71;
                    break;
                case 178:
                    j = 220;
                    break;
                case 179:
                    j = 103;
                    break;
                case 180:
                    j = 129;
                    break;
                case 181:
                    j = 151;
                    break;
                case 182:
                    j = 172;
                    break;
                case 183:
                    j = 51;
                    break;
                case 184:
                    j = 9;
                    break;
                case 185:
                    j = 73;
                    break;
                case 186:
                    j = 180;
                    break;
                case 187:
                    j = 3;
                    break;
                case 188:
                    j = 122;
                    break;
                case 189:
                    j = 229;
                    break;
                case 190:
                    j = 190;
                    break;
                case 191:
                    j = 70;
                    break;
                case 192:
                    j = 24;
                    break;
                case 193:
                    j = 86;
                    break;
                case 194:
                    j = 147;
                    break;
                case 195:
                    j = 50;
                    break;
                case 196:
                    j = 62;
                    break;
                case 197:
                    j = 233;
                    break;
                case 198:
                    j = 38;
                    break;
                case 199:
                    j = 148;
                    break;
                case 200:
                    j = 23;
                    break;
                case 201:
                    j = 175;
                    break;
                case 202:
                    j = 101;
                    break;
                case 203:
                    j = 177;
                    break;
                case 204:
                    j = 91;
                    break;
                case 205:
                    j = 49;
                    break;
                case 206:
                    j = 43;
                    break;
                case 207:
                    j = 243;
                    break;
                case 208:
                    j = 195;
                    break;
                case 209:
                    j = 89;
                    break;
                case 210:
                    j = 59;
                    break;
                case 211:
                    j = 75;
                    break;
                case 212:
                    j = 161;
                    break;
                case 213:
                    j = 135;
                    break;
                case 214:
                    j = 246;
                    break;
                case 215:
                    j = 158;
                    break;
                case 216:
                    j = 215;
                    break;
                case 217:
                    j = 82;
                    break;
                case 218:
                    j = 193;
                    break;
                case 219:
                    j = 123;
                    break;
                case 220:
                    j = 142;
                    break;
                case 221:
                    j = 226;
                    break;
                case 222:
                    j = 232;
                    break;
                case 223:
                    j = 127;
                    break;
                case 224:
                    j = 197;
                    break;
                case 225:
                    j = 88;
                    break;
                case 226:
                    j = 214;
                    break;
                case 227:
                    j = 55;
                    break;
                case 228:
                    j = 57;
                    break;
                case 229:
                    j = 44;
                    break;
                case 230:
                    j = 76;
                    break;
                case 231:
                    j = 124;
                    break;
                case 232:
                    j = 160;
                    break;
                case 233:
                    j = 46;
                    break;
                case 234:
                    j = 22;
                    break;
                case 235:
                    j = 2;
                    break;
                case 236:
                    j = 112;
                    break;
                case 237:
                    j = 116;
                    break;
                case 238:
                    j = 198;
                    break;
                case 239:
                    j = 230;
                    break;
                case 240:
                    j = 153;
                    break;
                case 241:
                    j = 136;
                    break;
                case 242:
                    j = 106;
                    break;
                case 243:
                    j = 192;
                    break;
                case 244:
                    j = 108;
                    break;
                case 245:
                    j = 213;
                    break;
                case 246:
                    j = 120;
                    break;
                case 247:
                    j = 167;
                    break;
                case 248:
                    j = 163;
                    break;
                case 249:
                    j = 115;
                    break;
                case 250:
                    j = 53;
                    break;
                case 251:
                    j = 104;
                    break;
                case 252:
                    j = 85;
                    break;
                case 253:
                    j = 117;
                    break;
                case 254:
                    j = 179;
                    break;
                default:
                    j = 200;
            }

            // The chosen start value is subtracted from both bytes of fields to seed the two
            // running keys.
            int k1 = j;
            // The low byte of fields minus the start value, wrapped into 0 to 255; for example, a
            // low byte of 5 and a start value of 2 give 3, and a low byte of 1 gives 1 - 2 + 256 =
            // 255.
            j = (fields & 255) - k1;

            if (j < 0)
            {
                j += 256;
            }

            // The same subtraction for the second byte of fields, used for odd positions.
            int k = ((fields & 65535) >>> 8) - k1;

            if (k < 0)
            {
                k += 256;
            }

            // Goes over every character from index 0, including the one already used to pick the
            // start value. Even and odd positions each have their own running key.
            for (int l = 0; l < achar.length; ++l)
            {
                if (l % 2 == 0)
                {
                    // Each key is updated from the character just decoded, so each output depends
                    // on the characters before it at the same parity.
                    achar[l] = (char)(achar[l] ^ j);
                    // Rotates the key right by 3 within 8 bits; for example, 1 becomes (0 | 32) &
                    // 255 = 32.
                    j = (j >>> 3 | j << 5) & 255;
                    j ^= achar[l] & 255;
                }
                else
                {
                    achar[l] = (char)(achar[l] ^ k);
                    k = (k >>> 3 | k << 5) & 255;
                    k ^= achar[l] & 255;
                }
            }

            // Interned, so repeated requests for a slot return the same String instance.
            decodedStrings[i] = (new String(achar)).intern();
        }

        return decodedStrings[i];
    }

    /**
     * Holds the table entries that decodeString reads by slot index; the static initializer
     * assigns it.
     */
    private static final String[] encodedStrings;
    /**
     * Same length as the entry table; a slot is filled the first time decodeString decodes it.
     */
    private static final String[] decodedStrings;

    // Unpacks the length-prefixed string table, then sets up the cache and logger
    static
    {
        // Fixed at 15 slots; the loop stores each entry in the next free slot, so the source must
        // not yield more than 15 entries.
        String[] astring = new String[15];
        int count = 0;
        // Read as a sequence of entries: the first part has a fixed length of 3, and every later
        // part is preceded by one character that gives its length.
        String s = "";
        int length = "".length();
        char partLength = 3;
        int pos = -1;

        // Each pass of this outer loop unmasks one part of the first source with key 93; the inner
        // loop then handles the second source with key 58.
        outer:
        while (true)
        {
            // When the source has no characters, the tables and the logger are assigned and
            // nothing is read.
            if (length == 0) { encodedStrings = astring; decodedStrings = new String[15]; LOGGER = LogManager.getLogger(); break; }
            int key = 93;
            ++pos;
            // pos points one character before the next part, because the loop increments it before
            // reading.
            String part = s.substring(pos, pos + partLength);
            // -1 means the part came from the first source; 0 means it came from the second.
            int mode = -1;

            while (true)
            {
                char[] achar = part.toCharArray();
                int index = 0;

                do
                {
                    int mask;

                    // The mask repeats every seven characters, so character 7 uses the same mask
                    // as character 0.
                    switch (index % 7)
                    {
                        case 0:
                            mask = 76;
                            break;
                        case 1:
                            mask = 40;
                            break;
                        case 2:
                            mask = 103;
                            break;
                        case 3:
                            mask = 126;
                            break;
                        case 4:
                            mask = 117;
                            break;
                        case 5:
                            mask = 47;
                            break;
                        default:
                            mask = 120;
                    }

                    // Each character is XORed with key XOR mask; for example, key 93 with mask 76
                    // gives 17 for the first character of each part.
                    achar[index] = (char)(achar[index] ^ (key ^ mask));
                    ++index;
                }
                while (index < achar.length);

                String s2 = new String(achar).intern();

                switch (mode)
                {
                    // Second-source part: store it and read the next length; at the end of the
                    // source, assign the tables and logger and leave both loops.
                    case 0:
                        astring[count++] = s2;

                        if ((pos += partLength) < length)
                        {
                            partLength = s.charAt(pos);
                            // Leaves only the switch, so the inner loop goes on to read the next
                            // part of the second source.
                            break;
                        }

                        encodedStrings = astring;
                        decodedStrings = new String[15];
                        LOGGER = LogManager.getLogger();
                        break outer;

                    // First-source part: store it and, if characters remain, read the next length
                    // character and restart the outer loop with key 93.
                    default:
                        astring[count++] = s2;

                        if ((pos += partLength) < length)
                        {
                            partLength = s.charAt(pos);
                            continue outer;
                        }

                        // At the end of the first source, switches to the second source with an
                        // initial part length of '+' (43) and pos reset to -1.
                        s = "";
                        length = "".length();
                        partLength = '+';
                        pos = -1;
                }

                // From here on, every part is unmasked with key 58 and handled as a second-source
                // part.
                key = 58;
                ++pos;
                part = s.substring(pos, pos + partLength);
                mode = 0;
            }
        }
    }
}
