package unnamed;

import java.util.ArrayList;
import java.util.List;

/** Reads the values of a settings file; its name goes into the messages about values it cannot read. */
public class ConfigFactory {
    private final String context;

    public ConfigFactory(String context) {
        this.context = context;
    }

    /**
     * Reads a list of blocks separated by spaces, each "name", "namespace:name" or a numeric id, optionally followed by
     * ":" and metadata values ("1,3" or ranges "2-5"). Gives one set a block, or null when the text holds none.
     */
    public Flags3[] parseFlags(String text) {
        if (text == null) {
            return null;
        }
        List<Flags3> sets = new ArrayList<>();
        for (String token : ArrayUtils2.tokenize(text, " \t")) {
            Flags3 set = this.parseBlock(token);
            if (set != null) {
                sets.add(set);
            }
        }
        return sets.isEmpty() ? null : sets.toArray(new Flags3[0]);
    }

    /** The file name of the path, without its folder and extension. */
    public String getName(String path) {
        String name = path.substring(path.lastIndexOf('/') + 1);
        int dot = name.lastIndexOf('.');
        return dot < 0 ? name : name.substring(0, dot);
    }

    /** The folder of the path, with its closing "/", or "" when it has none. */
    public String getBasePath(String path) {
        return path.substring(0, path.lastIndexOf('/') + 1);
    }

    /** The number in the text, the fallback when there is none; a value that is not a number is reported. */
    public int parseInt(String text, int fallback) {
        if (text == null) {
            return fallback;
        }
        int value = ArrayUtils2.parseInt(text.trim(), Integer.MIN_VALUE);
        if (value == Integer.MIN_VALUE) {
            ArrayUtils2.warn(this.context + ": invalid number " + text);
            return fallback;
        }
        return value;
    }

    /** Numbers and ranges ("3", "2-5") separated by spaces or commas; null when the text is missing or bad. */
    public RangeList parseRanges(String text) {
        if (text == null) {
            return null;
        }
        RangeList ranges = new RangeList();
        for (String token : ArrayUtils2.tokenize(text, " ,")) {
            int dash = token.indexOf('-', 1);
            int from = ArrayUtils2.parseInt(dash < 0 ? token : token.substring(0, dash), Integer.MIN_VALUE);
            int to = dash < 0 ? from : ArrayUtils2.parseInt(token.substring(dash + 1), Integer.MIN_VALUE);
            if (from == Integer.MIN_VALUE || to == Integer.MIN_VALUE || to < from) {
                ArrayUtils2.warn(this.context + ": invalid range " + token);
                return null;
            }
            ranges.add(new IntRange(from, to));
        }
        return ranges;
    }

    /** Biome ids separated by spaces; null when the text is missing, an unknown id is reported and left out. */
    public Display2[] parseBiomes(String text) {
        if (text == null) {
            return null;
        }
        List<Display2> biomes = new ArrayList<>();
        for (String token : ArrayUtils2.tokenize(text, " ")) {
            Display2 biome = Display2.getBiome(ArrayUtils2.parseInt(token, -1));
            if (biome == null) {
                ArrayUtils2.warn(this.context + ": unknown biome " + token);
            } else {
                biomes.add(biome);
            }
        }
        return biomes.toArray(new Display2[0]);
    }

    /** What parseFlags answers for a list that cannot be read, and parseArray for colours that cannot be. */
    public static final Flags3[] INVALID_CHECKERS = new Flags3[0];
    public static final DyeColor[] DEFAULT_KINDS = new DyeColor[0];

    /** Numbers separated by spaces, or null when the text is missing or holds one that is not a number. */
    public int[] parseIntArray(String text) {
        if (text == null) {
            return null;
        }
        String[] tokens = ArrayUtils2.tokenize(text, " ");
        int[] values = new int[tokens.length];
        for (int i = 0; i < tokens.length; ++i) {
            values[i] = this.parseInt(tokens[i], Integer.MIN_VALUE);
            if (values[i] == Integer.MIN_VALUE) {
                return null;
            }
        }
        return values;
    }

    /** "true" or "false", or null when the text is missing or neither. */
    public Boolean parseBoolean(String text) {
        if (text == null) {
            return null;
        }
        String value = text.trim().toLowerCase();
        if (value.equals("true") || value.equals("false")) {
            return Boolean.valueOf(value);
        }
        ArrayUtils2.warn(this.context + ": invalid boolean " + text);
        return null;
    }

    /** A matcher of names to the pattern, or null when there is no pattern. */
    public PathMatcher createMatcher(String path, String pattern) {
        return pattern == null ? null : new PathMatcher(path, pattern);
    }

    /** Colour names separated by spaces; null when the text is missing, the invalid answer when a name is unknown. */
    public DyeColor[] parseArray(String text, String name, DyeColor[] invalid) {
        return this.parseNames(text, name, DyeColor.values(), invalid);
    }

    /** Weather names separated by spaces; null when the text is missing, the invalid answer when a name is unknown. */
    public Scale[] parseArray(String text, String name, Scale[] invalid) {
        return this.parseNames(text, name, Scale.values(), invalid);
    }

    private <T extends Enum<T>> T[] parseNames(String text, String name, T[] all, T[] invalid) {
        if (text == null) {
            return null;
        }
        List<T> found = new ArrayList<>();
        for (String token : ArrayUtils2.tokenize(text, " ")) {
            T match = null;
            for (T each : all) {
                if (each.name().equalsIgnoreCase(token)) {
                    match = each;
                }
            }
            if (match == null) {
                ArrayUtils2.warn(this.context + ": invalid " + name + " " + token);
                return invalid;
            }
            found.add(match);
        }
        return found.toArray(java.util.Arrays.copyOf(all, 0));
    }

    /** A colour written as six hex digits, or the fallback when the text is missing or not one. */
    public static int parseColor(String text, int fallback) {
        if (text == null) {
            return fallback;
        }
        try {
            return Integer.parseInt(text.trim(), 16) & 0xFFFFFF;
        } catch (NumberFormatException e) {
            ArrayUtils2.warn("invalid colour " + text);
            return fallback;
        }
    }

    private Flags3 parseBlock(String token) {
        String[] parts = token.split(":");
        int metaFrom = 1;
        int id = ArrayUtils2.parseInt(parts[0], -1);
        if (id < 0) {
            Block3 block = Block3.fromName(parts[0]);
            if (parts.length > 1 && !parts[1].isEmpty() && !Character.isDigit(parts[1].charAt(0))) {
                block = Block3.fromName(parts[1]);
                metaFrom = 2;
            }
            if (block == null) {
                ArrayUtils2.warn(this.context + ": unknown block " + token);
                return null;
            }
            id = Block3.getIdFromBlock(block);
        }
        if (parts.length <= metaFrom) {
            return new Flags3(id);
        }
        int[] metas = new int[0];
        for (int i = metaFrom; i < parts.length; ++i) {
            for (String value : parts[i].split(",")) {
                int dash = value.indexOf('-', 1);
                int from = ArrayUtils2.parseInt(dash < 0 ? value : value.substring(0, dash), -1);
                int to = dash < 0 ? from : ArrayUtils2.parseInt(value.substring(dash + 1), -1);
                if (from < 0 || to < from) {
                    ArrayUtils2.warn(this.context + ": invalid metadata " + token);
                    return null;
                }
                for (int meta = from; meta <= to; ++meta) {
                    metas = ArrayUtils2.append(metas, meta);
                }
            }
        }
        return new Flags3(id, metas);
    }
}
