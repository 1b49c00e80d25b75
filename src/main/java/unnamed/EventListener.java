package unnamed;

/**
 * Common interface for all event subscribers.
 */
public interface EventListener {
	/**
	 * Whether the listener is enabled.
	 */
	boolean isEnabled();

	/**
	 * Trigger for every event.
	 */
	void handle(Event event);

	/**
	 * Returns the listener's event kind.
	 */
	Event.EventKind currentState();


}
