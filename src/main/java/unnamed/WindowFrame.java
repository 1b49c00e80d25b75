/*
 * Draws a draggable, scrollable panel of stacked AbstractPainter children and passes mouse and key
 * input to them. Each render first recomputes the height in relayout, shortening the panel to stop
 * above the nearest other frame held by the owner. It then clamps position and scroll to the
 * screen, draws the body and title bar, and shifts the frame below overlapping frames. Finally it
 * renders the children inside a scissor region offset by the sprung scroll value. A press on the
 * 12-pixel title bar sets dragging, and each render then moves the frame by the mouse delta
 * against lastX/lastY. The static key is shared by all frames, and the normal paths run while it
 * is null.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.stream.Stream;

import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.GL11;

public abstract class WindowFrame {
   /**
    * Shared by every instance and read through getKey; a non-null value makes the methods take
    * their alternate branches.
    */
   private static String key;
   /**
    * Assigned once in the static initializer and passed to FontLoader with size 16 in the
    * constructor.
    */
   private static final String fontName;
   protected double x;
   protected double y;
   protected String title;
   protected double width = 85.0D;
   protected double height = 150.0D;
   /**
    * Mouse position from the previous render, used to turn the current position into a drag delta.
    */
   protected double lastX;
   protected double lastY;
   protected boolean dragging;
   /**
    * Target scroll amount, clamped to zero or below; the scroller springs toward it and the
    * children are placed by the sprung value.
    */
   protected double scrollOffset;
   protected final GuiEventHandler owner;
   protected final GameClient context = GameClient.getInstance();
   protected final TextRenderer fontRenderer;
   protected final SpringValue scroller;
   /**
    * Drawn top to bottom in list order; onMousePress walks the list in reverse.
    */
   protected final List<AbstractPainter> children;

   public WindowFrame(GuiEventHandler owner) {
      this.fontRenderer = FontLoader.getFont(fontName, 16);
      this.scroller = new SpringValue(0.0D, 1.0F);
      this.children = new ArrayList();
      this.owner = owner;
   }

   protected void renderWindow(int mouseX, int mouseY) {
      this.relayout();
      ScaledResolution scaledResolution = new ScaledResolution(this.context);
      // Counts hidden children too, plus 13 for the title bar and its bottom pixel; for example,
      // children of 20 and 30 give 63.
      double contentHeight = this.children.stream().mapToDouble(AbstractPainter::getHeight).sum() + 13.0D;
      String key = getKey();
      boolean inBounds = BoundsChecks.isInRangeDouble(mouseX, mouseY, this.x, this.y, this.width, this.height);
      // Capability passed to glEnable; becomes the scissor test (3089) once the frame is drawn
      int capability = inBounds ? 1 : 0;
      if (key == null) {
         if(inBounds) {
            // One wheel notch of 120 moves the offset by 12 pixels, and scrolling up raises it
            // toward 0.
            this.scrollOffset += (double)(Mouse.getDWheel() / 10.0F);
         }

         // Keeps a 2-pixel margin on both sides, so with width 85 on a 320-wide screen x stays
         // within 2 to 233.
         this.x = MathUtil.clamp(this.x, 2.0D, scaledResolution.getWidth() - this.width - 2.0D);
         // The bottom limit leaves 14 pixels, so the title bar stays on screen and can still be
         // grabbed.
         this.y = MathUtil.clamp(this.y, 2.0D, scaledResolution.getHeight() - 14);
         // The lower bound is how far the content overflows the panel, e.g. a height of 50 with
         // content of 63 allows scrolling to -13.
         this.scrollOffset = MathUtil.clamp(this.scrollOffset, this.height - contentHeight, 0.0D);
         this.scroller.update(this.scrollOffset);
         // Black outline, then a dark inner fill, then a black title strip; the fourth rect widens
         // the strip's lower part to the full width.
         Gui.drawRect(this.x, this.y, this.x + this.width, this.y + this.height - 0.5D, -16777216);
         Gui.drawRect(this.x + 0.5D, this.y + 0.5D, this.x + this.width - 0.5D, this.y + this.height - 0.5D, -15987700);
         Gui.drawRect(this.x + 0.5D, this.y + 0.5D, this.x + this.width - 0.5D, this.y + 12.0D, -16777216);
         Gui.drawRect(this.x, this.y + 8.0D, this.x + this.width, this.y + 12.0D, -16777216);
         // -1 is all ARGB bits set, which is opaque white.
         this.fontRenderer.drawString(this.title, this.x + 2.0D, this.y + 3.0D, -1);
         // Runs after the chrome is drawn, so a shift of y already applies to the scissor and the
         // children in this call.
         this.avoidOverlap();
         // Clips the children to the area below the title bar.
         RenderUtils.setScissor(this.x, this.y + 12.0D, this.x + this.width, this.y + this.height);
         capability = 3089;
      }

      GL11.glEnable(capability);
      // Children start just under the 12-pixel title bar.
      double offsetY = 12.0D;

      for(Iterator<AbstractPainter> iterator = this.children.iterator(); iterator.hasNext(); ) {
         AbstractPainter window = iterator.next();
         boolean visible = window.isVisible();
         // In this branch the method returns during the first iteration, so the glDisable call and
         // the code after the loop do not run.
         if (key != null) {
            if (visible) {
               this.x += mouseX - this.lastX;
               this.y += mouseY - this.lastY;
            }

            this.lastX = mouseX;
            this.lastY = mouseY;
            return;
         }

         if (!visible) {
            continue;
         }

         // The sprung scroll value is negative when scrolled down; with y 40, offset 12 and
         // scroller -10, the child starts at 42.
         double startY = this.y + offsetY + this.scroller.getValue();
         // Children starting at or past the bottom edge are skipped, and partly visible ones are
         // cut off by the scissor.
         if(startY < this.y + this.height) {
            window.render(this.x, startY, mouseX, mouseY);
         }

         // Only visible children advance the offset, matching the height that relayout computes.
         offsetY += window.getHeight();

         if(key != null) {
            Entity2.setCounter(Entity2.getCounter() + 1);
            break;
         }
      }

      GL11.glDisable(3089);

      if (key != null) {
         this.lastY = mouseY;
         return;
      }

      // Example: with lastX 100 and mouseX 105, the frame moves 5 pixels right.
      if(this.dragging) {
         this.x += mouseX - this.lastX;
         this.y += mouseY - this.lastY;
      }

      this.lastX = mouseX;
      this.lastY = mouseY;
   }

   public abstract void updateContent(int mouseX, int mouseY);

   /**
    * A press on the title bar starts a drag and consumes the event; otherwise the children are
    * tried from last to first, and the first that accepts the click consumes it.
    */
   public boolean onMousePress(int mouseX, int mouseY, int state) {
      String key = getKey();
      double offsetY = 12.0D;

      if(key == null && BoundsChecks.isInRangeDouble(mouseX, mouseY, this.x, this.y, this.width, 12.0D)) {
         this.dragging = true;
         return true;
      }

      for (AbstractPainter window : Lists.reverse(this.children)) {
         boolean visible = window.isVisible();
         if (key != null) {
            return visible;
         }

         if (!visible) {
            continue;
         }

         double startY = this.y + offsetY + this.scroller.getValue();

         // Clicks go only to children whose computed top lies inside the frame.
         if (startY < this.y + this.height && startY >= this.y && window.mouseClicked(mouseX, mouseY, state)) {
            return true;
         }

         offsetY += window.getHeight();
      }

      return false;
   }

   /**
    * Clears the drag and forwards the release to every child, including hidden ones.
    */
   public void onMouseRelease(int mouseX, int mouseY, int state) {
      this.dragging = false;
      this.children.forEach((window) -> {
         window.mouseReleased(mouseX, mouseY, state);
      });
   }

   /**
    * Keys go to every child regardless of visibility.
    */
   public void onKeyTyped(char typedChar, int keyCode) {
      this.children.forEach((window) -> {
         window.onKey(typedChar, keyCode);
      });
   }

   public double getHeight() {
      return this.height;
   }

   private void relayout() {
      this.height = this.children.stream().filter(AbstractPainter::isVisible).mapToDouble(AbstractPainter::getHeight).sum() + 13.0D;
      this.owner.getListeners().stream().filter((other) -> other != this).filter((other) -> {
         String key = getKey();
         boolean canIntersect;

         // The probes test points just left and right of the other frame's top-left corner, and at
         // this frame's width from it, against this frame's rectangle.
         canIntersect = BoundsChecks.isInRangeDouble(other.x + 1.0D, other.y, this.x, this.y, this.width, this.height);
         if(key != null || canIntersect) {
            return canIntersect;
         }

         canIntersect = BoundsChecks.isInRangeDouble(other.x - 1.0D, other.y, this.x, this.y, this.width, this.height);
         if(key != null || canIntersect) {
            return canIntersect;
         }

         canIntersect = BoundsChecks.isInRangeDouble(other.x + this.width + 1.0D, other.y, this.x, this.y, this.width, this.height);
         if(key != null || canIntersect) {
            return canIntersect;
         }

         canIntersect = BoundsChecks.isInRangeDouble(other.x + this.width - 1.0D, other.y, this.x, this.y, this.width, this.height);
         if(key != null || canIntersect) {
            return canIntersect;
         }

         return false;
      }).min(Comparator.comparingDouble((frame) -> {
         return frame.y;
      })).ifPresent((other) -> {
         // Example: with this.y 20 and other.y 100, the height becomes 78, leaving a 2-pixel gap.
         this.height = other.y - this.y - 2.0D;
      });
      // Keeps at least the title bar plus one pixel even when another frame sits directly below.
      this.height = Math.max(this.height, 13.0D);
      // Example: on a 240-high screen with y 200, the height is capped at 38.
      this.height = Math.min(this.height, new ScaledResolution(this.context).getHeight() - 2 - this.y);
   }

   private void avoidOverlap() {
      String key = getKey();
      Stream<WindowFrame> stream;
      if (key != null) {
         stream = this.owner.getListeners().stream().filter((other) -> {
            return other.dragging;
         });
      } else {
         // The adjustment is skipped while any frame is being dragged, so a dragged frame can pass
         // over the others.
         if (this.owner.getListeners().stream().anyMatch((other) -> {
            return other.dragging;
         })) {
            return;
         }

         stream = this.owner.getListeners().stream().filter((other) -> {
            String key2 = getKey();
            // With key null, the test is negated so this frame excludes itself.
            boolean add = equals(other);

            if(key2 == null) {
               add = !add;
            }

            return add;
         });
      }

      // Frames are handled from the lowest to the highest, and each move updates this frame's
      // bounds before the next check.
      stream.sorted(Comparator.comparingDouble((WindowFrame frame) -> {
         return frame.y;
      }).reversed()).forEach((other) -> {
         String key2 = getKey();
         Rectangle bounds = other.getBounds();
         // Only title-bar rectangles are compared; e.g. this at y 50 and another at y 45 with
         // height 100 moves this to y 147.
         if((key2 != null) || this.getBounds().intersects(bounds)) {
            this.y = other.y + other.height + 2.0D;
         }
      });
   }

   /**
    * Covers only the 12-pixel title bar, truncated to ints.
    */
   public Rectangle getBounds() {
      return new Rectangle((int)this.x, (int)this.y, (int)this.width, 12);
   }

   public void setX(double x) {
      this.x = x;
   }

   public void setY(double y) {
      this.y = y;
   }

   public void setTitle(String title) {
      this.title = title;
   }

   public void setWidth(double width) {
      this.width = width;
   }

   public void setHeight(double height) {
      this.height = height;
   }

   public void setLastX(double lastX) {
      this.lastX = lastX;
   }

   public void setLastY(double lastY) {
      this.lastY = lastY;
   }

   public void setDragging(boolean dragging) {
      this.dragging = dragging;
   }

   public void setScrollOffset(double scrollOffset) {
      this.scrollOffset = scrollOffset;
   }

   public double getX() {
      return this.x;
   }

   public double getY() {
      return this.y;
   }

   public String getTitle() {
      return this.title;
   }

   public double getWidth() {
      return this.width;
   }

   public double getLastX() {
      return this.lastX;
   }

   public double getLastY() {
      return this.lastY;
   }

   public boolean isDragging() {
      return this.dragging;
   }

   public double getScrollOffset() {
      return this.scrollOffset;
   }

   public GuiEventHandler getOwner() {
      return this.owner;
   }

   public GameClient getContext() {
      return this.context;
   }

   public TextRenderer getFontRenderer() {
      return this.fontRenderer;
   }

   public SpringValue getScroller() {
      return this.scroller;
   }

   /**
    * Returns the list itself, so changes made through it affect rendering and input directly.
    */
   public List<AbstractPainter> getChildren() {
      return this.children;
   }

   static {
      if (getKey() != null) {
         setKey("");
      }

      // Decodes the string constant character by character
      char[] a = "".toCharArray();
      int i = 0;

      if (i < a.length)
      do {
         int mask;
         // The mask cycles with period seven over the character index and is combined with 36
         // before the XOR.
         switch(i % 7) {
            case 0:
               mask = 57;
               break;
            case 1:
               mask = 33;
               break;
            case 2:
               mask = 26;
               break;
            case 3:
               mask = 3;
               break;
            case 4:
               mask = 121;
               break;
            case 5:
               mask = 17;
               break;
            default:
               mask = 110;
         }

         a[i] = (char)(a[i] ^ (36 ^ mask));
         ++i;
      } while (i < a.length);

      // Interned and assigned once, since the field is static final.
      fontName = (new String(a)).intern();
   }

   /**
    * The value applies to all frames at once, since the field is static.
    */
   public static void setKey(String key) {
      WindowFrame.key = key;
   }

   public static String getKey() {
      return WindowFrame.key;
   }
}
