// Stand-in for the game engine's item frame entity: hangs on a block face and shows one item.
package unnamed;

public class ItemFrame extends HangingEntity {
    public ItemFrame(World world, BlockPos pos, Direction side) {
        super(world, pos, side);
    }

    /** The item shown in the frame (none until one is put in). */
    public ItemStack getDisplayedItem() {
        return this.displayedItem;
    }

    public ItemStack displayedItem;
}
