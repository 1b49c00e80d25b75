package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.Proxy;

import org.junit.jupiter.api.Test;

class RenderEntitiesPartTest {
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
        assertSame(dispatcher, game().renderManager);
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
        EntityRenderDispatcher dispatcher = new EntityRenderDispatcher(null, new ItemRenderModel());
        assertFalse(dispatcher.getRendererMap().containsKey(TallSkeleton.class));
        EntityRendererBase<?> renderer = dispatcher.getRenderer(TallSkeleton.class);
        assertSame(dispatcher.getRenderer(EntitySkeleton.class), renderer);
        assertSame(renderer, dispatcher.getRendererMap().get(TallSkeleton.class));
        // a kind whose ancestors are all unnamed falls back to the plain entity renderer
        assertSame(dispatcher.getRenderer(Entity2.class), dispatcher.getRenderer(LightningBolt.class));
    }

    @Test
    void withoutAGameTheDispatcherDrawsNothingAndSaysSo() {
        EntityRenderDispatcher dispatcher = new EntityRenderDispatcher(null, new ItemRenderModel());
        assertTrue(dispatcher.renderEntityAtPosition(new EntitySkeleton(null), 0.0D, 0.0D, 0.0D, 0.0F, 1.0F));
    }

    @Test
    void distanceIsMeasuredFromTheViewEntityAtThePartialTick() {
        EntityRenderDispatcher dispatcher = new EntityRenderDispatcher(null, new ItemRenderModel());
        EntitySkeleton view = new EntitySkeleton(null);
        view.prevPosX = 0.0D;
        view.posX = 2.0D;
        dispatcher.cacheRenderState(null, null, view, null, new GameContext(), 0.5F);
        assertEquals(1.0D, dispatcher.interpolatedX);
        assertEquals(9.0D, dispatcher.getDistanceSq(1.0D, 3.0D, 0.0D));
    }

    @Test
    void mobRendererDrawsArmourHeldItemAndWornHeadOverItsModel() {
        MobRenderer renderer = new MobRenderer(game().getRenderManager());
        assertEquals(4, renderer.layers.size());
        assertInstanceOf(BipedArmorLayer.class, renderer.layers.get(0));
        assertInstanceOf(HeldItemLayer.class, renderer.layers.get(1));
        assertInstanceOf(HeadLayer.class, renderer.layers.get(2));
        assertInstanceOf(HeldItemRenderer2.class, renderer.layers.get(3));
        assertInstanceOf(ModelVillager.class, renderer.getModel());
    }

    @Test
    void armourLayerDrawsLeggingsOnTheSmallModelAndTheRestOnTheLargeOne() {
        BipedArmorLayer layer = new BipedArmorLayer(new MobRenderer(game().getRenderManager()));
        assertSame(layer.primaryModel, layer.getModelForSlot(2));
        for (int slot : new int[] {1, 3, 4}) {
            assertSame(layer.secondaryModel, layer.getModelForSlot(slot));
        }
        EntitySkeleton skeleton = new EntitySkeleton(null);
        ItemStack boots = new ItemStack(Items.LEATHER_BOOTS);
        skeleton.replaceItemInSlot(1, boots);
        assertSame(boots, layer.getArmorStack(skeleton, 1));
        assertNull(layer.getArmorStack(skeleton, 4));
    }

    /** The lowest and highest x, y and z of the positions put into a buffer (position first in each vertex). */
    private static float[] bounds(VertexBuilder buffer) {
        buffer.finishBuild();
        java.nio.ByteBuffer data = buffer.getBuffer();
        int stride = buffer.getFormat().getStride();
        float[] bounds = {Float.MAX_VALUE, Float.MAX_VALUE, Float.MAX_VALUE, -Float.MAX_VALUE, -Float.MAX_VALUE, -Float.MAX_VALUE};
        for (int v = 0; v < buffer.vertexCount; ++v) {
            for (int axis = 0; axis < 3; ++axis) {
                float value = data.getFloat(v * stride + axis * 4);
                bounds[axis] = Math.min(bounds[axis], value);
                bounds[axis + 3] = Math.max(bounds[axis + 3], value);
            }
        }
        return bounds;
    }

    @Test
    void modelsWithoutBoxesDrawOneBlankBoxOfTheirEntitysSizeOrOfTheirBlockWhileCreeperAndGhastDrawTheirRods() {
        EntityRenderDispatcher dispatcher = game().getRenderManager();
        EntityPig pig = new EntityPig(null);
        VertexBuilder buffer = new VertexBuilder(1024);
        assertTrue(((LivingRenderer<?>) dispatcher.getRenderer(EntityPig.class)).getModel().putPlaceholder(buffer, pig, 0.0625F));
        assertEquals(24, buffer.vertexCount, "six faces");
        assertArrayEquals(new float[] {-pig.width / 2, 1.5F - pig.height, -pig.width / 2, pig.width / 2, 1.5F, pig.width / 2}, bounds(buffer), 1e-6F,
                "standing on the model's feet, 24 units down the flipped model space");
        buffer = new VertexBuilder(1024);
        assertTrue(new PlayerModelRenderer().putPlaceholder(buffer, null, 0.0625F), "the enchanting table's book");
        assertArrayEquals(new float[] {0, 0, 0, 1, 1, 1}, bounds(buffer), 1e-6F);

        ArmorModel creeper = ((LivingRenderer<?>) dispatcher.getRenderer(Creeper.class)).getModel();
        assertInstanceOf(ModelBlazeRods.class, creeper);
        assertFalse(creeper.putPlaceholder(new VertexBuilder(64), new Creeper(null), 0.0625F), "a model with boxes draws them instead");
        assertInstanceOf(ModelRandomRods.class, ((LivingRenderer<?>) dispatcher.getRenderer(Ghast.class)).getModel());
    }
}
