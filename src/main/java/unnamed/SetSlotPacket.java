/*
 * Network packet carrying a container slot update: container id, slot, button, damage, count and
 * an item stack, passed to a PacketHandler3 by handle. read must consume the fields in the same
 * order and widths that write emits them.
 */
package unnamed;

import java.io.IOException;

public class SetSlotPacket implements Packet2<PacketHandler3> {
   private int containerId;
   private int slot;
   private int button;
   private short damage;
   private ItemStack stack;
   private int count;

   /**
    * Empty instance that read fills in when the packet is decoded.
    */
   public SetSlotPacket() {
   }

   public SetSlotPacket(int containerId, int slot, int button, int count, ItemStack stack, short damage) {
      String flag = ThreadGuard.getFlag();
      this.containerId = containerId;
      this.slot = slot;
      this.button = button;
      ItemStack copy;
      // With no ThreadGuard flag the caller's stack is kept by reference, so later changes to it
      // show in the packet; otherwise a copy is stored and null stays null.
      if (flag == null) {
         copy = stack;
      } else {
         copy = stack != null ? stack.copy() : null;
      }

      this.stack = copy;
      this.damage = damage;
      this.count = count;
   }

   @Override
   public void handle(PacketHandler3 handler) {
      handler.handleSetSlot(this);
   }

   @Override
   public void read(PacketBuffer buffer) throws IOException {
      // Order is byte, short, byte, short, byte, then the stack, matching write; containerId,
      // button and count must fit in one byte.
      this.containerId = buffer.readByte();
      this.slot = buffer.readShort();
      this.button = buffer.readByte();
      this.damage = buffer.readShort();
      this.count = buffer.readByte();
      this.stack = buffer.readItemStack();
   }

   @Override
   public void write(PacketBuffer buffer) throws IOException {
      buffer.writeByte(this.containerId);
      buffer.writeShort(this.slot);
      buffer.writeByte(this.button);
      buffer.writeShort(this.damage);
      buffer.writeByte(this.count);
      buffer.writeItemStack(this.stack);
   }

   public int getContainerId() {
      return this.containerId;
   }

   public int getSlot() {
      return this.slot;
   }

   public int getButton() {
      return this.button;
   }

   public short getDamage() {
      return this.damage;
   }

   public ItemStack getStack() {
      return this.stack;
   }

   public int getCount() {
      return this.count;
   }
}
