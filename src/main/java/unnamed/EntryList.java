/*
 * Keeps parallel lists of Sentinel keys and BlockState values, plus a reusable one-slot list. A
 * static marker, set to an empty string when the class loads, turns on null-key filtering in add.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class EntryList {
   private List<Sentinel> keys = new ArrayList();
   private List<BlockState> values = new ArrayList();
   private List<Sentinel> singleton = Arrays.asList(new Sentinel[1]);

   public void add(Sentinel key, BlockState value) {
      // With a marker set, a null key is dropped together with its value, which keeps both lists
      // the same length.
      if(getMarker() != null) {
         if(key == null) {
            return;
         }

         this.keys.add(key);
      }

      this.values.add(value);
   }

   public int size() {
      return this.keys.size();
   }

   public Sentinel get(int index) {
      return this.keys.get(index);
   }

   public BlockState getValue(int index) {
      // With a marker set, any index outside the values list yields the default state of
      // Blocks.DEFAULT instead of throwing.
      if((getMarker() == null || index >= 0) && index < this.values.size()) {
         return this.values.get(index);
      } else {
         return Blocks.DEFAULT.getDefaultState();
      }
   }

   // Reuses one single-element list instead of allocating a new one each call
   public List<Sentinel> wrapSingle(Sentinel key) {
      // The list from Arrays.asList is fixed-size but allows set, and callers share it, so the
      // next call overwrites the element they hold.
      this.singleton.set(0, key);
      return this.singleton;
   }

   public void clear() {
      this.keys.clear();
      this.values.clear();
   }

   static {
      if(getMarker() == null) {
         setMarker("");
      }

   }

   /**
    * This has no initializer, so the value set in the earlier static block is kept.
    */
   private static String marker;

   public static void setMarker(String value) {
      marker = value;
   }

   public static String getMarker() {
      return marker;
   }
}
