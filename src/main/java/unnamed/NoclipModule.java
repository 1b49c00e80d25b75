package unnamed;

@ModuleInfo(name = "noclip", category = Module.Category.PLAYER)
public class NoclipModule extends Module {
    @Override
    public void onUpdate(final Event event) {
        if (event instanceof UpdateEvent2) {
            Minecraft.player.noClip = true;
        }
    }
}
