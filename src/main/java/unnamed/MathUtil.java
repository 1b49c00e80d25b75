/*
 * Supplies static numeric helpers: table-driven sine, cosine and atan2, integer rounding and
 * logarithms, clamping, interpolation, random ranges, tolerant parsing, color packing, coordinate
 * hashing and random UUIDs. The static initializer fills every lookup table before any method can
 * run, so sin, cos, ceilLog2 and atan2 rely on it having finished. Many methods first call
 * ArrayHelper.getEntities(), and the results described in their comments are those of the path
 * taken when that call returns null. The static flag useFastTables chooses which sine table sin
 * and cos read, and hwState is a static array slot that other code reaches only through setHwState
 * and getHwState.
 */
package unnamed;

import java.util.Random;
import java.util.UUID;

/**
 * All members are static, and the lookup tables are written only in the static initializer below.
 */
public class MathUtil {
   public static final float sqrt2;
   private static final int tableBits = 12;
   /**
    * Equals tableSize - 1, and tableSize is a power of two, so "& tableMask" works as a modulo
    * that also wraps negative indices into 0..4095.
    */
   private static final int tableMask = 4095;
   private static final int tableSize = 4096;
   private static final int halfTableSize = 1024;
   public static final float pi;
   public static final float twoPi;
   public static final float halfPi;
   /**
    * Set to tableSize / (2π), about 651.9 table steps per radian, so multiplying an angle in
    * radians by it gives a sinTable position.
    */
   private static final float tableScale;
   public static final float degToRad;
   /**
    * Holds 4096 evenly spaced samples of one full sine period, read by sin and cos only when
    * useFastTables is true.
    */
   private static final float[] sinTable;
   /**
    * Starts false in the static initializer, so sin and cos read largeSinTable unless other code
    * sets this flag.
    */
   public static boolean useFastTables;
   /**
    * Holds 65536 evenly spaced samples of one sine period; 65536 / (2π) is the 10430.378 that sin
    * and cos multiply by.
    */
   private static final float[] largeSinTable;
   /**
    * Maps the top five bits of a power of two times the de Bruijn multiplier in ceilLog2 to that
    * power's exponent.
    */
   private static final int[] deBruijnTable;
   /**
    * atan2 adds this to y and reads the low 32 bits of the sum's raw bit pattern as its index into
    * asinTable and cosTable.
    */
   private static final double roundMagic;
   /**
    * Entry i is asin(i / 256) for i from 0 to 256, so the last entry covers y equal to 1.
    */
   private static final double[] asinTable;
   /**
    * Entry i is the cosine of asinTable[i], used by atan2 to rotate the remaining angle back to
    * the table point.
    */
   private static final double[] cosTable;
   /**
    * Set to null in the static initializer and otherwise read and written only through getHwState
    * and setHwState.
    */
   private static Entity2[] hwState;
   /**
    * Filled by the static initializer; a null slot makes decodeString return an empty string for
    * that index.
    */
   private static final String[] encodedStrings;
   /**
    * Lazily filled cache: decodeString writes slot i the first time that string is requested and
    * returns the cached value afterwards.
    */
   private static final String[] decodedStrings;

   /**
    * Maps the angle in radians to a table slot by scaling and masking, so any angle wraps into one
    * period; for example π/2 gives 1.5708 × 10430.378 ≈ 16384 in the large table, whose entry is
    * sin(π/2) = 1.
    */
   public static float sin(float value) {
      try {
         return useFastTables ? sinTable[(int)(value * tableScale) & tableMask] : largeSinTable[(int)(value * 10430.378F) & '\uffff'];
      } catch (RuntimeException e) {
         // unwrap returns its argument unchanged, so each catch block like this one rethrows the
         // same exception.
         throw unwrap(e);
      }
   }

   /**
    * Adds a quarter period to the sine index (1024 of 4096 or 16384 of 65536), since cos(x) =
    * sin(x + π/2); for example 0 reads largeSinTable[16384], which is 1.
    */
   public static float cos(float value) {
      try {
         return useFastTables ? sinTable[(int)(value * tableScale + 1024.0F) & tableMask] : largeSinTable[(int)(value * 10430.378F + 16384.0F) & '\uffff'];
      } catch (RuntimeException e) {
         throw unwrap(e);
      }
   }

   public static float sqrt(float value) {
      return (float)Math.sqrt((double)value);
   }

   /**
    * Takes a double but narrows the root to float, so results lose precision beyond float's range.
    */
   public static float sqrt(double value) {
      return (float)Math.sqrt(value);
   }

   /**
    * On the null path this rounds toward negative infinity: -2.5 truncates to -2, and since -2.5 <
    * -2 the result is -3, while 2.5 gives 2.
    */
   public static int floor(float value) {
      Entity2[] entities = ArrayHelper.getEntities();
      int truncated = (int)value;

      try {
         // result first holds the sign of value minus its truncation (-1, 0 or 1); on the null
         // path it is then replaced by the floor.
         int result = value < (float)truncated ? -1 : (value == (float)truncated ? 0 : 1);
         if (entities == null) {
            result = result < 0 ? truncated - 1 : truncated;
         }

         return result;
      } catch (RuntimeException e) {
         throw unwrap(e);
      }
   }

   /**
    * Shifts the value up by 1024 so the int cast, which truncates toward zero, acts as a floor:
    * -2.5 becomes 1021.5, then 1021, then -3; this holds only for values above -1024.
    */
   public static int fastFloor(double value) {
      return (int)(value + 1024.0D) - 1024;
   }

