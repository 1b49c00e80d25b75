// Stand-in for the game engine's spawner minecart.
package unnamed;

public class SpawnerMinecart extends Entity2 {
    public SpawnerMinecart(World world) {
        super(world);
    }
}
