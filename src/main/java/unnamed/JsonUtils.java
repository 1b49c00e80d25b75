/*
 * Reads typed values out of Gson JSON trees and reports mistakes as JsonSyntaxException. The isX
 * predicates test whether a member exists with a given shape and never throw on a missing member.
 * The getters come in three overloads per type: element, object plus a required member, and object
 * plus a fallback. The object forms check presence with has() and then delegate to the element
 * form, which does the type check and conversion. Error messages join text pieces from
 * decryptString, the member name and, for type mismatches, a describeElement summary;
 * decryptString reads a 23-slot table filled once at class load and memoizes each result.
 */
package unnamed;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSyntaxException;

import org.apache.commons.lang3.StringUtils;

/**
 * Has only static members. The only shared state is the two string tables set up when the class
 * loads.
 */
public class JsonUtils
{
    /**
     * True only when the member exists and is a JSON string. A number or boolean member, an
     * explicit JSON null, or a missing member all give false. isPrimitive runs first, so the cast
     * inside getAsJsonPrimitive cannot fail.
     */
    public static boolean isString(JsonObject json, String memberName)
    {
        return isPrimitive(json, memberName) && json.getAsJsonPrimitive(memberName).isString();
    }

    /**
     * Needs a non-null element, since it calls a method on it directly. A JsonNull gives false.
     */
    public static boolean isString(JsonElement json)
    {
        return json.isJsonPrimitive() && json.getAsJsonPrimitive().isString();
    }

    /**
     * Same shape as isString, but for boolean primitives. A string "true" gives false here,
     * although getBoolean would accept it.
     */
    public static boolean isBoolean(JsonObject json, String memberName)
    {
        return isPrimitive(json, memberName) && json.getAsJsonPrimitive(memberName).isBoolean();
    }

    /**
     * hasProperty runs first because JsonObject.get returns null for an absent member, and calling
     * isJsonArray on that would throw.
     */
    public static boolean isArray(JsonObject json, String memberName)
    {
        return hasProperty(json, memberName) && json.get(memberName).isJsonArray();
    }

    /**
     * Shared guard for isString and isBoolean. An explicit JSON null member is present but is not
     * a primitive, so it yields false.
     */
    public static boolean isPrimitive(JsonObject json, String memberName)
    {
        return hasProperty(json, memberName) && json.get(memberName).isJsonPrimitive();
    }

    /**
     * Does the given JsonObject contain the property with the given name? Is the given property not null?
     */
    public static boolean hasProperty(JsonObject json, String memberName)
    {
        // A null object gives false instead of throwing. Gson stores an explicit JSON null member
        // as JsonNull rather than Java null, so such a member still counts as present here. Only
        // an absent key gives false.
        return json == null ? false : json.get(memberName) != null;
    }

    /**
     * Accepts any primitive, not only strings: getAsString turns the number 5 into "5" and the
     * boolean true into "true". Objects, arrays and JsonNull fall to the exception. memberName is
     * used only to build the message.
     */
    public static String getString(JsonElement json, String memberName)
    {
        if (json.isJsonPrimitive())
        {
            return json.getAsString();
        }
        else
        {
            // The message is a fixed piece, the member name, another fixed piece, and
            // describeElement's short summary of the value found instead.
            throw new JsonSyntaxException(decryptString(-9314, 19803) + memberName + decryptString(-9323, 6483) + describeElement(json));
        }
    }

    /**
     * json must not be null. has() is true even for an explicit JSON null, which then reaches the
     * element form and fails its primitive check, so null values throw rather than counting as
     * absent.
     */
    public static String getString(JsonObject json, String memberName)
    {
        if (json.has(memberName))
        {
            return getString(json.get(memberName), memberName);
        }
        else
        {
            // Missing-member message: the member name between two fixed pieces, with no element
            // summary because there is no element.
            throw new JsonSyntaxException(decryptString(-9313, -20251) + memberName + decryptString(-9342, 7073));
        }
    }

