package unnamed;

/** A range of vertices that one layer buffer keeps in a shared region buffer: where it starts and how long it is. */
public class RenderState3 {
    private int start = -1;
    private int size;
    private final LinkedQueue.Node<RenderState3> node = new LinkedQueue.Node<>(this);

    public int getStart() {
        return this.start;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public int getSize() {
        return this.size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public int getEnd() {
        return this.start + this.size;
    }

    public LinkedQueue.Node<RenderState3> getNode() {
        return this.node;
    }

    /** The range queued after this one in its region, or null. */
    public RenderState3 getNext() {
        LinkedQueue.Node<RenderState3> next = this.node.getNext();
        return next == null ? null : next.getItem();
    }

    public RenderState3 getPrev() {
        LinkedQueue.Node<RenderState3> prev = this.node.getPrev();
        return prev == null ? null : prev.getItem();
    }

    @Override
    public String toString() {
        return this.start + "/" + this.size + "/" + this.getEnd();
    }
}
