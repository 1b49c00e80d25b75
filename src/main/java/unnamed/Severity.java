package unnamed;

/**
 * One client notification: two lines of text shown for a time, with the icon of its level, sliding in from
 * the right edge of the screen (its translation) and out again once its time is over.
 */
public class Severity {
    /** The tag the notification list's scrambled checks test; set (non-null) while the client runs. */
    private static String contextTag = "";
    private final String title;
    private final String description;
    private final int duration;
    private final Level level;
    private final long creationTime = System.currentTimeMillis();
    private final RotationVector translation = new RotationVector(0.0D, 0.0D, 1.0F);

    public Severity(String title, String description, int duration, Level level) {
        this.title = title;
        this.description = description;
        this.duration = duration;
        this.level = level;
    }

    public static String getContextTag() {
        return contextTag;
    }

    /** Where the notification starts up the screen: below the ones already shown. */
    public void setOffset(float offset) {
        this.translation.setY(offset);
    }

    public RotationVector getTranslation() {
        return this.translation;
    }

    public String getTitle() {
        return this.title;
    }

    public String getDescription() {
        return this.description;
    }

    public int getDuration() {
        return this.duration;
    }

    public long getCreationTime() {
        return this.creationTime;
    }

    public Level getLevel() {
        return this.level;
    }

    public enum Level {
        WARNING,
        ERROR;

        private final ResourceLocation icon = new ResourceLocation("unnamed/notifications/" + this.name().toLowerCase() + ".png");

        public ResourceLocation getIcon() {
            return this.icon;
        }
    }
}