    /**
     * The fallback is used only when the key is absent. A present member of the wrong kind,
     * including explicit JSON null, still throws. The fallback is returned as given, so it may be
     * null.
     */
    public static String getString(JsonObject json, String memberName, String fallback)
    {
        return json.has(memberName) ? getString(json.get(memberName), memberName) : fallback;
    }

    /**
     * Accepts any primitive. Gson's getAsBoolean returns a boolean value directly and otherwise
     * parses the text with Boolean.parseBoolean. So the string "TRUE" gives true, while the number
     * 1 and the string "yes" give false rather than an error.
     */
    public static boolean getBoolean(JsonElement json, String memberName)
    {
        if (json.isJsonPrimitive())
        {
            return json.getAsBoolean();
        }
        else
        {
            // Uses the same prefix key as the other mismatch messages, so they share one cached
            // slot; only the suffix differs per type.
            throw new JsonSyntaxException(decryptString(-9314, 19803) + memberName + decryptString(-9318, -22412) + describeElement(json));
        }
    }

    /**
     * Gets the boolean property from the given object.
     */
    public static boolean getBoolean(JsonObject json, String memberName)
    {
        // An absent key throws here. A present JsonNull reaches the element form and throws there,
        // because JsonNull is not a primitive.
        if (json.has(memberName))
        {
            return getBoolean(json.get(memberName), memberName);
        }
        else
        {
            throw new JsonSyntaxException(decryptString(-9313, -20251) + memberName + decryptString(-9328, -10590));
        }
    }

    /**
     * Gets the boolean property from the given object, or if the object is not present, returns the given fallback
     * value.
     */
    public static boolean getBoolean(JsonObject json, String memberName, boolean fallback)
    {
        // As with getString, only absence selects the fallback; a present non-primitive value
        // still throws.
        return json.has(memberName) ? getBoolean(json.get(memberName), memberName) : fallback;
    }

    /**
     * Stricter than the string and boolean forms: the primitive must be a number, so the string
     * "1.5" is rejected. Conversion goes through the stored number's float value, so 1e40 becomes
     * infinity and extra precision is rounded away without any error.
     */
    public static float getFloat(JsonElement json, String memberName)
    {
        if (json.isJsonPrimitive() && json.getAsJsonPrimitive().isNumber())
        {
            return json.getAsFloat();
        }
        else
        {
            // The prefix key -9344 maps to slot 16, while the other mismatch messages use -9314,
            // which maps to slot 14.
            throw new JsonSyntaxException(decryptString(-9344, 7063) + memberName + decryptString(-9343, 4040) + describeElement(json));
        }
    }

    /**
     * Gets the float property from the given object, and throws if no such property exists.
     */
    public static float getFloat(JsonObject json, String memberName)
    {
        // An explicit JSON null counts as present, so it throws from the element form rather than
        // from the missing-member branch below.
        if (json.has(memberName))
        {
            return getFloat(json.get(memberName), memberName);
        }
        else
        {
            throw new JsonSyntaxException(decryptString(-9313, -20251) + memberName + decryptString(-9321, -16555));
        }
    }

    /**
     * Returns the fallback only for an absent key. A present string or boolean still throws,
     * because the element form accepts numbers only.
     */
    public static float getFloat(JsonObject json, String memberName, float fallback)
    {
        return json.has(memberName) ? getFloat(json.get(memberName), memberName) : fallback;
    }

    /**
     * Requires a number primitive, like getFloat. The conversion is neither exact nor
     * range-checked: a fractional value such as 2.7 is cut to 2 rather than rejected, and values
     * outside int range are narrowed by the number's own conversion instead of raising an error.
     */
    public static int getInt(JsonElement json, String memberName)
    {
        if (json.isJsonPrimitive() && json.getAsJsonPrimitive().isNumber())
        {
            return json.getAsInt();
        }
        else
        {
            // Same mismatch layout as the other getters: shared prefix, member name, int-specific
            // suffix, element summary.
            throw new JsonSyntaxException(decryptString(-9314, 19803) + memberName + decryptString(-9317, -12067) + describeElement(json));
        }
    }

