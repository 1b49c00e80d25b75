/*
 * Delivers events to registered listeners in three passes, one per event kind in FIRST, NORMAL,
 * LAST order, skipping disabled listeners. The same event object is returned to the caller.
 */
package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Hands each posted event to the enabled listeners, in the order of their event kind. */
public class EventBus {
    /**
     * A copy-on-write list lets listeners register or unregister during a post without disturbing
     * the loop in progress.
     */
    private final List<EventListener> listeners = new CopyOnWriteArrayList<>();

    public void register(EventListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unregister(EventListener listener) {
        listeners.remove(listener);
    }

    public <E extends Event> E post(E event) {
        for (Event.EventKind kind : Event.EventKind.values()) {
            for (EventListener listener : listeners) {
                if (listener.currentState() == kind && listener.isEnabled()) {
                    listener.handle(event);
                }
            }
        }
        return event;
    }
}