   /**
    * Same as the float overload but compares in double; the int cast saturates at
    * Integer.MIN_VALUE and MAX_VALUE for values outside int range.
    */
   public static int floor(double value) {
      Entity2[] entities = ArrayHelper.getEntities();
      int truncated = (int)value;

      try {
         int result = value < (double)truncated ? -1 : (value == (double)truncated ? 0 : 1);
         if (entities == null) {
            result = result < 0 ? truncated - 1 : truncated;
         }

         return result;
      } catch (RuntimeException e) {
         throw unwrap(e);
      }
   }

   /**
    * Long floor by truncation plus a one-step correction for negative non-integers: -0.5 truncates
    * to 0 and returns -1.
    */
   public static long floorLong(double value) {
      long truncated = (long)value;
      return value < (double)truncated ? truncated - 1L : truncated;
   }

   /**
    * On the null path non-negative values are cast directly, while a negative value is negated and
    * raised by one before the cast, so -2.5 gives (int) 3.5 = 3.
    */
   public static int truncate(double value) {
      Entity2[] entities = ArrayHelper.getEntities();

      try {
         return entities == null ? (int)(value >= 0.0D ? value : -value + 1.0D) : (int)value;
      } catch (RuntimeException e) {
         throw unwrap(e);
      }
   }

   /**
    * On the null path non-negative values are returned as is and negative values are negated.
    */
   public static float abs(float value) {
      Entity2[] entities = ArrayHelper.getEntities();

      try {
         return entities == null && value >= 0.0F ? value : -value;
      } catch (RuntimeException e) {
         throw unwrap(e);
      }
   }

   /**
    * Integer.MIN_VALUE has no positive counterpart, so negating it overflows and it is returned
    * unchanged.
    */
   public static int abs(int value) {
      return value >= 0 ? value : -value;
   }

   /**
    * Rounds toward positive infinity by correcting the truncation: 2.5 becomes 3, and -2.5 stays
    * -2 because -2.5 is not above -2.
    */
   public static int ceil(float value) {
      int truncated = (int)value;
      return value > (float)truncated ? truncated + 1 : truncated;
   }

   public static int ceil(double value) {
      int truncated = (int)value;
      return value > (double)truncated ? truncated + 1 : truncated;
   }

   /**
    * On the null path a value below min returns min, otherwise the smaller of value and max; 15
    * with bounds 0 and 10 gives 10.
    */
   public static int clamp(int value, int min, int max) {
      Entity2[] entities = ArrayHelper.getEntities();

      try {
         if (entities != null) {
            return Math.min(value, min);
         }

         return value >= min ? Math.min(value, max) : min;
      } catch (RuntimeException e) {
         throw unwrap(e);
      }
   }

   /**
    * On the null path a NaN value fails the "< min" test and Math.min then returns NaN, so NaN
    * passes through.
    */
   public static float clamp(float value, float min, float max) {
      Entity2[] entities = ArrayHelper.getEntities();

      try {
         if (entities != null) {
            return Math.min(value, min);
         }

         return value < min ? min : Math.min(value, max);
      } catch (RuntimeException e) {
         throw unwrap(e);
      }
   }

   public static double clamp(double value, double min, double max) {
      Entity2[] entities = ArrayHelper.getEntities();

      try {
         if (entities != null) {
            return Math.min(value, min);
         }

         return value < min ? min : Math.min(value, max);
      } catch (RuntimeException e) {
         throw unwrap(e);
      }
   }

   /**
    * On the null path max serves as the blend fraction between value and min: below 0 returns
    * value, above 1 returns min, and otherwise, for value 10, min 20 and max 0.25, returns 10 + 10
    * × 0.25 = 12.5.
    */
   public static double lerp(double value, double min, double max) {
      Entity2[] entities = ArrayHelper.getEntities();

      try {
         if (entities != null) {
            return !(max <= 0.0D) ? min : value + (min - value) * max;
         }

         return max < 0.0D ? value : (max > 1.0D ? min : value + (min - value) * max);
      } catch (RuntimeException e) {
         throw unwrap(e);
      }
   }

   /**
    * On the null path both arguments are made non-negative before comparing, so (-7, 3) gives 7.
    */
   public static double maxAbs(double x, double y) {
      Entity2[] entities = ArrayHelper.getEntities();

      try {
         if (entities != null) {
            if (x < 0.0D) {
               y = -y;
            }

            return Math.max(x, y);
         }

         if (x < 0.0D) {
            x = -x;
         }

         if (y < 0.0D) {
            y = -y;
         }

         return Math.max(x, y);
      } catch (RuntimeException e) {
         throw unwrap(e);
      }
   }

   /**
    * On the null path a negative dividend uses -((-dividend - 1) / divisor) - 1 so that, for a
    * positive divisor, the quotient rounds down: -7 and 2 give -(6 / 2) - 1 = -4, the floor of
    * -3.5; a zero divisor throws ArithmeticException.
    */
   public static int floorDiv(int dividend, int divisor) {
      Entity2[] entities = ArrayHelper.getEntities();

      try {
         return entities != null || dividend >= 0 ? dividend / divisor : -((-dividend - 1) / divisor) - 1;
      } catch (RuntimeException e) {
         throw unwrap(e);
      }
   }

