// Stand-in for the game engine's item mesh definition: picks the model of an item from its stack.
package unnamed;

public interface TileOverride {
    ModelEntry getModelEntry(ItemStack stack);
}
