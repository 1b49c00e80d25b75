/*
 * Builds and runs a settings screen for streaming options. initGui lays out one control per option
 * from two static option lists in a two-column grid, with a subtitle row between the lists and two
 * action buttons below. actionPerformed writes to the shared GameContext when a control is
 * clicked, asks the chat handler to refresh volume for the two volume controls, and sets a flag
 * that drawScreen turns into a red notice while streaming. Every caption is fetched through
 * decodeString, which unmasks entries of a string table filled by the static initializer and
 * caches each result. The static block must finish before any of this runs, since it also assigns
 * both option lists.
 */
package unnamed;

import java.io.IOException;

public class StreamSettingsScreen extends BaseScreen {

    /**
     * Options placed in the upper grid block. They are assigned in the static initializer together
     * with the string tables, so they exist before any instance is built.
     */
    private static final GameContext.Handle[] mainOptions;

    /**
     * Options placed after the subtitle row. The two handles in it are also the ones
     * actionPerformed exempts from marking settingsChanged.
     */
    private static final GameContext.Handle[] chatOptions;

    /**
     * Screen shown again when button 200 is pressed.
     */
    private final BaseScreen parentScreen;
    /**
     * Option store read for control captions and written by label clicks.
     */
    private final GameContext settings;

    /**
     * Header caption, decoded in initGui and drawn at y 20.
     */
    private String title;
    private String subtitle;
    /**
     * Vertical pixel position of the subtitle. initGui computes it from the number of rows the
     * first list used, and drawScreen reads it, so initGui must run first or the subtitle is drawn
     * at 0.
     */
    private int subtitleY;
    /**
     * Raised while streaming when an option other than the chat ones or the two volume controls
     * changes. Nothing in this class clears it, so once set the red notice stays for the life of
     * this instance.
     */
    private boolean settingsChanged = false;

    public StreamSettingsScreen(BaseScreen parentScreen, GameContext settings) {
        this.parentScreen = parentScreen;
        this.settings = settings;
    }

    @Override
    public void initGui() {
        // Both captions are re-decoded on each initGui call, but decodeString caches, so only the
        // first call per slot does the unmasking. Key -16690 maps to table slot 4 and -16694 to
        // slot 0.
        title = TextUtil.format(decodeString(-16690, -16734));
        subtitle = TextUtil.format(decodeString(-16694, 20947));

        // Grid cell counter shared by both loops. The column is i % 2 and the row is i >> 1,
        // giving x = width/2 - 155 or width/2 + 5 and y = height/6 + 24 * row. For i = 3 that is
        // the right column, row 1, at height/6 + 24.
        int i = 0;

        for (GameContext.Handle option : mainOptions) {
            // Continuous options get an OptionButton bound to the handle; the rest get a GuiLabel
            // whose text is the option's current value from settings. Both use the option id as
            // the button id, which actionPerformed relies on.
            if (option.isContinuous()) {
                this.buttonList.add(new OptionButton(option.getId(), this.width / 2 - 155 + i % 2 * 160, this.height / 6 + 24 * (i >> 1), option));
            } else {
                this.buttonList.add(new GuiLabel(option.getId(), this.width / 2 - 155 + i % 2 * 160, this.height / 6 + 24 * (i >> 1), option, settings.getOptionText(option)));
            }

            ++i;
        }

        // An odd count leaves the last row half filled. Bumping i moves the subtitle onto a fresh
        // row instead of beside that control.
        if (i % 2 == 1) {
            ++i;
        }

        // With the eight main options i is 8, so the subtitle sits at height/6 + 24 * 4 + 6 =
        // height/6 + 102, six pixels into the otherwise empty row.
        subtitleY = this.height / 6 + 24 * (i >> 1) + 6;
        // the subtitle takes a whole row
        i += 2;

        // After i += 2 the chat controls start at cell 10, row 5, at height/6 + 120. The same
        // placement formula and control choice as the first loop apply.
        for (GameContext.Handle option : chatOptions) {
            boolean canBeChanged = option.isContinuous();

            if (canBeChanged) {
                this.buttonList.add(new OptionButton(option.getId(), this.width / 2 - 155 + i % 2 * 160, this.height / 6 + 24 * (i >> 1), option));
            } else {
                this.buttonList.add(new GuiLabel(option.getId(), this.width / 2 - 155 + i % 2 * 160, this.height / 6 + 24 * (i >> 1), option, settings.getOptionText(option)));
            }

            ++i;
        }

        // Button 200 sits in the left column at height/6 + 168, below the grid. Ids 200 and 201
        // keep both bottom buttons out of the id < 100 label branch in actionPerformed.
        this.buttonList.add(new Button(200, width / 2 - 155, height / 6 + 168, 150, 20, TextUtil.format(decodeString(-16693, 13997))));
        Button resetSettingsButton = new Button(201, width / 2 + 5, height / 6 + 168, 150, 20, TextUtil.format(decodeString(-16695, -9369)));
        // && binds tighter than ||, so the button is enabled when the chat handler is ready and
        // reports at least one server, or whenever it is still loading servers, whatever its
        // readiness.
        resetSettingsButton.enabled = mc.getChatHandler().isReady() && mc.getChatHandler().getServers().length > 0 || mc.getChatHandler().isLoadingServers();
        this.buttonList.add(resetSettingsButton);

    }

