/*
 * Describes one textured sky layer and draws it, using settings read from a Properties set. The
 * constructor parses timing, blending, rotation, weather-fade modes, a day filter, and biome and
 * height filters, with fallbacks for missing or bad values. matchesName then resolves the texture
 * name, fills in a missing full-visibility end time and rejects timings that do not go round
 * exactly one 24000-tick day. Each frame, isVisible uses the time of day and the day cycle to
 * decide whether to draw, and drops the cached fade curve when the world changes. render
 * multiplies a location fade, a weather weight and a time ramp into an alpha and draws six
 * textured box faces. Every lookup string comes from decodeString, which reads a static pool
 * filled in the static initializer.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

/**
 * Fields start at built-in defaults, and the constructor overwrites them; -1 in a tick field means
 * the time was absent or invalid.
 */
public class SkyBody {
   public String name = null;
   /**
    * The four tick fields hold [0, 24000) values from parseTime. startTick to fullStartTick is the
    * fade-in, fullStartTick to fullEndTick is fully shown, and fullEndTick to endTick is the
    * fade-out.
    */
   private int startTick;
   private int fullStartTick;
   private int fullEndTick;
   private int endTick;
   /**
    * Code from BlendParser.parseBlend, handed back to BlendParser.setupBlend together with the
    * alpha at draw time.
    */
   private int blendMode;
   /**
    * In render this flag alone decides whether the rotation step runs. It is parsed as a boolean
    * whose fallback is true, although the field's own initial value is false.
    */
   private boolean depthMask;
   /**
    * Multiplier on the celestial angle in render; matchesName rejects negative values.
    */
   private float rotationRate;
   /**
    * Already remapped by parseAxis into {z, y, -x}, so render passes it straight to rotate.
    */
   private float[] rotationAxis;
   /**
    * Tested in isVisible against the day index within the cycle, not against an hour.
    */
   private RangeList hourFilter;
   /**
    * Length of the day cycle used with hourFilter; matchesName rejects zero or less, which keeps
    * the modulo and the while loop in isVisible well defined.
    */
   private int cycleDays;
   /**
    * The three weather flags pick which shares of clear, rain-only and thunder weather add to the
    * weight in computeFadeWeight.
    */
   private boolean fadeIn;
   private boolean fadeOut;
   private boolean steady;
   /**
    * When both biomes and dimensionFilter are null, sampleFade skips the location check and
    * returns full visibility.
    */
   public Display2[] biomes;
   /**
    * Tested against the viewer's block Y coordinate in visibilityFor.
    */
   public RangeList dimensionFilter;
   private float fadeStrength;
   /**
    * Created lazily by sampleFade and set back to null by isVisible when the world changes, so a
    * new world starts a fresh curve.
    */
   private FadeCurve fadeCurve;
   /**
    * Stays -1 until something outside this class sets it; render binds whatever value it holds.
    */
   public int textureId;
   private World lastWorld;
   /**
    * One shared array. Both the field initializer and parseAxis hand out this instance itself
    * rather than a copy, so writing into it would change every layer that uses the default axis.
    */
   public static final float[] defaultAxis;
   private static final String stringKeyA;
   private static final String stringKeyB;
   private static final String stringKeyC;
   /**
    * stringPool holds the encoded entries and stringCache the decoded results, both indexed by the
    * value decodeString derives from its id.
    */
   private static final String[] stringPool;
   private static final String[] stringCache;

