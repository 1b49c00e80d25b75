package unnamed;

/** Handles a ModeHolder packet (one tree-node value). */
public interface ModeVisitor {
    void visitModeHolder(ModeHolder packet);
}
