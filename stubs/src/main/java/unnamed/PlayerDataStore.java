// Stand-in for the game engine's player-data files of a world: each player's data saved as a tag under its id, and
// read back when it logs in again.
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

public class PlayerDataStore implements ResourceLookup {
    private final Map<String, CompoundTag> saved = new LinkedHashMap<>();

    @Override
    public void register(EntityPlayer player) {
        CompoundTag tag = new CompoundTag();
        player.writeToTag(tag);
        this.saved.put(player.getUniqueId().toString(), tag);
    }

    /** The player's saved data put back on it, or null for a player never saved. */
    @Override
    public CompoundTag lookup(EntityPlayer player) {
        CompoundTag tag = this.saved.get(player.getUniqueId().toString());
        if (tag != null) {
            player.readFromTag(tag);
        }
        return tag;
    }

    @Override
    public String[] getNames() {
        return this.saved.keySet().toArray(new String[0]);
    }
}
