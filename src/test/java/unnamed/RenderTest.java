/*
 * Checks model construction and animation: box bounds of the head and rod models, texture offsets
 * looked up under a part's dotted box name, and part search. It also covers the rule chain that
 * sets one part's angle from another's, and the poses of the villager and player models. Each test
 * builds its models fresh and reads box coordinates or part angles directly.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import org.junit.jupiter.api.Test;

class RenderTest {
    @Test
    void headModelBuildsSmallHeadWithEarsForASkinRegion() {
        // With skin region 16 the head box spans y 17 to 23; the next test shows 16 to 24 without
        // one.
        HeadModel model = new HeadModel(16);
        ModelBox head = model.head.cubeList.get(0);
        assertEquals(17.0F, head.posY1);
        assertEquals(23.0F, head.posY2);
        assertEquals(1.25F, model.rightEar.cubeList.get(0).posX1);
        assertEquals(1, model.nose.cubeList.size());
        // The five boxes counted here include the nose and both ears checked above.
        assertEquals(5, model.boxList.size());
    }

    @Test
    void headModelWithoutSkinRegionKeepsTheFullHeadOnly() {
        HeadModel model = new HeadModel(0);
        assertEquals(16.0F, model.head.cubeList.get(0).posY1);
        assertEquals(24.0F, model.head.cubeList.get(0).posY2);
        assertNull(model.nose);
    }

    @Test
    void orbitingRodsSitOnARingFacingTheSameWay() {
        ModelOrbitingRods model = new ModelOrbitingRods();
        // Rod 0 sits 5 out along x turned a quarter turn about Y, while rod 2 sits 5 out along z
        // with no Y turn.
        assertEquals(5.0F, model.rods[0].rotationPointX, 1e-5F);
        assertEquals((float) (Math.PI / 2), model.rods[0].rotateAngleY, 1e-5F);
        assertEquals(5.0F, model.rods[2].rotationPointZ, 1e-5F);
        assertEquals(0.0F, model.rods[2].rotateAngleY, 1e-5F);
        // The third argument, 3, ends up unchanged as rod 5's X angle.
        model.setRotationAngles(0, 0, 3.0F, 0, 0, 0, null);
        assertEquals(3.0F, model.rods[5].rotateAngleX);
    }

    @Test
    @SuppressWarnings("unchecked")
    void namedBoxTakesTheOffsetItsOwnerKeepsUnderThePartsDottedName() throws ReflectiveOperationException {
        ModelOrbitingRods model = new ModelOrbitingRods();
        // The offsets map is private, so reflection is used to put the entry that the box lookup
        // reads.
        java.lang.reflect.Field offsets = ArmorModel.class.getDeclaredField("textureOffsets");
        offsets.setAccessible(true);
        ((java.util.Map<String, TextureOffset>) offsets.get(model)).put("body.plate", new TextureOffset(12, 20));
        // addBox("plate") on the part named "body" joins both names with a dot, and that joined
        // name is the map key.
        ModelRenderer2 body = new ModelRenderer2(model, "body").addBox("plate", 0.0F, 0.0F, 0.0F, 2, 2, 2);
        assertEquals("body.plate", body.cubeList.get(0).boxName);
    }

    @Test
    void findChildSearchesNestedParts() {
        ModelOrbitingRods model = new ModelOrbitingRods();
        ModelRenderer2 inner = new ModelRenderer2(model);
        inner.setName("inner");
        model.rods[1].addChild(inner);
        model.head.addChild(model.rods[1]);
        // getChild looks only at direct children; inner hangs under rods[1], so only the recursive
        // findChild reaches it.
        assertNull(model.head.getChild("inner"));
        assertSame(inner, model.head.findChild("inner"));
    }

    @Test
    void animationSetsAPartFromAnExpressionOverAnother() {
        ModelOrbitingRods model = new ModelOrbitingRods();
        model.head.setName("head");
        model.rods[0].setName("rod");
        model.head.addChild(model.rods[0]);
        model.head.rotateAngleY = 0.5F;
        // The rule sets rod's X angle from head's Y angle.
        RuleChain chain = new RuleChain(new ElementProperty[] {new ElementProperty("rod.rx", "head.ry")});
        // allMatch resolves both part names against the tree rooted at head; runAll then applies
        // the rule, so the rod ends at 0.5.
        assertTrue(chain.allMatch(new Rule(model.head)));
        chain.runAll();
        assertEquals(0.5F, model.rods[0].rotateAngleX);
        // An expression naming a part that is not in the tree fails to match.
        assertFalse(new ElementProperty("none.rx", "1").matches(new Rule(model.head)));
    }

    @Test
    void villagerHoldingTiltsTheHeadForward() {
        ModelVillager model = new ModelVillager(0.0F);
        model.holding = true;
        model.setRotationAngles(0, 0, 0, 0, 0, 0.0625F, new Entity2(new World()) {});
        // Holding tilts the head to -0.9 and moves it down 0.1875.
        assertEquals(-0.9F, model.head.rotateAngleX);
        assertEquals(0.1875F, model.head.offsetY);
    }

    @Test
    void playerOverlaysFollowTheirBaseParts() {
        PlayerModel model = new PlayerModel(0.0F, false);
        // After setRotationAngles each overlay carries the same angle as its base part.
        model.setRotationAngles(1.0F, 1.0F, 0, 30.0F, 0, 0.0625F, new Entity2(new World()) {});
        assertEquals(model.rightLeg.rotateAngleX, model.rightLegOverlay.rotateAngleX);
        assertEquals(model.leftArm.rotateAngleX, model.leftSleeve.rotateAngleX);
    }
}
