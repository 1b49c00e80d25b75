// Stand-in for the game engine's leash knot entity: the knot on a fence post that leashed mobs are tied to.
package unnamed;

public class LeashKnot extends Entity2 {
    private final BlockPos fencePos;

    public LeashKnot(World world, BlockPos fencePos) {
        super(world);
        this.fencePos = fencePos;
        this.setPosition(fencePos.getX() + 0.5D, fencePos.getY() + 0.5D, fencePos.getZ() + 0.5D);
    }

    public BlockPos getHangingPos() {
        return this.fencePos;
    }

    /** The knot on the fence at pos, or null. */
    public static LeashKnot getAt(World world, BlockPos pos) {
        for (Entity2 entity : world.getLoadedEntities()) {
            if (entity instanceof LeashKnot && ((LeashKnot) entity).fencePos.equals(pos)) {
                return (LeashKnot) entity;
            }
        }
        return null;
    }

    /** Ties a new knot to the fence at pos. */
    public static LeashKnot create(World world, BlockPos pos) {
        LeashKnot knot = new LeashKnot(world, pos);
        world.spawnEntity(knot);
        return knot;
    }
}
