/*
 * Static numeric helpers for rounding, grid snapping, distance, angle conversion, clamped stepping
 * and random values over ranges. Most methods are stateless. Two pieces of shared state are set
 * once in the static initializer: the shared Random returned by getRandom and used by
 * randomIntFrom, and the format prefix used by formatDecimal. Other random helpers draw from
 * Math.random, commons-lang3 RandomUtils, or a fresh Random or SecureRandom on each call.
 */
package unnamed;

import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;
import java.security.SecureRandom;
import java.util.Random;

import org.apache.commons.lang3.RandomUtils;

public class NumberUtil {
    public static final float DEG_TO_RAD = 0.017453292F;
    public static final float RAD_TO_DEG = 57.29578F;
    /**
     * Assigned at the end of the static initializer, so it is non-null whenever a static method
     * can run.
     */
    private static Random random;
    private static final String formatPattern;

    /**
     * Returns the exception unchanged, so the caller's throw rethrows the original instance.
     */
    private static IllegalArgumentException passThrough(IllegalArgumentException e) {
        return e;
    }

    public static double roundToScale(double value, int scale) {
        try {
            if (scale < 0) {
                throw new IllegalArgumentException();
            }
        } catch (IllegalArgumentException e) {
            throw passThrough(e);
        }

        // new BigDecimal(double) takes the exact binary value, so 2.675 (stored slightly below)
        // rounds to 2.67 at scale 2, not 2.68.
        return (new BigDecimal(value)).setScale(scale, RoundingMode.HALF_UP).doubleValue();
    }

    public static long randomLongInRange(float min, float max) {
        // When Math.random() is 0 the result is max, and it moves toward min as the draw grows, so
        // it lies in (min, max]; the long cast then truncates toward zero.
        return (long)(max + Math.random() * (double)(min - max));
    }

    public static double randomDoubleInRange(float min, float max) {
        return (double)max + Math.random() * (double)(min - max);
    }

    public static float randomFloatInRange(float min, float max) {
        return (float)((double)max + Math.random() * (double)(min - max));
    }

    public static int randomIntInRange(int min, int max) {
        // Math.round gives the two end values about half the weight of inner ones: for min 1 and
        // max 3, raw values below 1.5 map to 1, [1.5, 2.5) map to 2, and the rest map to 3.
        return Math.round((float)max + (float)Math.random() * (float)(min - max));
    }

    public static double roundToStep(double value, double step) {
        // Rounds to the nearest multiple of step: step 0.25 gives upperStep 4, and 1.3 becomes
        // round(5.2) / 4 = 1.25.
        double upperStep = 1.0 / step;
        return (double)Math.round(value * upperStep) / upperStep;
    }

