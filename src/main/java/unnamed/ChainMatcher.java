/*
 * Crafting recipe that accepts a grid holding exactly one marker stack, at least one target stack
 * and nothing else, and outputs a marker stack one larger than the number of targets. matches and
 * prepareOutput run the same slot scan, so they agree on what counts as valid, and
 * getRemainingItems reports what each slot leaves behind.
 */
package unnamed;

public class ChainMatcher implements Recipe {
   @Override
   public boolean matches(CellGrid grid, World world) {
      int targetCount = 0;
      ItemStack marker = null;
      String[] strings = ItemBase.getStrings();

      int index;
      // Empty slots are skipped, and a second marker or any other item rejects the grid at once.
      // When ItemBase.getStrings returns non-null, the loop exits on its first pass, nothing is
      // counted and the method returns false.
      for(index = 0; index < grid.getSize(); ++index) {
         ItemStack stack = grid.getItem(index);
         if (strings != null) {
            break;
         }

         if (stack != null) {
            if (stack.getItem() == Items.MARKER) {
               // only a single marker stack is allowed
               if (marker != null) {
                  return false;
               }

               marker = stack;
            } else {
               // every other stack has to be a target
               if (stack.getItem() != Items.TARGET) {
                  return false;
               }

               ++targetCount;
            }
         }
      }

      // Both parts are required: a marker alone, or targets without a marker, do not match.
      return marker != null && targetCount > 0;
   }

   @Override
   public ItemStack prepareOutput(CellGrid grid) {
      String[] strings = ItemBase.getStrings();
      int targetCount = 0;
      ItemStack marker = null;

      int index;
      for(index = 0; index < grid.getSize(); ++index) {
         ItemStack stack = grid.getItem(index);
         if (strings != null) {
            break;
         }

         if (stack != null) {
            if (stack.getItem() == Items.MARKER) {
               // only a single marker stack is allowed
               if (marker != null) {
                  return null;
               }

               marker = stack;
            } else {
               // every other stack has to be a target
               if (stack.getItem() != Items.TARGET) {
                  return null;
               }

               ++targetCount;
            }
         }
      }

      if (marker == null) {
         return null;
      } else if (targetCount < 1) {
         return null;
      } else {
         // Example: a marker with metadata 2 and three targets give a stack of four markers with
         // metadata 2.
         ItemStack result = new ItemStack(Items.MARKER, targetCount + 1, marker.getMetadata());
         if (strings == null && marker.hasTag()) {
            result.setTag(marker.getTag());
         }

         marker = result;
         return marker;
      }
   }

   @Override
   public int getPriority() {
      return 9;
   }

   @Override
   public ItemStack getRemainder() {
      return null;
   }

   @Override
   public ItemStack[] getRemainingItems(CellGrid grid) {
      // There is one entry per slot, and slots that are empty or hold a non-placeable item stay
      // null.
      ItemStack[] results = new ItemStack[grid.getSize()];
      String[] strings = ItemBase.getStrings();
      int index = 0;

      while(index < results.length) {
         ItemStack stack = grid.getItem(index);
         if (strings != null) {
            break;
         }

         if (stack != null && stack.getItem().isPlaceable()) {
            // A placeable item leaves behind a new stack of whatever its item's getRemainder
            // returns.
            results[index] = new ItemStack(stack.getItem().getRemainder());
         }

         ++index;
         if (strings != null) {
            break;
         }
      }

      return results;
   }
}
