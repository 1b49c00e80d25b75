// Stand-in for the game engine's off-screen framebuffer: keeps its size, texture and state; no GL framebuffer is made, drawing goes to the screen.
package unnamed;

public class FrameBuffer {
    public int width;
    public int height;
    public int textureWidth;
    public int textureHeight;
    /** The colour texture the framebuffer draws into; 0, the screen, here. */
    public int texture;
    public int textureId;
    private final boolean useDepth;
    private boolean enabled;
    private boolean bound;
    private int filter;

    public FrameBuffer(int width, int height, boolean useDepth) {
        this.width = this.textureWidth = width;
        this.height = this.textureHeight = height;
        this.useDepth = useDepth;
    }

    public void bind() {
        this.bind(true);
    }

    public void bind(boolean setViewport) {
        this.bound = true;
    }

    public void unbind() {
        this.bound = false;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setFilter(int filter) {
        this.filter = filter;
    }

    public void clear() {
    }

    public void render(int width, int height) {
    }

    /** The control sentinel that the post-processing chain tests on each call; null on the normal path. */
    public static Object getSentinel() {
        return null;
    }

    public void setClearColor(float red, float green, float blue, float alpha) {
    }

    public void deleteFramebuffer() {
        this.bound = false;
    }

    public void createBindFramebuffer(int width, int height) {
        this.width = this.textureWidth = width;
        this.height = this.textureHeight = height;
    }
}
