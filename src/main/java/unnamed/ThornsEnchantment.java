/*
 * Defines a chest-armour enchantment with levels 1 to 3 and a minimum cost of 10, 30 or 50. After
 * an attack it may strike the attacker back and wears the enchanted item. The static helpers
 * shouldApply and rollDamage decide whether it triggers and how hard it hits. Like the other
 * methods, they read EnchantmentHelper.getSharedState() and choose their path by whether it is
 * null.
 */
package unnamed;

import java.util.Random;

public class ThornsEnchantment
extends Enchantment {
    private static final String thornsSound;

    public ThornsEnchantment(int id, ResourceLocation location, int weight) {
        super(id, location, weight, EnchantmentTarget.ARMOR_TORSO);
        setName("thorns");
    }

    @Override
    public int getMinCost(int level) {
        return 10 + 20 * (level - 1);
    }

    @Override
    public int getMaxCost(int level) {
        return super.getMinCost(level) + 50;
    }

    @Override
    public int getMaxLevel() {
        return 3;
    }

    /**
     * With null shared state, only ArmorItem stacks qualify. Otherwise an ArmorItem qualifies at
     * once and any other stack is left to the base class.
     */
    @Override
    public boolean canEnchant(ItemStack itemStack) {
        Entity2[] state = EnchantmentHelper.getSharedState();

        boolean enchantable = itemStack.getItem() instanceof ArmorItem;
        if (state == null) {
            return enchantable;
        }
        enchantable = enchantable ? true : super.canEnchant(itemStack);
        return enchantable;
    }

    /**
     * With non-null shared state and a successful roll, a non-null attacker takes rollDamage
     * damage attributed to the user and plays the sound. The enchanted item then loses 3
     * durability and the method returns. Without a successful roll, the item loses 1. A null item
     * skips the durability loss on both paths.
     */
    @Override
    public void doPostAttack(LivingEntity user, Entity2 attacker, int level) {
        Random random = user.getRandom();
        Entity2[] state = EnchantmentHelper.getSharedState();
        ItemStack itemStack = EnchantmentHelper.findEnchantedItem(THORNS, user);
        if (ThornsEnchantment.shouldApply(level, random)) {
            if (state == null || attacker != null) {
                if (state != null) {
                    attacker.attackEntityFrom(DamageSource.fromEntity((Entity2) user), ThornsEnchantment.rollDamage(level, random));
                }
                attacker.playSound(ThornsEnchantment.thornsSound, 0.5f, 1.0f);
            }
            if (state != null && itemStack == null) {
                return;
            }
            itemStack.damageItem(3, user);
            if (state != null) {
                return;
            }
        }
        if (state != null && itemStack == null) {
            return;
        }
        itemStack.damageItem(1, user);
    }

    /**
     * With non-null shared state, a level of 0 or less never triggers. Otherwise it triggers when
     * a uniform roll falls below 0.15 per level, so level 2 has a 0.3 chance. With null shared
     * state, the result is the lowest bit of level.
     */
    public static boolean shouldApply(int level, Random random) {
        Entity2[] state = EnchantmentHelper.getSharedState();
        int result = level;
        if (state != null) {
            if (result <= 0) {
                return false;
            }
            float roll = random.nextFloat();
            float chance = 0.15f * (float) level;
            result = roll < chance ? -1 : (roll == chance ? 0 : 1);
        }
        if (state != null) {
            result = result < 0 ? 1 : 0;
        }
        return (result & 1) != 0;
    }

    /**
     * With non-null shared state, levels above 10 return level minus 10, for example 13 gives 3.
     * Lower levels return 1 plus nextInt(4), so 1 to 4. With null shared state, the result is
     * level plus 10.
     */
    public static int rollDamage(int level, Random random) {
        Entity2[] state = EnchantmentHelper.getSharedState();
        int base = level;
        int extra = 10;
        if (state != null) {
            if (base > extra) {
                return level - 10;
            }
            base = 1;
            extra = random.nextInt(4);
        }
        return base + extra;
    }

    static {
        char[] chars = "".toCharArray();
        int index = 0;
        // each character is XORed with a key that depends on its position
        if (index < chars.length)
        do {
            int key;
            switch (index % 7) {
                case 0:
                    key = 6;
                    break;
                case 1:
                    key = 17;
                    break;
                case 2:
                    key = 63;
                    break;
                case 3:
                    key = 93;
                    break;
                case 4:
                    key = 10;
                    break;
                case 5:
                    key = 5;
                    break;
                default:
                    key = 105;
                    break;
            }
            chars[index] = (char) (chars[index] ^ (63 ^ key));
            index++;
        } while (index < chars.length);
        thornsSound = new String(chars).intern();
    }
}
