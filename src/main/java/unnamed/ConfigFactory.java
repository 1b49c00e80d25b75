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
    public IntSet[] parseFlags(String text) {
        if (text == null) {
            return null;
        }
        List<IntSet> sets = new ArrayList<>();
        for (String token : ArrayUtils2.tokenize(text, " \t")) {
            IntSet set = this.parseBlock(token);
            if (set != null) {
                sets.add(set);
            }
        }
        return sets.isEmpty() ? null : sets.toArray(new IntSet[0]);
    }

    private IntSet parseBlock(String token) {
        String[] parts = token.split(":");
        int metaFrom = 1;
        int id = ArrayUtils2.parseInt(parts[0], -1);
        if (id < 0) {
            Block3 block = Block3.getBlockFromName(parts[0]);
            if (parts.length > 1 && !parts[1].isEmpty() && !Character.isDigit(parts[1].charAt(0))) {
                block = Block3.getBlockFromName(parts[1]);
                metaFrom = 2;
            }
            if (block == null) {
                ArrayUtils2.warn(this.context + ": unknown block " + token);
                return null;
            }
            id = Block3.getIdFromBlock(block);
        }
        if (parts.length <= metaFrom) {
            return new IntSet(id);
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
        return new IntSet(id, metas);
    }
}
