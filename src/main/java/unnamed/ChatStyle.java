/*
 * Holds optional text formatting (a color, five on/off flags, click and hover events and an
 * insertion string) where any attribute left null is resolved from a parent style. A chain with no
 * parent ends at the shared EMPTY style, whose getters report no formatting. Setters store a value
 * and return the same instance for chaining, and getters walk the parent chain through
 * getParentOrEmpty. getFormattedText, equals and createDeepCopy use resolved values, while
 * hashCode, createShallowCopy and the nested ChatStyleSerializer read only fields stored on the
 * style itself. Fixed text comes from string tables that each class fills in its static
 * initializer before any lookup.
 */
package unnamed;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.Objects;

/**
 * Styles form a singly linked chain through parentStyle, and resolving an attribute recurses once
 * per link. The chain must therefore never lead back to a style already in it, or the inheriting
 * getters recurse until the stack overflows. Instances are mutable and have no locking.
 */
public class ChatStyle {

    /**
     * Held by reference, not copied, so later changes to the parent show up in this style's
     * resolved values. Null makes getParentOrEmpty fall back to EMPTY.
     */
    private ChatStyle parentStyle;
    /**
     * Null means inherit the parent's color. Setting null restores inheritance rather than forcing
     * no color.
     */
    private ChatFormatting color;
    /**
     * Boxed so that null can mean inherit from the parent, while TRUE or FALSE overrides the
     * parent either way. The four flags below follow the same three-state rule.
     */
    private Boolean bold;
    private Boolean italic;
    private Boolean underlined;
    private Boolean strikethrough;
    private Boolean obfuscated;
    /**
     * The events and the insertion string follow the same rule as the flags: null defers to the
     * parent, and any other value is used as is.
     */
    private ClickEvent clickEvent;
    private HoverEvent hoverEvent;
    private String insertion;
    /**
     * Packed entries filled by the static initializer and indexed by decryptString after it XORs
     * the caller's constant. A slot left null makes decryptString return an empty string.
     */
    private static final String[] encodedStrings;
    /**
     * Lazily filled cache, parallel to encodedStrings with the same nine slots, holding each entry
     * once it has been decoded.
     */
    private static final String[] decodedStrings;

    // Unpacks the scrambled string table; entries are decrypted on demand by decryptString
    static {
        // Room for nine entries; count is the next free slot. The packed data must hold no more
        // than nine chunks, or the store below throws ArrayIndexOutOfBoundsException.
        String[] decoded = new String[9];
        int count = 0;
        String packed = "";
        int packedLength = packed.length();
        // Only the first chunk's length is fixed here. Later lengths are read from the packed text
        // itself, one char in front of each chunk.
        int chunkLength = 7;
        // Starts at -1 because each pass increments position before reading. On the first pass
        // this lands on 0, and on later passes it skips the length char.
        int position = -1;
        // Per-part value XORed into each positional key. For the first part, index 0 uses 11 ^ 90,
        // which is 81.
        int mask = 11;
        // Marks that the second packed part is being read, so reaching its end stops the loop
        // instead of switching parts again.
        boolean lastPart = false;
        // The loop runs only when the first part has characters; otherwise every slot of the table
        // stays null.
        if (!packed.isEmpty())
        while (true) {
            position++;
            // Trace: with position 0 and length 7, the chunk is chars 0 to 6. Afterwards position
            // becomes 7, the char there gives the next length, and the next pass reads from 8.
            char[] chars = packed.substring(position, position + chunkLength).toCharArray();
            int index = 0;
            do {
                int key;
                // Seven keys cycle by position within the chunk, so index 7 reuses the key of
                // index 0.
                switch (index % 7) {
                    case 0: key = 90; break;
                    case 1: key = 8; break;
                    case 2: key = 66; break;
                    case 3: key = 7; break;
                    case 4: key = 10; break;
                    case 5: key = 39; break;
                    default: key = 21; break;
                }
                // XOR is its own inverse, so applying the same combined key again would give back
                // the packed char.
                chars[index] = (char) (chars[index] ^ (mask ^ key));
            } while (++index < chars.length);
            // Interning lets equal entries share one String instance.
            decoded[count++] = new String(chars).intern();
            // Moves past the chunk. If text remains, the char now under position is the next
            // chunk's length, and continue skips the part switch below.
            if ((position += chunkLength) < packedLength) {
                chunkLength = packed.charAt(position);
                continue;
            }
            // Both parts are consumed, so the loop ends with count slots filled.
            if (lastPart) {
                break;
            }
            // Switches to the second packed part with its own starting length of 13 and mask 62.
            // Its index-0 key becomes 62 ^ 90, which is 100.
            lastPart = true;
            packed = "";
            packedLength = packed.length();
            chunkLength = 13;
            position = -1;
            mask = 62;
        }
        // Assigned only after unpacking finishes, so the table is complete before any method of
        // this class can reach decryptString.
        encodedStrings = decoded;
        // Every cache slot starts null and is filled one at a time by decryptString.
        decodedStrings = new String[9];
    }

