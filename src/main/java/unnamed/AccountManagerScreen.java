/*
 * Shows a scrollable list of stored accounts beside username and password fields, and lets the
 * user add, remove and log in with accounts. loadAccounts fills the shared accounts list from file
 * lines, drawScreen renders that list at an animated scroll position, mouseClicked adds and
 * removes entries, and getAccountStrings turns the list back into text lines. initGui must run
 * before drawScreen, mouseClicked or keyTyped, because those dereference the fields and buttons it
 * creates. Every on-screen label, setting key and message comes from decrypt, which decodes a slot
 * of the string table built in the static initializer and caches the result.
 */
package unnamed;

import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.stream.Collectors;

import org.apache.commons.lang3.RandomUtils;
import org.lwjgl.input.Mouse;

public class AccountManagerScreen extends BaseScreen {

    /**
     * Live list shared by drawing, clicking and both getters; its order is the on-screen order
     * from top to bottom.
     */
    private final List<AccountEntry> accounts = new ArrayList<>();
    /**
     * Target scroll position in pixels, where zero puts the first row at its resting place and
     * negative values move the list up; drawScreen updates and clamps it each frame.
     */
    private int scrollOffset;
    /**
     * Animated scroll position that follows scrollOffset through moveTo; row positions are read
     * from its y value, so the list moves smoothly instead of jumping to the target.
     */
    private RotationVector scrollAnimation;
    private GuiTextField usernameField;
    private GuiTextField passwordField;
    private Button loginButton;
    private Button clipboardButton;
    private Button addButton;
    private Button backButton;
    /**
     * Drawing helper built in the constructor and used only on the branch of drawScreen that
     * paints the animated background.
     */
    private final GlBuffer renderHelper;
    /**
     * Encoded entries filled by the static initializer, indexed by the slot that decrypt derives
     * from its id argument.
     */
    private static final String[] encryptedStrings;
    /**
     * Holds each slot's decoded string once decrypt has computed it, so each slot is decoded at
     * most once; it is parallel to encryptedStrings and the same size, 25.
     */
    private static final String[] decryptedCache;


    /**
     * Appends one account per file line and does not clear the list first, so a second call adds
     * every stored account again. A line that splits into three parts uses the three-argument
     * Account constructor and a line with two parts uses the two-argument one. Lines with any
     * other number of parts are skipped without a message.
     */
    public void loadAccounts() {
        FileUtil.readLines(FileUtil.getFile(decrypt(-23910, 31793), decrypt(-23923, 2319))).forEach(line -> {
            // The try sits inside the per-line lambda, so an exception on one line prints a
            // message and loading goes on with the next line instead of stopping.
            try {
                String[] array = line.split("");
                switch (array.length) {
                    case 3: {
                        accounts.add(new AccountEntry(new Account(array[0], array[1], array[2])));
                        break;
                    }
                    case 2: {
                        accounts.add(new AccountEntry(new Account(array[0], array[1])));
                        break;
                    }
                }

            } catch (Exception e) {
                System.out.println(decrypt(-23915, -7001));
            }
        });
    }

    /**
     * Starts the scroll animation at the origin, so the list first appears unscrolled, and builds
     * the background helper once for the lifetime of the screen.
     */
    public AccountManagerScreen() {
        super();
        this.scrollAnimation = new RotationVector(0.0, 0.0, 0.5f);
        this.renderHelper = new GlBuffer(decrypt(-23908, -8619), decrypt(-23921, -23516));
    }

    @Override
    public void initGui() {
        // Both text fields are created anew on every call, so any typed text is lost each time
        // initGui runs. Their positions are measured from the right and bottom edges, which keeps
        // the form in the lower right corner at any window size.
        this.usernameField = new GuiTextField(77, this.fontRenderer, this.width - 215, this.height - 150, 200, 25);
        this.passwordField = new GuiTextField(78, this.fontRenderer, this.width - 215, this.height - 120, 200, 25);
        // Buttons are stacked 20 pixels apart under the fields, and each reference is kept so
        // mouseClicked can test its own button directly.
        this.buttonList.add(this.loginButton = new Button(69, this.width - 215, this.height - 90, decrypt(-23922, 23389)));
        this.buttonList.add(this.clipboardButton = new Button(82, this.width - 215, this.height - 70, decrypt(-23919, 22215)));
        this.buttonList.add(this.addButton = new Button(420, this.width - 215, this.height - 50, decrypt(-23925, 9168)));
        // The back button is the one control centred horizontally, 100 pixels left of the middle,
        // along the bottom edge.
        this.buttonList.add(this.backButton = new Button(1, this.width / 2 - 100, this.height - 30, decrypt(-23934, -11120)));
    }

