/*
 * Stores GameProfile entries in a JSON-backed list, keyed by each profile's UUID string, and turns
 * each JSON object into a ProfileEntry. Name lookups scan every entry, while containsProfile uses
 * the keyed lookup and the entry's flag.
 */
package unnamed;

import com.google.gson.JsonObject;
import com.mojang.authlib.GameProfile;

import java.io.File;
import java.util.Iterator;

public class ProfileCache extends JsonFileList<GameProfile, ProfileEntry> {
   public ProfileCache(File file) {
      super(file);
   }

   @Override
   protected JsonListEntry<GameProfile> createEntry(JsonObject json) {
      return new ProfileEntry(json);
   }

   @Override
   public String[] getNames() {
      // The array is sized to the entry count, so slots stay null if the loop ends early.
      String[] names = new String[this.getEntries().size()];
      int index = 0;
      Entity2[] guard = PlayerManager.getGuard();
      Iterator iterator = this.getEntries().values().iterator();

      while(iterator.hasNext()) {
         ProfileEntry entry = (ProfileEntry)iterator.next();
         if(guard == null) {
            return names;
         }

         names[index++] = entry.getProfile().getName();
      }

      return names;
   }

   public boolean containsProfile(GameProfile profile) {
      Entity2[] guard = PlayerManager.getGuard();
      ProfileEntry entry = this.getEntry((Object)profile);
      // With a guard present, a missing profile counts as absent instead of failing on the null
      // entry.
      return guard != null?entry != null && entry.hasFlag():entry.hasFlag();
   }

   @Override
   protected String keyFor(GameProfile profile) {
      // Keys by UUID, so two profiles with the same id share one entry.
      return profile.getId().toString();
   }

   public GameProfile findByName(String name) {
      Entity2[] guard = PlayerManager.getGuard();
      Iterator iterator = this.getEntries().values().iterator();

      while(iterator.hasNext()) {
         ProfileEntry entry = (ProfileEntry)iterator.next();
         if(guard == null) {
            return (GameProfile)(Object)name;
         }

         // The match ignores case, and the first match in map iteration order is returned; the
         // method returns null when no entry matches.
         if(name.equalsIgnoreCase(entry.getProfile().getName())) {
            return entry.getProfile();
         }
      }

      return null;
   }
}
