// Stand-in for a loader's baked model that changes with the stack it draws; the loader is absent, so none is made.
package unnamed;

public interface StackTileModel extends TileModel {
    TileModel forStack(ItemStack stack);
}
