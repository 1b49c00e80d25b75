// Stand-in for the game engine's crafting table screen: a container screen over the menu it is given.
package unnamed;

public class CraftingScreen extends AbstractGui {
    public CraftingScreen(AbstractContainerMenu menu) {
        super(menu);
    }

    /** Drawing the background is the engine's. */
    @Override
    protected void drawGuiContainerBackgroundLayer(float partialTicks, int mouseX, int mouseY) {
    }
}
