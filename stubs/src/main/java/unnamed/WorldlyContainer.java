// Stand-in for the game engine's inventory that hoppers and pipes reach through a face of its block.
package unnamed;

public interface WorldlyContainer extends Inventory {

    // The slots reachable through the face.
    int[] getSlotsForFace(Direction face);

    // Whether the stack may be put into the slot through the face.
    boolean canPlaceItemThroughFace(int slot, ItemStack stack, Direction face);

    // Whether the stack may be taken out of the slot through the face.
    boolean canTakeItemThroughFace(int slot, ItemStack stack, Direction face);
}
