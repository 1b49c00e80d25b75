// Stand-in for the game engine's banner helpers: the pattern kinds and what a banner stack carries.
package unnamed;

public class ItemUtil {
    /** The banner keys are hidden strings in their first-commit callers, empty here: these read the same keys. */
    private static final String DATA_KEY = "";
    private static final String PATTERNS_KEY = "";

    /** The number of patterns laid on the banner stack. */
    public static int getDyeCount(ItemStack stack) {
        CompoundTag data = stack.hasTag() ? stack.getTag().getCompound(DATA_KEY) : null;
        return data != null && data.hasType(PATTERNS_KEY, 9) ? data.getList(PATTERNS_KEY, 10).size() : 0;
    }

    /** The banner's base colour: its stack's metadata. */
    public static int getColorIndex(ItemStack stack) {
        return stack.getMetadata();
    }

    /** A pattern laid on a banner, either by dyes in a layout of the crafting grid or by one item beside a dye. */
    public enum ShapeKind {
        BOTTOM_STRIPE("bs", "   ", "   ", "###"),
        FLOWER("flo", new ItemStack(Blocks.red_flower, 1, Biome.BiomeBuilder.POPPY.ordinal())); // a poppy, with the damage its block drops

        private final String code;
        private final String[] pattern;
        private final ItemStack patternItem;

        ShapeKind(String code, String... pattern) {
            this.code = code;
            this.pattern = pattern;
            this.patternItem = null;
        }

        ShapeKind(String code, ItemStack patternItem) {
            this.code = code;
            this.pattern = new String[0];
            this.patternItem = patternItem;
        }

        /** Whether crafting can lay this pattern. */
        public boolean isEnabled() {
            return this.pattern.length > 0 || this.patternItem != null;
        }

        /** Whether the pattern is laid by an item rather than by a layout of dyes. */
        public boolean isFull() {
            return this.patternItem != null;
        }

        public ItemStack getPatternIndex() {
            return this.patternItem;
        }

        public String[] getPattern() {
            return this.pattern;
        }

        /** The pattern's code as it is stored on the banner. */
        public Tag getTag() {
            return new StringNode(this.code);
        }
    }
}
