/*
 * Declares one visit method that takes an entry store.
 */
package unnamed;

public interface Visitor3 {
    void visit(EntryStore entryStore);
}
