// Stand-in for the game engine's clipping-helper source: the frustum of the GL matrices now set.
package unnamed;

import java.nio.FloatBuffer;

import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.GL11;

public class FrustumProvider {
    private static final CameraFrustum INSTANCE = new CameraFrustum();

    public static CameraFrustum getInstance() {
        FloatBuffer buffer = BufferUtils.createFloatBuffer(16);
        float[] projection = new float[16];
        float[] modelView = new float[16];
        GL11.glGetFloat(GL11.GL_PROJECTION_MATRIX, buffer);
        buffer.get(projection);
        buffer.clear();
        GL11.glGetFloat(GL11.GL_MODELVIEW_MATRIX, buffer);
        buffer.get(modelView);
        INSTANCE.setMatrices(projection, modelView);
        return INSTANCE;
    }
}
