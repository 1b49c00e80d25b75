package unnamed;

public class BoundsChecks {
    private static String[] strings;

    /** Strict containment of (x, z) in the rectangle starting at (left, top) with the given width and height. */
    public static boolean isInRangeX(int x, int z, int left, int top,
                                     int width, int height) {
        // Edges are excluded: with left 0 and width 10, x from 1 to 9 passes while 0 and 10 fail.
        if (x > left) {
            if (x < left + width) {
                if (z > top) {
                    if (z < top + height) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    static {
        if (getStrings() != null) {
            setStrings(new String[1]);
        }
    }

    /** Strict containment of (x, z) between the given minimum and maximum corners. */
    public static boolean isInRangeY(int x, int z, int minX, int minZ,
                                     int maxX, int maxZ) {
        // This takes corners, not a size; if minX is not below maxX, or minZ is not below maxZ,
        // the result is always false.
        if (x > minX) {
            if (x < maxX) {
                if (z > minZ) {
                    if (z < maxZ) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /** Strict containment of (x, z) between the given minimum and maximum corners. */
    public static boolean isInRangeMixed(int x, int z, double minX, double minZ,
                                         double maxX, double maxZ) {
        // The int coordinates widen to double, so fractional bounds work: with minX 0.5 and maxX
        // 2.5, x values 1 and 2 pass.
        if (x > minX) {
            if (x < maxX) {
                if (z > minZ) {
                    if (z < maxZ) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /** Strict containment of (x, z) in the rectangle starting at (left, top) with the given width and height. */
    public static boolean isInRangeDouble(double x, double z, double left, double top,
                                          double width, double height) {
        // A point exactly on an edge fails here too, as in isInRangeX.
        if (x > left) {
            if (x < left + width) {
                if (z > top) {
                    if (z < top + height) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public static void setStrings(String[] strings) {
        BoundsChecks.strings = strings;
    }

    public static String[] getStrings() {
        return strings;
    }
}
