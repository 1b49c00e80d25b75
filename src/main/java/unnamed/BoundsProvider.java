/*
 * Declares a readiness check, a rectangle lookup for a screen position, and indexed button labels.
 */
package unnamed;

import java.awt.Rectangle;

public abstract interface BoundsProvider {

    public abstract boolean isReady();

    public abstract Rectangle getBounds(BaseScreen screen, int x, int y);

    public abstract String[] getLabels(Button button, int index);
}
