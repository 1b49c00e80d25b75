// Stand-in for the game engine's world properties: the spawn position kept for the world.
package unnamed;

public class WorldInfo2 {
    private int spawnX;
    private int spawnZ;

    public int getSpawnX() {
        return this.spawnX;
    }

    public int getSpawnZ() {
        return this.spawnZ;
    }
}
