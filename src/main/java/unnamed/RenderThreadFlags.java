package unnamed;

/** Flags raised while a render thread is busy; a format is not refilled while any is set. */
public class RenderThreadFlags {
    private static int flags;

    public static int getFlags() {
        return flags;
    }
}
