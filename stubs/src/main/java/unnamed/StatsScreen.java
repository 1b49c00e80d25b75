// Stand-in for the game engine's statistics screen: the statistics lists are not rebuilt, so it shows nothing of its own.
package unnamed;

public class StatsScreen extends BaseScreen {
    public StatsScreen(BaseScreen parent, BaseStatManager stats) {
    }
}
