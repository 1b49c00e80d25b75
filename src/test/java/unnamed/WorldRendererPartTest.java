/*
 * Calls WorldRenderer's static passes with a GameRenderer built on null and checks RenderState's
 * static counters and flags afterwards.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * The shader pipeline's world passes with no shader pack loaded, as the game's frame calls them: each returns
 * before any GL call (which would fail here, with no window) and leaves the pipeline's state as it found it.
 */
class WorldRendererPartTest {
    /**
     * One renderer built on null, shared by every test.
     */
    private final GameRenderer view = new GameRenderer(null);

    /**
     * RenderState's fields are static, so without this reset one test's counters and flags would
     * leak into the next.
     */
    @AfterEach
    void resetPipeline() {
        RenderState.textureCount = 0;
        RenderState.frameCounter = 0;
        RenderState.passActive = false;
        RenderState.fogActive = false;
        RenderState.waterActive = false;
        RenderState.shadowActive = false;
    }

    @Test
    void worldPassReturnsAtOnceWithoutShaderTextures() {
        RenderState.frameCounter = 3;
        WorldRenderer.renderWorld(this.view, 2, 0.5F, 0L);
        // With no textures the counter stays at 3.
        assertEquals(3, RenderState.frameCounter);
        assertFalse(RenderState.passActive);
    }

    @Test
    void worldPassWaitsUntilItsFrameCounterRunsOut() {
        // With one texture, each call takes one off the counter: two calls take it from 3 to 1.
        RenderState.textureCount = 1;
        RenderState.frameCounter = 3;
        WorldRenderer.renderWorld(this.view, 2, 0.5F, 0L);
        WorldRenderer.renderWorld(this.view, 2, 0.5F, 0L);
        assertEquals(1, RenderState.frameCounter);
        assertFalse(RenderState.passActive);
    }

    @Test
    void passesAreSkippedInsideAPassOrWhenTheirWorkIsDone() {
        RenderState.passActive = true;
        WorldRenderer.renderWaterPass(this.view, 0.5F, 0);
        WorldRenderer.renderFogPass(this.view, 0.5F, 0);
        WorldRenderer.renderShadowPass(this.view, 0.5F, 0);
        // While a pass is active, none of the three calls may set waterPass.
        assertFalse(RenderState.waterPass);
        RenderState.passActive = false;
        RenderState.fogActive = true;
        RenderState.waterActive = true;
        WorldRenderer.renderFogPass(this.view, 0.5F, 0);
        RenderState.shadowActive = true;
        WorldRenderer.renderShadowPass(this.view, 0.5F, 0);
        // With the fog, water and shadow flags already set, the shadow pass is not marked again.
        assertFalse(RenderState.shadowPass);
    }

    @Test
    void cloudQuadsAreLeftToTheGameWithoutAShaderPack() {
        // false hands the clouds back to the game's own drawing.
        assertFalse(WorldRenderer.renderCloudQuads(new BoundsChecker(new CameraFrustum()), 0.0D, 64.0D, 0.0D, 0.5F, 0, 128.0F));
    }
}
