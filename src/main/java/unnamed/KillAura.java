package unnamed;

/** The kill aura module as its callers read it: the first-person hand reads its fourth setting, the block mode. */
@ModuleInfo(
    name = "killaura",
    category = Module.Category.COMBAT
)
public class KillAura extends Module
{
    public KillAura()
    {
        this.addSettings(new Setting[] {new BooleanSetting(""), new BooleanSetting(""), new BooleanSetting(""), new OptionSetting("", "", "")});
    }

    @Override
    public void onEvent(Event event) {}

    /** The entity being attacked, or null. */
    private LivingEntity target;

    public LivingEntity getTarget() {
        return this.target;
    }
}
