// Stand-in for the game engine's dimension provider of a world (the overworld's by default).
package unnamed;

public class Path3 {
    public int getDimensionId() {
        return 0;
    }

    public boolean hasNoSky() {
        return false;
    }

    public boolean hasSkyLight() {
        return !this.hasNoSky();
    }

    public boolean evaporatesWater() {
        return false;
    }

    public boolean isHot() {
        return false;
    }

    /** Whether the dimension keeps its spawn chunks loaded (the overworld does). */
    public boolean keepsChunksLoaded() {
        return this.getDimensionId() == 0;
    }
}
