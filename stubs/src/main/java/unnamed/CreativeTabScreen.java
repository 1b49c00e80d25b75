// Stand-in for the game engine's creative inventory screen: the creative item tabs are not rebuilt, so it shows nothing of its own.
package unnamed;

public class CreativeTabScreen extends BaseScreen {
    public CreativeTabScreen(EntityPlayer player) {
    }

    /** The inventory key closes the screen, as Escape does. */
    @Override
    protected void keyTyped(char typedChar, int keyCode) throws java.io.IOException {
        if (keyCode == this.mc.settings.keyInventory.getKeyCode()) {
            this.mc.displayGuiScreen(null);
        } else {
            super.keyTyped(typedChar, keyCode);
        }
    }
}
