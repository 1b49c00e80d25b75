// Stand-in for the game engine's video settings screen (not rebuilt): a button to the shader options and a Done button back to the options screen.
package unnamed;

public class AnimationAction extends SubScreen {
    private final GameContext settings;

    public AnimationAction(BaseScreen parent, GameContext settings) {
        super(parent);
        this.settings = settings;
    }

    @Override
    public void initGui() {
        super.initGui();
        this.buttonList.add(new Button(201, this.width / 2 - 100, this.height / 6 + 144, 200, 20, ""));
    }

    @Override
    protected void actionPerformed(Button button) {
        if (button.id == 201) {
            this.mc.displayGuiScreen(new EntryListScreen(this, this.settings));
        } else {
            super.actionPerformed(button);
        }
    }
}
