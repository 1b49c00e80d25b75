package unnamed;

@ModuleInfo(name = "noclip", category = Module.Category.PLAYER)
public class NoclipModule extends Module {
    @Override
    public void onEvent(final Event event) {
        if (event instanceof UpdateEvent2) {
            GameClient.getInstance().player.noClip = true;
        }
    }
}
