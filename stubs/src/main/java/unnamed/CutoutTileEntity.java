// Stand-in for the game engine's mob spawner tile entity, which the spawner block places.
package unnamed;

public class CutoutTileEntity extends TileEntity {
}
