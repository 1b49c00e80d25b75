/*
 * Keeps and draws the in-game chat overlay. Incoming messages enter through printChatMessage, are
 * wrapped to the current chat width and stored twice: as wrapped display lines in chatLines and as
 * whole components in chatHistory, both newest first and capped at 100 entries. refreshChat
 * re-wraps every stored message at the current width and scale. drawChat reads chatLines each
 * frame starting at scrollOffset, and getChatComponentAt maps a mouse position onto the same
 * lines. Text the user sends is kept apart in sentHistory.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.Iterator;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ChatHud extends Gui {
    private static final Logger logger = LogManager.getLogger();
    /**
     * Text the user has sent, oldest first; addSentHistory skips a string equal to the last entry,
     * and the list has no size cap.
     */
    private final List<String> sentHistory = Lists.newArrayList();
    /**
     * Whole messages, newest at index 0 and capped at 100, kept so refreshChat can wrap them
     * again.
     */
    private final List<ChatLine> chatHistory = Lists.newArrayList();
    /**
     * Wrapped display lines, newest at index 0, so index 0 is drawn at the bottom; capped at 100.
     */
    private final List<ChatLine> chatLines = Lists.newArrayList();
    /**
     * Number of newest display lines skipped when drawing; scroll keeps it between 0 and the line
     * count minus one page.
     */
    private int scrollOffset;
    /**
     * Set when a line arrives while the user is scrolled up, which changes the scroll bar color;
     * scroll and resetScroll clear it once the offset reaches 0.
     */
    private boolean scrolled;
    private final GameClient client;
    // Written to the log in front of every printed chat message
    private static final String LOG_PREFIX = decode("");

    public ChatHud(final GameClient client) {
        this.client = client;
    }

    /**
     * Changes each char by XOR with 97 combined with a key chosen by the char's position modulo 7,
     * then interns the result.
     */
    private static String decode(final String encoded) {
        final char[] chars = encoded.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            final int key;
            switch (index % 7) {
                case 0:
                    key = 108;
                    break;
                case 1:
                    key = 9;
                    break;
                case 2:
                    key = 16;
                    break;
                case 3:
                    key = 104;
                    break;
                case 4:
                    key = 102;
                    break;
                case 5:
                    key = 99;
                    break;
                default:
                    key = 8;
                    break;
            }
            chars[index] = (char) (chars[index] ^ (97 ^ key));
        }
        return new String(chars).intern();
    }

    public void drawChat(final int updateCounter) {
        final ScaledResolution resolution = new ScaledResolution(this.client);
        if (this.client.settings.chatVisibility != EntityPlayer.ChatVisibility.HIDDEN) {
            final float bottom = resolution.getScaledHeight() - 28;
            final int linesPerPage = this.getLinesPerPage();
            boolean chatOpen = false;
            int drawnLines = 0;
            final int size = this.chatLines.size();
            // Maps the 0..1 setting to 0.1..1.0, so a setting of 0 still gives 0.1.
            final float opacity = this.client.settings.chatOpacity * 0.9f + 0.1f;
            if (size > 0) {
                if (this.isChatOpen()) {
                    chatOpen = true;
                }
                final float chatScale = this.getChatScale();
                // The width is divided by the scale because drawing happens inside the scaled
                // matrix; width 320 at scale 0.5 gives 640 units.
                final int maxWidth = MathUtil.ceil(this.getChatWidth() / chatScale);
                GlStateManager.pushMatrix();
                GlStateManager.scale(chatScale, chatScale, 1.0F);
                int line = 0;
                while (line + this.scrollOffset < this.chatLines.size() && line < linesPerPage) {
                    final ChatLine chatLine = this.chatLines.get(line + this.scrollOffset);
                    if (chatLine != null) {
                        final int age = updateCounter - chatLine.getCreationTick();
                        // Lines older than 200 ticks are only shown while the chat is open
                        if (age < 200 || chatOpen) {
                            // The fade stays at 1 until the last tenth of the 200 ticks: at age
                            // 190 it is (1 - 0.95) * 10 = 0.5, giving alpha 255 * 0.25 = 63, and
                            // at 200 it reaches 0.
                            final double fade = MathUtil.clamp((1.0 - age / 200.0) * 10.0, 0.0, 1.0);
                            int alpha = (int) (255.0 * (fade * fade));
                            if (chatOpen) {
                                alpha = 255;
                            }
                            alpha = (int) (alpha * opacity);
                            ++drawnLines;
                            // Lines whose alpha has faded to 3 or less still count in drawnLines
                            // but are not drawn.
                            if (alpha > 3) {
                                final int left = 0;
                                final float top = -line * 9 + bottom;
                                // The background rectangle uses half the text alpha and is 4 units
                                // wider than the wrap width.
                                drawRect(left, top - 9.0F, left + maxWidth + 4, top, alpha / 2 << 24);
                                GlStateManager.enableBlend();
                                this.client.fontRenderer.drawString(chatLine.getComponent().getType(), (float) left,
                                        top - 8.0F, 16777215 + (alpha << 24));
                                GlStateManager.disableBlend();
                                GlStateManager.resetColor();
                            }
                        }
                    }
                    ++line;
                }
                if (chatOpen) {
                    final int fontHeight = this.client.fontRenderer.fontHeight;
                    GlStateManager.translate(-3.0f, 0.0f, 0.0f);
                    // Each line takes fontHeight plus one unit. The bar length is visible/total of
                    // the visible height, and its offset is the scrolled fraction: 100 lines, 20
                    // drawn and fontHeight 8 give total 900, visible 180 and barHeight 36, and
                    // scrollOffset 50 puts barTop at 90.
                    final int totalHeight = size * fontHeight + size;
                    final int visibleHeight = drawnLines * fontHeight + drawnLines;
                    final int barTop = this.scrollOffset * visibleHeight / size;
                    final int barHeight = visibleHeight * visibleHeight / totalHeight;
                    // No bar is drawn when every line fits, since it would span the whole height.
                    if (totalHeight != visibleHeight) {
                        // Alpha rises from 96 to 170 once barTop is positive, and the color
                        // switches while scrolled is set.
                        final int barAlpha = (barTop > 0) ? 170 : 96;
                        final int barColor = this.scrolled ? 13382451 : 3355562;
                        drawRect(0.0, -barTop, 2.0, -barTop - barHeight, barColor + (barAlpha << 24));
                        drawRect(2.0, -barTop, 1.0, -barTop - barHeight, 13421772 + (barAlpha << 24));
                    }
                }
                GlStateManager.popMatrix();
            }
        }
    }

    public void clearMessages() {
        this.chatLines.clear();
        this.chatHistory.clear();
        this.sentHistory.clear();
    }

    /**
     * Messages with id 0 are never replaced by later messages.
     */
    public void printChatMessage(final TreeNode chatComponent) {
        this.printChatMessage(chatComponent, 0);
    }

    /**
     * Stamps the message with the current update counter, then logs its key after LOG_PREFIX.
     */
    public void printChatMessage(final TreeNode textComponent, final int id) {
        this.addMessage(textComponent, id, this.client.ticker.getUpdateCounter(), false);
        ChatHud.logger.info(ChatHud.LOG_PREFIX + textComponent.getKey());
    }

    /**
     * A non-zero id first removes the lines that have that id, so the new message takes their
     * place. refreshing is true only when called from refreshChat, where the history entry already
     * exists and is not added again.
     */
    private void addMessage(final TreeNode chatComponent, final int id, final int updateCounter, final boolean refreshing) {
        if (id != 0) {
            this.deleteMessage(id);
        }
        final int width = MathUtil.floor(this.getChatWidth() / this.getChatScale());
        final List lines = TextWrapper.wrapLines(chatComponent, width, this.client.fontRenderer, false, false);
        final boolean chatOpen = this.isChatOpen();
        final Iterator iterator = lines.iterator();
        while (iterator.hasNext()) {
            final TreeNode line = (TreeNode) iterator.next();
            // While chat is open and scrolled up, each new line raises scrollOffset by one so the
            // same lines stay in view.
            if (chatOpen && this.scrollOffset > 0) {
                this.scrolled = true;
                this.scroll(1);
            }
            this.chatLines.add(0, new ChatLine(updateCounter, line, id));
        }
        // Once there are more than 100 lines, the oldest ones are removed from the end.
        while (this.chatLines.size() > 100) {
            this.chatLines.remove(this.chatLines.size() - 1);
        }
        if (refreshing) {
            return;
        }
        this.chatHistory.add(0, new ChatLine(updateCounter, chatComponent, id));
        while (this.chatHistory.size() > 100) {
            this.chatHistory.remove(this.chatHistory.size() - 1);
        }
    }

    /**
     * Walks the history from oldest to newest, so inserting each line at index 0 rebuilds
     * chatLines newest first. Original creation ticks are kept, so fading is unchanged.
     */
    public void refreshChat() {
        this.chatLines.clear();
        this.resetScroll();
        int index = this.chatHistory.size() - 1;
        while (index >= 0) {
            final ChatLine chatLine = this.chatHistory.get(index);
            this.addMessage(chatLine.getComponent(), chatLine.getId(), chatLine.getCreationTick(), true);
            --index;
        }
    }

    public List<String> getSentHistory() {
        return this.sentHistory;
    }

    /**
     * Consecutive duplicates are stored once, but the same text can appear again after a different
     * entry.
     */
    public void addSentHistory(final String s) {
        if (this.sentHistory.isEmpty()
                || !this.sentHistory.get(this.sentHistory.size() - 1).equals(s)) {
            this.sentHistory.add(s);
        }
    }

    public void resetScroll() {
        this.scrollOffset = 0;
        this.scrolled = false;
    }

    /**
     * Clamps first to the line count minus one page, then to at least 0. With fewer lines than a
     * page, the upper bound is negative, so the offset resets to 0 and scrolled is cleared. With
     * 30 lines and 10 per page, scroll(25) from 0 ends at 20.
     */
    public void scroll(final int amount) {
        this.scrollOffset += amount;
        final int size = this.chatLines.size();
        if (this.scrollOffset > size - this.getLinesPerPage()) {
            this.scrollOffset = size - this.getLinesPerPage();
        }
        if (this.scrollOffset <= 0) {
            this.scrollOffset = 0;
            this.scrolled = false;
        }
    }

    /**
     * Converts the mouse position to chat units by dividing by the scale factor, subtracting the 3
     * and 27 offsets and dividing by the chat scale. Returns null when chat is closed or the point
     * lies outside the wrap width or the visible lines.
     */
    public TreeNode getChatComponentAt(final int mouseX, final int mouseY) {
        if (!this.isChatOpen()) {
            return null;
        }
        final int scaleFactor = new ScaledResolution(this.client).getScaleFactor();
        final float chatScale = this.getChatScale();
        final int scaledX = mouseX / scaleFactor - 3;
        final int scaledY = mouseY / scaleFactor - 27;
        final int chatX = MathUtil.floor(scaledX / chatScale);
        final int chatY = MathUtil.floor(scaledY / chatScale);
        if (chatX < 0 || chatY < 0) {
            return null;
        }
        final int visibleLines = Math.min(this.getLinesPerPage(), this.chatLines.size());
        if (chatX <= MathUtil.floor(this.getChatWidth() / this.getChatScale())
                && chatY < this.client.fontRenderer.fontHeight * visibleLines + visibleLines) {
            // Rows count up from index 0, the newest line, shifted by scrollOffset as in drawChat.
            final int lineIndex = chatY / this.client.fontRenderer.fontHeight + this.scrollOffset;
            if (lineIndex < 0 || lineIndex >= this.chatLines.size()) {
                return null;
            }
            final ChatLine chatLine = this.chatLines.get(lineIndex);
            int width = 0;
            // Adds up the rendered widths of literal parts from left to right and returns the
            // first part whose right edge passes chatX; other node kinds add no width.
            final Iterator iterator = chatLine.getComponent().iterator();
            while (iterator.hasNext()) {
                final TreeNode treeNode = (TreeNode) iterator.next();
                if (treeNode instanceof LiteralNode) {
                    width += this.client.fontRenderer.getStringWidth(TextWrapper
                            .formatText(((LiteralNode) treeNode).getText(), false));
                    if (width > chatX) {
                        return treeNode;
                    }
                }
            }
            return null;
        }
        return null;
    }

    /**
     * Any current GuiScreen counts as the chat being open.
     */
    public boolean isChatOpen() {
        return this.client.currentScreen instanceof GuiScreen;
    }

    public void deleteMessage(final int id) {
        Iterator<ChatLine> iterator = this.chatLines.iterator();
        while (iterator.hasNext()) {
            final ChatLine chatLine = iterator.next();
            if (chatLine.getId() == id) {
                iterator.remove();
            }
        }
        // Only the first stored message with this id is removed from the history
        iterator = this.chatHistory.iterator();
        while (iterator.hasNext()) {
            final ChatLine chatLine = iterator.next();
            if (chatLine.getId() == id) {
                iterator.remove();
                return;
            }
        }
    }

    /**
     * Focused and unfocused heights come from separate settings.
     */
    public int getChatHeight() {
        return calcChatHeight(this.isChatOpen()
                ? this.client.settings.chatHeightFocused : this.client.settings.chatHeightUnfocused);
    }

    public float getChatScale() {
        return this.client.settings.chatScale;
    }

    /**
     * Maps a setting of 0..1 to 40..320 units.
     */
    public static int calcChatWidth(final float n) {
        return MathUtil.floor(n * 280.0f + 40.0f);
    }

    /**
     * Maps a setting of 0..1 to 20..180 units.
     */
    public static int calcChatHeight(final float n) {
        return MathUtil.floor(n * 160.0f + 20.0f);
    }

    /**
     * Lines are 9 units tall, as in drawChat, so a height of 180 gives 20 lines.
     */
    public int getLinesPerPage() {
        return this.getChatHeight() / 9;
    }

    public int getChatWidth() {
        return calcChatWidth(this.client.settings.chatWidth);
    }
}
