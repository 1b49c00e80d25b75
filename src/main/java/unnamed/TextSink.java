/*
 * Command sender that appends the key of every chat message it receives to a StringBuffer, reports
 * the origin as its position and world 0 of the server as its world, and accepts any command. The
 * static block sets up the counter, builds the name from a character array with a rolling XOR, and
 * then creates the shared instance.
 */
package unnamed;

public class TextSink implements CommandSender {
   private static final TextSink INSTANCE;
   private StringBuffer buffer = new StringBuffer();
   private static int counter;
   private static final String name;

   static {
      // At class load the counter is 0, so checkCounter returns 30 and setCounter(98) is not
      // reached.
      if (checkCounter() == 0) {
         setCounter(98);
      }

      char[] chars = "".toCharArray();
      int length = chars.length;
      int index = 0;
      int seed = 124;

      // decode the characters in place with a rolling key
      if (index < length)
      do {
         int key;
         switch(index % 7) {
         case 0:
            key = 51;
            break;
         case 1:
            key = 25;
            break;
         case 2:
            key = 97;
            break;
         case 3:
            key = 6;
            break;
         case 4:
            key = 120;
            break;
         case 5:
            key = 122;
            break;
         default:
            key = 80;
         }

         // Each character is XORed with the seed combined with the key for its position, and the
         // keys repeat every seven characters.
         chars[index] = (char)(chars[index] ^ (seed ^ key));
         ++index;
      } while(index < length);

      name = (new String(chars)).intern();
      // Created last, once name has been assigned.
      INSTANCE = new TextSink();
   }

   @Override
   public String getName() {
      return name;
   }

   @Override
   public TreeNode createTag() {
      return new LiteralNode(this.getName());
   }

   @Override
   public void addChatMessage(TreeNode node) {
      int check = checkCounter();
      this.buffer.append(node.getKey());
      // checkCounter returns 0 only when the counter is non-zero, and only then is the Entity2
      // flag raised by one. While the counter stays 0, the flag is left alone.
      if (check == 0) {
         int flag = Entity2.getFlag();
         check = flag;
         flag = flag + 1;
         Entity2.setFlag(flag);
      }

   }

   @Override
   public boolean canUseCommand(int level, String command) {
      return true;
   }

   @Override
   public BlockPos getPosition() {
      return new BlockPos(0, 0, 0);
   }

   @Override
   public Vec3 zeroVector() {
      return new Vec3(0.0D, 0.0D, 0.0D);
   }

   @Override
   public World getWorld() {
      return Server.getServer().getWorld(0);
   }

   @Override
   public Entity2 getCommandEntity() {
      return null;
   }

   @Override
   public boolean isEnabled() {
      return true;
   }

   @Override
   public void setCommandStat(MessageType.Handler handler, int value) {
   }

   public static void setCounter(int value) {
      counter = value;
   }

   public static int getCounter() {
      return counter;
   }

   public static int checkCounter() {
      // Returns 30 when the counter is zero and 0 for any other value.
      int current = getCounter();

      done: {
         try {
            if (current == 0) {
               current = 30;
               break done;
            }
         } catch (UnnamedException e) {
            throw rethrow(e);
         }

         current = 0;
      }

      return current;
   }

   private static UnnamedException rethrow(UnnamedException exception) {
      return exception;
   }
}
