package unnamed;

/** Boxes an int for a queue of cell indices. */
public final class Boxing {
    private Boxing() {
    }

    public static Integer box(int value) {
        return Integer.valueOf(value);
    }
}
