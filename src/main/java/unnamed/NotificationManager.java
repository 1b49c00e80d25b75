/*
 * Draws a stack of timed notifications at the bottom-right of the screen and keeps the shared
 * static list of them. addNotification appends each entry, and drawNotifications is meant to run
 * every GUI frame. Each frame it first filters the list by each entry's horizontal translation. It
 * then gives each remaining entry a position target and draws its clipped panel, text, progress
 * bar and level icon, working from the newest entry to the oldest.
 */
package unnamed;

import java.awt.Color;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;

import org.lwjgl.opengl.GL11;

/**
 * Manages displaying and removing notifications to the user for feedback purposes.
 */
public class NotificationManager {

    private static final String fontName = "";

    /**
     * Currently displayed notifications
     */
    public static List<Severity> notifications = new CopyOnWriteArrayList<>();

    /**
     * Creates a new notification and adds it to display to the user.
     *
     * @param title       first line of the notification.
     * @param description second line of the notification.
     * @param time        display time of the notification.
     * @param level       level of the notification.
     */
    public static void addNotification(String title, String description, int time, Severity.Level level) {
        Severity notification = new Severity(title, description, time, level);
        // The start offset grows by 32 per entry already in the list, so a third notification
        // (size 2) gets 64.
        notification.setOffset((float) (notifications.size() * 32));

        notifications.add(notification);
    }

    /**
     * Called when rendering the user's GUI. Draws the current notifications to the user's
     * screen and removes ones that have slid off screen.
     */
    public static void drawNotifications() {
        ScaledResolution scaledResolution = new ScaledResolution(GameClient.getInstance());
        String contextTag = Severity.getContextTag();
        TextRenderer customFontRenderer = FontLoader.getFont(fontName, 20);

        // Keeps only entries whose translation x is above -1 when a context tag is present, so an
        // expired entry sliding toward -5 is dropped once it passes -1. Without a tag, a negative
        // offset maps to -1, whose low bit is set, so only an x of exactly -1 is dropped.
        notifications = notifications.stream().filter(notification -> {
            String currentTag = Severity.getContextTag();
            double offset = notification.getTranslation().getX();
            int comparison = offset > -1.0 ? 1 : offset == -1.0 ? 0 : -1;
            if (currentTag != null) {
                comparison = comparison > 0 ? 1 : 0;
            }
            return (comparison & 1) != 0;
        }).collect(Collectors.toList());

        // Walks from the newest entry down to the oldest, so index i also sets the vertical slot.
        for (int i = notifications.size() - 1; i > -1; --i) {
            Severity notification = notifications.get(i);
            RotationVector translation = notification.getTranslation();

            float width = Math.max(customFontRenderer.getStringWidth(notification.getTitle()), customFontRenderer.getStringWidth(notification.getDescription()));

            // Before its duration runs out the target x is 48 plus the text width, which is wide
            // enough to show the panel; after that it is -5, which leads to removal. The target y
            // places index 0 at 10 and index 1 at 40.
            translation.moveTo(System.currentTimeMillis() - notification.getCreationTime() > notification.getDuration() ? -5 : 48 + width, 30 * (i + 1) - 20);

            // Left edge of the text, 6 pixels in from the right edge of the screen.
            float x = scaledResolution.getWidth() - width - 6;
            GL11.glEnable(GL11.GL_SCISSOR_TEST);
            // Clips drawing to a 26-pixel-high strip from the current slide position to the right
            // edge of the screen, so only the part of the panel slid in so far shows.
            RenderUtils.setScissor(Math.min(scaledResolution.getWidth() - translation.getX(), scaledResolution.getWidth()), scaledResolution.getHeight() - 26 - translation.getY(), scaledResolution.getWidth() + 1, scaledResolution.getHeight() - translation.getY());

            Gui.drawRect(scaledResolution.getWidth(), (int) (scaledResolution.getHeight() - translation.getY()), (int) (x - 24), (int) (scaledResolution.getHeight() - 26 - translation.getY()), new Color(0xFF0C0C0C, true).getRGB());
            customFontRenderer.drawShadowString(notification.getTitle(), x + 2, scaledResolution.getHeight() - translation.getY() - 24.0, -1);
            customFontRenderer.drawShadowString(notification.getDescription(), x + 2, scaledResolution.getHeight() - translation.getY() - 13.0, 0xFF9C9C9C);
            // A 1-pixel bar along the bottom. Its left end moves from the panel's left edge toward
            // the screen edge as time passes. With an x of 100 and half the duration gone, it sits
            // 50 pixels from the right.
            Gui.drawRect(scaledResolution.getWidth(), scaledResolution.getHeight() - translation.getY() - 1.0, scaledResolution.getWidth() - translation.getX() + translation.getX() * ((System.currentTimeMillis() - notification.getCreationTime())) / notification.getDuration(), scaledResolution.getHeight() - translation.getY(), new Color(0xFF55AA33).getRGB());

            // Dark 26-pixel square to the left of the text that frames the 24-pixel level icon.
            Gui.drawRect((int) (x - 26), (int) (scaledResolution.getHeight() - translation.getY() - 26.0), (int) x, (int) (scaledResolution.getHeight() - translation.getY()), 0xFF0C0C0C);
            GlStateManager.color(1f, 1f, 1f, 1f);
            GlStateManager.enableAlpha();
            GlStateManager.enableBlend();
            GameClient.getInstance().getTextureManager().bindTexture(notification.getLevel().getIcon());
            Gui.drawTexture((int) (x - 25), (int) (scaledResolution.getHeight() - translation.getY() - 25.0), 0.0, 0.0, 24.0, 24.0, 24.0, 24.0);
            // 3089 is the value of GL_SCISSOR_TEST, so this ends the clip enabled above.
            GL11.glDisable(3089);
            GlStateManager.color(1f, 1f, 1f, 1f);

            if (contextTag == null) {
                int counter = Entity2.getCounter();
                counter++;
                Entity2.setCounter(counter);
                break;
            }
        }
    }
}
