// Stand-in for the game engine's block entity base.
package unnamed;

public abstract class TileEntity {
}