    @Override
    public void drawScreen(final int mouseX, final int mouseY, final float partialTicks) {
        // Rows are placed and culled in scaled GUI units, while the background quad further down
        // is sized from the raw display size.
        final ScaledResolution scaledResolution = new ScaledResolution(this.mc);
        // A boolean client setting chooses between a background drawn by renderHelper and a plain
        // texture stretched over the screen.
        if ((Boolean) GameClient.getInstance().getSettings().get(decrypt(-23912, 9189))) {
            this.renderHelper.use();
            // Passes a time value that climbs from 0 towards 500 and wraps every 1000 seconds. For
            // example, 1,234,567 ms gives 234,567 ms after the modulo and about 117.3 after
            // dividing by 2000.
            this.renderHelper.setUniform(decrypt(-23928, -13536), System.currentTimeMillis() % 1000000L / 2000.0f);
            // Uses the real display size so the drawn background covers the whole window, whatever
            // the GUI scale.
            this.renderHelper.setUniform(decrypt(-23905, -3359), this.mc.displayWidth, this.mc.displayHeight);
            // The helper is released right after this one quad, so later GUI drawing in the frame
            // is not affected by it.
            drawQuad(0.0, 0.0, this.mc.displayWidth, this.mc.displayHeight, 105);
            this.renderHelper.release();
        } else {
            this.mc.getTextureManager().bindTexture(new ResourceLocation(decrypt(-23911, -7701)));
            Gui.drawTexture(0.0, 0.0, 0.0, 0.0, this.width, this.height, this.width, this.height);
        }
        // Shows the current session's username in the top left corner, so the result of a login is
        // visible on the same screen.
        FontLoader.getFont(decrypt(-23907, 3616), 18).drawString(decrypt(-23918, 32409) + this.mc.session.getUsername(), 2.0, 2.0, -1);
        // Each wheel delta is divided by ten and added to the target, so a delta of 120 moves the
        // list 12 pixels. The sign of the delta sets the direction, and integer division drops
        // deltas smaller than 10.
        this.scrollOffset += Mouse.getDWheel() / 10;
        // Counts rows as they are walked; after the loop it equals the number of accounts and is
        // used for the scroll limits.
        int index = 0;
        for (final AccountEntry accountEntry : this.accounts) {
            // only entries that are at least partly visible are drawn
            if (index * 38 + 15 + (int) this.scrollAnimation.getY() < scaledResolution.getScaledHeight() && (index + 1) * 38 + 15 + (int) this.scrollAnimation.getY() > 0) {
                // Each row is 38 pixels tall and the first row starts 15 pixels from the top. The
                // x position puts the row's left edge 90 pixels left of the centre, and the
                // animated y shifts every row by the same amount.
                accountEntry.draw(scaledResolution.getScaledWidth() / 2 - 90, index * 38 + 15 + (int) this.scrollAnimation.getY());
            }
            ++index;
        }
        this.usernameField.drawTextBox();
        this.passwordField.drawTextBox();
        // Total height of all rows, which sets how far up the list may scroll.
        final int listHeight = index * 38;
        // keep the scrolled list within its bounds
        if (this.scrollAnimation.getY() > 11.0) {
            this.scrollOffset = 0;
        } else if (this.scrollAnimation.getY() < -listHeight + 38 * MathUtil.clamp(index, 0, 12) - 10) {
            this.scrollOffset = -listHeight + 38 * MathUtil.clamp(index, 0, 12);
        }
        // Moves the animation towards the clamped target; only its y value is read anywhere in
        // this screen.
        this.scrollAnimation.moveTo(0.0f, this.scrollOffset);
        // The super call comes last, so buttons drawn by the base screen appear on top of the rows
        // and fields.
        super.drawScreen(mouseX, mouseY, partialTicks);
    }

