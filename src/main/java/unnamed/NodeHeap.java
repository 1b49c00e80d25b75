/*
 * Binary min-heap of path nodes ordered by cost and stored flat in an array, where slot i has
 * children 2i+1 and 2i+2. Each node records its own slot in heapIndex. Update uses that slot to
 * move a node after its cost changes, and push refuses a node whose index is not negative. Several
 * branches depend on PathNavigation debug flags.
 */
package unnamed;

public class NodeHeap {

    private static final String ERROR_MESSAGE;

    /**
     * Backing array, starting with 1024 slots and doubled when full.
     */
    private Path2[] nodes;

    /**
     * Count of live nodes. Slots from size upward are unused.
     */
    private int size;

    static {
        // decodes the message thrown when a node that is already queued is pushed
        char[] chars = "".toCharArray();
        int length = chars.length;
        int index = 0;
        boolean checkLength = length > 1;
        if (length == 0) checkLength = true;
        while (true) {
            if (!checkLength) {
                int key;
                switch (index % 7) {
                    case 0:
                        key = 40;
                        break;
                    case 1:
                        key = 52;
                        break;
                    case 2:
                        key = 48;
                        break;
                    case 3:
                        key = 56;
                        break;
                    case 4:
                        key = 123;
                        break;
                    case 5:
                        key = 85;
                        break;
                    default:
                        key = 24;
                        break;
                }
                chars[index] = (char) (chars[index] ^ (45 ^ key));
                index++;
                checkLength = true;
                continue;
            }
            if (length <= index) {
                ERROR_MESSAGE = new String(chars).intern();
                break;
            }
            checkLength = false;
        }
    }

    public NodeHeap() {
        this.nodes = new Path2[1024];
    }

    public Path2 push(Path2 node) {
        boolean flag = PathNavigation.isDebugDisabled();
        // A non-negative heapIndex marks a node that is already queued.
        int index = node.heapIndex;
        if (!flag) {
            if (index >= 0) {
                throw new IllegalStateException(ERROR_MESSAGE);
            }
            index = this.size;
        }
        if (index == this.nodes.length) {
            // Growth doubles the live count, so 1024 full slots become 2048, and only the first
            // size entries are copied.
            Path2[] grown = new Path2[this.size << 1];
            System.arraycopy(this.nodes, 0, grown, 0, this.size);
            this.nodes = grown;
        }
        this.nodes[this.size] = node;
        node.heapIndex = this.size;
        // The new node goes in the first free slot and then rises. The post-increment passes the
        // old size, which is the node's slot, before counting it.
        this.siftUp(this.size++);
        return node;
    }

    public void clear() {
        // Only the count is reset. Stored references and the nodes' heapIndex values are left as
        // they are.
        this.size = 0;
    }

    public Path2 pop() {
        boolean flag = PathNavigation.isDebugDisabled();
        Path2 node = this.nodes[0];
        // Requires a non-empty heap: with size 0, --size yields -1 and the array access throws
        // ArrayIndexOutOfBoundsException.
        this.nodes[0] = this.nodes[--this.size];
        this.nodes[this.size] = null;
        if (flag) return node;
        if (this.size > 0) {
            this.siftDown(0);
        }
        // Resetting to -1 lets the node pass push's already-queued check later.
        node.heapIndex = -1;
        return node;
    }

    public void update(Path2 node, float cost) {
        boolean flag = PathNavigation.isDebug();
        float oldCost = node.cost;
        node.cost = cost;
        if (flag) {
            if (cost < oldCost) {
                this.siftUp(node.heapIndex);
                return;
            }
        }
        this.siftDown(node.heapIndex);
    }

    private void siftUp(int index) {
        boolean flag = PathNavigation.isDebugDisabled();
        Path2 node = this.nodes[index];
        float cost = node.cost;
        while (index > 0) {
            // Subtraction binds before the shift, so slots 5 and 6 both give parent (5-1)>>1 = 2.
            int parent = index - 1 >> 1;
            Path2 parentNode = this.nodes[parent];
            if (flag) return;
            // Equal costs stop the climb, so ties keep their current order.
            if (cost >= parentNode.cost) break;
            // The parent moves down into the hole, and the rising node is written once at its
            // final slot.
            this.nodes[index] = parentNode;
            parentNode.heapIndex = index;
            index = parent;
        }
        this.nodes[index] = node;
        node.heapIndex = index;
    }

    private void siftDown(int index) {
        boolean flag = PathNavigation.isDebug();
        Path2 node = this.nodes[index];
        float cost = node.cost;
        do {
            // Slot 3 has children 7 and 8.
            int left = 1 + (index << 1);
            int right = left + 1;
            if (left >= this.size) {
                if (!flag) return;
                break;
            }
            Path2 leftNode = this.nodes[left];
            float leftCost = leftNode.cost;
            Path2 rightNode;
            float rightCost;
            if (right >= this.size) {
                rightNode = null;
                // A missing right child counts as infinite cost, so the left child wins the
                // comparison.
                rightCost = Float.POSITIVE_INFINITY;
                if (!flag) {
                    rightNode = this.nodes[right];
                    rightCost = rightNode.cost;
                }
            } else {
                rightNode = this.nodes[right];
                rightCost = rightNode.cost;
            }
            // The value is -1 only when the left child is strictly cheaper, so a tie goes to the
            // right child.
            int result = leftCost < rightCost ? -1 : leftCost == rightCost ? 0 : 1;
            if (flag) {
                if (result < 0) {
                    // The sift stops once the cheaper child costs no less than the moving node.
                    if (leftCost >= cost) break;
                    this.nodes[index] = leftNode;
                    leftNode.heapIndex = index;
                    index = left;
                    continue;
                }
                if (rightCost >= cost) break;
                this.nodes[index] = rightNode;
                rightNode.heapIndex = index;
                result = right;
            }
            index = result;
        } while (flag);
        this.nodes[index] = node;
        node.heapIndex = index;
    }

    public boolean isEmpty() {
        boolean flag = PathNavigation.isDebugDisabled();
        int result = this.size;
        if (!flag) {
            // Without the flag, size 0 maps to 1 and any other size to 0, so the low-bit test is
            // true only for an empty heap.
            result = result == 0 ? 1 : 0;
        }
        return (result & 1) != 0;
    }
}