    /**
     * Shared root for every parent chain. Its getters return null or false, the setters it
     * overrides throw UnsupportedOperationException, and both copy methods return this same
     * instance.
     */
    private static final ChatStyle EMPTY = new ChatStyle() {

        // Text returned by toString, built once in the static block below.
        private static final String TEXT;

        static {
            char[] chars = "".toCharArray();
            int index = 0;
            // The guard skips the do-while for a string with no chars, because a do-while would
            // otherwise index chars[0] once before testing.
            if (index < chars.length)
            do {
                int key;
                switch (index % 7) {
                    case 0: key = 97; break;
                    case 1: key = 92; break;
                    case 2: key = 41; break;
                    case 3: key = 12; break;
                    case 4: key = 76; break;
                    case 5: key = 89; break;
                    default: key = 91; break;
                }
                // Each char is XORed with 82 ^ key. For index 0 that is 82 ^ 97, which is 51, and
                // the seven keys repeat from index 7.
                chars[index] = (char) (chars[index] ^ (82 ^ key));
            } while (++index < chars.length);
            TEXT = new String(chars).intern();
        }

        // Ends the recursion in getColor, so a chain with no color anywhere resolves to null.
        @Override
        public ChatFormatting getColor() {
            return null;
        }

        // Each flag getter here returns false, so a flag set nowhere in the chain counts as off.
        @Override
        public boolean getItalic() {
            return false;
        }

        @Override
        public boolean getBold() {
            return false;
        }

        @Override
        public boolean getStrikethrough() {
            return false;
        }

        @Override
        public boolean getUnderlined() {
            return false;
        }

        @Override
        public boolean getObfuscated() {
            return false;
        }

        // Event and insertion getters return null, which is what the resolving getters report when
        // no style in the chain sets them.
        @Override
        public ClickEvent getChatClickEvent() {
            return null;
        }

        @Override
        public HoverEvent getChatHoverEvent() {
            return null;
        }

        @Override
        public String getInsertion() {
            return null;
        }

        // Throwing keeps the shared instance from taking values that would then appear in every
        // chain ending at it.
        @Override
        public ChatStyle setColor(ChatFormatting color) {
            throw new UnsupportedOperationException();
        }

        @Override
        public ChatStyle setBold(Boolean bold) {
            throw new UnsupportedOperationException();
        }

        @Override
        public ChatStyle setItalic(Boolean italic) {
            throw new UnsupportedOperationException();
        }

        @Override
        public ChatStyle setStrikethrough(Boolean strikethrough) {
            throw new UnsupportedOperationException();
        }

        @Override
        public ChatStyle setUnderlined(Boolean underlined) {
            throw new UnsupportedOperationException();
        }

        @Override
        public ChatStyle setObfuscated(Boolean obfuscated) {
            throw new UnsupportedOperationException();
        }

        @Override
        public ChatStyle setChatClickEvent(ClickEvent event) {
            throw new UnsupportedOperationException();
        }

        @Override
        public ChatStyle setChatHoverEvent(HoverEvent event) {
            throw new UnsupportedOperationException();
        }

        // Refusing a parent also keeps EMPTY from joining a chain, where it would start resolving
        // through other styles.
        @Override
        public ChatStyle setParentStyle(ChatStyle parent) {
            throw new UnsupportedOperationException();
        }

        @Override
        public String toString() {
            return TEXT;
        }

        // Returning itself works for both copy methods because the overridden setters refuse
        // changes.
        @Override
        public ChatStyle createShallowCopy() {
            return this;
        }

        @Override
        public ChatStyle createDeepCopy() {
            return this;
        }

        // Matches what getFormattedText yields for a style chain with nothing set.
        @Override
        public String getFormattedText() {
            return "";
        }

    };

    /**
     * Pair of Gson adapters. deserialize builds a parentless ChatStyle from a JSON object.
     * serialize writes only the attributes stored on the style itself, so inherited values are not
     * written out.
     */
    public static class ChatStyleSerializer implements JsonDeserializer<ChatStyle>, JsonSerializer<ChatStyle> {

        /**
         * Twenty-two packed entries holding the member names used below, unpacked by the static
         * block.
         */
        private static final String[] encodedStrings;
        /**
         * Per-slot cache of decoded member names, filled on first lookup.
         */
        private static final String[] decodedStrings;

        // Unpacks the scrambled string table; entries are decrypted on demand by decryptString
        static {
            // Same unpacking scheme as the outer class, but with 22 slots, a first chunk length of
            // 10 and masks 36 then 99.
            String[] decoded = new String[22];
            int count = 0;
            String packed = "";
            int packedLength = packed.length();
            int chunkLength = 10;
            int position = -1;
            int mask = 36;
            boolean lastPart = false;
            if (!packed.isEmpty())
            while (true) {
                position++;
                char[] chars = packed.substring(position, position + chunkLength).toCharArray();
                int index = 0;
                do {
                    int key;
                    switch (index % 7) {
                        // For index 0 the first part's key is 36 ^ 120, which is 92.
                        case 0: key = 120; break;
                        case 1: key = 26; break;
                        case 2: key = 15; break;
                        case 3: key = 78; break;
                        case 4: key = 43; break;
                        case 5: key = 98; break;
                        default: key = 102; break;
                    }
                    chars[index] = (char) (chars[index] ^ (mask ^ key));
                } while (++index < chars.length);
                decoded[count++] = new String(chars).intern();
                // Each later chunk length is the char just past the previous chunk. The next
                // pass's increment then skips that char.
                if ((position += chunkLength) < packedLength) {
                    chunkLength = packed.charAt(position);
                    continue;
                }
                if (lastPart) {
                    break;
                }
                lastPart = true;
                packed = "";
                packedLength = packed.length();
                // The second part starts with a 5-char chunk and mask 99, so index 0 then uses 99
                // ^ 120, which is 27.
                chunkLength = 5;
                position = -1;
                mask = 99;
            }
            encodedStrings = decoded;
            decodedStrings = new String[22];
        }

        /**
         * Returns null for any element that is not a JSON object. Otherwise it fills only the
         * attributes whose members are present and leaves the rest null, so they resolve from
         * EMPTY until a parent is set.
         */
        @Override
        public ChatStyle deserialize(JsonElement element, Type type, JsonDeserializationContext context) throws JsonParseException {
            if (element.isJsonObject()) {
                ChatStyle style = new ChatStyle();
                JsonObject object = element.getAsJsonObject();

                if (object == null) {
                    return null;
                } else {
                    // Member names come from the string table. For example, -28472 maps to slot
                    // (-28472 ^ 0xFFFF90D9) & 0xFFFF, which is 17.
                    if (object.has(decryptString(-28472, 2261))) {
                        // The stored Boolean overrides the parent, whether it is TRUE or FALSE.
                        // Here -28452 maps to slot 5.
                        style.bold = object.get(decryptString(-28452, 21768)).getAsBoolean();
                    }

                    if (object.has(decryptString(-28449, -11285))) {
                        style.italic = object.get(decryptString(-28469, -13018)).getAsBoolean();
                    }

                    if (object.has(decryptString(-28470, 22631))) {
                        style.underlined = object.get(decryptString(-28450, 10985)).getAsBoolean();
                    }

                    if (object.has(decryptString(-28454, -10877))) {
                        style.strikethrough = object.get(decryptString(-28459, 29730)).getAsBoolean();
                    }

                    if (object.has(decryptString(-28455, -21676))) {
                        style.obfuscated = object.get(decryptString(-28451, 18476)).getAsBoolean();
                    }

                    // The color member is converted through the context, so it goes through
                    // whatever adapter Gson holds for ChatFormatting.
                    if (object.has(decryptString(-28467, 28048))) {
                        style.color = (ChatFormatting) context.deserialize(object.get(decryptString(-28468, 6955)), ChatFormatting.class);
                    }

                    // Insertion is stored as the member's string value.
                    if (object.has(decryptString(-28463, 25526))) {
                        style.insertion = object.get(decryptString(-28460, -24405)).getAsString();
                    }

                    // A click event is kept only when the nested object yields both an action and
                    // a value and the action is allowed in chat. In every other case the member is
                    // dropped without an error.
                    if (object.has(decryptString(-28453, 7098))) {
                        JsonObject eventobject = object.getAsJsonObject(decryptString(-28456, 9687));

                        if (eventobject != null) {
                            // getAsJsonPrimitive returns null when the member is absent, which
                            // leaves the action null and drops the event.
                            JsonPrimitive action = eventobject.getAsJsonPrimitive(decryptString(-28461, -31158));
                            // A null result from byName likewise drops the event.
                            ClickEvent.Action clickeventaction = action == null ? null : ClickEvent.Action.byName(action.getAsString());
                            JsonPrimitive value = eventobject.getAsJsonPrimitive(decryptString(-28457, -26955));
                            String s1 = value == null ? null : value.getAsString();

                            // All three checks must pass. For example, an allowed action with no
                            // value member leaves clickEvent null.
                            if (clickeventaction != null && s1 != null && clickeventaction.isAllowedInChat()) {
                                style.clickEvent = new ClickEvent(clickeventaction, s1);
                            }
                        }
                    }

                    // Hover events follow the same pattern, but the value is passed whole to the
                    // context to build a TreeNode rather than read as text.
                    if (object.has(decryptString(-28458, -8829))) {
                        JsonObject hoverObject = object.getAsJsonObject(decryptString(-28471, 5541));

                        if (hoverObject != null) {
                            JsonPrimitive action = hoverObject.getAsJsonPrimitive(decryptString(-28462, 1627));
                            HoverEvent.Action hoverEventaction = action == null ? null : HoverEvent.Action.byName(action.getAsString());
                            // The built TreeNode must be non-null, together with a non-null action
                            // that is allowed in chat, for the hover event to be kept.
                            TreeNode treenode = (TreeNode) context.deserialize(hoverObject.get(decryptString(-28464, -32553)), TreeNode.class);

                            if (hoverEventaction != null && treenode != null && hoverEventaction.isAllowedInChat()) {
                                style.hoverEvent = new HoverEvent(hoverEventaction, treenode);
                            }
                        }
                    }

                    // The result has no parent; callers that need inheritance must set one
                    // afterwards.
                    return style;
                }
            } else {
                return null;
            }
        }

