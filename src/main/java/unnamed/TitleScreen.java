package unnamed;

import java.io.IOException;

public class TitleScreen extends BaseScreen {
   private NetworkConnection connection;
   private int tickCount;
   private Cursor painter;
   private static final String title;
   public TitleScreen(NetworkConnection connection) {
      painter = InputHelper.getCursor();
      this.connection = connection;
   }
   @Override
   protected void typeChar(char keyChar, int keyCode) throws IOException {
   }
   @Override
   public void dispose() {
      entries.clear();
   }
   @Override
   public void tick() {
      int[] flags = Gui.getFlags();
      tickCount++;
      // sends a packet every 20 ticks
      if (flags == null || tickCount % 20 == 0) {
         connection.sendPacket(new ValuePacket());
      }
   }
   @Override
   public void drawBackground(int mouseX, int mouseY, float partialTicks) {
      int[] flags = Gui.getFlags();
      if (flags != null && painter != null) {
         painter.draw(width, height);
      } else {
         drawDefaultBackground(0);
      }
      drawCenteredString(textRenderer, TextUtil.format(title), (float)(width / 2), (float)(height / 2 - 50), 16777215);
      super.drawBackground(mouseX, mouseY, partialTicks);
   }
   @Override
   public boolean isReady() {
      return false;
   }
   static {
      // decodes the title: each char is xored with 6 and a seven-value key
      char[] chars = "".toCharArray();
      int index = 0;
      while (index < chars.length) {
         int key;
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
         chars[index] = (char)(chars[index] ^ (6 ^ key));
         index++;
      }
      title = new String(chars).intern();
   }
}
