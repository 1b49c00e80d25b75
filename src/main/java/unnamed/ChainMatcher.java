package unnamed;

public class ChainMatcher implements Filter {
   @Override
   public boolean matches(CellGrid grid, World world) {
      int targetCount = 0;
      ItemStack marker = null;
      String[] strings = Strings2.getStrings();

      int index;
      for(index = 0; index < grid.size(); ++index) {
         ItemStack stack = grid.get(index);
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

      return marker != null && targetCount > 0;
   }

   @Override
   public ItemStack select(CellGrid grid) {
      String[] strings = Strings2.getStrings();
      int targetCount = 0;
      ItemStack marker = null;

      int index;
      for(index = 0; index < grid.size(); ++index) {
         ItemStack stack = grid.get(index);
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
         ItemStack result = new ItemStack(Items.MARKER, targetCount + 1, marker.getMetadata());
         if (strings == null && marker.isEmpty()) {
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
   public ItemStack getDefault() {
      return null;
   }

   @Override
   public ItemStack[] selectAll(CellGrid grid) {
      ItemStack[] results = new ItemStack[grid.size()];
      String[] strings = Strings2.getStrings();
      int index = 0;

      while(index < results.length) {
         ItemStack stack = grid.get(index);
         if (strings != null) {
            break;
         }

         if (stack != null && stack.getItem().isStackable()) {
            results[index] = new ItemStack(stack.getItem().copy());
         }

         ++index;
         if (strings != null) {
            break;
         }
      }

      return results;
   }
}
