package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * A subroutine of a method's code (the target of jsr): where it starts, the jsr instructions that
 * call it, and the local variables it reads or writes.
 */
public class Block2 {
    private final int start;
    private final List<Integer> sources = new ArrayList<>();
    private final Set<Integer> locals = new HashSet<>();

    public Block2(int start, int source) {
        this.start = start;
        sources.add(source);
    }

    public int getStart() {
        return start;
    }

    /** Records one more jsr instruction calling this subroutine. */
    public void addSource(int source) {
        sources.add(source);
    }

    /** Positions of the jsr instructions that call this subroutine. */
    public Collection<Integer> getIndices() {
        return sources;
    }

    /** Records that the subroutine uses local <code>slot</code>. */
    public void set(int slot) {
        locals.add(slot);
    }

    public boolean isSet(int slot) {
        return locals.contains(slot);
    }

    /** The local variables that the subroutine uses. */
    public Collection<Integer> getAllIndices() {
        return locals;
    }

    @Override
    public String toString() {
        return "start = " + start + " callers = " + sources;
    }
}
