/*
 * Callable that yields the canonical name of the held packet's runtime class; it can be null for
 * anonymous or local classes.
 */
package unnamed;

import java.util.concurrent.Callable;

class PacketNameCallable implements Callable<String>
{
  final Packet2 packet;
  final PlayerConnection outer;
  
  PacketNameCallable(PlayerConnection outer, Packet2 packet)
  {
    this.outer = outer;
    this.packet = packet;
  }
  
  public String call()
    throws Exception
  {
    return packet.getClass().getCanonicalName();
  }
}
