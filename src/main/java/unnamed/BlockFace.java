package unnamed;

/** One face of a block-model element: its UV table and the tint index its baked quad carries. */
public class BlockFace {
    public final int sprite;
    public final UvTable uvs;

    public BlockFace(int sprite, UvTable uvs) {
        this.sprite = sprite;
        this.uvs = uvs;
    }
}