        /**
         * Writes only fields stored directly on the style, never resolved ones. A child style is
         * therefore written without its parent's values.
         */
        @Override
        public JsonElement serialize(ChatStyle style, Type type, JsonSerializationContext context) {
            // A style whose checked attributes are all null is written as null rather than as an
            // empty object.
            if (style.isEmpty()) {
                return null;
            } else {
                JsonObject object = new JsonObject();

                // Each flag is written only when not null. FALSE is thus kept as an explicit
                // override, while null is left out so that inheritance survives a round trip.
                if (style.bold != null) {
                    object.addProperty(decryptString(-28452, 21768), style.bold);
                }

                if (style.italic != null) {
                    object.addProperty(decryptString(-28469, -13018), style.italic);
                }

                if (style.underlined != null) {
                    object.addProperty(decryptString(-28450, 10985), style.underlined);
                }

                if (style.strikethrough != null) {
                    object.addProperty(decryptString(-28459, 29730), style.strikethrough);
                }

                if (style.obfuscated != null) {
                    object.addProperty(decryptString(-28451, 18476), style.obfuscated);
                }

                // Color and insertion go through the context, which applies Gson's handling for
                // their types.
                if (style.color != null) {
                    object.add(decryptString(-28468, 6955), context.serialize(style.color));
                }

                if (style.insertion != null) {
                    object.add(decryptString(-28460, -24405), context.serialize(style.insertion));
                }

                // The click event becomes a nested object holding the action's name and the
                // event's value, stored under the member from slot 1.
                if (style.clickEvent != null) {
                    JsonObject clickeventobject = new JsonObject();
                    clickeventobject.addProperty(decryptString(-28462, 1627), style.clickEvent.getAction().getName());
                    clickeventobject.addProperty(decryptString(-28464, -32553), style.clickEvent.getValue());
                    object.add(decryptString(-28456, 9687), clickeventobject);
                }

                // The hover value is serialized through the context, so its JSON form is whatever
                // Gson produces for the value's type.
                if (style.hoverEvent != null) {
                    JsonObject hovereventobject = new JsonObject();
                    hovereventobject.addProperty(decryptString(-28462, 1627), style.hoverEvent.getAction().getName());
                    hovereventobject.add(decryptString(-28464, -32553), context.serialize(style.hoverEvent.getValue()));
                    object.add(decryptString(-28471, 5541), hovereventobject);
                }

                return object;
            }
        }

