/*
 * Holds one typed key/value entry: an integer kind, a key, a raw string value and the source it
 * came from, and answers queries about it. The isKind predicates test the kind, and the match
 * methods add an exact or suffix test on the key. The flag variants then compare the value, read
 * as a boolean, against a wanted flag. Typed getters parse the value as int, float, boolean or a
 * four-component Vector4f, and their error messages include the value and the source. Most methods
 * first read a state from Flags2 and take their full path only in one of its two states. Message
 * text comes from a lazily decoded static string table that the static initializer fills.
 */
package unnamed;

import org.lwjgl.util.vector.Vector4f;

/**
 * Instances never change after construction: all four fields are assigned only in the constructor
 * and no method writes them.
 */
public class ConfigEntry {
   /**
    * Compared against the literals 1 to 8 by the isKind predicates; the constructor accepts any
    * int, and in the comparison branch a kind outside 1..8 makes every predicate false.
    */
   private int kind;
   private String key;
   private String value;
   /**
    * Read only when building the text of parse errors, so a failure can name where the entry came
    * from.
    */
   private String source;
   /**
    * The isKind predicates compare kind against literal numbers rather than these constants, so
    * changing a constant's value would not change what the predicates accept.
    */
   public static final int KIND_ONE = 1;
   public static final int KIND_TWO = 2;
   public static final int KIND_THREE = 3;
   public static final int KIND_FOUR = 4;
   public static final int KIND_FIVE = 5;
   public static final int KIND_SIX = 6;
   public static final int KIND_SEVEN = 7;
   public static final int KIND_EIGHT = 8;
   /**
    * Filled by the static initializer with up to ten encoded entries; a null slot makes
    * decodeString return an empty result for that index.
    */
   private static final String[] encodedStrings;
   /**
    * Cache of decoded strings, parallel to encodedStrings by index; a slot stays null until its
    * first decodeString call.
    */
   private static final String[] decodedStrings;

   /**
    * Stores the arguments without checks. A null key makes the suffix matchers throw once the kind
    * matches, while the equals matchers just fail. A null value makes getBooleanValue throw at
    * toLowerCase.
    */
   public ConfigEntry(int kind, String k, String v, String source) {
      this.kind = kind;
      this.key = k;
      this.value = v;
      this.source = source;
   }

   public int getKind() {
      return this.kind;
   }

   public String getKey() {
      return this.key;
   }

   public String getValue() {
      return this.value;
   }

   /**
    * When Flags2.isDisabled() is false, the result is whether kind is exactly 1. Otherwise only
    * the lowest bit of kind is tested, so any odd kind passes. Example: kind 3 gives false in the
    * first case and true in the second.
    */
   public boolean isKindOne() {
      boolean disabled = Flags2.isDisabled();

      try {
         int i = this.kind;
         if (!disabled) {
            i = i == 1 ? 1 : 0;
         }

         return (i & 1) != 0;
      } catch (NumberFormatException e) {
         throw wrapError(e);
      }
   }

   /**
    * When Flags2.isEnabled() is true, the result is true only if isKindOne() holds and other
    * equals key exactly, case included. Otherwise the result is isKindOne() alone. other must be
    * non-null once the kind matches, because equals is called on it; a null key only fails the
    * match.
    */
   public boolean matchesOneKey(String other) {
      boolean enabled = Flags2.isEnabled();

      boolean matches;
      try {
         boolean kindMatches = this.isKindOne();
         if (!enabled) {
            return kindMatches;
         }

         if (kindMatches) {
            matches = other.equals(this.key);
            if (!enabled) {
               return matches;
            }

            if (matches) {
               return true;
            }
         }
      } catch (NumberFormatException e) {
         throw wrapError(e);
      }

      return false;
   }

   /**
    * When Flags2.isEnabled() is true, the result is whether kind is exactly 2. Otherwise only the
    * lowest bit of kind is tested, so kind 2 itself gives false and any odd kind gives true.
    */
   public boolean isKindTwo() {
      boolean enabled = Flags2.isEnabled();

      try {
         int i = this.kind;
         if (enabled) {
            i = i == 2 ? 1 : 0;
         }

         return (i & 1) != 0;
      } catch (NumberFormatException e) {
         throw wrapError(e);
      }
   }

   /**
    * Same kind-then-key test as matchesOneKey, but for kind 2, and the key comparison runs only
    * when Flags2.isDisabled() is false; in the other state the result is isKindTwo() alone.
    */
   public boolean matchesKindTwoKey(String other) {
      boolean disabled = Flags2.isDisabled();

      boolean matches;
      try {
         boolean kindMatches = this.isKindTwo();
         if (disabled) {
            return kindMatches;
         }

         if (kindMatches) {
            matches = other.equals(this.key);
            if (disabled) {
               return matches;
            }

            if (matches) {
               return true;
            }
         }
      } catch (NumberFormatException e) {
         throw wrapError(e);
      }

      return false;
   }

