package unnamed;

/** HUD component: the game timer. */
public class TimerWidget extends HeroComponent {
    public TimerWidget() {
        super(ModuleType.TIMER);
        addSettings(new BooleanSetting("Visible"));
    }
}
