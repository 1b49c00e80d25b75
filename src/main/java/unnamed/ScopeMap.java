/*
 * Chained name table in which each scope keeps its own entries and hands misses on to an optional
 * parent scope.
 */
package unnamed;

import java.util.HashMap;

public final class ScopeMap extends HashMap {
    private ScopeMap parent;

    public ScopeMap() {
        this(null);
    }

    public ScopeMap(ScopeMap parent) {
        this.parent = parent;
    }

    public ScopeMap getParent() {
        return this.parent;
    }

    /**
     * Checks this scope first, then the chain of parents, and returns null when no scope in the
     * chain holds the name.
     */
    public ScopeEntry lookup(String name) {
        ScopeEntry value = (ScopeEntry)this.get(name);
        if (value != null) {
            return value;
        }

        if (this.parent == null) {
            return value;
        }

        // fall back to the enclosing scope
        return this.parent.lookup(name);
    }

    /**
     * Writes only into this scope, shadowing any same-named parent entry.
     */
    public void define(String name, ScopeEntry value) {
        this.put(name, value);
    }
}
