// Stand-in for the graphics add-on's animated-sprite tracking: when on, only sprites drawn since the last frame are animated.
package unnamed;

import java.util.BitSet;

public class GlCaps {
    /** The add-on's switch, off by default as its options screen leaves it. */
    public static boolean enabled;
    private static final BitSet drawnSprites = new BitSet();

    /** Marks the sprites of the set as drawn. */
    public static void markSpritesDrawn(BitSet sprites) {
        drawnSprites.or(sprites);
    }

    /** Whether only the sprites drawn are animated. */
    public static boolean isEnabled() {
        return enabled;
    }

    private static boolean updatePending;

    /** Whether a texture upload waits to be finished. */
    public static boolean isUpdatePending() {
        return updatePending;
    }

    public static void applyUpdate() {
        updatePending = false;
    }

    /** Whether the sprite with this sheet index was drawn. */
    public static boolean isTextureActive(int sheetIndex) {
        return sheetIndex < 0 || drawnSprites.get(sheetIndex);
    }
}