    /**
     * json must not be null, since has() is called on it directly.
     */
    public static int getInt(JsonObject json, String memberName)
    {
        if (json.has(memberName))
        {
            return getInt(json.get(memberName), memberName);
        }
        else
        {
            // Unlike the other required getters, which share key -9313 (slot 15), this prefix uses
            // -9324, which maps to slot 4.
            throw new JsonSyntaxException(decryptString(-9324, -22751) + memberName + decryptString(-9320, -25965));
        }
    }

    /**
     * The fallback applies only to a missing key; a present non-number throws.
     */
    public static int getInt(JsonObject json, String memberName, int fallback)
    {
        return json.has(memberName) ? getInt(json.get(memberName), memberName) : fallback;
    }

    /**
     * Requires a JSON object. getAsJsonObject returns the same node that sits in the tree, not a
     * copy, so changes made to the result show up in the parent. Arrays, primitives and JsonNull
     * throw.
     */
    public static JsonObject getJsonObject(JsonElement json, String memberName)
    {
        if (json.isJsonObject())
        {
            return json.getAsJsonObject();
        }
        else
        {
            throw new JsonSyntaxException(decryptString(-9314, 19803) + memberName + decryptString(-9316, 29576) + describeElement(json));
        }
    }

    /**
     * An absent key throws; a present member of any other kind throws from the element form.
     */
    public static JsonObject getJsonObject(JsonObject json, String memberName)
    {
        if (json.has(memberName))
        {
            return getJsonObject(json.get(memberName), memberName);
        }
        else
        {
            throw new JsonSyntaxException(decryptString(-9313, -20251) + memberName + decryptString(-9327, 28359));
        }
    }

    /**
     * The fallback is returned as given, possibly null. It is not attached to json.
     */
    public static JsonObject getJsonObject(JsonObject json, String memberName, JsonObject fallback)
    {
        return json.has(memberName) ? getJsonObject(json.get(memberName), memberName) : fallback;
    }

    /**
     * Same rule as getJsonObject: exact kind required, and the node from the tree itself is
     * returned.
     */
    public static JsonArray getJsonArray(JsonElement json, String memberName)
    {
        if (json.isJsonArray())
        {
            return json.getAsJsonArray();
        }
        else
        {
            throw new JsonSyntaxException(decryptString(-9314, 19803) + memberName + decryptString(-9339, 4827) + describeElement(json));
        }
    }

    /**
     * json must not be null. Missing and mistyped members throw with different messages.
     */
    public static JsonArray getJsonArray(JsonObject json, String memberName)
    {
        if (json.has(memberName))
        {
            return getJsonArray(json.get(memberName), memberName);
        }
        else
        {
            throw new JsonSyntaxException(decryptString(-9313, -20251) + memberName + decryptString(-9341, -20803));
        }
    }

    /**
     * Only a missing key yields the fallback.
     */
    public static JsonArray getJsonArray(JsonObject json, String memberName, JsonArray fallback)
    {
        return json.has(memberName) ? getJsonArray(json.get(memberName), memberName) : fallback;
    }

