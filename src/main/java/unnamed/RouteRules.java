/*
 * Chooses which quads to draw on the side faces of grass, podzol dirt and sand blocks, using
 * on/off switches and sprite names read from an optional properties resource. initialize runs
 * loadConfig, which resets the switches, registers default sprites with the stitcher, and then
 * overrides switches and sprites from the resource when it is present. reload later turns the
 * registered sprites into SpriteModel targets and sets ready. selectTargets is the per-face entry
 * point: until ready is set, and for up and down faces, it returns the caller's fallback list,
 * otherwise it dispatches by block class to one of three selectors that inspect neighbouring
 * blocks. Text constants come from decodeString, which reads a table built once in the static
 * initializer.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Properties;

/**
 * All state is static, so the class holds one configuration shared by every caller; the fields are
 * written by the static initializer, loadConfig and reload, and read by the selectors.
 */
public class RouteRules {
    /**
     * Switches read by the selectors; each defaults to true except strictMode, and loadConfig
     * restores these defaults before reading the properties, so a missing key or an absent
     * resource leaves the default in force.
     */
    private static boolean upAllowed;
    private static boolean downAllowed;
    private static boolean podzolAllowed;
    private static boolean waterAllowed;
    private static boolean sandAllowed;
    /**
     * hasPodzolRule gates the fallbackTargets branch of selectPodzolTargets, taken when the block
     * above is cover or air.
     */
    private static boolean hasPodzolRule;
    /**
     * When true, reload combines the downRule model with the upRule model into upTargets.
     */
    private static boolean strictMode;

    /**
     * Sprites returned by stitcher.registerSprite in loadConfig and null until initialize runs;
     * each feeds one SpriteModel in reload, and downRule is only used there when strictMode is
     * set.
     */
    private static AnimatedSprite upRule;
    private static AnimatedSprite downRule;
    private static AnimatedSprite sideRule;
    private static AnimatedSprite podzolRule;
    private static AnimatedSprite waterRule;

    /**
     * Set by loadConfig once the default sprites are registered; reload does nothing while it is
     * false, so models are never built from the null sprites set at class load.
     */
    private static boolean loaded;
    /**
     * Built by reload: upTargets from upRule, downTargets from sideRule, podzolTargets from
     * podzolRule and fallbackTargets from waterRule; the sand, grass and podzol selectors use
     * upTargets, downTargets and podzolTargets respectively, and all three can return
     * fallbackTargets.
     */
    private static SpriteModel upTargets;
    private static SpriteModel downTargets;
    private static SpriteModel podzolTargets;
    private static SpriteModel fallbackTargets;
    /**
     * Gates selectTargets so the target models are only read after reload has built them;
     * initialize clears it so models from an earlier load are not used between a new loadConfig
     * and the next reload.
     */
    private static boolean ready;

