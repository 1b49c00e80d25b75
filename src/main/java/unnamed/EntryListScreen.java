package unnamed;

import java.util.Iterator;

public class EntryListScreen extends BaseScreen2
{
    public static final String HEADER_TEXT;
    public static final String FOOTER_TEXT;
    public static final String EMPTY_TEXT = "";
    protected String title;
    private BaseScreen parentScreen;
    private GameContext context;
    private TooltipRenderer2 scroll;
    private String filter;
    private String subtitle;
    private boolean needsRefresh;
    private static final String[] ENCODED_STRINGS;
    private static final String[] DECODED_CACHE;
    
    public EntryListScreen(final BaseScreen parentScreen, final GameContext context) {
        this.scroll = new TooltipRenderer2((BaseScreen2)this, new ScrollState());
        this.filter = null;
        this.subtitle = null;
        this.needsRefresh = false;
        this.title = decryptString(-6021, -1359);
        this.parentScreen = parentScreen;
        this.context = context;
    }
    
    public EntryListScreen(final BaseScreen parentScreen, final GameContext gameContext, final String filter) {
        this(parentScreen, gameContext);
        this.filter = filter;
        if (filter != null) {
            this.subtitle = RenderState.translateOrDefault(decryptString(-6022, -31941) + filter, filter);
        }
    }
    
    @Override
    public void initGui() {
        this.title = TextUtil.format(decryptString(-6027, -10177));
        final int firstId = 100;
        final int top = 30;
        final int rowHeight = 20;
        final int footerButtonWidth = 120;
        final int buttonHeight = 20;
        int columns = RenderState.getColumnCount(this.filter, 2);
        final ShaderOption[] entries = RenderState.getEntries(this.filter);
        if (entries != null) {
            final int minColumns = MathUtil.ceil(entries.length / 9.0);
            if (columns < minColumns) {
                columns = minColumns;
            }
            int i = 0;
            while (i < entries.length) {
                final ShaderOption entry = entries[i];
                if (entry != null && entry.isVisible()) {
                    final int column = i % columns;
                    final int row = i / columns;
                    final int columnWidth = Math.min(this.width / columns, 200);
                    final int x = column * columnWidth + 5 + (this.width - columnWidth * columns) / 2;
                    final int y = top + row * rowHeight;
                    final int buttonWidth = columnWidth - 10;
                    final String entryLabel = buildEntryLabel(entry, buttonWidth);
                    EntryButton entryButton;
                    if (RenderState.isActive(entry.getKey())) {
                        entryButton = new ActiveEntryButton(firstId + i, x, y, buttonWidth, buttonHeight, entry, entryLabel);
                    }
                    else {
                        entryButton = new EntryButton(firstId + i, x, y, buttonWidth, buttonHeight, entry, entryLabel);
                    }
                    entryButton.enabled = entry.isEnabled();
                    this.buttonList.add(entryButton);
                }
                ++i;
            }
        }
        this.buttonList.add(new Button(201, this.width / 2 - footerButtonWidth - 20, this.height / 6 + 168 + 11, footerButtonWidth, buttonHeight, TextUtil.format(decryptString(-6026, -27195))));
        this.buttonList.add(new Button(200, this.width / 2 + 20, this.height / 6 + 168 + 11, footerButtonWidth, buttonHeight, TextUtil.format(decryptString(-6032, -4491))));
        if (Entity2.getCounter() != 0) {
            Logger3.setFlags(new String[1]);
        }
    }
    
    public static String buildEntryLabel(final ShaderOption entry, final int maxWidth) {
        String label = entry.getName();
        if (entry instanceof HeaderEntry) {
            label += decryptString(-6031, 20690);
        }
        else {
            final FontRenderer font = Logger3.getClient().fontRenderer;
            final int reservedWidth = font.getStringWidth(decryptString(-6030, 28638) + ReflectionGuard.getMarker()) + 5;
            // Trim the name until it fits next to the value text
            while (font.getStringWidth(label) + reservedWidth >= maxWidth) {
                if (label.length() <= 0) {
                    break;
                }
                label = label.substring(0, label.length() - 1);
            }
            String value = "";
            if (entry.hasValue()) {
                value = entry.formatValue(entry.getValue());
            }
            label = label + decryptString(-6028, -6546) + value + entry.formatSuffix(entry.getValue());
        }
        return label;
    }
    