   /**
    * Reads every key through decodeString. A missing key falls back to the default given to each
    * parser, and a malformed value is warned about and also falls back.
    */
   public SkyBody(Properties properties, String defaultName) {
      // Helper used for range lists, the cycle-length integer and the biome list.
      ConfigFactory configReader = new ConfigFactory(decodeString(25683, 16928));
      this.startTick = -1;
      this.fullStartTick = -1;
      this.fullEndTick = -1;
      this.endTick = -1;
      this.blendMode = 1;
      this.depthMask = false;
      this.rotationRate = 1.0F;
      this.rotationAxis = defaultAxis;
      this.hourFilter = null;
      this.cycleDays = 8;
      this.fadeIn = true;
      this.fadeOut = false;
      this.steady = false;
      this.biomes = null;
      this.dimensionFilter = null;
      this.fadeStrength = 1.0F;
      this.fadeCurve = null;
      this.textureId = -1;
      this.lastWorld = null;
      // The explicit name property wins; otherwise the caller's defaultName is used.
      this.name = properties.getProperty(decodeString(25699, 21100), defaultName);
      // Each time comes back as -1 when the property is missing or invalid, and matchesName later
      // rejects a -1 start, full-start or end.
      this.startTick = this.parseTime(properties.getProperty(decodeString(25700, -2483)));
      this.fullStartTick = this.parseTime(properties.getProperty(decodeString(25689, 17209)));
      this.fullEndTick = this.parseTime(properties.getProperty(decodeString(25674, -17736)));
      this.endTick = this.parseTime(properties.getProperty(decodeString(25685, 9182)));
      this.blendMode = BlendParser.parseBlend(properties.getProperty(decodeString(25692, -12669)));
      // The fallback here is true, unlike the field initializer above.
      this.depthMask = this.parseBoolean(properties.getProperty(decodeString(25671, 12842)), true);
      this.rotationRate = this.parseFloat(properties.getProperty(decodeString(25695, -23264)), 1.0F);
      this.rotationAxis = this.parseAxis(properties.getProperty(decodeString(25679, 31502)), defaultAxis);
      this.hourFilter = configReader.parseRanges(properties.getProperty(decodeString(25693, 26131)));
      this.cycleDays = configReader.parseInt(properties.getProperty(decodeString(25705, -21692)), 8);
      // A fallback token string is supplied when the property is absent, so the list is parsed
      // either way.
      List fadeModes = this.parseList(properties.getProperty(decodeString(25684, 2961), decodeString(25680, 31298)));
      // Each weather flag is true only when its token survives parseList's filter. A mode that is
      // not named, or that parseList drops, leaves its flag false.
      this.fadeIn = fadeModes.contains(decodeString(25702, -8784));
      this.fadeOut = fadeModes.contains(decodeString(25697, -15196));
      this.steady = fadeModes.contains(decodeString(25698, -13524));
      this.biomes = configReader.parseBiomes(properties.getProperty(decodeString(25691, -14660)));
      this.dimensionFilter = configReader.parseRanges(properties.getProperty(decodeString(25677, 12043)));
      this.fadeStrength = this.parseFloat(properties.getProperty(decodeString(25678, -20920)), 1.0F);
   }

   /**
    * Splits the value into tokens and keeps those found in a fixed set of three allowed modes,
    * preserving order and duplicates. Any other token is warned about and dropped.
    */
   private List<String> parseList(String value) {
      List validModes = Arrays.asList(decodeString(25702, -8784), decodeString(25666, 26865), decodeString(25667, 12390));
      List<String> modes = new ArrayList<>();
      String[] guard = ReflectionGuard.getGuardState();
      String[] tokens = ArrayUtils2.tokenize(value, "");
      int index = 0;

      while(index < tokens.length) {
         String token = tokens[index];
         if(validModes.contains(token)) {
            modes.add(token);
         } else {
            ArrayUtils2.warn(decodeString(25675, -11070) + token);
         }

         ++index;
         if(guard == null) {
            break;
         }
      }

      return modes;
   }

   // Converts "hh:mm" into day ticks, where tick 0 is 06:00
   private int parseTime(String value) {
      String[] guard = ReflectionGuard.getGuardState();
      if(value == null) {
         return -1;
      } else {
         String[] parts = ArrayUtils2.tokenize(value, "");
         if(parts.length != 2) {
            ArrayUtils2.warn(decodeString(25704, 30339) + value);
            return -1;
         } else {
            String hourText = parts[0];
            String minuteText = parts[1];
            int hour = ArrayUtils2.parseInt(hourText, -1);
            int minute = ArrayUtils2.parseInt(minuteText, -1);
            if(hour >= 0 && hour <= 23) {
               if(minute >= 0 && minute <= 59) {
                  // Moves 06:00 to tick 0 and wraps earlier hours to the end of the day. For
                  // example, 06:00 gives 0, 18:30 gives 12*1000 + 500 = 12500, and 03:15 gives
                  // (-3+24)*1000 + 250 = 21250.
                  int shiftedHour = hour - 6;
                  if(shiftedHour < 0) {
                     shiftedHour += 24;
                  }

                  // The minute part is truncated to whole ticks, so 59 minutes gives (int)983.33 =
                  // 983.
                  return shiftedHour * 1000 + (int)((double)minute / 60.0D * 1000.0D);
               } else {
                  ArrayUtils2.warn(decodeString(25686, -13105) + value);
                  return -1;
               }
            } else {
               ArrayUtils2.warn(decodeString(25686, -13105) + value);
               return -1;
            }
         }
      }
   }

   /**
    * Compares the lower-cased value with two fixed words. null returns the default silently; any
    * other text warns and returns the default.
    */
   private boolean parseBoolean(String value, boolean defaultValue) {
      String[] guard = ReflectionGuard.getGuardState();
      if(value == null) {
         return defaultValue;
      } else if(value.toLowerCase().equals(decodeString(25682, -16719))) {
         return true;
      } else if(value.toLowerCase().equals(decodeString(25669, -24802))) {
         return false;
      } else {
         ArrayUtils2.warn(decodeString(25676, 29498) + value);
         return defaultValue;
      }
   }

   private float parseFloat(String value, float defaultValue) {
      String[] guard = ReflectionGuard.getGuardState();
      if(value == null) {
         return defaultValue;
      } else {
         // Float.MIN_VALUE stands for a failed parse, so an input that parses to exactly that
         // value is also treated as invalid and falls back.
         float parsed = ArrayUtils2.parseFloat(value, Float.MIN_VALUE);
         if(parsed == Float.MIN_VALUE) {
            ArrayUtils2.warn(decodeString(25665, 10458) + value);
            return defaultValue;
         } else {
            return parsed;
         }
      }
   }