   /**
    * On the null path both bounds are inclusive: 3 and 5 call nextInt(3) and return 3, 4 or 5, and
    * min >= max returns min without drawing. A span wider than int overflows max - min + 1, and
    * nextInt throws for a non-positive bound.
    */
   public static int randomInt(Random rng, int min, int max) {
      Entity2[] entities = ArrayHelper.getEntities();

      try {
         if (entities != null) {
            return min + max;
         }

         return min >= max ? min : rng.nextInt(max - min + 1) + min;
      } catch (RuntimeException e) {
         throw unwrap(e);
      }
   }

   /**
    * On the null path the result lies in [min, max) because nextFloat returns values in [0, 1); an
    * empty or inverted range returns min.
    */
   public static float randomFloat(Random rng, float min, float max) {
      Entity2[] entities = ArrayHelper.getEntities();

      try {
         if (entities != null) {
            return min + max;
         }

         return min >= max ? min : rng.nextFloat() * (max - min) + min;
      } catch (RuntimeException e) {
         throw unwrap(e);
      }
   }

   /**
    * Double counterpart of randomFloat with the same [min, max) range and the same min-on-empty
    * rule.
    */
   public static double randomDouble(Random rng, double min, double max) {
      Entity2[] entities = ArrayHelper.getEntities();

      try {
         if (entities != null) {
            return min + max;
         }

         return min >= max ? min : rng.nextDouble() * (max - min) + min;
      } catch (RuntimeException e) {
         throw unwrap(e);
      }
   }

   /**
    * Sums into a long and divides by the array length in double arithmetic; an empty array gives
    * 0.0 / 0.0, which is NaN, and very large sums wrap around in the long.
    */
   public static double average(long[] values) {
      Entity2[] entities = ArrayHelper.getEntities();
      long total = 0L;
      long[] array = values;
      int length = values.length;
      int index = 0;

      while(index < length) {
         long value = array[index];
         total += value;
         ++index;
         if (entities != null) {
            break;
         }
      }

      return (double)total / (double)values.length;
   }

   /**
    * On the null path the values count as equal when they differ by strictly less than 1.0E-5.
    */
   public static boolean approxEquals(float first, float second) {
      Entity2[] entities = ArrayHelper.getEntities();

      try {
         float difference = abs(second - first);
         if (entities != null) {
            return difference != 1.0E-5F;
         }

         return difference < 1.0E-5F;
      } catch (RuntimeException e) {
         throw unwrap(e);
      }
   }

   /**
    * Adding size after the first remainder lifts Java's negative remainders into range: -1 with
    * size 5 gives (-1 + 5) % 5 = 4; a size of 0 throws ArithmeticException.
    */
   public static int wrap(int value, int size) {
      return (value % size + size) % size;
   }

   /**
    * On the null path the result lies in [-180, 180): 370 becomes 10, 540 becomes 180 and then
    * -180, and -190 becomes 170, because % keeps the sign of the dividend.
    */
   public static float wrapDegrees(float degrees) {
      Entity2[] entities = ArrayHelper.getEntities();
      degrees %= 360.0F;

      try {
         if (entities != null) {
            if (degrees < 180.0F) {
               degrees += 360.0F;
            }

            return degrees;
         }

         if (degrees >= 180.0F) {
            degrees -= 360.0F;
         }

         if (degrees < -180.0F) {
            degrees += 360.0F;
         }

         return degrees;
      } catch (RuntimeException e) {
         throw unwrap(e);
      }
   }

   /**
    * Double counterpart of the float wrapDegrees with the same [-180, 180) result on the null
    * path.
    */
   public static double wrapDegrees(double degrees) {
      Entity2[] entities = ArrayHelper.getEntities();
      degrees %= 360.0D;

      try {
         if (entities != null) {
            if (degrees < 180.0D) {
               degrees += 360.0D;
            }

            return degrees;
         }

         if (degrees >= 180.0D) {
            degrees -= 360.0D;
         }

         if (degrees < -180.0D) {
            degrees += 360.0D;
         }

         return degrees;
      } catch (RuntimeException e) {
         throw unwrap(e);
      }
   }

   /**
    * Catches Throwable, so null, empty or malformed text all yield def instead of an exception.
    */
   public static int parseIntOr(String s, int def) {
      try {
         return Integer.parseInt(s);
      } catch (Throwable e) {
         return def;
      }
   }

   /**
    * The lower bound applies to the fallback too: a bad string with def 0 and min 5 returns 5.
    */
   public static int parseIntAtLeast(String s, int def, int min) {
      return Math.max(min, parseIntOr(s, def));
   }

   /**
    * Any parse failure, including the NullPointerException Double.parseDouble throws on null,
    * returns def.
    */
   public static double parseDoubleOr(String s, double def) {
      try {
         return Double.parseDouble(s);
      } catch (Throwable e) {
         return def;
      }
   }

   public static double parseDoubleAtLeast(String s, double def, double min) {
      return Math.max(min, parseDoubleOr(s, def));
   }

   /**
    * Decrements first so exact powers stay put, then smears the highest set bit into every lower
    * position and adds one: 5 becomes 4 (binary 100), smears to 7 (111) and returns 8, while 8
    * returns 8. Zero returns 0 and inputs above 2^30 overflow to a negative result.
    */
   public static int nextPowerOfTwo(int value) {
      value--;
      value |= value >> 1;
      value |= value >> 2;
      value |= value >> 4;
      value |= value >> 8;
      value |= value >> 16;
      return value + 1;
   }

