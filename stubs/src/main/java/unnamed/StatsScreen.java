// Stand-in for the game engine's statistics screen: the statistics lists are not rebuilt, so it is a Done button back to the screen that opened it.
package unnamed;

public class StatsScreen extends SubScreen {
    public StatsScreen(BaseScreen parent, BaseStatManager stats) {
        super(parent);
    }
}
