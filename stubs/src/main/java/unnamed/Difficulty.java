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

    /** The difficulty's translation key: the game's keys are not here, so it reads as empty, as the first commit's own labels do. */
    public String getTranslationKey() {
        return "";
    }

    public static Difficulty fromId(int id) {
        Difficulty[] values = values();
        return values[Math.floorMod(id, values.length)];
    }
}
