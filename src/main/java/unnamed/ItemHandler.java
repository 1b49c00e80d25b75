/*
 * Callback contract for receiving a single message or a batch of items.
 */
package unnamed;

import java.util.List;

public interface ItemHandler extends Listener {
	void handleMessage(Message message);
	void handleItems(List<Item> items);
}
