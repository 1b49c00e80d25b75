package unnamed;

/**
 * An entity that the target HUD shows: its info panel (name and health) fades in while the entity lives and
 * stays within fighting reach of the player, and fades out after; the HUD drops it once it has faded.
 */
public class TrackedTarget {
    /** How near the player the entity must stay for its panel to stay shown. */
    public static final double REACH = 6.0D;
    private final LivingEntity entity;
    private final ScreenPosition panel = new ScreenPosition();
    private final Fade fade = new Fade();

    public TrackedTarget(LivingEntity entity) {
        this.entity = entity;
    }

    public LivingEntity getEntity() {
        return this.entity;
    }

    public ScreenPosition getPanel() {
        return this.panel;
    }

    public Fade getValue() {
        return this.fade;
    }

    /** Steps the fade, then draws the panel at its place right of the screen's centre. */
    public void update() {
        GameClient game = GameClient.getInstance();
        boolean fighting = this.entity.isAlive() && game.player != null && this.entity.getDistanceTo(game.player) <= REACH;
        this.fade.getProgress().step(fighting);
        ScaledResolution resolution = new ScaledResolution(game);
        float x = resolution.getScaledWidth() / 2.0F + 10.0F + this.panel.getX();
        float y = resolution.getScaledHeight() / 2.0F + 10.0F + this.panel.getY();
        int alpha = (int) (this.fade.getProgress().getValue() * 255.0F) << 24;
        Gui.drawRect(x, y, x + 110.0F, y + 32.0F, alpha | 0x101010);
        game.fontRenderer.drawString(this.entity.getName(), x + 4.0D, y + 4.0D, alpha | 0xFFFFFF);
        float health = Math.max(0.0F, Math.min(1.0F, this.entity.getHealth() / this.entity.getMaxHealth()));
        Gui.drawRect(x + 4.0F, y + 20.0F, x + 4.0F + 102.0F * health, y + 26.0F, alpha | 0x2ECC71);
    }

    /** The panel's fade. */
    public static class Fade {
        private final Progress progress = new Progress();

        public Progress getProgress() {
            return this.progress;
        }
    }

    /** How far the panel has faded in, from 0 (gone) to 1 (shown); a new panel starts at 0.1. */
    public static class Progress {
        private float value = 0.1F;

        public float getValue() {
            return this.value;
        }

        void step(boolean in) {
            this.value = Math.max(0.0F, Math.min(1.0F, this.value + (in ? 0.1F : -0.1F)));
        }
    }
}
