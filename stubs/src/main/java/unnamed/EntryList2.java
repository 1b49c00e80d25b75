// Stand-in for the game engine's view of the selection hotbar menu: its nine entries and the selected slot.
package unnamed;

import java.util.List;

public class EntryList2 {
    private final List<Tracker> entries;
    private final int selectedSlot;

    public EntryList2(List<Tracker> entries, int selectedSlot) {
        this.entries = entries;
        this.selectedSlot = selectedSlot;
    }

    public Tracker getEntry(int slot) {
        return slot >= 0 && slot < entries.size() ? entries.get(slot) : EmptyEntry.EMPTY_SLOT;
    }

    public int getSelectedSlot() {
        return selectedSlot;
    }
}