    @Override
    protected void actionPerformed(Button button) throws IOException {
        // Disabled buttons are ignored entirely, including ids 200 and 201.
        if (button.enabled) {
            // The id < 100 check keeps the bottom buttons out of this branch; option controls
            // carry their option id as the button id.
            if (button.id < 100 && button instanceof GuiLabel) {
                GameContext.Handle option = ((GuiLabel)button).getOption();
                // Passes 1 as the value for the clicked option, then rereads the caption.
                // Handle.byId(button.id) finds the same option only because initGui gave each
                // control its option's id.
                settings.setOptionValue(option, 1);
                button.displayString = settings.getOptionText(GameContext.Handle.byId(button.id));

                // Changes to chat enabled and the chat user filter never raise the flag, and
                // nothing raises it unless the chat handler reports streaming.
                if (mc.getChatHandler().isStreaming() && ((option != GameContext.Handle.STREAM_CHAT_ENABLED) && (option != GameContext.Handle.STREAM_CHAT_USER_FILTER))) {
                    settingsChanged = true;
                }

            } else if (button instanceof OptionButton) {
                // OptionButtons are handled here whatever their id. Both volume controls call
                // updateVolume and never raise settingsChanged, even while streaming; any other
                // OptionButton raises it only while streaming.
                if (button.id == GameContext.Handle.STREAM_VOLUME_MIC.getId()) {
                    mc.getChatHandler().updateVolume();
                } else if (button.id == GameContext.Handle.STREAM_VOLUME_SYSTEM.getId()) {
                    mc.getChatHandler().updateVolume();
                } else if (mc.getChatHandler().isStreaming()) {
                    settingsChanged = true;
                }
            }

            // Checked after the branches above and independent of them. Both exits save
            // mc.settings before switching screens: 200 returns to parentScreen, and 201 opens a
            // BackToParentAction built with this screen.
            if (button.id == 200) {
                this.mc.settings.save();
                this.mc.displayGuiScreen(parentScreen);
            } else if (button.id == 201) {
                this.mc.settings.save();
                this.mc.displayGuiScreen(new BackToParentAction(this));
            }
        }
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        // The background is drawn first, then the captions in white (0xFFFFFF), then the
        // superclass draw.
        drawDefaultBackground();
        drawCenteredString(fontRenderer, title, width / 2, 20.0F, 16777215);
        drawCenteredString(fontRenderer, subtitle, width / 2, (float) subtitleY, 16777215);

        if (settingsChanged) {
            // The notice goes one font line below the title at y 20, prefixed with the red
            // formatting code. Its text comes from table slot 2.
            drawCenteredString(fontRenderer, ChatFormatting.RED + TextUtil.format(decodeString(-16696, 32062)), width / 2, (float) (20 + fontRenderer.fontHeight), 16777215);
        }

        // Called last, so whatever the base screen draws lands over the background and text.
        super.drawScreen(mouseX, mouseY, partialTicks);
    }

    /**
     * Raw masked strings filled by the static block, indexed by table slot; there are five slots.
     */
    private static final String[] encodedStrings;
    /**
     * Cache of unmasked strings with the same indexing. A null slot means it has not been decoded
     * yet.
     */
    private static final String[] decodedStrings;

