// Stand-in for the game engine's block sound sets.
package unnamed;

public class SoundType {
    public static final SoundType STONE = new SoundType("stone");
    public static final SoundType PLANT = new SoundType("grass");
    public static final SoundType SNOW = new SoundType("snow");
    public static final SoundType GLASS = new SoundType("glass");
    public static final SoundType PORTAL = new SoundType("stone");
    public static final SoundType SLOWING_BLOCK = new SoundType("sand");

    private final String name;

    public SoundType(String name) {
        this.name = name;
    }

    public String getName() {
        return this.name;
    }

    /** The sound played when the block is stepped on or placed. */
    public String getStepSound() {
        return "step." + this.name;
    }

    public float getVolume() {
        return 1.0F;
    }

    public float getPitch() {
        return 1.0F;
    }
}
