// Stand-in for the game engine's food item base: an item with food in it, eaten over 32 ticks by a player who can eat,
// which then feeds the player and applies its effects; an item with none is not eaten.
package unnamed;

public class BaseItem extends Item {
    private final int healAmount;
    private final float saturation;
    private final boolean wolfFood;

    public BaseItem(int healAmount, float saturation, boolean wolfFood) {
        this.healAmount = healAmount;
        this.saturation = saturation;
        this.wolfFood = wolfFood;
    }

    protected BaseItem() {
        this(0, 0.0F, false);
    }

    @Override
    public int getUseDuration(ItemStack stack) {
        return 32;
    }

    @Override
    public EnumAction getUseAction(ItemStack stack) {
        return EnumAction.EAT;
    }

    @Override
    public ItemStack onItemRightClick(ItemStack stack, World world, EntityPlayer player) {
        if (this.healAmount > 0 && player.canEat(false)) {
            player.setItemInUse(stack, this.getUseDuration(stack));
        }
        return stack;
    }

    @Override
    public ItemStack onItemUseFinish(ItemStack stack, World world, EntityPlayer player) {
        --stack.stackSize;
        player.getFoodStats().addStats(this.healAmount, this.saturation);
        this.applyEffects(stack, world, player);
        return stack;
    }

    /** What eating the item does beyond using it up; none for plain food. */
    protected void applyEffects(ItemStack stack, World world, EntityPlayer player) {
    }
}
