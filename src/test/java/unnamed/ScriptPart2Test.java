/*
 * Checks two kinds of texture rule against the in-memory world and a temporary resource pack. The
 * first test initializes RouteRules from the texture map and reloads it. It then asks
 * selectTargets which sprites a block face should use. Grass and podzol sides should give one
 * Sentinel holding the asked face, while any other face or block should give back the caller's own
 * fallback list. The other tests write or build chest container rules and check what they match,
 * what texture they swap in and which values make them invalid.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Path;
import java.util.Collections;
import java.util.List;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ScriptPart2Test {

    @Test
    void grassAndPodzolSidesTakeTheRuleSpriteUnderOpenSky() {
        // The rule file's name and keys are hidden strings, empty here: no file can carry them, so the
        // defaults stand and every side rule is on.
        RouteRules.initialize(ArrayUtils2.getTextureMap());
        RouteRules.reload();
        World world = new World();
        BlockPos pos = new BlockPos(0, 64, 0);
        List fallback = Collections.singletonList("model");

        BlockState grass = Blocks.GRASS.getDefaultState();
        // The block is also placed in the world at pos, so the world and the passed state agree
        // there.
        world.setBlockState(pos, grass);
        List side = RouteRules.selectTargets(world, grass, pos, Direction.NORTH, fallback);
        assertEquals(1, side.size());
        assertEquals(Direction.NORTH, ((Sentinel) side.get(0)).face);
        // assertSame rather than assertEquals: when no rule applies, here on the top face, the
        // caller's very list object must come back.
        assertSame(fallback, RouteRules.selectTargets(world, grass, pos, Direction.UP, fallback));

        BlockState podzol = Blocks.DIRT.getDefaultState().withProperty(DirtBlock.VARIANT, DirtBlock.Variant.PODZOL);
        world.setBlockState(pos, podzol);
        assertEquals(Direction.EAST, ((Sentinel) RouteRules.selectTargets(world, podzol, pos, Direction.EAST, fallback).get(0)).face);
        BlockState dirt = Blocks.DIRT.getDefaultState();
        // Plain dirt is the same block as podzol with another variant, so the variant alone
        // decides that no rule applies.
        assertSame(fallback, RouteRules.selectTargets(world, dirt, pos, Direction.EAST, fallback));
        assertSame(fallback, RouteRules.selectTargets(world, Blocks.STONE.getDefaultState(), pos, Direction.EAST, fallback));
    }

    @Test
    void containerRuleFromAPackFileSwapsTheChestTextureAtItsHeights(@TempDir Path dir) throws Exception {
        // The game's own namespace is a hidden string, empty here.
        File folder = new File(dir.toFile(), "assets/" + new ResourceLocation("").getNamespace() + "/gui/chests");
        // mkdirs must report success, so a failed folder creation stops the test here instead of
        // showing up later as an empty search.
        assertTrue(folder.mkdirs());
        java.nio.file.Files.write(new File(folder, "tall.properties").toPath(),
                "container=chest\ntexture=tall\nheights=60-70\n".getBytes());
        ResourcePack pack = new ResourcePack(dir.toFile());
        // The search starts at "gui/" and keeps ".properties" names, and the result is expected
        // relative to the namespace folder, without the assets prefix.
        String[] found = ResourceScanner.findResources(pack, "gui/", ".properties", null);
        assertArrayEquals(new String[]{"gui/chests/tall.properties"}, found);

        java.util.Properties props = new OrderedProperties();
        try (java.io.InputStream in = pack.getResourceStream(new ResourceLocation(found[0]))) {
            props.load(in);
        }
        ContainerRule rule = new ContainerRule(props, found[0]);
        assertTrue(rule.isValid(found[0]));
        assertEquals(ContainerRule.Kind.CHEST, rule.getKind());
        World world = new World();
        // heights=60-70 takes in 64 but not 80, and the kind must match as well, so FURNACE at 64
        // fails.
        assertTrue(rule.matchesBlock(ContainerRule.Kind.CHEST, new BlockPos(0, 64, 0), world, null));
        assertFalse(rule.matchesBlock(ContainerRule.Kind.CHEST, new BlockPos(0, 80, 0), world, null));
        assertFalse(rule.matchesBlock(ContainerRule.Kind.FURNACE, new BlockPos(0, 64, 0), world, null));
        // The chest screen texture is replaced by the rule's texture value "tall", placed next to
        // the properties file: gui/chests/tall.png.
        assertEquals(new ResourceLocation("gui/chests/tall.png"), rule.replaceTexture(new ResourceLocation("textures/gui/container/generic_54.png")));
    }

    @Test
    void containerRuleWithABadValueIsRefused() {
        java.util.Properties props = new java.util.Properties();
        // "barrel" is no container kind the rule accepts, so the rule is invalid even with a
        // texture.
        props.setProperty("container", "barrel");
        props.setProperty("texture", "x");
        assertFalse(new ContainerRule(props, "gui/a.properties").isValid("gui/a.properties"));
        props.setProperty("container", "chest");
        // A heights value that is no number range also makes the rule invalid.
        props.setProperty("heights", "high");
        assertFalse(new ContainerRule(props, "gui/a.properties").isValid("gui/a.properties"));
        props.remove("heights");
        props.remove("texture");
        // With a good kind and no heights, a missing texture still makes the rule invalid.
        assertFalse(new ContainerRule(props, "gui/a.properties").isValid("gui/a.properties"));
    }
}
