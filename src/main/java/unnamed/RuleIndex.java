/*
 * Builds and queries a static lookup table that maps an integer code plus a second value to a
 * replacement id, using properties files read through a resource source. load clears the shared
 * state, reads one named file and, with a non-zero render mode, one file per name from
 * ArmorMatcher.findAll. parseProperties turns each key with the expected prefix into a RuleGroup,
 * and addRule files that group under every code it covers. buildIndex then turns those buckets
 * into the array that find scans in parse order. Keys with a second prefix go into an overrides
 * table, and reload uses a flag to redo a load that was skipped while the player's world was null.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

public class RuleIndex
{
    /**
     * Outer index is the code passed to find, and each slot is null or holds that code's groups in
     * parse order. load replaces it as a whole and clear resets it.
     */
    private static RuleGroup[][] rules;
    private static OrderedProperties overrides = null;
    /**
     * load sets this when it skips or defers a load, and reload clears it when it acts on it.
     */
    private static boolean reloading = false;
    /**
     * Masked strings filled once by the static initializer. decode reads a slot by index.
     */
    private static final String[] encodedStrings;
    /**
     * Lazily filled cache that runs parallel to encodedStrings and has the same 11 slots.
     */
    private static final String[] decodedStrings;
    
    /**
     * Returns the id of the first group filed under code n whose anyMatch(n, n2) accepts. It
     * returns n unchanged when nothing is loaded, render mode is 0, n is outside the table, its
     * bucket is null, or no group matches. Groups are tried in parse order, so with groups [A id
     * 5, B id 9] that both match, 5 is returned.
     */
    public static int find(final int n, final int n2) {
        final int renderMode = TextureUtil.getRenderMode();
        if (RuleIndex.rules == null || renderMode == 0 || n < 0 || n >= RuleIndex.rules.length) {
            return n;
        }
        final RuleGroup[] groups = RuleIndex.rules[n];
        if (groups == null) {
            return n;
        }
        int length = 0;
        while (length < groups.length) {
            if (groups[length].anyMatch(n, n2)) {
                return groups[length].getId();
            }
            ++length;
        }
        return n;
    }
    
    /**
     * With render mode 0 it always reloads. Otherwise it reloads only if an earlier load set the
     * reloading flag, and it clears that flag first so one deferred load runs just once.
     */
    public static void reload() {
        if (TextureUtil.getRenderMode() != 0) {
            if (!RuleIndex.reloading) {
                return;
            }
            RuleIndex.reloading = false;
        }
        load(RenderState.getSource());
    }
    
    /**
     * Rebuilds the index and overrides from the given source, or leaves them cleared when the
     * source is null or loading is deferred.
     */
    public static void load(final ResourceSource2 resourceSource2) {
        final int renderMode = TextureUtil.getRenderMode();
        // clear runs before the null check, so a null source leaves the index and overrides
        // emptied rather than keeping the previous load.
        clear();
        if (resourceSource2 == null) {
            return;
        }
        // When the setting exists and the player has no world yet, the load is flagged for a later
        // reload. With a non-zero render mode it stops here, leaving rules null so that find
        // returns its input meanwhile.
        if (GameSettings2.enabled.exists() && GameClient.getPlayer().getWorld() == null) {
            ArrayUtils2.debug(decode(29132, 23809));
            RuleIndex.reloading = true;
            if (renderMode != 0) {
                return;
            }
        }
        // Raw buckets indexed by code, filled by addRule with null padding for codes that have no
        // groups.
        final List list = new ArrayList();
        final String decode = decode(29131, -25814);
        final InputStream open = resourceSource2.open(decode);
        // The single named file is parsed before the loadAll files, so its groups come first in
        // every bucket and win in find.
        if (renderMode != 0) {
            if (open != null) {
                parseProperties(open, decode, (List<List<RuleGroup>>)list);
            }
            loadAll((List<List<RuleGroup>>)list);
        }
        // If nothing was parsed, rules stays null from clear instead of becoming an empty array.
        // find returns n in both cases.
        if (renderMode != 0 && list.size() <= 0) {
            return;
        }
        RuleIndex.rules = buildIndex((List<List<RuleGroup>>)list);
    }
    
    /**
     * For each name from ArmorMatcher.findAll it builds a ResourceLocation from that name and a
     * fixed decoded path, then parses it into the shared list. An IOException for one name is
     * swallowed so the remaining names are still tried. With non-zero flags only the first name is
     * processed.
     */
    private static void loadAll(final List<List<RuleGroup>> list) {
        final int flags = TextureUtil.getFlags();
        final String[] all = ArmorMatcher.findAll();
        int i = 0;
        while (i < all.length) {
            try {
                final String s = all[i];
                final ResourceLocation resourceLocation = new ResourceLocation(s, decode(29129, 23316));
                parseProperties(ArrayUtils2.getResourceStream(resourceLocation), resourceLocation.toString(), list);
            }
            catch (IOException ex) {}
            ++i;
            if (flags != 0) {
                break;
            }
        }
    }
    
    /**
     * Reads one properties stream. It sends prefixed override keys to the overrides table and
     * numbered rule keys to addRule, and logs and skips everything else.
     */
    private static void parseProperties(InputStream decodeStream, final String s, final List<List<RuleGroup>> list) {
        final int flags = TextureUtil.getFlags();
        try {
            // With flags 0, a null stream means the resource is absent, so it returns without
            // logging. Otherwise StreamDecoder wraps the stream, keyed by the resource name,
            // before it is read.
            if (flags == 0) {
                if (decodeStream == null) {
                    return;
                }
                decodeStream = StreamDecoder.decodeStream(decodeStream, s);
            }
            final Properties properties = new OrderedProperties();
            properties.load(decodeStream);
            // The stream is closed right after loading, before any key is processed, so the loop
            // works only on the in-memory Properties.
            decodeStream.close();
            ArrayUtils2.debug(decode(29124, -14071) + s);
            // One ConfigFactory is shared by every value in this file.
            final ConfigFactory configFactory = new ConfigFactory(decode(29127, 18269));
            final Iterator iterator = properties.keySet().iterator();
            while (iterator.hasNext()) {
                final String nextString = (String)iterator.next();
                final String property = properties.getProperty(nextString);
                if (flags != 0) {
                    return;
                }
                // keys with this prefix are kept as they are instead of being parsed into rules
                if (nextString.startsWith(decode(29130, 7781))) {
                    // overrides is created lazily and is not reset per file. Keys from all files
                    // accumulate, and an equal key from a later file replaces the earlier value
                    // until clear is called.
                    if (RuleIndex.overrides == null) {
                        RuleIndex.overrides = new OrderedProperties();
                    }
                    RuleIndex.overrides.put(nextString, property);
                    continue;
                }
                // Every remaining key must carry this second prefix followed by a number. Keys
                // without it are logged and skipped.
                final String s3 = decode(29128, 24022);
                if (!nextString.startsWith(s3)) {
                    ArrayUtils2.info(decode(29135, 25918) + nextString);
                    continue;
                }
                // The result of Counter.remove on the key and prefix is parsed as the group id,
                // with -1 as the fallback. Any negative id is logged and the key skipped, so one
                // bad key does not stop the file.
                final int integer = ArrayUtils2.parseInt(Counter.remove(nextString, s3), -1);
                if (integer < 0) {
                    ArrayUtils2.info(decode(29134, -3461) + nextString);
                    continue;
                }
                final Flags3[] parseFlags = configFactory.parseFlags(property);
                // A value that yields null or no flags produces no group. The log line joins key
                // and value with an empty separator.
                if (parseFlags != null && parseFlags.length >= 1) {
                    addRule(list, new RuleGroup(integer, parseFlags));
                }
                else {
                    ArrayUtils2.info(decode(29133, -3753) + nextString + "" + property);
                }
            }
        }
        catch (IOException ex) {
            // An IOException logs the resource name. Groups and overrides added from earlier files
            // stay in place.
            ArrayUtils2.info(decode(29125, -30996) + s);
        }
    }
    
    /**
     * Files a copy of the group under every code from distinctCodes. Each copy keeps the group id
     * but holds only rulesWithCode for that code, so anyMatch in that bucket tests only the
     * relevant rules. With render mode 0 only the first code is filed.
     */
    private static void addRule(final List<List<RuleGroup>> list, final RuleGroup ruleGroup) {
        final int renderMode = TextureUtil.getRenderMode();
        final int[] distinctCodes = ruleGroup.distinctCodes();
        int length = 0;
        while (length < distinctCodes.length) {
            final int n = distinctCodes[length];
            // Pads with nulls until index n exists. Adding codes {3, 7} to a list of size 2
            // appends two nulls and sets index 3, then appends four more and sets index 7, leaving
            // 2, 4, 5 and 6 null. A negative code makes list.get throw IndexOutOfBoundsException.
            while (n >= list.size()) {
                list.add(null);
            }
            List<RuleGroup> list2 = list.get(n);
            if (list2 == null) {
                list2 = new ArrayList<RuleGroup>();
                list.set(n, list2);
            }
            list2.add(new RuleGroup(ruleGroup.getId(), ruleGroup.rulesWithCode(n)));
            ++length;
            if (renderMode == 0) {
                return;
            }
        }
    }
    
    /**
     * Copies each bucket into an array of the same length as the list, keeping bucket order. Null
     * buckets stay null, which find treats as no rules for that code. With non-zero flags it stops
     * at the first index and leaves every slot null.
     */
    private static RuleGroup[][] buildIndex(final List<List<RuleGroup>> list) {
        final int flags = TextureUtil.getFlags();
        final RuleGroup[][] array = new RuleGroup[list.size()][];
        int i = 0;
        while (i < array.length) {
            final List<RuleGroup> list2 = list.get(i);
            if (flags != 0) {
                break;
            }
            if (list2 != null) {
                array[i] = list2.toArray(new RuleGroup[list2.size()]);
            }
            ++i;
        }
        return array;
    }
    
    /**
     * Returns the shared overrides table itself, not a copy. It is null until a parsed key carries
     * the override prefix, and null again after clear.
     */
    public static OrderedProperties getOverrides() {
        return RuleIndex.overrides;
    }
    
    /**
     * Resets the index and overrides but leaves the reloading flag, so a pending deferred load
     * survives a clear.
     */
    public static void clear() {
        RuleIndex.rules = null;
        RuleIndex.overrides = null;
    }
    
    // Decodes an entry of the string table once and caches it
    private static String decode(final int n, final int n2) {
        // The first argument, XORed with a constant and masked to 16 bits, selects the table slot.
        // The second argument supplies the two starting key bytes. An empty slot gives an empty
        // string.
        final int index = (n ^ 0x71CD) & 0xFFFF;
        if (RuleIndex.encodedStrings[index] == null) return "";
        if (RuleIndex.decodedStrings[index] == null) {
            final char[] charArray = RuleIndex.encodedStrings[index].toCharArray();
            int n3;
            // The low byte of the first stored char picks a value from this 256-case table, and
            // that value is subtracted from both key bytes.
            switch (charArray[0] & 0xFF) {
                case 0: n3 = 121; break;
                case 1: n3 = 192; break;
                case 2: n3 = 71; break;
                case 3: n3 = 238; break;
                case 4: n3 = 93; break;
                case 5: n3 = 176; break;
                case 6: n3 = 254; break;
                case 7: n3 = 156; break;
                case 8: n3 = 248; break;
                case 9: n3 = 52; break;
                case 10: n3 = 145; break;
                case 11: n3 = 32; break;
                case 12: n3 = 76; break;
                case 13: n3 = 150; break;
                case 14: n3 = 16; break;
                case 15: n3 = 163; break;
                case 16: n3 = 3; break;
                case 17: n3 = 42; break;
                case 18: n3 = 152; break;
                case 19: n3 = 214; break;
                case 20: n3 = 80; break;
                case 21: n3 = 46; break;
                case 22: n3 = 253; break;
                case 23: n3 = 251; break;
                case 24: n3 = 160; break;
                case 25: n3 = 191; break;
                case 26: n3 = 171; break;
                case 27: n3 = 99; break;
                case 28: n3 = 6; break;
                case 29: n3 = 73; break;
                case 30: n3 = 12; break;
                case 31: n3 = 184; break;
                case 32: n3 = 69; break;
                case 33: n3 = 255; break;
                case 34: n3 = 155; break;
                case 35: n3 = 174; break;
                case 36: n3 = 240; break;
                case 37: n3 = 204; break;
                case 38: n3 = 193; break;
                case 39: n3 = 181; break;
                case 40: n3 = 142; break;
                case 41: n3 = 77; break;
                case 42: n3 = 205; break;
                case 43: n3 = 232; break;
                case 44: n3 = 147; break;
                case 45: n3 = 235; break;
                case 46: n3 = 17; break;
                case 47: n3 = 243; break;
                case 48: n3 = 37; break;
                case 49: n3 = 58; break;
                case 50: n3 = 132; break;
                case 51: n3 = 148; break;
                case 52: n3 = 98; break;
                case 53: n3 = 44; break;
                case 54: n3 = 136; break;
                case 55: n3 = 178; break;
                case 56: n3 = 151; break;
                case 57: n3 = 26; break;
                case 58: n3 = 228; break;
                case 59: n3 = 124; break;
                case 60: n3 = 51; break;
                case 61: n3 = 115; break;
                case 62: n3 = 95; break;
                case 63: n3 = 70; break;
                case 64: n3 = 222; break;
                case 65: n3 = 120; break;
                case 66: n3 = 118; break;
                case 67: n3 = 110; break;
                case 68: n3 = 74; break;
                case 69: n3 = 112; break;
                case 70: n3 = 31; break;
                case 71: n3 = 36; break;
                case 72: n3 = 189; break;
                case 73: n3 = 149; break;
                case 74: n3 = 135; break;
                case 75: n3 = 23; break;
                case 76: n3 = 143; break;
                case 77: n3 = 114; break;
                case 78: n3 = 130; break;
                case 79: n3 = 244; break;
                case 80: n3 = 55; break;
                case 81: n3 = 198; break;
                case 82: n3 = 24; break;
                case 83: n3 = 94; break;
                case 84: n3 = 113; break;
                case 85: n3 = 180; break;
                case 86: n3 = 162; break;
                case 87: n3 = 218; break;
                case 88: n3 = 127; break;
                case 89: n3 = 197; break;
                case 90: n3 = 68; break;
                case 91: n3 = 211; break;
                case 92: n3 = 11; break;
                case 93: n3 = 10; break;
                case 94: n3 = 111; break;
                case 95: n3 = 108; break;
                case 96: n3 = 246; break;
                case 97: n3 = 89; break;
                case 98: n3 = 33; break;
                case 99: n3 = 116; break;
                case 100: n3 = 59; break;
                case 101: n3 = 2; break;
                case 102: n3 = 200; break;
                case 103: n3 = 50; break;
                case 104: n3 = 34; break;
                case 105: n3 = 39; break;
                case 106: n3 = 146; break;
                case 107: n3 = 129; break;
                case 108: n3 = 104; break;
                case 109: n3 = 186; break;
                case 110: n3 = 179; break;
                case 111: n3 = 225; break;
                case 112: n3 = 219; break;
                case 113: n3 = 100; break;
                case 114: n3 = 97; break;
                case 115: n3 = 188; break;
                case 116: n3 = 53; break;
                case 117: n3 = 220; break;
                case 118: n3 = 78; break;
                case 119: n3 = 57; break;
                case 120: n3 = 0; break;
                case 121: n3 = 83; break;
                case 122: n3 = 48; break;
                case 123: n3 = 43; break;
                case 124: n3 = 56; break;
                case 125: n3 = 84; break;
                case 126: n3 = 45; break;
                case 127: n3 = 79; break;
                case 128: n3 = 22; break;
                case 129: n3 = 87; break;
                case 130: n3 = 165; break;
                case 131: n3 = 125; break;
                case 132: n3 = 196; break;
                case 133: n3 = 15; break;
                case 134: n3 = 14; break;
                case 135: n3 = 206; break;
                case 136: n3 = 144; break;
                case 137: n3 = 199; break;
                case 138: n3 = 158; break;
                case 139: n3 = 221; break;
                case 140: n3 = 101; break;
                case 141: n3 = 19; break;
                case 142: n3 = 250; break;
                case 143: n3 = 91; break;
                case 144: n3 = 190; break;
                case 145: n3 = 86; break;
                case 146: n3 = 35; break;
                case 147: n3 = 182; break;
                case 148: n3 = 5; break;
                case 149: n3 = 159; break;
                case 150: n3 = 223; break;
                case 151: n3 = 64; break;
                case 152: n3 = 85; break;
                case 153: n3 = 117; break;
                case 154: n3 = 161; break;
                case 155: n3 = 134; break;
                case 156: n3 = 62; break;
                case 157: n3 = 102; break;
                case 158: n3 = 18; break;
                case 159: n3 = 169; break;
                case 160: n3 = 173; break;
                case 161: n3 = 60; break;
                case 162: n3 = 123; break;
                case 163: n3 = 122; break;
                case 164: n3 = 1; break;
                case 165: n3 = 9; break;
                case 166: n3 = 234; break;
                case 167: n3 = 72; break;
                case 168: n3 = 224; break;
                case 169: n3 = 185; break;
                case 170: n3 = 25; break;
                case 171: n3 = 140; break;
                case 172: n3 = 237; break;
                case 173: n3 = 66; break;
                case 174: n3 = 154; break;
                case 175: n3 = 236; break;
                case 176: n3 = 166; break;
                case 177: n3 = 67; break;
                case 178: n3 = 107; break;
                case 179: n3 = 138; break;
                case 180: n3 = 167; break;
                case 181: n3 = 82; break;
                case 182: n3 = 81; break;
                case 183: n3 = 7; break;
                case 184: n3 = 106; break;
                case 185: n3 = 201; break;
                case 186: n3 = 249; break;
                case 187: n3 = 8; break;
                case 188: n3 = 227; break;
                case 189: n3 = 92; break;
                case 190: n3 = 4; break;
                case 191: n3 = 175; break;
                case 192: n3 = 187; break;
                case 193: n3 = 157; break;
                case 194: n3 = 63; break;
                case 195: n3 = 230; break;
                case 196: n3 = 109; break;
                case 197: n3 = 38; break;
                case 198: n3 = 202; break;
                case 199: n3 = 247; break;
                case 200: n3 = 40; break;
                case 201: n3 = 168; break;
                case 202: n3 = 226; break;
                case 203: n3 = 213; break;
                case 204: n3 = 233; break;
                case 205: n3 = 90; break;
                case 206: n3 = 170; break;
                case 207: n3 = 241; break;
                case 208: n3 = 61; break;
                case 209: n3 = 139; break;
                case 210: n3 = 207; break;
                case 211: n3 = 88; break;
                case 212: n3 = 245; break;
                case 213: n3 = 239; break;
                case 214: n3 = 119; break;
                case 215: n3 = 195; break;
                case 216: n3 = 231; break;
                case 217: n3 = 217; break;
                case 218: n3 = 128; break;
                case 219: n3 = 208; break;
                case 220: n3 = 41; break;
                case 221: n3 = 242; break;
                case 222: n3 = 126; break;
                case 223: n3 = 133; break;
                case 224: n3 = 131; break;
                case 225: n3 = 75; break;
                case 226: n3 = 54; break;
                case 227: n3 = 27; break;
                case 228: n3 = 209; break;
                case 229: n3 = 172; break;
                case 230: n3 = 203; break;
                case 231: n3 = 212; break;
                case 232: n3 = 194; break;
                case 233: n3 = 30; break;
                case 234: n3 = 13; break;
                case 235: n3 = 229; break;
                case 236: n3 = 216; break;
                case 237: n3 = 20; break;
                case 238: n3 = 105; break;
                case 239: n3 = 49; break;
                case 240: n3 = 252; break;
                case 241: n3 = 28; break;
                case 242: n3 = 96; break;
                case 243: n3 = 215; break;
                case 244: n3 = 141; break;
                case 245: n3 = 164; break;
                case 246: n3 = 103; break;
                case 247: n3 = 29; break;
                case 248: n3 = 210; break;
                case 249: n3 = 65; break;
                case 250: n3 = 153; break;
                case 251: n3 = 21; break;
                case 252: n3 = 183; break;
                case 253: n3 = 177; break;
                case 254: n3 = 137; break;
                default: n3 = 47; break;
            }
            // The subtraction wraps modulo 256. For example, a low byte of 16 and a table value of
            // 20 give -4, which is corrected to 252.
            int low = (n2 & 0xFF) - n3;
            if (low < 0) {
                low += 256;
            }
            // The high key comes from bits 8 to 15 of the second argument and wraps the same way.
            int high = ((n2 & 0xFFFF) >>> 8) - n3;
            if (high < 0) {
                high += 256;
            }
            // Even positions use the low key and odd positions the high key. After each char, that
            // key is rotated right by 3 within 8 bits and XORed with the decoded char, so each
            // output depends on the earlier ones at the same parity. A key of 1 becomes 32 before
            // that XOR.
            for (int n10 = 0; n10 < charArray.length; n10++) {
                if (n10 % 2 == 0) {
                    charArray[n10] = (char)(charArray[n10] ^ low);
                    low = ((low >>> 3 | low << 5) ^ charArray[n10]) & 0xFF;
                }
                else {
                    charArray[n10] = (char)(charArray[n10] ^ high);
                    high = ((high >>> 3 | high << 5) ^ charArray[n10]) & 0xFF;
                }
            }
            // Each slot is decoded once, interned and cached, and later calls return the cached
            // string.
            RuleIndex.decodedStrings[index] = new String(charArray).intern();
        }
        return RuleIndex.decodedStrings[index];
    }
    
    // Splits the packed data into length-prefixed chunks and unmasks each one into the string table
    static {
        // The table has 11 slots, matching decodedStrings, so one index works for both arrays.
        final String[] table = new String[11];
        int count = 0;
        String s = "";
        int length = s.length();
        // c is the length of the first chunk. Each later chunk's length is read from the char
        // right after the previous chunk, which ++n4 then steps over. With c = 36, the first chunk
        // is chars 0 to 35, char 36 holds the next length L, and that chunk is chars 37 to 36+L.
        char c = '$';
        int n4 = -1;
        // Each packed string has its own key, and second records whether the second string is
        // being read.
        int key = 109;
        boolean second = false;
        // Chunks are read only when the packed string has characters.
        if (length > 0)
        while (true) {
            ++n4;
            final char[] array = s.substring(n4, n4 + c).toCharArray();
            int n8 = 0;
            do {
                int c2;
                // Each char is XORed with the key combined with a seven-value cycle chosen by
                // position, so position 7 reuses the value of position 0.
                switch (n8 % 7) {
                    case 0: c2 = 65; break;
                    case 1: c2 = 36; break;
                    case 2: c2 = 29; break;
                    case 3: c2 = 18; break;
                    case 4: c2 = 56; break;
                    case 5: c2 = 24; break;
                    default: c2 = 50; break;
                }
                array[n8] = (char)(array[n8] ^ (key ^ c2));
                ++n8;
            } while (n8 < array.length);
            // Chunks fill the table in read order, first string then second.
            table[count++] = new String(array).intern();
            if ((n4 += c) < length) {
                c = s.charAt(n4);
                continue;
            }
            // When the first packed string ends, parsing restarts once on a second string with its
            // own first length and key. The end of the second string ends the loop.
            if (second) {
                break;
            }
            second = true;
            s = "";
            length = s.length();
            c = '"';
            n4 = -1;
            key = 56;
        }
        encodedStrings = table;
        decodedStrings = new String[11];
        // The index and overrides start null, so find returns its input and getOverrides returns
        // null until a load stores results.
        RuleIndex.rules = null;
        RuleIndex.overrides = null;
    }
}
