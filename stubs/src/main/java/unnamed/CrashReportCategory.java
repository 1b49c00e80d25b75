// Stand-in for the game engine's crash report section.
package unnamed;

public class CrashReportCategory {
}
