package unnamed;

/** A link of a class path's list of sources. */
final class ChainNode {
    ResourceSource source;
    ChainNode next;

    ChainNode(ResourceSource source, ChainNode next) {
        this.source = source;
        this.next = next;
    }
}