    public static double parseDoubleOr(String value, double defaultValue) {
        try {
            return Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static byte[] randomBytes(int minCount, int maxBound, byte minByte, byte maxByte) {
        // The count is minCount plus a draw in [0, maxBound), so it ranges from minCount to
        // minCount + maxBound - 1.
        int count = randomOffsetInt(minCount, maxBound);
        byte[] bytes = new byte[count];

        for(int i = 0; i < count; ++i) {
            bytes[i] = randomByte(minByte, maxByte);
        }

        return bytes;
    }

    public static int randomOffsetInt(int min, int offset) {
        try {
            // Yields a value in [min, min + offset); when min exceeds offset no draw happens and
            // min is returned.
            return min <= offset ? (new Random()).nextInt(offset) + min : min;
        } catch (IllegalArgumentException e) {
            throw passThrough(e);
        }
    }

    private static byte randomByte(byte min, byte max) {
        // max - min + 1 is computed in int, so the inclusive span cannot overflow a byte before
        // the result is cast back.
        return min <= max ? (byte)((new Random()).nextInt(max - min + 1) + min) : min;
    }

    public static float stepTowardRange(float from, float to, long ticks, double maxDelta) {
        float delta = to - from;
        if (ticks < 1L) {
            ticks = 1L;
        }

        // Very large tick counts fall back to 16, which makes the scale factor ticks / 16 equal 1.
        if (ticks > 1000L) {
            ticks = 16L;
        }

        if (delta > maxDelta) {
            // Moves to back toward from by at least 0.5. With from 0, to 10, ticks 16 and maxDelta
            // 2, delta 10 exceeds 2, and to becomes 10 - max(2, 0.5) = 8.
            to = (float)((double)to - Math.max(maxDelta * (double)ticks / 16.0, 0.5));
            // Stops the step from overshooting past from.
            if (to < from) {
                to = from;
            }

            return to;
        } else {
            if (delta < -maxDelta) {
                to = (float)((double)to + Math.max(maxDelta * (double)ticks / 16.0, 0.5));
                if (to > from) {
                    to = from;
                }

                return to;
            }

            // within the allowed delta: snap straight to the start value
            return from;
        }
    }

    public static double distance(double p1x, double p1y, double p2x, double p2y) {
        double dx = p2x - p1x;
        double dy = p2y - p1y;
        return Math.sqrt(dx * dx + dy * dy);
    }

    public static double roundToPlaces(double value, double places) {
        double mult = Math.pow(10.0, places);
        // places is a double, so fractional exponents are accepted; 2 gives mult 100, and 1.236
        // becomes 124 / 100 = 1.24.
        return Math.round(value * mult) / mult;
    }

    public static double square(double val) {
        return val * val;
    }

    public static double roundToScaleHalfUp(double d, int scale) {
        try {
            if (scale < 0) {
                throw new IllegalArgumentException();
            }
        } catch (IllegalArgumentException e) {
            throw passThrough(e);
        }

        return (new BigDecimal(d)).setScale(scale, RoundingMode.HALF_UP).doubleValue();
    }

    public static Random getRandom() {
        return random;
    }

    public static double toRadians(double degree) {
        return degree * Math.PI / 180.0;
    }

    public static int randomIntInclusive(int min, int max) {
        return (new Random()).nextInt(max - min + 1) + min;
    }

    public static double formatDecimal(double number, int places) {
        // The places count is appended as text to the prefix built in the static initializer, and
        // the formatted string is parsed back to a double.
        return Double.parseDouble(String.format(formatPattern + places + "", number));
    }

    public static double snapToGrid(double value, double gridSize) {
        double returnValue;
        double midpoint = gridSize / 2.0;
        double floorValue = Math.floor(value / gridSize) * gridSize;
        // Values at or past the midpoint round up. With grid 5, 7 stays at 5 because 7 < 7.5,
        // while 8 goes to ceil(1.6) * 5 = 10.
        if (value >= floorValue + midpoint) {
            // Passing through a 16-digit DECIMAL64 BigDecimal trims binary noise such as
            // 0.30000000000000004 down to 0.3.
            returnValue = (new BigDecimal(Math.ceil(value / gridSize) * gridSize, MathContext.DECIMAL64)).stripTrailingZeros().doubleValue();
        } else {
            returnValue = (new BigDecimal(floorValue, MathContext.DECIMAL64)).stripTrailingZeros().doubleValue();
        }

        return returnValue;
    }

    public static int randomIntBelow(int high) {
        return RandomUtils.nextInt(0, high);
    }

    public static double snapToGridStrict(double value, double gridSize) {
        double returnValue;
        double midpoint = gridSize / 2.0;
        // StrictMath gives the same floor and ceil results on every platform, unlike Math.
        double floorValue = StrictMath.floor(value / gridSize) * gridSize;
        if (value >= floorValue + midpoint) {
            returnValue = (new BigDecimal(StrictMath.ceil(value / gridSize) * gridSize, MathContext.DECIMAL64)).stripTrailingZeros().doubleValue();
        } else {
            returnValue = (new BigDecimal(floorValue, MathContext.DECIMAL64)).stripTrailingZeros().doubleValue();
        }

        return returnValue;
    }

    public boolean isEven(int n) {
        double k = (double)n / 2.0;
        // Truncation and division agree only for even n: 3 gives 1 - 1.5, and -3 gives -1 + 1.5,
        // both nonzero.
        return (double)((int)((double)n / 2.0)) - k == 0.0;
    }

    public static float randomFloatSecure(float min, float max) {
        Random r = new SecureRandom();
        return r.nextFloat() * (max - min) + min;
    }

    public static double randomDoubleRange(double min, double max) {
        Random r = new Random();
        return min + r.nextDouble() * (max - min);
    }

    public static int randomIntFrom(int min, int max) {
        // This is the only helper that uses the shared Random, and its result includes both ends.
        return min + getRandom().nextInt(max - min + 1);
    }

    public static double randomDoubleFrom(double min, double max) {
        Random r = new Random();
        return min + r.nextDouble() * (max - min);
    }

    public static double randomDoubleBetween(double min, double max) {
        return max + Math.random() * (min - max);
    }

    public static double randomSmallValue() {
        // The arguments are reversed relative to their names, so the result lies in [2.96219E-7,
        // 9.13303E-6).
        return randomDoubleBetween(9.13303E-6, 2.96219E-7);
    }

    public static int randomIntBetween(int min, int max) {
        return Math.round((float)max + (float)Math.random() * (float)(min - max));
    }

    public static float randomSmallFloat() {
        return (float)randomDoubleRange(2.96219E-7, 9.13303E-6);
    }

    static {
        // decode the obfuscated format prefix
        char[] chars = "".toCharArray();
        int length = chars.length;
        int index = 0;

        if (index < length)
        do {
            int key;
            switch(index % 7) {
                case 0:
                    key = 63;
                    break;
                case 1:
                    key = 14;
                    break;
                case 2:
                    key = 7;
                    break;
                case 3:
                    key = 73;
                    break;
                case 4:
                    key = 75;
                    break;
                case 5:
                    key = 34;
                    break;
                default:
                    key = 48;
            }

            // Each char is XORed with 94 combined with a key that repeats every seven positions,
            // and the loop is skipped when the array is empty.
            chars[index] = (char)(chars[index] ^ (94 ^ key));
            ++index;
        } while (index < length);

        formatPattern = (new String(chars)).intern();
        random = new Random();
    }
}
