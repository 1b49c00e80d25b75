// Stand-in for the game engine's dropped-item entity: an item stack lying in the world.
package unnamed;

public class DroppedItem extends Entity2 {
    private ItemStack item;

    public DroppedItem(World world, double x, double y, double z, ItemStack item) {
        super(world);
        this.setPosition(x, y, z);
        this.item = item;
    }

    public ItemStack getItem() {
        return this.item;
    }

    public void setItem(ItemStack item) {
        this.item = item;
    }

    /** Takes the item out of the world. */
    public void discard() {
        this.world.removeEntity(this);
    }
}
