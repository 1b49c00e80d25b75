/*
 * Checks computations the world renderer can do without a window. These are mipmap downsampling,
 * alpha-weighted colour averaging, frustum tests against a camera origin, and which section faces
 * can see each other given marked opaque blocks. It also checks the item model cache and shader
 * definition errors and flags. Each test builds its own objects and reads results directly.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** The world renderer: texture mipmaps and the culling check, computed with no window. */
class RenderWorldPartTest {

    @Test
    void mipmapLevelAveragesEachTwoByTwoBlock() {
        int[][] levels = new int[2][];
        levels[0] = new int[] {0xFF000000, 0xFF0000FF, 0xFF00FF00, 0xFFFF0000};
        // Level 1 is filled from level 0, a 2x2 image of black, blue, green and red, giving one
        // pixel.
        TextureUtil.downsampleLevels(1, 2, levels);
        // each channel: (0 + 255 + 2) / 4 = 64 (one of the four pixels holds it)
        assertArrayEquals(new int[] {0xFF404040}, levels[1]);
    }

    @Test
    void transparentPixelsAddNoColourToAWeightedAverage() {
        int red = 0xFFFF0000;
        int clear = 0x000000FF;
        // Two opaque reds and two fully clear pixels: the clear ones carry no weight in the
        // colour, so red stays pure while alpha halves to 0x80.
        int mixed = TextureUtil.averageColorWeighted(red, red, clear, clear);
        assertEquals(0x80FF0000, mixed);
        // all clear: the colours count alike
        assertEquals(0x000000FF, TextureUtil.averageColorWeighted(clear, clear, clear, clear));
    }

    @Test
    void boundsCheckerTestsBoxesRelativeToTheCameraOrigin() {
        // Identity projection and view matrices.
        float[] identity = {1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1};
        CameraFrustum frustum = new CameraFrustum();
        frustum.setMatrices(identity, identity);
        BoundsChecker checker = new BoundsChecker(frustum);
        // Boxes are shifted by the origin before testing: the box at x 10 moves to the centre and
        // passes, while the box at 0 moves to x -10 and fails.
        checker.setOrigin(10.0D, 0.0D, 0.0D);
        assertTrue(checker.intersects(new BoundingBox(9.5D, -0.5D, -0.5D, 10.5D, 0.5D, 0.5D)));
        assertFalse(checker.intersects(new BoundingBox(-0.5D, -0.5D, -0.5D, 0.5D, 0.5D, 0.5D)));
    }

    /** A 16x16 floor of opaque blocks across the section at this height, with the cells of holes left open. */
    private static SectionOcclusion sectionWithFloor(int y, BlockPos... holes) {
        SectionOcclusion section = new SectionOcclusion();
        for (int x = 0; x < 16; ++x) {
            for (int z = 0; z < 16; ++z) {
                boolean hole = false;
                for (BlockPos h : holes) {
                    // A cell is left open when any hole has its x and z; the holes' y is ignored.
                    hole |= h.getX() == x && h.getZ() == z;
                }
                if (!hole) {
                    section.markOpaque(new BlockPos(x, y, z));
                }
            }
        }
        return section;
    }

    @Test
    void chunkIsSeenThroughAnOpeningButNotThroughAWall() {
        // A solid floor at y 8 cuts up off from down, but north still reaches south through the
        // open layers, and down still reaches east below the floor.
        ConnectionGraph wall = sectionWithFloor(8).computeFaces();
        assertFalse(wall.isConnected(Direction.UP, Direction.DOWN));
        assertTrue(wall.isConnected(Direction.NORTH, Direction.SOUTH));
        assertTrue(wall.isConnected(Direction.DOWN, Direction.EAST));
        // A single open cell at (5, 8, 5) is enough to link up and down.
        ConnectionGraph opening = sectionWithFloor(8, new BlockPos(5, 8, 5)).computeFaces();
        assertTrue(opening.isConnected(Direction.UP, Direction.DOWN));
    }

    @Test
    void fewerOpaqueBlocksThanALayerLeaveEveryFaceOpen() {
        SectionOcclusion section = new SectionOcclusion();
        // Fifteen rows of 16 make 240 opaque blocks, one row short of a full layer.
        for (int x = 0; x < 15; ++x) {
            for (int z = 0; z < 16; ++z) {
                section.markOpaque(new BlockPos(x, 8, z));
            }
        }
        assertTrue(section.computeFaces().isConnected(Direction.UP, Direction.DOWN));
        // a full section sees nothing through itself
        SectionOcclusion full = new SectionOcclusion();
        for (int i = 0; i < 4096; ++i) {
            // i holds x in its low 4 bits, z in the next 4 and y above them, so 4096 = 16 cubed
            // marks every cell once.
            full.markOpaque(new BlockPos(i & 15, i >> 8, i >> 4 & 15));
        }
        assertFalse(full.computeFaces().isConnected(Direction.NORTH, Direction.SOUTH));
    }

    @Test
    void itemModelCacheAnswersAnItemsModelByDamageOrByItsOverride() {
        TileConverter converter = new TileConverter(new TextureMapStitcher());
        ResourceCache cache = new ResourceCache(converter);
        ModelEntry stickModel = new ModelEntry(new ResourceLocation("stick"), "inventory");
        AnimatedSprite sprite = new AnimatedSprite("stick");
        // The converter answers this model entry with the sprite supplier.
        converter.putModel(stickModel, () -> sprite);
        cache.putSource(Items.STICK, 0, stickModel);
        // getChunk without a damage value finds the damage-0 entry for the stick.
        assertSame(sprite, cache.getChunk(Items.STICK));
        // damage 1 has no model of its own: the missing model
        assertNotSame(sprite, cache.getChunkAtLevel(Items.STICK, 1));
        // an item without a model of its own takes the one its override picks from the stack
        cache.putOverride(Items.APPLE, stack -> stickModel);
        assertSame(sprite, cache.getChunk(Items.APPLE));
    }

    @Test
    void aShaderDefinitionThatCannotBeReadFailsNamingItsFile() {
        // Every lookup returns the same small JSON stream; the constructor wraps the failure in a
        // ConfigException that carries the program name.
        Listener resources = location -> new GameResource(new java.io.ByteArrayInputStream("{\"\": [{\"\": 1}]}".getBytes(java.nio.charset.StandardCharsets.UTF_8)));
        ConfigException bad = org.junit.jupiter.api.Assertions.assertThrows(ConfigException.class, () -> new ShaderProgram(resources, "blur"));
        assertEquals("blur", bad.getFileName());
        // This listener throws FileNotFoundException for every location, and the resulting
        // exception message ends with "File not found".
        Listener none = location -> {
            throw new java.io.FileNotFoundException(location.toString());
        };
        ConfigException missing = org.junit.jupiter.api.Assertions.assertThrows(ConfigException.class, () -> new ShaderProgram(none, "blur"));
        assertEquals("blur", missing.getFileName());
        assertTrue(missing.getMessage().endsWith("File not found"));
    }

    @Test
    void flagOfAShaderLineMatchesOnlyItsOwnKind() {
        // an empty value reads as false
        assertTrue(new ConfigEntry(ConfigEntry.KIND_SEVEN, "shadows", "", "line 1").matchesSevenFlag("shadows", false));
        // The same key and empty value under the other kind do not match.
        assertFalse(new ConfigEntry(ConfigEntry.KIND_FIVE, "shadows", "", "line 2").matchesSevenFlag("shadows", false));
    }
}
