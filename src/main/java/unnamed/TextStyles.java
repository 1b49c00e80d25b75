/*
 * Turns an integer configuration into MobEffect objects and a blended RGB colour, and edits that
 * configuration with short bit-command strings. parseStyles rewrites single bits of a config from
 * numbered commands. layoutGlyphs evaluates, for each Category, the expression in codeToName
 * against the config's bits through parseWidth and applyStyle, which decides whether an effect
 * exists and how long it lasts; codeToValue supplies its amplifier. averageColor blends the
 * colours of the resulting effects, and mappedValue chains the two steps, caching the non-apply
 * results in valueCache. The static initializer fills every table before any method reads it.
 */
package unnamed;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.Collection;
import java.util.List;
import java.util.Map;

public class TextStyles
{
    public static final String nullCode = null;
    public static final String boldCode;
    public static final String resetCode;
    public static final String underlineCode;
    public static final String strikeCode;
    public static final String italicCode;
    public static final String obfuscatedCode;
    public static final String colorCode;
    public static final String prefixCode;
    public static final String flagCode;
    public static final String dividerCode;
    public static final String separatorCode;
    public static final String lineBreakCode;
    public static final String groupCode;

    /**
     * Category id to the expression that parseWidth evaluates into a width; a category with no
     * entry, or whose width is not positive, yields no effect.
     */
    private static final Map<Integer, String> codeToName;
    /**
     * Category id to the expression for the effect's amplifier; a missing entry gives amplifier 0,
     * and negative results are clamped to 0.
     */
    private static final Map<Integer, String> codeToValue;
    /**
     * Cache of mappedValue results keyed by config, filled only by calls with apply false.
     */
    private static final Map<Integer, Integer> valueCache;
    /**
     * Exactly 32 entries, so every index from flagsIndex (0 to 31) is in range.
     */
    private static final String[] names;

    /**
     * Tests one bit, e.g. flags 0b1010 and bitIndex 1 gives true, bitIndex 2 gives false.
     */
    public static boolean isBitSet(final int flags, final int bitIndex) {
        return (flags & 1 << bitIndex) != 0x0;
    }
    
    private static int bitAsInt(final int flags, final int bitIndex) {
        return isBitSet(flags, bitIndex) ? 1 : 0;
    }
    
    private static int bitAsIntNegated(final int flags, final int bitIndex) {
        return isBitSet(flags, bitIndex) ? 0 : 1;
    }
    
    /**
     * Packs bits 5, 4, 3, 2 and 1 of config into a 5-bit index, bit 5 as the highest; config 34
     * (bits 5 and 1) gives 16 | 1 = 17.
     */
    public static int flagsIndex(final int config) {
        return combineFlags(config, 5, 4, 3, 2, 1);
    }
    
    /**
     * With apply true, hidden categories are included and the cache is bypassed; otherwise the
     * colour of the visible-only effect list is computed once per config and reused.
     */
    public static int mappedValue(final int config, final boolean apply) {
        final Integer key = Integer.valueOf(config);
        if (apply) {
            return averageColor(layoutGlyphs(key, true));
        }
        if (valueCache.containsKey(key)) {
            return valueCache.get(key);
        }
        final int value = averageColor(layoutGlyphs(key, false));
        valueCache.put(key, value);
        return value;
    }
    
    /**
     * Picks the name from five config bits; the 32-entry names table keeps every index valid.
     */
    public static String nameOf(final int config) {
        final int index = flagsIndex(config);
        return names[index];
    }
    
    /**
     * Scores one term of a parseWidth expression as 0 or 1, then scales it. A '!' prefix (bold)
     * scores 1 when bit level of singleStep is clear; with no comparison (action -1) it scores 1
     * when that bit is set; actions 0, 1 and 2 compare the count of set bits with level. A '*'
     * digit (italic) multiplies by duration and a '-' prefix (underline) negates, so "-2*4" with
     * bit 2 set gives -4.
     */
    private static int applyStyle(final boolean bold, final boolean italic, final boolean underline, final int action, final int level, final int duration, final int singleStep) {
        int delta = 0;
        if (bold) {
            delta = bitAsIntNegated(singleStep, level);
        }
        else if (action == -1) {
            delta = bitAsInt(singleStep, level);
        }
        // compare the number of set bits against the level: 0 equal, 1 greater, 2 less
        else if (action == 0 && countSetBits(singleStep) == level) {
            delta = 1;
        }
        else if (action == 1 && countSetBits(singleStep) > level) {
            delta = 1;
        }
        else if (action == 2 && countSetBits(singleStep) < level) {
            delta = 1;
        }
        if (italic) {
            delta *= duration;
        }
        if (underline) {
            delta *= -1;
        }
        return delta;
    }
    
