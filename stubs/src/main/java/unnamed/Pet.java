// Stand-in for the game engine's mark of a block that carries a tile entity.
package unnamed;

public interface Pet {
    TileEntity createNewTileEntity(World world, int meta);
}
