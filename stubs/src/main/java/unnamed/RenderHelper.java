// Stand-in for the game engine's lighting helper: turns GL lighting on for drawing items and off after.
package unnamed;

import org.lwjgl.opengl.GL11;

public class RenderHelper {
    /** The first commit's control-flow switch: a (empty) table lets the furnace screen draw its scaled bars. */
    public static int[] getFlags() {
        return new int[0];
    }

    public static void enableItemLighting() {
        GL11.glEnable(GL11.GL_LIGHTING);
        GL11.glEnable(GL11.GL_COLOR_MATERIAL);
    }

    public static void disableItemLighting() {
        GL11.glDisable(GL11.GL_LIGHTING);
        GL11.glDisable(GL11.GL_COLOR_MATERIAL);
    }
}
