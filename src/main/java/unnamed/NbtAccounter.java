package unnamed;

/**
 * Counts the memory that reading a tag takes (callers pass bits) and stops a read that goes over its quota of
 * bytes, so a hostile stream cannot make the reader allocate without bound.
 */
public class NbtAccounter {
    private final long quota;
    private long usage;

    public NbtAccounter(long quota) {
        this.quota = quota;
    }

    public void account(long bits) {
        this.usage += bits / 8L;
        if (this.usage > this.quota) {
            throw new RuntimeException("Tried to read a tag that was too big; tried to allocate: " + this.usage
                    + " bytes where max allowed: " + this.quota);
        }
    }
}