   /**
    * A power of two has one set bit, so clearing the lowest set bit with value & (value - 1)
    * leaves zero; zero itself is excluded explicitly.
    */
   private static boolean isPowerOfTwo(int value) {
      return value != 0 && (value & value - 1) == 0;
   }

   /**
    * Rounds the input up to a power of two and then finds its exponent with a de Bruijn multiply
    * and table lookup, so 5 and 8 both return 3.
    */
   public static int ceilLog2(int value) {
      try {
         value = isPowerOfTwo(value) ? value : nextPowerOfTwo(value);
      } catch (RuntimeException e) {
         throw unwrap(e);
      }

      // Multiplying 2^k by the de Bruijn constant shifts a sequence in which every 5-bit window is
      // unique, so bits 27–31 of the product identify k: for 8 the product is 0x3BE5A988, the top
      // five bits are 7, and deBruijnTable[7] is 3.
      value = (int)((long)value * 125613361L >> 27);
      return deBruijnTable[value & 31];
   }

   /**
    * Subtracts one from ceilLog2 unless the input is an exact power of two: 5 gives 3 - 1 = 2 and
    * 8 gives 3.
    */
   public static int floorLog2(int value) {
      try {
         return ceilLog2(value) - (isPowerOfTwo(value) ? 0 : 1);
      } catch (RuntimeException e) {
         throw unwrap(e);
      }
   }

   /**
    * On the null path this rounds value away from zero to a multiple of interval: 7 with 4 gives 7
    * + 4 - 3 = 8, 8 stays 8, and -7 gives -8. A zero interval returns 0 and a zero value returns
    * interval itself.
    */
   public static int floorMod(int value, int interval) {
      Entity2[] entities = ArrayHelper.getEntities();
      if (entities != null) {
         return 0;
      }

      try {
         if (interval == 0) {
            return 0;
         }

         if (value == 0) {
            return interval;
         }
      } catch (RuntimeException e) {
         throw unwrap(e);
      }

      if (value < 0) {
         // Flipping the interval's sign for negative values makes the remainder and the step share
         // value's sign, which turns rounding up into rounding away from zero.
         interval *= -1;
      }

      int remainder = value % interval;

      try {
         return remainder == 0 ? value : value + interval - remainder;
      } catch (RuntimeException e) {
         throw unwrap(e);
      }
   }

   public static int toRgb(float red, float green, float blue) {
      // Each channel is scaled from the 0–1 range to 0–255 and floored before packing, so 1.0
      // becomes 255 and 0.5 becomes 127.
      return packRgb(floor(red * 255.0F), floor(green * 255.0F), floor(blue * 255.0F));
   }

   /**
    * Shifts bind more loosely than +, so this evaluates ((red << 8) + green) << 8, then adds blue:
    * 1, 2 and 3 give 0x010203. Channels are not masked, so values above 255 spill into the next
    * channel.
    */
   public static int packRgb(int red, int green, int blue) {
      return ((red << 8) + green << 8) + blue;
   }

   public static int multiplyColor(int color, int multiplier) {
      // Keeps color's top byte and scales each lower byte by the matching byte of multiplier
      // divided by 255, so 255 times 128 gives 128 and anything times 0 gives 0.
      return color & -16777216 | (int)((float)(((color & 16711680) >> 16) * ((multiplier & 16711680) >> 16)) / 255.0F) << 16 | (int)((float)(((color & '\uff00') >> 8) * ((multiplier & '\uff00') >> 8)) / 255.0F) << 8 | (int)((float)((color & 255) * (multiplier & 255)) / 255.0F);
   }

   public static double fract(double value) {
      // Returns the distance above the floor, always in [0, 1) for finite input: -1.25 gives 0.75.
      return value - Math.floor(value);
   }

   public static long hashOf(BlockPos position) {
      return hashCoords(position.getX(), position.getY(), position.getZ());
   }

   /**
    * Mixes the three coordinates with multiplies and XORs, then squares the mix; all products wrap
    * in 64-bit arithmetic, and equal inputs always give equal results.
    */
   public static long hashCoords(int x, int y, int z) {
      long rand = (long)x * 3129871L ^ (long)z * 116129781L ^ (long)y;
      return rand * rand * 42317861L + rand * 11L;
   }

   public static UUID randomUuid(Random rng) {
      long msb = rng.nextLong();
      long lsb = rng.nextLong();
      // Clearing the version nibble and setting it to 4, then forcing the top two bits of lsb to
      // 10, makes UUID.version() return 4 and UUID.variant() return 2 for the result.
      msb &= -61441L;
      msb |= 16384L;
      lsb &= 4611686018427387903L;
      lsb |= -9223372036854775808L;
      return new UUID(msb, lsb);
   }

   public static double inverseLerp(double value, double min, double max) {
      // Gives where value sits between min and max as a fraction, e.g. 15 between 10 and 20 gives
      // 0.5; equal bounds divide by zero and yield an infinity or NaN.
      return (value - min) / (max - min);
   }

