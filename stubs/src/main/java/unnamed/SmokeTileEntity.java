// Stand-in for the game engine's block entity of the smoking thin block; it keeps no state of its own.
package unnamed;

public class SmokeTileEntity extends TileEntity {
}
