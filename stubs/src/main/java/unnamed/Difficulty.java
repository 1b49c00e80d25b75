// Stand-in for the game engine's difficulty setting.
package unnamed;

public enum Difficulty {
    PEACEFUL, EASY, NORMAL, HARD;

    public int getId() {
        return this.ordinal();
    }

    public int getDifficultyId() {
        return this.ordinal();
    }

    /** How strongly this difficulty scales the local difficulty: its id. */
    public float getMultiplier() {
        return (float) this.ordinal();
    }

    /** The difficulty's name in the translation table. */
    public String getTranslationKey() {
        return "options.difficulty." + this.name().toLowerCase(java.util.Locale.ROOT);
    }

    public static Difficulty fromId(int id) {
        Difficulty[] values = values();
        return values[Math.floorMod(id, values.length)];
    }
}
