// Stand-in for the game engine's armour item: an item worn in one armour slot (0 head, 1 torso, 2 legs, 3 feet).
package unnamed;

public class ArmorItem extends Item {
    public final int armorType;
    private ArmorMaterial material;

    public ArmorItem(int armorType) {
        this.armorType = armorType;
    }

    public ArmorItem(int armorType, ArmorMaterial material) {
        this(armorType);
        this.material = material;
    }

    public ArmorMaterial getArmorMaterial() {
        return this.material;
    }

    /** An armour item is as enchantable as its material. */
    @Override
    public int getEnchantability() {
        return this.material.getEnchantability();
    }

    /** Whether the stack was given a colour by dyeing. */
    public boolean hasColor(ItemStack stack) {
        return stack.hasTag() && stack.getTag().hasType("color", 3);
    }

    /** The stack's dyed colour as RGB; white when it has none. */
    public int getColor(ItemStack stack) {
        return this.hasColor(stack) ? stack.getTag().getInt("color") : 16777215;
    }

    public void setColor(ItemStack stack, int color) {
        if (!stack.hasTag()) {
            stack.setTag(new CompoundTag());
        }
        stack.getTag().putInt("color", color);
    }
}
