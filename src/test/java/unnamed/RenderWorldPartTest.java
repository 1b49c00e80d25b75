package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** The world renderer's part: texture mipmaps and the culling check, computed with no window. */
class RenderWorldPartTest {

    @Test
    void mipmapLevelAveragesEachTwoByTwoBlock() {
        int[][] levels = new int[2][];
        levels[0] = new int[] {0xFF000000, 0xFF0000FF, 0xFF00FF00, 0xFFFF0000};
        TextureUtil.downsampleLevels(1, 2, levels);
        // each channel: (0 + 255 + 2) / 4 = 64 (one of the four pixels holds it)
        assertArrayEquals(new int[] {0xFF404040}, levels[1]);
    }

    @Test
    void transparentPixelsAddNoColourToAWeightedAverage() {
        int red = 0xFFFF0000;
        int clear = 0x000000FF;
        int mixed = TextureUtil.averageColorWeighted(red, red, clear, clear);
        assertEquals(0x80FF0000, mixed);
        // all clear: the colours count alike
        assertEquals(0x000000FF, TextureUtil.averageColorWeighted(clear, clear, clear, clear));
    }

    @Test
    void boundsCheckerTestsBoxesRelativeToTheCameraOrigin() {
        float[] identity = {1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1};
        CameraFrustum frustum = new CameraFrustum();
        frustum.setMatrices(identity, identity);
        BoundsChecker checker = new BoundsChecker(frustum);
        checker.setOrigin(10.0D, 0.0D, 0.0D);
        assertTrue(checker.intersects(new BoundingBox(9.5D, -0.5D, -0.5D, 10.5D, 0.5D, 0.5D)));
        assertFalse(checker.intersects(new BoundingBox(-0.5D, -0.5D, -0.5D, 0.5D, 0.5D, 0.5D)));
    }
}
