/*
 * Builds a GLSL program lazily: the first use() compiles both shaders, links them and keeps the
 * id, and later calls just bind it. The setUniform methods look the name up on that id and write
 * to the bound program, so they belong between use() and release().
 */
package unnamed;

import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL20;

/**
 * A GLSL program of the client (its blur passes and menu backgrounds), built from a vertex and a fragment
 * shader source on first use. A source that does not compile leaves the program 0: drawing then goes on
 * without a shader.
 */
public class GlBuffer {
    private final String vertexSource;
    private final String fragmentSource;
    /**
     * -1 means not built yet; 0, a failed build, is also GL's id for no program, so a failed build
     * is not retried and use() then binds none.
     */
    private int program = -1;

    public GlBuffer(String vertexSource, String fragmentSource) {
        this.vertexSource = vertexSource;
        this.fragmentSource = fragmentSource;
    }

    public void use() {
        if (this.program < 0) {
            this.program = link(compile(GL20.GL_VERTEX_SHADER, this.vertexSource), compile(GL20.GL_FRAGMENT_SHADER, this.fragmentSource));
        }
        GL20.glUseProgram(this.program);
    }

    public void release() {
        GL20.glUseProgram(0);
    }

    public void setUniform(String name, int value) {
        GL20.glUniform1i(GL20.glGetUniformLocation(this.program, name), value);
    }

    /**
     * The count of values picks the uniform's size: two set a vec2, three a vec3, and four or more
     * set a vec4 from the first four.
     */
    public void setUniform(String name, float... values) {
        int location = GL20.glGetUniformLocation(this.program, name);
        switch (values.length) {
            case 1:
                GL20.glUniform1f(location, values[0]);
                break;
            case 2:
                GL20.glUniform2f(location, values[0], values[1]);
                break;
            case 3:
                GL20.glUniform3f(location, values[0], values[1], values[2]);
                break;
            default:
                GL20.glUniform4f(location, values[0], values[1], values[2], values[3]);
        }
    }

    /**
     * Returns the shader id, or 0 after deleting a shader that did not compile; the compile log is
     * not read.
     */
    private static int compile(int type, String source) {
        int shader = GL20.glCreateShader(type);
        GL20.glShaderSource(shader, source);
        GL20.glCompileShader(shader);
        if (GL20.glGetShaderi(shader, GL20.GL_COMPILE_STATUS) == GL11.GL_FALSE) {
            GL20.glDeleteShader(shader);
            return 0;
        }
        return shader;
    }

    private static int link(int vertexShader, int fragmentShader) {
        if (vertexShader == 0 || fragmentShader == 0) {
            return 0;
        }
        int program = GL20.glCreateProgram();
        GL20.glAttachShader(program, vertexShader);
        GL20.glAttachShader(program, fragmentShader);
        GL20.glLinkProgram(program);
        return GL20.glGetProgrami(program, GL20.GL_LINK_STATUS) == GL11.GL_FALSE ? 0 : program;
    }
}