   /**
    * Accepts exactly three components, each within [-1, 1], that are not all near zero. The vector
    * is not normalized here.
    */
   private float[] parseAxis(String value, float[] defaultValue) {
      String[] guard = ReflectionGuard.getGuardState();
      if(value == null) {
         return defaultValue;
      } else {
         String[] parts = ArrayUtils2.tokenize(value, "");
         if(parts.length != 3) {
            ArrayUtils2.warn(decodeString(25687, -13912) + value);
            return defaultValue;
         } else {
            float[] components = new float[3];
            int index = 0;

            while(true) {
               if(index < parts.length) {
                  components[index] = ArrayUtils2.parseFloat(parts[index], Float.MIN_VALUE);
                  if(components[index] == Float.MIN_VALUE) {
                     ArrayUtils2.warn(decodeString(25688, -9108) + value);
                     return defaultValue;
                  }

                  // A component outside [-1, 1] rejects the whole axis, not just that component.
                  if(components[index] < -1.0F || components[index] > 1.0F) {
                     ArrayUtils2.warn(decodeString(25672, 12781) + value);
                     return defaultValue;
                  }

                  ++index;
                  if(guard != null) {
                     continue;
                  }
               }

               float x = components[0];
               float y = components[1];
               float z = components[2];
               // For example, "0.002 0 0" gives a squared length of 4e-6, which is below 1e-5, so
               // the default is used. "1 0 0" passes and becomes {0, 0, -1}.
               float lengthSquared = x * x + y * y + z * z;
               if(lengthSquared < 1.0E-5F) {
                  ArrayUtils2.warn(decodeString(25701, -17917) + value);
                  return defaultValue;
               }

               // Axis is remapped into the sky's rotated coordinate space
               return new float[]{z, y, -x};
            }
         }
      }
   }

   /**
    * Returns false with a warning when the name is missing or the timing is unusable. Otherwise it
    * rewrites name against the path's base and may fill in fullEndTick. Both writes change this
    * object, so the call is not free of side effects.
    */
   public boolean matchesName(String path) {
      String[] guard = ReflectionGuard.getGuardState();
      if(this.name == null) {
         ArrayUtils2.warn(decodeString(25690, -21086) + path);
         return false;
      } else {
         this.name = TextureRegistry.resolve(this.name, TextureRegistry.getBasePath(path));
         // A fullEndTick of -1 is allowed, because it is derived below; the other three times must
         // be set.
         if(this.startTick >= 0 && this.fullStartTick >= 0 && this.endTick >= 0) {
            int fadeInLength = this.wrapTicks(this.fullStartTick - this.startTick);
            if(this.fullEndTick < 0) {
               // Makes the fade-out as long as the fade-in. For example, start 12000, full start
               // 13000 and end 23000 give a fade-in of 1000, so fullEndTick becomes 22000.
               this.fullEndTick = this.wrapTicks(this.endTick - fadeInLength);
               // If the derived point lands inside the fade-in window, the fully-shown span
               // collapses. For example, start 1000, full start 3000 and end 4000 give a derived
               // 2000, which is inside [1000, 3000], so fullEndTick becomes 3000.
               if(this.isInRange(this.fullEndTick, this.startTick, this.fullStartTick)) {
                  this.fullEndTick = this.fullStartTick;
               }
            }

            // The four wrapped gaps add to exactly 24000 only when the points go round the day in
            // order. For example, 1000, 3000, 2000, 4000 gives 2000 + 23000 + 2000 + 21000 = 48000
            // and is rejected. Four equal points give 0.
            int totalTicks = fadeInLength + this.wrapTicks(this.fullEndTick - this.fullStartTick) + this.wrapTicks(this.endTick - this.fullEndTick) + this.wrapTicks(this.startTick - this.endTick);
            if(totalTicks != 24000) {
               ArrayUtils2.warn(decodeString(25681, -8950) + totalTicks);
               return false;
            } else if(this.rotationRate < 0.0F) {
               ArrayUtils2.warn(decodeString(25696, -10127) + this.rotationRate);
               return false;
            } else if(this.cycleDays <= 0) {
               ArrayUtils2.warn(decodeString(25694, 3381) + this.cycleDays);
               return false;
            } else {
               return true;
            }
         } else {
            ArrayUtils2.warn(decodeString(25703, 30080));
            return false;
         }
      }
   }

   // Wraps a tick value into the range [0, 24000)
   private int wrapTicks(int ticks) {
      // For example, 25000 becomes 1000 and -1000 becomes 23000.
      String[] guard = ReflectionGuard.getGuardState();

      while(ticks >= 24000) {
         ticks -= 24000;
         if(guard == null) {
            return ticks;
         }
      }

      while(ticks < 0) {
         ticks += 24000;
         if(guard == null) {
            break;
         }
      }

      return ticks;
   }