    /**
     * Maps a key to a table slot and returns the unmasked text for it, decoding once and caching.
     * salt supplies two byte seeds, one for the even-position character stream and one for the
     * odd.
     */
    private static String decodeString(int key, int salt) {
        // XOR with -16694, then keeping the low 16 bits, turns the keys into slots 0 to 4: -16694
        // gives 0, -16693 gives 1, -16696 gives 2, -16695 gives 3 and -16690 gives 4. A key
        // outside that set gives an index beyond the five slots and throws
        // ArrayIndexOutOfBoundsException.
        int index = key ^ -16694;
        index &= 65535;
        // A missing or zero-length entry yields an empty string and nothing is cached, so the
        // check repeats on every call.
        if (encodedStrings[index] == null || encodedStrings[index].isEmpty()) return "";
        // Decoding runs only on the first request per slot; later calls return the cached interned
        // string.
        if (decodedStrings[index] == null) {
            final char[] chars = encodedStrings[index].toCharArray();
            int keyHigh;
            // The low byte of the first masked character picks a byte from this fixed 256-entry
            // table. That byte is the common offset subtracted from both salt bytes.
            switch (chars[0] & 255) {
                case 0:  keyHigh = 51; break;
                case 1:  keyHigh = 12; break;
                case 2:  keyHigh = 157; break;
                case 3:  keyHigh = 239; break;
                case 4:  keyHigh = 209; break;
                case 5:  keyHigh = 233; break;
                case 6:  keyHigh = 182; break;
                case 7:  keyHigh = 76; break;
                case 8:  keyHigh = 29; break;
                case 9:  keyHigh = 211; break;
                case 10:  keyHigh = 254; break;
                case 11:  keyHigh = 248; break;
                case 12:  keyHigh = 174; break;
                case 13:  keyHigh = 68; break;
                case 14:  keyHigh = 67; break;
                case 15:  keyHigh = 63; break;
                case 16:  keyHigh = 252; break;
                case 17:  keyHigh = 65; break;
                case 18:  keyHigh = 128; break;
                case 19:  keyHigh = 160; break;
                case 20:  keyHigh = 66; break;
                case 21:  keyHigh = 23; break;
                case 22:  keyHigh = 50; break;
                case 23:  keyHigh = 184; break;
                case 24:  keyHigh = 111; break;
                case 25:  keyHigh = 86; break;
                case 26:  keyHigh = 229; break;
                case 27:  keyHigh = 55; break;
                case 28:  keyHigh = 105; break;
                case 29:  keyHigh = 219; break;
                case 30:  keyHigh = 114; break;
                case 31:  keyHigh = 53; break;
                case 32:  keyHigh = 151; break;
                case 33:  keyHigh = 108; break;
                case 34:  keyHigh = 131; break;
                case 35:  keyHigh = 47; break;
                case 36:  keyHigh = 80; break;
                case 37:  keyHigh = 52; break;
                case 38:  keyHigh = 204; break;
                case 39:  keyHigh = 246; break;
                case 40:  keyHigh = 39; break;
                case 41:  keyHigh = 228; break;
                case 42:  keyHigh = 64; break;
                case 43:  keyHigh = 16; break;
                case 44:  keyHigh = 234; break;
                case 45:  keyHigh = 154; break;
                case 46:  keyHigh = 15; break;
                case 47:  keyHigh = 202; break;
                case 48:  keyHigh = 137; break;
                case 49:  keyHigh = 83; break;
                case 50:  keyHigh = 106; break;
                case 51:  keyHigh = 82; break;
                case 52:  keyHigh = 78; break;
                case 53:  keyHigh = 150; break;
                case 54:  keyHigh = 203; break;
                case 55:  keyHigh = 13; break;
                case 56:  keyHigh = 215; break;
                case 57:  keyHigh = 133; break;
                case 58:  keyHigh = 93; break;
                case 59:  keyHigh = 70; break;
                case 60:  keyHigh = 175; break;
                case 61:  keyHigh = 107; break;
                case 62:  keyHigh = 207; break;
                case 63:  keyHigh = 187; break;
                case 64:  keyHigh = 148; break;
                case 65:  keyHigh = 188; break;
                case 66:  keyHigh = 58; break;
                case 67:  keyHigh = 221; break;
                case 68:  keyHigh = 41; break;
                case 69:  keyHigh = 11; break;
                case 70:  keyHigh = 3; break;
                case 71:  keyHigh = 115; break;
                case 72:  keyHigh = 138; break;
                case 73:  keyHigh = 196; break;
                case 74:  keyHigh = 89; break;
                case 75:  keyHigh = 21; break;
                case 76:  keyHigh = 230; break;
                case 77:  keyHigh = 147; break;
                case 78:  keyHigh = 8; break;
                case 79:  keyHigh = 91; break;
                case 80:  keyHigh = 59; break;
                case 81:  keyHigh = 162; break;
                case 82:  keyHigh = 135; break;
                case 83:  keyHigh = 156; break;
                case 84:  keyHigh = 232; break;
                case 85:  keyHigh = 45; break;
                case 86:  keyHigh = 130; break;
                case 87:  keyHigh = 49; break;
                case 88:  keyHigh = 149; break;
                case 89:  keyHigh = 43; break;
                case 90:  keyHigh = 126; break;
                case 91:  keyHigh = 118; break;
                case 92:  keyHigh = 95; break;
                case 93:  keyHigh = 245; break;
                case 94:  keyHigh = 48; break;
                case 95:  keyHigh = 84; break;
                case 96:  keyHigh = 73; break;
                case 97:  keyHigh = 104; break;
                case 98:  keyHigh = 34; break;
                case 99:  keyHigh = 173; break;
                case 100:  keyHigh = 159; break;
                case 101:  keyHigh = 218; break;
                case 102:  keyHigh = 85; break;
                case 103:  keyHigh = 176; break;
                case 104:  keyHigh = 71; break;
                case 105:  keyHigh = 190; break;
                case 106:  keyHigh = 35; break;
                case 107:  keyHigh = 17; break;
                case 108:  keyHigh = 192; break;
                case 109:  keyHigh = 19; break;
                case 110:  keyHigh = 88; break;
                case 111:  keyHigh = 225; break;
                case 112:  keyHigh = 121; break;
                case 113:  keyHigh = 223; break;
                case 114:  keyHigh = 40; break;
                case 115:  keyHigh = 4; break;
                case 116:  keyHigh = 132; break;
                case 117:  keyHigh = 127; break;
                case 118:  keyHigh = 96; break;
                case 119:  keyHigh = 189; break;
                case 120:  keyHigh = 179; break;
                case 121:  keyHigh = 141; break;
                case 122:  keyHigh = 177; break;
                case 123:  keyHigh = 191; break;
                case 124:  keyHigh = 54; break;
                case 125:  keyHigh = 210; break;
                case 126:  keyHigh = 2; break;
                case 127:  keyHigh = 227; break;
                case 128:  keyHigh = 79; break;
                case 129:  keyHigh = 142; break;
                case 130:  keyHigh = 226; break;
                case 131:  keyHigh = 110; break;
                case 132:  keyHigh = 181; break;
                case 133:  keyHigh = 247; break;
                case 134:  keyHigh = 5; break;
                case 135:  keyHigh = 208; break;
                case 136:  keyHigh = 169; break;
                case 137:  keyHigh = 183; break;
                case 138:  keyHigh = 235; break;
                case 139:  keyHigh = 90; break;
                case 140:  keyHigh = 129; break;
                case 141:  keyHigh = 31; break;
                case 142:  keyHigh = 18; break;
                case 143:  keyHigh = 180; break;
                case 144:  keyHigh = 186; break;
                case 145:  keyHigh = 222; break;
                case 146:  keyHigh = 30; break;
                case 147:  keyHigh = 74; break;
                case 148:  keyHigh = 205; break;
                case 149:  keyHigh = 112; break;
                case 150:  keyHigh = 164; break;
                case 151:  keyHigh = 44; break;
                case 152:  keyHigh = 185; break;
                case 153:  keyHigh = 163; break;
                case 154:  keyHigh = 145; break;
                case 155:  keyHigh = 26; break;
                case 156:  keyHigh = 242; break;
                case 157:  keyHigh = 224; break;
                case 158:  keyHigh = 199; break;
                case 159:  keyHigh = 251; break;
                case 160:  keyHigh = 56; break;
                case 161:  keyHigh = 194; break;
                case 162:  keyHigh = 213; break;
                case 163:  keyHigh = 206; break;
                case 164:  keyHigh = 198; break;
                case 165:  keyHigh = 158; break;
                case 166:  keyHigh = 197; break;
                case 167:  keyHigh = 81; break;
                case 168:  keyHigh = 77; break;
                case 169:  keyHigh = 72; break;
                case 170:  keyHigh = 60; break;
                case 171:  keyHigh = 153; break;
                case 172:  keyHigh = 117; break;
                case 173:  keyHigh = 97; break;
                case 174:  keyHigh = 165; break;
                case 175:  keyHigh = 140; break;
                case 176:  keyHigh = 9; break;
                case 177:  keyHigh = 57; break;
                case 178:  keyHigh = 255; break;
                case 179:  keyHigh = 99; break;
                case 180:  keyHigh = 249; break;
                case 181:  keyHigh = 220; break;
                case 182:  keyHigh = 33; break;
                case 183:  keyHigh = 109; break;
                case 184:  keyHigh = 146; break;
                case 185:  keyHigh = 193; break;
                case 186:  keyHigh = 134; break;
                case 187:  keyHigh = 236; break;
                case 188:  keyHigh = 100; break;
                case 189:  keyHigh = 231; break;
                case 190:  keyHigh = 170; break;
                case 191:  keyHigh = 75; break;
                case 192:  keyHigh = 92; break;
                case 193:  keyHigh = 37; break;
                case 194:  keyHigh = 25; break;
                case 195:  keyHigh = 46; break;
                case 196:  keyHigh = 36; break;
                case 197:  keyHigh = 122; break;
                case 198:  keyHigh = 113; break;
                case 199:  keyHigh = 98; break;
                case 200:  keyHigh = 136; break;
                case 201:  keyHigh = 161; break;
                case 202:  keyHigh = 200; break;
                case 203:  keyHigh = 195; break;
                case 204:  keyHigh = 155; break;
                case 205:  keyHigh = 167; break;
                case 206:  keyHigh = 240; break;
                case 207:  keyHigh = 101; break;
                case 208:  keyHigh = 14; break;
                case 209:  keyHigh = 253; break;
                case 210:  keyHigh = 119; break;
                case 211:  keyHigh = 102; break;
                case 212:  keyHigh = 214; break;
                case 213:  keyHigh = 69; break;
                case 214:  keyHigh = 143; break;
                case 215:  keyHigh = 38; break;
                case 216:  keyHigh = 61; break;
                case 217:  keyHigh = 123; break;
                case 218:  keyHigh = 120; break;
                case 219:  keyHigh = 144; break;
                case 220:  keyHigh = 116; break;
                case 221:  keyHigh = 24; break;
                case 222:  keyHigh = 250; break;
                case 223:  keyHigh = 216; break;
                case 224:  keyHigh = 42; break;
                case 225:  keyHigh = 27; break;
                case 226:  keyHigh = 32; break;
                case 227:  keyHigh = 178; break;
                case 228:  keyHigh = 201; break;
                case 229:  keyHigh = 103; break;
                case 230:  keyHigh = 124; break;
                case 231:  keyHigh = 62; break;
                case 232:  keyHigh = 94; break;
                case 233:  keyHigh = 241; break;
                case 234:  keyHigh = 172; break;
                case 235:  keyHigh = 6; break;
                case 236:  keyHigh = 168; break;
                case 237:  keyHigh = 1; break;
                case 238:  keyHigh = 125; break;
                case 239:  keyHigh = 212; break;
                case 240:  keyHigh = 244; break;
                case 241:  keyHigh = 237; break;
                case 242:  keyHigh = 10; break;
                case 243:  keyHigh = 171; break;
                case 244:  keyHigh = 238; break;
                case 245:  keyHigh = 0; break;
                case 246:  keyHigh = 7; break;
                case 247:  keyHigh = 87; break;
                case 248:  keyHigh = 217; break;
                case 249:  keyHigh = 139; break;
                case 250:  keyHigh = 152; break;
                case 251:  keyHigh = 20; break;
                case 252:  keyHigh = 166; break;
                case 253:  keyHigh = 22; break;
                case 254:  keyHigh = 28; break;
                default:  keyHigh = 243; break;
            }

            // Salt low byte minus the table byte, wrapped into 0..255. For salt 20947 (0x51D3) the
            // low byte is 211, so a table byte of 250 gives -39, which wraps to 217.
            int keyAByte = (salt & 255) - (keyHigh & 255);
            if (keyAByte < 0) {
                keyAByte += 256;
            }
            // Same for bits 8 to 15 of the salt; for 20947 that byte is 81. Higher salt bits are
            // dropped by the mask.
            int keyBByte = ((salt & 65535) >>> 8) - (keyHigh & 255);
            if (keyBByte < 0) {
                keyBByte += 256;
            }

            // Even positions use the first seed and odd positions the second, so the two streams
            // advance independently.
            for (int pos = 0; pos < chars.length; pos++) {
                if (pos % 2 == 0) {
                    // shifted is the seed rotated right by three bits within a byte; the bits
                    // pushed above bit 7 are dropped by the & 255 below.
                    final int shifted = keyAByte >>> 3 | keyAByte << 5;
                    chars[pos] ^= keyAByte;
                    // The next seed mixes the rotated seed with the just-unmasked character. Each
                    // character therefore depends on all earlier ones in its stream, and a wrong
                    // salt garbles the rest of the string.
                    keyAByte = ((shifted ^ chars[pos]) & 255);
                } else {
                    final int shifted = keyBByte >>> 3 | keyBByte << 5;
                    chars[pos] ^= keyBByte;
                    keyBByte = ((shifted ^ chars[pos]) & 255);
                }
            }
            // Interning makes equal captions share one instance. Storing here is what lets later
            // calls skip the loop.
            decodedStrings[index] = new String(chars).intern();
        }
        return decodedStrings[index];
    }

