/*
 * Names a mob after the stack's display name, makes it persistent and uses up one item. Stacks
 * without a display name do nothing, and other targets go to the base item.
 */
package unnamed;

public class ItemUseHandler extends Item
{
    public ItemUseHandler()
    {
        this.setCreativeTab(CreativeTabs.TOOLS);
    }

    @Override
    public boolean onUse(ItemStack stack, EntityPlayer player, Entity2 target)
    {
        if (!stack.hasDisplayName())
        {
            return false;
        }
        else if (target instanceof Mob3)
        {
            Mob3 mob = (Mob3)target;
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
