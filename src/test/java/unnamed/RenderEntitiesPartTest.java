/*
 * Checks that the game's entity render dispatcher maps each entity class to a renderer. It fills
 * gaps by climbing the superclass chain and storing what it finds under the missing class. It also
 * checks that a dispatcher built with a null game still works out view distances. Tests that need
 * the real dispatcher share one GameClient through game(), while the others build their own
 * dispatcher with a null game. The layer stack of the mob renderer and the models behind two
 * living renderers are pinned as well.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.Proxy;

import org.junit.jupiter.api.Test;

class RenderEntitiesPartTest {
    /**
     * Reuses the GameClient already registered, so tests here and in other classes in the same JVM
     * share one client; the size and title arguments only matter when no client exists yet.
     */
    private static GameClient game() {
        return GameClient.getInstance() != null ? GameClient.getInstance() : new GameClient(854, 480, false, "test", Proxy.NO_PROXY);
    }

    /** A mob kind that the dispatcher does not name. */
    static class TallSkeleton extends EntitySkeleton {
        TallSkeleton(World world) {
            super(world);
        }
    }

    @Test
    void theGameDrawsEntitiesThroughItsDispatcherWhichPicksEachClassRenderer() {
        EntityRenderDispatcher dispatcher = game().getRenderManager();
        // getRenderManager and the public renderManager field must reach the same object, so
        // either access path sees the same registrations.
        assertSame(dispatcher, game().renderManager);
        // These lines pin the registration table itself, including pairs the names do not suggest:
        // a Painting gets a ChestRenderer and a ProjectileEntity a MobRenderer. Any change to the
        // table surfaces here first.
        assertInstanceOf(SkeletonRenderer.class, dispatcher.getRenderer(EntitySkeleton.class));
        assertInstanceOf(InvertedEntityRenderer.class, dispatcher.getRenderer(Spider.class));
        assertInstanceOf(BobbingEntityRenderer.class, dispatcher.getRenderer(Zombie.class));
        assertInstanceOf(LayeredEntityRenderer.class, dispatcher.getRenderer(EntityPig.class));
        assertInstanceOf(JitteringEntityRenderer.class, dispatcher.getRenderer(EntityEnderman.class));
        assertInstanceOf(ArrowRenderer.class, dispatcher.getRenderer(EntityArrow.class));
        assertInstanceOf(ChestRenderer.class, dispatcher.getRenderer(Painting.class));
        assertInstanceOf(AnimatedModelRenderer.class, dispatcher.getRenderer(Mob4.class));
        assertInstanceOf(MobRenderer.class, dispatcher.getRenderer(ProjectileEntity.class));
        assertInstanceOf(ItemEntityRenderer.class, dispatcher.getRenderer(SnowballProjectile.class));
    }

    @Test
    void aClassWithNoRendererTakesItsNearestRegisteredSuperclassRendererAndKeepsIt() {
        // A null game is enough to build the full renderer map, which lets the lookup be tested
        // without a window.
        EntityRenderDispatcher dispatcher = new EntityRenderDispatcher(null, new ItemRenderModel());
        assertFalse(dispatcher.getRendererMap().containsKey(TallSkeleton.class));
        // The map misses TallSkeleton, so the lookup climbs to EntitySkeleton and then stores that
        // renderer under TallSkeleton; the next assertion checks that the stored entry is the same
        // object.
        EntityRendererBase<?> renderer = dispatcher.getRenderer(TallSkeleton.class);
        assertSame(dispatcher.getRenderer(EntitySkeleton.class), renderer);
        assertSame(renderer, dispatcher.getRendererMap().get(TallSkeleton.class));
        // a kind whose ancestors are all unnamed falls back to the plain entity renderer
        assertSame(dispatcher.getRenderer(Entity2.class), dispatcher.getRenderer(LightningBolt.class));
    }

    @Test
    void withoutAGameTheDispatcherDrawsNothingAndSaysSo() {
        EntityRenderDispatcher dispatcher = new EntityRenderDispatcher(null, new ItemRenderModel());
        // With a null game nothing is drawn, yet the call returns true rather than throwing.
        assertTrue(dispatcher.renderEntityAtPosition(new EntitySkeleton(null), 0.0D, 0.0D, 0.0D, 0.0F, 1.0F));
    }

    @Test
    void distanceIsMeasuredFromTheViewEntityAtThePartialTick() {
        EntityRenderDispatcher dispatcher = new EntityRenderDispatcher(null, new ItemRenderModel());
        EntitySkeleton view = new EntitySkeleton(null);
        // The view entity moved from x 0 to x 2 over the last tick.
        view.prevPosX = 0.0D;
        view.posX = 2.0D;
        // At partial tick 0.5 the cached x is halfway from 0 to 2, that is 1.
        dispatcher.cacheRenderState(null, null, view, null, new GameContext(), 0.5F);
        assertEquals(1.0D, dispatcher.interpolatedX);
        // The point (1, 3, 0) minus the cached (1, 0, 0) gives 0 + 9 + 0 = 9 squared distance.
        assertEquals(9.0D, dispatcher.getDistanceSq(1.0D, 3.0D, 0.0D));
    }

    @Test
    void mobRendererDrawsArmourHeldItemAndWornHeadOverItsModel() {
        MobRenderer renderer = new MobRenderer(game().getRenderManager());
        // The order matters and is checked slot by slot: armour, held item, head, then a second
        // held-item layer.
        assertEquals(4, renderer.layers.size());
        assertInstanceOf(BipedArmorLayer.class, renderer.layers.get(0));
        assertInstanceOf(HeldItemLayer.class, renderer.layers.get(1));
        assertInstanceOf(HeadLayer.class, renderer.layers.get(2));
        assertInstanceOf(HeldItemRenderer2.class, renderer.layers.get(3));
        assertInstanceOf(ModelVillager.class, renderer.getModel());
    }

    @Test
    void creeperAndGhastAreDrawnWithTheirRodModels() {
        EntityRenderDispatcher dispatcher = game().getRenderManager();
        // getModel belongs to LivingRenderer, so the cast requires the creeper's renderer to be
        // one.
        ArmorModel creeper = ((LivingRenderer<?>) dispatcher.getRenderer(Creeper.class)).getModel();
        assertInstanceOf(ModelBlazeRods.class, creeper);
        // putPlaceholder returning false is how a model with real parts answers; a blank
        // placeholder box would make it true.
        assertFalse(creeper.putPlaceholder(new VertexBuilder(64), new Creeper(null), 0.0625F), "its rods are drawn, not a blank box");
        assertInstanceOf(ModelRandomRods.class, ((LivingRenderer<?>) dispatcher.getRenderer(Ghast.class)).getModel());
    }
}
