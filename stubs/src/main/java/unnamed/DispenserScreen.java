// Stand-in for the game engine's dispenser screen: a container screen over the menu it is given.
package unnamed;

public class DispenserScreen extends AbstractGui {
    public DispenserScreen(AbstractContainerMenu menu) {
        super(menu);
    }

    /** Drawing the background is the engine's. */
    @Override
    protected void drawGuiContainerBackgroundLayer(float partialTicks, int mouseX, int mouseY) {
    }
}