   /**
    * When Flags2.isDisabled() is false, the result is whether kind is exactly 6; otherwise the
    * lowest bit of kind decides, so kind 6 gives false.
    */
   public boolean isKindSix() {
      boolean disabled = Flags2.isDisabled();

      try {
         int i = this.kind;
         if (!disabled) {
            i = i == 6 ? 1 : 0;
         }

         return (i & 1) != 0;
      } catch (NumberFormatException e) {
         throw wrapError(e);
      }
   }

   /**
    * When Flags2.isEnabled() is true, the result is whether kind is exactly 3; otherwise any odd
    * kind, 3 included, gives true.
    */
   public boolean isKindThree() {
      boolean enabled = Flags2.isEnabled();

      try {
         int i = this.kind;
         if (enabled) {
            i = i == 3 ? 1 : 0;
         }

         return (i & 1) != 0;
      } catch (NumberFormatException e) {
         throw wrapError(e);
      }
   }

   /**
    * When Flags2.isDisabled() is false, the result is whether kind is exactly 4; otherwise only
    * odd kinds give true.
    */
   public boolean isKindFour() {
      boolean disabled = Flags2.isDisabled();

      try {
         int i = this.kind;
         if (!disabled) {
            i = i == 4 ? 1 : 0;
         }

         return (i & 1) != 0;
      } catch (NumberFormatException e) {
         throw wrapError(e);
      }
   }

   /**
    * When Flags2.isEnabled() is true, the result is whether kind is exactly 5; otherwise any odd
    * kind gives true.
    */
   public boolean isKindFive() {
      boolean enabled = Flags2.isEnabled();

      try {
         int i = this.kind;
         if (enabled) {
            i = i == 5 ? 1 : 0;
         }

         return (i & 1) != 0;
      } catch (NumberFormatException e) {
         throw wrapError(e);
      }
   }

   /**
    * When Flags2.isEnabled() is true, the result is whether kind is exactly 7; otherwise any odd
    * kind gives true.
    */
   public boolean isKindSeven() {
      boolean enabled = Flags2.isEnabled();

      try {
         int i = this.kind;
         if (enabled) {
            i = i == 7 ? 1 : 0;
         }

         return (i & 1) != 0;
      } catch (NumberFormatException e) {
         throw wrapError(e);
      }
   }

   /**
    * When Flags2.isDisabled() is false, the result is whether kind is exactly 8; otherwise only
    * odd kinds give true, so kind 8 fails.
    */
   public boolean isKindEight() {
      boolean disabled = Flags2.isDisabled();

      try {
         int i = this.kind;
         if (!disabled) {
            i = i == 8 ? 1 : 0;
         }

         return (i & 1) != 0;
      } catch (NumberFormatException e) {
         throw wrapError(e);
      }
   }

   /**
    * When Flags2.isEnabled() is true, the result is true only for a kind-6 entry whose key equals
    * other exactly; otherwise the result is isKindSix() alone.
    */
   public boolean matchesKindSixKey(String other) {
      boolean enabled = Flags2.isEnabled();

      boolean matches;
      try {
         boolean kindMatches = this.isKindSix();
         if (!enabled) {
            return kindMatches;
         }

         if (kindMatches) {
            matches = other.equals(this.key);
            if (!enabled) {
               return matches;
            }

            if (matches) {
               return true;
            }
         }
      } catch (NumberFormatException e) {
         throw wrapError(e);
      }

      return false;
   }

   /**
    * Chains the kind-6 key test with an exact comparison of other1 against value. Example: an
    * entry of kind 6 with key "k" and value "v" gives true for ("k", "v") and false for ("k",
    * "w"). When Flags2.isEnabled() is false, only the key test's result is returned.
    */
   public boolean matchesSixValue(String other, String other1) {
      boolean enabled = Flags2.isEnabled();

      boolean matches;
      try {
         boolean keyMatches = this.matchesKindSixKey(other);
         if (!enabled) {
            return keyMatches;
         }

         if (keyMatches) {
            matches = other1.equals(this.value);
            if (!enabled) {
               return matches;
            }

            if (matches) {
               return true;
            }
         }
      } catch (NumberFormatException e) {
         throw wrapError(e);
      }

      return false;
   }

   /**
    * When Flags2.isDisabled() is false, the result is true only for a kind-3 entry whose key
    * equals other; otherwise the result is isKindThree() alone.
    */
   public boolean matchesThreeKey(String other) {
      boolean disabled = Flags2.isDisabled();

      boolean matches;
      try {
         boolean kindMatches = this.isKindThree();
         if (disabled) {
            return kindMatches;
         }

         if (kindMatches) {
            matches = other.equals(this.key);
            if (disabled) {
               return matches;
            }

            if (matches) {
               return true;
            }
         }
      } catch (NumberFormatException e) {
         throw wrapError(e);
      }

      return false;
   }