        // Decrypts the table entry selected by constant on first use and caches it
        private static String decryptString(int constant, int seed) {
            // Maps the constant to a slot. For -28452, whose low 16 bits are 0x90DC, XOR with
            // 0x90D9 gives slot 5. Constants must land inside the 22 slots, or the array access
            // throws.
            int index1 = (constant ^ 0xFFFF90D9) & 65535;
            // A slot left null by unpacking yields an empty string instead of an exception.
            if (encodedStrings[index1] == null) return "";
            // Decoding happens once per slot, and later calls return the cached string. There is
            // no lock, so concurrent first calls may each decode, but each stores an equal
            // interned string.
            if (decodedStrings[index1] == null) {
                // toCharArray gives a fresh array, so decoding in place leaves the table entry
                // unchanged.
                char[] enc = encodedStrings[index1].toCharArray();
                int offset;
                // The low byte of the first encoded char picks an offset from a fixed 256-entry
                // table. It is read before the loop overwrites enc[0], and the entry needs at
                // least one char or this index throws.
                switch (enc[0] & 0xFF) {
                    case 0: offset = 247;
                        break;
                    case 1: offset = 40;
                        break;
                    case 2: offset = 255;
                        break;
                    case 3: offset = 238;
                        break;
                    case 4: offset = 75;
                        break;
                    case 5: offset = 21;
                        break;
                    case 6: offset = 194;
                        break;
                    case 7: offset = 237;
                        break;
                    case 8: offset = 197;
                        break;
                    case 9: offset = 185;
                        break;
                    case 10: offset = 45;
                        break;
                    case 11: offset = 168;
                        break;
                    case 12: offset = 151;
                        break;
                    case 13: offset = 14;
                        break;
                    case 14: offset = 131;
                        break;
                    case 15: offset = 141;
                        break;
                    case 16: offset = 37;
                        break;
                    case 17: offset = 30;
                        break;
                    case 18: offset = 230;
                        break;
                    case 19: offset = 126;
                        break;
                    case 20: offset = 173;
                        break;
                    case 21: offset = 106;
                        break;
                    case 22: offset = 156;
                        break;
                    case 23: offset = 19;
                        break;
                    case 24: offset = 204;
                        break;
                    case 25: offset = 138;
                        break;
                    case 26: offset = 248;
                        break;
                    case 27: offset = 71;
                        break;
                    case 28: offset = 15;
                        break;
                    case 29: offset = 241;
                        break;
                    case 30: offset = 89;
                        break;
                    case 31: offset = 72;
                        break;
                    case 32: offset = 136;
                        break;
                    case 33: offset = 48;
                        break;
                    case 34: offset = 152;
                        break;
                    case 35: offset = 103;
                        break;
                    case 36: offset = 100;
                        break;
                    case 37: offset = 116;
                        break;
                    case 38: offset = 78;
                        break;
                    case 39: offset = 128;
                        break;
                    case 40: offset = 10;
                        break;
                    case 41: offset = 149;
                        break;
                    case 42: offset = 192;
                        break;
                    case 43: offset = 146;
                        break;
                    case 44: offset = 217;
                        break;
                    case 45: offset = 203;
                        break;
                    case 46: offset = 222;
                        break;
                    case 47: offset = 65;
                        break;
                    case 48: offset = 32;
                        break;
                    case 49: offset = 34;
                        break;
                    case 50: offset = 74;
                        break;
                    case 51: offset = 67;
                        break;
                    case 52: offset = 54;
                        break;
                    case 53: offset = 178;
                        break;
                    case 54: offset = 221;
                        break;
                    case 55: offset = 69;
                        break;
                    case 56: offset = 133;
                        break;
                    case 57: offset = 159;
                        break;
                    case 58: offset = 43;
                        break;
                    case 59: offset = 104;
                        break;
                    case 60: offset = 233;
                        break;
                    case 61: offset = 140;
                        break;
                    case 62: offset = 162;
                        break;
                    case 63: offset = 208;
                        break;
                    case 64: offset = 62;
                        break;
                    case 65: offset = 129;
                        break;
                    case 66: offset = 101;
                        break;
                    case 67: offset = 95;
                        break;
                    case 68: offset = 229;
                        break;
                    case 69: offset = 12;
                        break;
                    case 70: offset = 157;
                        break;
                    case 71: offset = 86;
                        break;
                    case 72: offset = 24;
                        break;
                    case 73: offset = 153;
                        break;
                    case 74: offset = 102;
                        break;
                    case 75: offset = 115;
                        break;
                    case 76: offset = 127;
                        break;
                    case 77: offset = 232;
                        break;
                    case 78: offset = 46;
                        break;
                    case 79: offset = 195;
                        break;
                    case 80: offset = 123;
                        break;
                    case 81: offset = 224;
                        break;
                    case 82: offset = 42;
                        break;
                    case 83: offset = 64;
                        break;
                    case 84: offset = 87;
                        break;
                    case 85: offset = 242;
                        break;
                    case 86: offset = 3;
                        break;
                    case 87: offset = 28;
                        break;
                    case 88: offset = 143;
                        break;
                    case 89: offset = 27;
                        break;
                    case 90: offset = 77;
                        break;
                    case 91: offset = 144;
                        break;
                    case 92: offset = 11;
                        break;
                    case 93: offset = 239;
                        break;
                    case 94: offset = 167;
                        break;
                    case 95: offset = 160;
                        break;
                    case 96: offset = 183;
                        break;
                    case 97: offset = 213;
                        break;
                    case 98: offset = 5;
                        break;
                    case 99: offset = 240;
                        break;
                    case 100: offset = 25;
                        break;
                    case 101: offset = 94;
                        break;
                    case 102: offset = 41;
                        break;
                    case 103: offset = 175;
                        break;
                    case 104: offset = 228;
                        break;
                    case 105: offset = 36;
                        break;
                    case 106: offset = 20;
                        break;
                    case 107: offset = 58;
                        break;
                    case 108: offset = 179;
                        break;
                    case 109: offset = 236;
                        break;
                    case 110: offset = 59;
                        break;
                    case 111: offset = 93;
                        break;
                    case 112: offset = 164;
                        break;
                    case 113: offset = 201;
                        break;
                    case 114: offset = 7;
                        break;
                    case 115: offset = 219;
                        break;
                    case 116: offset = 113;
                        break;
                    case 117: offset = 245;
                        break;
                    case 118: offset = 200;
                        break;
                    case 119: offset = 73;
                        break;
                    case 120: offset = 252;
                        break;
                    case 121: offset = 216;
                        break;
                    case 122: offset = 18;
                        break;
                    case 123: offset = 207;
                        break;
                    case 124: offset = 112;
                        break;
                    case 125: offset = 84;
                        break;
                    case 126: offset = 76;
                        break;
                    case 127: offset = 147;
                        break;
                    case 128: offset = 52;
                        break;
                    case 129: offset = 218;
                        break;
                    case 130: offset = 120;
                        break;
                    case 131: offset = 193;
                        break;
                    case 132: offset = 206;
                        break;
                    case 133: offset = 83;
                        break;
                    case 134: offset = 0;
                        break;
                    case 135: offset = 29;
                        break;
                    case 136: offset = 118;
                        break;
                    case 137: offset = 211;
                        break;
                    case 138: offset = 198;
                        break;
                    case 139: offset = 2;
                        break;
                    case 140: offset = 244;
                        break;
                    case 141: offset = 148;
                        break;
                    case 142: offset = 4;
                        break;
                    case 143: offset = 49;
                        break;
                    case 144: offset = 135;
                        break;
                    case 145: offset = 187;
                        break;
                    case 146: offset = 137;
                        break;
                    case 147: offset = 109;
                        break;
                    case 148: offset = 172;
                        break;
                    case 149: offset = 130;
                        break;
                    case 150: offset = 158;
                        break;
                    case 151: offset = 80;
                        break;
                    case 152: offset = 231;
                        break;
                    case 153: offset = 186;
                        break;
                    case 154: offset = 57;
                        break;
                    case 155: offset = 155;
                        break;
                    case 156: offset = 110;
                        break;
                    case 157: offset = 249;
                        break;
                    case 158: offset = 79;
                        break;
                    case 159: offset = 181;
                        break;
                    case 160: offset = 122;
                        break;
                    case 161: offset = 174;
                        break;
                    case 162: offset = 114;
                        break;
                    case 163: offset = 31;
                        break;
                    case 164: offset = 8;
                        break;
                    case 165: offset = 96;
                        break;
                    case 166: offset = 124;
                        break;
                    case 167: offset = 53;
                        break;
                    case 168: offset = 234;
                        break;
                    case 169: offset = 150;
                        break;
                    case 170: offset = 55;
                        break;
                    case 171: offset = 51;
                        break;
                    case 172: offset = 250;
                        break;
                    case 173: offset = 44;
                        break;
                    case 174: offset = 243;
                        break;
                    case 175: offset = 82;
                        break;
                    case 176: offset = 121;
                        break;
                    case 177: offset = 210;
                        break;
                    case 178: offset = 68;
                        break;
                    case 179: offset = 182;
                        break;
                    case 180: offset = 191;
                        break;
                    case 181: offset = 60;
                        break;
                    case 182: offset = 154;
                        break;
                    case 183: offset = 66;
                        break;
                    case 184: offset = 227;
                        break;
                    case 185: offset = 212;
                        break;
                    case 186: offset = 50;
                        break;
                    case 187: offset = 170;
                        break;
                    case 188: offset = 161;
                        break;
                    case 189: offset = 171;
                        break;
                    case 190: offset = 35;
                        break;
                    case 191: offset = 22;
                        break;
                    case 192: offset = 13;
                        break;
                    case 193: offset = 145;
                        break;
                    case 194: offset = 235;
                        break;
                    case 195: offset = 188;
                        break;
                    case 196: offset = 184;
                        break;
                    case 197: offset = 61;
                        break;
                    case 198: offset = 98;
                        break;
                    case 199: offset = 85;
                        break;
                    case 200: offset = 39;
                        break;
                    case 201: offset = 199;
                        break;
                    case 202: offset = 108;
                        break;
                    case 203: offset = 105;
                        break;
                    case 204: offset = 223;
                        break;
                    case 205: offset = 132;
                        break;
                    case 206: offset = 47;
                        break;
                    case 207: offset = 180;
                        break;
                    case 208: offset = 26;
                        break;
                    case 209: offset = 176;
                        break;
                    case 210: offset = 63;
                        break;
                    case 211: offset = 16;
                        break;
                    case 212: offset = 253;
                        break;
                    case 213: offset = 99;
                        break;
                    case 214: offset = 246;
                        break;
                    case 215: offset = 119;
                        break;
                    case 216: offset = 190;
                        break;
                    case 217: offset = 220;
                        break;
                    case 218: offset = 215;
                        break;
                    case 219: offset = 196;
                        break;
                    case 220: offset = 177;
                        break;
                    case 221: offset = 17;
                        break;
                    case 222: offset = 166;
                        break;
                    case 223: offset = 38;
                        break;
                    case 224: offset = 214;
                        break;
                    case 225: offset = 169;
                        break;
                    case 226: offset = 111;
                        break;
                    case 227: offset = 205;
                        break;
                    case 228: offset = 125;
                        break;
                    case 229: offset = 139;
                        break;
                    case 230: offset = 90;
                        break;
                    case 231: offset = 189;
                        break;
                    case 232: offset = 209;
                        break;
                    case 233: offset = 107;
                        break;
                    case 234: offset = 142;
                        break;
                    case 235: offset = 23;
                        break;
                    case 236: offset = 97;
                        break;
                    case 237: offset = 165;
                        break;
                    case 238: offset = 70;
                        break;
                    case 239: offset = 1;
                        break;
                    case 240: offset = 163;
                        break;
                    case 241: offset = 6;
                        break;
                    case 242: offset = 33;
                        break;
                    case 243: offset = 225;
                        break;
                    case 244: offset = 226;
                        break;
                    case 245: offset = 56;
                        break;
                    case 246: offset = 92;
                        break;
                    case 247: offset = 88;
                        break;
                    case 248: offset = 251;
                        break;
                    case 249: offset = 134;
                        break;
                    case 250: offset = 9;
                        break;
                    case 251: offset = 91;
                        break;
                    case 252: offset = 254;
                        break;
                    case 253: offset = 117;
                        break;
                    case 254: offset = 202;
                        break;
                    default: offset = 81;
                }
                // The even key is the seed's low byte minus the offset, wrapped into 0..255. For
                // example, seed 21768 (0x5508) with an offset of 40 gives 8 - 40 + 256 = 224.
                int evenKey = (seed & 0xFF) - offset;
                if (evenKey < 0) {
                    evenKey += 256;
                }
                // The odd key uses the seed's second byte the same way; for 0x55, which is 85, and
                // offset 40 it is 45.
                int oddKey = ((seed & 0xFFFF) >>> 8) - offset;
                if (oddKey < 0) {
                    oddKey += 256;
                }
                int j = 0;
                // Even and odd positions keep separate running keys, so each decoded char depends
                // on every earlier char of the same parity, and the loop must run front to back.
                for(; j < enc.length; j++) {
                    if (j % 2 == 0) {
                        enc[j] = (char) (enc[j] ^ evenKey);
                        // The next key is the just-decoded char XOR the old key rotated left five
                        // bits within a byte; the mask drops bits shifted above bit 7. For key 224
                        // (11100000) the rotation gives 00011100, which is 28.
                        evenKey = ((enc[j]) ^ ((evenKey << 5) | (evenKey >>> 3)));
                        evenKey = evenKey & 0xFF;
                    } else {
                        enc[j] = (char) (enc[j] ^ oddKey);
                        oddKey = ((enc[j]) ^ ((oddKey << 5) | (oddKey >>> 3)));
                        oddKey = oddKey & 0xFF;
                    }
                }
                // Stored interned, so repeated lookups return the identical instance.
                decodedStrings[index1] = new String(enc).intern();
            }
            return decodedStrings[index1];
        }
    }

