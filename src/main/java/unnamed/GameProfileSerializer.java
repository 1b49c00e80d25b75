/*
 * Converts a GameProfile (name, UUID and a multimap of signed or unsigned properties) to and from
 * a CompoundTag tree, and tests whether one tag tree is contained in another. readGameProfile and
 * writeGameProfile fetch every tag key through decodeString, which reads a ten-slot table that the
 * static initializer fills once at class load, plus a parallel cache that decodeString fills
 * lazily. Class initialization runs the static block before any static method, so the table is
 * always in place when a serializer asks for a key. compareNbt does not touch the table; it
 * recurses over compounds and lists, treating the first tag as a pattern that the second must
 * contain.
 */
package unnamed;

import com.mojang.authlib.GameProfile;
import com.mojang.authlib.properties.Property;

import java.util.Iterator;
import java.util.UUID;

/**
 * Holds only static methods and static state, so there is no instance to create; the tag layout
 * each method reads or writes is set entirely by the id and key pairs passed to decodeString at
 * each call site.
 */
public final class GameProfileSerializer {
    /**
     * Builds a profile from a tag, or returns null when neither the name nor the id string is
     * present and non-empty. Each read is guarded by hasType with a type code, 8 before the string
     * reads and 10 before the compound read, so a key holding the wrong type is treated as absent
     * rather than read.
     */
    public static GameProfile readGameProfile(CompoundTag tag) {
        // Both locals stay null when their keys are missing, which feeds the null-or-empty test
        // below.
        String name = null;
        String id = null;
        if (tag.hasType(decodeString(12272, -29823), 8)) {
            name = tag.getString(decodeString(12272, -29823));
        }

        if (tag.hasType(decodeString(12286, -18083), 8)) {
            id = tag.getString(decodeString(12286, -18083));
        }

        GameProfile profile;
        // A profile is built when either field has text, so a tag with only a name yields a
        // profile with a null UUID, and a tag with only an id yields a profile with a null name.
        if (!StringUtil.isNullOrEmpty(name) || !StringUtil.isNullOrEmpty(id)) {
            UUID uuid;
            // UUID.fromString throws on a malformed string and on a null id (a name-only tag);
            // catching Throwable turns both cases into a null UUID rather than aborting the whole
            // read.
            try {
                uuid = UUID.fromString(id);
            } catch (Throwable e) {
                uuid = null;
            }

            profile = new GameProfile(uuid, name);
            // Properties are optional. When present, each key of the inner compound names one
            // property and maps to a list of compound entries; for example, a key whose list holds
            // two entries adds two Property values under that same key.
            if (tag.hasType(decodeString(12281, 17545), 10)) {
                CompoundTag properties = tag.getCompound(decodeString(12281, 17545));
                Iterator keys = properties.keys().iterator();

                while(keys.hasNext()) {
                    String key = (String)keys.next();
                    // The type code 10 passed here matches the getCompound(i) calls below, which
                    // read each list element as a compound.
                    ListTag list = properties.getList(key, 10);

                    for(int i = 0; i < list.size(); ++i) {
                        CompoundTag entry = list.getCompound(i);
                        // The value is read without a hasType check, unlike the signature, so
                        // whatever getString yields for that key is stored unchanged.
                        String value = entry.getString(decodeString(12284, -12211));
                        // A signature stored as type 8 produces a signed Property; otherwise an
                        // unsigned one is made. getProperties() is a multimap, so put appends
                        // rather than replaces, and every entry listed for one key survives.
                        if (entry.hasType(decodeString(12285, 19839), 8)) {
                            profile.getProperties().put(key, new Property(key, value, entry.getString(decodeString(12285, 19839))));
                        } else {
                            profile.getProperties().put(key, new Property(key, value));
                        }
                    }
                }
            }

            // The returned profile always has a name or a UUID string source, since the null
            // branch below covers the case where both are empty.
            return profile;
        } else {
            return null;
        }
    }