   /**
    * Like matchesThreeKey but tests a suffix: the entry's key must end with other. Example: key
    * "a.b.size" matches "b.size" and "size", but not "a.b". The entry's key must be non-null once
    * the kind matches.
    */
   public boolean endsWithThreeKey(String other) {
      boolean disabled = Flags2.isDisabled();

      boolean matches;
      try {
         boolean kindMatches = this.isKindThree();
         if (disabled) {
            return kindMatches;
         }

         if (kindMatches) {
            matches = this.key.endsWith(other);
            if (disabled) {
               return matches;
            }

            if (matches) {
               return true;
            }
         }
      } catch (NumberFormatException e) {
         throw wrapError(e);
      }

      return false;
   }

   /**
    * When Flags2.isEnabled() is true, the result is true only for a kind-4 entry whose key equals
    * other; otherwise the result is isKindFour() alone.
    */
   public boolean matchesFourKey(String other) {
      boolean enabled = Flags2.isEnabled();

      boolean matches;
      try {
         boolean kindMatches = this.isKindFour();
         if (!enabled) {
            return kindMatches;
         }

         if (kindMatches) {
            matches = other.equals(this.key);
            if (!enabled) {
               return matches;
            }

            if (matches) {
               return true;
            }
         }
      } catch (NumberFormatException e) {
         throw wrapError(e);
      }

      return false;
   }

   /**
    * When Flags2.isDisabled() is false, the result is true only for a kind-5 entry whose key
    * equals other; this is the building block of the multi-key matchers below.
    */
   public boolean matchesFiveKey(String other) {
      boolean disabled = Flags2.isDisabled();

      boolean matches;
      try {
         boolean kindMatches = this.isKindFive();
         if (disabled) {
            return kindMatches;
         }

         if (kindMatches) {
            matches = other.equals(this.key);
            if (disabled) {
               return matches;
            }

            if (matches) {
               return true;
            }
         }
      } catch (NumberFormatException e) {
         throw wrapError(e);
      }

      return false;
   }

   /**
    * When Flags2.isDisabled() is false, the result is true only for a kind-7 entry whose key
    * equals k; otherwise the result is isKindSeven() alone.
    */
   public boolean matchesSevenKey(String other) {
      boolean disabled = Flags2.isDisabled();

      boolean matches;
      try {
         boolean kindMatches = this.isKindSeven();
         if (disabled) {
            return kindMatches;
         }

         if (kindMatches) {
            matches = other.equals(this.key);
            if (disabled) {
               return matches;
            }

            if (matches) {
               return true;
            }
         }
      } catch (NumberFormatException e) {
         throw wrapError(e);
      }

      return false;
   }

   /**
    * Suffix form of matchesFiveKey: a kind-5 entry passes when its key ends with other, and the
    * key must be non-null in that case.
    */
   public boolean endsWithFiveKey(String other) {
      boolean disabled = Flags2.isDisabled();

      boolean matches;
      try {
         boolean kindMatches = this.isKindFive();
         if (disabled) {
            return kindMatches;
         }

         if (kindMatches) {
            matches = this.key.endsWith(other);
            if (disabled) {
               return matches;
            }

            if (matches) {
               return true;
            }
         }
      } catch (NumberFormatException e) {
         throw wrapError(e);
      }

      return false;
   }

   /**
    * When Flags2.isEnabled() is true, the result is true only when the entry passes
    * endsWithFiveKey and its value read as a boolean equals flag. Example: a kind-5 entry whose
    * value reads as true passes for flag true and fails for flag false. Otherwise the suffix
    * test's result is returned unchanged.
    */
   public boolean matchesFiveKeyFlag(String other, boolean flag) {
      boolean enabled = Flags2.isEnabled();

      boolean result;
      try {
         result = this.endsWithFiveKey(other);
         if (enabled) {
            if (!result) {
               return false;
            }

            // getBooleanValue throws when the value is neither accepted word, so a key match with
            // such a value raises instead of returning false.
            result = this.getBooleanValue();
         }

         if (!enabled) {
            return result;
         }

         if (result != flag) {
            return false;
         }
      } catch (NumberFormatException e) {
         throw wrapError(e);
      }

      return true;
   }

   /**
    * Both arguments are compared as keys of a kind-5 entry, first other and then other1, and the
    * first success returns true; the entry's value is not read here.
    */
   public boolean matchesFiveKeyOrValue(String other, String other1) {
      boolean disabled = Flags2.isDisabled();

      try {
         try {
            boolean matches = this.matchesFiveKey(other);
            if (disabled) {
               return matches;
            }

            if (matches) {
               return true;
            }

            matches = this.matchesFiveKey(other1);
            if (disabled) {
               return matches;
            }

            if (matches) {
               return true;
            }
         } catch (NumberFormatException e) {
            throw wrapError(e);
         }

         return false;
      } catch (NumberFormatException e) {
         throw wrapError(e);
      }
   }

