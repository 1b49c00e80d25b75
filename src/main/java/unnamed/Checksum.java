package unnamed;

/** Number narrowing for the math tables. */
public final class Checksum {
    private Checksum() {
    }

    public static float toFloat(double value) {
        return (float) value;
    }
}
