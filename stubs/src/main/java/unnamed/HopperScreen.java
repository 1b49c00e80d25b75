// Stand-in for the game engine's hopper screen: a container screen over the menu it is given.
package unnamed;

public class HopperScreen extends AbstractGui {
    public HopperScreen(AbstractContainerMenu menu) {
        super(menu);
    }

    /** Drawing the background is the engine's. */
    @Override
    protected void drawGuiContainerBackgroundLayer(float partialTicks, int mouseX, int mouseY) {
    }
}