    /**
     * Returns the own color if set, else the parent's resolved color. With no parent the call
     * reaches EMPTY, which returns null.
     */
    public ChatFormatting getColor() {
        return this.color == null ? this.getParentOrEmpty().getColor() : this.color;
    }

    /**
     * A null own flag defers to the parent. For example, bold null under a parent with bold TRUE
     * reports true, and setting this style's bold to FALSE then reports false whatever the parent
     * holds.
     */
    public boolean getBold() {
        return this.bold == null ? this.getParentOrEmpty().getBold() : this.bold;
    }

    public boolean getItalic() {
        return this.italic == null ? this.getParentOrEmpty().getItalic() : this.italic;
    }

    public boolean getStrikethrough() {
        return this.strikethrough == null ? this.getParentOrEmpty().getStrikethrough() : this.strikethrough;
    }

    public boolean getUnderlined() {
        return this.underlined == null ? this.getParentOrEmpty().getUnderlined() : this.underlined;
    }

    public boolean getObfuscated() {
        return this.obfuscated == null ? this.getParentOrEmpty().getObfuscated() : this.obfuscated;
    }

    /**
     * Looks only at fields held on this style, not inherited ones. A child of a bold parent that
     * sets nothing itself is still empty.
     */
    public boolean isEmpty() {
        return this.bold == null && this.italic == null && this.strikethrough == null && this.underlined == null && this.obfuscated == null && this.color == null && this.clickEvent == null && this.hoverEvent == null;
    }

    /**
     * Unlike the flag getters, the event getters return null when no style in the chain sets an
     * event.
     */
    public ClickEvent getChatClickEvent() {
        return this.clickEvent == null ? this.getParentOrEmpty().getChatClickEvent() : this.clickEvent;
    }

    public HoverEvent getChatHoverEvent() {
        return this.hoverEvent == null ? this.getParentOrEmpty().getChatHoverEvent() : this.hoverEvent;
    }

