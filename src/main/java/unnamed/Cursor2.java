package unnamed;

/** A door of a village: where it is, its inside direction, how many villagers use it, and when it was last seen. */
public class Cursor2 {
   private final BlockPos pos;
   private final int status;
   private int count;
   private int timestamp;
   private boolean removed;

   public Cursor2(BlockPos pos, int status, int count, int timestamp) {
      this.pos = pos;
      this.status = status;
      this.count = count;
      this.timestamp = timestamp;
   }

   public int getDistanceSq(BlockPos other) {
      return (int) this.pos.distanceSq(other);
   }

   public int distanceSq(int x, int y, int z) {
      return (int) this.pos.distanceSq(new BlockPos(x, y, z));
   }

   /** How many villagers use this door: the village prefers the least used one nearby. */
   public int getDistance() {
      return this.count;
   }

   public void reset() {
      this.count = 0;
   }

   public BlockPos getPos() {
      return this.pos;
   }

   public BlockPos getPosition() {
      return this.pos;
   }

   public int getStatus() {
      return this.status;
   }

   public int getCount() {
      return this.count;
   }

   public int getTimestamp() {
      return this.timestamp;
   }

   /** Seen again at this tick: the village keeps the door a while longer. */
   public void setTimestamp(int timestamp) {
      this.timestamp = timestamp;
   }

   public void setRemoved(boolean removed) {
      this.removed = removed;
   }

}