    @Override
    protected void mouseClicked(final int mouseX, final int mouseY, final int mouseButton) throws IOException {
        // Every entry sees the click first, so a row can mark itself selected before the removal
        // on the next line.
        this.accounts.forEach(entry -> entry.mouseClicked(mouseX, mouseY, mouseButton));
        // A selected entry is removed on the same click, so selecting a row works as deleting it.
        // The matches are gathered into a separate list first, so the list is not changed while it
        // is being streamed.
        this.accounts.removeAll(this.accounts.stream().filter(accountEntry -> accountEntry.selected).collect(Collectors.toList()));
        // Both fields get every click, which lets each one update its own focus from the click
        // position.
        this.passwordField.mouseClicked(mouseX, mouseY, mouseButton);
        this.usernameField.mouseClicked(mouseX, mouseY, mouseButton);
        // Returning to the main menu does not stop the method; the other button checks below still
        // run for this click.
        if (this.backButton.mouseClicked(this.mc, mouseX, mouseY)) {
            this.mc.displayGuiScreen(new MainMenuScreen());
        }
        if (this.loginButton.mouseClicked(this.mc, mouseX, mouseY)) {
            // without a password a name longer than two characters is used directly
            if (this.passwordField.getText().equals("") && this.usernameField.getText().length() > 2) {
                BlockStateHolder.getInstance().login(this.usernameField.getText());
            } else {
                this.accounts.add(new AccountEntry(new Account(this.usernameField.getText(), this.passwordField.getText())));
            }
        }
        // This button reads the system clipboard and uses the first two parts of the split text as
        // a new account. Any failure, such as the clipboard holding no text or yielding fewer than
        // two parts, is caught and only logged.
        if (this.addButton.mouseClicked(this.mc, mouseX, mouseY)) {
            try {
                final String[] split = ((String) Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor)).split("");
                this.accounts.add(new AccountEntry(new Account(split[0], split[1])));
            } catch (Exception ex) {
                System.out.println(decrypt(-23916, 6718));
            }
        }
        // Despite its field name, this button logs in under a freshly generated name and does not
        // touch the clipboard.
        if (this.clipboardButton.mouseClicked(this.mc, mouseX, mouseY)) {
            try {
                BlockStateHolder.getInstance().login(this.generateName());
            } catch (Exception ex2) {
                System.out.println(decrypt(-23920, -9115));
            }
        }
    }

    /**
     * Builds a random name, reshapes it by one of four patterns chosen with equal chance, and caps
     * the result at 16 characters. Any exception along the way, for example an empty name reaching
     * substring in the capitalising pattern, is printed and a fixed fallback string is returned
     * instead.
     */
    public String generateName() {
        try {
            String string = NameProvider.randomName();
            // When the provider returns this one value, an error notification is shown for 5000
            // ms. The method still goes on and decorates that value as usual.
            if (string.equals(decrypt(-23927, -2591))) {
                NotificationManager.addNotification(decrypt(-23917, -19559), decrypt(-23926, -2426), 5000, Severity.Level.ERROR);
            }
            switch (new Random().nextInt(4)) {
                case 0: {
                    // The name is cut to eight characters before the text is added on both sides,
                    // so that the decoration is less likely to be lost to the final 16-character
                    // cut.
                    if (string.length() > 8) {
                        string = string.substring(0, 8);
                    }
                    string = decrypt(-23924, -27168) + string + decrypt(-23914, 24459);
                    break;
                }
                case 1: {
                    // Commons Lang treats the upper bound as exclusive, so this appends a number
                    // from 100 to 998. For example, a twelve-letter name plus 512 gives 15
                    // characters, which the final cut keeps.
                    string += RandomUtils.nextInt(100, 999);
                    break;
                }
                case 2: {
                    // Upper-cases only the first character using the root locale, so the result
                    // does not depend on the user's language settings; the rest of the name is
                    // kept as it is.
                    string = decrypt(-23913, 10793) + string.substring(0, 1).toUpperCase(Locale.ROOT) + string.substring(1);
                    break;
                }
                case 3: {
                    // Appends a number from 1 to 98 after the prefixed name; for a long name, the
                    // number may be cut off by the limit below.
                    string = decrypt(-23906, 28973) + string + RandomUtils.nextInt(1, 99);
                    break;
                }
            }
            // The final cut applies to every pattern, so a 14-letter name followed by a two-digit
            // number ends up at exactly 16 characters.
            if (string.length() > 16) {
                string = string.substring(0, 16);
            }
            return string;
        } catch (Exception cause) {
            cause.printStackTrace();
            return decrypt(-23909, 9815);
        }
    }

    @Override
    protected void keyTyped(final char typedChar, final int keyCode) throws IOException {
        // key code 1 is Escape
        if (keyCode == 1) {
            this.mc.displayGuiScreen(new MainMenuScreen());
        }
        // Keys go only to a focused field, and if both fields report focus, each one receives the
        // same key.
        if (this.passwordField.isFocused()) {
            this.passwordField.textboxKeyTyped(typedChar, keyCode);
        }
        if (this.usernameField.isFocused()) {
            this.usernameField.textboxKeyTyped(typedChar, keyCode);
        }
    }

    @Override
    protected void mouseClickMove(final int mouseX, final int mouseY, final int mouseButton) {
        // Passes a mouse drag to every entry before the base screen handles it, in the same way
        // clicks are passed along.
        this.accounts.forEach(entry -> entry.mouseClickMove(mouseX, mouseY, mouseButton));
        super.mouseClickMove(mouseX, mouseY, mouseButton);
    }

    /**
     * Builds one string per entry, in list order, by joining the account's username, password and
     * display name. Nothing is written here, and the list returned is a new one.
     */
    public List<String> getAccountStrings() {
        final ArrayList<String> list = new ArrayList<String>();
        this.accounts.forEach(entry -> {
            final Account account = entry.getAccount();
            list.add(account.getUsername() + "" + account.getPassword() + "" + account.getDisplayName());
        });
        return list;
    }

    /**
     * Returns the live list rather than a copy, so changes made by callers show up on screen at
     * once and affect what mouseClicked removes.
     */
    public List<AccountEntry> getAccounts() {
        return this.accounts;
    }

    /**
     * Turns an id into a table slot, decodes that slot's entry on first use and caches the result.
     * The seed supplies the starting keys for the two interleaved streams of characters.
     */
    private static final String decrypt(final int id, final int seed) {
        // Keeps the low 16 bits of the id XORed with the mask. For example, -23910 maps to slot 0,
        // and the 25 ids used in this class map one to one onto slots 0 to 24.
        final int slot = (id ^ 0xFFFFA29A) & 0xFFFF;
        // An empty slot returns an empty string at once and is not cached, so later calls check it
        // again.
        if (AccountManagerScreen.encryptedStrings[slot] == null) return "";
        if (AccountManagerScreen.decryptedCache[slot] == null) {
            final char[] charArray = AccountManagerScreen.encryptedStrings[slot].toCharArray();
            int offset;
            // The low byte of the entry's first character picks the offset from a fixed list of
            // cases. Cases 0 to 254 are listed, so only the value 255 reaches default.
            switch (charArray[0] & '\u00ff') {
                default: {
                    offset = 160;
                    break;
                }
                case 0: {
                    offset = 164;
                    break;
                }
                case 1: {
                    offset = 148;
                    break;
                }
                case 2: {
                    offset = 208;
                    break;
                }
                case 3: {
                    offset = 97;
                    break;
                }
                case 4: {
                    offset = 245;
                    break;
                }
                case 5: {
                    offset = 81;
                    break;
                }
                case 6: {
                    offset = 141;
                    break;
                }
                case 7: {
                    offset = 28;
                    break;
                }
                case 8: {
                    offset = 36;
                    break;
                }
                case 9: {
                    offset = 57;
                    break;
                }
                case 10: {
                    offset = 29;
                    break;
                }
                case 11: {
                    offset = 89;
                    break;
                }
                case 12: {
                    offset = 247;
                    break;
                }
                case 13: {
                    offset = 125;
                    break;
                }
                case 14: {
                    offset = 84;
                    break;
                }
                case 15: {
                    offset = 105;
                    break;
                }
                case 16: {
                    offset = 92;
                    break;
                }
                case 17: {
                    offset = 14;
                    break;
                }
                case 18: {
                    offset = 172;
                    break;
                }
                case 19: {
                    offset = 185;
                    break;
                }
                case 20: {
                    offset = 75;
                    break;
                }
                case 21: {
                    offset = 181;
                    break;
                }
                case 22: {
                    offset = 168;
                    break;
                }
                case 23: {
                    offset = 43;
                    break;
                }
                case 24: {
                    offset = 212;
                    break;
                }
                case 25: {
                    offset = 46;
                    break;
                }
                case 26: {
                    offset = 250;
                    break;
                }
                case 27: {
                    offset = 236;
                    break;
                }
                case 28: {
                    offset = 73;
                    break;
                }
                case 29: {
                    offset = 210;
                    break;
                }
                case 30: {
                    offset = 169;
                    break;
                }
                case 31: {
                    offset = 186;
                    break;
                }
                case 32: {
                    offset = 134;
                    break;
                }
                case 33: {
                    offset = 206;
                    break;
                }
                case 34: {
                    offset = 133;
                    break;
                }
                case 35: {
                    offset = 251;
                    break;
                }
                case 36: {
                    offset = 116;
                    break;
                }
                case 37: {
                    offset = 138;
                    break;
                }
                case 38: {
                    offset = 227;
                    break;
                }
                case 39: {
                    offset = 37;
                    break;
                }
                case 40: {
                    offset = 162;
                    break;
                }
                case 41: {
                    offset = 170;
                    break;
                }
                case 42: {
                    offset = 132;
                    break;
                }
                case 43: {
                    offset = 163;
                    break;
                }
                case 44: {
                    offset = 30;
                    break;
                }
                case 45: {
                    offset = 12;
                    break;
                }
                case 46: {
                    offset = 115;
                    break;
                }
                case 47: {
                    offset = 161;
                    break;
                }
                case 48: {
                    offset = 13;
                    break;
                }
                case 49: {
                    offset = 223;
                    break;
                }
                case 50: {
                    offset = 255;
                    break;
                }
                case 51: {
                    offset = 226;
                    break;
                }
                case 52: {
                    offset = 199;
                    break;
                }
                case 53: {
                    offset = 64;
                    break;
                }
                case 54: {
                    offset = 157;
                    break;
                }
                case 55: {
                    offset = 96;
                    break;
                }
                case 56: {
                    offset = 209;
                    break;
                }
                case 57: {
                    offset = 67;
                    break;
                }
                case 58: {
                    offset = 0;
                    break;
                }
                case 59: {
                    offset = 39;
                    break;
                }
                case 60: {
                    offset = 154;
                    break;
                }
                case 61: {
                    offset = 40;
                    break;
                }
                case 62: {
                    offset = 140;
                    break;
                }
                case 63: {
                    offset = 183;
                    break;
                }
                case 64: {
                    offset = 235;
                    break;
                }
                case 65: {
                    offset = 194;
                    break;
                }
                case 66: {
                    offset = 198;
                    break;
                }
                case 67: {
                    offset = 123;
                    break;
                }
                case 68: {
                    offset = 72;
                    break;
                }
                case 69: {
                    offset = 60;
                    break;
                }
                case 70: {
                    offset = 200;
                    break;
                }
                case 71: {
                    offset = 153;
                    break;
                }
                case 72: {
                    offset = 61;
                    break;
                }
                case 73: {
                    offset = 5;
                    break;
                }
                case 74: {
                    offset = 117;
                    break;
                }
                case 75: {
                    offset = 167;
                    break;
                }
                case 76: {
                    offset = 231;
                    break;
                }
                case 77: {
                    offset = 147;
                    break;
                }
                case 78: {
                    offset = 90;
                    break;
                }
                case 79: {
                    offset = 21;
                    break;
                }
                case 80: {
                    offset = 173;
                    break;
                }
                case 81: {
                    offset = 2;
                    break;
                }
                case 82: {
                    offset = 82;
                    break;
                }
                case 83: {
                    offset = 118;
                    break;
                }
                case 84: {
                    offset = 47;
                    break;
                }
                case 85: {
                    offset = 56;
                    break;
                }
                case 86: {
                    offset = 202;
                    break;
                }
                case 87: {
                    offset = 217;
                    break;
                }
                case 88: {
                    offset = 129;
                    break;
                }
                case 89: {
                    offset = 180;
                    break;
                }
                case 90: {
                    offset = 219;
                    break;
                }
                case 91: {
                    offset = 182;
                    break;
                }
                case 92: {
                    offset = 79;
                    break;
                }
                case 93: {
                    offset = 25;
                    break;
                }
                case 94: {
                    offset = 1;
                    break;
                }
                case 95: {
                    offset = 110;
                    break;
                }
                case 96: {
                    offset = 31;
                    break;
                }
                case 97: {
                    offset = 95;
                    break;
                }
                case 98: {
                    offset = 216;
                    break;
                }
                case 99: {
                    offset = 48;
                    break;
                }
                case 100: {
                    offset = 203;
                    break;
                }
                case 101: {
                    offset = 193;
                    break;
                }
                case 102: {
                    offset = 62;
                    break;
                }
                case 103: {
                    offset = 71;
                    break;
                }
                case 104: {
                    offset = 70;
                    break;
                }
                case 105: {
                    offset = 254;
                    break;
                }
                case 106: {
                    offset = 26;
                    break;
                }
                case 107: {
                    offset = 215;
                    break;
                }
                case 108: {
                    offset = 196;
                    break;
                }
                case 109: {
                    offset = 6;
                    break;
                }
                case 110: {
                    offset = 9;
                    break;
                }
                case 111: {
                    offset = 191;
                    break;
                }
                case 112: {
                    offset = 144;
                    break;
                }
                case 113: {
                    offset = 18;
                    break;
                }
                case 114: {
                    offset = 151;
                    break;
                }
                case 115: {
                    offset = 201;
                    break;
                }
                case 116: {
                    offset = 15;
                    break;
                }
                case 117: {
                    offset = 190;
                    break;
                }
                case 118: {
                    offset = 146;
                    break;
                }
                case 119: {
                    offset = 189;
                    break;
                }
                case 120: {
                    offset = 68;
                    break;
                }
                case 121: {
                    offset = 52;
                    break;
                }
                case 122: {
                    offset = 54;
                    break;
                }
                case 123: {
                    offset = 50;
                    break;
                }
                case 124: {
                    offset = 108;
                    break;
                }
                case 125: {
                    offset = 136;
                    break;
                }
                case 126: {
                    offset = 99;
                    break;
                }
                case 127: {
                    offset = 59;
                    break;
                }
                case 128: {
                    offset = 225;
                    break;
                }
                case 129: {
                    offset = 224;
                    break;
                }
                case 130: {
                    offset = 237;
                    break;
                }
                case 131: {
                    offset = 252;
                    break;
                }
                case 132: {
                    offset = 137;
                    break;
                }
                case 133: {
                    offset = 7;
                    break;
                }
                case 134: {
                    offset = 65;
                    break;
                }
                case 135: {
                    offset = 8;
                    break;
                }
                case 136: {
                    offset = 111;
                    break;
                }
                case 137: {
                    offset = 53;
                    break;
                }
                case 138: {
                    offset = 188;
                    break;
                }
                case 139: {
                    offset = 240;
                    break;
                }
                case 140: {
                    offset = 23;
                    break;
                }
                case 141: {
                    offset = 213;
                    break;
                }
                case 142: {
                    offset = 128;
                    break;
                }
                case 143: {
                    offset = 104;
                    break;
                }
                case 144: {
                    offset = 16;
                    break;
                }
                case 145: {
                    offset = 165;
                    break;
                }
                case 146: {
                    offset = 187;
                    break;
                }
                case 147: {
                    offset = 3;
                    break;
                }
                case 148: {
                    offset = 94;
                    break;
                }
                case 149: {
                    offset = 229;
                    break;
                }
                case 150: {
                    offset = 24;
                    break;
                }
                case 151: {
                    offset = 98;
                    break;
                }
                case 152: {
                    offset = 113;
                    break;
                }
                case 153: {
                    offset = 91;
                    break;
                }
                case 154: {
                    offset = 83;
                    break;
                }
                case 155: {
                    offset = 248;
                    break;
                }
                case 156: {
                    offset = 204;
                    break;
                }
                case 157: {
                    offset = 112;
                    break;
                }
                case 158: {
                    offset = 11;
                    break;
                }
                case 159: {
                    offset = 51;
                    break;
                }
                case 160: {
                    offset = 124;
                    break;
                }
                case 161: {
                    offset = 32;
                    break;
                }
                case 162: {
                    offset = 241;
                    break;
                }
                case 163: {
                    offset = 20;
                    break;
                }
                case 164: {
                    offset = 145;
                    break;
                }
                case 165: {
                    offset = 100;
                    break;
                }
                case 166: {
                    offset = 58;
                    break;
                }
                case 167: {
                    offset = 174;
                    break;
                }
                case 168: {
                    offset = 27;
                    break;
                }
                case 169: {
                    offset = 143;
                    break;
                }
                case 170: {
                    offset = 234;
                    break;
                }
                case 171: {
                    offset = 121;
                    break;
                }
                case 172: {
                    offset = 221;
                    break;
                }
                case 173: {
                    offset = 171;
                    break;
                }
                case 174: {
                    offset = 152;
                    break;
                }
                case 175: {
                    offset = 228;
                    break;
                }
                case 176: {
                    offset = 176;
                    break;
                }
                case 177: {
                    offset = 239;
                    break;
                }
                case 178: {
                    offset = 87;
                    break;
                }
                case 179: {
                    offset = 166;
                    break;
                }
                case 180: {
                    offset = 22;
                    break;
                }
                case 181: {
                    offset = 242;
                    break;
                }
                case 182: {
                    offset = 88;
                    break;
                }
                case 183: {
                    offset = 10;
                    break;
                }
                case 184: {
                    offset = 218;
                    break;
                }
                case 185: {
                    offset = 4;
                    break;
                }
                case 186: {
                    offset = 41;
                    break;
                }
                case 187: {
                    offset = 74;
                    break;
                }
                case 188: {
                    offset = 149;
                    break;
                }
                case 189: {
                    offset = 222;
                    break;
                }
                case 190: {
                    offset = 139;
                    break;
                }
                case 191: {
                    offset = 103;
                    break;
                }
                case 192: {
                    offset = 211;
                    break;
                }
                case 193: {
                    offset = 101;
                    break;
                }
                case 194: {
                    offset = 17;
                    break;
                }
                case 195: {
                    offset = 126;
                    break;
                }
                case 196: {
                    offset = 45;
                    break;
                }
                case 197: {
                    offset = 244;
                    break;
                }
                case 198: {
                    offset = 42;
                    break;
                }
                case 199: {
                    offset = 197;
                    break;
                }
                case 200: {
                    offset = 102;
                    break;
                }
                case 201: {
                    offset = 120;
                    break;
                }
                case 202: {
                    offset = 243;
                    break;
                }
                case 203: {
                    offset = 233;
                    break;
                }
                case 204: {
                    offset = 33;
                    break;
                }
                case 205: {
                    offset = 205;
                    break;
                }
                case 206: {
                    offset = 131;
                    break;
                }
                case 207: {
                    offset = 93;
                    break;
                }
                case 208: {
                    offset = 106;
                    break;
                }
                case 209: {
                    offset = 159;
                    break;
                }
                case 210: {
                    offset = 253;
                    break;
                }
                case 211: {
                    offset = 130;
                    break;
                }
                case 212: {
                    offset = 179;
                    break;
                }
                case 213: {
                    offset = 249;
                    break;
                }
                case 214: {
                    offset = 119;
                    break;
                }
                case 215: {
                    offset = 19;
                    break;
                }
                case 216: {
                    offset = 80;
                    break;
                }
                case 217: {
                    offset = 127;
                    break;
                }
                case 218: {
                    offset = 107;
                    break;
                }
                case 219: {
                    offset = 207;
                    break;
                }
                case 220: {
                    offset = 63;
                    break;
                }
                case 221: {
                    offset = 38;
                    break;
                }
                case 222: {
                    offset = 230;
                    break;
                }
                case 223: {
                    offset = 135;
                    break;
                }
                case 224: {
                    offset = 246;
                    break;
                }
                case 225: {
                    offset = 214;
                    break;
                }
                case 226: {
                    offset = 177;
                    break;
                }
                case 227: {
                    offset = 77;
                    break;
                }
                case 228: {
                    offset = 232;
                    break;
                }
                case 229: {
                    offset = 184;
                    break;
                }
                case 230: {
                    offset = 85;
                    break;
                }
                case 231: {
                    offset = 109;
                    break;
                }
                case 232: {
                    offset = 49;
                    break;
                }
                case 233: {
                    offset = 155;
                    break;
                }
                case 234: {
                    offset = 76;
                    break;
                }
                case 235: {
                    offset = 35;
                    break;
                }
                case 236: {
                    offset = 69;
                    break;
                }
                case 237: {
                    offset = 178;
                    break;
                }
                case 238: {
                    offset = 122;
                    break;
                }
                case 239: {
                    offset = 195;
                    break;
                }
                case 240: {
                    offset = 175;
                    break;
                }
                case 241: {
                    offset = 192;
                    break;
                }
                case 242: {
                    offset = 220;
                    break;
                }
                case 243: {
                    offset = 44;
                    break;
                }
                case 244: {
                    offset = 150;
                    break;
                }
                case 245: {
                    offset = 238;
                    break;
                }
                case 246: {
                    offset = 78;
                    break;
                }
                case 247: {
                    offset = 66;
                    break;
                }
                case 248: {
                    offset = 142;
                    break;
                }
                case 249: {
                    offset = 114;
                    break;
                }
                case 250: {
                    offset = 34;
                    break;
                }
                case 251: {
                    offset = 86;
                    break;
                }
                case 252: {
                    offset = 156;
                    break;
                }
                case 253: {
                    offset = 55;
                    break;
                }
                case 254: {
                    offset = 158;
                    break;
                }
            }
            // The starting key for even positions is the low byte of the seed minus the offset,
            // wrapped into 0 to 255. For example, a seed of 0x1234 has low byte 52, and with an
            // offset of 160 the key is 52 - 160 + 256 = 148.
            int evenKey = 255 & seed;
            evenKey -= offset;
            if (evenKey < 0) {
                evenKey += 256;
            }
            // The starting key for odd positions comes from the seed's second byte, wrapped the
            // same way; for a seed of 0x1234 that byte is 18 before the offset is taken off.
            int oddKey = (seed & 0xFFFF) >>> 8;
            oddKey -= offset;
            if (oddKey < 0) {
                oddKey += 256;
            }
            // even and odd positions each use their own rolling key
            for (int i = 0; i < charArray.length; ++i) {
                final char c = charArray[i];
                if (i % 2 == 0) {
                    // The first character is XORed as well, even though its low byte chose the
                    // offset above.
                    charArray[i] = (char) (c ^ evenKey);
                    // Rotates the 8-bit key right by three and mixes in the character just
                    // decoded, so each key depends on all earlier characters of its parity. For
                    // example, a key of 1 rotates to 32, and XOR with 65 gives 97.
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ charArray[i]) & 0xFF;
                } else {
                    charArray[i] = (char) (c ^ oddKey);
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ charArray[i]) & 0xFF;
                }
            }
            // Interning makes equal decoded strings share one instance; once cached, the slot is
            // never decoded again.
            AccountManagerScreen.decryptedCache[slot] = new String(charArray).intern();
        }
        return AccountManagerScreen.decryptedCache[slot];
    }

    static {
        // unpacks the encoded string table read by decrypt()
        final String[] strings = new String[25];
        // Counts the entries stored so far and is also the index where the next decoded chunk
        // goes.
        int count = 0;
        String blob = "";
        int blobLength = "".length();
        // Length of the first chunk; each later length is read from the character stored just
        // before that chunk in the blob.
        char chunkLength = 3;
        int position = -1;
        // The whole unpacking loop runs only when the blob is non-empty, so otherwise every slot
        // stays null.
        if (blobLength > 0)
    outer:
        while (true) {
            // Chunks read at the top of the outer loop use key 79, and chunks read at the bottom
            // of the inner loop use key 66.
            int key = 79;
            position++;
            // Position first moves past the length character, so the chunk is the next chunkLength
            // characters of the blob.
            String chunk = blob.substring(position, position + chunkLength);
            int mode = -1;
            while (true) {
                final char[] charArray = chunk.toCharArray();
                int index = 0;
                do {
                    final int mask;
                    // Each character is XORed with the key combined with one of seven masks, which
                    // repeat every seven characters. For example, with key 79, index 7 uses the
                    // same mask as index 0.
                    switch (index % 7) {
                        case 0:
                            mask = 95;
                            break;
                        case 1:
                            mask = 31;
                            break;
                        case 2:
                            mask = 61;
                            break;
                        case 3:
                            mask = 34;
                            break;
                        case 4:
                            mask = 56;
                            break;
                        case 5:
                            mask = 117;
                            break;
                        default:
                            mask = 73;
                            break;
                    }
                    charArray[index] = (char) (charArray[index] ^ (key ^ mask));
                    ++index;
                } while (index < charArray.length);
                final String decoded = new String(charArray).intern();
                // Mode -1 marks a chunk read with key 79, and mode 0 marks one read with key 66.
                // Both store the chunk and, while data remains, take the next character as the
                // next chunk length.
                switch (mode) {
                    case 0:
                        strings[count++] = decoded;
                        // After a key-66 chunk, the break leaves the switch, so the next chunk is
                        // read at the bottom of the inner loop with key 66. When no data remains,
                        // unpacking stops.
                        if ((position += chunkLength) < blobLength) {
                            chunkLength = blob.charAt(position);
                            break;
                        }
                        break outer;
                    default:
                        strings[count++] = decoded;
                        // After a key-79 chunk, continue outer goes back to the top, so the next
                        // chunk is also read with key 79.
                        if ((position += chunkLength) < blobLength) {
                            chunkLength = blob.charAt(position);
                            continue outer;
                        }
                        // Once the first blob is used up, the state is reset to a second blob with
                        // a starting chunk length of 8. Unpacking then carries on through the
                        // key-66 path below.
                        blob = "";
                        blobLength = "".length();
                        chunkLength = 8;
                        position = -1;
                        break;
                }
                // Sets up the next key-66 read: moves past the length character, takes the chunk,
                // and switches the mode so the switch above handles it.
                key = 66;
                position++;
                chunk = blob.substring(position, position + chunkLength);
                mode = 0;
            }
        }
        // Publishes the table only after unpacking is done; any slot that received no chunk stays
        // null, and decrypt treats such a slot as empty.
        encryptedStrings = strings;
        // The cache starts with every slot empty and is filled lazily by decrypt; its 25 slots
        // match the table.
        decryptedCache = new String[25];
    }
}