    /**
     * Clears the lowest set bit on each pass, so the loop runs once per set bit; 0b1011 takes
     * three passes. Negative values return 0, because the loop needs value > 0.
     */
    private static int countSetBits(int value) {
        int count = 0;
        while (value > 0) {
            value &= value - 1;
            ++count;
        }
        return count;
    }
    
    /**
     * The flags are checked in a fixed order: underline (from '&') keeps the whole value only if
     * the bit is already set and otherwise returns 0, then bold (from '-') clears the bit, italic
     * (from '!') flips it, and with no flag the bit is set.
     */
    private static int setStyleBit(final int master, final int bitIndex, final boolean bold, final boolean italic, final boolean underline) {
        int value = master;
        if (underline) {
            return isBitSet(value, bitIndex) ? value : 0;
        }
        if (bold) {
            value &= ~(1 << bitIndex);
        }
        else if (italic) {
            // toggle the bit
            value ^= 1 << bitIndex;
        }
        else {
            value |= 1 << bitIndex;
        }
        return value;
    }
    
    /**
     * Applies bit commands to in. Digits build a bit number, and the operator before it picks the
     * action: '!' toggle, '-' clear, '+' set, '&' require. A pending number is flushed with its
     * own flags when the next operator arrives or at the end. For example, in 0 with "1+3" gives
     * 0b1010 = 10. Other characters are ignored.
     */
    public static int parseStyles(final int in, final String stylebox) {
        final int length = stylebox.length();
        int out = in;
        boolean flagsUsed = false;
        boolean intent = false;
        boolean decent = false;
        boolean dimension = false;
        int reset = 0;
        int previousCharacter;
        for (int currentPosition = 0; currentPosition < length; ++currentPosition) {
            previousCharacter = stylebox.charAt(currentPosition);
            // Character codes 48 to 57 are '0' to '9'; 33 is '!', 45 is '-', 43 is '+' and 38 is
            // '&'.
            if (previousCharacter >= 48 && previousCharacter <= 57) {
                reset = reset * 10 + (previousCharacter - 48);
                flagsUsed = true;
            }
            else if (previousCharacter == 33) {
                // Flags are cleared only when a number is flushed, so stacked prefixes such as
                // "&!3" reach setStyleBit together.
                if (flagsUsed) {
                    out = setStyleBit(out, reset, decent, dimension, intent);
                    intent = decent = flagsUsed = false;
                    reset = 0;
                }
                dimension = true;
            }
            else if (previousCharacter == 45) {
                if (flagsUsed) {
                    out = setStyleBit(out, reset, decent, dimension, intent);
                    intent = dimension = flagsUsed = false;
                    reset = 0;
                }
                decent = true;
            }
            else if (previousCharacter == 43) {
                if (flagsUsed) {
                    out = setStyleBit(out, reset, decent, dimension, intent);
                    intent = dimension = decent = flagsUsed = false;
                    reset = 0;
                }
            }
            else if (previousCharacter == 38) {
                if (flagsUsed) {
                    out = setStyleBit(out, reset, decent, dimension, intent);
                    dimension = decent = flagsUsed = false;
                    reset = 0;
                }
                intent = true;
            }
        }
        if (flagsUsed) {
            out = setStyleBit(out, reset, decent, dimension, intent);
        }
        // Only the low 15 bits survive, which keeps bit 0x4000 and drops everything above it.
        return out & 0x7FFF;
    }
    
    /**
     * Returns true only when every effect is ambient; an empty collection returns true.
     */
    public static boolean allSet(final Collection<MobEffect> effects) {
        for (final MobEffect effect : effects) {
            if (!effect.isAmbient()) {
                return false;
            }
        }
        return true;
    }
    
