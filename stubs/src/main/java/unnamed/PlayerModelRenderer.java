// Stand-in for the game engine's enchanting book model: the open book drawn over the enchanting table and
// on its screen; it has no model parts here, so nothing is drawn.
package unnamed;

public class PlayerModelRenderer {
    public void render(Entity2 entity, float ticks, float leftPage, float rightPage, float open, float headYaw, float scale) {
    }
}
