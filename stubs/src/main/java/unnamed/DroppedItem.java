// Stand-in for the game engine's dropped-item entity: an item stack lying in the world, a quarter block across, fallen to rest on what is below it, picked up by a player that touches it.
package unnamed;

public class DroppedItem extends Entity2 {
    private ItemStack item;
    public int pickupDelay; // ticks before a player may take it: a stack the player throws out spawns on it

    public DroppedItem(World world, double x, double y, double z, ItemStack item) {
        super(world);
        this.setSize(0.25F, 0.25F);
        this.setPosition(x, y, z);
        this.item = item;
    }

    /** The item falls, and slides to rest on what it lands on. */
    @Override
    public void onUpdate() {
        super.onUpdate();
        this.motionY -= 0.04D;
        this.moveEntity(this.motionX, this.motionY, this.motionZ);
        double drag = this.onGround ? 0.5D : 0.98D;
        this.motionX *= drag;
        this.motionY *= 0.98D;
        this.motionZ *= drag;
        if (this.pickupDelay > 0) {
            --this.pickupDelay;
        }
    }

    /** A player that touches the item takes what its inventory holds room for; the rest stays lying. */
    @Override
    public void onCollideWithPlayer(EntityPlayer player) {
        int count = this.item.stackSize;
        if (this.pickupDelay == 0 && !this.world.isRemote && player.inventory.addItemStackToInventory(this.item)) {
            player.onItemPickup(this, count);
            this.setDead();
        }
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
