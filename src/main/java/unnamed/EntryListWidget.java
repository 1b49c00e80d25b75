/*
 * Adapts a BaseScreen to a GuardHelper delegate by forwarding lifecycle, input and tick callbacks
 * to it, and for several of them then running the superclass handling too. Buttons in buttonList
 * are WidgetState objects: entries go in through Widget.getState, come back out through
 * WidgetState.getWidget, and a button click hands its widget to delegate.applyWidget. Drawing the
 * screen goes only through delegate.drawBackground.
 */
package unnamed;

import java.io.IOException;
import java.util.List;

public class EntryListWidget extends BaseScreen {
   private GuardHelper delegate;
   public EntryListWidget(GuardHelper delegate) {
      this.delegate = delegate;
      // buttonList is replaced with a synchronized list; actionPerformed and getEntries cast every
      // element to WidgetState, so only states added through addEntry should be stored here.
      buttonList = java.util.Collections.synchronizedList(com.google.common.collect.Lists.<Button>newArrayList());
   }
   public GuardHelper getDelegate() {
      return delegate;
   }
   @Override
   public void dispose() {
      // The delegate is disposed before the superclass, so it can still reach screen state while
      // releasing its own.
      delegate.dispose();
      super.dispose();
   }

   public void drawText(String text, int x, int y, int color) {
      super.drawCenteredString(fontRenderer, text, (float)x, (float)y, color);
   }

   public void drawTextShadowed(String text, int x, int y, int color, boolean shadow) {
      // Nothing is drawn when Gui.getFlags() returns null.
      if (Gui.getFlags() == null) {
         return;
      }
      // With shadow true the text goes through the superclass drawString; with false it is drawn
      // directly on fontRenderer.
      if (shadow) {
         super.drawString(fontRenderer, text, x, y, color);
      } else {
         fontRenderer.drawString(text, x, y, color);
      }
   }

   @Override
   public void fillRect(int x1, int y1, int x2, int y2, int color, int side) {
      // The delegate fills first and the superclass then fills the same rectangle, so both draws
      // happen on each call.
      delegate.fillRect(x1, y1, x2, y2, color, side);
      super.fillRect(x1, y1, x2, y2, color, side);
   }

   public static void drawRect(int left, int top, int right, int bottom, int color, int side) {
      Gui.drawGradientRect((double)left, (double)top, (double)right, (double)bottom, color, side);
   }

   @Override
   public void drawDefaultBackground() {
      super.drawDefaultBackground();
   }

   @Override
   public boolean isReady() {
      return super.isReady();
   }

   @Override
   public void setOpacity(int opacity) {
      super.setOpacity(opacity);
   }

   @Override
   public void drawScreen(int mouseX, int mouseY, float partialTicks) {
      // The superclass drawScreen is not called, so buttons and other superclass drawing appear
      // only if the delegate draws them.
      delegate.drawBackground(mouseX, mouseY, partialTicks);
   }

   @Override
   public void renderToolTip(ItemStack stack, int x, int y) {
      super.renderToolTip(stack, x, y);
   }

   @Override
   public void showTooltip(String text, int x, int y) {
      super.showTooltip(text, x, y);
   }

   @Override
   public void drawTooltipList(List<String> lines, int x, int y) {
      super.drawTooltipList(lines, x, y);
   }

   @Override
   public void updateScreen() {
      delegate.tick();
      super.updateScreen();
   }

   public int getLineHeight() {
      return fontRenderer.fontHeight;
   }

   public int getStringWidth(String text) {
      return fontRenderer.getStringWidth(text);
   }

   public void drawCenteredText(String text, int x, int y, int color) {
      fontRenderer.drawCenteredText(text, (float)x, (float)y, color);
   }

   public List<String> wrapText(String text, int width) {
      return fontRenderer.wrapText(text, width);
   }

   @Override
   public final void actionPerformed(Button button) throws IOException {
      // A button that is not a WidgetState makes this cast throw ClassCastException.
      delegate.applyWidget(((WidgetState) button).getWidget());
   }

   public void clear() {
      buttonList.clear();
   }

   public void addEntry(Widget entry) {
      buttonList.add(entry.getState());
   }

   public List<Widget> getEntries() {
      // Flags are read once before the loop; if they are null, the first iteration returns the
      // still empty list, so the result is empty, otherwise it holds one widget per button in list
      // order.
      int[] flags = Gui.getFlags();
      List<Widget> result = com.google.common.collect.Lists.newArrayListWithExpectedSize(buttonList.size());
      for (Button b : buttonList) {
         if (flags == null) {
            return result;
         }
         result.add(((WidgetState) b).getWidget());
      }
      return result;
   }

   public void removeEntry(Widget entry) {
      buttonList.remove(entry.getState());
   }

   @Override
   public void mouseClicked(int x, int y, int slot) throws IOException {
      delegate.setSlot(x, y, slot);
      super.mouseClicked(x, y, slot);
   }

   @Override
   public void refresh() throws IOException {
      delegate.refresh();
      super.refresh();
   }

   @Override
   public void onHide() throws IOException {
      delegate.onHide();
      super.onHide();
   }

   @Override
   public void mouseReleased(int x, int y, int frame) {
      // Only the delegate sees the release; the superclass handler is skipped.
      delegate.setFrame(x, y, frame);
   }

   @Override
   public void setTimer(int x, int y, int frame, long time) {
      delegate.setTimer(x, y, frame, time);
   }

   @Override
   public void keyTyped(char keyChar, int keyCode) throws IOException {
      // Keys go only to the delegate, so any superclass key handling does not run.
      delegate.typeChar(keyChar, keyCode);
   }

   @Override
   public void setFocus(boolean focus, int slot) {
      delegate.setFocus(focus, slot);
   }

   @Override
   public void initGui() {
      // The delegate lays out before super.initGui runs.
      delegate.layout();
      super.initGui();
   }
}
