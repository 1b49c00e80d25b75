// Stand-in for the game engine's TNT minecart.
package unnamed;

public class TntMinecart extends Entity2 {
    public TntMinecart(World world) {
        super(world);
    }
}
