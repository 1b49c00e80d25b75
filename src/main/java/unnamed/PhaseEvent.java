package unnamed;

/** Posted while the in-game HUD is drawn: before, during and after it. */
public class PhaseEvent extends Event {
    private static boolean active = true;
    private RenderPhase phase = RenderPhase.PRE;

    public static boolean isActive() {
        return active;
    }

    public RenderPhase getPhase() {
        return phase;
    }

    public void setPhase(RenderPhase phase) {
        this.phase = phase;
    }

    public enum RenderPhase {
        PRE,
        DURING,
        POST
    }
}
