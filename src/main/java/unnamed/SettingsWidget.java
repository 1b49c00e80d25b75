package unnamed;

/** The window of the window click GUI that holds the search box. */
public class SettingsWidget extends WindowFrame {

    public SettingsWidget(GuiEventHandler owner) {
        super(owner);
        this.children.add(new SearchBox(this));
        this.title = "";
        this.x = 100 + Module.Category.values().length * 90;
        this.y = 5;
    }

    @Override
    public void updateContent(int mouseX, int mouseY) {
        renderWindow(mouseX, mouseY);
    }
}