    @Override
    protected void actionPerformed(final Button button) {
        if (!button.enabled) {
            return;
        }
        if (button.id < 200 && button instanceof EntryButton) {
            final EntryButton entryButton = (EntryButton)button;
            final ShaderOption entry = entryButton.getEntry();
            if (entry instanceof HeaderEntry) {
                this.mc.displayGuiScreen(new EntryListScreen((BaseScreen)this, this.context, entry.getKey()));
                return;
            }
            if (isShiftKeyDown()) {
                entry.resetToDefault();
            }
            else if (entryButton.isAlternateClick()) {
                entry.nextValue();
            }
            this.refreshLabels();
            this.needsRefresh = true;
        }
        if (button.id == 201) {
            final ShaderOption[] allEntries = RenderState.collectEntries(RenderState.getAllEntries());
            for (int i = 0; i < allEntries.length; ++i) {
                final ShaderOption entry = allEntries[i];
                entry.resetToDefault();
                this.needsRefresh = true;
            }
            this.refreshLabels();
        }
        if (button.id != 200) {
            return;
        }
        if (this.needsRefresh) {
            RenderState.saveSettings();
            this.needsRefresh = false;
            RenderState.reloadSettings();
        }
        this.mc.displayGuiScreen(this.parentScreen);
    }
    
    @Override
    protected void onEntryAction(final Button button) {
        if (button instanceof EntryButton) {
            final EntryButton entryButton = (EntryButton)button;
            final ShaderOption entry = entryButton.getEntry();
            if (isShiftKeyDown()) {
                entry.resetToDefault();
            }
            else if (entryButton.isAlternateClick()) {
                entry.previousValue();
            }
            this.refreshLabels();
            this.needsRefresh = true;
        }
    }
    
    @Override
    public void dispose() {
        super.dispose();
        if (this.needsRefresh) {
            RenderState.saveSettings();
            this.needsRefresh = false;
            RenderState.reloadSettings();
        }
    }
    
    private void refreshLabels() {
        final Iterator iterator = this.buttonList.iterator();
        while (iterator.hasNext()) {
            final Button button = (Button)iterator.next();
            if (button instanceof EntryButton) {
                final EntryButton entryButton = (EntryButton)button;
                final ShaderOption entry = entryButton.getEntry();
                if (entry instanceof ScrollableEntry) {
                    ((ScrollableEntry)entry).updateValue();
                }
                entryButton.displayString = buildEntryLabel(entry, entryButton.getLabelWidth());
                entryButton.updateLayout();
            }
        }
    }
    
    @Override
    public void drawScreen(final int mouseX, final int mouseY, final float partialTicks) {
        this.drawDefaultBackground();
        if (this.subtitle != null) {
            this.drawCenteredString(this.fontRenderer, this.subtitle, this.width / 2, 15.0f, 16777215);
        }
        else {
            this.drawCenteredString(this.fontRenderer, this.title, this.width / 2, 15.0f, 16777215);
        }
        super.drawScreen(mouseX, mouseY, partialTicks);
        this.scroll.render(mouseX, mouseY, this.buttonList);
    }
    
    // Decodes the encrypted string table
    static {
        final String[] decoded = new String[10];
        int count = 0;
        String blob = "";
        int blobLength = "".length();
        char partLength = '\t';
        int offset = -1;
        if (blobLength > 0)
        readParts:
        while (true) {
            int key = 93;
            String part = blob.substring(++offset, offset + partLength);
            int stage = -1;
            while (true) {
                final char[] chars = part.toCharArray();
                int i = 0;
                do {
                    int mask;
                    switch (i % 7) {
                        case 0: {
                            mask = 1;
                            break;
                        }
                        case 1: {
                            mask = 124;
                            break;
                        }
                        case 2: {
                            mask = 1;
                            break;
                        }
                        case 3: {
                            mask = 69;
                            break;
                        }
                        case 4: {
                            mask = 23;
                            break;
                        }
                        case 5: {
                            mask = 10;
                            break;
                        }
                        default: {
                            mask = 18;
                            break;
                        }
                    }
                    chars[i] = (char)(chars[i] ^ (key ^ mask));
                    ++i;
                } while (i < chars.length);
                final String value = new String(chars).intern();
                if (stage == 0) {
                    decoded[count++] = value;
                    if ((offset += partLength) < blobLength) {
                        partLength = blob.charAt(offset);
                    }
                    else {
                        break readParts;
                    }
                }
                else {
                    decoded[count++] = value;
                    if ((offset += partLength) < blobLength) {
                        partLength = blob.charAt(offset);
                        continue readParts;
                    }
                    blob = "";
                    blobLength = "".length();
                    partLength = '\u000e';
                    offset = -1;
                }
                key = 111;
                part = blob.substring(++offset, offset + partLength);
                stage = 0;
            }
        }
        ENCODED_STRINGS = decoded;
        DECODED_CACHE = new String[10];
        HEADER_TEXT = decryptString(-6029, -26340);
        FOOTER_TEXT = decryptString(-6025, -14316);
    }
    