   public void render(World world, int timeOfDay, float celestialAngle, float rainStrength, float thunderStrength) {
      String[] guard = ReflectionGuard.getGuardState();
      float fade = this.sampleFade(world);
      float weatherWeight = this.computeFadeWeight(rainStrength, thunderStrength);
      float progress = this.computeProgress(timeOfDay);
      // Each factor normally lies in [0, 1], and the product is clamped. Below 1e-4 nothing is
      // bound or drawn.
      float alpha = ArrayUtils2.clamp(fade * weatherWeight * progress, 0.0F, 1.0F);
      if(alpha >= 1.0E-4F) {
         GlStateManager.bindTexture(this.textureId);
         BlendParser.setupBlend(this.blendMode, alpha);
         // This push is matched by the popMatrix after the last face, so the rotations below do
         // not leak into later rendering.
         GlStateManager.pushMatrix();
         if(this.depthMask) {
            float dayOffset = 0.0F;
            // A whole-number rate gives a zero fraction, so dayOffset is only worked out when the
            // rate has a fractional part.
            if(this.rotationRate != (float)Math.round(this.rotationRate)) {
               long worldTime = world.getWorldTime();
               // Days are counted from world time shifted by 18000, and each day adds the rate's
               // fractional part to the rotation. For example, with rate 1.5 and world time 10000,
               // day = 1 and the offset is 0.5; with world time 30000, day = 2 and the offset is
               // 1.0 % 1 = 0.
               long day = (worldTime + 18000L) / 24000L;
               float fraction = this.rotationRate % 1.0F;
               dayOffset = (float)((double)day * (double)fraction % 1.0D);
            }

            // The angle is 360 times the day offset plus the celestial angle scaled by the rate.
            // For example, offset 0.5, angle 0.25 and rate 1.5 give 360 * 0.875 = 315 degrees.
            float angle = 360.0F * (dayOffset + celestialAngle * this.rotationRate);
            GlStateManager.rotate(angle, this.rotationAxis[0], this.rotationAxis[1], this.rotationAxis[2]);
         }

         Tessellator tessellator = Tessellator.getInstance();
         // Two fixed rotations orient the box. Each later face is drawn after its own rotation,
         // and the push/pop pairs around faces 1 and 0 keep their X-axis turns from affecting the
         // Z-axis turns that follow.
         GlStateManager.rotate(90.0F, 1.0F, 0.0F, 0.0F);
         GlStateManager.rotate(-90.0F, 0.0F, 0.0F, 1.0F);
         this.drawFace(tessellator, 4);
         GlStateManager.pushMatrix();
         GlStateManager.rotate(90.0F, 1.0F, 0.0F, 0.0F);
         this.drawFace(tessellator, 1);
         GlStateManager.popMatrix();
         GlStateManager.pushMatrix();
         GlStateManager.rotate(-90.0F, 1.0F, 0.0F, 0.0F);
         this.drawFace(tessellator, 0);
         GlStateManager.popMatrix();
         GlStateManager.rotate(90.0F, 0.0F, 0.0F, 1.0F);
         this.drawFace(tessellator, 5);
         GlStateManager.rotate(90.0F, 0.0F, 0.0F, 1.0F);
         this.drawFace(tessellator, 2);
         GlStateManager.rotate(90.0F, 0.0F, 0.0F, 1.0F);
         this.drawFace(tessellator, 3);
         GlStateManager.popMatrix();
      }
   }

   /**
    * Without location filters this returns 1 and creates no curve. Otherwise the curve is seeded
    * with the visibility at its first use, or at the first use after isVisible clears it.
    */
   private float sampleFade(World world) {
      String[] guard = ReflectionGuard.getGuardState();
      if(this.biomes == null && this.dimensionFilter == null) {
         return 1.0F;
      } else {
         float visibility = this.visibilityFor(world);
         if(this.fadeCurve == null) {
            this.fadeCurve = new FadeCurve(visibility, this.fadeStrength);
         }

         return this.fadeCurve.getValue(visibility);
      }
   }

   /**
    * Gives a hard 0 or 1. It is 0 when there is no render-view entity, when the biome is missing
    * or not listed, or when the entity's Y is outside dimensionFilter.
    */
   private float visibilityFor(World world) {
      String[] guard = ReflectionGuard.getGuardState();
      Entity2 viewer = GameClient.getInstance().getRenderViewEntity();
      if(viewer == null) {
         return 0.0F;
      } else {
         BlockPos position = viewer.getPosition();
         if(this.biomes != null) {
            Display2 biome = world.getBiome(position);
            if(biome == null) {
               return 0.0F;
            }

            if(!Matches.matchesAny(biome, this.biomes)) {
               return 0.0F;
            }
         }

         if(this.dimensionFilter != null && !this.dimensionFilter.contains(position.getY())) {
            return 0.0F;
         } else {
            return 1.0F;
         }
      }
   }

