// Stand-in for the game engine's beacon effect tiers: the potion effects a beacon offers at each of its
// levels; the last row holds the effect only the secondary power may take.
package unnamed;

public class CategoryTable {
    public static final Category[][] ROWS = {
            {Category.ALPHA, Category.GAMMA}, {Category.THETA, Category.LAMBDA}, {Category.MU}, {Category.KAPPA}};
}