    /**
     * Filled in the static initializer from entries of the string table through decodeString.
     */
    private static final String rulesFileName;
    private static final String propsKeyPrefix;
    private static final String propsKeySuffix;
    private static final String propsSectionName;
    private static final String propsDefaultName;
    /**
     * encodedStrings holds the 36 raw table entries built in the static initializer;
     * decodedStrings is a cache of the same size that decodeString fills lazily, one slot per
     * index.
     */
    private static final String[] encodedStrings;
    private static final String[] decodedStrings;
    static {
        // Unpacks the encoded string table from two length-prefixed blobs
        String[] encoded = new String[36];
        // index is the next free slot in encoded, shift the length of the piece to read next, pos
        // the current offset in blob, and mask a per-blob value combined with the cycling keys
        // below.
        int index = 0;
        String blob = "";
        int blobLength = "".length();
        int shift = 22;
        int pos = -1;
        int mask = 61;
        boolean secondBlob = false;
        // Each pass of the loop consumes one piece of the current blob plus the length character
        // that follows it.
        if (blobLength > 0)
        while (true) {
            // pos sits one before the piece, so this step moves past the length character read at
            // the end of the previous pass, or from -1 to 0 on the first pass.
            pos++;
            char[] temp3 = blob.substring(pos, pos + shift).toCharArray();
            int limit = 0;
            do {
                int xorKey;
                // The key cycles through seven values by position within the piece, and each is
                // XORed with the blob's mask before being applied to the character.
                switch (limit % 7) {
                    case 0: xorKey = 14; break;
                    case 1: xorKey = 30; break;
                    case 2: xorKey = 2; break;
                    case 3: xorKey = 82; break;
                    case 4: xorKey = 89; break;
                    case 5: xorKey = 123; break;
                    default: xorKey = 31; break;
                }
                temp3[limit] = (char) (temp3[limit] ^ (mask ^ xorKey));
                limit++;
            } while (limit < temp3.length);
            // Interned so the same text from the table shares one instance.
            encoded[index++] = new String(temp3).intern();
            pos += shift;
            // A character after the piece gives the length of the next piece; the continue then
            // reaches pos++, which skips that length character.
            if (pos < blobLength) {
                shift = blob.charAt(pos);
                continue;
            }
            // The end of the first blob switches to the second with its own starting length and
            // mask; the end of the second ends the loop.
            if (secondBlob) {
                break;
            }
            blob = "";
            blobLength = "".length();
            shift = 11;
            pos = -1;
            mask = 73;
            secondBlob = true;
        }
        encodedStrings = encoded;
        decodedStrings = new String[36];
        // These calls must come after encodedStrings is assigned, because decodeString reads that
        // array.
        rulesFileName = decodeString(-20830, -12415);
        propsKeySuffix = decodeString(-20850, 17159);
        propsDefaultName = decodeString(-20824, 12111);
        propsSectionName = decodeString(-20817, -20082);
        propsKeyPrefix = decodeString(-20806, 5202);
        // The same defaults loadConfig restores; they apply until initialize is called.
        upAllowed = true;
        downAllowed = true;
        podzolAllowed = true;
        waterAllowed = true;
        sandAllowed = true;
        hasPodzolRule = true;
        strictMode = false;

        upRule = null;
        downRule = null;
        sideRule = null;
        podzolRule = null;
        waterRule = null;

        loaded = false;
        upTargets = null;
        downTargets = null;
        podzolTargets = null;
        fallbackTargets = null;

        ready = false;
    }

    /**
     * Clears loaded and ready before loading so that, while sprites are being replaced,
     * selectTargets returns fallback and reload cannot build models from an unfinished load;
     * reload must be called afterward to make the selectors active.
     */
    public static void initialize(TextureMapStitcher stitcher) {
        loaded = false;
        ready = false;
        loadConfig(stitcher);
    }

    /**
     * Builds the target models from the registered sprites; the second argument to
     * SpriteModels.fromSprite is 0 for upRule and podzolRule and -1 for the others, and in strict
     * mode the downRule model is passed to combine ahead of the upRule model.
     */
    public static void reload() {
        if (loaded) {
            upTargets = SpriteModels.fromSprite(upRule, 0);
            if (strictMode) {
                upTargets = SpriteModels.combine(SpriteModels.fromSprite(downRule, -1), upTargets);
            }
            downTargets = SpriteModels.fromSprite(sideRule, -1);
            podzolTargets = SpriteModels.fromSprite(podzolRule, 0);
            fallbackTargets = SpriteModels.fromSprite(waterRule, -1);
            ready = true;
        }
    }

