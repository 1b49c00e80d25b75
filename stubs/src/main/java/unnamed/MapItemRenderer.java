// Stand-in for the game engine's map renderer: draws a map's colours into the view; map textures are the engine's, so nothing is drawn.
package unnamed;

public class MapItemRenderer {
    public MapItemRenderer getRenderer() {
        return this;
    }

    public void render(MapData data, boolean frame) {
    }
}