    /**
     * Writes the profile into the given tag and returns that same tag, so a caller can pass a
     * fresh CompoundTag and use the result directly. Entries the tag already holds under other
     * keys are left alone, and only the parts of the profile that are present get written.
     */
    public static CompoundTag writeGameProfile(CompoundTag tag, GameProfile profile) {
        // A null or empty name is skipped rather than written as an empty string; readGameProfile
        // treats a missing name the same way.
        if (!StringUtil.isNullOrEmpty(profile.getName())) {
            tag.putString(decodeString(12287, -216), profile.getName());
        }

        // The UUID is stored in its canonical string form from toString, the form UUID.fromString
        // parses on the read side.
        if (profile.getId() != null) {
            tag.putString(decodeString(12280, 18388), profile.getId().toString());
        }

        // The properties compound is added only when at least one property exists, so a profile
        // without properties leaves no empty compound in the tag.
        if (!profile.getProperties().isEmpty()) {
            CompoundTag properties = new CompoundTag();
            // keySet visits each distinct key once, and the inner loop then walks every Property
            // stored under that key.
            Iterator keys = profile.getProperties().keySet().iterator();

            while(keys.hasNext()) {
                String key = (String)keys.next();
                // One list per key, holding one compound per Property, keeps the multimap's
                // per-key grouping, which readGameProfile rebuilds by iterating the same
                // structure.
                ListTag list = new ListTag();
                Iterator values = profile.getProperties().get(key).iterator();

                while(values.hasNext()) {
                    Property property = (Property)values.next();
                    CompoundTag entry = new CompoundTag();
                    entry.putString(decodeString(12282, -7989), property.getValue());
                    // The signature is written only when hasSignature reports one, so unsigned
                    // properties produce entries that carry just a value.
                    if (property.hasSignature()) {
                        entry.putString(decodeString(12273, -9084), property.getSignature());
                    }

                    list.add(entry);
                }

                // Each key's list is attached only after all of its entries have been added.
                properties.put(key, list);
            }

            // The properties compound is attached last, after every key has been filled in.
            tag.put(decodeString(12283, -21683), properties);
        }

        return tag;
    }

    /**
     * Reports whether second contains everything in first. Identical references match, a null
     * first matches anything, a null second fails against a non-null first, and tags of different
     * runtime classes never match. Compounds, and lists when compareLists is set, are walked
     * recursively; every other tag falls back to equals.
     */
    public static boolean compareNbt(Tag first, Tag second, boolean compareLists) {
        if (first == second) {
            return true;
        } else if (first == null) {
            return true;
        } else if (second == null) {
            return false;
        } else if (!first.getClass().equals(second.getClass())) {
            return false;
        } else if (first instanceof CompoundTag) {
            // Only the first compound's keys are checked, so extra keys in second are ignored; for
            // example, {a:1} as first matches {a:1, b:2} as second, but not the other way round.
            CompoundTag firstCompound = (CompoundTag)first;
            CompoundTag secondCompound = (CompoundTag)second;

            for(Iterator keys = firstCompound.keys().iterator(); keys.hasNext(); ) {
                String key = (String)keys.next();
                Tag child = firstCompound.get(key);
                // If get returns null for a key that second lacks, this call fails for any
                // non-null child, because a null second with a non-null first returns false.
                if (!compareNbt(child, secondCompound.get(key), compareLists)) {
                    return false;
                }
            }

            return true;
        } else {
            // With compareLists false, lists skip this branch and are compared with equals like
            // any other leaf tag.
            if (first instanceof ListTag && compareLists) {
                ListTag firstList = (ListTag)first;
                ListTag secondList = (ListTag)second;
                // An empty first list matches only an empty second list, unlike a compound with no
                // keys, which matches any compound.
                if (firstList.size() == 0) {
                    return secondList.size() == 0;
                } else {
                    // every element of the first list must match some element of the second
                    for(int i = 0; i < firstList.size(); ++i) {
                        // Elements are matched against any position in second, so order is ignored
                        // and two equal elements in first may both match the same single element;
                        // for example, first [x, x] matches second [x, y].
                        Tag element = firstList.get(i);
                        boolean found = false;

                        boolean matches;
                        // The search stops at the first match, so in the worst case every element
                        // of first is compared against every element of second at each nesting
                        // level.
                        for(int j = 0; j < secondList.size(); ++j) {
                            matches = compareNbt(element, secondList.get(j), compareLists);
                            if (matches) {
                                found = true;
                                break;
                            }
                        }

                        // A single element with no match anywhere in second decides the whole
                        // comparison as false.
                        if (!found) {
                            return false;
                        }
                    }

                    return true;
                }
            } else {
                // Leaf tags, and lists when compareLists is false, rely on the tag classes' own
                // equals.
                return first.equals(second);
            }
        }
    }

