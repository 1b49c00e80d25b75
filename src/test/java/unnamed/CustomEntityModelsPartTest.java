/*
 * Checks the custom entity model layer against a live GameClient. When there are no model files,
 * registration leaves the dispatcher's renderers as they were. The factory for a named entity
 * builds its model, parts and renderer, and an ApplyContext resolves dotted part names against
 * that model.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.Proxy;

import org.junit.jupiter.api.Test;

class CustomEntityModelsPartTest {
    private static GameClient game() {
        // Reuses the running GameClient instance when there is one; otherwise creates an 854 by
        // 480 client.
        return GameClient.getInstance() != null ? GameClient.getInstance() : new GameClient(854, 480, false, "test", Proxy.NO_PROXY);
    }

    @Test
    void withNoCustomModelFileEachEntityKeepsTheGameRenderer() {
        EntityRenderDispatcher dispatcher = game().getRenderManager();
        EntityRendererBase<?> slime = dispatcher.getRenderer(SlimeEntity.class);
        ArrayUtils2.enabled = true;
        // The flag is reset in finally, so a failing register does not leave it on for later
        // tests.
        try {
            EntryRegistry2.register();
            // Between the two register calls the slime entry is swapped for the Entity2 renderer.
            // The assertion below still expects the original slime renderer afterwards.
            dispatcher.getRendererMap().put(SlimeEntity.class, dispatcher.getRenderer(Entity2.class));
            EntryRegistry2.register();
        } finally {
            ArrayUtils2.enabled = false;
        }
        assertSame(slime, dispatcher.getRenderer(SlimeEntity.class));
        assertFalse(EntryRegistry2.isReady());
    }

    @Test
    void anEntityModelAdapterHandsItsPartsToTheAnimationAndItsRendererTakesTheModel() {
        game();
        ContentFactory factory = ContentFactories.byName("slime");
        assertSame(SlimeEntity.class, factory.getType());
        HeadModel model = (HeadModel) factory.createHandle();
        assertSame(model.nose, factory.createEntry(model, "nose"));
        Renderer renderer = factory.createScaledEntry(model, 0.5F);
        assertInstanceOf(SlimeEntityRenderer.class, renderer);
        assertSame(model, renderer.getModel());

        ApplyContext context = new ApplyContext(factory, model, new Part[0]);
        ModelRenderer2 custom = new ModelRenderer2(model, "horn");
        context.setCurrentModel(custom);
        // findPart("head.rx") is expected to give model.head; the same rule written for tail.rx is
        // expected not to match.
        assertSame(model.head, context.findPart("head.rx"));
        assertTrue(new RuleChain(new ElementProperty[] {new ElementProperty("head.rx", "1")}).allMatch(context));
        assertFalse(new RuleChain(new ElementProperty[] {new ElementProperty("tail.rx", "1")}).allMatch(context));
        assertSame(EntityTypeMinor.class, ContentFactories.byName("orbiting_rods").getType());
    }
}
