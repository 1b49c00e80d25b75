// Stand-in for the game engine's crash report section.
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

/**
 * Keeps a named section's details as key and text pairs, with a failing value kept as its error
 * text.
 */
public class CrashReportCategory {
    private final String name;
    private final List<String[]> details = new ArrayList<>();

    public CrashReportCategory(String name) {
        this.name = name;
    }

    public static String formatCoordinates(double x, double y, double z) {
        return String.format(Locale.ROOT, "%.2f,%.2f,%.2f", x, y, z);
    }

    public void addDetail(String key, Object value) {
        details.add(new String[] {key, String.valueOf(value)});
    }

    public void addDetail(String key, Callable<String> value) {
        try {
            addDetail(key, (Object) value.call());
        } catch (Throwable t) {
            addDetail(key, (Object) ("error: " + t));
        }
    }
}
