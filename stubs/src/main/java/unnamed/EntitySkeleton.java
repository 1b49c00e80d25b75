// Stand-in for the game engine's skeleton mob, named in biome spawn lists.
package unnamed;

public class EntitySkeleton extends Mob3 {
    /** Which kind of skeleton this is (its renderer picks the texture by it), and its growth status (below 0 while small). */
    private int variant;
    private int status;

    public EntitySkeleton(World world) {
        super(world);
    }

    public int getVariant() {
        return this.variant;
    }

    public int getStatus() {
        return this.status;
    }
}
