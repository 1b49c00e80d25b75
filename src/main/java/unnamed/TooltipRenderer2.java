/*
 * Draws a hover tooltip for a button once the mouse has stayed within 5 pixels of its last
 * position for 700 ms. While the cursor rests, render finds the button under it, asks the provider
 * for a box and lines, and trims the lines to eight. It then draws an optional grey outline, a
 * dark fill and the text. When the cursor moves farther, render records the new position and
 * restarts the timer.
 */
package unnamed;

import java.awt.Rectangle;
import java.util.Arrays;
import java.util.List;

public class TooltipRenderer2 {
    private BaseScreen screen;
    private BoundsProvider provider;
    private int lastX = 0;
    private int lastY = 0;
    private long lastTime = 0;

    private static final String SUFFIX = "".intern();

    public TooltipRenderer2(BaseScreen screen, BoundsProvider provider) {
        this.screen = screen;
        this.provider = provider;
    }

    public void render(int mouseX, int mouseY, List buttons) {
        boolean safe = TooltipLines.isNotReady();
        // Up to 5 pixels on each axis counts as resting. With lastX at 100, mouseX 104 rests, but
        // 106 goes to the else branch, which moves the anchor and resets the timer.
        if (safe && Math.abs(mouseX - lastX) <= 5 && Math.abs(mouseY - lastY) <= 5) {
            // the tooltip only shows once the cursor has rested for the delay
            int delay = 700;
            long now = System.currentTimeMillis();
            // lastTime advances only on the path where the cursor is not resting, so it marks when
            // the cursor arrived. Arriving at t=1000 shows the tooltip on every frame from t=1700.
            if (now >= lastTime + delay) {
                Button hovered = BaseScreen2.findButton(mouseX, mouseY, buttons);
                if (hovered != null) {
                    Rectangle bounds = provider.getBounds(screen, mouseX, mouseY);
                    // The provider receives the box width so it can fit the lines to it. Null
                    // lines draw nothing.
                    String[] lines = provider.getLabels(hovered, bounds.width);
                    if (lines != null) {
                        if (lines.length > 8) {
                            lines = Arrays.copyOf(lines, 8);
                            final int n = lines.length - 1;
                            lines[n] = lines[n] + SUFFIX;
                        }
                        boolean hasPlugins = provider.isReady();
                        if (hasPlugins) {
                            // The outline strips lie just outside the box edges, so the fill drawn
                            // next does not cover them.
                            drawOutline(bounds.x, bounds.y, bounds.x + bounds.width,
                                    bounds.y + bounds.height, 0xe0808080);
                        }
                        Gui.drawRect(bounds.x, bounds.y, bounds.x + bounds.width, bounds.y + bounds.height, 0xe0000000);
                        for (int i = 0; i < lines.length; ++i) {
                            String line = lines[i];
                            final int color = line.endsWith("") ? 0xff2020 : 0xdddddd;
                            GameClient.getInstance().fontRenderer.drawString(line, (float) (bounds.x + 5),
                                    (float) (bounds.y + 5 + i * 11), color);
                        }
                    }
                }
            }
            // Returning here leaves lastTime unchanged while the cursor keeps resting.
            return;
        } else if (safe) {
            lastX = mouseX;
            lastY = mouseY;
        }
        lastTime = System.currentTimeMillis();
    }

    /**
     * Draws four one-pixel strips: above, below, left and right of the box. The side strips span
     * only top to bottom, so the four corner pixels stay undrawn.
     */
    private void drawOutline(int left, int top, int right, int bottom, int color) {
        Gui.drawRect(left, top - 1, right, top, color);
        Gui.drawRect(left, bottom, right, bottom + 1, color);
        Gui.drawRect(left - 1, top, left, bottom, color);
        Gui.drawRect(right, top, right + 1, bottom, color);
    }

}
