package unnamed;

@ModuleInfo(
    name = "safewalk",
    category = Module.Category.MOVEMENT
)
public class SafeWalk extends Module
{
    @Override
    public void onEvent(Event event) {}
}
