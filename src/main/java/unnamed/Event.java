package unnamed;

/** Base of the client events that the event bus hands to the modules. */
public class Event {
    private Phase phase = Phase.PRE;
    private boolean cancelled;

    public void setPhase(Phase phase) {
        this.phase = phase;
    }

    public boolean isPre() {
        return phase == Phase.PRE;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    /** The part of an action an event is posted in. */
    public enum Phase {
        PRE,
        POST
    }

    /** The order in which a listener gets each event: FIRST before NORMAL before LAST. */
    public enum EventKind {
        FIRST,
        NORMAL,
        LAST
    }
}
