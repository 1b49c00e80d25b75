// Stand-in for the game engine's plain dispenser behaviour: one item is thrown out of the dispenser's face.
package unnamed;

public class DefaultDispenseBehavior implements DispenseBehavior {
    @Override
    public final ItemStack dispense(Bounded source, ItemStack stack) {
        ItemStack left = this.updateMotion(source, stack);
        this.scheduleTick(source);
        return left;
    }

    /** Drops one item of the stack just outside the face the dispenser looks at. */
    public ItemStack updateMotion(Bounded source, ItemStack stack) {
        Direction facing = DispenserBlock.getFacing(source.getCount());
        World world = source.getWorld();
        ItemStack one = stack.splitStack(1);
        world.spawnEntity(new DroppedItem(world, source.getX() + facing.getXOffset() * 0.7D, source.getY() + facing.getYOffset() * 0.7D,
                source.getZ() + facing.getZOffset() * 0.7D, one));
        return stack;
    }

    /** Tells the world that the dispenser fired. */
    protected void scheduleTick(Bounded source) {
        source.getWorld().playEvent(1000, source.getPosition(), 0);
    }
}