   // Table-based approximation of atan2.
   public static double atan2(double y, double x) {
      Entity2[] entities = ArrayHelper.getEntities();
      // Squared length of (x, y); a NaN here means one of the inputs was NaN.
      double d = x * x + y * y;
      boolean negativeY;
      boolean negativeX;
      boolean swapped;

      if (entities != null) {
         negativeY = Double.isNaN(d);
         negativeX = negativeY;
         swapped = negativeY;
      } else {
         try {
            if (Double.isNaN(d)) {
               return Double.NaN;
            }
         } catch (RuntimeException e) {
            throw unwrap(e);
         }

         // On the null path the point is folded into the first octant by taking absolute values
         // and swapping so that y ≤ x; the three flags record how to undo each fold at the end.
         negativeY = y < 0.0D;
         if (negativeY) {
            y = -y;
         }

         negativeX = x < 0.0D;
         if (negativeX) {
            x = -x;
         }

         swapped = y > x;
      }

      if (swapped) {
         double temp = x;
         x = y;
         y = temp;
      }

      // invSqrt is approximate, so the normalized (x, y) lies close to, but not exactly on, the
      // unit circle.
      double invLength = invSqrt(d);
      x *= invLength;
      y *= invLength;
      // The low 32 bits of the sum's raw bits pick the asinTable and cosTable entry, and
      // subtracting roundMagic again gives sinDelta, the y value that entry represents.
      double shifted = roundMagic + y;
      int index = (int)Double.doubleToRawLongBits(shifted);
      double angle = asinTable[index];
      double cos = cosTable[index];
      double sinDelta = shifted - roundMagic;
      // delta is y·cos(a) − x·sin(a), the sine of the angle left over after the table angle a;
      // because the fold keeps it small, a short series finishes the arcsine.
      double delta = y * cos - x * sinDelta;
      // Adds delta + delta³/6, the first two terms of the arcsine series, written as (6 +
      // delta²)·delta/6.
      angle += (6.0D + delta * delta) * delta * 0.16666666666666666D;

      try {
         if (entities == null) {
            // Undoes the folds in reverse order: the swap reflects about π/2, a negative x
            // reflects about π, and a negative y flips the sign last, giving a result in [-π, π].
            if (swapped) {
               angle = 1.5707963267948966D - angle;
            }

            if (negativeX) {
               angle = Math.PI - angle;
            }
         }
      } catch (RuntimeException e) {
         throw unwrap(e);
      }

      if (negativeY) {
         angle = -angle;
      }

      return angle;
   }

   /**
    * Builds a first guess for 1/√x from the bit pattern of x and refines it with one
    * Newton–Raphson step; the result is approximate, and a negative or zero input gives no
    * meaningful root.
    */
   public static double invSqrt(double x) {
      double xhalf = 0.5D * x;
      long i = Double.doubleToRawLongBits(x);
      i = 6910469410427058090L - (i >> 1);
      x = Double.longBitsToDouble(i);
      x *= 1.5D - xhalf * x * x;
      return x;
   }

   public static int hsvToRgb(float h, float s, float v) {
      Entity2[] entities = ArrayHelper.getEntities();
      // part is the 60-degree sector of the hue scaled to 0–6, and fraction is the position within
      // that sector: h = 0.5 gives part 3 and fraction 0. A negative h can make part negative and
      // reach the default case.
      int part = (int)(h * 6.0F) % 6;
      float fraction = h * 6.0F - (float)part;
      // p, q and t are the low, falling and rising channel levels for saturation s; each sector
      // assigns v, p, q or t to r, g and b.
      float p = v * (1.0F - s);
      float q = v * (1.0F - fraction * s);
      float t = v * (1.0F - (1.0F - fraction) * s);
      float r;
      float g;
      float b;
      switch(part) {
      case 0:
         r = v;
         g = t;
         b = p;
         if (entities == null) {
            break;
         }
      case 1:
         r = q;
         g = v;
         b = p;
         if (entities == null) {
            break;
         }
      case 2:
         r = p;
         g = v;
         b = t;
         if (entities == null) {
            break;
         }
      case 3:
         r = p;
         g = q;
         b = v;
         if (entities == null) {
            break;
         }
      case 4:
         r = t;
         g = p;
         b = v;
         if (entities == null) {
            break;
         }
      case 5:
         r = v;
         g = p;
         b = q;
         if (entities == null) {
            break;
         }
      // Reached for any part outside 0–5, for example from a negative or NaN hue, and throws with
      // a message built from the three inputs.
      default:
         try {
            throw new RuntimeException(decodeString(31614, 23106) + h + decodeString(31612, 25636) + s + decodeString(31615, -8056) + v);
         } catch (RuntimeException e) {
            throw unwrap(e);
         }
      }

      // Each channel is scaled to 0–255, clamped so overshoot such as h = 1.0 with fraction 6
      // cannot spill into the next channel, and packed as 0xRRGGBB.
      return clamp((int)(r * 255.0F), 0, 255) << 16 | clamp((int)(g * 255.0F), 0, 255) << 8 | clamp((int)(b * 255.0F), 0, 255);
   }

   public static void setHwState(Entity2[] state) {
      hwState = state;
   }

   public static Entity2[] getHwState() {
      return hwState;
   }

   /**
    * Returns its argument unchanged; callers throw what it returns, so the original exception and
    * stack trace propagate.
    */
   private static RuntimeException unwrap(RuntimeException e) {
      return e;
   }

