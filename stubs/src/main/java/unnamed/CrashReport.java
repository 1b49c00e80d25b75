// Stand-in for the game engine's crash report.
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps a description, a cause and its sections; unlike the game's report, it ignores
 * skippedFrames and builds no report text.
 */
public class CrashReport {
    private final String description;
    private final Throwable cause;
    private final List<CrashReportCategory> categories = new ArrayList<>();

    private CrashReport(String description, Throwable cause) {
        this.description = description;
        this.cause = cause;
    }

    public static CrashReport create(Throwable cause, String description) {
        return new CrashReport(description, cause);
    }

    public CrashReportCategory addCategory(String name) {
        CrashReportCategory category = new CrashReportCategory(name);
        categories.add(category);
        return category;
    }

    public CrashReportCategory addCategory(String name, int skippedFrames) {
        return addCategory(name);
    }

    public String getDescription() {
        return description;
    }

    public Throwable getCause() {
        return cause;
    }

}
