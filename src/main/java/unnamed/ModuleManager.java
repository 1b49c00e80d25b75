package unnamed;

/**
 * Joins the client layer to the running game: registers the modules and the client commands, owns the event
 * bus that hands events to the enabled modules, and toggles a module when its key is pressed.
 */
public class ModuleManager {
    /** Version written at the top of a saved profile; 2.6 and later keep the profile as JSON. */
    public static final String version = "2.6";
    public static final String clientName = "unnamed";
    /** Right shift. */
    public static final int CLICK_GUI_KEY = 54;
    /** Right control: the window click GUI (GuiEventHandler), with its search box. */
    public static final int WINDOW_GUI_KEY = 157;
    /** Right alt: the panel click GUI (ItemList). */
    public static final int PANEL_GUI_KEY = 184;
    private static ModuleManager instance;
    private final EventBus eventBus = new EventBus();
    private final ModuleRegistry moduleRegistry = new ModuleRegistry();
    private final CommandManager commandManager = new CommandManager();
    private final HeroRegistry heroRegistry = new HeroRegistry();

    public ModuleManager() {
        instance = this;
        register(new SafeWalk());
        register(new ViewModel());
        register(new NoclipModule());
        register(new FlyModule());
        register(new SlimeModule());
        register(new SpeedModule());
        register(new Sprint());
        register(new NoRotate());
        register(new ChestLooter());
        register(new HudRenderer());
        register(new EspModule());
        register(new TargetHud());
        register(new AutoPot());
        register(new ItemPotion());
        register(new KillAura());
        register(new ItemModule());
        commandManager.register(new KeyBindingOption("binds", "keys"));
        commandManager.register(new SensitivityCommand("speed"));
        commandManager.register(new CacheCommand("config", "profile"));
    }

    public static ModuleManager getInstance() {
        if (instance == null) {
            new ModuleManager();
        }
        return instance;
    }

    private void register(Module module) {
        moduleRegistry.register(module);
        eventBus.register(module);
    }

    public EventBus getEventBus() {
        return eventBus;
    }

    public ModuleRegistry getModuleRegistry() {
        return moduleRegistry;
    }

    public HeroRegistry getHeroRegistry() {
        return heroRegistry;
    }

    public CommandManager getCommandManager() {
        return commandManager;
    }

    public <T extends Module> T getModule(Class<T> type) {
        return moduleRegistry.getModule(type);
    }

    /** The key handler: right shift opens the click GUI, right control the window one, right alt the panel one; toggles every module bound to the pressed key. */
    public void onKeyPressed(int key) {
        if (key == 0) {
            return;
        }
        if (key == CLICK_GUI_KEY) {
            GameClient.getInstance().displayGuiScreen(new ClickGui());
        }
        if (key == WINDOW_GUI_KEY) {
            GameClient.getInstance().displayGuiScreen(new GuiEventHandler());
        }
        if (key == PANEL_GUI_KEY) {
            GameClient.getInstance().displayGuiScreen(new ItemList());
        }
        for (Module module : moduleRegistry.getModules()) {
            if (module.getKey() == key) {
                module.toggle();
            }
        }
    }
}
