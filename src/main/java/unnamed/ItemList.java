/*
 * Screen that shows one CategoryPanel per module category in a row and forwards each draw, click,
 * release and key event to every panel in list order. It also keeps a static Entity2 array that
 * starts with five slots and is replaced by a two-slot array in initGui whenever Entity2.getFlag
 * is non-zero.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class ItemList extends BaseScreen {
   private SpinScale painter;
   private SmoothScroller tint;
   private List<CategoryPanel> entries;
   private static Entity2[] cache;

   static {
      if (getCache() == null) {
         setCache(new Entity2[5]);
      }
   }

   public ItemList() {
      this.entries = new ArrayList<>();
      // Panels are spaced 125 apart, starting at x 118 (125*1-7), then 243, 368 and so on, all at
      // y 75.
      int column = 1;

      for (Module.Category category : Module.Category.values()) {
         CategoryPanel panel = new CategoryPanel(category);
         panel.setY(75);
         panel.setX(125 * column - 7);
         this.entries.add(panel);
         ++column;
      }

   }

   @Override
   public void initGui() {
      Entity2[] cached = getCache();
      // The painter and tint are rebuilt every time the screen is initialised.
      this.painter = (new SpinScale(0.3F)).withFlipped(true);
      this.tint = (new SmoothScroller()).setMode(Shade.DEFAULT).setLimit(0.5F);
      if (Entity2.getFlag() != 0) {
         setCache(new Entity2[2]);
      }

   }

   @Override
   public void drawScreen(int mouseX, int mouseY, float partialTicks) {
      new ScaledResolution(GameClient.getInstance());
      this.entries.forEach((panel) -> {
         panel.render(mouseX, mouseY);
      });
   }

   @Override
   protected void mouseClicked(int mouseX, int mouseY, int button) {
      this.entries.forEach((panel) -> {
         panel.mouseClicked(mouseX, mouseY, button);
      });
   }

   @Override
   protected void mouseReleased(int mouseX, int mouseY, int button) {
      this.entries.forEach((panel) -> {
         panel.mouseReleased(mouseX, mouseY, button);
      });
   }

   @Override
   public void keyTyped(char typedChar, int keyCode) throws java.io.IOException {
      this.entries.forEach((panel) -> {
         panel.keyTyped(typedChar, keyCode);
      });
      // The panels see the key first, and the base screen handles it afterwards.
      super.keyTyped(typedChar, keyCode);
   }

   public static void setCache(Entity2[] value) {
      cache = value;
   }

   public static Entity2[] getCache() {
      return cache;
   }
}
