package unnamed;

public interface EventHandler extends Listener2 {

	/**
	 * Handles a posted event.
	 *
	 * @param event The posted event.
	 */
	public void handle(Notification event);

}
