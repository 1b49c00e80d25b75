// Stand-in for the game engine's minecart entity: a cart of one type standing on rails.
package unnamed;

public class CartEntity extends Entity2 {
    private Type type = Type.RIDEABLE;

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

    public Type getBlockType() {
        return this.type;
    }

    public enum Type {
        RIDEABLE,
        CHEST,
        FURNACE,
        TNT,
        HOPPER,
        COMMAND_BLOCK
    }
}
