/*
 * Item with two subtypes, damage 0 and 1, shown in the creative list, where the damage picks the
 * glint, the rarity and the potion effects applied on use. ItemStack.getAltBranchFlag() is read on
 * each call and switches how the damage is read and whether the base effects are applied. Potion
 * effects are added only when world.isRemote is false.
 */
package unnamed;

import java.util.List;

public class EffectEnchantment extends BaseItem {
    public EffectEnchantment(int id, float mass, boolean lifetime) {
        super(id, mass, lifetime);
        this.setHasSubtypes(true);
    }

    @Override
    public boolean hasEffect(ItemStack stack) {
        int flag = ItemStack.getAltBranchFlag();
        int damage = stack.getDamage();
        if (flag == 0) {
            // With flag 0, any positive damage counts as 1, so damage 2 also glints. With the flag
            // set, only odd damage glints.
            damage = damage > 0 ? 1 : 0;
        }
        return (damage & 1) != 0;
    }

    @Override
    public Rarity getRarity(ItemStack stack) {
        // Damage 0 is RARE; every other damage value, including negative ones, is EPIC.
        return stack.getDamage() == 0 ? Rarity.RARE : Rarity.EPIC;
    }

    @Override
    protected void applyEffects(ItemStack stack, World world, EntityPlayer player) {
        int flag = ItemStack.getAltBranchFlag();
        if (flag == 0) {
            if (!world.isRemote) {
                player.addPotionEffect(new MobEffect(Category.CHI.id, 2400, 0));
            }
            // With flag 0 and damage 0, the player gets CHI plus the base effects. Positive damage
            // skips the base effects and falls through to the three extra effects.
            if (stack.getDamage() <= 0) {
                super.applyEffects(stack, world, player);
                return;
            }
        }

        if (world.isRemote) {
            return;
        }
        player.addPotionEffect(new MobEffect(Category.KAPPA.id, 600, 4));
        player.addPotionEffect(new MobEffect(Category.LAMBDA.id, 6000, 0));
        player.addPotionEffect(new MobEffect(Category.MU.id, 6000, 0));
        // With the flag set, both subtypes get the three extra effects and then the base effects,
        // but only when isRemote is false.
        if (flag != 0) {
            super.applyEffects(stack, world, player);
        }
    }

    @Override
    public void getSubItems(Item item, CreativeTabs tab, List<ItemStack> items) {
        items.add(new ItemStack(item, 1, 0));
        items.add(new ItemStack(item, 1, 1));
    }
}