   /**
    * Tries the three candidate keys in order and stops at the first exact match. When
    * Flags2.isDisabled() is true, only key1 is tested and its result returned.
    */
   public boolean matchesAnyFiveKey(String key1, String key2, String key3) {
      boolean disabled = Flags2.isDisabled();

      try {
         try {
            try {
               boolean matches = this.matchesFiveKey(key1);
               if (disabled) {
                  return matches;
               }

               if (matches) {
                  return true;
               }

               matches = this.matchesFiveKey(key2);
               if (disabled) {
                  return matches;
               }

               if (matches) {
                  return true;
               }

               matches = this.matchesFiveKey(key3);
               if (disabled) {
                  return matches;
               }

               if (matches) {
                  return true;
               }
            } catch (NumberFormatException e) {
               throw wrapError(e);
            }

            return false;
         } catch (NumberFormatException e) {
            throw wrapError(e);
         }
      } catch (NumberFormatException e) {
         throw wrapError(e);
      }
   }

   /**
    * Kind-7 counterpart of matchesFiveKeyFlag with an exact key test: true only when the key
    * equals k and the boolean value equals flag, and a value outside the accepted words throws.
    */
   public boolean matchesSevenFlag(String k, boolean flag) {
      boolean enabled = Flags2.isEnabled();

      boolean result;
      try {
         result = this.matchesSevenKey(k);
         if (enabled) {
            if (!result) {
               return false;
            }

            result = this.getBooleanValue();
         }

         if (!enabled) {
            return result;
         }

         if (result != flag) {
            return false;
         }
      } catch (NumberFormatException e) {
         throw wrapError(e);
      }

      return true;
   }

   /**
    * Requires one of two exact kind-5 keys, via matchesFiveKeyOrValue, and then a boolean value
    * equal to flag. When Flags2.isEnabled() is false, the key result alone is returned.
    */
   public boolean matchesKeyValueFlag(String k, String v, boolean flag) {
      boolean enabled = Flags2.isEnabled();

      boolean result;
      try {
         result = this.matchesFiveKeyOrValue(k, v);
         if (enabled) {
            if (!result) {
               return false;
            }

            result = this.getBooleanValue();
         }

         if (!enabled) {
            return result;
         }

         if (result != flag) {
            return false;
         }
      } catch (NumberFormatException e) {
         throw wrapError(e);
      }

      return true;
   }

   /**
    * Same as matchesKeyValueFlag but with three candidate keys, through matchesAnyFiveKey, and
    * this path depends on Flags2.isDisabled() being false instead.
    */
   public boolean matchesAnyKeyValueFlag(String key, String v, String s, boolean flag) {
      boolean disabled = Flags2.isDisabled();

      boolean result;
      try {
         result = this.matchesAnyFiveKey(key, v, s);
         if (!disabled) {
            if (!result) {
               return false;
            }

            result = this.getBooleanValue();
         }

         if (disabled) {
            return result;
         }

         if (result != flag) {
            return false;
         }
      } catch (NumberFormatException e) {
         throw wrapError(e);
      }

      return true;
   }

   /**
    * When Flags2.isEnabled() is true, the result is true only for a kind-8 entry whose key ends
    * with key1; otherwise the result is isKindEight() alone.
    */
   public boolean endsWithEightKey(String key1) {
      boolean enabled = Flags2.isEnabled();

      boolean matches;
      try {
         boolean kindMatches = this.isKindEight();
         if (!enabled) {
            return kindMatches;
         }

         if (kindMatches) {
            matches = this.key.endsWith(key1);
            if (!enabled) {
               return matches;
            }

            if (matches) {
               return true;
            }
         }
      } catch (NumberFormatException e) {
         throw wrapError(e);
      }

      return false;
   }

   /**
    * Integer.parseInt takes an optional sign and decimal digits with no surrounding spaces.
    * Example: "42" gives 42, and " 42" or "4.2" fails.
    */
   public int getIntValue() {
      try {
         return Integer.parseInt(this.value);
      } catch (NumberFormatException e) {
         // The replacement message joins a decoded prefix, the raw value, a decoded separator and
         // the source. Here id 2929 selects table slot 2929 ^ 2937 = 8.
         throw new NumberFormatException(decodeString(2929, -2571) + this.value + decodeString(2928, 13729) + this.source);
      }
   }

   /**
    * Float.parseFloat ignores leading and trailing whitespace and accepts forms such as "1.5" or
    * "2e3"; a null value raises NullPointerException, which this catch does not handle.
    */
   public float getFloatValue() {
      try {
         return Float.parseFloat(this.value);
      } catch (NumberFormatException e) {
         throw new NumberFormatException(decodeString(2941, 10047) + this.value + decodeString(2942, 20900) + this.source);
      }
   }