   /**
    * Splits the weather into clear (1 - rain), rain without thunder (rain - thunder) and thunder,
    * and sums the shares whose flags are set. For example, with rain 1 and thunder 0.3 and the
    * first two flags set, the sum is 0 + 0.7 = 0.7.
    */
   private float computeFadeWeight(float rainStrength, float thunderStrength) {
      float clearWeight = 1.0F - rainStrength;
      String[] guard = ReflectionGuard.getGuardState();
      float rainOnlyWeight = rainStrength - thunderStrength;
      float weight = 0.0F;
      if(this.fadeIn) {
         weight += clearWeight;
      }

      if(this.fadeOut) {
         weight += rainOnlyWeight;
      }

      if(this.steady) {
         weight += thunderStrength;
      }

      return ArrayUtils2.clamp(weight, 0.0F, 1.0F);
   }

   /**
    * Gives a linear ramp up through the fade-in, 1 while fully shown, and a ramp down through the
    * fade-out. Because isInRange is inclusive, at exactly fullStartTick the first branch gives 1.
    */
   private float computeProgress(int time) {
      String[] guard = ReflectionGuard.getGuardState();
      if(this.isInRange(time, this.startTick, this.fullStartTick)) {
         int fadeInLength = this.wrapTicks(this.fullStartTick - this.startTick);
         // For example, start 12000, full start 13000 and time 12250 give 250 / 1000 = 0.25.
         // Wrapping keeps windows that cross tick 0 correct.
         return (float)this.wrapTicks(time - this.startTick) / (float)fadeInLength;
      } else if(this.isInRange(time, this.fullStartTick, this.fullEndTick)) {
         return 1.0F;
      } else if(this.isInRange(time, this.fullEndTick, this.endTick)) {
         int fadeOutLength = this.wrapTicks(this.endTick - this.fullEndTick);
         // For example, full end 22000, end 23000 and time 22750 give 1 - 750/1000 = 0.25.
         return 1.0F - (float)this.wrapTicks(time - this.fullEndTick) / (float)fadeOutLength;
      } else {
         return 0.0F;
      }
   }

   // Draws one face of the sky box; the texture is laid out as a 3x2 grid of faces
   private void drawFace(Tessellator tessellator, int face) {
      VertexBuilder builder = tessellator.getBuffer();
      // The face index picks the texture cell: the column is face % 3 and the row is face / 3. For
      // example, face 4 gives u = 1/3 and v = 0.5.
      double u = (double)(face % 3) / 3.0D;
      double v = (double)(face / 3) / 2.0D;
      double size = 100.0D;
      // Primitive mode 7 is GL_QUADS, so the four vertices form one square on the plane y = -100,
      // spanning one third of the width and half the height of the texture.
      builder.begin(7, RenderState.particleMesh);
      builder.setPosition(-size, -size, -size).tex(u, v).nextVertex();
      builder.setPosition(-size, -size, size).tex(u, v + 0.5D).nextVertex();
      builder.setPosition(size, -size, size).tex(u + 0.3333333333333333D, v + 0.5D).nextVertex();
      builder.setPosition(size, -size, -size).tex(u + 0.3333333333333333D, v).nextVertex();
      tessellator.draw();
   }

   public boolean isVisible(World world, int timeOfDay) {
      String[] guard = ReflectionGuard.getGuardState();
      // Only the object identity of the world is compared; a new world clears the fade curve so
      // sampleFade seeds a fresh one.
      if(world != this.lastWorld) {
         this.lastWorld = world;
         this.fadeCurve = null;
      }

      // The hidden window includes both ends, so the layer is not drawn at exactly endTick or
      // exactly startTick.
      if(this.isInRange(timeOfDay, this.endTick, this.startTick)) {
         return false;
      } else {
         if(this.hourFilter != null) {
            long worldTime = world.getWorldTime();
            // Days are counted from the layer's start tick. For example, with start 12000, world
            // time 60000 and cycleDays 8, elapsed is 48000, which gives day 2.
            long elapsed = worldTime - (long)this.startTick;

            while(elapsed < 0L) {
               // Adding whole cycles keeps the later division and modulo non-negative without
               // changing the day index.
               elapsed += (long)(24000 * this.cycleDays);
               if(guard == null) {
                  break;
               }
            }

            int day = (int)(elapsed / 24000L) % this.cycleDays;
            if(!this.hourFilter.contains(day)) {
               return false;
            }
         }

         return true;
      }
   }

   // Inclusive range check; when start > end the range wraps around midnight
   private boolean isInRange(int value, int start, int end) {
      String[] guard = ReflectionGuard.getGuardState();
      if(start <= end) {
         if(value < start) {
            return false;
         }

         if(value > end) {
            return false;
         }

         return true;
      } else {
         // For example, with start 22000 and end 2000, 23000 and 1000 are inside and 12000 is
         // outside. When start equals end, only that one value matches.
         return value >= start || value <= end;
      }
   }