    private static void loadConfig(TextureMapStitcher stitcher) {
        // Restoring defaults first keeps switches from a previous load from carrying over when the
        // resource lacks a key or is missing.
        upAllowed = true;
        downAllowed = true;
        podzolAllowed = true;
        waterAllowed = true;
        sandAllowed = true;
        hasPodzolRule = true;
        strictMode = false;

        // Default sprites are registered before the resource is consulted, so they stay in place
        // if it is absent or reading fails.
        upRule = stitcher.registerSprite(new ResourceLocation(decodeString(-20801, 15179)));
        downRule = stitcher.registerSprite(new ResourceLocation(decodeString(-20807, 20501)));
        sideRule = stitcher.registerSprite(new ResourceLocation(decodeString(-20821, -2582)));
        podzolRule = stitcher.registerSprite(new ResourceLocation(decodeString(-20808, 20667)));
        waterRule = stitcher.registerSprite(new ResourceLocation(decodeString(-20832, -28800)));

        // Set ahead of the resource read so reload can build models from the defaults even when
        // this method returns early or catches an IOException.
        loaded = true;
        String configName = decodeString(-20831, -2788);
        try {
            ResourceLocation resourceLoc = new ResourceLocation(configName);
            // No resource or no stream: the defaults already set are kept and nothing is logged.
            if (!ArrayUtils2.hasResource(resourceLoc)) {
                return;
            }
            InputStream stream = ArrayUtils2.getResourceStream(resourceLoc);
            if (stream == null) {
                return;
            }
            // Only the log prefix depends on isDefaultResource; parsing is the same either way.
            boolean hasFile = ArrayUtils2.isDefaultResource(resourceLoc);
            if (hasFile) {
                ArrayUtils2.log(decodeString(-20810, -19602) + configName);
            } else {
                ArrayUtils2.log(decodeString(-20802, -2979) + configName);
            }

            // The OrderedProperties instance is used through the Properties type, and only
            // getProperty is called on it afterward.
            Properties props = new OrderedProperties();
            props.load(stream);
            stream.close();

            // Each switch goes through getBooleanProperty, so a missing key keeps the default
            // shown here and any value other than true, in any letter case, turns it off;
            // strictMode stays false unless its value is true.
            upAllowed = getBooleanProperty(props, decodeString(-20849, 18380), true);
            downAllowed = getBooleanProperty(props, decodeString(-20822, -17255), true);
            podzolAllowed = getBooleanProperty(props, decodeString(-20852, -5634), true);
            waterAllowed = getBooleanProperty(props, decodeString(-20818, 32558), true);
            sandAllowed = getBooleanProperty(props, decodeString(-20827, -26506), true);
            hasPodzolRule = getBooleanProperty(props, decodeString(-20851, 21876), true);
            strictMode = getBooleanProperty(props, decodeString(-20819, -31878), false);

            // Each rule passes a property key and a default sprite name, and loadRule's result
            // replaces the default sprite registered above.
            upRule = loadRule(props, decodeString(-20815, -31010), decodeString(-20804, -30080), stitcher);
            downRule = loadRule(props, decodeString(-20826, -30859), decodeString(-20809, 31684), stitcher);
            sideRule = loadRule(props, decodeString(-20805, -28545), decodeString(-20803, -2837), stitcher);
            podzolRule = loadRule(props, decodeString(-20823, 11801), decodeString(-20828, -1375), stitcher);
            waterRule = loadRule(props, decodeString(-20820, -16360), decodeString(-20825, 15950), stitcher);
        } catch (IOException e) {
            ArrayUtils2.warn(decodeString(-20814, -9488) + configName + decodeString(-20829, 17269)
                    + e.getClass().getName() + decodeString(-20811, -25853) + e.getMessage());
        }
    }

    /**
     * Picks the sprite name from the properties, or the fallback name when the key is absent, and
     * registers it with the stitcher; the fallback name is registered as given, without the
     * existence check.
     */
    private static AnimatedSprite loadRule(Properties props, String key, String fallback, TextureMapStitcher stitcher) {
        String name = props.getProperty(key);
        if (name == null) {
            name = fallback;
        }
        // The name is placed between two fixed strings from the table to form the location that is
        // tested below.
        ResourceLocation resourceLoc = new ResourceLocation(decodeString(-20816, -19948) + name + decodeString(-20813, -18));

        // The wrapped location is only checked for existence; the sprite itself is registered by name
        if (!ArrayUtils2.hasResource(resourceLoc)) {
            // The warning names the wrapped location that was not found, and the fallback name is
            // used in place of the configured one.
            ArrayUtils2.warn(decodeString(-20812, 16871) + resourceLoc);
            name = fallback;
        }
        ResourceLocation resolved = new ResourceLocation(name);
        return stitcher.registerSprite(resolved);
    }

