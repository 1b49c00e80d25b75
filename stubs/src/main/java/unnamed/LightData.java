// Stand-in for the game engine's block model renderer: only its per-block smooth-light store, which the engine fills and reads while drawing a block.
package unnamed;

public class LightData {
    public static class ModelStorage {
    }
}
