package unnamed;

public class ItemUseHandler extends Item
{
    public ItemUseHandler()
    {
        this.setSoundType(SoundType.TOOLS);
    }

    @Override
    public boolean onUse(ItemStack stack, EntityPlayer player, Entity2 target)
    {
        if (!stack.hasDisplayName())
        {
            return false;
        }
        else if (target instanceof HostileMob)
        {
            HostileMob mob = (HostileMob)target;
            mob.setCustomNameTag(stack.getDisplayName());
            mob.enablePersistence();
            --stack.stackSize;
            return true;
        }
        else
        {
            return super.onUse(stack, player, target);
        }
    }
}
