/*
 * Keeps added positions in an array between head and tail; next does not check for emptiness, so
 * callers test isEmpty first.
 */
package unnamed;

/** First-in first-out queue of bytecode positions still to be analysed. */
public class WorkList {
    private int[] items = new int[16];
    private int head;
    private int tail;

    public void add(int pc) {
        if (tail == items.length) {
            // Growth also compacts the queue: four live items at head 12 are copied to the start
            // of a new 16-slot array.
            int[] grown = new int[Math.max(16, (tail - head) * 2)];
            System.arraycopy(items, head, grown, 0, tail - head);
            tail -= head;
            head = 0;
            items = grown;
        }
        items[tail++] = pc;
    }

    public boolean isEmpty() {
        return head == tail;
    }

    public int next() {
        return items[head++];
    }
}
