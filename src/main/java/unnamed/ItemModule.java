package unnamed;

/** The item animation module as its callers read it: the first-person hand reads its first setting, the animation name. */
@ModuleInfo(
    name = "animations",
    category = Module.Category.RENDER
)
public class ItemModule extends Module
{
    public ItemModule()
    {
        this.addSettings(new Setting[] {new OptionSetting("", "", "")});
    }

    @Override
    public void onEvent(Event event) {}
}
