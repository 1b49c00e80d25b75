/*
 * Right-clicking while aiming at a water block found by rayTrace removes one item and gives a
 * potion item. The stack comes back unchanged when nothing is hit, the hit is not a block, or the
 * player may not modify or edit there.
 */
package unnamed;

public class PlaceItemBehavior extends Item {
    public PlaceItemBehavior() {
        setCreativeTab(CreativeTabs.BREWING);
    }

    @Override
    public ItemStack onItemRightClick(ItemStack stack, World world, EntityPlayer player) {
        HitResult hitResult = rayTrace(world, player, true);
        if (hitResult == null) return stack;
        if (hitResult.type != HitResult.HitType.BLOCK) return stack;
        BlockPos pos = hitResult.getBlockPos();
        if (!world.canModify(player, pos)) return stack;
        if (!player.canEdit(pos.offset(hitResult.sideHit), hitResult.sideHit, stack)) return stack;
        if (world.getBlockState(pos).getBlock().getMaterial() == Material.WATER) {
            --stack.stackSize;
            player.addStat(Scoreboard.useStats[Item.getId(this)]);
            // When the last item is used, the potion replaces the held stack.
            if (stack.stackSize <= 0) return new ItemStack(Items.POTION);
            if (player.inventory.addItemStackToInventory(new ItemStack(Items.POTION))) return stack;
            // Reached only when the inventory cannot take the potion.
            player.dropItem(new ItemStack(Items.POTION, 1, 0), false);
        }
        return stack;
    }
}