    /**
     * Resolves like the other getters and gives null when the whole chain leaves insertion unset.
     */
    public String getInsertion() {
        return this.insertion == null ? this.getParentOrEmpty().getInsertion() : this.insertion;
    }

    /**
     * Passing null clears this style's own value so the parent's value shows again. Each setter
     * here returns this so that calls can be chained.
     */
    public ChatStyle setColor(ChatFormatting color) {
        this.color = color;
        return this;
    }

    public ChatStyle setBold(Boolean bold) {
        this.bold = bold;
        return this;
    }

    public ChatStyle setItalic(Boolean italic) {
        this.italic = italic;
        return this;
    }

    public ChatStyle setStrikethrough(Boolean strikethrough) {
        this.strikethrough = strikethrough;
        return this;
    }

    public ChatStyle setUnderlined(Boolean underlined) {
        this.underlined = underlined;
        return this;
    }

    public ChatStyle setObfuscated(Boolean obfuscated) {
        this.obfuscated = obfuscated;
        return this;
    }

    public ChatStyle setChatClickEvent(ClickEvent event) {
        this.clickEvent = event;
        return this;
    }

    public ChatStyle setChatHoverEvent(HoverEvent event) {
        this.hoverEvent = event;
        return this;
    }

    public ChatStyle setInsertion(String insertion) {
        this.insertion = insertion;
        return this;
    }

    /**
     * The chain formed here must not lead back to this style, since inheriting getters would then
     * recurse until StackOverflowError.
     */
    public ChatStyle setParentStyle(ChatStyle parent) {
        this.parentStyle = parent;
        return this;
    }

    /**
     * If nothing is set here, the result is the parent's formatted text, or an empty string when
     * there is no parent.
     */
    public String getFormattedText() {
        if (this.isEmpty()) {
            return this.parentStyle != null ? this.parentStyle.getFormattedText() : "";
        } else {
            StringBuilder stringbuilder = new StringBuilder();

            // Values come from the resolving getters, so inherited color and flags are included.
            // For example, a style that sets only a color under an italic parent yields the
            // color's text followed by the italic code.
            if (this.getColor() != null) {
                stringbuilder.append(this.getColor());
            }

            if (this.getBold()) {
                stringbuilder.append(ChatFormatting.BOLD);
            }

            if (this.getItalic()) {
                stringbuilder.append(ChatFormatting.ITALIC);
            }

            if (this.getUnderlined()) {
                stringbuilder.append(ChatFormatting.UNDERLINE);
            }

            if (this.getObfuscated()) {
                stringbuilder.append(ChatFormatting.OBFUSCATED);
            }

            if (this.getStrikethrough()) {
                stringbuilder.append(ChatFormatting.STRIKETHROUGH);
            }

            return stringbuilder.toString();
        }
    }

    /**
     * Returns EMPTY in place of a missing parent, so that each getter can delegate without its own
     * null check.
     */
    private ChatStyle getParentOrEmpty() {
        return this.parentStyle == null ? EMPTY : this.parentStyle;
    }

    /**
     * Joins labels from the string table with whether a parent is set, the raw own color and flag
     * fields (null where inherited), and the resolved click event, hover event and insertion,
     * closing with a brace. The first label comes from slot 28932 ^ 0x7102, which is 6.
     */
    public String toString() {
        return decryptString(28932, 24879) + (this.parentStyle != null) + decryptString(28928, 20690) + this.color + decryptString(28930, 18912) + this.bold + decryptString(28931, -13336) + this.italic + decryptString(28934, -24568) + this.underlined + decryptString(28929, 28133) + this.obfuscated + decryptString(28935, -15387) + this.getChatClickEvent() + decryptString(28933, 4114) + this.getChatHoverEvent() + decryptString(28938, 26726) + this.getInsertion() + '}';
    }

    /**
     * Compares resolved values, so styles with different parents but the same effective formatting
     * are equal. Color is compared by reference with ==.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ChatStyle)) {
            return false;
        } else {
            ChatStyle style = (ChatStyle) other;
            // Each nullable pair uses two clauses. The first is false when this side is null but
            // the other is not, and the second calls equals only when this side is non-null;
            // together they give null-safe equality.
            return this.getBold() == style.getBold() && this.getColor() == style.getColor() && this.getItalic() == style.getItalic() && this.getObfuscated() == style.getObfuscated() && this.getStrikethrough() == style.getStrikethrough() && this.getUnderlined() == style.getUnderlined() && (this.getChatClickEvent() != null || style.getChatClickEvent() == null) && (this.getChatClickEvent() == null || this.getChatClickEvent().equals(style.getChatClickEvent())) && (this.getChatHoverEvent() != null || style.getChatHoverEvent() == null) && (this.getChatHoverEvent() == null || this.getChatHoverEvent().equals(style.getChatHoverEvent())) && (this.getInsertion() != null || style.getInsertion() == null) && (this.getInsertion() == null || this.getInsertion().equals(style.getInsertion()));
        }
    }

    /**
     * Combines only the fields stored on this style, leaving out resolved values and the parent. A
     * style with every field null hashes to 0. With only bold TRUE (Boolean hash 1231), the result
     * is 1231 multiplied by 31 seven times, wrapping on int overflow.
     */
    public int hashCode() {
        int qq = 31;
        int result = Objects.hashCode(this.color);
        result = qq * result + Objects.hashCode(this.bold);
        result = qq * result + Objects.hashCode(this.italic);
        result = qq * result + Objects.hashCode(this.underlined);
        result = qq * result + Objects.hashCode(this.strikethrough);
        result = qq * result + Objects.hashCode(this.obfuscated);
        result = qq * result + Objects.hashCode(this.clickEvent);
        result = qq * result + Objects.hashCode(this.hoverEvent);
        result = qq * result + Objects.hashCode(this.insertion);
        return result;
    }

    /**
     * Copies the own fields and keeps the same parent, so the copy still inherits. Events,
     * insertion and parent are shared references, not cloned.
     */
    public ChatStyle createShallowCopy() {
        ChatStyle chatStyle = new ChatStyle();
        chatStyle.bold = this.bold;
        chatStyle.italic = this.italic;
        chatStyle.strikethrough = this.strikethrough;
        chatStyle.underlined = this.underlined;
        chatStyle.obfuscated = this.obfuscated;
        chatStyle.color = this.color;
        chatStyle.clickEvent = this.clickEvent;
        chatStyle.hoverEvent = this.hoverEvent;
        chatStyle.parentStyle = this.parentStyle;
        chatStyle.insertion = this.insertion;
        return chatStyle;
    }

