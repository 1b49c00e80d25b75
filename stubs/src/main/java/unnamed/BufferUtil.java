// Stand-in for the game engine's GL allocation helper: native-order direct buffers and GL display lists.
package unnamed;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.lwjgl.opengl.GL11;

public class BufferUtil {
    public static synchronized ByteBuffer createByteBuffer(int capacity) {
        return ByteBuffer.allocateDirect(capacity).order(ByteOrder.nativeOrder());
    }

    public static java.nio.FloatBuffer createFloatBuffer(int capacity) {
        return createByteBuffer(capacity << 2).asFloatBuffer();
    }

    public static java.nio.IntBuffer createIntBuffer(int capacity) {
        return createByteBuffer(capacity << 2).asIntBuffer();
    }

    public static synchronized int generateDisplayLists(int range) {
        return GL11.glGenLists(range);
    }
}