   // Decodes one of the encoded strings on first use and caches it.
   private static String decodeString(int id, int key) {
      // The id is XORed with a fixed value and masked to 16 bits to select the slot in
      // encodedStrings and decodedStrings.
      int index = (id ^ 31614) & '\uffff';
      if (encodedStrings[index] == null) return "";
      if (decodedStrings[index] == null) {
         char[] chars = encodedStrings[index].toCharArray();
         int seed;
         // The low byte of the first encoded character selects a seed from a fixed 256-entry
         // table.
         switch(chars[0] & 255) {
         case 0:
            seed = 97;
            break;
         case 1:
            seed = 155;
            break;
         case 2:
            seed = 105;
            break;
         case 3:
            seed = 222;
            break;
         case 4:
            seed = 159;
            break;
         case 5:
            seed = 182;
            break;
         case 6:
            seed = 23;
            break;
         case 7:
            seed = 81;
            break;
         case 8:
            seed = 17;
            break;
         case 9:
            seed = 197;
            break;
         case 10:
            seed = 77;
            break;
         case 11:
            seed = 170;
            break;
         case 12:
            seed = 213;
            break;
         case 13:
            seed = 180;
            break;
         case 14:
            seed = 34;
            break;
         case 15:
            seed = 187;
            break;
         case 16:
            seed = 115;
            break;
         case 17:
            seed = 146;
            break;
         case 18:
            seed = 237;
            break;
         case 19:
            seed = 122;
            break;
         case 20:
            seed = 225;
            break;
         case 21:
            seed = 112;
            break;
         case 22:
            seed = 202;
            break;
         case 23:
            seed = 230;
            break;
         case 24:
            seed = 12;
            break;
         case 25:
            seed = 160;
            break;
         case 26:
            seed = 130;
            break;
         case 27:
            seed = 125;
            break;
         case 28:
            seed = 80;
            break;
         case 29:
            seed = 58;
            break;
         case 30:
            seed = 137;
            break;
         case 31:
            seed = 250;
            break;
         case 32:
            seed = 72;
            break;
         case 33:
            seed = 126;
            break;
         case 34:
            seed = 175;
            break;
         case 35:
            seed = 177;
            break;
         case 36:
            seed = 107;
            break;
         case 37:
            seed = 200;
            break;
         case 38:
            seed = 145;
            break;
         case 39:
            seed = 38;
            break;
         case 40:
            seed = 39;
            break;
         case 41:
            seed = 59;
            break;
         case 42:
            seed = 30;
            break;
         case 43:
            seed = 236;
            break;
         case 44:
            seed = 74;
            break;
         case 45:
            seed = 196;
            break;
         case 46:
            seed = 7;
            break;
         case 47:
            seed = 110;
            break;
         case 48:
            seed = 6;
            break;
         case 49:
            seed = 67;
            break;
         case 50:
            seed = 21;
            break;
         case 51:
            seed = 62;
            break;
         case 52:
            seed = 16;
            break;
         case 53:
            seed = 198;
            break;
         case 54:
            seed = 226;
            break;
         case 55:
            seed = 66;
            break;
         case 56:
            seed = 235;
            break;
         case 57:
            seed = 25;
            break;
         case 58:
            seed = 189;
            break;
         case 59:
            seed = 141;
            break;
         case 60:
            seed = 36;
            break;
         case 61:
            seed = 2;
            break;
         case 62:
            seed = 93;
            break;
         case 63:
            seed = 174;
            break;
         case 64:
            seed = 73;
            break;
         case 65:
            seed = 133;
            break;
         case 66:
            seed = 203;
            break;
         case 67:
            seed = 50;
            break;
         case 68:
            seed = 242;
            break;
         case 69:
            seed = 100;
            break;
         case 70:
            seed = 183;
            break;
         case 71:
            seed = 5;
            break;
         case 72:
            seed = 246;
            break;
         case 73:
            seed = 138;
            break;
         case 74:
            seed = 103;
            break;
         case 75:
            seed = 119;
            break;
         case 76:
            seed = 106;
            break;
         case 77:
            seed = 29;
            break;
         case 78:
            seed = 26;
            break;
         case 79:
            seed = 168;
            break;
         case 80:
            seed = 152;
            break;
         case 81:
            seed = 199;
            break;
         case 82:
            seed = 176;
            break;
         case 83:
            seed = 201;
            break;
         case 84:
            seed = 68;
            break;
         case 85:
            seed = 49;
            break;
         case 86:
            seed = 244;
            break;
         case 87:
            seed = 87;
            break;
         case 88:
            seed = 20;
            break;
         case 89:
            seed = 248;
            break;
         case 90:
            seed = 205;
            break;
         case 91:
            seed = 57;
            break;
         case 92:
            seed = 94;
            break;
         case 93:
            seed = 53;
            break;
         case 94:
            seed = 234;
            break;
         case 95:
            seed = 51;
            break;
         case 96:
            seed = 162;
            break;
         case 97:
            seed = 9;
            break;
         case 98:
            seed = 129;
            break;
         case 99:
            seed = 135;
            break;
         case 100:
            seed = 69;
            break;
         case 101:
            seed = 224;
            break;
         case 102:
            seed = 31;
            break;
         case 103:
            seed = 191;
            break;
         case 104:
            seed = 181;
            break;
         case 105:
            seed = 173;
            break;
         case 106:
            seed = 98;
            break;
         case 107:
            seed = 84;
            break;
         case 108:
            seed = 163;
            break;
         case 109:
            seed = 108;
            break;
         case 110:
            seed = 241;
            break;
         case 111:
            seed = 253;
            break;
         case 112:
            seed = 215;
            break;
         case 113:
            seed = 233;
            break;
         case 114:
            seed = 104;
            break;
         case 115:
            seed = 18;
            break;
         case 116:
            seed = 218;
            break;
         case 117:
            seed = 92;
            break;
         case 118:
            seed = 118;
            break;
         case 119:
            seed = 190;
            break;
         case 120:
            seed = 206;
            break;
         case 121:
            seed = 15;
            break;
         case 122:
            seed = 186;
            break;
         case 123:
            seed = 102;
            break;
         case 124:
            seed = 227;
            break;
         case 125:
            seed = 252;
            break;
         case 126:
            seed = 251;
            break;
         case 127:
            seed = 144;
            break;
         case 128:
            seed = 164;
            break;
         case 129:
            seed = 121;
            break;
         case 130:
            seed = 56;
            break;
         case 131:
            seed = 88;
            break;
         case 132:
            seed = 214;
            break;
         case 133:
            seed = 194;
            break;
         case 134:
            seed = 184;
            break;
         case 135:
            seed = 3;
            break;
         case 136:
            seed = 185;
            break;
         case 137:
            seed = 220;
            break;
         case 138:
            seed = 221;
            break;
         case 139:
            seed = 136;
            break;
         case 140:
            seed = 208;
            break;
         case 141:
            seed = 71;
            break;
         case 142:
            seed = 28;
            break;
         case 143:
            seed = 255;
            break;
         case 144:
            seed = 178;
            break;
         case 145:
            seed = 140;
            break;
         case 146:
            seed = 132;
            break;
         case 147:
            seed = 151;
            break;
         case 148:
            seed = 8;
            break;
         case 149:
            seed = 89;
            break;
         case 150:
            seed = 154;
            break;
         case 151:
            seed = 33;
            break;
         case 152:
            seed = 171;
            break;
         case 153:
            seed = 46;
            break;
         case 154:
            seed = 204;
            break;
         case 155:
            seed = 75;
            break;
         case 156:
            seed = 95;
            break;
         case 157:
            seed = 124;
            break;
         case 158:
            seed = 209;
            break;
         case 159:
            seed = 4;
            break;
         case 160:
            seed = 238;
            break;
         case 161:
            seed = 167;
            break;
         case 162:
            seed = 116;
            break;
         case 163:
            seed = 24;
            break;
         case 164:
            seed = 37;
            break;
         case 165:
            seed = 243;
            break;
         case 166:
            seed = 1;
            break;
         case 167:
            seed = 43;
            break;
         case 168:
            seed = 63;
            break;
         case 169:
            seed = 101;
            break;
         case 170:
            seed = 192;
            break;
         case 171:
            seed = 127;
            break;
         case 172:
            seed = 19;
            break;
         case 173:
            seed = 240;
            break;
         case 174:
            seed = 113;
            break;
         case 175:
            seed = 193;
            break;
         case 176:
            seed = 96;
            break;
         case 177:
            seed = 165;
            break;
         case 178:
            seed = 254;
            break;
         case 179:
            seed = 153;
            break;
         case 180:
            seed = 32;
            break;
         case 181:
            seed = 247;
            break;
         case 182:
            seed = 120;
            break;
         case 183:
            seed = 11;
            break;
         case 184:
            seed = 86;
            break;
         case 185:
            seed = 99;
            break;
         case 186:
            seed = 210;
            break;
         case 187:
            seed = 79;
            break;
         case 188:
            seed = 148;
            break;
         case 189:
            seed = 232;
            break;
         case 190:
            seed = 223;
            break;
         case 191:
            seed = 42;
            break;
         case 192:
            seed = 47;
            break;
         case 193:
            seed = 142;
            break;
         case 194:
            seed = 123;
            break;
         case 195:
            seed = 161;
            break;
         case 196:
            seed = 150;
            break;
         case 197:
            seed = 249;
            break;
         case 198:
            seed = 219;
            break;
         case 199:
            seed = 228;
            break;
         case 200:
            seed = 40;
            break;
         case 201:
            seed = 149;
            break;
         case 202:
            seed = 65;
            break;
         case 203:
            seed = 212;
            break;
         case 204:
            seed = 229;
            break;
         case 205:
            seed = 114;
            break;
         case 206:
            seed = 139;
            break;
         case 207:
            seed = 111;
            break;
         case 208:
            seed = 216;
            break;
         case 209:
            seed = 245;
            break;
         case 210:
            seed = 158;
            break;
         case 211:
            seed = 207;
            break;
         case 212:
            seed = 70;
            break;
         case 213:
            seed = 48;
            break;
         case 214:
            seed = 172;
            break;
         case 215:
            seed = 217;
            break;
         case 216:
            seed = 14;
            break;
         case 217:
            seed = 10;
            break;
         case 218:
            seed = 239;
            break;
         case 219:
            seed = 82;
            break;
         case 220:
            seed = 91;
            break;
         case 221:
            seed = 211;
            break;
         case 222:
            seed = 131;
            break;
         case 223:
            seed = 13;
            break;
         case 224:
            seed = 179;
            break;
         case 225:
            seed = 45;
            break;
         case 226:
            seed = 109;
            break;
         case 227:
            seed = 188;
            break;
         case 228:
            seed = 27;
            break;
         case 229:
            seed = 83;
            break;
         case 230:
            seed = 231;
            break;
         case 231:
            seed = 0;
            break;
         case 232:
            seed = 195;
            break;
         case 233:
            seed = 147;
            break;
         case 234:
            seed = 76;
            break;
         case 235:
            seed = 44;
            break;
         case 236:
            seed = 35;
            break;
         case 237:
            seed = 85;
            break;
         case 238:
            seed = 117;
            break;
         case 239:
            seed = 22;
            break;
         case 240:
            seed = 157;
            break;
         case 241:
            seed = 134;
            break;
         case 242:
            seed = 61;
            break;
         case 243:
            seed = 169;
            break;
         case 244:
            seed = 60;
            break;
         case 245:
            seed = 64;
            break;
         case 246:
            seed = 156;
            break;
         case 247:
            seed = 78;
            break;
         case 248:
            seed = 41;
            break;
         case 249:
            seed = 55;
            break;
         case 250:
            seed = 128;
            break;
         case 251:
            seed = 143;
            break;
         case 252:
            seed = 52;
            break;
         case 253:
            seed = 166;
            break;
         case 254:
            seed = 54;
            break;
         default:
            seed = 90;
         }

         // Two running keys come from the low and high bytes of key, each reduced by the seed
         // modulo 256.
         int evenKey = (key & 255) - seed;
         if (evenKey < 0) {
            evenKey += 256;
         }

         int oddKey = ((key & '\uffff') >>> 8) - seed;
         if (oddKey < 0) {
            oddKey += 256;
         }

         // Even and odd positions use separate keys; after each character is XORed, its key is
         // rotated within 8 bits and mixed with the decoded character, so every character depends
         // on all earlier ones at its parity.
         for (int i = 0; i < chars.length; i++) {
            if (i % 2 == 0) {
               chars[i] = (char)(chars[i] ^ evenKey);
               evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 255;
            } else {
               chars[i] = (char)(chars[i] ^ oddKey);
               oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 255;
            }
         }

         // The result is interned and cached, so later calls with the same id return the same
         // String without decoding again.
         decodedStrings[index] = (new String(chars)).intern();
      }

      return decodedStrings[index];
   }

