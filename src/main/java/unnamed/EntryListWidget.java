package unnamed;

import java.io.IOException;
import java.util.List;

public class EntryListWidget extends BaseScreen {
   private GuardHelper delegate;
   public EntryListWidget(GuardHelper delegate) {
      this.delegate = delegate;
      entries = java.util.Collections.synchronizedList(com.google.common.collect.Lists.<Button>newArrayList());
   }
   public GuardHelper getDelegate() {
      return delegate;
   }
   @Override
   public void dispose() {
      delegate.dispose();
      super.dispose();
   }

   public void drawText(String text, int x, int y, int color) {
      super.drawCenteredString(textRenderer, text, (float)x, (float)y, color);
   }

   public void drawTextShadowed(String text, int x, int y, int color, boolean shadow) {
      if (Gui.getFlags() == null) {
         return;
      }
      if (shadow) {
         super.drawShadowedString(textRenderer, text, x, y, color);
      } else {
         textRenderer.drawString(text, x, y, color);
      }
   }

   @Override
   public void fillRect(int x1, int y1, int x2, int y2, int color, int side) {
      delegate.fillRect(x1, y1, x2, y2, color, side);
      super.fillRect(x1, y1, x2, y2, color, side);
   }

   public static void drawRect(int left, int top, int right, int bottom, int color, int side) {
      Gui.drawRect((double)left, (double)top, (double)right, (double)bottom, color, side);
   }

   @Override
   public void flush() {
      super.flush();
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
   public void drawBackground(int mouseX, int mouseY, float partialTicks) {
      delegate.drawBackground(mouseX, mouseY, partialTicks);
   }

   @Override
   public void drawItem(ItemStack stack, int x, int y) {
      super.drawItem(stack, x, y);
   }

   @Override
   public void drawLabel(String text, int x, int y) {
      super.drawLabel(text, x, y);
   }

   @Override
   public void drawLines(List<String> lines, int x, int y) {
      super.drawLines(lines, x, y);
   }

   @Override
   public void tick() {
      delegate.tick();
      super.tick();
   }

   public int getLineHeight() {
      return textRenderer.fontHeight;
   }

   public int getStringWidth(String text) {
      return textRenderer.getStringWidth(text);
   }

   public void drawCenteredText(String text, int x, int y, int color) {
      textRenderer.drawCenteredText(text, (float)x, (float)y, color);
   }

   public List<String> wrapText(String text, int width) {
      return textRenderer.wrapText(text, width);
   }

   @Override
   public final void applyElement(Button button) throws IOException {
      delegate.applyWidget(((WidgetState) button).getWidget());
   }

   public void clear() {
      entries.clear();
   }

   public void addEntry(Widget entry) {
      entries.add(entry.getView());
   }

   public List<Widget> getEntries() {
      int[] flags = Gui.getFlags();
      List<Widget> result = com.google.common.collect.Lists.newArrayListWithExpectedSize(entries.size());
      for (Button b : entries) {
         if (flags == null) {
            return result;
         }
         result.add(((WidgetState) b).getWidget());
      }
      return result;
   }

   public void removeEntry(Widget entry) {
      entries.remove(entry.getView());
   }

   @Override
   public void setSlot(int x, int y, int slot) throws IOException {
      delegate.setSlot(x, y, slot);
      super.setSlot(x, y, slot);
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
   public void setFrame(int x, int y, int frame) {
      delegate.setFrame(x, y, frame);
   }

   @Override
   public void setTimer(int x, int y, int frame, long time) {
      delegate.setTimer(x, y, frame, time);
   }

   @Override
   public void typeChar(char keyChar, int keyCode) throws IOException {
      delegate.typeChar(keyChar, keyCode);
   }

   @Override
   public void setFocus(boolean focus, int slot) {
      delegate.setFocus(focus, slot);
   }

   @Override
   public void layout() {
      delegate.layout();
      super.layout();
   }
}
