package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class RenderWorldTest {

    @Test
    void defaultLayoutPacksToFiftySixBytesWithNormalsAtTwentyEight() {
        VertexAttributes layout = VertexLayouts.createDefaultLayout();
        assertEquals(56, layout.getStride());
        assertEquals(14, layout.intsPerVertex());
        assertEquals(28, layout.getNormalOffset());
        assertEquals(32, layout.getOffset(6));
        // the colour bytes are padding here, so the format has no colour element
        assertEquals(-1, layout.getColorOffset());
    }

    @Test
    void colorLayoutKeepsColourAndPutsLightmapUvWherePaddingWas() {
        VertexAttributes color = VertexLayouts.createColorLayout();
        VertexAttributes padded = VertexLayouts.createShortPaddingLayout();
        assertEquals(padded.getStride(), color.getStride());
        assertEquals(12, color.getColorOffset());
        assertEquals(24, color.getOffsetOf(1));
        assertFalse(padded.hasElement(1));
    }

    @Test
    void fillDefaultLayoutReplacesEarlierElements() {
        VertexAttributes target = VertexLayouts.createColorLayout();
        VertexLayouts.fillDefaultLayout(target);
        assertEquals(9, target.getElementCount());
        assertFalse(target.hasElement(1));
        assertNull(VertexLayouts.copyLayout(null));
        VertexAttributes copy = VertexLayouts.copyLayout(target);
        assertNotSame(target, copy);
        assertEquals(target.getElementCount(), copy.getElementCount());
    }

    private static int[] quad(float[][] corners) {
        int[] data = new int[28];
        for (int v = 0; v < 4; v++) {
            for (int c = 0; c < 3; c++) {
                data[v * 7 + c] = Float.floatToRawIntBits(corners[v][c]);
            }
        }
        return data;
    }

    @Test
    void quadBoundsTellFlushAndFullFaces() {
        BoundingBox2 full = new BoundingBox2(quad(new float[][]{{0, 0, 0}, {0, 0, 1}, {1, 0, 1}, {1, 0, 0}}));
        assertTrue(full.isFaceFlush(Direction.DOWN));
        assertTrue(full.isFaceFullSide(Direction.DOWN));
        assertFalse(full.isFaceFlush(Direction.UP));

        BoundingBox2 inset = new BoundingBox2(quad(new float[][]{{0.25f, 1, 0}, {0.25f, 1, 1}, {1, 1, 1}, {1, 1, 0}}));
        assertTrue(inset.isFaceFlush(Direction.UP));
        assertFalse(inset.isFaceFullSide(Direction.UP));
    }

    @Test
    void spriteMapsTexelsIntoItsAtlasRegionAndBack() {
        AnimatedSprite sprite = new AnimatedSprite("stone");
        sprite.setWidth(16);
        sprite.setHeight(16);
        sprite.setBounds(64, 32, 32, 16, false);
        // a texel coordinate 0..16 lands inside the sprite's half of the sheet, a hair inside its edges
        assertEquals(0.625f, sprite.interpolateU(8), 1e-4f);
        assertEquals(0.75f, sprite.interpolateV(8), 1e-4f);
        assertTrue(sprite.getMinU() > 0.5f && sprite.getMaxU() < 0.75f);
        assertEquals(4.0, sprite.getU(sprite.interpolateU(4)), 1e-4);
        // for drawing with the sprite's own texture, an atlas U maps back to 0..1 across the sprite
        sprite.regionWidth = 64;
        assertEquals(0.5f, sprite.xToLocal(sprite.interpolateU(8)), 1e-3f);
    }

    @Test
    void blockAliasFileIsReadFromThePackAndClearedWithoutOne() {
        RuleIndex.load(path -> new java.io.ByteArrayInputStream("block.7=stone:1\n".getBytes()));
        // the key prefixes are hidden strings, empty here, so every key is kept as an override
        assertEquals("stone:1", RuleIndex.getOverrides().getProperty("block.7"));
        assertEquals(3, RuleIndex.find(3, 1));
        RuleIndex.load(null);
        assertNull(RuleIndex.getOverrides());
    }
}