   /**
    * When Flags2.isEnabled() is true, the result is null on a null value, on a token count other
    * than four, or on any token that fails to parse; otherwise the result is a Vector4f built from
    * the four parsed floats in order.
    */
   public Vector4f getVector4fValue() {
      boolean enabled = Flags2.isEnabled();

      try {
         String s = this.value;
         if (enabled) {
            if (s == null) {
               return null;
            }

            s = this.value.trim();
         }

         // The trimmed value passes through two Counter helpers, each given a decoded argument,
         // and is then split by ArrayUtils2.tokenize on a decoded delimiter; the parse depends on
         // what those helpers return.
         s = Counter.remove(s, decodeString(2943, -31989));
         s = Counter.strip(s, decodeString(2937, -28509));
         String[] parts = ArrayUtils2.tokenize(s, decodeString(2939, 2987));
         int length = parts.length;
         if (enabled) {
            // Exactly four tokens are required because the result is always read from indexes 0 to
            // 3.
            if (length != 4) {
               return null;
            }

            length = 4;
         }

         float[] components = new float[length];
         int i = 0;

         while (i < parts.length) {
            // Each token is cleaned by Counter.removeAll and parsed with Float.MAX_VALUE as the
            // fallback result.
            float f = ArrayUtils2.parseFloat(Counter.removeAll(parts[i], new String[]{"", ""}), Float.MAX_VALUE);
            if (enabled) {
               // Float.MAX_VALUE marks a component that could not be parsed
               if (f == Float.MAX_VALUE) {
                  return null;
               }

               components[i] = f;
               ++i;
            }

            if (!enabled) {
               break;
            }
         }

         // components holds four floats here on the checked path; the order of the tokens becomes
         // x, y, z and w.
         return new Vector4f(components[0], components[1], components[2], components[3]);
      } catch (NumberFormatException e) {
         throw wrapError(e);
      }
   }

   /**
    * Accepts only two decoded words, compared after lowercasing; any other value throws a
    * RuntimeException that names the value and the source. The returned boolean then comes from
    * Boolean.valueOf on the original value.
    */
   public boolean getBooleanValue() {
      boolean disabled = Flags2.isDisabled();
      // Lowercasing uses the default locale and makes the word check ignore case in the value; a
      // null value throws here, before any check.
      String s = this.value.toLowerCase();

      boolean matches;
      try {
         matches = s.equals(decodeString(2938, -6017));
         if (disabled) {
            return matches;
         }

         if (!matches) {
            matches = s.equals(decodeString(2940, 25126));
            if (disabled) {
               return matches;
            }

            if (!matches) {
               // Built like the int and float messages: a decoded prefix, the raw value, the same
               // separator as getIntValue, and the source.
               throw new RuntimeException(decodeString(2936, 23946) + this.value + decodeString(2928, 13729) + this.source);
            }
         }
      } catch (NumberFormatException e) {
         throw wrapError(e);
      }

      // Boolean.valueOf gives true only for "true" in any letter case, so among accepted values
      // only that one yields true.
      matches = Boolean.valueOf(this.value);
      return matches;
   }

   /**
    * Returns the same exception object, so each catch can write throw wrapError(e) in one
    * statement.
    */
   private static NumberFormatException wrapError(NumberFormatException e) {
      return e;
   }