    /**
     * Averages the channels of every coloured effect, weighting each by amplifier + 1. Red
     * 0xFF0000 with amplifier 1 and blue 0x0000FF with amplifier 0 give sr = 2, sb = 1, d = 3, so
     * the result is 170 << 16 | 85 = 0xAA0055. A null or empty collection gets the fixed fallback,
     * but a list with no coloured effects returns 0.
     */
    public static int averageColor(final Collection<MobEffect> effects) {
        if (effects == null || effects.isEmpty()) {
            // When Logger3 is enabled, the fallback colour is passed through Sampling.sample with
            // id 0, just as each effect colour is passed through with its own id.
            return Logger3.isEnabled() ? Sampling.sample(0, 3694022) : 3694022;
        }
        float sr = 0.0f;
        float sg = 0.0f;
        float sb = 0.0f;
        float d = 0.0f;
        for (final MobEffect effect : effects) {
            if (effect.hasColor()) {
                int clr = Category.VALUES[effect.getEffectId()].getColor();
                clr = (Logger3.isEnabled() ? Sampling.sample(effect.getEffectId(), clr) : clr);
                for (int i = 0; i <= effect.getAmplifier(); ++i) {
                    sr += ((clr >> 16 & 0xFF) / 255.0f);
                    sg += ((clr >> 8 & 0xFF) / 255.0f);
                    sb += ((clr >> 0 & 0xFF) / 255.0f);
                    ++d;
                }
            }
        }
        // Each channel is averaged in 0 to 1 and scaled back to 255 before packing; truncating to
        // int rounds down.
        if (d > 0.0f) {
            return (int)(sr / d * 255.0f) << 16 | (int)(sg / d * 255.0f) << 8 | (int)(sb / d * 255.0f);
        }
        return 0;
    }
    
    /**
     * Copies five chosen bits of config into positions 4 to 0 of the result, in argument order.
     */
    public static int combineFlags(final int config, final int bB, final int bBL, final int bUL, final int bS, final int bOB) {
        int rs = 0;
        rs |= (isBitSet(config, bB) ? 16 : 0);
        rs |= (isBitSet(config, bBL) ? 8 : 0);
        rs |= (isBitSet(config, bUL) ? 4 : 0);
        rs |= (isBitSet(config, bS) ? 2 : 0);
        rs |= (isBitSet(config, bOB) ? 1 : 0);
        return rs;
    }
    
    /**
     * Builds one effect for each visible category, or for hidden ones too when dots is true, whose
     * width expression is positive. Returns null rather than an empty list when no category
     * qualifies, which averageColor treats as empty.
     */
    public static List<MobEffect> layoutGlyphs(final int config, final boolean dots) {
        List<MobEffect> list = null;
        for (final Category category : Category.VALUES) {
            if (category == null || (category.isHidden() && !dots)) {
                continue;
            }
            String value = TextStyles.codeToName.get(category.getId());
            if (value == null) {
                continue;
            }
            final int schemeLength = value.length();
            final int valueLength = parseWidth(value, 0, schemeLength, config);
            if (valueLength <= 0) {
                continue;
            }
            int amplifier = 0;
            value = codeToValue.get(category.getId());
            if (value != null) {
                amplifier = parseWidth(value, 0, value.length(), config);
                if (amplifier < 0) {
                    amplifier = 0;
                }
            }
            int dimension;
            if (category.allowsBlocking()) {
                dimension = 1;
            }
            else {
                // Width w becomes (3w + 2(w - 1)) * 1200 ticks, so w = 1 gives 3600 and w = 2
                // gives 9600. Each amplifier level then halves it, and the result is scaled by the
                // category's chance.
                dimension = (valueLength * 3 + (valueLength - 1) * 2) * 1200;
                dimension = dimension >> amplifier;
                dimension = (int) Math.round((dimension * category.getChance()));
                // Bit 0x4000 shortens the duration to about three quarters; 1800 becomes round(0.5
                // + 1350) = 1351. The same bit marks the effect hidden below.
                dimension = ((config & 0x4000) != 0x0) ? ((int)Math.round(0.5 + dimension * 0.75)) : dimension;
            }
            if (list == null) {
                list = Lists.newArrayList();
            }
            final MobEffect effect = new MobEffect(category.getId(), dimension, amplifier);
            if ((config & 0x4000) != 0x0) {
                effect.setHidden(true);
            }
            list.add(effect);
        }
        return list;
    }
    