    /**
     * Returns the quad list for one face. Up and down faces, and any call before reload has set
     * ready, get fallback unchanged; side faces are routed by block class, testing GrassBlock,
     * then DirtBlock, then SandBlock, and any other block returns fallback.
     */
    public static List selectTargets(PropertyAccess access, BlockState state, BlockPos pos, Direction facing, List fallback) {
        if (facing == Direction.UP) {
            return fallback;
        } else if (facing == Direction.DOWN) {
            return fallback;
        } else if (!ready) {
            return fallback;
        } else {
            Block3 block = state.getBlock();
            if (block instanceof GrassBlock) {
                return selectBoundaryTargets(access, state, pos, facing, fallback);
            } else if (block instanceof DirtBlock) {
                return selectPodzolTargets(access, state, pos, facing, fallback);
            } else {
                return block instanceof SandBlock ? selectSandTargets(access, state, pos, facing, fallback) : fallback;
            }
        }
    }

    /**
     * Handles GrassBlock sides. The block at pos.up() picks the branch: cover or air leads to
     * fallbackTargets, gated by sandAllowed, and anything else leads to downTargets, gated by
     * downAllowed.
     */
    private static List selectBoundaryTargets(PropertyAccess access, BlockState state, BlockPos pos, Direction facing, List fallback) {
        Block3 below = access.getDescriptor(pos.up()).getBlock();
        boolean belowOk = below == Blocks.COVER || below == Blocks.AIR;
        // With the neighbour check on, each branch also needs a matching neighbour: for example, a
        // grass block whose east face looks at grass one level lower gets downTargets, but if that
        // lower block is anything else it keeps fallback.
        if (ArrayUtils2.isNeighborCheckEnabled()) {
            if (belowOk) {
                if (!sandAllowed) {
                    return fallback;
                }
                // The block directly beside the face must be air; anything else, cover included,
                // keeps fallback.
                Block3 up = resolveNeighborState(pos, facing, access);
                if (up != Blocks.AIR) {
                    return fallback;
                }
                return fallbackTargets.getQuads(facing);
            }

            if (!downAllowed) {
                return fallback;
            }
            Block3 down = resolveNeighborState(pos.down(), facing, access);
            if (down != Blocks.GRASS) {
                return fallback;
            }
            return downTargets.getQuads(facing);
        }

        // Without the neighbour check only the switches decide.
        if (belowOk) {
            if (!sandAllowed) {
                return fallback;
            }
            return fallbackTargets.getQuads(facing);
        }

        if (!downAllowed) {
            return fallback;
        }
        return downTargets.getQuads(facing);
    }