   // Lazily decodes and caches an entry of the string table.
   private static String decodeString(int id, int salt) {
      // The id is XORed with 2937 and masked to 16 bits to give the table index; example: id 2929
      // gives 8 and id 2928 gives 9. The index must fall below the ten slots of the table.
      int stringIndex = id ^ 2937;
      stringIndex &= '\uffff';
      // An empty slot returns an empty result without caching, so it is checked again on every
      // call.
      if (encodedStrings[stringIndex] == null) return "";
      if (decodedStrings[stringIndex] == null) {
         char[] charArray = encodedStrings[stringIndex].toCharArray();
         int shift;
         // The low byte of the first encoded char picks a shift value from this table; the 256th
         // case, value 255, falls to the default.
         switch(charArray[0] & 255) {
         case 0:
            shift = 202;
            break;
         case 1:
            shift = 52;
            break;
         case 2:
            shift = 95;
            break;
         case 3:
            shift = 218;
            break;
         case 4:
            shift = 149;
            break;
         case 5:
            shift = 123;
            break;
         case 6:
            shift = 116;
            break;
         case 7:
            shift = 193;
            break;
         case 8:
            shift = 121;
            break;
         case 9:
            shift = 227;
            break;
         case 10:
            shift = 126;
            break;
         case 11:
            shift = 106;
            break;
         case 12:
            shift = 63;
            break;
         case 13:
            shift = 163;
            break;
         case 14:
            shift = 153;
            break;
         case 15:
            shift = 185;
            break;
         case 16:
            shift = 125;
            break;
         case 17:
            shift = 94;
            break;
         case 18:
            shift = 150;
            break;
         case 19:
            shift = 246;
            break;
         case 20:
            shift = 198;
            break;
         case 21:
            shift = 16;
            break;
         case 22:
            shift = 2;
            break;
         case 23:
            shift = 65;
            break;
         case 24:
            shift = 57;
            break;
         case 25:
            shift = 177;
            break;
         case 26:
            shift = 244;
            break;
         case 27:
            shift = 224;
            break;
         case 28:
            shift = 205;
            break;
         case 29:
            shift = 83;
            break;
         case 30:
            shift = 58;
            break;
         case 31:
            shift = 53;
            break;
         case 32:
            shift = 165;
            break;
         case 33:
            shift = 147;
            break;
         case 34:
            shift = 168;
            break;
         case 35:
            shift = 37;
            break;
         case 36:
            shift = 135;
            break;
         case 37:
            shift = 129;
            break;
         case 38:
            shift = 118;
            break;
         case 39:
            shift = 159;
            break;
         case 40:
            shift = 253;
            break;
         case 41:
            shift = 170;
            break;
         case 42:
            shift = 42;
            break;
         case 43:
            shift = 44;
            break;
         case 44:
            shift = 3;
            break;
         case 45:
            shift = 107;
            break;
         case 46:
            shift = 234;
            break;
         case 47:
            shift = 204;
            break;
         case 48:
            shift = 209;
            break;
         case 49:
            shift = 39;
            break;
         case 50:
            shift = 245;
            break;
         case 51:
            shift = 142;
            break;
         case 52:
            shift = 189;
            break;
         case 53:
            shift = 152;
            break;
         case 54:
            shift = 155;
            break;
         case 55:
            shift = 60;
            break;
         case 56:
            shift = 8;
            break;
         case 57:
            shift = 55;
            break;
         case 58:
            shift = 45;
            break;
         case 59:
            shift = 241;
            break;
         case 60:
            shift = 217;
            break;
         case 61:
            shift = 252;
            break;
         case 62:
            shift = 15;
            break;
         case 63:
            shift = 219;
            break;
         case 64:
            shift = 181;
            break;
         case 65:
            shift = 18;
            break;
         case 66:
            shift = 29;
            break;
         case 67:
            shift = 154;
            break;
         case 68:
            shift = 48;
            break;
         case 69:
            shift = 167;
            break;
         case 70:
            shift = 203;
            break;
         case 71:
            shift = 220;
            break;
         case 72:
            shift = 145;
            break;
         case 73:
            shift = 216;
            break;
         case 74:
            shift = 43;
            break;
         case 75:
            shift = 117;
            break;
         case 76:
            shift = 186;
            break;
         case 77:
            shift = 9;
            break;
         case 78:
            shift = 7;
            break;
         case 79:
            shift = 240;
            break;
         case 80:
            shift = 26;
            break;
         case 81:
            shift = 0;
            break;
         case 82:
            shift = 166;
            break;
         case 83:
            shift = 111;
            break;
         case 84:
            shift = 85;
            break;
         case 85:
            shift = 247;
            break;
         case 86:
            shift = 173;
            break;
         case 87:
            shift = 36;
            break;
         case 88:
            shift = 64;
            break;
         case 89:
            shift = 238;
            break;
         case 90:
            shift = 90;
            break;
         case 91:
            shift = 139;
            break;
         case 92:
            shift = 122;
            break;
         case 93:
            shift = 251;
            break;
         case 94:
            shift = 169;
            break;
         case 95:
            shift = 213;
            break;
         case 96:
            shift = 144;
            break;
         case 97:
            shift = 188;
            break;
         case 98:
            shift = 164;
            break;
         case 99:
            shift = 148;
            break;
         case 100:
            shift = 82;
            break;
         case 101:
            shift = 196;
            break;
         case 102:
            shift = 124;
            break;
         case 103:
            shift = 89;
            break;
         case 104:
            shift = 127;
            break;
         case 105:
            shift = 137;
            break;
         case 106:
            shift = 157;
            break;
         case 107:
            shift = 76;
            break;
         case 108:
            shift = 14;
            break;
         case 109:
            shift = 21;
            break;
         case 110:
            shift = 143;
            break;
         case 111:
            shift = 105;
            break;
         case 112:
            shift = 23;
            break;
         case 113:
            shift = 88;
            break;
         case 114:
            shift = 230;
            break;
         case 115:
            shift = 156;
            break;
         case 116:
            shift = 248;
            break;
         case 117:
            shift = 78;
            break;
         case 118:
            shift = 255;
            break;
         case 119:
            shift = 160;
            break;
         case 120:
            shift = 250;
            break;
         case 121:
            shift = 30;
            break;
         case 122:
            shift = 113;
            break;
         case 123:
            shift = 191;
            break;
         case 124:
            shift = 41;
            break;
         case 125:
            shift = 70;
            break;
         case 126:
            shift = 178;
            break;
         case 127:
            shift = 206;
            break;
         case 128:
            shift = 132;
            break;
         case 129:
            shift = 226;
            break;
         case 130:
            shift = 158;
            break;
         case 131:
            shift = 71;
            break;
         case 132:
            shift = 19;
            break;
         case 133:
            shift = 20;
            break;
         case 134:
            shift = 172;
            break;
         case 135:
            shift = 151;
            break;
         case 136:
            shift = 100;
            break;
         case 137:
            shift = 199;
            break;
         case 138:
            shift = 1;
            break;
         case 139:
            shift = 232;
            break;
         case 140:
            shift = 215;
            break;
         case 141:
            shift = 146;
            break;
         case 142:
            shift = 32;
            break;
         case 143:
            shift = 59;
            break;
         case 144:
            shift = 175;
            break;
         case 145:
            shift = 68;
            break;
         case 146:
            shift = 254;
            break;
         case 147:
            shift = 6;
            break;
         case 148:
            shift = 223;
            break;
         case 149:
            shift = 25;
            break;
         case 150:
            shift = 174;
            break;
         case 151:
            shift = 229;
            break;
         case 152:
            shift = 237;
            break;
         case 153:
            shift = 4;
            break;
         case 154:
            shift = 46;
            break;
         case 155:
            shift = 31;
            break;
         case 156:
            shift = 208;
            break;
         case 157:
            shift = 176;
            break;
         case 158:
            shift = 77;
            break;
         case 159:
            shift = 97;
            break;
         case 160:
            shift = 214;
            break;
         case 161:
            shift = 140;
            break;
         case 162:
            shift = 161;
            break;
         case 163:
            shift = 235;
            break;
         case 164:
            shift = 66;
            break;
         case 165:
            shift = 34;
            break;
         case 166:
            shift = 72;
            break;
         case 167:
            shift = 79;
            break;
         case 168:
            shift = 56;
            break;
         case 169:
            shift = 201;
            break;
         case 170:
            shift = 130;
            break;
         case 171:
            shift = 222;
            break;
         case 172:
            shift = 243;
            break;
         case 173:
            shift = 91;
            break;
         case 174:
            shift = 192;
            break;
         case 175:
            shift = 10;
            break;
         case 176:
            shift = 212;
            break;
         case 177:
            shift = 35;
            break;
         case 178:
            shift = 86;
            break;
         case 179:
            shift = 5;
            break;
         case 180:
            shift = 62;
            break;
         case 181:
            shift = 183;
            break;
         case 182:
            shift = 80;
            break;
         case 183:
            shift = 133;
            break;
         case 184:
            shift = 50;
            break;
         case 185:
            shift = 81;
            break;
         case 186:
            shift = 38;
            break;
         case 187:
            shift = 93;
            break;
         case 188:
            shift = 200;
            break;
         case 189:
            shift = 27;
            break;
         case 190:
            shift = 239;
            break;
         case 191:
            shift = 74;
            break;
         case 192:
            shift = 182;
            break;
         case 193:
            shift = 102;
            break;
         case 194:
            shift = 190;
            break;
         case 195:
            shift = 233;
            break;
         case 196:
            shift = 112;
            break;
         case 197:
            shift = 22;
            break;
         case 198:
            shift = 236;
            break;
         case 199:
            shift = 119;
            break;
         case 200:
            shift = 92;
            break;
         case 201:
            shift = 33;
            break;
         case 202:
            shift = 187;
            break;
         case 203:
            shift = 162;
            break;
         case 204:
            shift = 13;
            break;
         case 205:
            shift = 249;
            break;
         case 206:
            shift = 110;
            break;
         case 207:
            shift = 221;
            break;
         case 208:
            shift = 179;
            break;
         case 209:
            shift = 40;
            break;
         case 210:
            shift = 242;
            break;
         case 211:
            shift = 73;
            break;
         case 212:
            shift = 103;
            break;
         case 213:
            shift = 184;
            break;
         case 214:
            shift = 197;
            break;
         case 215:
            shift = 109;
            break;
         case 216:
            shift = 87;
            break;
         case 217:
            shift = 99;
            break;
         case 218:
            shift = 114;
            break;
         case 219:
            shift = 47;
            break;
         case 220:
            shift = 75;
            break;
         case 221:
            shift = 96;
            break;
         case 222:
            shift = 69;
            break;
         case 223:
            shift = 54;
            break;
         case 224:
            shift = 51;
            break;
         case 225:
            shift = 101;
            break;
         case 226:
            shift = 104;
            break;
         case 227:
            shift = 138;
            break;
         case 228:
            shift = 49;
            break;
         case 229:
            shift = 180;
            break;
         case 230:
            shift = 194;
            break;
         case 231:
            shift = 115;
            break;
         case 232:
            shift = 128;
            break;
         case 233:
            shift = 61;
            break;
         case 234:
            shift = 108;
            break;
         case 235:
            shift = 84;
            break;
         case 236:
            shift = 195;
            break;
         case 237:
            shift = 231;
            break;
         case 238:
            shift = 134;
            break;
         case 239:
            shift = 24;
            break;
         case 240:
            shift = 211;
            break;
         case 241:
            shift = 171;
            break;
         case 242:
            shift = 28;
            break;
         case 243:
            shift = 207;
            break;
         case 244:
            shift = 228;
            break;
         case 245:
            shift = 210;
            break;
         case 246:
            shift = 98;
            break;
         case 247:
            shift = 131;
            break;
         case 248:
            shift = 136;
            break;
         case 249:
            shift = 141;
            break;
         case 250:
            shift = 12;
            break;
         case 251:
            shift = 17;
            break;
         case 252:
            shift = 67;
            break;
         case 253:
            shift = 225;
            break;
         case 254:
            shift = 11;
            break;
         default:
            shift = 120;
         }

         // The even-position key is the low byte of salt minus shift, wrapped into 0..255.
         // Example: salt 13729 has low byte 161, so with shift 60 the key is 101, and with shift
         // 200 it is 217.
         int evenKey = salt & 255;
         evenKey -= shift;
         if (evenKey < 0) {
            evenKey += 256;
         }

         // The odd-position key starts from bits 8 to 15 of salt; the 16-bit mask turns a negative
         // salt into its unsigned form. Example: -2571 becomes 62965, whose high byte and low byte
         // are both 245.
         int oddKey = (salt & '\uffff') >>> 8;
         oddKey -= shift;
         if (oddKey < 0) {
            oddKey += 256;
         }

         // Even and odd positions use separate rolling keys
         for (int index = 0; index < charArray.length; index++) {
            char ch = charArray[index];
            if (index % 2 == 0) {
               charArray[index] = (char)(ch ^ evenKey);
               // The key is rotated right by 3 within 8 bits and then XORed with the char just
               // decoded, so each key depends on the decoded text before it and the chars must be
               // processed front to back. Example: key 1 rotates to 32.
               evenKey = ((evenKey >>> 3 | evenKey << 5) ^ charArray[index]) & 255;
            } else {
               charArray[index] = (char)(ch ^ oddKey);
               oddKey = ((oddKey >>> 3 | oddKey << 5) ^ charArray[index]) & 255;
            }
         }

         // Interning lets equal decoded texts share one instance, and caching means each slot is
         // decoded at most once, so later calls skip the shift lookup and loop.
         decodedStrings[stringIndex] = (new String(charArray)).intern();
      }

      return decodedStrings[stringIndex];
   }

