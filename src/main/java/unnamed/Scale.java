package unnamed;

/** The weather a rule may ask for. */
public enum Scale {
    CLEAR,
    RAIN;

    /** The weather of the world at the partial tick. */
    public static Scale of(World world, float partialTicks) {
        return world.getRainStrength(partialTicks) > 0.0F ? RAIN : CLEAR;
    }
}
