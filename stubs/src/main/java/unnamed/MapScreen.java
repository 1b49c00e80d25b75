// Stand-in for the game engine's achievements screen: the achievement map is not rebuilt, so it shows nothing of its own.
package unnamed;

public class MapScreen extends BaseScreen {
    public MapScreen(BaseScreen parent, BaseStatManager stats) {
    }
}
