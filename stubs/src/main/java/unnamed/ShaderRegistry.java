// Stand-in for the game engine's shader linker: makes, links and deletes GL programs through LWJGL's GL20.
package unnamed;

import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL20;

public class ShaderRegistry {
    private static final ShaderRegistry INSTANCE = new ShaderRegistry();

    public static ShaderRegistry getInstance() {
        return INSTANCE;
    }

    public int createProgram() {
        return GL20.glCreateProgram();
    }

    public void linkProgram(ShaderProgram program) throws ConfigException {
        GL20.glAttachShader(program.getProgramId(), program.getVertexShader().getShaderId());
        GL20.glAttachShader(program.getProgramId(), program.getFragmentShader().getShaderId());
        GL20.glLinkProgram(program.getProgramId());
        if (GL20.glGetProgrami(program.getProgramId(), GL20.GL_LINK_STATUS) == GL11.GL_FALSE) {
            throw new ConfigException("Couldn't link program: " + GL20.glGetProgramInfoLog(program.getProgramId(), 32768));
        }
    }

    /**
     * Only the program is deleted here; the game's linker also releases its shaders and deletes
     * those no longer used.
     */
    public void deleteProgram(ShaderProgram program) {
        GL20.glDeleteProgram(program.getProgramId());
    }
}
