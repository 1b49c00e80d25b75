// Stand-in for the game engine's achievements screen: the achievement map is not rebuilt, so it is a Done button back to the screen that opened it.
package unnamed;

public class MapScreen extends SubScreen {
    public MapScreen(BaseScreen parent, BaseStatManager stats) {
        super(parent);
    }
}
