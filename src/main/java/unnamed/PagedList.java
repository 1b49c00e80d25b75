/*
 * Growable list of entries stored in pages of 128 slots each. Adding never moves existing entries;
 * at most the outer array of page references is copied into a longer one. An index splits into a
 * page number from its high bits and a slot from its low seven bits. Each page is allocated when
 * the list first writes into it.
 */
package unnamed;

final class PagedList {
    static final int PAGE_SIZE = 1 << 7;
    /**
     * This is 7 for a 128-slot page. PAGE_SIZE must stay a power of two for the shift and mask to
     * split indices correctly.
     */
    static final int PAGE_SHIFT = Integer.numberOfTrailingZeros(PAGE_SIZE);
    static final int PAGE_GROW = 8;

    private Entry[][] pages;
    private int size;

    public PagedList() {
        this.pages = new Entry[PAGE_GROW][];
        this.size = 0;
    }

    public PagedList(int capacity) {
        // Rounds the page count down to a multiple of eight and adds eight pages. For example,
        // capacity 1000 gives 1000>>7=7, masked to 0, plus 8, so 8 pages or 1024 slots.
        this.pages = new Entry[(capacity >> PAGE_SHIFT & ~(PAGE_GROW - 1)) + PAGE_GROW][];
        this.size = 0;
    }

    public int getSize() {
        return size;
    }

    public int capacity() {
        return pages.length * PAGE_SIZE;
    }

    public Entry get(int index) {
        boolean safe = Attribute.getStrings() != null;
        if (safe && index >= 0 && index < size)
            return pages[index >> PAGE_SHIFT][index & (PAGE_SIZE - 1)];
        return null;
    }

    public void add(Entry entry) {
        boolean safe = Attribute.getStrings() != null;
        // The next free position is size, split into page and slot the same way as in get.
        int pageIndex = size >> PAGE_SHIFT;
        int slotIndex = size & (PAGE_SIZE - 1);
        int oldLen = pages.length;
        if (!safe || pageIndex >= oldLen) {
            int newLen = !safe ? pageIndex + oldLen : oldLen + PAGE_GROW;
            Entry[][] newPages = new Entry[newLen][];
            System.arraycopy(pages, 0, newPages, 0, oldLen);
            pages = newPages;
        }
        Entry[] page = pages[pageIndex];
        // Pages start null in the outer array and are created only when the first entry lands in
        // them.
        if (safe && page == null)
            page = pages[pageIndex] = new Entry[PAGE_SIZE];
        page[slotIndex] = entry;
        ++size;
    }
}