    /**
     * Evaluates the part of the expression from start to end against config bits. '|' is checked
     * before '&', so it binds looser: "a|b" returns a if it is positive, otherwise b clamped to 0,
     * and "a&b" returns the larger of the two only when both are positive, otherwise 0. An empty
     * or out-of-range span returns 0.
     */
    private static int parseWidth(final String base, final int start, final int end, final int config) {
        if (start >= base.length()) {
            return 0;
        }
        if (end < 0) {
            return 0;
        }
        if (start >= end) {
            return 0;
        }
        // Code 124 is '|' and 38 is '&'; a separator found beyond end is ignored.
        final int newstart = base.indexOf(124, start);
        if (newstart >= 0 && newstart < end) {
            final int r = parseWidth(base, start, newstart - 1, config);
            return (r > 0) ? r : Math.max(0, parseWidth(base, newstart + 1, end, config));
        }
        final int newstart2 = base.indexOf(38, start);
        if (newstart2 >= 0 && newstart2 < end) {
            final int r = parseWidth(base, start, newstart2 - 1, config);
            if (r <= 0) {
                return 0;
            }
            final int s = parseWidth(base, newstart2 + 1, end, config);
            if (s <= 0) {
                return 0;
            }
            return (r > s) ? r : s;
        }
        else {
            // A leaf is a sum of terms, each scored by applyStyle. elplus marks '!', shiftplus
            // '-', nt a '*' that has been seen, and operationChar the comparison, which is -1 for
            // a plain bit test.
            boolean number = false;
            boolean elplus = false;
            boolean shiftplus = false;
            boolean nt = false;
            boolean hasMultiplier = false;
            int operationChar = -1;
            int shiftbits = 0;
            int multiplier = 0;
            int scale = 0;
            int shiftstart = start;
            while (shiftstart < end) {
                char chr = base.charAt(shiftstart);
                if (chr >= '0' && chr <= '9') {
                    // a digit after '*' is the multiplier, otherwise it belongs to the bit number
                    if (nt) {
                        // The multiplier is replaced rather than accumulated, so only the last
                        // digit after '*' counts.
                        multiplier = chr - '0';
                        hasMultiplier = true;
                    }
                    else {
                        shiftbits = shiftbits * 10 + (chr - '0');
                        number = true;
                    }
                }
                else if (chr == '!') {
                    if (number) {
                        scale += applyStyle(elplus, hasMultiplier, shiftplus, operationChar, shiftbits, multiplier, config);
                        elplus = shiftplus = nt = hasMultiplier = number = false;
                        multiplier = shiftbits = 0;
                        operationChar = -1;
                    }
                    elplus = true;
                }
                else if (chr == '*') {
                    nt = true;
                }
                else if (chr == '-') {
                    if (number) {
                        scale += applyStyle(elplus, hasMultiplier, shiftplus, operationChar, shiftbits, multiplier, config);
                        elplus = shiftplus = nt = hasMultiplier = number = false;
                        multiplier = shiftbits = 0;
                        operationChar = -1;
                    }
                    shiftplus = true;
                }
                else if (chr == '+') {
                    if (number) {
                        scale += applyStyle(elplus, hasMultiplier, shiftplus, operationChar, shiftbits, multiplier, config);
                        elplus = shiftplus = nt = hasMultiplier = number = false;
                        multiplier = shiftbits = 0;
                        operationChar = -1;
                    }
                }
                else if (chr == '=' || chr == '<' || chr == '>') {
                    if (number) {
                        scale += applyStyle(elplus, hasMultiplier, shiftplus, operationChar, shiftbits, multiplier, config);
                        elplus = shiftplus = nt = hasMultiplier = number = false;
                        multiplier = shiftbits = 0;
                        operationChar = -1;
                    }
                    // The comparison is written before its number: "=2" scores 1 when exactly two
                    // bits of config are set, '>' when more are set and '<' when fewer are.
                    if (chr == '=') {
                        operationChar = 0;
                    }
                    else if (chr == '<') {
                        operationChar = 2;
                    }
                    else {
                        operationChar = 1;
                    }
                }
                ++shiftstart;
            }
            // Flushes the last term, which no following operator closed.
            if (number) {
                scale += applyStyle(elplus, hasMultiplier, shiftplus, operationChar, shiftbits, multiplier, config);
            }
            return scale;
        }
    }
    
