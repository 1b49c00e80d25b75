/*
 * Screen whose GUI callbacks all do nothing. It only keeps a static cooldown value, which is set
 * to 56 at class load while it is still zero, and derives a delay from that value.
 */
package unnamed;

public class Cooldown extends BaseScreen {
   private static int cooldown;

   static {
      if (getCooldown() == 0) {
         setCooldown(56);
      }
   }

   @Override
   public void initGui() {
   }

   @Override
   public void drawScreen(int mouseX, int mouseY, float partialTicks) {
   }

   @Override
   protected void mouseClicked(int mouseX, int mouseY, int button) {
   }

   @Override
   protected void mouseReleased(int mouseX, int mouseY, int button) {
   }

   @Override
   public void keyTyped(char typedChar, int keyCode) {
   }

   public static void setCooldown(int value) {
      cooldown = value;
   }

   public static int getCooldown() {
      return cooldown;
   }

   /**
    * Returns 110 when the cooldown is zero and 0 for any other value, so after the static setup to
    * 56 it yields 0.
    */
   public static int computeDelay() {
      int current = getCooldown();

      done: {
         try {
            if (current == 0) {
               current = 110;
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