    /**
     * Builds a short description of an element for error messages. null and JsonNull get fixed
     * text alone. Arrays, objects, numbers and booleans get a kind prefix plus the abbreviated
     * text. String primitives get only the abbreviated text.
     */
    public static String describeElement(JsonElement json)
    {
        // Computed before the null check. String.valueOf turns a null element into the text
        // "null", so this call does not throw. Commons-lang abbreviateMiddle leaves text of at
        // most 10 characters as it is and cuts longer text to 10 by placing the marker in the
        // middle. With a 3-character marker, a 30-character text keeps 10 − 3 = 7 characters: the
        // first 4 and the last 3. A marker longer than 8 characters leaves the text whole.
        String s = StringUtils.abbreviateMiddle(String.valueOf(json), decryptString(-9319, 18939), 10);

        // Must come first, since every later branch calls a method on json.
        if (json == null)
        {
            return decryptString(-9338, 18472);
        }
        else if (json.isJsonNull())
        {
            // JsonNull is a real, non-null instance, so it needs its own branch before the kind
            // checks.
            return decryptString(-9325, -9342);
        }
        else if (json.isJsonArray())
        {
            // Appending "" leaves the text unchanged; the result is prefix plus abbreviation.
            return decryptString(-9340, 4974) + s + "";
        }
        else if (json.isJsonObject())
        {
            return decryptString(-9315, -4662) + s + "";
        }
        else
        {
            // Gson elements are null, JsonNull, array, object or primitive, so this branch is
            // reached only for primitives.
            if (json.isJsonPrimitive())
            {
                JsonPrimitive jsonprimitive = json.getAsJsonPrimitive();

                // Numbers are checked before booleans; a primitive is never both.
                if (jsonprimitive.isNumber())
                {
                    return decryptString(-9322, -7367) + s + "";
                }

                if (jsonprimitive.isBoolean())
                {
                    return decryptString(-9326, -21996) + s + "";
                }
            }

            // A string primitive passes both checks and ends here. Its text from String.valueOf is
            // the JSON form, quotes included, abbreviated but with no kind prefix.
            return s;
        }
    }

    /**
     * Raw slot texts filled by the static initializer, up to 23 entries. A slot left unfilled
     * stays null, which decryptString answers with an empty result.
     */
    private static final String[] strings;
    /**
     * Memo of decryptString output by slot index, the same length as strings. Each slot is written
     * on first request and read back on later calls.
     */
    private static final String[] decodedCache;

    /**
     * Runs once at class load, before any method can reach decryptString, so callers need no
     * setup.
     */
    static
    {
        // count is the next free slot, shared across both blocks, so the second block's chunks
        // land after the first block's.
        String[] unpacked = new String[23];
        int count = 0;
        String[] packedBlocks = {"", ""};
        // A block has no length prefix before its first chunk, so that length is given here. Later
        // chunk lengths are read from the block itself.
        int[] firstChunkLengths = {28, 24};
        int[] blockKeys = {70, 49};
        // Applied cyclically through i % 7. In block 0, position 0 is XORed with 70 ^ 20 = 82, and
        // position 7 uses the same 82 again.
        int[] masks = {20, 114, 56, 124, 25, 96, 63};

        // Each block holds length-prefixed chunks, XOR-masked with the block key and a repeating 7-value pattern
        for (int block = 0; block < packedBlocks.length; block++)
        {
            String packed = packedBlocks[block];
            int chunkLength = firstChunkLengths[block];
            int offset = 0;

            // Skips a block with no characters; otherwise the first substring call would run past
            // its end and throw.
            if (!packed.isEmpty())
            while (true)
            {
                // The block must hold at least chunkLength more characters here, or substring
                // throws.
                char[] chars = packed.substring(offset, offset + chunkLength).toCharArray();
                int i = 0;

                // The body runs once before the test, so each chunk is assumed to have at least
                // one character.
                do
                {
                    chars[i] = (char) (chars[i] ^ (blockKeys[block] ^ masks[i % 7]));
                    i++;
                }
                while (i < chars.length);

                // Interning lets equal texts share one instance. More than 23 chunks in total
                // would not fit in unpacked.
                unpacked[count++] = new String(chars).intern();
                offset += chunkLength;

                // Stops at the end of the block. Otherwise the character at offset is the length
                // prefix of the next chunk.
                if (offset >= packed.length())
                {
                    break;
                }

                // The character's numeric value is the next chunk's length, so a chunk can hold up
                // to 65535 characters. offset++ then steps past the prefix.
                chunkLength = packed.charAt(offset);
                offset++;
            }
        }

        strings = unpacked;
        // Starts with every slot null; decryptString fills slots on demand.
        decodedCache = new String[23];
    }

    /**
     * Hands back the same exception object it receives, without wrapping or changing it.
     */
    private static JsonSyntaxException rethrow(JsonSyntaxException cause)
    {
        return cause;
    }