    static {
        // Holds 58 string slots, filled from up to two blocks that are read one after the other.
        final String[] decoded = new String[58];
        java.util.Arrays.fill(decoded, "");
        // xor masks by character position, applied together with the block key
        final int[] masks = { 17, 74, 51, 119, 118, 93, 90 };
        int count = 0;
        String data = "";
        int dataLength = data.length();
        char chunkLength = '\u0015';
        int position = -1;
        int key = 107;
        boolean secondBlock = false;
        // Each chunk starts one position past a length character; the first chunk's length is
        // fixed at 21. Every character is XORed with key ^ masks[index % 7], so the mask cycles
        // every seven characters and the key changes between blocks. The character after each
        // chunk gives the next chunk's length, and the loop stops once the second block is used
        // up.
        if (dataLength > 0)
        while (true) {
            ++position;
            final char[] chars = data.substring(position, position + chunkLength).toCharArray();
            int index = 0;
            do {
                chars[index] = (char) (chars[index] ^ (key ^ masks[index % 7]));
                ++index;
            } while (index < chars.length);
            decoded[count++] = new String(chars).intern();
            if ((position += chunkLength) < dataLength) {
                chunkLength = data.charAt(position);
                continue;
            }
            if (secondBlock) {
                break;
            }
            data = "";
            dataLength = data.length();
            chunkLength = '\u0015';
            position = -1;
            key = 22;
            secondBlock = true;
        }
        boldCode = decoded[32];
        resetCode = decoded[33];
        underlineCode = decoded[39];
        strikeCode = decoded[29];
        italicCode = decoded[18];
        obfuscatedCode = decoded[7];
        colorCode = decoded[10];
        prefixCode = decoded[11];
        flagCode = decoded[40];
        dividerCode = decoded[36];
        separatorCode = decoded[51];
        lineBreakCode = decoded[23];
        groupCode = decoded[47];
        codeToName = Maps.newHashMap();
        codeToValue = Maps.newHashMap();
        valueCache = Maps.newHashMap();
        // These 32 entries are indexed by flagsIndex.
        names = new String[] { decoded[9], decoded[54], decoded[2], decoded[42], decoded[8], decoded[6], decoded[30],
                decoded[55], decoded[53], decoded[41], decoded[48], decoded[3], decoded[52], decoded[31], decoded[17],
                decoded[35], decoded[46], decoded[25], decoded[4], decoded[15], decoded[56], decoded[16], decoded[49],
                decoded[50], decoded[13], decoded[45], decoded[14], decoded[1], decoded[21], decoded[37], decoded[27],
                decoded[26] };
        // Each entry is a width expression for parseWidth; only categories listed here can produce
        // effects in layoutGlyphs.
        TextStyles.codeToName.put(Category.GAMMA.getId(), decoded[28]);
        TextStyles.codeToName.put(Category.DELTA.getId(), decoded[20]);
        TextStyles.codeToName.put(Category.BETA.getId(), decoded[22]);
        TextStyles.codeToName.put(Category.LAMBDA.getId(), decoded[5]);
        TextStyles.codeToName.put(Category.OMICRON.getId(), decoded[24]);
        TextStyles.codeToName.put(Category.ZETA.getId(), decoded[12]);
        TextStyles.codeToName.put(Category.IOTA.getId(), decoded[38]);
        TextStyles.codeToName.put(Category.RHO.getId(), decoded[44]);
        TextStyles.codeToName.put(Category.KAPPA.getId(), decoded[19]);
        TextStyles.codeToName.put(Category.PHI.getId(), decoded[0]);
        TextStyles.codeToName.put(Category.XI.getId(), decoded[43]);
        TextStyles.codeToName.put(Category.THETA.getId(), decoded[57]);
        TextStyles.codeToName.put(Category.ALPHA.getId(), decoded[34]);
        // Amplifier expressions, read only for categories that already passed the width check.
        TextStyles.codeToValue.put(Category.DELTA.getId(), "");
        TextStyles.codeToValue.put(Category.TAU.getId(), "");
        TextStyles.codeToValue.put(Category.KAPPA.getId(), "");
        TextStyles.codeToValue.put(Category.GAMMA.getId(), "");
        TextStyles.codeToValue.put(Category.IOTA.getId(), "");
        TextStyles.codeToValue.put(Category.LAMBDA.getId(), "");
        TextStyles.codeToValue.put(Category.SIGMA.getId(), "");
        TextStyles.codeToValue.put(Category.OMICRON.getId(), "");
        TextStyles.codeToValue.put(Category.ALPHA.getId(), "");
    }
}
