/*
 * Builds a Display2 with no children, both entries taken from Registry.defaultEntry.copy(), and a
 * cursor reset to index -999.
 */
package unnamed;

public class ResetPanel extends Display2 {

   public ResetPanel(int textureId) {
      super(textureId);
      this.children.clear();
      this.primary = Registry.defaultEntry.copy();
      this.secondary = Registry.defaultEntry.copy();
      this.cursor.index = -999;
      this.cursor.y = 0;
      this.cursor.offset = 0;
      this.cursor.z = 0;
   }
}