    /**
     * Maps the first argument to a slot of strings and decodes that slot's text, using the second
     * argument as a seed. The result is cached by slot, so the seed matters only on the first call
     * for that slot; any other seed passed later for the same slot is ignored.
     */
    private static String decryptString(int globalDecryptKey, int arraySpecificDecryptSeed)
    {
        // XORs the first argument with a fixed constant and keeps 16 bits. For -9314 both operands
        // are negative, so the sign bits cancel: 9313 ^ 9327 = 14. Likewise -9313 gives 15. The
        // index must be below 23, the table size, or the lookups throw.
        int index = globalDecryptKey ^ -9328;
        index &= 65535;
        // An unfilled slot returns an empty string, and nothing is cached for it.
        if (strings[index] == null) return "";
        // A cache hit returns at once, without looking at the seed.
        if (decodedCache[index] != null)
        {
            return decodedCache[index];
        }
        // toCharArray gives a fresh array, so decoding in place leaves the stored slot text
        // untouched. The text must be non-empty, since data[0] is read next.
        char[] data = strings[index].toCharArray();
        int baseKey;
        // The low byte of the first character picks a base key from a fixed 256-way mapping.
        // data[0] & 255 is always in 0 to 255, so cases 0 to 254 cover all but one value, and only
        // 255 reaches default. The first character is also XORed by the loop below.
        switch (data[0] & 255)
        {
        case 0:
            baseKey = 29;
            break;
        case 1:
            baseKey = 141;
            break;
        case 2:
            baseKey = 52;
            break;
        case 3:
            baseKey = 112;
            break;
        case 4:
            baseKey = 61;
            break;
        case 5:
            baseKey = 4;
            break;
        case 6:
            baseKey = 78;
            break;
        case 7:
            baseKey = 143;
            break;
        case 8:
            baseKey = 162;
            break;
        case 9:
            baseKey = 101;
            break;
        case 10:
            baseKey = 252;
            break;
        case 11:
            baseKey = 53;
            break;
        case 12:
            baseKey = 247;
            break;
        case 13:
            baseKey = 242;
            break;
        case 14:
            baseKey = 62;
            break;
        case 15:
            baseKey = 113;
            break;
        case 16:
            baseKey = 44;
            break;
        case 17:
            baseKey = 234;
            break;
        case 18:
            baseKey = 176;
            break;
        case 19:
            baseKey = 142;
            break;
        case 20:
            baseKey = 200;
            break;
        case 21:
            baseKey = 191;
            break;
        case 22:
            baseKey = 197;
            break;
        case 23:
            baseKey = 3;
            break;
        case 24:
            baseKey = 198;
            break;
        case 25:
            baseKey = 160;
            break;
        case 26:
            baseKey = 120;
            break;
        case 27:
            baseKey = 58;
            break;
        case 28:
            baseKey = 92;
            break;
        case 29:
            baseKey = 154;
            break;
        case 30:
            baseKey = 150;
            break;
        case 31:
            baseKey = 239;
            break;
        case 32:
            baseKey = 171;
            break;
        case 33:
            baseKey = 181;
            break;
        case 34:
            baseKey = 86;
            break;
        case 35:
            baseKey = 79;
            break;
        case 36:
            baseKey = 134;
            break;
        case 37:
            baseKey = 0;
            break;
        case 38:
            baseKey = 243;
            break;
        case 39:
            baseKey = 17;
            break;
        case 40:
            baseKey = 156;
            break;
        case 41:
            baseKey = 194;
            break;
        case 42:
            baseKey = 123;
            break;
        case 43:
            baseKey = 25;
            break;
        case 44:
            baseKey = 232;
            break;
        case 45:
            baseKey = 227;
            break;
        case 46:
            baseKey = 45;
            break;
        case 47:
            baseKey = 215;
            break;
        case 48:
            baseKey = 27;
            break;
        case 49:
            baseKey = 82;
            break;
        case 50:
            baseKey = 121;
            break;
        case 51:
            baseKey = 187;
            break;
        case 52:
            baseKey = 223;
            break;
        case 53:
            baseKey = 155;
            break;
        case 54:
            baseKey = 100;
            break;
        case 55:
            baseKey = 214;
            break;
        case 56:
            baseKey = 63;
            break;
        case 57:
            baseKey = 8;
            break;
        case 58:
            baseKey = 179;
            break;
        case 59:
            baseKey = 240;
            break;
        case 60:
            baseKey = 163;
            break;
        case 61:
            baseKey = 168;
            break;
        case 62:
            baseKey = 7;
            break;
        case 63:
            baseKey = 12;
            break;
        case 64:
            baseKey = 84;
            break;
        case 65:
            baseKey = 205;
            break;
        case 66:
            baseKey = 250;
            break;
        case 67:
            baseKey = 237;
            break;
        case 68:
            baseKey = 173;
            break;
        case 69:
            baseKey = 80;
            break;
        case 70:
            baseKey = 96;
            break;
        case 71:
            baseKey = 230;
            break;
        case 72:
            baseKey = 167;
            break;
        case 73:
            baseKey = 244;
            break;
        case 74:
            baseKey = 32;
            break;
        case 75:
            baseKey = 157;
            break;
        case 76:
            baseKey = 65;
            break;
        case 77:
            baseKey = 50;
            break;
        case 78:
            baseKey = 23;
            break;
        case 79:
            baseKey = 251;
            break;
        case 80:
            baseKey = 216;
            break;
        case 81:
            baseKey = 102;
            break;
        case 82:
            baseKey = 90;
            break;
        case 83:
            baseKey = 72;
            break;
        case 84:
            baseKey = 34;
            break;
        case 85:
            baseKey = 81;
            break;
        case 86:
            baseKey = 224;
            break;
        case 87:
            baseKey = 39;
            break;
        case 88:
            baseKey = 153;
            break;
        case 89:
            baseKey = 238;
            break;
        case 90:
            baseKey = 151;
            break;
        case 91:
            baseKey = 69;
            break;
        case 92:
            baseKey = 235;
            break;
        case 93:
            baseKey = 147;
            break;
        case 94:
            baseKey = 213;
            break;
        case 95:
            baseKey = 132;
            break;
        case 96:
            baseKey = 255;
            break;
        case 97:
            baseKey = 129;
            break;
        case 98:
            baseKey = 36;
            break;
        case 99:
            baseKey = 165;
            break;
        case 100:
            baseKey = 245;
            break;
        case 101:
            baseKey = 111;
            break;
        case 102:
            baseKey = 106;
            break;
        case 103:
            baseKey = 40;
            break;
        case 104:
            baseKey = 48;
            break;
        case 105:
            baseKey = 128;
            break;
        case 106:
            baseKey = 88;
            break;
        case 107:
            baseKey = 218;
            break;
        case 108:
            baseKey = 204;
            break;
        case 109:
            baseKey = 13;
            break;
        case 110:
            baseKey = 119;
            break;
        case 111:
            baseKey = 203;
            break;
        case 112:
            baseKey = 175;
            break;
        case 113:
            baseKey = 91;
            break;
        case 114:
            baseKey = 209;
            break;
        case 115:
            baseKey = 158;
            break;
        case 116:
            baseKey = 137;
            break;
        case 117:
            baseKey = 116;
            break;
        case 118:
            baseKey = 196;
            break;
        case 119:
            baseKey = 71;
            break;
        case 120:
            baseKey = 210;
            break;
        case 121:
            baseKey = 220;
            break;
        case 122:
            baseKey = 20;
            break;
        case 123:
            baseKey = 94;
            break;
        case 124:
            baseKey = 152;
            break;
        case 125:
            baseKey = 11;
            break;
        case 126:
            baseKey = 95;
            break;
        case 127:
            baseKey = 10;
            break;
        case 128:
            baseKey = 219;
            break;
        case 129:
            baseKey = 99;
            break;
        case 130:
            baseKey = 186;
            break;
        case 131:
            baseKey = 16;
            break;
        case 132:
            baseKey = 127;
            break;
        case 133:
            baseKey = 177;
            break;
        case 134:
            baseKey = 73;
            break;
        case 135:
            baseKey = 83;
            break;
        case 136:
            baseKey = 206;
            break;
        case 137:
            baseKey = 103;
            break;
        case 138:
            baseKey = 236;
            break;
        case 139:
            baseKey = 59;
            break;
        case 140:
            baseKey = 49;
            break;
        case 141:
            baseKey = 183;
            break;
        case 142:
            baseKey = 201;
            break;
        case 143:
            baseKey = 89;
            break;
        case 144:
            baseKey = 75;
            break;
        case 145:
            baseKey = 145;
            break;
        case 146:
            baseKey = 166;
            break;
        case 147:
            baseKey = 33;
            break;
        case 148:
            baseKey = 22;
            break;
        case 149:
            baseKey = 184;
            break;
        case 150:
            baseKey = 185;
            break;
        case 151:
            baseKey = 107;
            break;
        case 152:
            baseKey = 130;
            break;
        case 153:
            baseKey = 222;
            break;
        case 154:
            baseKey = 64;
            break;
        case 155:
            baseKey = 133;
            break;
        case 156:
            baseKey = 97;
            break;
        case 157:
            baseKey = 42;
            break;
        case 158:
            baseKey = 26;
            break;
        case 159:
            baseKey = 136;
            break;
        case 160:
            baseKey = 57;
            break;
        case 161:
            baseKey = 225;
            break;
        case 162:
            baseKey = 15;
            break;
        case 163:
            baseKey = 146;
            break;
        case 164:
            baseKey = 115;
            break;
        case 165:
            baseKey = 253;
            break;
        case 166:
            baseKey = 31;
            break;
        case 167:
            baseKey = 104;
            break;
        case 168:
            baseKey = 125;
            break;
        case 169:
            baseKey = 182;
            break;
        case 170:
            baseKey = 9;
            break;
        case 171:
            baseKey = 249;
            break;
        case 172:
            baseKey = 149;
            break;
        case 173:
            baseKey = 169;
            break;
        case 174:
            baseKey = 161;
            break;
        case 175:
            baseKey = 139;
            break;
        case 176:
            baseKey = 229;
            break;
        case 177:
            baseKey = 248;
            break;
        case 178:
            baseKey = 60;
            break;
        case 179:
            baseKey = 74;
            break;
        case 180:
            baseKey = 188;
            break;
        case 181:
            baseKey = 70;
            break;
        case 182:
            baseKey = 2;
            break;
        case 183:
            baseKey = 164;
            break;
        case 184:
            baseKey = 85;
            break;
        case 185:
            baseKey = 217;
            break;
        case 186:
            baseKey = 43;
            break;
        case 187:
            baseKey = 138;
            break;
        case 188:
            baseKey = 67;
            break;
        case 189:
            baseKey = 98;
            break;
        case 190:
            baseKey = 135;
            break;
        case 191:
            baseKey = 41;
            break;
        case 192:
            baseKey = 254;
            break;
        case 193:
            baseKey = 5;
            break;
        case 194:
            baseKey = 124;
            break;
        case 195:
            baseKey = 211;
            break;
        case 196:
            baseKey = 228;
            break;
        case 197:
            baseKey = 178;
            break;
        case 198:
            baseKey = 54;
            break;
        case 199:
            baseKey = 114;
            break;
        case 200:
            baseKey = 21;
            break;
        case 201:
            baseKey = 14;
            break;
        case 202:
            baseKey = 76;
            break;
        case 203:
            baseKey = 193;
            break;
        case 204:
            baseKey = 241;
            break;
        case 205:
            baseKey = 1;
            break;
        case 206:
            baseKey = 108;
            break;
        case 207:
            baseKey = 226;
            break;
        case 208:
            baseKey = 46;
            break;
        case 209:
            baseKey = 172;
            break;
        case 210:
            baseKey = 35;
            break;
        case 211:
            baseKey = 207;
            break;
        case 212:
            baseKey = 51;
            break;
        case 213:
            baseKey = 110;
            break;
        case 214:
            baseKey = 77;
            break;
        case 215:
            baseKey = 189;
            break;
        case 216:
            baseKey = 30;
            break;
        case 217:
            baseKey = 93;
            break;
        case 218:
            baseKey = 199;
            break;
        case 219:
            baseKey = 24;
            break;
        case 220:
            baseKey = 148;
            break;
        case 221:
            baseKey = 122;
            break;
        case 222:
            baseKey = 117;
            break;
        case 223:
            baseKey = 231;
            break;
        case 224:
            baseKey = 195;
            break;
        case 225:
            baseKey = 159;
            break;
        case 226:
            baseKey = 180;
            break;
        case 227:
            baseKey = 105;
            break;
        case 228:
            baseKey = 126;
            break;
        case 229:
            baseKey = 140;
            break;
        case 230:
            baseKey = 47;
            break;
        case 231:
            baseKey = 174;
            break;
        case 232:
            baseKey = 192;
            break;
        case 233:
            baseKey = 66;
            break;
        case 234:
            baseKey = 87;
            break;
        case 235:
            baseKey = 131;
            break;
        case 236:
            baseKey = 56;
            break;
        case 237:
            baseKey = 208;
            break;
        case 238:
            baseKey = 233;
            break;
        case 239:
            baseKey = 118;
            break;
        case 240:
            baseKey = 212;
            break;
        case 241:
            baseKey = 202;
            break;
        case 242:
            baseKey = 68;
            break;
        case 243:
            baseKey = 246;
            break;
        case 244:
            baseKey = 18;
            break;
        case 245:
            baseKey = 6;
            break;
        case 246:
            baseKey = 28;
            break;
        case 247:
            baseKey = 144;
            break;
        case 248:
            baseKey = 19;
            break;
        case 249:
            baseKey = 190;
            break;
        case 250:
            baseKey = 37;
            break;
        case 251:
            baseKey = 109;
            break;
        case 252:
            baseKey = 170;
            break;
        case 253:
            baseKey = 55;
            break;
        case 254:
            baseKey = 38;
            break;
        default:
            baseKey = 221;
            break;
        }

        // keyA is the seed's low byte minus baseKey, wrapped into 0 to 255. Seed 19803 has low
        // byte 91 and high byte 77. With a base key of 100, keyA = 91 − 100 = −9, which wraps to
        // 247.
        int keyA = (arraySpecificDecryptSeed & 0xff) - baseKey;
        if (keyA < 0)
        {
            keyA += 256;
        }
        // Masking with 65535 first keeps negative seeds in range. -20251 becomes 45285, giving a
        // high byte of 176 for keyB and a low byte of 229 for keyA.
        int keyB = ((arraySpecificDecryptSeed & 65535) >>> 8) - baseKey;
        if (keyB < 0)
        {
            keyB += 256;
        }

        // Even positions use keyA and odd positions use keyB, so the two keys advance
        // independently.
        for (int i = 0; i < data.length; i++)
        {
            if (i % 2 == 0)
            {
                data[i] = (char) (data[i] ^ keyA);
                // Rotates the 8-bit key right by 3, then mixes in the character just produced, so
                // each output depends on all earlier outputs of the same parity. For key 247
                // (11110111), the rotation gives 11111110 = 254 before the XOR.
                keyA = ((keyA >>> 3) | (keyA << (8 - 3))) ^ data[i];
                // Drops the bits the left shift pushed above bit 7, and any high bits a character
                // above 255 brought in through the XOR.
                keyA = keyA & 0xff;
            }
            else
            {
                data[i] = (char) (data[i] ^ keyB);
                keyB = ((keyB >>> 3) | (keyB << (8 - 3))) ^ data[i];
                keyB = keyB & 0xff;
            }
        }

        // Stored before returning, so later calls for this slot skip decoding. Interning makes
        // equal results share one instance.
        decodedCache[index] = new String(data).intern();
        return decodedCache[index];
    }
}
