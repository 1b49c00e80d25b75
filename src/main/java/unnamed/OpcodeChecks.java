/*
 * Classifies JVM bytecode opcodes and computes branch targets from a CodeReader over method code.
 * Each static method reads Checker.getKey() first and runs the real opcode tests only when that
 * key is non-null; otherwise it returns early from a shortcut on the opcode's low bit or value.
 * getJumpTarget expects offset to sit on a jump opcode, which isJump can check beforehand.
 */
package unnamed;

public class OpcodeChecks implements MethodVisitor {
   public OpcodeChecks() {
   }

   // Adds the branch offset stored after the opcode at the given position to that position.
   public static int getJumpTarget(int offset, CodeReader reader) {
      String guard = Checker.getKey();
      // The byte at offset is the opcode itself, and the target is computed relative to the
      // opcode's position, not to the operand that follows it.
      int value = reader.getByte(offset);

      try {
         if (guard == null) {
            return offset + value;
         }

         if (value != 201) {
            if (guard != null) {
               if (value != 200) {
                  // Narrow jumps read a relative offset through getOffset, one byte past the
                  // opcode; for example, opcode 167 at position 10 with a stored offset of -4
                  // gives target 6.
                  value = reader.getOffset(offset + 1);
                  return offset + value;
               }
            } else {
               return offset + value;
            }
         }

         // Only the wide forms 200 and 201 (goto_w, jsr_w) reach this read through reader.getInt. Every
         // other jump opcode uses reader.getOffset.
         value = reader.getInt(offset + 1);
         return offset + value;
      } catch (WrappedException exception) {
         // Any WrappedException from the reader is rethrown as the same object.
         throw passThrough(exception);
      }
   }

   // True for opcodes 153..168, 198, 199, 200 and 201.
   public static boolean isJump(int opcode) {
      String guard = Checker.getKey();
      int value = opcode;

      try {
         if (guard == null) {
            return (value & 1) != 0;
         }

         // 153..168 covers the conditional if branches, goto and jsr; ifnull 198, ifnonnull 199,
         // goto_w 200 and jsr_w 201 are tested one by one below.
         if (value >= 153) {
            if (guard != null) {
               if (value <= 168) {
                  return true;
               }
            } else {
               return (value & 1) != 0;
            }
         }

         int current = opcode;
         if (guard == null) {
            return (current & 1) != 0;
         }

         if (current == 198) {
            return true;
         }

         current = opcode;
         if (guard == null) {
            return (current & 1) != 0;
         }

         if (current == 199) {
            return true;
         }

         current = opcode;
         if (guard == null) {
            return (current & 1) != 0;
         }

         if (current == 201) {
            return true;
         }

         current = opcode;
         if (guard == null) {
            return (current & 1) != 0;
         }

         if (current == 200) {
            return true;
         }
      } catch (WrappedException exception) {
         throw passThrough(exception);
      }

      return false;
   }

   // True for opcodes 167 and 200.
   public static boolean isGoto(int opcode) {
      String guard = Checker.getKey();
      int value = opcode;

      try {
         if (guard == null) {
            return (value & 1) != 0;
         }

         // 167 is goto; 200 is its wide form goto_w.
         if (value == 167) {
            return true;
         }

         value = opcode;
         if (guard == null) {
            return (value & 1) != 0;
         }

         if (value == 200) {
            return true;
         }
      } catch (WrappedException exception) {
         throw passThrough(exception);
      }

      return false;
   }

   // True for opcodes 168 and 201.
   public static boolean isJsr(int opcode) {
      String guard = Checker.getKey();
      int value = opcode;

      try {
         if (guard == null) {
            return (value & 1) != 0;
         }

         // 168 is jsr; 201 is its wide form jsr_w.
         if (value == 168) {
            return true;
         }

         value = opcode;
         if (guard == null) {
            return (value & 1) != 0;
         }

         if (value == 201) {
            return true;
         }
      } catch (WrappedException exception) {
         throw passThrough(exception);
      }

      return false;
   }

   // True for opcodes 172..177.
   public static boolean isReturn(int opcode) {
      String guard = Checker.getKey();
      int value = opcode;

      try {
         if (guard == null) {
            return value <= 172;
         }

         // 172..177 are ireturn, lreturn, freturn, dreturn, areturn and return; athrow (191) falls
         // outside this range and yields false.
         if (value >= 172) {
            if (guard != null) {
               if (value <= 177) {
                  return true;
               }
            } else {
               return value != 0;
            }
         }

         // Opcodes below 172, or above 177 with a non-null key, end here and yield false.
         value = 0;
         return value != 0;
      } catch (WrappedException exception) {
         throw passThrough(exception);
      }
   }

   /**
    * Hands back its argument unchanged, so each catch block throws the very exception it caught.
    */
   private static WrappedException passThrough(WrappedException exception) {
      return exception;
   }
}
