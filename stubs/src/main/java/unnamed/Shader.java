// Stand-in for the game engine's shader loader: compiles a vertex or fragment shader of the resources through LWJGL's GL20.
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.apache.commons.io.IOUtils;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL20;

public class Shader {
    public enum ShaderType {
        VERTEX(".vsh", GL20.GL_VERTEX_SHADER),
        FRAGMENT(".fsh", GL20.GL_FRAGMENT_SHADER);

        private final String extension;
        private final int glType;

        ShaderType(String extension, int glType) {
            this.extension = extension;
            this.glType = glType;
        }
    }

    private final int shaderId;

    private Shader(int shaderId) {
        this.shaderId = shaderId;
    }

    /**
     * Each call reads and compiles the source anew; the game's loader instead keeps loaded shaders
     * by name and returns the cached one.
     */
    public static Shader load(Listener resources, ShaderType type, String name) throws IOException {
        String source;
        try (InputStream stream = resources.getResource(new ResourceLocation("shaders/program/" + name + type.extension)).getInputStream()) {
            source = IOUtils.toString(stream, StandardCharsets.UTF_8);
        }
        int id = GL20.glCreateShader(type.glType);
        GL20.glShaderSource(id, source);
        GL20.glCompileShader(id);
        if (GL20.glGetShaderi(id, GL20.GL_COMPILE_STATUS) == GL11.GL_FALSE) {
            throw new ConfigException("Couldn't compile " + name + type.extension + ": " + GL20.glGetShaderInfoLog(id, 32768));
        }
        return new Shader(id);
    }

    public int getShaderId() {
        return this.shaderId;
    }
}
