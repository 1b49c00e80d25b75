/*
 * Declares four methods: take events, expose a root node, adjust, report readiness.
 */
package unnamed;

public interface Tracker {

    void onEvent(EmptyEntry emptyEntry);

    TreeNode getRoot();

    void adjust(float f, int i);

    boolean isReady();
}
