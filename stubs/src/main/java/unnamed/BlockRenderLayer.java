// Stand-in for the game engine's block render layers (the pass a block is drawn in).
package unnamed;

public enum BlockRenderLayer {
    SOLID,
    CUTOUT_MIPPED,
    CUTOUT,
    TRANSLUCENT
}
