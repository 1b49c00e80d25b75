package unnamed;

import java.util.ArrayList;
import java.util.List;

/** Keeps every lazily resolved accessor that has been made. */
public class FieldRegistry {
    private static final List<Updatable> entries = new ArrayList<>();

    public static void register(Updatable entry) {
        entries.add(entry);
    }
}
