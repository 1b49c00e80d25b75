/*
 * Builds a screen for one chat user: a header with the user's display name, one labeled entry for
 * each recognized mode and subscription, and six buttons in two rows of three. The constructor
 * turns the user's modes and subscriptions into tree nodes through buildEntries, which calls
 * modeEntry and subscriptionEntry and wraps each result under a label node. initGui places the
 * buttons and computes listX from the widest entry, and drawScreen reads listX, so layout must run
 * before drawing. Pressing a button sends a chat line made of a fixed prefix plus the display
 * name, then closes the screen. Every label and prefix comes from decodeString, which decodes
 * entries of a static table on first use and caches them.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import tv.twitch.chat.ChatUserInfo;
import tv.twitch.chat.ChatUserMode;
import tv.twitch.chat.ChatUserSubscription;

public class ChatUserScreen extends BaseScreen {
    /**
     * The user shown on the screen; its display name becomes the header and the suffix of every
     * message that actionPerformed sends.
     */
    private final ChatUserInfo userInfo;
    /**
     * Node holding the display name; drawScreen renders its getKey() text centered above the entry
     * list.
     */
    private final TreeNode headerEntry;
    /**
     * Filled once in the constructor and not changed afterwards; initGui measures it and
     * drawScreen draws it line by line.
     */
    private final List<TreeNode> entries;
    /**
     * Used both to build entries, through its channel name and name-hidden flag, and to send chat
     * messages when a button is pressed.
     */
    private final ChatHandler chatHandler;
    /**
     * Shared colors: green marks subscriber, broadcaster and moderator entries, red marks banned,
     * and purple marks administrator, staff and turbo.
     */
    private final static ChatFormatting colorGreen = ChatFormatting.DARK_GREEN;
    private final static ChatFormatting colorRed = ChatFormatting.RED;
    private final static ChatFormatting colorPurple = ChatFormatting.DARK_PURPLE;
    /**
     * Left edge of the entry list, set by initGui and read by drawScreen; it stays 0 until initGui
     * has run.
     */
    private int listX;
    /**
     * Table filled by the static initializer and indexed by the slot that decodeString derives
     * from its id; a null slot makes decodeString return the empty string.
     */
    private static final String[] encodedStrings;
    /**
     * Parallel to encodedStrings with the same length of 28; each slot holds the decoded text once
     * decodeString has produced it.
     */
    private static final String[] decodedCache;

    /**
     * The handler may be null, because buildEntries and its helpers check for that, but info and
     * its modes and subscriptions sets are read directly and must be non-null.
     */
    public ChatUserScreen(ChatHandler handler, ChatUserInfo info) {
        this.entries = Lists.newArrayList();
        this.chatHandler = handler;
        this.userInfo = info;
        this.headerEntry = new LiteralNode(info.displayName);
        this.entries.addAll(buildEntries(info.modes, info.subscriptions, handler));
    }

    /**
     * Walks the modes first and then the subscriptions, each in its set's iteration order, so mode
     * entries always come before subscription entries. Each recognized value becomes a child under
     * a fresh label node: one label text is used for modes and another for subscriptions. Values
     * for which the helpers return null are skipped, so an empty set, or one with only
     * unrecognized values, adds nothing. With a null handler the channel name is null and hideName
     * is false, which selects the name-less text in the helpers.
     */
    public static List<TreeNode> buildEntries(final Set<ChatUserMode> modes, final Set<ChatUserSubscription> subscriptions, final ChatHandler handler) {
        final String name = (handler != null) ? handler.getChannelName() : null;
        final boolean hideName = handler != null && handler.isNameHidden();
        final List<TreeNode> result = Lists.newArrayList();
        for (Iterator<ChatUserMode> iterator = modes.iterator(); iterator.hasNext(); ) {
            final ChatUserMode mode = iterator.next();
            final TreeNode entry = modeEntry(mode, name, hideName);
            if (entry != null) {
                // Each entry gets its own wrapper node, so the result holds one top-level node per
                // recognized value; the child is attached before the wrapper is added.
                final TreeNode component = new LiteralNode(decodeString(-8349, -6538));
                component.addChild(entry);
                result.add(component);
            }
        }
        for (Iterator<ChatUserSubscription> iterator2 = subscriptions.iterator(); iterator2.hasNext(); ) {
            final ChatUserSubscription sub = iterator2.next();
            final TreeNode entry2 = subscriptionEntry(sub, name, hideName);
            if (entry2 != null) {
                // Subscriptions get the same wrapping as modes, but under a different label text.
                final TreeNode component2 = new LiteralNode(decodeString(-8329, -25672));
                component2.addChild(entry2);
                result.add(component2);
            }
        }
        return result;
    }

    /**
     * Returns null for any subscription other than subscriber and turbo, and buildEntries then
     * skips it. For a subscriber, the text depends on the channel name: a null name picks one
     * text, a hidden name another, and only a visible name is passed to ChatMessage as an extra
     * argument.
     */
    public static TreeNode subscriptionEntry(final ChatUserSubscription sub, final String name, final boolean hideName) {
        TreeNode entry = null;
        if (sub == ChatUserSubscription.TTV_CHAT_USERSUB_SUBSCRIBER) {
            if (name == null) {
                entry = new ChatMessage(decodeString(-8334, -12978));
            }
            else if (hideName) {
                entry = new ChatMessage(decodeString(-8326, 25403));
            }
            else {
                entry = new ChatMessage(decodeString(-8333, 4155), name);
            }
            // Every branch above assigns entry, so the color call never sees null.
            entry.getData().setColor(ChatUserScreen.colorGreen);
        }
        else if (sub == ChatUserSubscription.TTV_CHAT_USERSUB_TURBO) {
            // Turbo has one fixed text with no channel-name variants.
            entry = new ChatMessage(decodeString(-8335, 10832));
            entry.getData().setColor(ChatUserScreen.colorPurple);
        }
        return entry;
    }

    /**
     * Recognizes five modes; any other mode yields null, so buildEntries leaves it out. Banned,
     * broadcaster and moderator each choose among three texts using the same null, hidden or
     * visible test on the channel name. Administrator and staff each have one fixed text.
     */
    public static TreeNode modeEntry(final ChatUserMode mode, final String name, final boolean hideName) {
        TreeNode entry = null;
        if (mode == ChatUserMode.TTV_CHAT_USERMODE_ADMINSTRATOR) {
            entry = new ChatMessage(decodeString(-8351, -29557));
            entry.getData().setColor(ChatUserScreen.colorPurple);
        }
        else if (mode == ChatUserMode.TTV_CHAT_USERMODE_BANNED) {
            if (name == null) {
                entry = new ChatMessage(decodeString(-8327, 20611));
            }
            else if (hideName) {
                entry = new ChatMessage(decodeString(-8346, -10082));
            }
            else {
                entry = new ChatMessage(decodeString(-8337, -29658), name);
            }
            // Each of the three branches above sets entry before the color is applied here.
            entry.getData().setColor(ChatUserScreen.colorRed);
        }
        else if (mode == ChatUserMode.TTV_CHAT_USERMODE_BROADCASTER) {
            if (name == null) {
                entry = new ChatMessage(decodeString(-8352, -9905));
            }
            else if (hideName) {
                entry = new ChatMessage(decodeString(-8321, 31832));
            }
            else {
                entry = new ChatMessage(decodeString(-8350, -32127));
            }
            // The broadcaster entry uses the same green as moderator and subscriber entries.
            entry.getData().setColor(ChatUserScreen.colorGreen);
        }
        else if (mode == ChatUserMode.TTV_CHAT_USERMODE_MODERATOR) {
            if (name == null) {
                entry = new ChatMessage(decodeString(-8324, 27618));
            }
            else if (hideName) {
                entry = new ChatMessage(decodeString(-8348, 11746));
            }
            else {
                entry = new ChatMessage(decodeString(-8322, -7080), name);
            }
            entry.getData().setColor(ChatUserScreen.colorGreen);
        }
        else if (mode == ChatUserMode.TTV_CHAT_USERMODE_STAFF) {
            entry = new ChatMessage(decodeString(-8345, 23493));
            entry.getData().setColor(ChatUserScreen.colorPurple);
        }
        return entry;
    }

    @Override
    public void initGui() {
        // Splits the screen into three equal columns and centers each 130-pixel button in its
        // column; with a width of 480 each column is 160 wide, giving x positions of 15, 175 and
        // 335.
        final int widgetWidth = this.width / 3;
        // The top row sits 70 pixels above the bottom edge and holds ids 1, 0 and 2 from left to
        // right. The second row, 25 pixels lower, holds ids 5, 3 and 4, which leaves a 5-pixel gap
        // between the 20-pixel-tall buttons.
        this.buttonList.add(new Button(1, widgetWidth * 0 + (widgetWidth - 130) / 2, this.height - 70, 130, 20, TextUtil.format(decodeString(-8336, 4587))));
        this.buttonList.add(new Button(0, widgetWidth * 1 + (widgetWidth - 130) / 2, this.height - 70, 130, 20, TextUtil.format(decodeString(-8338, -25300))));
        this.buttonList.add(new Button(2, widgetWidth * 2 + (widgetWidth - 130) / 2, this.height - 70, 130, 20, TextUtil.format(decodeString(-8330, -27079))));
        this.buttonList.add(new Button(5, widgetWidth * 0 + (widgetWidth - 130) / 2, this.height - 45, 130, 20, TextUtil.format(decodeString(-8339, -17549))));
        this.buttonList.add(new Button(3, widgetWidth * 1 + (widgetWidth - 130) / 2, this.height - 45, 130, 20, TextUtil.format(decodeString(-8332, -4541))));
        this.buttonList.add(new Button(4, widgetWidth * 2 + (widgetWidth - 130) / 2, this.height - 45, 130, 20, TextUtil.format(decodeString(-8340, -11383))));
        // Starts at 0, so an empty list is centered on the middle of the screen.
        int maxContentWidth = 0;
        for (final TreeNode entry : this.entries) {
            // Measures getType(), the same text that drawScreen draws, so the computed edge
            // matches what is shown.
            maxContentWidth = Math.max(maxContentWidth, this.fontRenderer.getStringWidth(entry.getType()));
        }
        // Centers the widest line. With a width of 480 and a widest entry of 100 pixels, listX is
        // 240 - 50 = 190, and shorter lines share that same left edge.
        this.listX = this.width / 2 - maxContentWidth / 2;
    }

    @Override
    protected void actionPerformed(final Button button) throws IOException {
        // A disabled button is ignored entirely: it neither sends anything nor closes the screen.
        if (button.enabled) {
            // Ids 0 through 4 each send their own prefix followed by the display name; id 5
            // matches no branch and only closes the screen.
            if (button.id == 0) {
                // The decoded prefix and the display name are joined with no separator added here,
                // so any space must be part of the prefix.
                this.chatHandler.sendChatMessage(decodeString(-8328, 12113) + this.userInfo.displayName);
            }
            else if (button.id == 3) {
                this.chatHandler.sendChatMessage(decodeString(-8323, 9750) + this.userInfo.displayName);
            }
            else if (button.id == 2) {
                this.chatHandler.sendChatMessage(decodeString(-8331, -15090) + this.userInfo.displayName);
            }
            else if (button.id == 4) {
                this.chatHandler.sendChatMessage(decodeString(-8325, -784) + this.userInfo.displayName);
            }
            else if (button.id == 1) {
                this.chatHandler.sendChatMessage(decodeString(-8347, -16488) + this.userInfo.displayName);
            }
            // Runs after any enabled button, whether or not a message was sent; passing null
            // closes this screen.
            this.mc.displayGuiScreen((BaseScreen) null);
        }
    }

    @Override
    public void drawScreen(final int mouseX, final int mouseY, final float partialTicks) {
        // The drawing order is background first, then text, then super.drawScreen, which draws the
        // buttons on top of the text.
        this.drawDefaultBackground();
        // 16777215 is 0xFFFFFF, which is white in RGB. The header sits at y 70, 10 pixels above
        // the first entry.
        this.drawCenteredString(this.fontRenderer, this.headerEntry.getKey(), this.width / 2, 70.0f, 16777215);
        // Entries start at y 80 and each one moves down by the font height; with a font height of
        // 9 they land at 80, 89, 98 and so on.
        int offsetY = 80;
        for (final TreeNode entry : this.entries) {
            this.drawString(this.fontRenderer, entry.getType(), this.listX, offsetY, 16777215);
            offsetY += this.fontRenderer.fontHeight;
        }
        super.drawScreen(mouseX, mouseY, partialTicks);
    }

    /**
     * Maps an id to a table slot, decodes that slot once with a two-byte key, and caches the
     * result. The key is used only on that first decode; later calls with the same id return the
     * cached string whatever key they pass.
     */
    private static String decodeString(final int id, final int key) {
        // XORs the id with a fixed constant and keeps the low 16 bits: -8349 is 0xFFFFDF63, and
        // XOR with 0xFFFFDF75 gives 0x16, which is slot 22. The slot must be below 28, or the
        // array read throws.
        final int slot = 0xFFFF & (id ^ 0xFFFFDF75);
        // decoded strings are cached per slot
        if (ChatUserScreen.encodedStrings[slot] == null) return "";
        if (ChatUserScreen.decodedCache[slot] == null) {
            // toCharArray returns a new array, so decoding in place leaves the stored table entry
            // unchanged.
            final char[] chars = ChatUserScreen.encodedStrings[slot].toCharArray();
            // The low byte of the first stored character selects the seed; it is read before any
            // character is decoded.
            final int selector = 0xFF & chars[0];
            int seed = 0;
            // Each selector from 0 to 254 has its own case; 255, the only other value the byte
            // mask allows, falls to the default.
            switch (selector) {
                case 0: {
                    seed = 5;
                    break;
                }
                case 1: {
                    seed = 43;
                    break;
                }
                case 2: {
                    seed = 28;
                    break;
                }
                case 3: {
                    seed = 203;
                    break;
                }
                case 4: {
                    seed = 34;
                    break;
                }
                case 5: {
                    seed = 210;
                    break;
                }
                case 6: {
                    seed = 245;
                    break;
                }
                case 7: {
                    seed = 22;
                    break;
                }
                case 8: {
                    seed = 231;
                    break;
                }
                case 9: {
                    seed = 223;
                    break;
                }
                case 10: {
                    seed = 225;
                    break;
                }
                case 11: {
                    seed = 129;
                    break;
                }
                case 12: {
                    seed = 143;
                    break;
                }
                case 13: {
                    seed = 124;
                    break;
                }
                case 14: {
                    seed = 87;
                    break;
                }
                case 15: {
                    seed = 238;
                    break;
                }
                case 16: {
                    seed = 130;
                    break;
                }
                case 17: {
                    seed = 250;
                    break;
                }
                case 18: {
                    seed = 237;
                    break;
                }
                case 19: {
                    seed = 232;
                    break;
                }
                case 20: {
                    seed = 185;
                    break;
                }
                case 21: {
                    seed = 37;
                    break;
                }
                case 22: {
                    seed = 159;
                    break;
                }
                case 23: {
                    seed = 3;
                    break;
                }
                case 24: {
                    seed = 109;
                    break;
                }
                case 25: {
                    seed = 126;
                    break;
                }
                case 26: {
                    seed = 189;
                    break;
                }
                case 27: {
                    seed = 16;
                    break;
                }
                case 28: {
                    seed = 47;
                    break;
                }
                case 29: {
                    seed = 228;
                    break;
                }
                case 30: {
                    seed = 191;
                    break;
                }
                case 31: {
                    seed = 41;
                    break;
                }
                case 32: {
                    seed = 95;
                    break;
                }
                case 33: {
                    seed = 160;
                    break;
                }
                case 34: {
                    seed = 254;
                    break;
                }
                case 35: {
                    seed = 197;
                    break;
                }
                case 36: {
                    seed = 207;
                    break;
                }
                case 37: {
                    seed = 66;
                    break;
                }
                case 38: {
                    seed = 52;
                    break;
                }
                case 39: {
                    seed = 165;
                    break;
                }
                case 40: {
                    seed = 163;
                    break;
                }
                case 41: {
                    seed = 149;
                    break;
                }
                case 42: {
                    seed = 147;
                    break;
                }
                case 43: {
                    seed = 100;
                    break;
                }
                case 44: {
                    seed = 177;
                    break;
                }
                case 45: {
                    seed = 240;
                    break;
                }
                case 46: {
                    seed = 255;
                    break;
                }
                case 47: {
                    seed = 76;
                    break;
                }
                case 48: {
                    seed = 155;
                    break;
                }
                case 49: {
                    seed = 35;
                    break;
                }
                case 50: {
                    seed = 13;
                    break;
                }
                case 51: {
                    seed = 146;
                    break;
                }
                case 52: {
                    seed = 108;
                    break;
                }
                case 53: {
                    seed = 116;
                    break;
                }
                case 54: {
                    seed = 53;
                    break;
                }
                case 55: {
                    seed = 119;
                    break;
                }
                case 56: {
                    seed = 24;
                    break;
                }
                case 57: {
                    seed = 65;
                    break;
                }
                case 58: {
                    seed = 79;
                    break;
                }
                case 59: {
                    seed = 19;
                    break;
                }
                case 60: {
                    seed = 8;
                    break;
                }
                case 61: {
                    seed = 118;
                    break;
                }
                case 62: {
                    seed = 193;
                    break;
                }
                case 63: {
                    seed = 173;
                    break;
                }
                case 64: {
                    seed = 10;
                    break;
                }
                case 65: {
                    seed = 227;
                    break;
                }
                case 66: {
                    seed = 92;
                    break;
                }
                case 67: {
                    seed = 11;
                    break;
                }
                case 68: {
                    seed = 148;
                    break;
                }
                case 69: {
                    seed = 183;
                    break;
                }
                case 70: {
                    seed = 90;
                    break;
                }
                case 71: {
                    seed = 248;
                    break;
                }
                case 72: {
                    seed = 59;
                    break;
                }
                case 73: {
                    seed = 106;
                    break;
                }
                case 74: {
                    seed = 67;
                    break;
                }
                case 75: {
                    seed = 141;
                    break;
                }
                case 76: {
                    seed = 62;
                    break;
                }
                case 77: {
                    seed = 128;
                    break;
                }
                case 78: {
                    seed = 83;
                    break;
                }
                case 79: {
                    seed = 239;
                    break;
                }
                case 80: {
                    seed = 195;
                    break;
                }
                case 81: {
                    seed = 218;
                    break;
                }
                case 82: {
                    seed = 192;
                    break;
                }
                case 83: {
                    seed = 98;
                    break;
                }
                case 84: {
                    seed = 18;
                    break;
                }
                case 85: {
                    seed = 20;
                    break;
                }
                case 86: {
                    seed = 78;
                    break;
                }
                case 87: {
                    seed = 23;
                    break;
                }
                case 88: {
                    seed = 80;
                    break;
                }
                case 89: {
                    seed = 180;
                    break;
                }
                case 90: {
                    seed = 251;
                    break;
                }
                case 91: {
                    seed = 214;
                    break;
                }
                case 92: {
                    seed = 2;
                    break;
                }
                case 93: {
                    seed = 38;
                    break;
                }
                case 94: {
                    seed = 217;
                    break;
                }
                case 95: {
                    seed = 45;
                    break;
                }
                case 96: {
                    seed = 102;
                    break;
                }
                case 97: {
                    seed = 117;
                    break;
                }
                case 98: {
                    seed = 114;
                    break;
                }
                case 99: {
                    seed = 224;
                    break;
                }
                case 100: {
                    seed = 181;
                    break;
                }
                case 101: {
                    seed = 46;
                    break;
                }
                case 102: {
                    seed = 63;
                    break;
                }
                case 103: {
                    seed = 229;
                    break;
                }
                case 104: {
                    seed = 77;
                    break;
                }
                case 105: {
                    seed = 142;
                    break;
                }
                case 106: {
                    seed = 31;
                    break;
                }
                case 107: {
                    seed = 243;
                    break;
                }
                case 108: {
                    seed = 4;
                    break;
                }
                case 109: {
                    seed = 178;
                    break;
                }
                case 110: {
                    seed = 220;
                    break;
                }
                case 111: {
                    seed = 99;
                    break;
                }
                case 112: {
                    seed = 40;
                    break;
                }
                case 113: {
                    seed = 186;
                    break;
                }
                case 114: {
                    seed = 64;
                    break;
                }
                case 115: {
                    seed = 213;
                    break;
                }
                case 116: {
                    seed = 25;
                    break;
                }
                case 117: {
                    seed = 26;
                    break;
                }
                case 118: {
                    seed = 161;
                    break;
                }
                case 119: {
                    seed = 175;
                    break;
                }
                case 120: {
                    seed = 48;
                    break;
                }
                case 121: {
                    seed = 58;
                    break;
                }
                case 122: {
                    seed = 97;
                    break;
                }
                case 123: {
                    seed = 33;
                    break;
                }
                case 124: {
                    seed = 162;
                    break;
                }
                case 125: {
                    seed = 158;
                    break;
                }
                case 126: {
                    seed = 157;
                    break;
                }
                case 127: {
                    seed = 81;
                    break;
                }
                case 128: {
                    seed = 68;
                    break;
                }
                case 129: {
                    seed = 127;
                    break;
                }
                case 130: {
                    seed = 241;
                    break;
                }
                case 131: {
                    seed = 131;
                    break;
                }
                case 132: {
                    seed = 51;
                    break;
                }
                case 133: {
                    seed = 140;
                    break;
                }
                case 134: {
                    seed = 212;
                    break;
                }
                case 135: {
                    seed = 39;
                    break;
                }
                case 136: {
                    seed = 49;
                    break;
                }
                case 137: {
                    seed = 15;
                    break;
                }
                case 138: {
                    seed = 91;
                    break;
                }
                case 139: {
                    seed = 139;
                    break;
                }
                case 140: {
                    seed = 132;
                    break;
                }
                case 141: {
                    seed = 247;
                    break;
                }
                case 142: {
                    seed = 111;
                    break;
                }
                case 143: {
                    seed = 172;
                    break;
                }
                case 144: {
                    seed = 234;
                    break;
                }
                case 145: {
                    seed = 201;
                    break;
                }
                case 146: {
                    seed = 242;
                    break;
                }
                case 147: {
                    seed = 84;
                    break;
                }
                case 148: {
                    seed = 96;
                    break;
                }
                case 149: {
                    seed = 145;
                    break;
                }
                case 150: {
                    seed = 89;
                    break;
                }
                case 151: {
                    seed = 86;
                    break;
                }
                case 152: {
                    seed = 0;
                    break;
                }
                case 153: {
                    seed = 246;
                    break;
                }
                case 154: {
                    seed = 137;
                    break;
                }
                case 155: {
                    seed = 14;
                    break;
                }
                case 156: {
                    seed = 199;
                    break;
                }
                case 157: {
                    seed = 204;
                    break;
                }
                case 158: {
                    seed = 1;
                    break;
                }
                case 159: {
                    seed = 112;
                    break;
                }
                case 160: {
                    seed = 50;
                    break;
                }
                case 161: {
                    seed = 133;
                    break;
                }
                case 162: {
                    seed = 200;
                    break;
                }
                case 163: {
                    seed = 190;
                    break;
                }
                case 164: {
                    seed = 120;
                    break;
                }
                case 165: {
                    seed = 121;
                    break;
                }
                case 166: {
                    seed = 196;
                    break;
                }
                case 167: {
                    seed = 194;
                    break;
                }
                case 168: {
                    seed = 110;
                    break;
                }
                case 169: {
                    seed = 219;
                    break;
                }
                case 170: {
                    seed = 6;
                    break;
                }
                case 171: {
                    seed = 182;
                    break;
                }
                case 172: {
                    seed = 32;
                    break;
                }
                case 173: {
                    seed = 135;
                    break;
                }
                case 174: {
                    seed = 138;
                    break;
                }
                case 175: {
                    seed = 56;
                    break;
                }
                case 176: {
                    seed = 208;
                    break;
                }
                case 177: {
                    seed = 216;
                    break;
                }
                case 178: {
                    seed = 21;
                    break;
                }
                case 179: {
                    seed = 152;
                    break;
                }
                case 180: {
                    seed = 222;
                    break;
                }
                case 181: {
                    seed = 176;
                    break;
                }
                case 182: {
                    seed = 69;
                    break;
                }
                case 183: {
                    seed = 74;
                    break;
                }
                case 184: {
                    seed = 55;
                    break;
                }
                case 185: {
                    seed = 113;
                    break;
                }
                case 186: {
                    seed = 36;
                    break;
                }
                case 187: {
                    seed = 29;
                    break;
                }
                case 188: {
                    seed = 94;
                    break;
                }
                case 189: {
                    seed = 230;
                    break;
                }
                case 190: {
                    seed = 236;
                    break;
                }
                case 191: {
                    seed = 104;
                    break;
                }
                case 192: {
                    seed = 134;
                    break;
                }
                case 193: {
                    seed = 206;
                    break;
                }
                case 194: {
                    seed = 42;
                    break;
                }
                case 195: {
                    seed = 27;
                    break;
                }
                case 196: {
                    seed = 235;
                    break;
                }
                case 197: {
                    seed = 7;
                    break;
                }
                case 198: {
                    seed = 88;
                    break;
                }
                case 199: {
                    seed = 211;
                    break;
                }
                case 200: {
                    seed = 188;
                    break;
                }
                case 201: {
                    seed = 187;
                    break;
                }
                case 202: {
                    seed = 73;
                    break;
                }
                case 203: {
                    seed = 164;
                    break;
                }
                case 204: {
                    seed = 156;
                    break;
                }
                case 205: {
                    seed = 154;
                    break;
                }
                case 206: {
                    seed = 60;
                    break;
                }
                case 207: {
                    seed = 253;
                    break;
                }
                case 208: {
                    seed = 71;
                    break;
                }
                case 209: {
                    seed = 205;
                    break;
                }
                case 210: {
                    seed = 101;
                    break;
                }
                case 211: {
                    seed = 151;
                    break;
                }
                case 212: {
                    seed = 75;
                    break;
                }
                case 213: {
                    seed = 168;
                    break;
                }
                case 214: {
                    seed = 12;
                    break;
                }
                case 215: {
                    seed = 244;
                    break;
                }
                case 216: {
                    seed = 54;
                    break;
                }
                case 217: {
                    seed = 174;
                    break;
                }
                case 218: {
                    seed = 166;
                    break;
                }
                case 219: {
                    seed = 93;
                    break;
                }
                case 220: {
                    seed = 107;
                    break;
                }
                case 221: {
                    seed = 9;
                    break;
                }
                case 222: {
                    seed = 82;
                    break;
                }
                case 223: {
                    seed = 57;
                    break;
                }
                case 224: {
                    seed = 209;
                    break;
                }
                case 225: {
                    seed = 169;
                    break;
                }
                case 226: {
                    seed = 17;
                    break;
                }
                case 227: {
                    seed = 202;
                    break;
                }
                case 228: {
                    seed = 170;
                    break;
                }
                case 229: {
                    seed = 44;
                    break;
                }
                case 230: {
                    seed = 167;
                    break;
                }
                case 231: {
                    seed = 144;
                    break;
                }
                case 232: {
                    seed = 72;
                    break;
                }
                case 233: {
                    seed = 115;
                    break;
                }
                case 234: {
                    seed = 150;
                    break;
                }
                case 235: {
                    seed = 215;
                    break;
                }
                case 236: {
                    seed = 85;
                    break;
                }
                case 237: {
                    seed = 70;
                    break;
                }
                case 238: {
                    seed = 179;
                    break;
                }
                case 239: {
                    seed = 136;
                    break;
                }
                case 240: {
                    seed = 233;
                    break;
                }
                case 241: {
                    seed = 105;
                    break;
                }
                case 242: {
                    seed = 123;
                    break;
                }
                case 243: {
                    seed = 122;
                    break;
                }
                case 244: {
                    seed = 153;
                    break;
                }
                case 245: {
                    seed = 252;
                    break;
                }
                case 246: {
                    seed = 226;
                    break;
                }
                case 247: {
                    seed = 103;
                    break;
                }
                case 248: {
                    seed = 184;
                    break;
                }
                case 249: {
                    seed = 198;
                    break;
                }
                case 250: {
                    seed = 30;
                    break;
                }
                case 251: {
                    seed = 249;
                    break;
                }
                case 252: {
                    seed = 125;
                    break;
                }
                case 253: {
                    seed = 61;
                    break;
                }
                case 254: {
                    seed = 221;
                    break;
                }
                default: {
                    seed = 171;
                    break;
                }
            }
            final int base = seed;
            // The low key byte minus the seed, wrapped once into 0..255, starts the key for even
            // positions; for key -6538 (0xE676) and seed 5 that gives 118 - 5 = 113.
            int evenKey = (key & 0xFF) - base;
            if (evenKey < 0) {
                evenKey += 256;
            }
            // The high byte of the key's lower 16 bits does the same for odd positions: 0xE6 is
            // 230, and 230 - 5 = 225.
            int oddKey = ((key & 0xFFFF) >>> 8) - base;
            if (oddKey < 0) {
                oddKey += 256;
            }
            // Even and odd positions use two separate key streams, and each stream advances only
            // on its own characters.
            for (int pos = 0; pos < chars.length; ++pos) {
                if (pos % 2 == 0) {
                    // After the XOR, this slot holds the decoded character, and that character
                    // feeds the next key update.
                    chars[pos] ^= (char)evenKey;
                    // Rotates the 8-bit key right by 3 and mixes in the decoded character: 113
                    // (01110001) rotates to 46 (00101110), and XOR with the character gives the
                    // next even key. Because each key depends on decoded output, a character
                    // decodes correctly only if every earlier character of the same parity did.
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[pos]) & 0xFF;
                }
                else {
                    chars[pos] ^= (char)oddKey;
                    // Applies the same rotate-and-mix update to the odd stream, kept separate from
                    // the even one.
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[pos]) & 0xFF;
                }
            }
            // Interning makes equal decoded texts share one String instance; the cache slot is
            // written only after the whole array has been decoded.
            ChatUserScreen.decodedCache[slot] = new String(chars).intern();
        }
        return ChatUserScreen.decodedCache[slot];
    }

    static {
        // Reads up to two encoded blobs into a table of 28 entries. Each blob is a run of chunks:
        // the first chunk has a preset length, and every later chunk is preceded by one character
        // that holds its length.
        final String[] strings = new String[28];
        int count = 0;
        String blob = "";
        int blobLength = "".length();
        // Length of the first chunk of the first blob; later lengths are read from the blob
        // itself.
        int chunkLength = 5;
        // Starts at -1 because the loop increments it before each read, and that same increment
        // steps over the length character between chunks.
        int position = -1;
        int blobKey = 39;
        boolean secondBlob = false;
        // The loop runs only when the first blob is non-empty. Slots left unfilled stay null, and
        // decodeString maps a null slot to the empty string.
        if (blobLength > 0)
        while (true) {
            position++;
            // substring throws if a length character points past the end of the blob.
            final char[] chars = blob.substring(position, position + chunkLength).toCharArray();
            int pos = 0;
            // each character is XORed with the blob key and a seven-entry rolling mask
            do {
                int mask;
                // The mask cycles with a period of 7 over the position within the chunk; positions
                // 2 and 4 share the same value.
                switch (pos % 7) {
                    case 0: {
                        mask = 55;
                        break;
                    }
                    case 1: {
                        mask = 15;
                        break;
                    }
                    case 2: {
                        mask = 28;
                        break;
                    }
                    case 3: {
                        mask = 107;
                        break;
                    }
                    case 4: {
                        mask = 28;
                        break;
                    }
                    case 5: {
                        mask = 52;
                        break;
                    }
                    default: {
                        mask = 60;
                        break;
                    }
                }
                // For the first blob at position 0, the character is XORed with 39 ^ 55 = 16.
                // Because this is a do-while, it runs before any length check, so every chunk must
                // hold at least one character.
                chars[pos] = (char) (chars[pos] ^ (blobKey ^ mask));
                pos++;
            } while (pos < chars.length);
            // Entries fill the table in order across both blobs; more than 28 chunks in total
            // would overflow the array.
            strings[count++] = new String(chars).intern();
            // Moves to the length character of the next chunk: with a first chunk of length 5,
            // position goes from 0 to 5, and the next chunk starts at 6.
            position += chunkLength;
            if (position < blobLength) {
                // The chunk length is the numeric value of this single character.
                chunkLength = blob.charAt(position);
                continue;
            }
            // The loop ends once the second blob is used up; after the first blob, the state is
            // reset to read the second.
            if (secondBlob) {
                break;
            }
            // The second blob uses a first-chunk length of 29 and key 125, and is read with the
            // same chunk format and mask cycle.
            blob = "";
            blobLength = "".length();
            chunkLength = 29;
            position = -1;
            blobKey = 125;
            secondBlob = true;
        }
        // The table is assigned only after reading finishes; the cache starts empty and
        // decodeString fills it lazily, one slot at a time.
        encodedStrings = strings;
        decodedCache = new String[28];
    }
}
