// Stand-in for the game engine's firework rocket.
package unnamed;

public class FireworkRocket extends Entity2 {
    public FireworkRocket(World world) {
        super(world);
    }
}
