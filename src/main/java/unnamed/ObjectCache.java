/*
 * Maps int keys to Page objects and keeps a separate value list that is rebuilt lazily. Every put
 * and clear sets a dirty flag, and values() refills the list only when that flag is set and state
 * is present.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ObjectCache {

   private Map<Integer, Page> entries = new HashMap<>();
   private List<Page> valueList = new ArrayList<>();
   private boolean dirty = false;


   public Page put(int key, Page value) {
      Page old = this.entries.put(key, value);
      this.markDirty();
      return old;
   }

   public Page get(int key) {
      return this.entries.get(key);
   }

   public int size() {
      return this.entries.size();
   }

   public Page remove(int key) {
      String[] state = ReflectionGuard.getState();
      Page removed = this.entries.remove(Integer.valueOf(key));
      // Removing an absent key leaves the flag unchanged.
      if(state != null && removed != null) {
         this.markDirty();
      }

      return removed;
   }

   public void clear() {
      this.entries.clear();
      this.valueList.clear();
      this.markDirty();
   }

   private void markDirty() {
      this.dirty = true;
   }

   public List<Page> values() {
      String[] state = ReflectionGuard.getState();
      // the cached list is only rebuilt after a change
      if(state != null && this.dirty) {
         this.valueList.clear();
         this.valueList.addAll(this.entries.values());
         this.dirty = false;
      }

      // Each call returns the same list instance, so a held reference shows later rebuilds.
      return this.valueList;
   }
}
