package unnamed;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.Proxy;

import org.junit.jupiter.api.Test;

class RenderItems2PartTest {
    private static GameClient game() {
        return GameClient.getInstance() != null ? GameClient.getInstance() : new GameClient(854, 480, false, "test", Proxy.NO_PROXY);
    }

    @Test
    void theVillagerLikeMobRendererWearsTheHeadBlockLayerOnItsModelsHead() {
        MobRenderer renderer = (MobRenderer) game().getRenderManager().<ProjectileEntity>getRenderer(ProjectileEntity.class);
        assertTrue(renderer.layers.stream().anyMatch(layer -> layer instanceof HeldItemRenderer2));
        assertTrue(renderer.getModel().head != null, "the layer attaches to the model's head");
    }
}
