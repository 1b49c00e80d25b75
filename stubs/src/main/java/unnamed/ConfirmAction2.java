// Stand-in for the broadcast settings screen as the options screen opens it, (parent, settings); the first commit's
// StreamSettingsScreen takes this place once it is in the build. A title and a Done button back.
package unnamed;

public class ConfirmAction2 extends SubScreen {
    public ConfirmAction2(BaseScreen parent, GameContext settings) {
        super(parent, "Broadcast settings");
    }
}
