/*
 * Extends Listener2 with visit overloads for TickStamp and PacketVisitor.
 */
package unnamed;

public interface Visitor extends Listener2
{

   public void visit( TickStamp update );

   public void visit( PacketVisitor packet );

}
