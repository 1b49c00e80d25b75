package unnamed;

/** A doubly linked list whose nodes belong to their items, so an item leaves or rejoins it in constant time. */
public class LinkedQueue<T> {
    private Node<T> first;
    private Node<T> last;
    private int size;

    public void addLast(Node<T> node) {
        node.prev = this.last;
        node.next = null;
        if (this.last == null) {
            this.first = node;
        } else {
            this.last.next = node;
        }
        this.last = node;
        node.owner = this;
        ++this.size;
    }

    public void remove(Node<T> node) {
        if (node.owner != this) {
            return;
        }
        if (node.prev == null) {
            this.first = node.next;
        } else {
            node.prev.next = node.next;
        }
        if (node.next == null) {
            this.last = node.prev;
        } else {
            node.next.prev = node.prev;
        }
        node.prev = null;
        node.next = null;
        node.owner = null;
        --this.size;
    }

    public boolean contains(Node<T> node) {
        return node.owner == this;
    }

    public Node<T> getFirst() {
        return this.first;
    }

    public Node<T> getLast() {
        return this.last;
    }

    public boolean isEmpty() {
        return this.size == 0;
    }

    public int size() {
        return this.size;
    }

    public static class Node<T> {
        private final T item;
        private Node<T> prev;
        private Node<T> next;
        private LinkedQueue<T> owner;

        public Node(T item) {
            this.item = item;
        }

        public T getItem() {
            return this.item;
        }

        public Node<T> getPrev() {
            return this.prev;
        }

        public Node<T> getNext() {
            return this.next;
        }
    }
}
