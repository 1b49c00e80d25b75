/*
 * Carries two values sent as single bytes, first then second, in both read and write. handle
 * passes the packet to a PacketHandler3, and the getters return the pair.
 */
package unnamed;

import java.io.IOException;

public class BytePairPacket implements Packet2<PacketHandler3> {
   private int first;
   private int second;

   public BytePairPacket() {
   }

   public BytePairPacket(int first, int second) {
      this.first = first;
      this.second = second;
   }

   @Override
   public void handle(PacketHandler3 handler) {
      handler.handle(this);
   }

   @Override
   public void read(PacketBuffer buffer) throws IOException {
      // The order here must match write, or the two values swap.
      this.first = buffer.readByte();
      this.second = buffer.readByte();
   }

   @Override
   public void write(PacketBuffer buffer) throws IOException {
      buffer.writeByte(this.first);
      buffer.writeByte(this.second);
   }

   public int getFirst() {
      return this.first;
   }

   public int getSecond() {
      return this.second;
   }
}
