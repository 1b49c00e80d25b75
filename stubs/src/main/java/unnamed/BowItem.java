// Stand-in for the game engine's bow: drawn while the use button is held, it shoots an arrow when let go.
package unnamed;

public class BowItem extends Item {
    /** The ticks a bow can be held drawn (the stand-in's own: an hour, as long as the sword is held blocking). */
    @Override
    public int getUseDuration(ItemStack stack) {
        return 72000;
    }

    @Override
    public EnumAction getUseAction(ItemStack stack) {
        return EnumAction.BOW;
    }

    /** Draws the bow while the player has an arrow or the bow has Infinity; else nothing happens. */
    @Override
    public ItemStack onItemRightClick(ItemStack stack, World world, EntityPlayer player) {
        if (infinite(stack) || arrowSlot(player) >= 0) {
            player.setItemInUse(stack, this.getUseDuration(stack));
        }
        return stack;
    }

    /**
     * Let go, the bow shoots an arrow with the charge of its draw, which grows as the view narrows
     * (AbstractClientPlayer.getFovModifier): the square of the seconds drawn, full after one second. A full draw shoots a
     * critical arrow, each level of ArrowDamageEnchantment adds half a point of damage; the shot uses one arrow from the
     * inventory (none with Infinity) and wears the bow by one.
     */
    @Override
    public void onPlayerStoppedUsing(ItemStack stack, World world, EntityPlayer player, int timeLeft) {
        int slot = arrowSlot(player);
        if (!infinite(stack) && slot < 0) {
            return;
        }
        float drawn = (this.getUseDuration(stack) - timeLeft) / 20.0F;
        float charge = Math.min(1.0F, drawn * drawn);
        EntityArrow arrow = new EntityArrow(world, player, charge);
        arrow.setCritical(charge == 1.0F);
        arrow.setDamage(arrow.getDamage() + EnchantmentHelper.getEnchantmentLevel(Enchantment.arrowDamage.effectId, stack) * 0.5D);
        if (!infinite(stack)) {
            player.inventory.removeItem(slot, 1);
        }
        stack.damageItem(1, player);
        if (!world.isRemote) {
            world.spawnEntity(arrow);
        }
    }

    private static boolean infinite(ItemStack stack) {
        return EnchantmentHelper.getEnchantmentLevel(Enchantment.arrowInfinite.effectId, stack) > 0;
    }

    /** The first inventory slot holding an arrow, or -1. */
    private static int arrowSlot(EntityPlayer player) {
        for (int slot = 0; slot < player.inventory.getSize(); ++slot) {
            ItemStack held = player.inventory.getItem(slot);
            if (held != null && held.getItem() == Items.ARROW) {
                return slot;
            }
        }
        return -1;
    }
}
