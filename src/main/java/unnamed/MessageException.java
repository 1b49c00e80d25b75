/*
 * A checked exception that carries a message plus the arguments passed with it. When the class
 * loads, a static array of three zeroed ints is created, and setCodes can replace it.
 */
package unnamed;

public class MessageException extends Exception {
   private final Object[] args;

   public MessageException(String message, Object ... args) {
      super(message);
      this.args = args;
   }

   /**
    * This returns the same array stored by the constructor.
    */
   public Object[] getArgs() {
      return this.args;
   }

   public static void setCodes(int[] value) {
      codes = value;
   }

   public static int[] getCodes() {
      return codes;
   }

   static {
      if(getCodes() == null) {
         setCodes(new int[3]);
      }

   }

   private static int[] codes;
}