   public String toString() {
      // Joins the name, the separator from decodeString and the four tick values into one line.
      return "" + this.name + decodeString(25670, -31060) + this.startTick + "" + this.fullStartTick + " " + this.fullEndTick + "" + this.endTick;
   }

   static {
      // Builds the 42-entry encoded pool from packed blocks. The constant masks and keys are not
      // meaningful outside this decoding.
      String[] pool = new String[42];
      int count = 0;
      String packed = "";
      int packedLength = "".length();
      int partLength = 5;
      int offset = -1;
      int key = 47;
      boolean lastBlock = false;

      // Two packed blocks of length-prefixed parts, each part xored with its block key and a 7-step mask
      if (packedLength > 0)
      while(true) {
         ++offset;
         char[] chars = packed.substring(offset, offset + partLength).toCharArray();
         int position = 0;

         do {
            int mask;
            switch(position % 7) {
            case 0:
               mask = 60;
               break;
            case 1:
               mask = 70;
               break;
            case 2:
               mask = 62;
               break;
            case 3:
               mask = 49;
               break;
            case 4:
               mask = 61;
               break;
            case 5:
               mask = 89;
               break;
            default:
               mask = 44;
            }

            chars[position] = (char)(chars[position] ^ (key ^ mask));
            ++position;
         } while(position < chars.length);

         pool[count++] = new String(chars).intern();
         // The char after each part gives the length of the next one. When the first block runs
         // out, the loop switches once to the second block with its own key and first part length,
         // and it ends after that block.
         if((offset += partLength) < packedLength) {
            partLength = packed.charAt(offset);
         } else if(!lastBlock) {
            packed = "";
            packedLength = "".length();
            partLength = 14;
            offset = -1;
            key = 92;
            lastBlock = true;
         } else {
            break;
         }
      }

      // The pool must be assigned before the three key fields, because decodeString reads
      // stringPool.
      stringPool = pool;
      stringCache = new String[42];
      stringKeyA = decodeString(25664, 1177);
      stringKeyB = decodeString(25668, -16351);
      stringKeyC = decodeString(25673, -6818);
      defaultAxis = new float[]{1.0F, 0.0F, 0.0F};
   }

   private static WrappedException wrapError(WrappedException error) {
      return error;
   }