    static {
        // Collects sections in order across both blocks. There are five slots, so a sixth section
        // would throw during class initialization.
        final String[] strings = new String[5];
        int stringIndex = 0;
        // First block of masked text. Each section after the first is preceded by a character
        // holding its length, while the first section's length is given by len.
        String encoded = "";
        int length = encoded.length();
        // Length of the first section of the first block; later lengths are read from the text.
        char len = (char) 25;
        // Starts at -1 because every pass begins with pos++, which first reaches 0 and afterwards
        // steps past the length character.
        int pos = -1;
        // Selects the pass: 105 for the first block and 116 for the second. It is both the switch
        // label below and part of the character mask.
        int keyLow = 105;

        // splits both encoded blocks into length-prefixed sections and unmasks each of them
        decoding:
        do {
            pos++;
            int i = pos + len;
            // Math.min clips the last section to the end of the block instead of throwing.
            String block = encoded.substring(pos, Math.min(i, length));

            char[] chars = block.toCharArray();

            for (int idx = 0; idx < chars.length; idx++) {
                char c = chars[idx];
                int maskedKeyLow;
                // Each character is XORed with keyLow combined with a seven-entry cycle chosen by
                // its position within the section, so the mask restarts at every section.
                switch (idx % 7) {
                    case 0: maskedKeyLow = 123; break;
                    case 1: maskedKeyLow = 42; break;
                    case 2: maskedKeyLow = 65; break;
                    case 3: maskedKeyLow = 30; break;
                    case 4: maskedKeyLow = 37; break;
                    case 5: maskedKeyLow = 57; break;
                    default: maskedKeyLow = 19; break;
                }
                chars[idx] = (char) (c ^ (keyLow ^ maskedKeyLow));
            }

            String section = new String(chars).intern();
            // The default branch handles the first block and, once it is used up, swaps in the
            // second block with its own first length and keyLow 116. Case 116 handles the second
            // block and ends the loop.
            switch (keyLow) {
                case 116:
                    strings[stringIndex++] = section;
                    pos += len;
                    // Once the second block is used up, the tables and option lists are published
                    // and the loop exits. These final fields are assigned only on this path.
                    if (pos >= length) {
                        encodedStrings = strings;
                        decodedStrings = new String[5];

                        mainOptions = new GameContext.Handle[] {
                                GameContext.Handle.STREAM_BYTES_PER_PIXEL, GameContext.Handle.STREAM_FPS, GameContext.Handle.STREAM_KBPS,
                                GameContext.Handle.STREAM_SEND_METADATA, GameContext.Handle.STREAM_VOLUME_MIC,
                                GameContext.Handle.STREAM_VOLUME_SYSTEM, GameContext.Handle.STREAM_MIC_TOGGLE_BEHAVIOR,
                                GameContext.Handle.STREAM_COMPRESSION
                        };

                        chatOptions = new GameContext.Handle[] {
                                GameContext.Handle.STREAM_CHAT_ENABLED, GameContext.Handle.STREAM_CHAT_USER_FILTER
                        };

                        break decoding;
                    } else {
                        // More text remains, so the character at pos is the next section's length.
                        // continue goes back to pos++, which steps past it.
                        len = encoded.charAt(pos);
                        continue;
                    }
                default:
                    // Stores the section as case 116 does. break only leaves the switch, so the
                    // do-while keeps going.
                    strings[stringIndex++] = section;
                    pos += len;
                    if (pos >= length) {
                        // Resets the cursor state for the second block: new text, its length, a
                        // first-section length of 30 and pos back to -1. keyLow becomes 116, so
                        // the next section is routed to case 116 and masked with the new value.
                        encoded = "";
                        length = encoded.length();
                        len = (char) 30;
                        pos = -1;
                        keyLow = 116;
                    } else {
                        len = encoded.charAt(pos);
                    }
                    break;
            }
        } while (true);
    }
}
