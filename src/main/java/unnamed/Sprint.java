package unnamed;

@ModuleInfo(
    name = "sprint",
    key = 49,
    category = Module.Category.MOVEMENT
)
public class Sprint extends Module
{
    @Override
    public void onEvent(Event event)
    {
        int[] keys = FlyModule.getKeys();
        int keyCode = event instanceof UpdateEvent2 ? 1 : 0;

        if (keys != null)
        {
            if (keyCode == 0)
            {
                return;
            }

            keyCode = game.settings.sprintMode.getKeyCode();
        }

        KeyBinding.setKeyPressed(keyCode, true);
    }

    @Override
    public void resetSpeed()
    {
        KeyBinding.setKeyPressed(game.settings.sprintMode.getKeyCode(), false);
    }
}