    /**
     * Entries unpacked by the static block, indexed by slot 0 to 9; a slot that was never filled
     * stays null, and decodeString returns "" for it.
     */
    private static final String[] encodedStrings;
    /**
     * Same length as encodedStrings; a slot is filled the first time decodeString decodes it and
     * is reused on every later call.
     */
    private static final String[] decodedCache;

    // unpacks two blocks of length-prefixed entries, each masked with its own key
    static {
        // The array has room for ten entries, and count advances across both blocks without a
        // bound check, so the two blocks together must hold at most ten entries.
        String[] strings = new String[10];
        int count = 0;
        // packed is the current block's text, chunkLength the length of the next entry (10 for the
        // first entry of the first block), position the index just before that entry, key the
        // block's mask key, and lastBlock whether the second block is being processed.
        String packed = "";
        int packedLength = "".length();
        int chunkLength = '\n';
        int position = -1;
        int key = 64;
        boolean lastBlock = false;

        // The loop runs only when there is packed text; otherwise every slot stays null.
        if (!packed.isEmpty())
        while(true) {
            // Steps past the length character before each entry. The first entry has no prefix,
            // which is why position starts at -1: for example, the first entry spans indices 0 to
            // 9, the char at 10 gives the next length L, and the next entry spans 11 to 10 + L.
            ++position;
            char[] chars = packed.substring(position, position + chunkLength).toCharArray();
            int i = 0;

            do {
                int mask;
                // The mask repeats every seven positions and is combined with the block key; for
                // example, position 0 in the first block uses 64 ^ 120 = 56, and position 7 uses
                // the same value.
                switch(i % 7) {
                    case 0:
                        mask = 120;
                        break;
                    case 1:
                        mask = 94;
                        break;
                    case 2:
                        mask = 93;
                        break;
                    case 3:
                        mask = 48;
                        break;
                    case 4:
                        mask = 2;
                        break;
                    case 5:
                        mask = 105;
                        break;
                    default:
                        mask = 54;
                }

                chars[i] = (char)(chars[i] ^ (key ^ mask));
                ++i;
            } while(i < chars.length);

            // Interning makes identical entries share one String instance.
            strings[count++] = new String(chars).intern();
            position += chunkLength;
            // While text remains, the character right after the entry just read gives the next
            // entry's length.
            if (position < packedLength) {
                chunkLength = packed.charAt(position);
                continue;
            }

            // Once the second block has been consumed, the loop stops.
            if (lastBlock) {
                break;
            }

            // Switches to the second block with key 100 and a first-entry length of 9, resetting
            // position to -1; count is not reset, so the second block's entries land after the
            // first block's.
            packed = "";
            packedLength = "".length();
            chunkLength = '\t';
            position = -1;
            key = 100;
            lastBlock = true;
        }

        encodedStrings = strings;
        decodedCache = new String[10];
    }

