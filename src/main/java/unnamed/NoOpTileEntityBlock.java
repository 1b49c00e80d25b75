/*
 * An item that reports itself as renderable and returns no tile-entity packet.
 */
package unnamed;

public class NoOpTileEntityBlock extends Item
{
    @Override
    public boolean isRenderable()
    {
        return true;
    }

    public Packet2 getTileEntity(ItemStack stack, World world, EntityPlayer player)
    {
        return null;
    }
}
