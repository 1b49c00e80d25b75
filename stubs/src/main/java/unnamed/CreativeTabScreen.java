// Stand-in for the game engine's creative inventory screen: the creative item tabs are not rebuilt, so it shows nothing of its own.
package unnamed;

public class CreativeTabScreen extends BaseScreen {
    public CreativeTabScreen(EntityPlayer player) {
    }
}