    // decodes an entry lazily with a rolling two-byte key and caches the result
    private static String decodeString(int id, int key) {
        // For example, 12272 ^ 12281 = 9 and 12281 ^ 12281 = 0.
        int index = (id ^ 12281) & '\uffff';
        // An empty slot returns "" straight away and is not cached.
        if (encodedStrings[index] == null) return "";
        if (decodedCache[index] == null) {
            // The seed is chosen from the stored first character before the loop below changes
            // chars[0], so this read must stay ahead of the loop.
            char[] chars = encodedStrings[index].toCharArray();
            int seed;
            // Maps the first character's low byte to a seed; bytes 0 to 254 each have a case, and
            // 255 falls to the default.
            switch(chars[0] & 255) {
                case 0:
                    seed = 10;
                    break;
                case 1:
                    seed = 161;
                    break;
                case 2:
                    seed = 30;
                    break;
                case 3:
                    seed = 62;
                    break;
                case 4:
                    seed = 202;
                    break;
                case 5:
                    seed = 168;
                    break;
                case 6:
                    seed = 89;
                    break;
                case 7:
                    seed = 114;
                    break;
                case 8:
                    seed = 194;
                    break;
                case 9:
                    seed = 65;
                    break;
                case 10:
                    seed = 145;
                    break;
                case 11:
                    seed = 133;
                    break;
                case 12:
                    seed = 6;
                    break;
                case 13:
                    seed = 228;
                    break;
                case 14:
                    seed = 169;
                    break;
                case 15:
                    seed = 14;
                    break;
                case 16:
                    seed = 241;
                    break;
                case 17:
                    seed = 94;
                    break;
                case 18:
                    seed = 116;
                    break;
                case 19:
                    seed = 27;
                    break;
                case 20:
                    seed = 237;
                    break;
                case 21:
                    seed = 63;
                    break;
                case 22:
                    seed = 209;
                    break;
                case 23:
                    seed = 173;
                    break;
                case 24:
                    seed = 58;
                    break;
                case 25:
                    seed = 111;
                    break;
                case 26:
                    seed = 107;
                    break;
                case 27:
                    seed = 60;
                    break;
                case 28:
                    seed = 66;
                    break;
                case 29:
                    seed = 238;
                    break;
                case 30:
                    seed = 148;
                    break;
                case 31:
                    seed = 18;
                    break;
                case 32:
                    seed = 32;
                    break;
                case 33:
                    seed = 196;
                    break;
                case 34:
                    seed = 71;
                    break;
                case 35:
                    seed = 203;
                    break;
                case 36:
                    seed = 134;
                    break;
                case 37:
                    seed = 139;
                    break;
                case 38:
                    seed = 193;
                    break;
                case 39:
                    seed = 214;
                    break;
                case 40:
                    seed = 128;
                    break;
                case 41:
                    seed = 50;
                    break;
                case 42:
                    seed = 78;
                    break;
                case 43:
                    seed = 59;
                    break;
                case 44:
                    seed = 150;
                    break;
                case 45:
                    seed = 251;
                    break;
                case 46:
                    seed = 129;
                    break;
                case 47:
                    seed = 189;
                    break;
                case 48:
                    seed = 61;
                    break;
                case 49:
                    seed = 236;
                    break;
                case 50:
                    seed = 181;
                    break;
                case 51:
                    seed = 73;
                    break;
                case 52:
                    seed = 123;
                    break;
                case 53:
                    seed = 82;
                    break;
                case 54:
                    seed = 45;
                    break;
                case 55:
                    seed = 34;
                    break;
                case 56:
                    seed = 153;
                    break;
                case 57:
                    seed = 141;
                    break;
                case 58:
                    seed = 95;
                    break;
                case 59:
                    seed = 48;
                    break;
                case 60:
                    seed = 229;
                    break;
                case 61:
                    seed = 57;
                    break;
                case 62:
                    seed = 64;
                    break;
                case 63:
                    seed = 245;
                    break;
                case 64:
                    seed = 76;
                    break;
                case 65:
                    seed = 164;
                    break;
                case 66:
                    seed = 234;
                    break;
                case 67:
                    seed = 239;
                    break;
                case 68:
                    seed = 104;
                    break;
                case 69:
                    seed = 99;
                    break;
                case 70:
                    seed = 138;
                    break;
                case 71:
                    seed = 74;
                    break;
                case 72:
                    seed = 152;
                    break;
                case 73:
                    seed = 12;
                    break;
                case 74:
                    seed = 72;
                    break;
                case 75:
                    seed = 55;
                    break;
                case 76:
                    seed = 35;
                    break;
                case 77:
                    seed = 42;
                    break;
                case 78:
                    seed = 250;
                    break;
                case 79:
                    seed = 177;
                    break;
                case 80:
                    seed = 125;
                    break;
                case 81:
                    seed = 197;
                    break;
                case 82:
                    seed = 28;
                    break;
                case 83:
                    seed = 127;
                    break;
                case 84:
                    seed = 191;
                    break;
                case 85:
                    seed = 20;
                    break;
                case 86:
                    seed = 215;
                    break;
                case 87:
                    seed = 224;
                    break;
                case 88:
                    seed = 162;
                    break;
                case 89:
                    seed = 254;
                    break;
                case 90:
                    seed = 226;
                    break;
                case 91:
                    seed = 208;
                    break;
                case 92:
                    seed = 41;
                    break;
                case 93:
                    seed = 31;
                    break;
                case 94:
                    seed = 235;
                    break;
                case 95:
                    seed = 136;
                    break;
                case 96:
                    seed = 206;
                    break;
                case 97:
                    seed = 176;
                    break;
                case 98:
                    seed = 167;
                    break;
                case 99:
                    seed = 255;
                    break;
                case 100:
                    seed = 112;
                    break;
                case 101:
                    seed = 142;
                    break;
                case 102:
                    seed = 217;
                    break;
                case 103:
                    seed = 5;
                    break;
                case 104:
                    seed = 16;
                    break;
                case 105:
                    seed = 210;
                    break;
                case 106:
                    seed = 33;
                    break;
                case 107:
                    seed = 40;
                    break;
                case 108:
                    seed = 75;
                    break;
                case 109:
                    seed = 86;
                    break;
                case 110:
                    seed = 1;
                    break;
                case 111:
                    seed = 70;
                    break;
                case 112:
                    seed = 21;
                    break;
                case 113:
                    seed = 38;
                    break;
                case 114:
                    seed = 143;
                    break;
                case 115:
                    seed = 56;
                    break;
                case 116:
                    seed = 69;
                    break;
                case 117:
                    seed = 220;
                    break;
                case 118:
                    seed = 244;
                    break;
                case 119:
                    seed = 243;
                    break;
                case 120:
                    seed = 242;
                    break;
                case 121:
                    seed = 252;
                    break;
                case 122:
                    seed = 227;
                    break;
                case 123:
                    seed = 84;
                    break;
                case 124:
                    seed = 106;
                    break;
                case 125:
                    seed = 37;
                    break;
                case 126:
                    seed = 247;
                    break;
                case 127:
                    seed = 9;
                    break;
                case 128:
                    seed = 163;
                    break;
                case 129:
                    seed = 199;
                    break;
                case 130:
                    seed = 240;
                    break;
                case 131:
                    seed = 83;
                    break;
                case 132:
                    seed = 26;
                    break;
                case 133:
                    seed = 85;
                    break;
                case 134:
                    seed = 25;
                    break;
                case 135:
                    seed = 171;
                    break;
                case 136:
                    seed = 230;
                    break;
                case 137:
                    seed = 159;
                    break;
                case 138:
                    seed = 154;
                    break;
                case 139:
                    seed = 68;
                    break;
                case 140:
                    seed = 246;
                    break;
                case 141:
                    seed = 182;
                    break;
                case 142:
                    seed = 13;
                    break;
                case 143:
                    seed = 137;
                    break;
                case 144:
                    seed = 170;
                    break;
                case 145:
                    seed = 54;
                    break;
                case 146:
                    seed = 221;
                    break;
                case 147:
                    seed = 178;
                    break;
                case 148:
                    seed = 115;
                    break;
                case 149:
                    seed = 122;
                    break;
                case 150:
                    seed = 157;
                    break;
                case 151:
                    seed = 124;
                    break;
                case 152:
                    seed = 140;
                    break;
                case 153:
                    seed = 211;
                    break;
                case 154:
                    seed = 183;
                    break;
                case 155:
                    seed = 186;
                    break;
                case 156:
                    seed = 88;
                    break;
                case 157:
                    seed = 0;
                    break;
                case 158:
                    seed = 126;
                    break;
                case 159:
                    seed = 166;
                    break;
                case 160:
                    seed = 92;
                    break;
                case 161:
                    seed = 151;
                    break;
                case 162:
                    seed = 93;
                    break;
                case 163:
                    seed = 51;
                    break;
                case 164:
                    seed = 36;
                    break;
                case 165:
                    seed = 147;
                    break;
                case 166:
                    seed = 223;
                    break;
                case 167:
                    seed = 113;
                    break;
                case 168:
                    seed = 17;
                    break;
                case 169:
                    seed = 101;
                    break;
                case 170:
                    seed = 156;
                    break;
                case 171:
                    seed = 102;
                    break;
                case 172:
                    seed = 120;
                    break;
                case 173:
                    seed = 19;
                    break;
                case 174:
                    seed = 149;
                    break;
                case 175:
                    seed = 29;
                    break;
                case 176:
                    seed = 213;
                    break;
                case 177:
                    seed = 219;
                    break;
                case 178:
                    seed = 135;
                    break;
                case 179:
                    seed = 77;
                    break;
                case 180:
                    seed = 80;
                    break;
                case 181:
                    seed = 192;
                    break;
                case 182:
                    seed = 158;
                    break;
                case 183:
                    seed = 253;
                    break;
                case 184:
                    seed = 44;
                    break;
                case 185:
                    seed = 175;
                    break;
                case 186:
                    seed = 52;
                    break;
                case 187:
                    seed = 155;
                    break;
                case 188:
                    seed = 222;
                    break;
                case 189:
                    seed = 23;
                    break;
                case 190:
                    seed = 131;
                    break;
                case 191:
                    seed = 22;
                    break;
                case 192:
                    seed = 7;
                    break;
                case 193:
                    seed = 165;
                    break;
                case 194:
                    seed = 46;
                    break;
                case 195:
                    seed = 15;
                    break;
                case 196:
                    seed = 11;
                    break;
                case 197:
                    seed = 121;
                    break;
                case 198:
                    seed = 180;
                    break;
                case 199:
                    seed = 232;
                    break;
                case 200:
                    seed = 179;
                    break;
                case 201:
                    seed = 132;
                    break;
                case 202:
                    seed = 200;
                    break;
                case 203:
                    seed = 160;
                    break;
                case 204:
                    seed = 231;
                    break;
                case 205:
                    seed = 204;
                    break;
                case 206:
                    seed = 144;
                    break;
                case 207:
                    seed = 90;
                    break;
                case 208:
                    seed = 117;
                    break;
                case 209:
                    seed = 184;
                    break;
                case 210:
                    seed = 8;
                    break;
                case 211:
                    seed = 79;
                    break;
                case 212:
                    seed = 146;
                    break;
                case 213:
                    seed = 198;
                    break;
                case 214:
                    seed = 119;
                    break;
                case 215:
                    seed = 47;
                    break;
                case 216:
                    seed = 205;
                    break;
                case 217:
                    seed = 110;
                    break;
                case 218:
                    seed = 190;
                    break;
                case 219:
                    seed = 218;
                    break;
                case 220:
                    seed = 49;
                    break;
                case 221:
                    seed = 225;
                    break;
                case 222:
                    seed = 212;
                    break;
                case 223:
                    seed = 98;
                    break;
                case 224:
                    seed = 108;
                    break;
                case 225:
                    seed = 109;
                    break;
                case 226:
                    seed = 43;
                    break;
                case 227:
                    seed = 24;
                    break;
                case 228:
                    seed = 248;
                    break;
                case 229:
                    seed = 105;
                    break;
                case 230:
                    seed = 96;
                    break;
                case 231:
                    seed = 216;
                    break;
                case 232:
                    seed = 201;
                    break;
                case 233:
                    seed = 103;
                    break;
                case 234:
                    seed = 3;
                    break;
                case 235:
                    seed = 81;
                    break;
                case 236:
                    seed = 188;
                    break;
                case 237:
                    seed = 53;
                    break;
                case 238:
                    seed = 233;
                    break;
                case 239:
                    seed = 87;
                    break;
                case 240:
                    seed = 195;
                    break;
                case 241:
                    seed = 91;
                    break;
                case 242:
                    seed = 130;
                    break;
                case 243:
                    seed = 2;
                    break;
                case 244:
                    seed = 249;
                    break;
                case 245:
                    seed = 100;
                    break;
                case 246:
                    seed = 187;
                    break;
                case 247:
                    seed = 185;
                    break;
                case 248:
                    seed = 172;
                    break;
                case 249:
                    seed = 207;
                    break;
                case 250:
                    seed = 97;
                    break;
                case 251:
                    seed = 118;
                    break;
                case 252:
                    seed = 4;
                    break;
                case 253:
                    seed = 39;
                    break;
                case 254:
                    seed = 67;
                    break;
                default:
                    seed = 174;
            }

            int base = seed;
            // The key's low byte seeds even positions and its high byte seeds odd ones, each minus
            // the seed and wrapped into 0 to 255. For example, key -29823 has low 16 bits 0x8B81,
            // so evenKey starts at 129 - seed and oddKey at 139 - seed, and a difference of -10
            // becomes 246.
            int evenKey = (key & 255) - base;
            if (evenKey < 0) {
                evenKey += 256;
            }
            // Masking with 0xffff before the shift keeps the sign bits of a negative key out of
            // the high byte.
            int oddKey = ((key & '\uffff') >>> 8) - base;
            if (oddKey < 0) {
                oddKey += 256;
            }

            // Even and odd positions form two independent streams. After each character, that
            // stream's key becomes its 8-bit right rotation by 3, XORed with the character just
            // produced (a key of 1 rotates to 32), so each output depends on every earlier output
            // of the same parity.
            for(int i = 0; i < chars.length; ++i) {
                if (i % 2 == 0) {
                    chars[i] ^= evenKey;
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 255;
                } else {
                    chars[i] ^= oddKey;
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 255;
                }
            }

            // The cache is keyed by slot only, so the key argument matters only on the first call
            // for a slot; later calls with the same id return the cached text whatever key they
            // pass.
            decodedCache[index] = (new String(chars)).intern();
        }

        return decodedCache[index];
    }
}
