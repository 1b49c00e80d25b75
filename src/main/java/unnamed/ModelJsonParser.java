/*
 * Builds a layered model description from a JSON object. parseModel checks a fixed marker value
 * and a two-element texture size, then walks an array of layer entries; an entry may first inherit
 * missing keys from an earlier named entry, and parseLayer then turns it into a ModelLayer.
 * parseLayer picks a render mode and builds a tree of ModelRenderer2 nodes with the recursive
 * parseNode, which reads scale, texture, offsets, translation, rotation, two box lists and nested
 * children. Every JSON key, fixed value and message text comes from decrypt, which reads a string
 * table the static initializer fills before any constant is assigned. Missing required data raises
 * JsonParseException, while optional or unknown values are logged and then defaulted or skipped.
 */
package unnamed;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ModelJsonParser {
    /**
     * Assigned as the last step of the static initializer.
     */
    private static JsonParser parser;
    /**
     * The public TEXT_ constants are assigned in the static initializer, each from one decrypt
     * call, so each holds the decoded string of one table slot.
     */
    public static final String TEXT_35;
    public static final String TEXT_75;
    public static final String TEXT_20;
    public static final String TEXT_8;
    public static final String TEXT_15;
    public static final String TEXT_76;
    /**
     * Given the same id and seed as TEXT_35, so the cache in decrypt makes it refer to the same
     * interned string instance.
     */
    public static final String TEXT_35_ALIAS;
    public static final String TEXT_22;
    /**
     * Shares its id and seed with TEXT_75, so both fields hold the same cached string.
     */
    public static final String TEXT_75_ALIAS;
    public static final String TEXT_43;
    public static final String TEXT_45;
    public static final String TEXT_18;
    public static final String TEXT_52;
    public static final String TEXT_59;
    public static final String TEXT_41;
    public static final String TEXT_80;
    public static final String TEXT_37;
    public static final String TEXT_27;
    public static final String TEXT_24;
    public static final String TEXT_26;
    public static final String TEXT_31;
    public static final String TEXT_5;
    public static final String TEXT_64;
    public static final String TEXT_21;
    public static final String TEXT_38;
    public static final String TEXT_83;
    public static final String TEXT_87;
    public static final String TEXT_84;
    public static final String TEXT_67;
    public static final String TEXT_23;
    public static final String TEXT_28;
    public static final String TEXT_9;
    public static final String TEXT_88;
    public static final String TEXT_60;
    /**
     * Table of 90 masked strings filled once by the static initializer. A slot left null here
     * makes decrypt return an empty string for it.
     */
    private static final String[] encryptedStrings;
    /**
     * Lazily filled cache parallel to encryptedStrings: slot k holds the decoded form of
     * encryptedStrings[k] after the first decrypt call for k.
     */
    private static final String[] decryptedStrings;

    static {
        // Slots are filled in order across both blocks, and count is not reset between them, so
        // the second block's strings follow the first block's.
        String[] packed = new String[90];
        int count = 0;
        // Two packed blocks, each a run of length-prefixed strings masked with a per-block key
        for (int block = 0; block < 2; block++) {
            String data = "";
            int dataLength = data.length();
            // Each block has its own character key and its own length for the first segment; every
            // later segment length is read from the data itself.
            int key = block == 0 ? 82 : 25;
            int segmentLength = block == 0 ? 4 : 10;
            // Starting at -1 lets the pos++ at the top of each pass land on index 0 the first
            // time, and afterwards step over the length character read at the end of the previous
            // pass.
            int pos = -1;
            // Skips a block that has no characters, leaving its slots null.
            if (dataLength > 0)
            while (true) {
                pos++;
                // Trace for a first segment of 4: characters 0..3 are taken, pos becomes 4, the
                // character at index 4 gives the next length, and the next pass starts at index 5.
                char[] chars = data.substring(pos, pos + segmentLength).toCharArray();
                int j = 0;
                do {
                    int mask;
                    // The per-position mask repeats every seven characters, so character 7 reuses
                    // the mask of character 0; it is combined with the block key before use.
                    switch (j % 7) {
                        case 0: mask = 66; break;
                        case 1: mask = 24; break;
                        case 2: mask = 11; break;
                        case 3: mask = 36; break;
                        case 4: mask = 36; break;
                        case 5: mask = 68; break;
                        default: mask = 44; break;
                    }
                    // XOR with the same value undoes itself, so this one step restores each
                    // character in place.
                    chars[j] = (char) (chars[j] ^ (key ^ mask));
                    j++;
                } while (j < chars.length);
                packed[count++] = new String(chars).intern();
                pos += segmentLength;
                // Ends the block once pos reaches its end; a length character that points past the
                // end makes substring throw StringIndexOutOfBoundsException.
                if (pos >= dataLength) {
                    break;
                }
                // The character's numeric code is used directly as the next segment's length.
                segmentLength = data.charAt(pos);
            }
        }
        // Both arrays must be assigned before the constant assignments below, because decrypt
        // reads them.
        encryptedStrings = packed;
        decryptedStrings = new String[90];
        // Each id maps to one table slot; for -4611 decrypt computes slot 59.
        TEXT_59 = decrypt(-4611, 254);
        TEXT_88 = decrypt(-4706, 31229);
        TEXT_23 = decrypt(-4655, -15036);
        TEXT_45 = decrypt(-4629, -29588);
        TEXT_37 = decrypt(-4637, -24137);
        TEXT_43 = decrypt(-4627, 15216);
        TEXT_27 = decrypt(-4643, -7142);
        TEXT_5 = decrypt(-4669, 12784);
        TEXT_24 = decrypt(-4642, 6747);
        TEXT_18 = decrypt(-4652, 6755);
        TEXT_35 = decrypt(-4635, 13546);
        TEXT_8 = decrypt(-4658, -25247);
        TEXT_67 = decrypt(-4731, -9099);
        TEXT_26 = decrypt(-4644, -25683);
        TEXT_41 = decrypt(-4625, 8775);
        TEXT_84 = decrypt(-4718, -6231);
        TEXT_75 = decrypt(-4723, 5848);
        TEXT_64 = decrypt(-4730, -15249);
        TEXT_28 = decrypt(-4646, -20881);
        TEXT_60 = decrypt(-4614, -26900);
        TEXT_20 = decrypt(-4654, 8364);
        TEXT_76 = decrypt(-4726, -23015);
        TEXT_15 = decrypt(-4663, 15850);
        TEXT_38 = decrypt(-4640, 3319);
        TEXT_87 = decrypt(-4719, 8627);
        TEXT_83 = decrypt(-4715, -21528);
        TEXT_22 = decrypt(-4656, -19285);
        TEXT_80 = decrypt(-4714, 12529);
        TEXT_31 = decrypt(-4647, 26286);
        TEXT_9 = decrypt(-4657, -22323);
        TEXT_35_ALIAS = decrypt(-4635, 13546);
        TEXT_21 = decrypt(-4653, -23837);
        TEXT_75_ALIAS = decrypt(-4723, 5848);
        TEXT_52 = decrypt(-4622, -14110);
        // Runs last, after every constant has been decoded.
        parser = new JsonParser();
    }

    /**
     * Mutates the given object: entries that inherit from a named entry gain the copied keys in
     * place. The returned ModelInfo lists the layers in array order, minus entries that were
     * skipped.
     */
    public static ModelInfo parseModel(JsonObject modelDef) {
        // The marker value must match a fixed string; any value that areEqual rejects aborts the
        // parse, with the value appended to the message.
        String v = JsonUtil.getString(modelDef, decrypt(-4649, 5125));
        if (!ArrayUtils2.areEqual((Object)v, (Object)decrypt(-4722, 8184))) {
            throw new JsonParseException(decrypt(-4630, 24988) + v);
        }
        // Two integers are expected. If parseIntArray gives null, checkNotNull throws with the
        // paired message.
        int[] sizes = JsonUtil.parseIntArray(modelDef.get(decrypt(-4662, 8005)), 2);
        checkNotNull((Object)sizes, decrypt(-4705, 1696));
        // The first number is the width and the second the height; parseLayer uses this size as
        // the texture size of every layer.
        Dimension size = new Dimension(sizes[0], sizes[1]);
        // Defaults to false when the attribute is absent.
        boolean force64x32 = JsonUtil.getBoolean(modelDef, decrypt(-4610, -12061), false);
        // A value that is not an array fails this cast with ClassCastException, not
        // JsonParseException; an absent value stays null and is caught by checkNotNull.
        JsonArray locations = (JsonArray)modelDef.get(decrypt(-4615, 18752));
        checkNotNull((Object)locations, decrypt(-4713, 1109));
        // Maps a name to its already-merged entry. The map is filled during the walk, so an entry
        // can only refer to entries earlier in the array.
        HashMap<String, JsonObject> modNameToLocs = new HashMap<String, JsonObject>();
        ArrayList<ModelLayer> layers = new ArrayList<ModelLayer>();
        new ArrayList<Object>();
        int index = 0;
        while (index < locations.size()) {
            // Each element must be a JSON object, or the cast throws.
            JsonObject location = (JsonObject)locations.get(index);
            String baseName = JsonUtil.getString(location, decrypt(-4724, -4320));
            if (baseName != null) {
                JsonObject parent = modNameToLocs.get(baseName);
                // An unresolved reference is logged and the whole entry is dropped: it produces no
                // layer and registers no name.
                if (parent == null) {
                    ArrayUtils2.log(decrypt(-4617, -27889) + baseName);
                    ++index;
                    continue;
                }
                // Copy the entries of the referenced definition that this one does not set itself
                for (Map.Entry<String, JsonElement> entry : parent.entrySet()) {
                    String key;
                    // Keys the entry already has take priority. Copied values are added by
                    // reference, so both entries share the same JsonElement. Because a parent was
                    // merged before it was stored, a chain A to B to C gives C the keys of both A
                    // and B.
                    if (location.has(key = entry.getKey())) continue;
                    location.add(key, entry.getValue());
                }
            }
            // The name is registered after merging, so later references inherit the merged keys as
            // well.
            String name = JsonUtil.getString(location, decrypt(-4609, 17602));
            if (name != null) {
                // The first entry with a name keeps it. A later duplicate is only logged and is
                // still parsed into a layer below.
                if (modNameToLocs.containsKey(name)) {
                    ArrayUtils2.log(decrypt(-4612, 31889) + name);
                } else {
                    modNameToLocs.put(name, location);
                }
            }
            // parseLayer returns null for an entry whose marker does not match. Such an entry has
            // still registered its name above, so others can inherit from it.
            ModelLayer layer = ModelJsonParser.parseLayer(location, size);
            if (layer != null) {
                layers.add(layer);
            }
            ++index;
        }
        ModelLayer[] modelLayers = layers.toArray(new ModelLayer[layers.size()]);
        return new ModelInfo(size, force64x32, modelLayers);
    }

    /**
     * Reports required-field errors as JsonParseException, the same type used for the other parse
     * errors.
     */
    private static void checkNotNull(Object obj, String message) {
        if (obj == null) {
            throw new JsonParseException(message);
        }
    }

    /**
     * Splits at the first separator character: text before it becomes the domain and text after it
     * the path, with the separator dropped. Input without the separator goes to the one-argument
     * constructor whole.
     */
    private static ResourceLocation parseLocation(String par) {
        int pos = par.indexOf(58);
        if (pos < 0) {
            return new ResourceLocation(par);
        }
        String domain = par.substring(0, pos);
        String path = par.substring(pos + 1);
        return new ResourceLocation(domain, path);
    }

    /**
     * Maps a mode string to 0..6 by exact, case-sensitive comparison. Null and unrecognised
     * strings both give 0, but only an unrecognised string is logged.
     */
    private static int parseMode(String str) {
        int mode;
        if (str == null) {
            mode = 0;
        } else if (str.equals(decrypt(-4666, 26537))) {
            mode = 0;
        } else if (str.equals(decrypt(-4672, 31977))) {
            mode = 1;
        } else if (str.equals(decrypt(-4623, -2959))) {
            mode = 2;
        } else if (str.equals(decrypt(-4618, 17217))) {
            mode = 3;
        } else if (str.equals(decrypt(-4633, 20341))) {
            mode = 4;
        } else if (str.equals(decrypt(-4736, 1523))) {
            mode = 5;
        } else if (str.equals(decrypt(-4725, -20012))) {
            mode = 6;
        } else {
            ArrayUtils2.log(decrypt(-4659, 18844) + str);
            mode = 0;
        }
        return mode;
    }

    public static ModelLayer parseLayer(JsonObject layerJson, Dimension dimension) {
        // An entry whose marker value differs is logged and skipped by returning null, rather than
        // failing the whole model.
        String mode = JsonUtil.getString(layerJson, decrypt(-4636, 4783));
        if (!ArrayUtils2.areEqual((Object)mode, (Object)decrypt(-4628, 21914))) {
            ArrayUtils2.log(decrypt(-4631, -16530) + mode);
            return null;
        }
        // The variable is reused for a second attribute, which selects the render mode.
        mode = JsonUtil.getString(layerJson, decrypt(-4720, -29149));
        int layerMode = ModelJsonParser.parseMode(mode);
        // One context per layer is shared by every node of this layer's tree and carries the
        // model's texture size.
        ArmorModel rc = new DefaultRenderContext();
        rc.textureWidth = dimension.width;
        rc.textureHeight = dimension.height;
        // The root gets no inherited texture offset and no base texture.
        ModelRenderer2 root = ModelJsonParser.parseNode(layerJson, rc, null, null);
        return new ModelLayer(layerMode, root);
    }

    /**
     * Recursive: renderContext is shared by the whole tree, while textureOffsetArray and texture
     * come from the parent call. Nesting depth in the JSON sets the recursion depth.
     */
    public static ModelRenderer2 parseNode(JsonObject obj, ArmorModel renderContext, int[] textureOffsetArray, String texture) {
        int i;
        ModelRenderer2 modelRenderer = new ModelRenderer2(renderContext);
        modelRenderer.setName(JsonUtil.getString(obj, decrypt(-4616, 13184)));
        float scale = JsonUtil.getFloat(obj, decrypt(-4721, -18463), 1.0f);
        // One scale value, default 1.0, is applied to all three axes.
        modelRenderer.scaleZ = modelRenderer.scaleX = modelRenderer.scaleY = scale;
        String textureName = JsonUtil.getString(obj, decrypt(-4632, -20291));
        // The texture is set only when the node names one. It is resolved against the texture
        // argument this call received, using a fixed third argument.
        if (textureName != null) {
            modelRenderer.setTexture(ModelLoader.resolveLocation(texture, textureName, decrypt(-4729, -2621)));
        }
        int[] textureOffset = JsonUtil.parseIntArray(obj.get(decrypt(-4626, -26559)), 2);
        // The node's own offset replaces the inherited one. The result is also passed to children,
        // so they inherit it in turn.
        if (textureOffset == null) {
            textureOffset = textureOffsetArray;
        }
        // With neither an own nor an inherited offset, the renderer keeps whatever offset it
        // starts with.
        if (textureOffset != null) {
            modelRenderer.setTextureOffset(textureOffset[0], textureOffset[1]);
        }
        String mirrorStr = JsonUtil.getString(obj, decrypt(-4728, 9523), "").toLowerCase();
        boolean negX = mirrorStr.contains("");
        boolean negY = mirrorStr.contains("");
        boolean negZ = mirrorStr.contains("");
        // The translation defaults to three zeros. For each set axis flag, the matching component
        // is negated; for example, 3 on a flagged X axis becomes -3.
        float[] translate = JsonUtil.parseFloatArray(obj.get(decrypt(-4735, -15741)), 3, new float[3]);
        if (negX) {
            translate[0] = - translate[0];
        }
        if (negY) {
            translate[1] = - translate[1];
        }
        if (negZ) {
            translate[2] = - translate[2];
        }
        float[] rotation = JsonUtil.parseFloatArray(obj.get(decrypt(-4621, -14170)), 3, new float[3]);
        i = 0;
        while (i < rotation.length) {
            // Converts degrees to radians: 90 becomes 90 / 180 * pi = pi/2. Negation happens
            // afterwards, and the order does not change the result.
            rotation[i] = rotation[i] / 180.0f * MathUtil.pi;
            ++i;
        }
        if (negX) {
            rotation[0] = - rotation[0];
        }
        if (negY) {
            rotation[1] = - rotation[1];
        }
        if (negZ) {
            rotation[2] = - rotation[2];
        }
        // Applied only after all axis flips, so the renderer receives the final values.
        modelRenderer.setRotationPoint(translate[0], translate[1], translate[2]);
        modelRenderer.rotateAngleX = rotation[0];
        modelRenderer.rotateAngleY = rotation[1];
        modelRenderer.rotateAngleZ = rotation[2];
        // The mirror flags below are only ever set to true here, never cleared.
        String mirror = JsonUtil.getString(obj, decrypt(-4634, 12311), "").toLowerCase();
        boolean mirrorX = mirror.contains("");
        boolean mirrorY = mirror.contains("");
        if (mirrorX) {
            modelRenderer.mirror = true;
        }
        if (mirrorY) {
            modelRenderer.mirrorY = true;
        }
        // Gson returns null for an absent member and throws ClassCastException if the member is
        // not an array.
        JsonArray boxes = obj.getAsJsonArray(decrypt(-4620, -13709));
        if (boxes != null) {
            i = 0;
            while (i < boxes.size()) {
                JsonObject box = boxes.get(i).getAsJsonObject();
                int[] offset = JsonUtil.parseIntArray(box.get(decrypt(-4717, -15158)), 2);
                int[][] matrices = ModelJsonParser.parseMatrices(box);
                // Each box needs an offset, or at least one face rectangle from parseMatrices.
                if (offset == null && matrices == null) {
                    throw new JsonParseException(decrypt(-4664, -15724));
                }
                // Six numbers are required. The flip arithmetic below treats 0..2 as the position
                // and 3..5 as the extents on the same axes.
                float[] sizeTranslate = JsonUtil.parseFloatArray(box.get(decrypt(-4651, -10784)), 6);
                if (sizeTranslate == null) {
                    throw new JsonParseException(decrypt(-4733, 31689));
                }
                if (negX) {
                    // Mirrors the box across the axis rather than just moving it. With x = 2 and
                    // width 4, the box spans 2..6; the new x is -2 - 4 = -6, so it spans -6..-2.
                    sizeTranslate[0] = - sizeTranslate[0] - sizeTranslate[3];
                }
                if (negY) {
                    sizeTranslate[1] = - sizeTranslate[1] - sizeTranslate[4];
                }
                if (negZ) {
                    sizeTranslate[2] = - sizeTranslate[2] - sizeTranslate[5];
                }
                // Defaults to 0 when absent.
                float extrusion = JsonUtil.getFloat(box, decrypt(-4671, 24711), 0.0f);
                // Face rectangles take precedence: when both are given, the offset is ignored.
                if (matrices != null) {
                    modelRenderer.addTexturedBox(matrices, sizeTranslate[0], sizeTranslate[1], sizeTranslate[2], sizeTranslate[3], sizeTranslate[4], sizeTranslate[5], extrusion);
                } else {
                    // This changes the renderer's current offset, which then applies to later
                    // boxes on this node. It also replaces the node-level offset set earlier.
                    modelRenderer.setTextureOffset(offset[0], offset[1]);
                    // The extents are truncated toward zero by the int casts, so 2.7 becomes 2.
                    // Only the textured-box path keeps fractional sizes.
                    modelRenderer.addInflatedBox(sizeTranslate[0], sizeTranslate[1], sizeTranslate[2], (int)sizeTranslate[3], (int)sizeTranslate[4], (int)sizeTranslate[5], extrusion);
                }
                ++i;
            }
        }
        // The second box list always uses addOverlayBox, and both its offset and its six numbers
        // are required.
        JsonArray objs = obj.getAsJsonArray(decrypt(-4732, 16813));
        if (objs != null) {
            i = 0;
            while (i < objs.size()) {
                JsonObject objT = objs.get(i).getAsJsonObject();
                int[] texOffset = JsonUtil.parseIntArray(objT.get(decrypt(-4638, -1238)), 2);
                if (texOffset == null) {
                    throw new JsonParseException(decrypt(-4734, 3555));
                }
                float[] sizeTranslate = JsonUtil.parseFloatArray(objT.get(decrypt(-4660, -20705)), 6);
                if (sizeTranslate == null) {
                    throw new JsonParseException(decrypt(-4667, -8582));
                }
                if (negX) {
                    // Same mirroring as for the first list: the box's position and extent are
                    // flipped together.
                    sizeTranslate[0] = - sizeTranslate[0] - sizeTranslate[3];
                }
                if (negY) {
                    sizeTranslate[1] = - sizeTranslate[1] - sizeTranslate[4];
                }
                if (negZ) {
                    sizeTranslate[2] = - sizeTranslate[2] - sizeTranslate[5];
                }
                float extrusion = JsonUtil.getFloat(objT, decrypt(-4619, -12217), 0.0f);
                // As with the first list, this offset stays in effect on the renderer after the
                // box is added.
                modelRenderer.setTextureOffset(texOffset[0], texOffset[1]);
                modelRenderer.addOverlayBox(sizeTranslate[0], sizeTranslate[1], sizeTranslate[2], (int)sizeTranslate[3], (int)sizeTranslate[4], (int)sizeTranslate[5], extrusion);
                ++i;
            }
        }
        // A single nested object, cast directly, so a non-object value throws ClassCastException.
        // It receives this node's effective offset and the same texture argument, not this node's
        // own texture name.
        JsonObject smObj = (JsonObject)obj.get(decrypt(-4665, -31017));
        if (smObj != null) {
            modelRenderer.addChild(ModelJsonParser.parseNode(smObj, renderContext, textureOffset, texture));
        }
        // Each array element must be a JSON object and is parsed with the same inherited offset
        // and texture argument.
        JsonArray chObjs = (JsonArray)obj.get(decrypt(-4624, 252));
        if (chObjs != null) {
            i = 0;
            while (true) {
                if (i >= chObjs.size()) break;
                ModelRenderer2 child = ModelJsonParser.parseNode((JsonObject)chObjs.get(i), renderContext, textureOffset, texture);
                ModelRenderer2 found;
                // In every branch the child is attached to this node. A clash with an existing
                // child's name is only logged, so two children can end up with the same name.
                if (child.getName() != null) {
                    ModelRenderer2 existingChild = modelRenderer.getChild(child.getName());
                    if (existingChild != null) {
                        ArrayUtils2.log(decrypt(-4650, -32695) + child.getName());
                        found = modelRenderer;
                    } else {
                        found = modelRenderer;
                    }
                } else {
                    found = modelRenderer;
                }
                found.addChild(child);
                ++i;
            }
        }
        return modelRenderer;
    }

    // Reads the four optional per-face UV rectangles; null when none is given
    private static int[][] parseMatrices(JsonObject par) {
        // Indices 0 and 1 are never filled. Indices 2..5 are each read as four integers, so a
        // caller gets a length-6 array in which any of 2..5 may still be null.
        int[][] fix = new int[6][];
        if (fix[2] == null) {
            fix[2] = JsonUtil.parseIntArray(par.get(decrypt(-4661, 8019)), 4);
        }
        if (fix[3] == null) {
            fix[3] = JsonUtil.parseIntArray(par.get(decrypt(-4613, -26050)), 4);
        }
        if (fix[4] == null) {
            fix[4] = JsonUtil.parseIntArray(par.get(decrypt(-4727, -9937)), 4);
        }
        if (fix[5] == null) {
            fix[5] = JsonUtil.parseIntArray(par.get(decrypt(-4716, 23280)), 4);
        }
        // Acts as a flag: any non-null entry sets it to 1. It is not a count.
        int numTaken = 0;
        for (int i = 0; i < fix.length; i++) {
            if (fix[i] != null) {
                numTaken = 1;
            }
        }
        if (numTaken == 0) {
            return null;
        }
        return fix;
    }

    // Decodes the packed string at the slot selected by id, caching the result
    private static String decrypt(int id, int seed) {
        // Keeps the low 16 bits of the XOR. Example: -4611 is 0xFFFFEDFD; XOR with 0xFFFFEDC6
        // gives 0x3B, which is slot 59. A slot outside 0..89 throws
        // ArrayIndexOutOfBoundsException.
        int slot = (id ^ 0xffffedc6) & 0xffff;
        // A slot that unpacking left empty yields an empty string, and nothing is cached for it.
        if (encryptedStrings[slot] == null) {
            return "";
        }
        // Each slot is decoded once. Later calls return the cached string whatever seed they pass,
        // so only the seed of the first call for a slot has any effect.
        if (decryptedStrings[slot] == null) {
            char[] chars = encryptedStrings[slot].toCharArray();
            int mask;
            // The starting mask comes from a fixed lookup on the low byte of the first stored
            // character; the default arm covers the remaining byte value.
            switch (chars[0] & 0xff) {
                case 0: mask = 125; break;
                case 1: mask = 155; break;
                case 2: mask = 79; break;
                case 3: mask = 144; break;
                case 4: mask = 148; break;
                case 5: mask = 186; break;
                case 6: mask = 41; break;
                case 7: mask = 124; break;
                case 8: mask = 188; break;
                case 9: mask = 138; break;
                case 10: mask = 154; break;
                case 11: mask = 248; break;
                case 12: mask = 26; break;
                case 13: mask = 100; break;
                case 14: mask = 48; break;
                case 15: mask = 171; break;
                case 16: mask = 217; break;
                case 17: mask = 60; break;
                case 18: mask = 164; break;
                case 19: mask = 66; break;
                case 20: mask = 65; break;
                case 21: mask = 143; break;
                case 22: mask = 141; break;
                case 23: mask = 43; break;
                case 24: mask = 220; break;
                case 25: mask = 253; break;
                case 26: mask = 242; break;
                case 27: mask = 239; break;
                case 28: mask = 247; break;
                case 29: mask = 203; break;
                case 30: mask = 104; break;
                case 31: mask = 127; break;
                case 32: mask = 193; break;
                case 33: mask = 158; break;
                case 34: mask = 105; break;
                case 35: mask = 92; break;
                case 36: mask = 63; break;
                case 37: mask = 196; break;
                case 38: mask = 234; break;
                case 39: mask = 226; break;
                case 40: mask = 38; break;
                case 41: mask = 142; break;
                case 42: mask = 20; break;
                case 43: mask = 19; break;
                case 44: mask = 72; break;
                case 45: mask = 4; break;
                case 46: mask = 25; break;
                case 47: mask = 213; break;
                case 48: mask = 133; break;
                case 49: mask = 40; break;
                case 50: mask = 42; break;
                case 51: mask = 103; break;
                case 52: mask = 243; break;
                case 53: mask = 219; break;
                case 54: mask = 140; break;
                case 55: mask = 108; break;
                case 56: mask = 245; break;
                case 57: mask = 121; break;
                case 58: mask = 149; break;
                case 59: mask = 14; break;
                case 60: mask = 50; break;
                case 61: mask = 172; break;
                case 62: mask = 145; break;
                case 63: mask = 238; break;
                case 64: mask = 73; break;
                case 65: mask = 62; break;
                case 66: mask = 208; break;
                case 67: mask = 205; break;
                case 68: mask = 110; break;
                case 69: mask = 176; break;
                case 70: mask = 232; break;
                case 71: mask = 175; break;
                case 72: mask = 111; break;
                case 73: mask = 221; break;
                case 74: mask = 116; break;
                case 75: mask = 45; break;
                case 76: mask = 170; break;
                case 77: mask = 12; break;
                case 78: mask = 46; break;
                case 79: mask = 182; break;
                case 80: mask = 235; break;
                case 81: mask = 32; break;
                case 82: mask = 71; break;
                case 83: mask = 131; break;
                case 84: mask = 58; break;
                case 85: mask = 106; break;
                case 86: mask = 29; break;
                case 87: mask = 146; break;
                case 88: mask = 15; break;
                case 89: mask = 85; break;
                case 90: mask = 59; break;
                case 91: mask = 13; break;
                case 92: mask = 35; break;
                case 93: mask = 28; break;
                case 94: mask = 209; break;
                case 95: mask = 64; break;
                case 96: mask = 75; break;
                case 97: mask = 207; break;
                case 98: mask = 98; break;
                case 99: mask = 194; break;
                case 100: mask = 173; break;
                case 101: mask = 159; break;
                case 102: mask = 198; break;
                case 103: mask = 210; break;
                case 104: mask = 88; break;
                case 105: mask = 180; break;
                case 106: mask = 190; break;
                case 107: mask = 78; break;
                case 108: mask = 189; break;
                case 109: mask = 87; break;
                case 110: mask = 168; break;
                case 111: mask = 169; break;
                case 112: mask = 0; break;
                case 113: mask = 36; break;
                case 114: mask = 211; break;
                case 115: mask = 115; break;
                case 116: mask = 231; break;
                case 117: mask = 17; break;
                case 118: mask = 241; break;
                case 119: mask = 90; break;
                case 120: mask = 49; break;
                case 121: mask = 5; break;
                case 122: mask = 250; break;
                case 123: mask = 191; break;
                case 124: mask = 152; break;
                case 125: mask = 69; break;
                case 126: mask = 237; break;
                case 127: mask = 86; break;
                case 128: mask = 113; break;
                case 129: mask = 101; break;
                case 130: mask = 222; break;
                case 131: mask = 51; break;
                case 132: mask = 128; break;
                case 133: mask = 192; break;
                case 134: mask = 120; break;
                case 135: mask = 204; break;
                case 136: mask = 230; break;
                case 137: mask = 136; break;
                case 138: mask = 187; break;
                case 139: mask = 77; break;
                case 140: mask = 132; break;
                case 141: mask = 214; break;
                case 142: mask = 126; break;
                case 143: mask = 112; break;
                case 144: mask = 216; break;
                case 145: mask = 229; break;
                case 146: mask = 202; break;
                case 147: mask = 47; break;
                case 148: mask = 184; break;
                case 149: mask = 8; break;
                case 150: mask = 200; break;
                case 151: mask = 118; break;
                case 152: mask = 9; break;
                case 153: mask = 52; break;
                case 154: mask = 107; break;
                case 155: mask = 206; break;
                case 156: mask = 27; break;
                case 157: mask = 177; break;
                case 158: mask = 137; break;
                case 159: mask = 61; break;
                case 160: mask = 6; break;
                case 161: mask = 174; break;
                case 162: mask = 109; break;
                case 163: mask = 157; break;
                case 164: mask = 167; break;
                case 165: mask = 53; break;
                case 166: mask = 134; break;
                case 167: mask = 16; break;
                case 168: mask = 135; break;
                case 169: mask = 91; break;
                case 170: mask = 139; break;
                case 171: mask = 81; break;
                case 172: mask = 122; break;
                case 173: mask = 224; break;
                case 174: mask = 31; break;
                case 175: mask = 94; break;
                case 176: mask = 244; break;
                case 177: mask = 212; break;
                case 178: mask = 123; break;
                case 179: mask = 251; break;
                case 180: mask = 33; break;
                case 181: mask = 24; break;
                case 182: mask = 39; break;
                case 183: mask = 165; break;
                case 184: mask = 218; break;
                case 185: mask = 97; break;
                case 186: mask = 151; break;
                case 187: mask = 161; break;
                case 188: mask = 82; break;
                case 189: mask = 99; break;
                case 190: mask = 54; break;
                case 191: mask = 223; break;
                case 192: mask = 68; break;
                case 193: mask = 162; break;
                case 194: mask = 215; break;
                case 195: mask = 119; break;
                case 196: mask = 254; break;
                case 197: mask = 197; break;
                case 198: mask = 160; break;
                case 199: mask = 10; break;
                case 200: mask = 252; break;
                case 201: mask = 147; break;
                case 202: mask = 1; break;
                case 203: mask = 225; break;
                case 204: mask = 236; break;
                case 205: mask = 34; break;
                case 206: mask = 56; break;
                case 207: mask = 18; break;
                case 208: mask = 95; break;
                case 209: mask = 55; break;
                case 210: mask = 30; break;
                case 211: mask = 57; break;
                case 212: mask = 195; break;
                case 213: mask = 80; break;
                case 214: mask = 228; break;
                case 215: mask = 227; break;
                case 216: mask = 44; break;
                case 217: mask = 130; break;
                case 218: mask = 114; break;
                case 219: mask = 84; break;
                case 220: mask = 11; break;
                case 221: mask = 22; break;
                case 222: mask = 183; break;
                case 223: mask = 2; break;
                case 224: mask = 233; break;
                case 225: mask = 37; break;
                case 226: mask = 21; break;
                case 227: mask = 89; break;
                case 228: mask = 70; break;
                case 229: mask = 249; break;
                case 230: mask = 156; break;
                case 231: mask = 179; break;
                case 232: mask = 255; break;
                case 233: mask = 199; break;
                case 234: mask = 163; break;
                case 235: mask = 102; break;
                case 236: mask = 166; break;
                case 237: mask = 96; break;
                case 238: mask = 7; break;
                case 239: mask = 23; break;
                case 240: mask = 181; break;
                case 241: mask = 240; break;
                case 242: mask = 67; break;
                case 243: mask = 76; break;
                case 244: mask = 83; break;
                case 245: mask = 150; break;
                case 246: mask = 74; break;
                case 247: mask = 117; break;
                case 248: mask = 3; break;
                case 249: mask = 178; break;
                case 250: mask = 153; break;
                case 251: mask = 129; break;
                case 252: mask = 246; break;
                case 253: mask = 185; break;
                case 254: mask = 201; break;
                default: mask = 93; break;
            }
            // Takes the low byte of the seed minus the mask, wrapped into 0..255. Example with
            // seed -12061: the low byte is 0xE3 = 227, so with a mask of 230 the key is -3 + 256 =
            // 253.
            int evenKey = (seed & 0xff) - mask;
            if (evenKey < 0) {
                evenKey += 256;
            }
            // Uses the second byte of the seed: for -12061, 0xD0E3 shifted right by 8 gives 208,
            // and the mask is then subtracted with the same wrap-around.
            int oddKey = ((seed & 0xffff) >>> 8) - mask;
            if (oddKey < 0) {
                oddKey += 256;
            }
            // Even and odd positions form two independent key streams. Each key is updated from
            // the character just decoded, so characters must be processed in order from index 0.
            for (int i = 0; i < chars.length; i++) {
                if (i % 2 == 0) {
                    chars[i] = (char) (chars[i] ^ evenKey);
                    // Rotates the key right by 3 within 8 bits, then mixes in the decoded
                    // character. For key 0x81, 0x10 | 0x1020 = 0x1030, which the final mask cuts
                    // to 0x30 before the character is XORed in.
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xff;
                } else {
                    chars[i] = (char) (chars[i] ^ oddKey);
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xff;
                }
            }
            // Interned, so every call for this slot, and any equal string, refers to one shared
            // instance.
            decryptedStrings[slot] = new String(chars).intern();
        }
        return decryptedStrings[slot];
    }
}
