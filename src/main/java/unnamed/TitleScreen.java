/*
 * Shows a screen that ignores key input, sends a ValuePacket through the connection at intervals
 * and draws a centred title over a background. The title string is built once in the static
 * initializer by XOR-ing each char of an array with a value chosen by its index modulo 7. isReady
 * always reports false.
 */
package unnamed;

import java.io.IOException;

public class TitleScreen extends BaseScreen {
   private ClientNetHandler connection;
   private int tickCount;
   private Cursor painter;
   private static final String title;
   public TitleScreen(ClientNetHandler connection) {
      painter = InputHelper.getCursor();
      this.connection = connection;
   }
   /**
    * Empty body, so keys typed on this screen have no effect.
    */
   @Override
   protected void keyTyped(char keyChar, int keyCode) throws IOException {
   }
   @Override
   public void dispose() {
      // Only the buttons are cleared; super.dispose is not called.
      buttonList.clear();
   }
   @Override
   public void updateScreen() {
      int[] flags = Gui.getFlags();
      tickCount++;
      // sends a packet every 20 ticks
      if (flags == null || tickCount % 20 == 0) {
         // When Gui.getFlags() returns null the condition holds on every call, so a packet goes
         // out each tick; otherwise only on ticks 20, 40, 60 and so on.
         connection.sendPacket(new ValuePacket());
      }
   }
   @Override
   public void drawScreen(int mouseX, int mouseY, float partialTicks) {
      int[] flags = Gui.getFlags();
      if (flags != null && painter != null) {
         painter.drawBackground(width, height);
      } else {
         // The default background is drawn when flags are null or no cursor was obtained in the
         // constructor.
         drawDefaultBackground();
      }
      // The title is centred horizontally and placed 50 pixels above mid-height, e.g. height 240
      // gives y 70.
      drawCenteredString(fontRenderer, TextUtil.format(title), (float)(width / 2), (float)(height / 2 - 50), 16777215);
      super.drawScreen(mouseX, mouseY, partialTicks);
   }
   @Override
   public boolean isReady() {
      return false;
   }
   static {
      // decodes the title: each char is xored with 6 and a seven-value key
      char[] chars = "".toCharArray();
      int index = 0;
      if (index < chars.length)
      do {
         int key;
         // The index cycles through seven cases, so position 7 reuses the value of position 0.
         switch (index % 7) {
         case 0:  key = 'N';
            break;
         case 1:  key = 'A';
            break;
         case 2:  key = 'g';
            break;
         case 3:  key = ':';
            break;
         case 4:  key = 30;
            break;
         case 5:  key = 'y';
            break;
         default:  key = 13;
         }
         // Chars are changed in place.
         chars[index] = (char)(chars[index] ^ (6 ^ key));
         index++;
      } while (index < chars.length);
      title = new String(chars).intern();
   }
}
