/*
 * Shows an HSB colour picker for a ColourSetting and writes each change back to it as a packed RGB
 * int. The constructor splits the stored colour into hue, saturation and brightness. Clicks only
 * arm drag flags, and render applies the drags on later frames, reading the pointer against the
 * square and the hue bar. When FlagStore returns flags, the bar and the drag handling are skipped
 * and clicks are ignored.
 */
package unnamed;

import java.awt.Color;

public class ColorPicker extends Widget2 {
   /**
    * Read once in the constructor and rewritten on every drag update.
    */
   private ColourSetting colourSetting;
   private boolean draggingPicker;
   private boolean draggingHue;
   /**
    * Origin from the last render, which mouseClicked uses to hit-test the hue bar, so a render
    * must come before clicks land.
    */
   private double x;
   private double y;
   /**
    * Mouse position of the last drag inside the square, and zero until the first one.
    */
   private int pickerX;
   private int pickerY;
   /**
    * Each HSB component lies in 0 to 1.
    */
   private float hue;
   private float saturation;
   private float brightness;

   public ColorPicker(ColourSetting colourSetting) {
      this.colourSetting = colourSetting;
      setting = colourSetting;
      Color colour = new Color(colourSetting.getValue());
      // Color(int) drops the alpha bits, so only the RGB part is split into HSB.
      float[] hsb = Color.RGBtoHSB(colour.getRed(), colour.getGreen(), colour.getBlue(), (float[])null);
      this.hue = hsb[0];
      this.saturation = hsb[1];
      this.brightness = hsb[2];
   }

   @Override
   public void render(double x, double y, int mouseX, int mouseY) {
      String[] flags = FlagStore.getFlags();
      this.x = x;
      this.y = y;
      double left = x + 5.0D;
      double top = y + 1.0D;
      int hueColour = Color.HSBtoRGB(this.hue, 1.0F, 1.0F);
      Gui.drawRect(left - 5.0D, top - 1.0D, left + 95.0D, top + 77.0D, -15790321);
      // A horizontal gradient toward the full-strength hue, then a vertical gradient over it,
      // forms the saturation and brightness square.
      Gui.drawHorizontalGradient(left, top, left + 75.0D, top + 75.0D, -1, hueColour);
      Gui.drawGradientRect(left, top, left + 75.0D, top + 75.0D, 0, -16777216);

      double markerX;
      if(flags != null) {
         // with flags set, the hue bar and picker are skipped
         markerX = this.draggingHue ? 1 : 0;
      } else {
         // hue bar to the right of the saturation/brightness square
         for(float offset = 0.0F; offset < 75.0F; offset += 0.5F) {
            // Each half-step slice maps to the hue offset/75. For example, hovering the slice at
            // offset 30 gives a hue of 0.4, which is written at once with the current saturation
            // and brightness.
            if(this.draggingHue && Entity2.isHovered((double)mouseX, (double)mouseY, left + 82.0D, top + (double)((int)offset), 10.0D, 2.0D)) {
               this.hue = offset / 75.0F;
               this.colourSetting.setValue(Integer.valueOf(Color.HSBtoRGB(this.hue, this.saturation, this.brightness)));
            }

            Gui.drawRect(left + 82.0D, top + (double)offset, left + 92.0D, top + (double)offset + 1.0D, Color.HSBtoRGB(offset / 75.0F, 1.0F, 1.0F));
            // marks the currently selected hue
            if(this.hue == offset / 75.0F) {
               // The float comparison is exact, so this dark slice shows only when the hue equals
               // a bar step value, as it does after a pick on the bar.
               Gui.drawRect(left + 82.0D, top + (double)offset, left + 92.0D, top + (double)offset + 1.0D, -16777216);
            }
         }

         // The colour changes only while the pointer is over the 75 by 75 square, so dragging off
         // the square holds the last colour.
         if(this.draggingPicker && Entity2.isHovered((double)mouseX, (double)mouseY, left, top, 75.0D, 75.0D)) {
            // With left 105, top 51 and the mouse at (135, 66), saturation is 30/75 = 0.4 and
            // brightness is (126 − 66)/75 = 0.8.
            this.saturation = (float)(-((left - (double)mouseX) / 75.0D));
            this.brightness = (float)((top + 75.0D - (double)mouseY) / 75.0D);
            this.pickerX = mouseX;
            this.pickerY = mouseY;
            this.colourSetting.setValue(Integer.valueOf(Color.HSBtoRGB(this.hue, this.saturation, this.brightness)));
         }

         markerX = this.pickerX - 1;
      }

      // Draws a two-pixel box centred on the last drag point.
      Gui.drawRect(markerX, (double)(this.pickerY - 1), (double)(this.pickerX + 1), (double)(this.pickerY + 1), -1442840576);
      if(Counter.get() != 0) {
         FlagStore.setFlags(new String[1]);
      }
   }

   @Override
   public void mouseClicked(int mouseX, int mouseY, int button) {
      String[] flags = FlagStore.getFlags();
      if(flags == null) {
         // This hit area is 20 by 100, larger than the 10 by 75 bar drawn in render.
         if(Entity2.isHovered((double)mouseX, (double)mouseY, this.x + 82.0D, this.y, 20.0D, 100.0D)) {
            this.draggingHue = true;
         }

         // Set on every click, even outside the square, because render only acts on it while the
         // pointer is over the square.
         this.draggingPicker = true;
      }

   }

   @Override
   public void mouseReleased(int mouseX, int mouseY) {
      // A release anywhere ends both drags.
      this.draggingHue = false;
      this.draggingPicker = false;
   }

   @Override
   public float getHeight() {
      return 77.0F;
   }

   public ColourSetting getColourSetting() {
      return this.colourSetting;
   }

   public boolean isDraggingPicker() {
      return this.draggingPicker;
   }

   public boolean isDraggingHue() {
      return this.draggingHue;
   }

   public double getX() {
      return this.x;
   }

   public double getY() {
      return this.y;
   }

   public int getPickerX() {
      return this.pickerX;
   }

   public int getPickerY() {
      return this.pickerY;
   }

   public float getHue() {
      return this.hue;
   }

   public float getSaturation() {
      return this.saturation;
   }

   public float getBrightness() {
      return this.brightness;
   }

   public void setColourSetting(ColourSetting colourSetting) {
      this.colourSetting = colourSetting;
   }

   public void setDraggingPicker(boolean draggingPicker) {
      this.draggingPicker = draggingPicker;
   }

   public void setDraggingHue(boolean draggingHue) {
      this.draggingHue = draggingHue;
   }

   public void setX(double x) {
      this.x = x;
   }

   public void setY(double y) {
      this.y = y;
   }

   public void setPickerX(int pickerX) {
      this.pickerX = pickerX;
   }

   public void setPickerY(int pickerY) {
      this.pickerY = pickerY;
   }

   public void setHue(float hue) {
      this.hue = hue;
   }

   public void setSaturation(float saturation) {
      this.saturation = saturation;
   }

   public void setBrightness(float brightness) {
      this.brightness = brightness;
   }
}