    /**
     * Handles DirtBlock sides; any variant other than podzol returns fallback. The block above pos
     * picks between fallbackTargets, gated by hasPodzolRule, and podzolTargets, gated by
     * podzolAllowed.
     */
    private static List selectPodzolTargets(PropertyAccess access, BlockState state, BlockPos pos, Direction facing, List fallback) {
        // The lookup above pos runs before the variant test, so it happens even for dirt that will
        // return fallback.
        Block3 up = resolveNeighborState(pos, Direction.UP, access);
        if (state.getValue(DirtBlock.VARIANT) != DirtBlock.Variant.PODZOL) {
            return fallback;
        }
        boolean airUp = (up == Blocks.COVER || up == Blocks.AIR);
        if (ArrayUtils2.isNeighborCheckEnabled()) {
            if (airUp) {
                if (!hasPodzolRule) {
                    return fallback;
                }
                // The block directly beside the face must be air for the fallbackTargets branch.
                Block3 up2 = resolveNeighborState(pos, facing, access);
                if (up2 != Blocks.AIR) {
                    return fallback;
                }
                return fallbackTargets.getQuads(facing);
            }

            if (!podzolAllowed) {
                return fallback;
            }

            // The block one below and one toward the face must itself be podzol dirt; checking
            // both the block and its variant keeps plain dirt and other blocks from matching.
            BlockState below = access.getDescriptor(pos.down().offset(facing));
            if (below.getBlock() == Blocks.DIRT && below.getValue(DirtBlock.VARIANT) == DirtBlock.Variant.PODZOL) {
                return podzolTargets.getQuads(facing);
            }
            return fallback;
        }

        if (airUp) {
            if (!hasPodzolRule) {
                return fallback;
            }
            return fallbackTargets.getQuads(facing);
        }

        if (!podzolAllowed) {
            return fallback;
        }
        return podzolTargets.getQuads(facing);
    }

    /**
     * Handles SandBlock sides with the same shape as the grass selector: cover or air at pos.up()
     * uses waterAllowed and fallbackTargets, otherwise upAllowed and upTargets.
     */
    private static List selectSandTargets(PropertyAccess access, BlockState state, BlockPos pos, Direction facing, List fallback) {
        Block3 below = access.getDescriptor(pos.up()).getBlock();
        boolean airBelow = (below == Blocks.COVER || below == Blocks.AIR);
        if (ArrayUtils2.isNeighborCheckEnabled()) {
            if (airBelow) {
                if (!waterAllowed) {
                    return fallback;
                }
                // With the neighbour check on, the fallbackTargets branch needs air directly
                // beside the face.
                Block3 up = resolveNeighborState(pos, facing, access);
                if (up != Blocks.AIR) {
                    return fallback;
                }
                return fallbackTargets.getQuads(facing);
            }

            if (!upAllowed) {
                return fallback;
            }
            // The upTargets branch needs sand one level lower beside the face; for a south face
            // that is the block at pos.down().offset(SOUTH).
            Block3 down = resolveNeighborState(pos.down(), facing, access);
            if (down != Blocks.SAND) {
                return fallback;
            }
            return upTargets.getQuads(facing);
        }

        if (airBelow) {
            if (!waterAllowed) {
                return fallback;
            }
            return fallbackTargets.getQuads(facing);
        }

        if (!upAllowed) {
            return fallback;
        }
        return upTargets.getQuads(facing);
    }

    /**
     * Returns the block one step from pos toward facing; callers pass pos.down() to reach the
     * block diagonally below the face.
     */
    private static Block3 resolveNeighborState(BlockPos pos, Direction facing, PropertyAccess access) {
        BlockPos neighbor = pos.offset(facing);
        BlockState state = access.getDescriptor(neighbor);
        return state.getBlock();
    }

    /**
     * Boolean.parseBoolean yields true only for the text true in any letter case, so values such
     * as yes or 1 read as false; only a missing key yields defaultValue.
     */
    private static boolean getBooleanProperty(Properties props, String key, boolean defaultValue) {
        String value = props.getProperty(key);
        if (value == null) {
            return defaultValue;
        }
        return Boolean.parseBoolean(value);
    }

