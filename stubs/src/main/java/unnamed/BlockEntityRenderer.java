// Stand-in for the game engine's block-entity renderer: whether it draws its block entity wherever it is seen.
package unnamed;

public interface BlockEntityRenderer {
    boolean isGlobal();
}
