// Stand-in for the game engine's ender chest block entity: the chest through which a player opens their own store.
package unnamed;

public class PortalTileEntity extends TileEntity {
}