    /**
     * Returns one string from the table. The key is XORed with 0xffffaeaf and masked to 16 bits to
     * give an index, for example -20817 gives 0, and callers must pass keys whose index lies
     * within the 36 slots. An empty slot yields an empty string; otherwise the entry is
     * transformed once and cached, and later calls return the cached string.
     */
    private static String decodeString(int key, int salt) {
        int resolvedKey = (key ^ 0xffffaeaf) & 0xffff;
        if (encodedStrings[resolvedKey] == null) return "";
        if (decodedStrings[resolvedKey] == null) {
            char[] chars = encodedStrings[resolvedKey].toCharArray();
            int keyStart;
            // The low byte of the first character picks a starting value from this table; that
            // same character is then transformed by the loop below.
            switch (chars[0] & 0xff) {
                case 0: keyStart = 102; break;
                case 1: keyStart = 235; break;
                case 2: keyStart = 182; break;
                case 3: keyStart = 31; break;
                case 4: keyStart = 241; break;
                case 5: keyStart = 173; break;
                case 6: keyStart = 193; break;
                case 7: keyStart = 100; break;
                case 8: keyStart = 246; break;
                case 9: keyStart = 227; break;
                case 10: keyStart = 23; break;
                case 11: keyStart = 163; break;
                case 12: keyStart = 15; break;
                case 13: keyStart = 238; break;
                case 14: keyStart = 5; break;
                case 15: keyStart = 160; break;
                case 16: keyStart = 130; break;
                case 17: keyStart = 148; break;
                case 18: keyStart = 167; break;
                case 19: keyStart = 187; break;
                case 20: keyStart = 32; break;
                case 21: keyStart = 212; break;
                case 22: keyStart = 12; break;
                case 23: keyStart = 48; break;
                case 24: keyStart = 74; break;
                case 25: keyStart = 29; break;
                case 26: keyStart = 228; break;
                case 27: keyStart = 69; break;
                case 28: keyStart = 109; break;
                case 29: keyStart = 152; break;
                case 30: keyStart = 59; break;
                case 31: keyStart = 252; break;
                case 32: keyStart = 245; break;
                case 33: keyStart = 248; break;
                case 34: keyStart = 199; break;
                case 35: keyStart = 217; break;
                case 36: keyStart = 183; break;
                case 37: keyStart = 222; break;
                case 38: keyStart = 85; break;
                case 39: keyStart = 43; break;
                case 40: keyStart = 155; break;
                case 41: keyStart = 116; break;
                case 42: keyStart = 70; break;
                case 43: keyStart = 219; break;
                case 44: keyStart = 110; break;
                case 45: keyStart = 251; break;
                case 46: keyStart = 93; break;
                case 47: keyStart = 18; break;
                case 48: keyStart = 79; break;
                case 49: keyStart = 38; break;
                case 50: keyStart = 56; break;
                case 51: keyStart = 118; break;
                case 52: keyStart = 77; break;
                case 53: keyStart = 41; break;
                case 54: keyStart = 119; break;
                case 55: keyStart = 134; break;
                case 56: keyStart = 203; break;
                case 57: keyStart = 171; break;
                case 58: keyStart = 112; break;
                case 59: keyStart = 62; break;
                case 60: keyStart = 191; break;
                case 61: keyStart = 47; break;
                case 62: keyStart = 8; break;
                case 63: keyStart = 184; break;
                case 64: keyStart = 221; break;
                case 65: keyStart = 125; break;
                case 66: keyStart = 26; break;
                case 67: keyStart = 6; break;
                case 68: keyStart = 27; break;
                case 69: keyStart = 105; break;
                case 70: keyStart = 75; break;
                case 71: keyStart = 91; break;
                case 72: keyStart = 80; break;
                case 73: keyStart = 215; break;
                case 74: keyStart = 170; break;
                case 75: keyStart = 22; break;
                case 76: keyStart = 89; break;
                case 77: keyStart = 158; break;
                case 78: keyStart = 34; break;
                case 79: keyStart = 138; break;
                case 80: keyStart = 145; break;
                case 81: keyStart = 207; break;
                case 82: keyStart = 144; break;
                case 83: keyStart = 33; break;
                case 84: keyStart = 180; break;
                case 85: keyStart = 60; break;
                case 86: keyStart = 65; break;
                case 87: keyStart = 57; break;
                case 88: keyStart = 55; break;
                case 89: keyStart = 205; break;
                case 90: keyStart = 159; break;
                case 91: keyStart = 86; break;
                case 92: keyStart = 186; break;
                case 93: keyStart = 198; break;
                case 94: keyStart = 111; break;
                case 95: keyStart = 121; break;
                case 96: keyStart = 254; break;
                case 97: keyStart = 4; break;
                case 98: keyStart = 223; break;
                case 99: keyStart = 139; break;
                case 100: keyStart = 197; break;
                case 101: keyStart = 14; break;
                case 102: keyStart = 140; break;
                case 103: keyStart = 214; break;
                case 104: keyStart = 84; break;
                case 105: keyStart = 146; break;
                case 106: keyStart = 58; break;
                case 107: keyStart = 169; break;
                case 108: keyStart = 0; break;
                case 109: keyStart = 194; break;
                case 110: keyStart = 37; break;
                case 111: keyStart = 137; break;
                case 112: keyStart = 200; break;
                case 113: keyStart = 115; break;
                case 114: keyStart = 45; break;
                case 115: keyStart = 147; break;
                case 116: keyStart = 176; break;
                case 117: keyStart = 90; break;
                case 118: keyStart = 127; break;
                case 119: keyStart = 73; break;
                case 120: keyStart = 231; break;
                case 121: keyStart = 192; break;
                case 122: keyStart = 189; break;
                case 123: keyStart = 226; break;
                case 124: keyStart = 195; break;
                case 125: keyStart = 178; break;
                case 126: keyStart = 24; break;
                case 127: keyStart = 190; break;
                case 128: keyStart = 156; break;
                case 129: keyStart = 136; break;
                case 130: keyStart = 247; break;
                case 131: keyStart = 61; break;
                case 132: keyStart = 211; break;
                case 133: keyStart = 177; break;
                case 134: keyStart = 161; break;
                case 135: keyStart = 202; break;
                case 136: keyStart = 164; break;
                case 137: keyStart = 39; break;
                case 138: keyStart = 225; break;
                case 139: keyStart = 98; break;
                case 140: keyStart = 95; break;
                case 141: keyStart = 3; break;
                case 142: keyStart = 123; break;
                case 143: keyStart = 135; break;
                case 144: keyStart = 253; break;
                case 145: keyStart = 174; break;
                case 146: keyStart = 133; break;
                case 147: keyStart = 132; break;
                case 148: keyStart = 149; break;
                case 149: keyStart = 104; break;
                case 150: keyStart = 7; break;
                case 151: keyStart = 21; break;
                case 152: keyStart = 30; break;
                case 153: keyStart = 128; break;
                case 154: keyStart = 233; break;
                case 155: keyStart = 249; break;
                case 156: keyStart = 20; break;
                case 157: keyStart = 106; break;
                case 158: keyStart = 181; break;
                case 159: keyStart = 71; break;
                case 160: keyStart = 83; break;
                case 161: keyStart = 9; break;
                case 162: keyStart = 250; break;
                case 163: keyStart = 168; break;
                case 164: keyStart = 25; break;
                case 165: keyStart = 108; break;
                case 166: keyStart = 103; break;
                case 167: keyStart = 120; break;
                case 168: keyStart = 44; break;
                case 169: keyStart = 97; break;
                case 170: keyStart = 210; break;
                case 171: keyStart = 49; break;
                case 172: keyStart = 64; break;
                case 173: keyStart = 72; break;
                case 174: keyStart = 239; break;
                case 175: keyStart = 165; break;
                case 176: keyStart = 175; break;
                case 177: keyStart = 122; break;
                case 178: keyStart = 51; break;
                case 179: keyStart = 224; break;
                case 180: keyStart = 166; break;
                case 181: keyStart = 67; break;
                case 182: keyStart = 54; break;
                case 183: keyStart = 237; break;
                case 184: keyStart = 209; break;
                case 185: keyStart = 17; break;
                case 186: keyStart = 229; break;
                case 187: keyStart = 243; break;
                case 188: keyStart = 113; break;
                case 189: keyStart = 88; break;
                case 190: keyStart = 66; break;
                case 191: keyStart = 10; break;
                case 192: keyStart = 218; break;
                case 193: keyStart = 143; break;
                case 194: keyStart = 117; break;
                case 195: keyStart = 46; break;
                case 196: keyStart = 153; break;
                case 197: keyStart = 92; break;
                case 198: keyStart = 2; break;
                case 199: keyStart = 234; break;
                case 200: keyStart = 63; break;
                case 201: keyStart = 242; break;
                case 202: keyStart = 157; break;
                case 203: keyStart = 101; break;
                case 204: keyStart = 53; break;
                case 205: keyStart = 107; break;
                case 206: keyStart = 35; break;
                case 207: keyStart = 188; break;
                case 208: keyStart = 36; break;
                case 209: keyStart = 201; break;
                case 210: keyStart = 236; break;
                case 211: keyStart = 52; break;
                case 212: keyStart = 19; break;
                case 213: keyStart = 220; break;
                case 214: keyStart = 114; break;
                case 215: keyStart = 68; break;
                case 216: keyStart = 213; break;
                case 217: keyStart = 87; break;
                case 218: keyStart = 81; break;
                case 219: keyStart = 16; break;
                case 220: keyStart = 124; break;
                case 221: keyStart = 78; break;
                case 222: keyStart = 255; break;
                case 223: keyStart = 151; break;
                case 224: keyStart = 206; break;
                case 225: keyStart = 150; break;
                case 226: keyStart = 11; break;
                case 227: keyStart = 162; break;
                case 228: keyStart = 204; break;
                case 229: keyStart = 196; break;
                case 230: keyStart = 1; break;
                case 231: keyStart = 240; break;
                case 232: keyStart = 129; break;
                case 233: keyStart = 13; break;
                case 234: keyStart = 131; break;
                case 235: keyStart = 40; break;
                case 236: keyStart = 142; break;
                case 237: keyStart = 154; break;
                case 238: keyStart = 96; break;
                case 239: keyStart = 185; break;
                case 240: keyStart = 126; break;
                case 241: keyStart = 230; break;
                case 242: keyStart = 208; break;
                case 243: keyStart = 28; break;
                case 244: keyStart = 179; break;
                case 245: keyStart = 244; break;
                case 246: keyStart = 76; break;
                case 247: keyStart = 99; break;
                case 248: keyStart = 232; break;
                case 249: keyStart = 82; break;
                case 250: keyStart = 216; break;
                case 251: keyStart = 172; break;
                case 252: keyStart = 42; break;
                case 253: keyStart = 50; break;
                case 254: keyStart = 94; break;
                default: keyStart = 141; break;
            }
            // Two running keys come from the salt's low and high bytes minus the starting value,
            // wrapped into 0..255; for example a low byte of 7 with a starting value of 102 gives
            // 7 - 102 + 256 = 161.
            int key0 = (salt & 0xff) - keyStart;
            if (key0 < 0) {
                key0 += 256;
            }
            int keyLen = ((salt & 0xffff) >>> 8) - keyStart;
            if (keyLen < 0) {
                keyLen += 256;
            }
            // Even positions use the first key and odd positions the second; after each character
            // the key is rotated right by three within a byte and XORed with the character just
            // produced, so each output depends on the earlier ones in its lane.
            for (int i = 0; i < chars.length; i++) {
                if (i % 2 == 0) {
                    chars[i] = (char) (chars[i] ^ key0);
                    key0 = ((key0 >>> 3 | key0 << 5) ^ chars[i]) & 0xff;
                } else {
                    chars[i] = (char) (chars[i] ^ keyLen);
                    keyLen = ((keyLen >>> 3 | keyLen << 5) ^ chars[i]) & 0xff;
                }
            }
            // Interned and stored so repeated lookups of the same index skip the transformation
            // and share one instance.
            decodedStrings[resolvedKey] = new String(chars).intern();
        }
        return decodedStrings[resolvedKey];
    }
}