   // Builds the encoded string table from two length-prefixed blocks, each with its own key.
   static {
      // The table holds at most ten entries; a data string with more chunks would overflow this
      // array.
      String[] strings = new String[10];
      int count = 0;
      String data = "";
      int dataLength = data.length();
      // The first chunk of the first block has an implied length of 3; after that, the char that
      // follows each chunk gives the next chunk's length.
      char chunkLength = 3;
      int pos = -1;
      int key = 74;
      boolean secondBlock = false;

      // With no data the loop is skipped and every slot stays null.
      if (dataLength > 0)
      while(true) {
         // Incrementing first moves past the length char read at the end of the previous chunk; on
         // the first pass it moves from -1 to 0.
         ++pos;
         char[] chars = data.substring(pos, pos + chunkLength).toCharArray();
         int index = 0;

         do {
            int mask;
            // The mask cycles through seven values by position within the chunk, restarting at
            // each new chunk.
            switch(index % 7) {
            case 0:
               mask = 105;
               break;
            case 1:
               mask = 69;
               break;
            case 2:
               mask = 48;
               break;
            case 3:
               mask = 120;
               break;
            case 4:
               mask = 41;
               break;
            case 5:
               mask = 127;
               break;
            default:
               mask = 89;
            }

            // Each char is XORed with the block key combined with the position mask. Example: in
            // the first block, position 0 uses 74 ^ 105 = 35.
            chars[index] = (char)(chars[index] ^ (key ^ mask));
            ++index;
         } while(index < chars.length);

         strings[count++] = new String(chars).intern();
         // pos now points at the length char of the next chunk, if any, and the loop continues
         // from there.
         if ((pos += chunkLength) < dataLength) {
            chunkLength = data.charAt(pos);
            continue;
         }

         // The loop ends only after the second block is used up, so exactly two blocks are read.
         if (secondBlock) {
            break;
         }

         // The second block starts over with an implied first chunk length of 17 and key 41, while
         // count keeps growing so its entries follow those of the first block.
         data = "";
         dataLength = data.length();
         chunkLength = 17;
         pos = -1;
         key = 41;
         secondBlock = true;
      }

      // decodedStrings gets the same size as the encoded table so that each index has one cache
      // slot.
      encodedStrings = strings;
      decodedStrings = new String[10];
   }
}
