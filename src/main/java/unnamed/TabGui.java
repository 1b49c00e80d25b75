package unnamed;

/** HUD component: the tab list of module categories. */
public class TabGui extends HeroComponent {
    public TabGui() {
        super(ModuleType.TAB_GUI);
    }
}