    /**
     * Flattens the chain: each attribute is set to its resolved value and no parent is assigned,
     * so the copy stops following the old parents. Every flag becomes an explicit TRUE or FALSE,
     * so the copy is never empty, even when the source was.
     */
    public ChatStyle createDeepCopy() {
        ChatStyle chatStyle = new ChatStyle();
        chatStyle.setBold(this.getBold());
        chatStyle.setItalic(this.getItalic());
        chatStyle.setStrikethrough(this.getStrikethrough());
        chatStyle.setUnderlined(this.getUnderlined());
        chatStyle.setObfuscated(this.getObfuscated());
        chatStyle.setColor(this.getColor());
        // Events are passed by reference, so the copy and the source share the same event objects.
        chatStyle.setChatClickEvent(this.getChatClickEvent());
        chatStyle.setChatHoverEvent(this.getChatHoverEvent());
        chatStyle.setInsertion(this.getInsertion());
        return chatStyle;
    }

    // Decrypts the table entry selected by constant on first use and caches it
    private static String decryptString(int constant, int seed) {
        // Slot index for the outer table. For example, 28932 is 0x7104, and XOR 0x7102 gives 6;
        // 28938 gives 8, the last of the nine slots.
        int index1 = (constant ^ 0x7102) & 65535;
        // A slot left null by unpacking gives an empty string, which toString then concatenates as
        // is.
        if (encodedStrings[index1] == null) return "";
        if (decodedStrings[index1] == null) {
            char[] enc = encodedStrings[index1].toCharArray();
            int offset;
            // Same scheme as the serializer's lookup but with its own offset table, so the same
            // first char maps to different offsets in the two classes; case 0 gives 84 here.
            switch (enc[0] & 0xFF) {
                case 0: offset = 84;
                    break;
                case 1: offset = 204;
                    break;
                case 2: offset = 74;
                    break;
                case 3: offset = 34;
                    break;
                case 4: offset = 97;
                    break;
                case 5: offset = 126;
                    break;
                case 6: offset = 88;
                    break;
                case 7: offset = 238;
                    break;
                case 8: offset = 138;
                    break;
                case 9: offset = 46;
                    break;
                case 10: offset = 6;
                    break;
                case 11: offset = 36;
                    break;
                case 12: offset = 133;
                    break;
                case 13: offset = 117;
                    break;
                case 14: offset = 19;
                    break;
                case 15: offset = 232;
                    break;
                case 16: offset = 160;
                    break;
                case 17: offset = 152;
                    break;
                case 18: offset = 148;
                    break;
                case 19: offset = 194;
                    break;
                case 20: offset = 47;
                    break;
                case 21: offset = 203;
                    break;
                case 22: offset = 31;
                    break;
                case 23: offset = 15;
                    break;
                case 24: offset = 174;
                    break;
                case 25: offset = 112;
                    break;
                case 26: offset = 226;
                    break;
                case 27: offset = 235;
                    break;
                case 28: offset = 10;
                    break;
                case 29: offset = 57;
                    break;
                case 30: offset = 13;
                    break;
                case 31: offset = 100;
                    break;
                case 32: offset = 190;
                    break;
                case 33: offset = 80;
                    break;
                case 34: offset = 192;
                    break;
                case 35: offset = 125;
                    break;
                case 36: offset = 221;
                    break;
                case 37: offset = 196;
                    break;
                case 38: offset = 17;
                    break;
                case 39: offset = 24;
                    break;
                case 40: offset = 173;
                    break;
                case 41: offset = 143;
                    break;
                case 42: offset = 59;
                    break;
                case 43: offset = 113;
                    break;
                case 44: offset = 11;
                    break;
                case 45: offset = 107;
                    break;
                case 46: offset = 193;
                    break;
                case 47: offset = 73;
                    break;
                case 48: offset = 28;
                    break;
                case 49: offset = 50;
                    break;
                case 50: offset = 33;
                    break;
                case 51: offset = 71;
                    break;
                case 52: offset = 78;
                    break;
                case 53: offset = 185;
                    break;
                case 54: offset = 139;
                    break;
                case 55: offset = 38;
                    break;
                case 56: offset = 25;
                    break;
                case 57: offset = 214;
                    break;
                case 58: offset = 89;
                    break;
                case 59: offset = 153;
                    break;
                case 60: offset = 86;
                    break;
                case 61: offset = 179;
                    break;
                case 62: offset = 236;
                    break;
                case 63: offset = 4;
                    break;
                case 64: offset = 186;
                    break;
                case 65: offset = 104;
                    break;
                case 66: offset = 223;
                    break;
                case 67: offset = 189;
                    break;
                case 68: offset = 134;
                    break;
                case 69: offset = 206;
                    break;
                case 70: offset = 118;
                    break;
                case 71: offset = 3;
                    break;
                case 72: offset = 102;
                    break;
                case 73: offset = 77;
                    break;
                case 74: offset = 207;
                    break;
                case 75: offset = 99;
                    break;
                case 76: offset = 183;
                    break;
                case 77: offset = 212;
                    break;
                case 78: offset = 234;
                    break;
                case 79: offset = 201;
                    break;
                case 80: offset = 121;
                    break;
                case 81: offset = 188;
                    break;
                case 82: offset = 54;
                    break;
                case 83: offset = 56;
                    break;
                case 84: offset = 76;
                    break;
                case 85: offset = 55;
                    break;
                case 86: offset = 247;
                    break;
                case 87: offset = 43;
                    break;
                case 88: offset = 146;
                    break;
                case 89: offset = 252;
                    break;
                case 90: offset = 202;
                    break;
                case 91: offset = 164;
                    break;
                case 92: offset = 64;
                    break;
                case 93: offset = 32;
                    break;
                case 94: offset = 166;
                    break;
                case 95: offset = 254;
                    break;
                case 96: offset = 233;
                    break;
                case 97: offset = 253;
                    break;
                case 98: offset = 170;
                    break;
                case 99: offset = 255;
                    break;
                case 100: offset = 217;
                    break;
                case 101: offset = 114;
                    break;
                case 102: offset = 144;
                    break;
                case 103: offset = 116;
                    break;
                case 104: offset = 159;
                    break;
                case 105: offset = 195;
                    break;
                case 106: offset = 228;
                    break;
                case 107: offset = 141;
                    break;
                case 108: offset = 23;
                    break;
                case 109: offset = 219;
                    break;
                case 110: offset = 108;
                    break;
                case 111: offset = 137;
                    break;
                case 112: offset = 83;
                    break;
                case 113: offset = 244;
                    break;
                case 114: offset = 124;
                    break;
                case 115: offset = 69;
                    break;
                case 116: offset = 12;
                    break;
                case 117: offset = 208;
                    break;
                case 118: offset = 227;
                    break;
                case 119: offset = 128;
                    break;
                case 120: offset = 18;
                    break;
                case 121: offset = 48;
                    break;
                case 122: offset = 241;
                    break;
                case 123: offset = 225;
                    break;
                case 124: offset = 156;
                    break;
                case 125: offset = 151;
                    break;
                case 126: offset = 242;
                    break;
                case 127: offset = 45;
                    break;
                case 128: offset = 199;
                    break;
                case 129: offset = 21;
                    break;
                case 130: offset = 93;
                    break;
                case 131: offset = 162;
                    break;
                case 132: offset = 230;
                    break;
                case 133: offset = 246;
                    break;
                case 134: offset = 224;
                    break;
                case 135: offset = 26;
                    break;
                case 136: offset = 70;
                    break;
                case 137: offset = 229;
                    break;
                case 138: offset = 35;
                    break;
                case 139: offset = 62;
                    break;
                case 140: offset = 245;
                    break;
                case 141: offset = 218;
                    break;
                case 142: offset = 249;
                    break;
                case 143: offset = 209;
                    break;
                case 144: offset = 119;
                    break;
                case 145: offset = 132;
                    break;
                case 146: offset = 178;
                    break;
                case 147: offset = 177;
                    break;
                case 148: offset = 90;
                    break;
                case 149: offset = 115;
                    break;
                case 150: offset = 239;
                    break;
                case 151: offset = 237;
                    break;
                case 152: offset = 94;
                    break;
                case 153: offset = 9;
                    break;
                case 154: offset = 106;
                    break;
                case 155: offset = 58;
                    break;
                case 156: offset = 197;
                    break;
                case 157: offset = 127;
                    break;
                case 158: offset = 149;
                    break;
                case 159: offset = 72;
                    break;
                case 160: offset = 122;
                    break;
                case 161: offset = 136;
                    break;
                case 162: offset = 81;
                    break;
                case 163: offset = 220;
                    break;
                case 164: offset = 171;
                    break;
                case 165: offset = 53;
                    break;
                case 166: offset = 168;
                    break;
                case 167: offset = 111;
                    break;
                case 168: offset = 63;
                    break;
                case 169: offset = 213;
                    break;
                case 170: offset = 98;
                    break;
                case 171: offset = 0;
                    break;
                case 172: offset = 135;
                    break;
                case 173: offset = 240;
                    break;
                case 174: offset = 91;
                    break;
                case 175: offset = 169;
                    break;
                case 176: offset = 109;
                    break;
                case 177: offset = 61;
                    break;
                case 178: offset = 95;
                    break;
                case 179: offset = 120;
                    break;
                case 180: offset = 40;
                    break;
                case 181: offset = 147;
                    break;
                case 182: offset = 142;
                    break;
                case 183: offset = 22;
                    break;
                case 184: offset = 39;
                    break;
                case 185: offset = 92;
                    break;
                case 186: offset = 110;
                    break;
                case 187: offset = 191;
                    break;
                case 188: offset = 231;
                    break;
                case 189: offset = 52;
                    break;
                case 190: offset = 157;
                    break;
                case 191: offset = 103;
                    break;
                case 192: offset = 182;
                    break;
                case 193: offset = 155;
                    break;
                case 194: offset = 30;
                    break;
                case 195: offset = 85;
                    break;
                case 196: offset = 5;
                    break;
                case 197: offset = 198;
                    break;
                case 198: offset = 150;
                    break;
                case 199: offset = 222;
                    break;
                case 200: offset = 154;
                    break;
                case 201: offset = 187;
                    break;
                case 202: offset = 172;
                    break;
                case 203: offset = 29;
                    break;
                case 204: offset = 2;
                    break;
                case 205: offset = 68;
                    break;
                case 206: offset = 20;
                    break;
                case 207: offset = 161;
                    break;
                case 208: offset = 105;
                    break;
                case 209: offset = 131;
                    break;
                case 210: offset = 16;
                    break;
                case 211: offset = 211;
                    break;
                case 212: offset = 1;
                    break;
                case 213: offset = 205;
                    break;
                case 214: offset = 163;
                    break;
                case 215: offset = 184;
                    break;
                case 216: offset = 14;
                    break;
                case 217: offset = 140;
                    break;
                case 218: offset = 49;
                    break;
                case 219: offset = 248;
                    break;
                case 220: offset = 87;
                    break;
                case 221: offset = 75;
                    break;
                case 222: offset = 215;
                    break;
                case 223: offset = 243;
                    break;
                case 224: offset = 210;
                    break;
                case 225: offset = 250;
                    break;
                case 226: offset = 180;
                    break;
                case 227: offset = 129;
                    break;
                case 228: offset = 60;
                    break;
                case 229: offset = 123;
                    break;
                case 230: offset = 176;
                    break;
                case 231: offset = 65;
                    break;
                case 232: offset = 67;
                    break;
                case 233: offset = 216;
                    break;
                case 234: offset = 167;
                    break;
                case 235: offset = 158;
                    break;
                case 236: offset = 82;
                    break;
                case 237: offset = 200;
                    break;
                case 238: offset = 251;
                    break;
                case 239: offset = 165;
                    break;
                case 240: offset = 96;
                    break;
                case 241: offset = 8;
                    break;
                case 242: offset = 42;
                    break;
                case 243: offset = 175;
                    break;
                case 244: offset = 27;
                    break;
                case 245: offset = 101;
                    break;
                case 246: offset = 66;
                    break;
                case 247: offset = 7;
                    break;
                case 248: offset = 44;
                    break;
                case 249: offset = 145;
                    break;
                case 250: offset = 130;
                    break;
                case 251: offset = 181;
                    break;
                case 252: offset = 79;
                    break;
                case 253: offset = 41;
                    break;
                case 254: offset = 37;
                    break;
                default: offset = 51;
            }
            // With seed 24879 (0x612F) the low byte is 47, so an offset of 84 would give 47 - 84 +
            // 256 = 219.
            int evenKey = (seed & 0xFF) - offset;
            if (evenKey < 0) {
                evenKey += 256;
            }
            // The second byte, 0x61, which is 97, gives 97 - 84 = 13 for the odd key under the
            // same offset.
            int oddKey = ((seed & 0xFFFF) >>> 8) - offset;
            if (oddKey < 0) {
                oddKey += 256;
            }
            int j = 0;
            for(; j < enc.length; j++) {
                if (j % 2 == 0) {
                    enc[j] = (char) (enc[j] ^ evenKey);
                    // Key 219 (11011011) rotated left five bits within a byte is 01111011, which
                    // is 123, before being XORed with the decoded char.
                    evenKey = ((enc[j]) ^ ((evenKey << 5) | (evenKey >>> 3)));
                    evenKey = evenKey & 0xFF;
                } else {
                    enc[j] = (char) (enc[j] ^ oddKey);
                    oddKey = ((enc[j]) ^ ((oddKey << 5) | (oddKey >>> 3)));
                    oddKey = oddKey & 0xFF;
                }
            }
            decodedStrings[index1] = new String(enc).intern();
        }
        return decodedStrings[index1];
    }
}
