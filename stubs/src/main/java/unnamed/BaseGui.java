// Stand-in for the game engine's container screen that lists the player's potion effects beside it; the effect list is not rebuilt, so it is a plain container screen.
package unnamed;

public abstract class BaseGui extends AbstractGui {
    public BaseGui(AbstractContainerMenu inventorySlots) {
        super(inventorySlots);
    }

    /** Would move the screen aside for the effect list; the list is not drawn here. */
    protected void updateActivePotionEffects() {
    }
}
