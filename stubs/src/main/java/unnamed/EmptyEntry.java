// Stand-in for the game engine's selection hotbar menu: a page of entries, one of them selected; selecting runs the entry.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class EmptyEntry {
    /** The entry of a slot that holds nothing. */
    public static final Tracker EMPTY_SLOT = new Tracker() {
        public void onEvent(EmptyEntry emptyEntry) {
        }

        public TreeNode getRoot() {
            return new LiteralNode("");
        }

        public void adjust(float f, int i) {
        }

        public boolean isReady() {
            return false;
        }
    };

    /** A page of the menu: its entries and the prompt shown when an empty slot is selected. */
    public interface Category {
        List<Tracker> getEntries();

        TreeNode getPrompt();
    }

    private final InventoryListener listener;
    private Category category;
    private int selectedSlot = -1;

    public EmptyEntry(InventoryListener listener) {
        this(listener, new Category() {
            public List<Tracker> getEntries() {
                return new ArrayList<>();
            }

            public TreeNode getPrompt() {
                return new LiteralNode("");
            }
        });
    }

    public EmptyEntry(InventoryListener listener, Category category) {
        this.listener = listener;
        this.category = category;
    }

    public Category getCategory() {
        return category;
    }

    public Tracker getEntry(int slot) {
        List<Tracker> entries = category.getEntries();
        return slot >= 0 && slot < entries.size() ? entries.get(slot) : EMPTY_SLOT;
    }

    public int getSelectedSlot() {
        return selectedSlot;
    }

    public Tracker getSelectedEntry() {
        return getEntry(selectedSlot);
    }

    /** Selects the slot and runs its entry when it is ready. */
    public void selectSlot(int slot) {
        Tracker entry = getEntry(slot);
        if (entry != EMPTY_SLOT && entry.isReady()) {
            selectedSlot = slot;
            entry.onEvent(this);
        }
    }

    public EntryList2 getDetails() {
        return new EntryList2(category.getEntries(), selectedSlot);
    }

    /** Closes the menu and tells its listener. */
    public void exit() {
        listener.resetInventory(this);
    }
}
