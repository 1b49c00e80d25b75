// Stand-in for the game engine's minecart entity: a cart of one type standing on rails.
package unnamed;

public class CartEntity extends Entity2 {
    private Type type = Type.RIDEABLE;
    /** The ticks the cart has lived. */
    public int tickCount;

    public CartEntity(World world) {
        super(world);
    }

    public CartEntity(World world, double x, double y, double z) {
        super(world);
        this.setPosition(x, y, z);
    }

    /** A cart of the type at the position. */
    public static CartEntity create(World world, double x, double y, double z, Type type) {
        CartEntity cart = new CartEntity(world, x, y, z);
        cart.type = type;
        return cart;
    }

    @Override
    protected void entityInit() {
        this.onEntityInit();
    }

    /** Where a kind of cart adds its synced data. */
    protected void onEntityInit() {
    }

    @Override
    public void onUpdate() {
        super.onUpdate();
        ++this.tickCount;
    }

    public PropertyStore getDataWatcher() {
        return this.dataWatcher;
    }

    @Override
    public void writeEntityToNBT(CompoundTag tag) {
        this.writeEntity(tag);
    }

    @Override
    public void readEntityFromNBT(CompoundTag tag) {
        this.readEntity(tag);
    }

    /** Where a kind of cart saves and loads its own data. */
    protected void writeEntity(CompoundTag tag) {
    }

    protected void readEntity(CompoundTag tag) {
    }

    /** The block the cart carries, for picking it; none for a plain cart. */
    public BlockState getPickedItem() {
        return null;
    }

    /** A powered (or unpowered) activator rail under the cart at the position. */
    public void onRedstoneChange(int x, int y, int z, boolean powered) {
    }

    @Override
    public void notifyDataChanged(int key) {
        this.onDataSync(key);
    }

    /** A synced value of the cart changed. */
    public void onDataSync(int key) {
    }

    public Type getBlockType() {
        return this.type;
    }

    public enum Type {
        RIDEABLE,
        CHEST,
        FURNACE,
        TNT,
        HOPPER,
        COMMAND_BLOCK;

        public int getId() {
            return this.ordinal();
        }
    }
}
