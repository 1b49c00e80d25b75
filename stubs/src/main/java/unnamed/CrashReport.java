// Stand-in for the game engine's crash report.
package unnamed;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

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

    public String getReport() {
        StringBuilder sb = new StringBuilder();
        sb.append("Description: ").append(description).append("\n\n");
        StringWriter trace = new StringWriter();
        if (cause != null) {
            cause.printStackTrace(new PrintWriter(trace));
        }
        sb.append(trace);
        for (CrashReportCategory category : categories) {
            sb.append('\n');
            category.appendTo(sb);
        }
        return sb.toString();
    }
}