   // Decodes a pooled string on first use and caches it
   private static String decodeString(int id, int seed) {
      // XOR with 0x6440 maps the ids used in this class, 25664 to 25705, onto indices 0 to 41,
      // matching the pool size.
      int index = id ^ '\u6440';
      index &= '\uffff';
      // A missing pool entry returns at once and leaves the cache slot unset.
      if(stringPool[index] == null) return "";
      if(stringCache[index] == null) {
         char[] chars = stringPool[index].toCharArray();
         int base;
         // The low byte of the first encoded char selects a base value from a fixed 256-entry
         // table.
         switch(chars[0] & 255) {
         case 0:
            base = 26;
            break;
         case 1:
            base = 106;
            break;
         case 2:
            base = 224;
            break;
         case 3:
            base = 96;
            break;
         case 4:
            base = 68;
            break;
         case 5:
            base = 19;
            break;
         case 6:
            base = 102;
            break;
         case 7:
            base = 58;
            break;
         case 8:
            base = 8;
            break;
         case 9:
            base = 182;
            break;
         case 10:
            base = 247;
            break;
         case 11:
            base = 164;
            break;
         case 12:
            base = 21;
            break;
         case 13:
            base = 221;
            break;
         case 14:
            base = 214;
            break;
         case 15:
            base = 39;
            break;
         case 16:
            base = 190;
            break;
         case 17:
            base = 208;
            break;
         case 18:
            base = 63;
            break;
         case 19:
            base = 97;
            break;
         case 20:
            base = 160;
            break;
         case 21:
            base = 236;
            break;
         case 22:
            base = 114;
            break;
         case 23:
            base = 47;
            break;
         case 24:
            base = 226;
            break;
         case 25:
            base = 148;
            break;
         case 26:
            base = 234;
            break;
         case 27:
            base = 56;
            break;
         case 28:
            base = 116;
            break;
         case 29:
            base = 138;
            break;
         case 30:
            base = 202;
            break;
         case 31:
            base = 206;
            break;
         case 32:
            base = 215;
            break;
         case 33:
            base = 117;
            break;
         case 34:
            base = 194;
            break;
         case 35:
            base = 135;
            break;
         case 36:
            base = 119;
            break;
         case 37:
            base = 4;
            break;
         case 38:
            base = 23;
            break;
         case 39:
            base = 187;
            break;
         case 40:
            base = 169;
            break;
         case 41:
            base = 207;
            break;
         case 42:
            base = 82;
            break;
         case 43:
            base = 30;
            break;
         case 44:
            base = 184;
            break;
         case 45:
            base = 158;
            break;
         case 46:
            base = 235;
            break;
         case 47:
            base = 66;
            break;
         case 48:
            base = 213;
            break;
         case 49:
            base = 17;
            break;
         case 50:
            base = 174;
            break;
         case 51:
            base = 250;
            break;
         case 52:
            base = 89;
            break;
         case 53:
            base = 252;
            break;
         case 54:
            base = 146;
            break;
         case 55:
            base = 233;
            break;
         case 56:
            base = 5;
            break;
         case 57:
            base = 72;
            break;
         case 58:
            base = 109;
            break;
         case 59:
            base = 65;
            break;
         case 60:
            base = 200;
            break;
         case 61:
            base = 108;
            break;
         case 62:
            base = 28;
            break;
         case 63:
            base = 74;
            break;
         case 64:
            base = 1;
            break;
         case 65:
            base = 100;
            break;
         case 66:
            base = 196;
            break;
         case 67:
            base = 216;
            break;
         case 68:
            base = 84;
            break;
         case 69:
            base = 218;
            break;
         case 70:
            base = 32;
            break;
         case 71:
            base = 54;
            break;
         case 72:
            base = 254;
            break;
         case 73:
            base = 7;
            break;
         case 74:
            base = 189;
            break;
         case 75:
            base = 101;
            break;
         case 76:
            base = 55;
            break;
         case 77:
            base = 173;
            break;
         case 78:
            base = 241;
            break;
         case 79:
            base = 193;
            break;
         case 80:
            base = 122;
            break;
         case 81:
            base = 237;
            break;
         case 82:
            base = 49;
            break;
         case 83:
            base = 140;
            break;
         case 84:
            base = 134;
            break;
         case 85:
            base = 112;
            break;
         case 86:
            base = 170;
            break;
         case 87:
            base = 73;
            break;
         case 88:
            base = 217;
            break;
         case 89:
            base = 41;
            break;
         case 90:
            base = 176;
            break;
         case 91:
            base = 180;
            break;
         case 92:
            base = 67;
            break;
         case 93:
            base = 91;
            break;
         case 94:
            base = 239;
            break;
         case 95:
            base = 22;
            break;
         case 96:
            base = 141;
            break;
         case 97:
            base = 14;
            break;
         case 98:
            base = 223;
            break;
         case 99:
            base = 246;
            break;
         case 100:
            base = 162;
            break;
         case 101:
            base = 154;
            break;
         case 102:
            base = 159;
            break;
         case 103:
            base = 57;
            break;
         case 104:
            base = 98;
            break;
         case 105:
            base = 6;
            break;
         case 106:
            base = 242;
            break;
         case 107:
            base = 163;
            break;
         case 108:
            base = 12;
            break;
         case 109:
            base = 93;
            break;
         case 110:
            base = 0;
            break;
         case 111:
            base = 144;
            break;
         case 112:
            base = 161;
            break;
         case 113:
            base = 255;
            break;
         case 114:
            base = 45;
            break;
         case 115:
            base = 36;
            break;
         case 116:
            base = 152;
            break;
         case 117:
            base = 150;
            break;
         case 118:
            base = 38;
            break;
         case 119:
            base = 15;
            break;
         case 120:
            base = 153;
            break;
         case 121:
            base = 52;
            break;
         case 122:
            base = 243;
            break;
         case 123:
            base = 166;
            break;
         case 124:
            base = 94;
            break;
         case 125:
            base = 3;
            break;
         case 126:
            base = 244;
            break;
         case 127:
            base = 149;
            break;
         case 128:
            base = 168;
            break;
         case 129:
            base = 156;
            break;
         case 130:
            base = 85;
            break;
         case 131:
            base = 123;
            break;
         case 132:
            base = 110;
            break;
         case 133:
            base = 137;
            break;
         case 134:
            base = 133;
            break;
         case 135:
            base = 50;
            break;
         case 136:
            base = 99;
            break;
         case 137:
            base = 10;
            break;
         case 138:
            base = 186;
            break;
         case 139:
            base = 40;
            break;
         case 140:
            base = 205;
            break;
         case 141:
            base = 46;
            break;
         case 142:
            base = 157;
            break;
         case 143:
            base = 155;
            break;
         case 144:
            base = 62;
            break;
         case 145:
            base = 25;
            break;
         case 146:
            base = 42;
            break;
         case 147:
            base = 64;
            break;
         case 148:
            base = 86;
            break;
         case 149:
            base = 31;
            break;
         case 150:
            base = 199;
            break;
         case 151:
            base = 111;
            break;
         case 152:
            base = 195;
            break;
         case 153:
            base = 219;
            break;
         case 154:
            base = 131;
            break;
         case 155:
            base = 185;
            break;
         case 156:
            base = 179;
            break;
         case 157:
            base = 43;
            break;
         case 158:
            base = 79;
            break;
         case 159:
            base = 103;
            break;
         case 160:
            base = 113;
            break;
         case 161:
            base = 192;
            break;
         case 162:
            base = 197;
            break;
         case 163:
            base = 198;
            break;
         case 164:
            base = 172;
            break;
         case 165:
            base = 127;
            break;
         case 166:
            base = 87;
            break;
         case 167:
            base = 27;
            break;
         case 168:
            base = 191;
            break;
         case 169:
            base = 51;
            break;
         case 170:
            base = 130;
            break;
         case 171:
            base = 248;
            break;
         case 172:
            base = 78;
            break;
         case 173:
            base = 165;
            break;
         case 174:
            base = 88;
            break;
         case 175:
            base = 20;
            break;
         case 176:
            base = 90;
            break;
         case 177:
            base = 222;
            break;
         case 178:
            base = 61;
            break;
         case 179:
            base = 105;
            break;
         case 180:
            base = 209;
            break;
         case 181:
            base = 18;
            break;
         case 182:
            base = 225;
            break;
         case 183:
            base = 249;
            break;
         case 184:
            base = 69;
            break;
         case 185:
            base = 9;
            break;
         case 186:
            base = 229;
            break;
         case 187:
            base = 92;
            break;
         case 188:
            base = 35;
            break;
         case 189:
            base = 175;
            break;
         case 190:
            base = 48;
            break;
         case 191:
            base = 118;
            break;
         case 192:
            base = 178;
            break;
         case 193:
            base = 124;
            break;
         case 194:
            base = 238;
            break;
         case 195:
            base = 71;
            break;
         case 196:
            base = 75;
            break;
         case 197:
            base = 151;
            break;
         case 198:
            base = 147;
            break;
         case 199:
            base = 121;
            break;
         case 200:
            base = 177;
            break;
         case 201:
            base = 181;
            break;
         case 202:
            base = 24;
            break;
         case 203:
            base = 188;
            break;
         case 204:
            base = 232;
            break;
         case 205:
            base = 80;
            break;
         case 206:
            base = 251;
            break;
         case 207:
            base = 129;
            break;
         case 208:
            base = 220;
            break;
         case 209:
            base = 70;
            break;
         case 210:
            base = 104;
            break;
         case 211:
            base = 139;
            break;
         case 212:
            base = 77;
            break;
         case 213:
            base = 253;
            break;
         case 214:
            base = 125;
            break;
         case 215:
            base = 145;
            break;
         case 216:
            base = 34;
            break;
         case 217:
            base = 245;
            break;
         case 218:
            base = 128;
            break;
         case 219:
            base = 136;
            break;
         case 220:
            base = 11;
            break;
         case 221:
            base = 183;
            break;
         case 222:
            base = 240;
            break;
         case 223:
            base = 126;
            break;
         case 224:
            base = 95;
            break;
         case 225:
            base = 203;
            break;
         case 226:
            base = 115;
            break;
         case 227:
            base = 228;
            break;
         case 228:
            base = 44;
            break;
         case 229:
            base = 81;
            break;
         case 230:
            base = 210;
            break;
         case 231:
            base = 230;
            break;
         case 232:
            base = 76;
            break;
         case 233:
            base = 231;
            break;
         case 234:
            base = 143;
            break;
         case 235:
            base = 227;
            break;
         case 236:
            base = 16;
            break;
         case 237:
            base = 120;
            break;
         case 238:
            base = 83;
            break;
         case 239:
            base = 37;
            break;
         case 240:
            base = 212;
            break;
         case 241:
            base = 171;
            break;
         case 242:
            base = 142;
            break;
         case 243:
            base = 2;
            break;
         case 244:
            base = 132;
            break;
         case 245:
            base = 29;
            break;
         case 246:
            base = 13;
            break;
         case 247:
            base = 33;
            break;
         case 248:
            base = 167;
            break;
         case 249:
            base = 211;
            break;
         case 250:
            base = 107;
            break;
         case 251:
            base = 53;
            break;
         case 252:
            base = 201;
            break;
         case 253:
            base = 60;
            break;
         case 254:
            base = 59;
            break;
         default:
            base = 204;
         }

         int baseKey = base;
         // The seed's low byte and its high byte, each reduced by the base modulo 256, become
         // separate keys for even and odd positions.
         int evenKey = (seed & 255) - baseKey;
         if(evenKey < 0) {
            evenKey += 256;
         }

         int oddKey = ((seed & '\uffff') >>> 8) - baseKey;
         if(oddKey < 0) {
            oddKey += 256;
         }

         // Each parity keeps a rolling key. After every char, the key is rotated right by 3 within
         // 8 bits and XORed with the decoded char, so each output depends on the earlier chars of
         // the same parity.
         for(int position = 0; position < chars.length; ++position) {
            if(position % 2 == 0) {
               chars[position] = (char)(chars[position] ^ evenKey);
               evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[position]) & 255;
            } else {
               chars[position] = (char)(chars[position] ^ oddKey);
               oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[position]) & 255;
            }
         }

         stringCache[index] = new String(chars);
         // Interning makes repeated lookups return one shared String instance.
         stringCache[index] = stringCache[index].intern();
      }

      return stringCache[index];
   }
}
