/*
 * Listener with callbacks for block events and for entity events.
 */
package unnamed;

public interface Handler2 extends Listener2
{
    void onBlockEvent(final BlockEvent p0);
    
    void onEntityEvent(final EntityEvent2 p0);
}
