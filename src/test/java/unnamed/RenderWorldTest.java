/*
 * Checks vertex layout offsets, the bounds of baked quads, sprite UV mapping, loading of the block
 * alias file, and face baking. It also covers the vertex builder, particle ageing, per-program
 * uniform caches and the scan for the highest used section. Layouts are checked by byte offsets
 * and stride, while quads and builder output are read back as raw int bits or floats. The static
 * RuleIndex overrides are loaded and then cleared again within one test.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class RenderWorldTest {

    @Test
    void defaultLayoutPacksToFiftySixBytesWithNormalsAtTwentyEight() {
        VertexAttributes layout = VertexLayouts.createDefaultLayout();
        // 56 bytes is 14 ints of 4 bytes; normals start at byte 28 and element 6 at byte 32.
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
        // The two layouts share a stride, so a buffer sized for one holds the same number of
        // vertices in the other.
        assertEquals(padded.getStride(), color.getStride());
        assertEquals(12, color.getColorOffset());
        // Element 1 sits at byte 24 in the colour layout, while the padded layout has no element 1
        // at all.
        assertEquals(24, color.getOffsetOf(1));
        assertFalse(padded.hasElement(1));
    }

    @Test
    void fillDefaultLayoutReplacesEarlierElements() {
        VertexAttributes target = VertexLayouts.createColorLayout();
        // Filling replaces the colour layout's elements with the default nine, so element 1 is
        // gone.
        VertexLayouts.fillDefaultLayout(target);
        assertEquals(9, target.getElementCount());
        assertFalse(target.hasElement(1));
        // copyLayout passes null straight through and otherwise returns a separate object with the
        // same element count.
        assertNull(VertexLayouts.copyLayout(null));
        VertexAttributes copy = VertexLayouts.copyLayout(target);
        assertNotSame(target, copy);
        assertEquals(target.getElementCount(), copy.getElementCount());
    }

    private static int[] quad(float[][] corners) {
        // Four vertices of 7 ints each, with the position as raw float bits in the first three
        // ints and zeros elsewhere.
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
        // All four corners lie at y 0 and span 0 to 1 in x and z, so the quad is flush with the
        // down face and covers it fully, but it is not flush with up.
        BoundingBox2 full = new BoundingBox2(quad(new float[][]{{0, 0, 0}, {0, 0, 1}, {1, 0, 1}, {1, 0, 0}}));
        assertTrue(full.isFaceFlush(Direction.DOWN));
        assertTrue(full.isFaceFullSide(Direction.DOWN));
        assertFalse(full.isFaceFlush(Direction.UP));

        // It lies on the y 1 plane but starts at x 0.25, so it is flush with up without covering
        // it.
        BoundingBox2 inset = new BoundingBox2(quad(new float[][]{{0.25f, 1, 0}, {0.25f, 1, 1}, {1, 1, 1}, {1, 1, 0}}));
        assertTrue(inset.isFaceFlush(Direction.UP));
        assertFalse(inset.isFaceFullSide(Direction.UP));
    }

    @Test
    void spriteMapsTexelsIntoItsAtlasRegionAndBack() {
        AnimatedSprite sprite = new AnimatedSprite("stone");
        sprite.setWidth(16);
        sprite.setHeight(16);
        // With a 64x32 sheet and origin (32, 16), texel 8 maps to U (32 + 8) / 64 = 0.625 and V
        // (16 + 8) / 32 = 0.75.
        sprite.setBounds(64, 32, 32, 16, false);
        // a texel coordinate 0..16 lands inside the sprite's half of the sheet, a hair inside its edges
        assertEquals(0.625f, sprite.interpolateU(8), 1e-4f);
        assertEquals(0.75f, sprite.interpolateV(8), 1e-4f);
        assertTrue(sprite.getMinU() > 0.5f && sprite.getMaxU() < 0.75f);
        // getU undoes interpolateU, so texel 4 comes back as 4.
        assertEquals(4.0, sprite.getU(sprite.interpolateU(4)), 1e-4);
        // for drawing with the sprite's own texture, an atlas U maps back to 0..1 across the sprite
        sprite.regionWidth = 64;
        // Texel 8 is halfway across the 16-texel sprite, so it maps back to 0.5.
        assertEquals(0.5f, sprite.xToLocal(sprite.interpolateU(8)), 1e-3f);
    }

    @Test
    void blockAliasFileIsReadFromThePackAndClearedWithoutOne() {
        // The loader is given a function from path to stream; this one returns a single line for
        // any path.
        RuleIndex.load(path -> new java.io.ByteArrayInputStream("block.7=stone:1\n".getBytes()));
        // the key prefixes are hidden strings, empty here, so every key is kept as an override
        assertEquals("stone:1", RuleIndex.getOverrides().getProperty("block.7"));
        // Id 3 has no rule of its own and comes back unchanged.
        assertEquals(3, RuleIndex.find(3, 1));
        // Loading with null clears the overrides to null.
        RuleIndex.load(null);
        assertNull(RuleIndex.getOverrides());
    }

    @Test
    void bakerTurnsAFullTopFaceIntoAnUpQuadWithTheSpriteCornerAtItsFirstVertex() {
        AnimatedSprite sprite = new AnimatedSprite("stone");
        sprite.setWidth(16);
        sprite.setHeight(16);
        // The sprite covers the whole 16x16 sheet from (0, 0), so U and V equal the texel divided
        // by 16.
        sprite.setBounds(16, 16, 0, 0, false);
        // Tint index 3, full 0 to 16 UVs, UV rotation 0.
        BlockFace face = new BlockFace(3, new UvTable(new float[] {0.0F, 0.0F, 16.0F, 16.0F}, 0));
        // Bakes the up face of a full cube from (0, 0, 0) to (16, 16, 16).
        Sentinel quad = new FaceBaker().bakeQuad(new org.lwjgl.util.vector.Vector3f(0, 0, 0), new org.lwjgl.util.vector.Vector3f(16, 16, 16),
                face, sprite, Direction.UP, UvRotation.X0_Y0, null, true, false);
        int[] data = quad.getVertexData();
        assertEquals(Direction.UP, quad.face);
        assertEquals(3, quad.tintIndex);
        // vertex 0 is the north-west top corner, at the sprite's top-left texel
        assertEquals(0.0F, Float.intBitsToFloat(data[0]));
        // Positions are scaled to block units: 16 becomes 1.0.
        assertEquals(1.0F, Float.intBitsToFloat(data[1]));
        assertEquals(0.0F, Float.intBitsToFloat(data[2]));
        assertEquals(0.0F, Float.intBitsToFloat(data[4]), 1e-3F);
        assertEquals(0.0F, Float.intBitsToFloat(data[5]), 1e-3F);
        assertEquals(-1, data[3]);
    }

    @Test
    void quarterTurnAboutYMovesANorthFaceOntoTheEastPlane() {
        AnimatedSprite sprite = new AnimatedSprite("stone");
        BlockFace face = new BlockFace(-1, new UvTable(new float[] {0.0F, 0.0F, 16.0F, 16.0F}, 0));
        Sentinel quad = new FaceBaker().bakeQuad(new org.lwjgl.util.vector.Vector3f(0, 0, 0), new org.lwjgl.util.vector.Vector3f(16, 16, 16),
                face, sprite, Direction.NORTH, UvRotation.X0_Y90, null, false, false);
        int[] data = quad.getVertexData();
        assertEquals(Direction.EAST, quad.face);
        for (int i = 0; i < 4; ++i) {
            // i * data.length / 4 is the first int of vertex i, which is its x; every vertex sits
            // at x 1.
            assertEquals(1.0F, Float.intBitsToFloat(data[i * data.length / 4]), 1e-5F);
        }
    }

    @Test
    void builderPacksOffsetPositionsAndRefusesASecondBegin() {
        VertexBuilder builder = new VertexBuilder(64);
        builder.begin(7, RenderState.skyMesh);
        // The offset is added to each position set after it, so 0.5 becomes 1.5 and 4.0 becomes
        // 5.0.
        builder.setOffset(1.0, 0.0, 0.0);
        builder.setPosition(0.5, 2.0, 3.0).nextVertex();
        builder.setPosition(4.0, 5.0, 6.0).nextVertex();
        // A second begin before finishBuild throws.
        assertThrows(IllegalStateException.class, () -> builder.begin(7, RenderState.skyMesh));
        builder.finishBuild();
        java.nio.ByteBuffer data = builder.getBuffer();
        // After finishBuild the limit covers exactly the two vertices written, and the second
        // vertex's x is at byte offset one stride.
        assertEquals(2 * RenderState.skyMesh.getStride(), data.limit());
        assertEquals(1.5F, data.getFloat(0));
        assertEquals(5.0F, data.getFloat(RenderState.skyMesh.getStride()));
        assertEquals(2, builder.getIndexCount());
    }

    @Test
    void flameParticleAgesAndDiesOneTickAfterItsMaxAge() {
        Particle flame = new FlameParticle.FlameFactory().createParticle(0, new World(), 0.5, 64, 0.5, 0, 0, 0);
        // With a max age of 5 the flame survives five ticks and dies on the sixth.
        flame.particleMaxAge = 5;
        for (int i = 0; i < 5; i++) {
            flame.tick();
            assertTrue(flame.isAlive());
        }
        flame.tick();
        assertFalse(flame.isAlive());
    }

    @Test
    void blockDustKeepsTheCallersVelocityExactly() {
        int stone = Block3.getStateId(Blocks.STONE.getDefaultState());
        // The trailing argument is the stone state id the factory takes.
        Particle dust = new LootDrop.Factory().createParticle(0, new World(), 0.5, 64, 0.5, 0.1, 0.2, -0.3, stone);
        assertEquals(0.1, dust.motionX);
        assertEquals(0.2, dust.motionY);
        assertEquals(-0.3, dust.motionZ);
    }

    @Test
    void uniformSetKeepsEachProgramsValueAndResetDropsThem() {
        WidgetContainer set = new WidgetContainer();
        IntUniform slider = set.addSlider("count");
        slider.setUniform(5); // program 0 has no location: cached, not uploaded
        assertEquals(5, slider.getValue());
        // Switching to program 3, which has nothing cached, reads Integer.MIN_VALUE; switching
        // back to program 0 returns the cached 5, and layoutAll then clears every program's value.
        set.updateAll(3);
        assertEquals(Integer.MIN_VALUE, slider.getValue());
        set.updateAll(0);
        assertEquals(5, slider.getValue());
        set.layoutAll();
        assertEquals(Integer.MIN_VALUE, slider.getValue());
    }

    @Test
    void vectorArrayUniformsGrowARowPerProgram() {
        UniformVec3Array box = new UniformVec3Array("box");
        // The values go into the current row, index 0.
        box.setUniform3f(1, 2, 3);
        // Moving to index 3 grows the rows, and a new row holds -Float.MAX_VALUE in each slot.
        box.setIndex(3);
        assertArrayEquals(new float[]{-Float.MAX_VALUE, -Float.MAX_VALUE, -Float.MAX_VALUE}, box.currentRow());
        box.setIndex(0);
        assertArrayEquals(new float[]{1, 2, 3}, box.currentRow());
        UniformVec2iArray panel = new UniformVec2iArray("panel");
        panel.setUniform2i(4, 5);
        assertArrayEquals(new int[]{4, 5}, panel.currentRow());
        panel.setIndex(2);
        // After reset the current row reads Integer.MIN_VALUE in both slots.
        panel.reset();
        assertArrayEquals(new int[]{Integer.MIN_VALUE, Integer.MIN_VALUE}, panel.currentRow());
    }

    @Test
    void sectionScanFindsHighestUsedSectionAfterFourQuadrants() {
        World world = new World();
        // (-5, 70, -5) lies in chunk (-1, -1), since -5 >> 4 = -1.
        world.setBlockState(new BlockPos(-5, 70, -5), Blocks.STONE.getDefaultState());
        world.getChunk(-1, -1).setPopulated(); // generated and decorated, as a real chunk is
        Entity2 viewer = new Entity2(world) {};
        viewer.posX = 0.5; viewer.posY = 64; viewer.posZ = 0.5;
        for (int i = 0; i < 3; i++) {
            assertEquals(256, SectionScanner.scan(world, viewer, 2)); // the bound cached so far
        }
        // After three calls that still return 256, the fourth reports section 70 >> 4 = 4 as 4 <<
        // 4 = 64.
        assertEquals(4 << 4, SectionScanner.scan(world, viewer, 2));
    }
}
