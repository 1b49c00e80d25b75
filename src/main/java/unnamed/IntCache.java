package unnamed;

/** Hands the biome layers a fresh int array for each area they compute. */
public class IntCache {
    public static int[] allocate(int size) {
        return new int[size];
    }
}