   static {
      // Runs once when the class loads, in order: unpack the encoded strings, set hwState, then
      // build the constants and lookup tables that the public methods read.
      String[] strings = new String[3];
      int count = 0;
      String packed = "";
      int packedLength = packed.length();
      // Starts hwState as null before any other static state is built.
      setHwState((Entity2[])null);
      // The first chunk's length is fixed; each later chunk's length is read from the character
      // right after the previous chunk.
      char chunkLength = '@';
      int offset = -1;

      // Unpacks the encoded strings chunk by chunk.
      if (!packed.isEmpty())
      while(true) {
         offset++;
         char[] chunk = packed.substring(offset, offset + chunkLength).toCharArray();
         int index = 0;

         do {
            int key;
            // Each character is XORed with 21 XOR a key that cycles through seven fixed values by
            // position within the chunk.
            switch(index % 7) {
            case 0:
               key = 22;
               break;
            case 1:
               key = 24;
               break;
            case 2:
               key = 7;
               break;
            case 3:
               key = 63;
               break;
            case 4:
               key = 76;
               break;
            case 5:
               key = 66;
               break;
            default:
               key = 51;
            }

            chunk[index] = (char)(chunk[index] ^ (21 ^ key));
            ++index;
         } while(index < chunk.length);

         strings[count++] = (new String(chunk)).intern();
         // Moves past the chunk and stops once the offset reaches the end of the packed text.
         if ((offset += chunkLength) >= packedLength) {
            break;
         }

         chunkLength = packed.charAt(offset);
      }

      encodedStrings = strings;
      decodedStrings = new String[3];
      // The float constants are computed in double and narrowed through Checksum.toFloat;
      // tableScale must be set before the fast table is used by sin and cos.
      sqrt2 = sqrt(2.0F);
      pi = Checksum.toFloat(Math.PI);
      twoPi = Checksum.toFloat(Math.PI * 2.0D);
      halfPi = Checksum.toFloat(Math.PI / 2D);
      tableScale = Checksum.toFloat(tableSize / (Math.PI * 2.0D));
      degToRad = Checksum.toFloat(Math.PI / 180.0D);
      sinTable = new float[tableSize];
      useFastTables = false;
      largeSinTable = new float[65536];

      try {
         // Sample i is sin(2π·i / 65536), so index 16384 holds sin(π/2) and cos can reuse the
         // table with that quarter-period offset.
         for (int i = 0; i < 65536; i++) {
            largeSinTable[i] = (float)Math.sin((double)i * Math.PI * 2.0D / 65536.0D);
         }
      } catch (RuntimeException e) {
         throw unwrap(e);
      }

      try {
         // Fills the 4096-entry table the same way with a step of 2π / 4096, narrowing each value
         // through Checksum.toFloat.
         for (int i = 0; i < sinTable.length; i++) {
            sinTable[i] = Checksum.toFloat(Math.sin((double)i * Math.PI * 2.0D / 4096.0D));
         }
      } catch (RuntimeException e) {
         throw unwrap(e);
      }

      // The table entry at position p holds the exponent of the power of two whose product with
      // the multiplier in ceilLog2 has p in its top five bits.
      deBruijnTable = new int[]{0, 1, 28, 2, 29, 14, 24, 3, 30, 22, 20, 15, 25, 17, 4, 8, 31, 27, 13, 23, 21, 19, 16, 7, 26, 12, 18, 6, 11, 5, 10, 9};
      roundMagic = Double.longBitsToDouble(4805340802404319232L);
      asinTable = new double[257];
      cosTable = new double[257];

      // Iterates through 256 inclusive so the tables cover y from 0 to 1 in steps of 1/256, and
      // each cosTable entry is paired with its asinTable angle.
      for (int i = 0; i < 257; i++) {
         double asin = Math.asin((double)i / 256.0D);
         cosTable[i] = Math.cos(asin);
         asinTable[i] = asin;
      }
   }
}
