package unnamed;

import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ConditionEvaluator {
    private boolean enabled = true;
    private Deque<Boolean> valueStack = new ArrayDeque<>();
    private Deque<Boolean> flagStack = new ArrayDeque<>();
    private Map<String, String> variables = new HashMap<>();

   private static final Pattern callPattern;
   private static final Pattern cleanPattern;

   private static final Pattern spacePattern;

   private static final Pattern variablePattern;

   // Decoded once in the static initializer; named after their slot in decodedStrings
   private static final String textSlot31;

   private static final String textSlot15;

   private static final String textSlot19;

   private static final String textSlot8;
   private static final String textSlot7;
   private static final String textSlot36;
   private static final String textSlot9;
   private static final String textSlot12;
   private static final List<String> knownFunctions;
   private static final String[] encodedStrings;
   private static final String[] decodedStrings;

   public boolean evaluate(String expr) {
      boolean strict = Flags2.isStrictMode();
      Matcher callMatcher = callPattern.matcher(expr);
      if (!strict || callMatcher.matches()) {
         String funcName = callMatcher.group(1);
         String arg1 = callMatcher.group(2);
         int separatorPos = arg1.indexOf(decodeString(16032, 3931));
         if (strict && separatorPos >= 0) {
            arg1 = arg1.substring(0, separatorPos);
         }

         boolean savedEnabled = this.enabled;
         this.applyCommand(funcName, arg1);
         boolean newEnabled = valueStack.contains(false);
         if (strict) {
            newEnabled = !newEnabled;
         }

         this.enabled = newEnabled;
         if (!strict) {
            return this.enabled;
         }
         return this.enabled || savedEnabled;
      } else {
         return this.enabled;
      }
   }

   public static boolean isKnownFunction(String expr) {
      boolean strict = Flags2.isStrictMode();
      Matcher callMatcher = callPattern.matcher(expr);
      if (!strict || callMatcher.matches()) {
         String funcName = callMatcher.group(1);
         return knownFunctions.contains(funcName);
      } else {
         return false;
      }
   }

   private void applyCommand(String cmd, String arg) {
      boolean alternate = Flags2.isAlternateMode();
      StringTokenizer st = new StringTokenizer(arg, decodeString(16052, -30082));
      String arg0 = !alternate && !st.hasMoreTokens() ? "" : st.nextToken();
      String value = !alternate && !st.hasMoreTokens() ? "" : st.nextToken("").trim();
      boolean condition = cmd.equals(decodeString(16063, -4917));
      boolean flag;

      if (!alternate) {
         if (condition) {
            this.variables.put(arg0, value);
            return;
         }

         if (cmd.equals(decodeString(16041, -31967))) {
            this.variables.remove(arg0);
            return;
         }

         if (cmd.equals(decodeString(16033, 14521))) {
            boolean exists = this.variables.containsKey(arg0);
            this.valueStack.add(exists);
            this.flagStack.add(exists);
            return;
         }

         if (cmd.equals(decodeString(16024, -25115))) {
            boolean exists = this.variables.containsKey(arg0);
            this.valueStack.add(!exists);
            this.flagStack.add(!exists);
            return;
         }

         if (cmd.equals(decodeString(16027, 28981))) {
            flag = evaluateExpression(arg);
            this.valueStack.add(flag);
            this.flagStack.add(flag);
            return;
         }

         // The remaining commands work on an open block
         if (this.valueStack.isEmpty()) {
            return;
         }

         if (cmd.equals(decodeString(16035, 3042))) {
            this.valueStack.removeLast();
            boolean oldFlag = this.flagStack.removeLast();
            if (oldFlag) {
               this.valueStack.add(false);
               this.flagStack.add(oldFlag);
            } else {
               flag = evaluateExpression(arg);
               this.valueStack.add(flag);
               this.flagStack.add(flag);
            }
            return;
         }

         if (cmd.equals(decodeString(16045, -6526))) {
            this.valueStack.removeLast();
            boolean oldFlag = this.flagStack.removeLast();
            this.valueStack.add(!oldFlag);
            this.flagStack.add(true);
            return;
         }

         condition = cmd.equals(decodeString(16051, 18385));
      }

      if (condition) {
         this.valueStack.removeLast();
         this.flagStack.removeLast();
      }
   }

   private boolean evaluateExpression(String expr) {
      Matcher cleanMatcher = cleanPattern.matcher(expr);
      boolean strict = Flags2.isStrictMode();
      expr = cleanMatcher.replaceAll(decodeString(16050, -27133));
      expr = spacePattern.matcher(expr).replaceAll(decodeString(16039, -22727));
      boolean repeat;
      int count = 0;
      do {
         repeat = false;
         Matcher variableMatcher = variablePattern.matcher(expr);

         while (variableMatcher.find()) {
            String name = variableMatcher.group();
            if (!strict) {
               // Outside strict mode only the length of the first match decides
               return (name.length() & 1) != 0;
            }
            if (name.length() <= 0) {
               continue;
            }
            char firstChar = name.charAt(0);
            if (!(Character.isLetter(firstChar) || firstChar == '_') || !this.variables.containsKey(name)) {
               continue;
            }
            String value = this.variables.get(name);
            if (value == null) {
               value = "";
            }
            int start = variableMatcher.start();
            int end = variableMatcher.end();
            expr = expr.substring(0, start) + " " + value + " " + expr.substring(end);
            repeat = true;
            ++count;
            // Rescan from the start after each substitution
            break;
         }

         if (!strict) {
            return false;
         }
      } while (repeat && count < 100);

      if (count >= 100) {
         LoggerHelper.info(decodeString(16059, -11960) + count + decodeString(16025, -25403) + expr);
         return true;
      } else {
         try {
            VariableResolver resolver = new VariableResolver(this.variables);
            Provider e = (new ExpressionParser(resolver)).parse(expr);
            if (e.get() == ValueType.BOOL) {
               return ((Toggleable) e).isEnabled();
            }
            if (e.get() != ValueType.FLOAT) {
               throw new ExpressionException(decodeString(16060, 267) + e.get());
            }
            return ((NumberExpression) e).sample() != 0.0F;
         } catch (ExpressionException ex) {
            LoggerHelper.info(decodeString(16040, -11232) + expr);
            LoggerHelper.info(decodeString(16055, 17819) + ex.getMessage());
            return false;
         }
      }
   }

   private static Exception unwrapException(Exception e) {
      return e;
   }
   static {
      String[] decodedArray = new String[37];
      int index = 0;
      String constants = "";
      int constantSize = "".length();
      char blockSize = '\u0002';
      int offset = -1;
      int key = 59;
      boolean lastPart = false;

      if (!constants.isEmpty())
      while (true) {
         String blockString = constants.substring(++offset, offset + blockSize);
         char[] blockChars = blockString.toCharArray();
         int position = 0;
         // A block of at most one char gets its first char decoded before the length check
         do {
            int mask;
            switch (position % 7) {
               case 0:
                  mask = 87;
                  break;
               case 1:
                  mask = 41;
                  break;
               case 2:
                  mask = 107;
                  break;
               case 3:
                  mask = 117;
                  break;
               case 4:
                  mask = 124;
                  break;
               case 5:
                  mask = 54;
                  break;
               default:
                  mask = 73;
            }
            blockChars[position] = (char) (blockChars[position] ^ (key ^ mask));
            position++;
         } while (position < blockChars.length);

         decodedArray[index++] = new String(blockChars).intern();
         if ((offset += blockSize) < constantSize) {
            blockSize = constants.charAt(offset);
            continue;
         }
         if (lastPart) {
            break;
         }
         constants = "";
         constantSize = "".length();
         blockSize = '\u0005';
         offset = -1;
         key = 56;
         lastPart = true;
      }

      encodedStrings = decodedArray;
      decodedStrings = new String[37];
      textSlot19 = decodeString(16042, -11067);
      textSlot7 = decodeString(16062, -13910);
      textSlot31 = decodeString(16038, -24818);
      textSlot15 = decodeString(16054, 5324);
      textSlot12 = decodeString(16053, -491);
      textSlot36 = decodeString(16029, 26498);
      textSlot9 = decodeString(16048, 26792);
      textSlot8 = decodeString(16049, 25514);
      callPattern = Pattern.compile(decodeString(16061, -29633));
      cleanPattern = Pattern.compile(decodeString(16056, 17831));
      spacePattern = Pattern.compile(decodeString(16036, -6318));
      variablePattern = Pattern.compile(decodeString(16058, 963));
      knownFunctions = Arrays.asList(decodeString(16037, -10963), decodeString(16047, -20535), decodeString(16026, -3087), decodeString(16046, -25095), decodeString(16057, 8203), decodeString(16044, -6426), decodeString(16043, 27577), decodeString(16034, -30064));
   }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(final Throwable exception) throws T {
        throw (T)exception;
    }

    private static String decodeString(final int n, final int n2) {
        final int n3 = (n ^ 0x3EB9) & 65535;
        if (ConditionEvaluator.encodedStrings[n3] == null) return "";
        if (ConditionEvaluator.decodedStrings[n3] == null) {
            final char[] charArray = ConditionEvaluator.encodedStrings[n3].toCharArray();
            long n4 = 0L;
            switch (charArray[0] & '\u00ff') {
                case 0: {
                    n4 = 31L;
                    break;
                }
                case 1: {
                    n4 = 178L;
                    break;
                }
                case 2: {
                    n4 = 82L;
                    break;
                }
                case 3: {
                    n4 = 173L;
                    break;
                }
                case 4: {
                    n4 = 132L;
                    break;
                }
                case 5: {
                    n4 = 103L;
                    break;
                }
                case 6: {
                    n4 = 4L;
                    break;
                }
                case 7: {
                    n4 = 56L;
                    break;
                }
                case 8: {
                    n4 = 52L;
                    break;
                }
                case 9: {
                    n4 = 185L;
                    break;
                }
                case 10: {
                    n4 = 131L;
                    break;
                }
                case 11: {
                    n4 = 211L;
                    break;
                }
                case 12: {
                    n4 = 237L;
                    break;
                }
                case 13: {
                    n4 = 239L;
                    break;
                }
                case 14: {
                    n4 = 210L;
                    break;
                }
                case 15: {
                    n4 = 206L;
                    break;
                }
                case 16: {
                    n4 = 229L;
                    break;
                }
                case 17: {
                    n4 = 109L;
                    break;
                }
                case 18: {
                    n4 = 175L;
                    break;
                }
                case 19: {
                    n4 = 114L;
                    break;
                }
                case 20: {
                    n4 = 106L;
                    break;
                }
                case 21: {
                    n4 = 84L;
                    break;
                }
                case 22: {
                    n4 = 78L;
                    break;
                }
                case 23: {
                    n4 = 44L;
                    break;
                }
                case 24: {
                    n4 = 10L;
                    break;
                }
                case 25: {
                    n4 = 221L;
                    break;
                }
                case 26: {
                    n4 = 117L;
                    break;
                }
                case 27: {
                    n4 = 230L;
                    break;
                }
                case 28: {
                    n4 = 9L;
                    break;
                }
                case 29: {
                    n4 = 35L;
                    break;
                }
                case 30: {
                    n4 = 248L;
                    break;
                }
                case 31: {
                    n4 = 220L;
                    break;
                }
                case 32: {
                    n4 = 70L;
                    break;
                }
                case 33: {
                    n4 = 95L;
                    break;
                }
                case 34: {
                    n4 = 16L;
                    break;
                }
                case 35: {
                    n4 = 253L;
                    break;
                }
                case 36: {
                    n4 = 181L;
                    break;
                }
                case 37: {
                    n4 = 43L;
                    break;
                }
                case 38: {
                    n4 = 85L;
                    break;
                }
                case 39: {
                    n4 = 130L;
                    break;
                }
                case 40: {
                    n4 = 183L;
                    break;
                }
                case 41: {
                    n4 = 47L;
                    break;
                }
                case 42: {
                    n4 = 198L;
                    break;
                }
                case 43: {
                    n4 = 13L;
                    break;
                }
                case 44: {
                    n4 = 242L;
                    break;
                }
                case 45: {
                    n4 = 14L;
                    break;
                }
                case 46: {
                    n4 = 17L;
                    break;
                }
                case 47: {
                    n4 = 165L;
                    break;
                }
                case 48: {
                    n4 = 137L;
                    break;
                }
                case 49: {
                    n4 = 50L;
                    break;
                }
                case 50: {
                    n4 = 191L;
                    break;
                }
                case 51: {
                    n4 = 32L;
                    break;
                }
                case 52: {
                    n4 = 150L;
                    break;
                }
                case 53: {
                    n4 = 90L;
                    break;
                }
                case 54: {
                    n4 = 169L;
                    break;
                }
                case 55: {
                    n4 = 187L;
                    break;
                }
                case 56: {
                    n4 = 91L;
                    break;
                }
                case 57: {
                    n4 = 121L;
                    break;
                }
                case 58: {
                    n4 = 40L;
                    break;
                }
                case 59: {
                    n4 = 102L;
                    break;
                }
                case 60: {
                    n4 = 196L;
                    break;
                }
                case 61: {
                    n4 = 86L;
                    break;
                }
                case 62: {
                    n4 = 252L;
                    break;
                }
                case 63: {
                    n4 = 74L;
                    break;
                }
                case 64: {
                    n4 = 193L;
                    break;
                }
                case 65: {
                    n4 = 231L;
                    break;
                }
                case 66: {
                    n4 = 28L;
                    break;
                }
                case 67: {
                    n4 = 127L;
                    break;
                }
                case 68: {
                    n4 = 126L;
                    break;
                }
                case 69: {
                    n4 = 227L;
                    break;
                }
                case 70: {
                    n4 = 49L;
                    break;
                }
                case 71: {
                    n4 = 208L;
                    break;
                }
                case 72: {
                    n4 = 87L;
                    break;
                }
                case 73: {
                    n4 = 119L;
                    break;
                }
                case 74: {
                    n4 = 209L;
                    break;
                }
                case 75: {
                    n4 = 200L;
                    break;
                }
                case 76: {
                    n4 = 11L;
                    break;
                }
                case 77: {
                    n4 = 104L;
                    break;
                }
                case 78: {
                    n4 = 235L;
                    break;
                }
                case 79: {
                    n4 = 33L;
                    break;
                }
                case 80: {
                    n4 = 218L;
                    break;
                }
                case 81: {
                    n4 = 120L;
                    break;
                }
                case 82: {
                    n4 = 146L;
                    break;
                }
                case 83: {
                    n4 = 61L;
                    break;
                }
                case 84: {
                    n4 = 160L;
                    break;
                }
                case 85: {
                    n4 = 29L;
                    break;
                }
                case 86: {
                    n4 = 202L;
                    break;
                }
                case 87: {
                    n4 = 15L;
                    break;
                }
                case 88: {
                    n4 = 250L;
                    break;
                }
                case 89: {
                    n4 = 184L;
                    break;
                }
                case 90: {
                    n4 = 201L;
                    break;
                }
                case 91: {
                    n4 = 192L;
                    break;
                }
                case 92: {
                    n4 = 140L;
                    break;
                }
                case 93: {
                    n4 = 0L;
                    break;
                }
                case 94: {
                    n4 = 182L;
                    break;
                }
                case 95: {
                    n4 = 80L;
                    break;
                }
                case 96: {
                    n4 = 224L;
                    break;
                }
                case 97: {
                    n4 = 176L;
                    break;
                }
                case 98: {
                    n4 = 155L;
                    break;
                }
                case 99: {
                    n4 = 92L;
                    break;
                }
                case 100: {
                    n4 = 58L;
                    break;
                }
                case 101: {
                    n4 = 108L;
                    break;
                }
                case 102: {
                    n4 = 113L;
                    break;
                }
                case 103: {
                    n4 = 68L;
                    break;
                }
                case 104: {
                    n4 = 149L;
                    break;
                }
                case 105: {
                    n4 = 166L;
                    break;
                }
                case 106: {
                    n4 = 72L;
                    break;
                }
                case 107: {
                    n4 = 111L;
                    break;
                }
                case 108: {
                    n4 = 244L;
                    break;
                }
                case 109: {
                    n4 = 8L;
                    break;
                }
                case 110: {
                    n4 = 55L;
                    break;
                }
                case 111: {
                    n4 = 41L;
                    break;
                }
                case 112: {
                    n4 = 124L;
                    break;
                }
                case 113: {
                    n4 = 243L;
                    break;
                }
                case 114: {
                    n4 = 147L;
                    break;
                }
                case 115: {
                    n4 = 27L;
                    break;
                }
                case 116: {
                    n4 = 156L;
                    break;
                }
                case 117: {
                    n4 = 110L;
                    break;
                }
                case 118: {
                    n4 = 194L;
                    break;
                }
                case 119: {
                    n4 = 223L;
                    break;
                }
                case 120: {
                    n4 = 232L;
                    break;
                }
                case 121: {
                    n4 = 236L;
                    break;
                }
                case 122: {
                    n4 = 125L;
                    break;
                }
                case 123: {
                    n4 = 188L;
                    break;
                }
                case 124: {
                    n4 = 115L;
                    break;
                }
                case 125: {
                    n4 = 144L;
                    break;
                }
                case 126: {
                    n4 = 177L;
                    break;
                }
                case 127: {
                    n4 = 215L;
                    break;
                }
                case 128: {
                    n4 = 116L;
                    break;
                }
                case 129: {
                    n4 = 151L;
                    break;
                }
                case 130: {
                    n4 = 207L;
                    break;
                }
                case 131: {
                    n4 = 118L;
                    break;
                }
                case 132: {
                    n4 = 123L;
                    break;
                }
                case 133: {
                    n4 = 22L;
                    break;
                }
                case 134: {
                    n4 = 138L;
                    break;
                }
                case 135: {
                    n4 = 162L;
                    break;
                }
                case 136: {
                    n4 = 23L;
                    break;
                }
                case 137: {
                    n4 = 59L;
                    break;
                }
                case 138: {
                    n4 = 214L;
                    break;
                }
                case 139: {
                    n4 = 34L;
                    break;
                }
                case 140: {
                    n4 = 105L;
                    break;
                }
                case 141: {
                    n4 = 107L;
                    break;
                }
                case 142: {
                    n4 = 2L;
                    break;
                }
                case 143: {
                    n4 = 240L;
                    break;
                }
                case 144: {
                    n4 = 203L;
                    break;
                }
                case 145: {
                    n4 = 25L;
                    break;
                }
                case 146: {
                    n4 = 65L;
                    break;
                }
                case 147: {
                    n4 = 79L;
                    break;
                }
                case 148: {
                    n4 = 179L;
                    break;
                }
                case 149: {
                    n4 = 12L;
                    break;
                }
                case 150: {
                    n4 = 97L;
                    break;
                }
                case 151: {
                    n4 = 164L;
                    break;
                }
                case 152: {
                    n4 = 171L;
                    break;
                }
                case 153: {
                    n4 = 48L;
                    break;
                }
                case 154: {
                    n4 = 199L;
                    break;
                }
                case 155: {
                    n4 = 222L;
                    break;
                }
                case 156: {
                    n4 = 7L;
                    break;
                }
                case 157: {
                    n4 = 63L;
                    break;
                }
                case 158: {
                    n4 = 21L;
                    break;
                }
                case 159: {
                    n4 = 152L;
                    break;
                }
                case 160: {
                    n4 = 5L;
                    break;
                }
                case 161: {
                    n4 = 93L;
                    break;
                }
                case 162: {
                    n4 = 3L;
                    break;
                }
                case 163: {
                    n4 = 170L;
                    break;
                }
                case 164: {
                    n4 = 157L;
                    break;
                }
                case 165: {
                    n4 = 76L;
                    break;
                }
                case 166: {
                    n4 = 128L;
                    break;
                }
                case 167: {
                    n4 = 75L;
                    break;
                }
                case 168: {
                    n4 = 98L;
                    break;
                }
                case 169: {
                    n4 = 54L;
                    break;
                }
                case 170: {
                    n4 = 234L;
                    break;
                }
                case 171: {
                    n4 = 172L;
                    break;
                }
                case 172: {
                    n4 = 212L;
                    break;
                }
                case 173: {
                    n4 = 60L;
                    break;
                }
                case 174: {
                    n4 = 251L;
                    break;
                }
                case 175: {
                    n4 = 100L;
                    break;
                }
                case 176: {
                    n4 = 143L;
                    break;
                }
                case 177: {
                    n4 = 225L;
                    break;
                }
                case 178: {
                    n4 = 197L;
                    break;
                }
                case 179: {
                    n4 = 139L;
                    break;
                }
                case 180: {
                    n4 = 226L;
                    break;
                }
                case 181: {
                    n4 = 249L;
                    break;
                }
                case 182: {
                    n4 = 37L;
                    break;
                }
                case 183: {
                    n4 = 195L;
                    break;
                }
                case 184: {
                    n4 = 219L;
                    break;
                }
                case 185: {
                    n4 = 112L;
                    break;
                }
                case 186: {
                    n4 = 228L;
                    break;
                }
                case 187: {
                    n4 = 46L;
                    break;
                }
                case 188: {
                    n4 = 159L;
                    break;
                }
                case 189: {
                    n4 = 101L;
                    break;
                }
                case 190: {
                    n4 = 216L;
                    break;
                }
                case 191: {
                    n4 = 148L;
                    break;
                }
                case 192: {
                    n4 = 174L;
                    break;
                }
                case 193: {
                    n4 = 129L;
                    break;
                }
                case 194: {
                    n4 = 204L;
                    break;
                }
                case 195: {
                    n4 = 45L;
                    break;
                }
                case 196: {
                    n4 = 246L;
                    break;
                }
                case 197: {
                    n4 = 134L;
                    break;
                }
                case 198: {
                    n4 = 73L;
                    break;
                }
                case 199: {
                    n4 = 64L;
                    break;
                }
                case 200: {
                    n4 = 96L;
                    break;
                }
                case 201: {
                    n4 = 51L;
                    break;
                }
                case 202: {
                    n4 = 6L;
                    break;
                }
                case 203: {
                    n4 = 141L;
                    break;
                }
                case 204: {
                    n4 = 89L;
                    break;
                }
                case 205: {
                    n4 = 145L;
                    break;
                }
                case 206: {
                    n4 = 245L;
                    break;
                }
                case 207: {
                    n4 = 83L;
                    break;
                }
                case 208: {
                    n4 = 66L;
                    break;
                }
                case 209: {
                    n4 = 88L;
                    break;
                }
                case 210: {
                    n4 = 136L;
                    break;
                }
                case 211: {
                    n4 = 81L;
                    break;
                }
                case 212: {
                    n4 = 205L;
                    break;
                }
                case 213: {
                    n4 = 42L;
                    break;
                }
                case 214: {
                    n4 = 94L;
                    break;
                }
                case 215: {
                    n4 = 39L;
                    break;
                }
                case 216: {
                    n4 = 24L;
                    break;
                }
                case 217: {
                    n4 = 255L;
                    break;
                }
                case 218: {
                    n4 = 189L;
                    break;
                }
                case 219: {
                    n4 = 19L;
                    break;
                }
                case 220: {
                    n4 = 53L;
                    break;
                }
                case 221: {
                    n4 = 217L;
                    break;
                }
                case 222: {
                    n4 = 233L;
                    break;
                }
                case 223: {
                    n4 = 20L;
                    break;
                }
                case 224: {
                    n4 = 247L;
                    break;
                }
                case 225: {
                    n4 = 154L;
                    break;
                }
                case 226: {
                    n4 = 142L;
                    break;
                }
                case 227: {
                    n4 = 18L;
                    break;
                }
                case 228: {
                    n4 = 135L;
                    break;
                }
                case 229: {
                    n4 = 57L;
                    break;
                }
                case 230: {
                    n4 = 69L;
                    break;
                }
                case 231: {
                    n4 = 99L;
                    break;
                }
                case 232: {
                    n4 = 190L;
                    break;
                }
                case 233: {
                    n4 = 122L;
                    break;
                }
                case 234: {
                    n4 = 1L;
                    break;
                }
                case 235: {
                    n4 = 186L;
                    break;
                }
                case 236: {
                    n4 = 238L;
                    break;
                }
                case 237: {
                    n4 = 133L;
                    break;
                }
                case 238: {
                    n4 = 26L;
                    break;
                }
                case 239: {
                    n4 = 71L;
                    break;
                }
                case 240: {
                    n4 = 36L;
                    break;
                }
                case 241: {
                    n4 = 67L;
                    break;
                }
                case 242: {
                    n4 = 38L;
                    break;
                }
                case 243: {
                    n4 = 30L;
                    break;
                }
                case 244: {
                    n4 = 180L;
                    break;
                }
                case 245: {
                    n4 = 77L;
                    break;
                }
                case 246: {
                    n4 = 168L;
                    break;
                }
                case 247: {
                    n4 = 153L;
                    break;
                }
                case 248: {
                    n4 = 163L;
                    break;
                }
                case 249: {
                    n4 = 167L;
                    break;
                }
                case 250: {
                    n4 = 241L;
                    break;
                }
                case 251: {
                    n4 = 62L;
                    break;
                }
                case 252: {
                    n4 = 213L;
                    break;
                }
                case 253: {
                    n4 = 254L;
                    break;
                }
                case 254: {
                    n4 = 161L;
                    break;
                }
                default: {
                    n4 = 158L;
                    break;
                }
            }
            final long n5 = n4;
            int n6 = (n2 & 0xFF) - (int)n5;
            if (n6 < 0) {
                n6 += 256;
            }
            int n7 = ((n2 & 0xFFFF) >>> 8) - (int)n5;
            if (n7 < 0) {
                n7 += 256;
            }
            for (int i = 0; i < charArray.length; ++i) {
                int n8;
                if (i % 2 == 0) {
                    final int n9 = i;
                    charArray[n9] ^= (char)n6;
                    n6 = (((n8 = n6) >>> 3 | n8 << 5) ^ charArray[i]) & 0xFF;
                }
                else {
                    final int n10 = i;
                    charArray[n10] ^= (char)n7;
                    n7 = (((n8 = n7) >>> 3 | n8 << 5) ^ charArray[i]) & 0xFF;
                }
            }
            ConditionEvaluator.decodedStrings[n3] = new String(charArray).intern();
        }
        return ConditionEvaluator.decodedStrings[n3];
    }
}
