package unnamed;

/** HUD component: the client's name and version. */
public class Client extends HeroComponent {
    public Client() {
        super(ModuleType.CLIENT);
        addSettings(new BooleanSetting("Name"), new BooleanSetting("Version"));
    }
}
