package unnamed;

public class NoOpTileEntityBlock extends Block
{
    @Override
    public boolean isRenderable()
    {
        return true;
    }

    public Packet2 getTileEntity(ItemStack stack, World2 world, Player player)
    {
        return null;
    }
}
