// Stand-in for the game engine's anvil screen: a container screen over the menu it is given.
package unnamed;

public class AnvilScreen extends AbstractGui {
    public AnvilScreen(AbstractContainerMenu menu) {
        super(menu);
    }

    /** Drawing the background is the engine's. */
    @Override
    protected void drawGuiContainerBackgroundLayer(float partialTicks, int mouseX, int mouseY) {
    }
}
