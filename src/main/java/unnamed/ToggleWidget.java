/*
 * Shows a boolean setting as a row with a small rounded box and its name, and flips the value on a
 * left click inside the row. render records the row position that mouseClicked uses for its 85 by
 * 15 hit test, so clicks land correctly only after a render. Mouse release does nothing.
 */
package unnamed;

public class ToggleWidget extends SettingWidget {
   private final BooleanSetting setting;

   public ToggleWidget(BooleanSetting setting) {
      super(setting);
      this.setting = setting;
   }

   @Override
   public void render(double x, double y, int mouseX, int mouseY) {
      boolean plainStyle = SettingWidget.isPlainStyle();
      this.x = x;
      this.y = y;
      Gui.drawRect(x + 0.5D, y, x + 84.5D, y + this.getHeight(), -14935012);
      int color;

      try {
         color = this.setting.getValue().booleanValue()?1:0;
         if(!plainStyle) {
            color = color != 0 ? -9675545 : -16777216;
         }
      } catch (WrappedException e) {
         throw rethrow(e);
      }

      RenderUtils.drawRoundedRect(x + 2.0D, y + 2.0D, x + 12.0D, y + 12.0D, 4.0D, color);
      StateHolder.drawString(this.setting.getName(), x + 14.0D, y + 4.0D, -1);
   }

   @Override
   public boolean mouseClicked(int mouseX, int mouseY, int button) {
      // With interaction disabled, the setting is left unchanged and the result only reports
      // whether the button number is odd.
      boolean enabled = SettingWidget.isInteractionEnabled();
      if(!enabled) {
         return (button & 1) != 0;
      }

      if(button != 0) {
         return false;
      }

      if(!BoundsChecks.isInRangeDouble((double)mouseX, (double)mouseY, this.x, this.y, 85.0D, 15.0D)) {
         return false;
      }

      this.setting.setValue(Boolean.valueOf(!this.setting.getValue().booleanValue()));
      return true;
   }

   @Override
   public void mouseReleased(int mouseX, int mouseY, int button) {
   }

   @Override
   public double getHeight() {
      return 13.0D;
   }

   private static WrappedException rethrow(WrappedException e) {
      return e;
   }
}
