// Stand-in for the game engine's creative inventory screen: a screen over the player's inventory menu; the creative item tabs are not rebuilt.
package unnamed;

public class CreativeTabScreen extends AbstractGui {
    public CreativeTabScreen(EntityPlayer player) {
        super(player.inventoryContainer);
    }

    @Override
    protected void drawGuiContainerBackgroundLayer(float partialTicks, int mouseX, int mouseY) {
    }
}