    // Decrypts an entry of the string table once and caches the result
    private static String decryptString(final int id, final int seed) {
        final int index = (id ^ 0xFFFFE873) & 0xFFFF;
        if (EntryListScreen.ENCODED_STRINGS[index] == null) return "";
        if (EntryListScreen.DECODED_CACHE[index] == null) {
            final char[] charArray = EntryListScreen.ENCODED_STRINGS[index].toCharArray();
            final int lead = (charArray[0] & '\u00ff');
            int shift = 0;
            switch (lead) {
                case 0: {
                    shift = 80;
                    break;
                }
                case 1: {
                    shift = 144;
                    break;
                }
                case 2: {
                    shift = '\u0007';
                    break;
                }
                case 3: {
                    shift = 's';
                    break;
                }
                case 4: {
                    shift = 'W';
                    break;
                }
                case 5: {
                    shift = 210;
                    break;
                }
                case 6: {
                    shift = 'O';
                    break;
                }
                case 7: {
                    shift = '\u0002';
                    break;
                }
                case 8: {
                    shift = 160;
                    break;
                }
                case 9: {
                    shift = 165;
                    break;
                }
                case 10: {
                    shift = 186;
                    break;
                }
                case 11: {
                    shift = 225;
                    break;
                }
                case 12: {
                    shift = '\n';
                    break;
                }
                case 13: {
                    shift = 'J';
                    break;
                }
                case 14: {
                    shift = 'T';
                    break;
                }
                case 15: {
                    shift = 176;
                    break;
                }
                case 16: {
                    shift = 135;
                    break;
                }
                case 17: {
                    shift = 'w';
                    break;
                }
                case 18: {
                    shift = 147;
                    break;
                }
                case 19: {
                    shift = 'D';
                    break;
                }
                case 20: {
                    shift = 164;
                    break;
                }
                case 21: {
                    shift = 156;
                    break;
                }
                case 22: {
                    shift = 'K';
                    break;
                }
                case 23: {
                    shift = 142;
                    break;
                }
                case 24: {
                    shift = '9';
                    break;
                }
                case 25: {
                    shift = 'i';
                    break;
                }
                case 26: {
                    shift = 'N';
                    break;
                }
                case 27: {
                    shift = 202;
                    break;
                }
                case 28: {
                    shift = 203;
                    break;
                }
                case 29: {
                    shift = ']';
                    break;
                }
                case 30: {
                    shift = 158;
                    break;
                }
                case 31: {
                    shift = 237;
                    break;
                }
                case 32: {
                    shift = 151;
                    break;
                }
                case 33: {
                    shift = 199;
                    break;
                }
                case 34: {
                    shift = 180;
                    break;
                }
                case 35: {
                    shift = '/';
                    break;
                }
                case 36: {
                    shift = 'U';
                    break;
                }
                case 37: {
                    shift = 167;
                    break;
                }
                case 38: {
                    shift = 'd';
                    break;
                }
                case 39: {
                    shift = 192;
                    break;
                }
                case 40: {
                    shift = '#';
                    break;
                }
                case 41: {
                    shift = 'Y';
                    break;
                }
                case 42: {
                    shift = 172;
                    break;
                }
                case 43: {
                    shift = '5';
                    break;
                }
                case 44: {
                    shift = 238;
                    break;
                }
                case 45: {
                    shift = '\r';
                    break;
                }
                case 46: {
                    shift = 243;
                    break;
                }
                case 47: {
                    shift = 'h';
                    break;
                }
                case 48: {
                    shift = 251;
                    break;
                }
                case 49: {
                    shift = 247;
                    break;
                }
                case 50: {
                    shift = ' ';
                    break;
                }
                case 51: {
                    shift = '>';
                    break;
                }
                case 52: {
                    shift = 138;
                    break;
                }
                case 53: {
                    shift = 200;
                    break;
                }
                case 54: {
                    shift = 140;
                    break;
                }
                case 55: {
                    shift = 208;
                    break;
                }
                case 56: {
                    shift = 137;
                    break;
                }
                case 57: {
                    shift = 183;
                    break;
                }
                case 58: {
                    shift = '\t';
                    break;
                }
                case 59: {
                    shift = 179;
                    break;
                }
                case 60: {
                    shift = 177;
                    break;
                }
                case 61: {
                    shift = 212;
                    break;
                }
                case 62: {
                    shift = '7';
                    break;
                }
                case 63: {
                    shift = 255;
                    break;
                }
                case 64: {
                    shift = '~';
                    break;
                }
                case 65: {
                    shift = 'a';
                    break;
                }
                case 66: {
                    shift = 252;
                    break;
                }
                case 67: {
                    shift = '\21';
                    break;
                }
                case 68: {
                    shift = 'G';
                    break;
                }
                case 69: {
                    shift = 162;
                    break;
                }
                case 70: {
                    shift = 209;
                    break;
                }
                case 71: {
                    shift = '\36';
                    break;
                }
                case 72: {
                    shift = '\37';
                    break;
                }
                case 73: {
                    shift = 152;
                    break;
                }
                case 74: {
                    shift = 'e';
                    break;
                }
                case 75: {
                    shift = 249;
                    break;
                }
                case 76: {
                    shift = 'S';
                    break;
                }
                case 77: {
                    shift = 'E';
                    break;
                }
                case 78: {
                    shift = '\16';
                    break;
                }
                case 79: {
                    shift = 191;
                    break;
                }
                case 80: {
                    shift = 145;
                    break;
                }
                case 81: {
                    shift = 106;
                    break;
                }
                case 82: {
                    shift = 178;
                    break;
                }
                case 83: {
                    shift = '\34';
                    break;
                }
                case 84: {
                    shift = 220;
                    break;
                }
                case 85: {
                    shift = 171;
                    break;
                }
                case 86: {
                    shift = 170;
                    break;
                }
                case 87: {
                    shift = '\3';
                    break;
                }
                case 88: {
                    shift = 150;
                    break;
                }
                case 89: {
                    shift = 'B';
                    break;
                }
                case 90: {
                    shift = 'I';
                    break;
                }
                case 91: {
                    shift = 127;
                    break;
                }
                case 92: {
                    shift = 235;
                    break;
                }
                case 93: {
                    shift = '\b';
                    break;
                }
                case 94: {
                    shift = 'f';
                    break;
                }
                case 95: {
                    shift = '1';
                    break;
                }
                case 96: {
                    shift = '(';
                    break;
                }
                case 97: {
                    shift = 187;
                    break;
                }
                case 98: {
                    shift = 193;
                    break;
                }
                case 99: {
                    shift = 189;
                    break;
                }
                case 100: {
                    shift = 'R';
                    break;
                }
                case 101: {
                    shift = 229;
                    break;
                }
                case 102: {
                    shift = 157;
                    break;
                }
                case 103: {
                    shift = 92;
                    break;
                }
                case 104: {
                    shift = '\1';
                    break;
                }
                case 105: {
                    shift = 'A';
                    break;
                }
                case 106: {
                    shift = 195;
                    break;
                }
                case 107: {
                    shift = '-';
                    break;
                }
                case 108: {
                    shift = 215;
                    break;
                }
                case 109: {
                    shift = 226;
                    break;
                }
                case 110: {
                    shift = ',';
                    break;
                }
                case 111: {
                    shift = 'F';
                    break;
                }
                case 112: {
                    shift = 143;
                    break;
                }
                case 113: {
                    shift = 239;
                    break;
                }
                case 114: {
                    shift = '\5';
                    break;
                }
                case 115: {
                    shift = '\30';
                    break;
                }
                case 116: {
                    shift = 'Q';
                    break;
                }
                case 117: {
                    shift = 223;
                    break;
                }
                case 118: {
                    shift = 184;
                    break;
                }
                case 119: {
                    shift = 132;
                    break;
                }
                case 120: {
                    shift = '\23';
                    break;
                }
                case 121: {
                    shift = 136;
                    break;
                }
                case 122: {
                    shift = ';';
                    break;
                }
                case 123: {
                    shift = 250;
                    break;
                }
                case 124: {
                    shift = '\f';
                    break;
                }
                case 125: {
                    shift = '8';
                    break;
                }
                case 126: {
                    shift = 168;
                    break;
                }
                case 127: {
                    shift = 133;
                    break;
                }
                case 128: {
                    shift = '$';
                    break;
                }
                case 129: {
                    shift = 134;
                    break;
                }
                case 130: {
                    shift = 196;
                    break;
                }
                case 131: {
                    shift = '\0';
                    break;
                }
                case 132: {
                    shift = 211;
                    break;
                }
                case 133: {
                    shift = 'x';
                    break;
                }
                case 134: {
                    shift = '4';
                    break;
                }
                case 135: {
                    shift = 245;
                    break;
                }
                case 136: {
                    shift = '\25';
                    break;
                }
                case 137: {
                    shift = 254;
                    break;
                }
                case 138: {
                    shift = '\27';
                    break;
                }
                case 139: {
                    shift = 'l';
                    break;
                }
                case 140: {
                    shift = '6';
                    break;
                }
                case 141: {
                    shift = 204;
                    break;
                }
                case 142: {
                    shift = 221;
                    break;
                }
                case 143: {
                    shift = 130;
                    break;
                }
                case 144: {
                    shift = 'L';
                    break;
                }
                case 145: {
                    shift = 'b';
                    break;
                }
                case 146: {
                    shift = '}';
                    break;
                }
                case 147: {
                    shift = 175;
                    break;
                }
                case 148: {
                    shift = 149;
                    break;
                }
                case 149: {
                    shift = '+';
                    break;
                }
                case 150: {
                    shift = 182;
                    break;
                }
                case 151: {
                    shift = 155;
                    break;
                }
                case 152: {
                    shift = 222;
                    break;
                }
                case 153: {
                    shift = '^';
                    break;
                }
                case 154: {
                    shift = 153;
                    break;
                }
                case 155: {
                    shift = 217;
                    break;
                }
                case 156: {
                    shift = 194;
                    break;
                }
                case 157: {
                    shift = 166;
                    break;
                }
                case 158: {
                    shift = 146;
                    break;
                }
                case 159: {
                    shift = '2';
                    break;
                }
                case 160: {
                    shift = '\"';
                    break;
                }
                case 161: {
                    shift = 'u';
                    break;
                }
                case 162: {
                    shift = 'r';
                    break;
                }
                case 163: {
                    shift = 216;
                    break;
                }
                case 164: {
                    shift = 't';
                    break;
                }
                case 165: {
                    shift = 181;
                    break;
                }
                case 166: {
                    shift = '\22';
                    break;
                }
                case 167: {
                    shift = 'c';
                    break;
                }
                case 168: {
                    shift = 233;
                    break;
                }
                case 169: {
                    shift = '`';
                    break;
                }
                case 170: {
                    shift = '\'';
                    break;
                }
                case 171: {
                    shift = 206;
                    break;
                }
                case 172: {
                    shift = 190;
                    break;
                }
                case 173: {
                    shift = 248;
                    break;
                }
                case 174: {
                    shift = 174;
                    break;
                }
                case 175: {
                    shift = 141;
                    break;
                }
                case 176: {
                    shift = 'n';
                    break;
                }
                case 177: {
                    shift = '.';
                    break;
                }
                case 178: {
                    shift = 188;
                    break;
                }
                case 179: {
                    shift = 'C';
                    break;
                }
                case 180: {
                    shift = 'k';
                    break;
                }
                case 181: {
                    shift = 'm';
                    break;
                }
                case 182: {
                    shift = 244;
                    break;
                }
                case 183: {
                    shift = 148;
                    break;
                }
                case 184: {
                    shift = 201;
                    break;
                }
                case 185: {
                    shift = '0';
                    break;
                }
                case 186: {
                    shift = 'H';
                    break;
                }
                case 187: {
                    shift = 241;
                    break;
                }
                case 188: {
                    shift = '\17';
                    break;
                }
                case 189: {
                    shift = '\13';
                    break;
                }
                case 190: {
                    shift = '\32';
                    break;
                }
                case 191: {
                    shift = 234;
                    break;
                }
                case 192: {
                    shift = 'o';
                    break;
                }
                case 193: {
                    shift = 'y';
                    break;
                }
                case 194: {
                    shift = 161;
                    break;
                }
                case 195: {
                    shift = '*';
                    break;
                }
                case 196: {
                    shift = ':';
                    break;
                }
                case 197: {
                    shift = 240;
                    break;
                }
                case 198: {
                    shift = '\26';
                    break;
                }
                case 199: {
                    shift = 236;
                    break;
                }
                case 200: {
                    shift = 128;
                    break;
                }
                case 201: {
                    shift = 139;
                    break;
                }
                case 202: {
                    shift = 242;
                    break;
                }
                case 203: {
                    shift = '\6';
                    break;
                }
                case 204: {
                    shift = '@';
                    break;
                }
                case 205: {
                    shift = 'Z';
                    break;
                }
                case 206: {
                    shift = '%';
                    break;
                }
                case 207: {
                    shift = 154;
                    break;
                }
                case 208: {
                    shift = 'v';
                    break;
                }
                case 209: {
                    shift = 'V';
                    break;
                }
                case 210: {
                    shift = 214;
                    break;
                }
                case 211: {
                    shift = '\31';
                    break;
                }
                case 212: {
                    shift = '|';
                    break;
                }
                case 213: {
                    shift = '\33';
                    break;
                }
                case 214: {
                    shift = 232;
                    break;
                }
                case 215: {
                    shift = 'p';
                    break;
                }
                case 216: {
                    shift = 173;
                    break;
                }
                case 217: {
                    shift = 'g';
                    break;
                }
                case 218: {
                    shift = 'q';
                    break;
                }
                case 219: {
                    shift = 207;
                    break;
                }
                case 220: {
                    shift = 129;
                    break;
                }
                case 221: {
                    shift = 131;
                    break;
                }
                case 222: {
                    shift = 224;
                    break;
                }
                case 223: {
                    shift = ')';
                    break;
                }
                case 224: {
                    shift = 213;
                    break;
                }
                case 225: {
                    shift = 163;
                    break;
                }
                case 226: {
                    shift = '[';
                    break;
                }
                case 227: {
                    shift = 230;
                    break;
                }
                case 228: {
                    shift = 'z';
                    break;
                }
                case 229: {
                    shift = 218;
                    break;
                }
                case 230: {
                    shift = '<';
                    break;
                }
                case 231: {
                    shift = 253;
                    break;
                }
                case 232: {
                    shift = '{';
                    break;
                }
                case 233: {
                    shift = 231;
                    break;
                }
                case 234: {
                    shift = '\35';
                    break;
                }
                case 235: {
                    shift = 198;
                    break;
                }
                case 236: {
                    shift = '\4';
                    break;
                }
                case 237: {
                    shift = '=';
                    break;
                }
                case 238: {
                    shift = 'M';
                    break;
                }
                case 239: {
                    shift = 246;
                    break;
                }
                case 240: {
                    shift = '\24';
                    break;
                }
                case 241: {
                    shift = '!';
                    break;
                }
                case 242: {
                    shift = 197;
                    break;
                }
                case 243: {
                    shift = 219;
                    break;
                }
                case 244: {
                    shift = '3';
                    break;
                }
                case 245: {
                    shift = '?';
                    break;
                }
                case 246: {
                    shift = 159;
                    break;
                }
                case 247: {
                    shift = '_';
                    break;
                }
                case 248: {
                    shift = 'X';
                    break;
                }
                case 249: {
                    shift = '\20';
                    break;
                }
                case 250: {
                    shift = 169;
                    break;
                }
                case 251: {
                    shift = 185;
                    break;
                }
                case 252: {
                    shift = 227;
                    break;
                }
                case 253: {
                    shift = 228;
                    break;
                }
                case 254: {
                    shift = 205;
                    break;
                }
                default: {
                    shift = '&';
                    break;
                }
            }
            final int offset = shift;
            int evenKey = (seed & 0xFF) - offset;
            if (evenKey < 0) {
                evenKey += 256;
            }
            int oddKey = ((seed & 0xFFFF) >>> 8) - offset;
            if (oddKey < 0) {
                oddKey += 256;
            }
            for (int j = 0; j < charArray.length; ++j) {
                if (j % 2 == 0) {
                    final int position = j;
                    charArray[position] ^= (char)evenKey;
                    evenKey = (((evenKey >>> 3 | evenKey << 5) ^ charArray[j]) & 0xFF);
                }
                else {
                    final int position = j;
                    charArray[position] ^= (char)oddKey;
                    oddKey = (((oddKey >>> 3 | oddKey << 5) ^ charArray[j]) & 0xFF);
                }
            }
            EntryListScreen.DECODED_CACHE[index] = new String(charArray).intern();
        }
        return EntryListScreen.DECODED_CACHE[index];
    }
}
