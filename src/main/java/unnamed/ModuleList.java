/*
 * Draws one module as a 12-unit header with a collapsible list of setting widgets, built once in
 * the constructor from the module's settings sorted by setting-type ordinal. isHidden decides
 * which widgets render, take clicks, releases and keys, and count toward getHeight, so those paths
 * stay in step. render stores the header origin that mouseClicked later hit-tests, so a click is
 * tested against the last drawn position. Left-clicking the header toggles the module and
 * right-clicking expands or collapses the list.
 */
package unnamed;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class ModuleList extends AbstractPainter {
   private final SpringValue fadeAnimation = new SpringValue(0.0D, 0.7F);
   private double originX;
   private double originY;
   private final Module owner;
   private final List<SettingWidget> entries = new ArrayList<>();

   public ModuleList(Module owner, WindowFrame host) {
      super(host, owner.getName());
      this.owner = owner;
      owner.getSettings().stream().sorted(Comparator.comparingInt((setting) -> {
         return setting.getType().ordinal();
      })).forEach(this::addChild);
   }

   private void addChild(Setting<?> setting) {
      // Settings of no listed kind get no widget, and when checkState() returns 0 no widget is
      // added at all.
      if (checkState() == 0) {
         return;
      }

      if (setting instanceof BooleanSetting) {
         this.entries.add(new ToggleWidget((BooleanSetting) setting));
      }

      if (setting instanceof NumberSetting) {
         this.entries.add(new NumberWidget((NumberSetting) setting));
      }

      if (setting instanceof OptionSetting) {
         this.entries.add(new PageSelector((OptionSetting) setting));
      }

      if (setting instanceof TextValue) {
         this.entries.add(new BlinkingTextField((TextValue) setting));
      }
   }

   // A setting is hidden while its parent toggle is off or its parent mode has another value
   private boolean isHidden(Setting<?> setting) {
      int state = checkState();
      Setting<?> parent = setting.getParent();
      if (state == 0) {
         // When checkState() returns 0 only the presence of a toggle parent decides, and its value
         // is ignored.
         return parent instanceof BooleanSetting;
      }

      if (parent == null) {
         return false;
      }

      if (parent instanceof BooleanSetting) {
         return !(Boolean) parent.getValue();
      }

      if (!(parent instanceof OptionSetting)) {
         return false;
      }

      Setting<?> grandParent = parent.getParent();
      // A nested mode is hidden when its own parent mode holds a value other than the one it
      // requires, which in turn hides this setting.
      if (grandParent instanceof OptionSetting && !((OptionSetting) grandParent).getValue().equals(parent.getRequiredValue())) {
         return true;
      }

      // With the parent mode set to "Fast", a child requiring "Fast" shows and one requiring
      // "Slow" is hidden.
      return !parent.getValue().equals(setting.getRequiredValue());
   }

   @Override
   public void render(double x, double y, int mouseX, int mouseY) {
      int state = checkState();
      this.originX = x;
      this.originY = y;
      this.font.drawString(this.name, x + 2.0D, y + 3.0D, -1);
      // The fade springs toward 84.5, the highlight width, while the module is enabled, and back
      // to 0 when it is not.
      this.fadeAnimation.update(this.owner.isEnabled() ? 84.5D : 0.0D);
      double fade = this.fadeAnimation.getValue();
      if (state != 0) {
         if (fade > 0.0D) {
            // Clips the highlight to the animated width so it grows from the left edge as the fade
            // rises.
            RenderUtils.setScissor(x + 0.5D, this.frame.getY() + 12.0D, x + this.fadeAnimation.getValue(), this.frame.getY() + this.frame.getHeight());
            Gui.drawRect(x + 0.5D, y, x + 84.5D, y + 12.0D, -9675545);
            this.font.drawString(this.name, x + 2.0D, y + 3.0D, (new Color(-9675545)).darker().darker().darker().getRGB());
         }

         // Clips the widgets to the frame body below its 12-unit title.
         RenderUtils.setScissor(x, this.frame.getY() + 12.0D, x + this.frame.getWidth(), this.frame.getY() + this.frame.getHeight());
         if (!this.active) {
            return;
         }
      } else if (fade == 0.0D) {
         return;
      }

      double offset = 12.0D;
      for (SettingWidget entry : this.entries) {
         if (state == 0) {
            // In this state no widget is drawn; the loop only bumps Entity2's counter once,
            // provided there is at least one entry.
            int counter = Entity2.getCounter();
            ++counter;
            Entity2.setCounter(counter);
            break;
         }

         if (this.isHidden(entry.getSetting())) {
            continue;
         }

         // Widgets stack below the header in list order, each starting where the previous one's
         // height ends.
         entry.render(x, y + offset, mouseX, mouseY);
         offset += entry.getHeight();
      }
   }

   @Override
   public boolean mouseClicked(int mouseX, int mouseY, int button) {
      int state = checkState();
      // The header's hit area is 85 by 12 at the position recorded by the last render.
      boolean hovered = BoundsChecks.isInRangeDouble(mouseX, mouseY, this.originX, this.originY, 85.0D, 12.0D);
      if (state == 0) {
         return hovered;
      }

      if (hovered) {
         // Buttons other than 0 and 1 fall through to the widgets.
         switch (button) {
            case 0:
               this.owner.toggle();
               return true;
            case 1:
               this.active = !this.active;
               return this.active;
            default:
               break;
         }
      }

      if (!this.active) {
         return false;
      }

      for (SettingWidget entry : this.entries) {
         if (this.isHidden(entry.getSetting())) {
            continue;
         }

         // The first shown widget that consumes the click ends the search, so later widgets do not
         // see it.
         if (entry.mouseClicked(mouseX, mouseY, button)) {
            return true;
         }
      }

      return false;
   }

   @Override
   public void mouseReleased(int mouseX, int mouseY, int button) {
      if (checkState() == 0 || !this.active) {
         return;
      }

      for (SettingWidget entry : this.entries) {
         if (this.isHidden(entry.getSetting())) {
            continue;
         }

         // Unlike clicks, every shown widget receives the release.
         entry.mouseReleased(mouseX, mouseY, button);
      }
   }

   @Override
   public void onKey(char typedChar, int keyCode) {
      this.entries.forEach((entry) -> {
         // Keys are forwarded only while getState() returns 0.
         if (AbstractPainter.getState() != 0) {
            return;
         }

         if (this.isHidden(entry.getSetting())) {
            return;
         }

         entry.keyTyped(typedChar, keyCode);
      });
   }

   private boolean isShown(Setting<?> setting) {
      int state = getState();
      boolean hidden = this.isHidden(setting);
      // Inverts isHidden when getState() returns 0 and passes it through otherwise; getHeight sums
      // widgets by this test.
      return state != 0 ? hidden : !hidden;
   }

   @Override
   public double getHeight() {
      // The height is the 12-unit header plus, when expanded, the shown entries. It must match the
      // offsets render uses.
      double height = 12.0D;
      if (this.active) {
         height += this.entries.stream().filter((entry) -> {
            return this.isShown(entry.getSetting());
         }).mapToDouble(SettingWidget::getHeight).sum();
      }

      return height;
   }
}
