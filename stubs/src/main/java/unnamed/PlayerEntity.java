// Stand-in for the game engine's provider of the end dimension (the name is the one its callers test for).
package unnamed;

public class PlayerEntity extends Path3 {
    @Override
    public int getDimensionId() {
        return 1;
    }

    @Override
    public boolean hasNoSky() {
        return true;
    }
}
