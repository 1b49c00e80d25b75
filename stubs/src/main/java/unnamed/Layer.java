// Stand-in for the game engine's post-processing shader pass: one shader program drawn from an input framebuffer into an output one.
package unnamed;

import com.google.common.collect.Lists;

import java.io.IOException;
import java.util.List;

import org.lwjgl.util.vector.Matrix4f;

public class Layer {
    private final ShaderProgram shader;
    public final FrameBuffer input;
    public final FrameBuffer output;
    private final List<String> samplerNames = Lists.newArrayList();
    private final List<Object> samplers = Lists.newArrayList();

    public Layer(Listener resourceManager, String name, FrameBuffer input, FrameBuffer output) throws ConfigException, IOException {
        this.shader = new ShaderProgram(resourceManager, name);
        this.input = input;
        this.output = output;
    }

    public void addSampler(String name, Object sampler, int width, int height) {
        this.samplerNames.add(this.samplerNames.size(), name);
        this.samplers.add(this.samplers.size(), sampler);
    }

    /** The pass's projection; the program here takes no uniforms from the pass. */
    public void setProjection(Matrix4f projection) {
    }

    /** Draws the pass at the given share of its time cycle: the program, with its samplers, into the output framebuffer. */
    public void update(float time) {
        this.input.unbind();
        for (int i = 0; i < this.samplers.size(); ++i) {
            this.shader.setSampler(this.samplerNames.get(i), this.samplers.get(i));
        }
        this.output.bind(false);
        this.shader.bind();
        this.shader.unbind();
        this.output.unbind();
    }

    public ShaderProgram getShader() {
        return this.shader;
    }

    public void close() {
        this.shader.unregister();
    }
}
