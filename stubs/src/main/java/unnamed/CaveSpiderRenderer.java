// Stand-in for the game engine's cave spider renderer: draws it as a spider.
package unnamed;

public class CaveSpiderRenderer extends InvertedEntityRenderer {
    public CaveSpiderRenderer(EntityRenderDispatcher dispatcher) {
        super(dispatcher);
    }
}
