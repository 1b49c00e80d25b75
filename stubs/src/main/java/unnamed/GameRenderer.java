// Stand-in for the game engine's view renderer: the camera's projection and view from the view entity's eyes, and the projection the HUD and screens draw in.
package unnamed;

import org.lwjgl.opengl.GL11;
import org.lwjgl.util.glu.GLU;

public class GameRenderer {
    private final GameClient game;

    public GameRenderer(GameClient game) {
        this.game = game;
    }

    /** The post-processing chain drawn over the world, or null while none is loaded. */
    private ShaderGroup shaderGroup;

    /** Whether a post-processing chain is drawn over the world. */
    public boolean isShaderActive() {
        return this.shaderGroup != null;
    }

    /** The post-processing chain drawn over the world, or null. */
    public ShaderGroup getShaderGroup() {
        return this.shaderGroup;
    }

    /** Perspective projection, turned to the view entity's look; the world is drawn relative to its eyes, the render position. */
    public void setupCameraTransform(float partialTicks, int pass) {
        Entity2 view = this.game.renderViewEntity;
        GL11.glMatrixMode(GL11.GL_PROJECTION);
        GL11.glLoadIdentity();
        GLU.gluPerspective(this.game.getFov(), (float) this.game.displayWidth / (float) this.game.displayHeight, 0.05F, 256.0F);
        GL11.glMatrixMode(GL11.GL_MODELVIEW);
        GL11.glLoadIdentity();
        if (view != null) {
            float pitch = view.prevRotationPitch + (view.rotationPitch - view.prevRotationPitch) * partialTicks;
            float yaw = view.prevRotationYaw + (view.rotationYaw - view.prevRotationYaw) * partialTicks;
            GL11.glRotatef(pitch, 1.0F, 0.0F, 0.0F);
            GL11.glRotatef(yaw + 180.0F, 0.0F, 1.0F, 0.0F);
        }
    }

    /** Frames the world has been drawn from a shader pass's camera; each such frame counts one on. */
    public int renderCount;

    /**
     * Draws the world again from the camera for one pass of the shader pipeline: the opaque layers where asked,
     * the translucent layer where asked; a shadow pass draws the same layers here.
     */
    public void renderPass(float partialTicks, int pass, boolean opaque, boolean translucent, boolean shadow) {
        this.setupCameraTransform(partialTicks, pass);
        BlockLayerRenderer world = this.game.worldRenderer;
        if (world == null) {
            return;
        }
        for (BlockRenderLayer layer : BlockRenderLayer.values()) {
            if (layer == BlockRenderLayer.TRANSLUCENT ? translucent : opaque) {
                world.renderBlockLayer(layer);
            }
        }
    }

    /** Sets the projection that the HUD and the screens draw in: GUI units, y down, over the whole window. */
    public void setupOverlayRendering() {
        ScaledResolution resolution = new ScaledResolution(this.game);
        GL11.glClear(GL11.GL_DEPTH_BUFFER_BIT);
        GL11.glMatrixMode(GL11.GL_PROJECTION);
        GL11.glLoadIdentity();
        GL11.glOrtho(0.0D, resolution.getScaledWidthDouble(), resolution.getScaledHeightDouble(), 0.0D, 1000.0D, 3000.0D);
        GL11.glMatrixMode(GL11.GL_MODELVIEW);
        GL11.glLoadIdentity();
        GL11.glTranslatef(0.0F, 0.0F, -2000.0F);
        GL11.glEnable(GL11.GL_BLEND);
        GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
    }
}
