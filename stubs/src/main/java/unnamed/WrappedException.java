// Stand-in for the game engine's crash-report exception.
package unnamed;

public class WrappedException extends RuntimeException {
    private final CrashReport report;

    public WrappedException(CrashReport report) {
        super(report.getDescription(), report.getCause());
        this.report = report;
    }

}
