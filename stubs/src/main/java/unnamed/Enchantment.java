// Stand-in for the game engine's enchantment base: an enchantment registered under its id, with a weight,
// a target, a name, and the enchanting costs of each level.
package unnamed;

import java.util.HashMap;
import java.util.Map;

public abstract class Enchantment {
    private static final Map<Integer, Enchantment> BY_ID = new HashMap<>();
    /** Every registered enchantment, at its id. */
    public static final Enchantment[] enchantmentsList = new Enchantment[256];
    // The named enchantments that EnchantmentHelper's level lookups read.
    public static Enchantment primary, secondary, equipment, worn, tertiary, primaryFlag, quaternary, quinary,
            senary, septenary, secondaryFlag, THORNS;
    /** The bow's enchantments, which the bow reads. */
    public static Enchantment arrowDamage, arrowInfinite;

    // The registry: each enchantment the program holds a class for, once; a named slot whose enchantment it
    // holds no class for, or that no caller reads yet, gets a plain one, so that its lookup answers. Id 0 stays
    // free: an enchantment entry whose id the tag does not hold reads as 0.
    static {
        THORNS = new ThornsEnchantment(1, null, 1);
        senary = new FishingSpeedEnchantment(2, null, 1, EnchantmentTarget.FISHING_ROD);
        new WaterWalkerEnchantment(3, null, 1);
        new KnockbackEnchantment(4, null, 1);
        arrowDamage = new ArrowDamageEnchantment(5, null, 1);
        arrowInfinite = new InfinityEnchantment(6, null, 1);
        primaryFlag = new PlainEnchantment(7);
        quaternary = new PlainEnchantment(8);
        quinary = new PlainEnchantment(9);
        primary = new PlainEnchantment(10);
        secondary = new PlainEnchantment(11);
        equipment = new PlainEnchantment(12);
        worn = new PlainEnchantment(13);
        tertiary = new PlainEnchantment(14);
        septenary = new PlainEnchantment(15);
        secondaryFlag = new PlainEnchantment(16);
    }

    public final int effectId;
    private final int weight;
    public final EnchantmentTarget type;
    protected String name;

    // The location that the first commit's enchantments hand on is read by none of its callers.
    protected Enchantment(int id, ResourceLocation location, int weight, EnchantmentTarget type) {
        this.effectId = id;
        this.weight = weight;
        this.type = type;
        BY_ID.put(id, this);
        enchantmentsList[id] = this;
    }

    public static Enchantment getEnchantmentById(int id) {
        return BY_ID.get(id);
    }

    public Enchantment setName(String name) {
        this.name = name;
        return this;
    }

    /** The name its class gave it. */
    public String getName() {
        return this.name;
    }

    /** The translated name followed by the level. */
    public String getTranslatedName(int level) {
        return TextUtil.format(this.getName()) + " " + level;
    }

    public int getWeight() {
        return this.weight;
    }

    public int getMinLevel() {
        return 1;
    }

    public int getMaxLevel() {
        return 1;
    }

    // The enchanting power needed for a level.
    public int getMinCost(int level) {
        return 1 + level * 10;
    }

    public int getMaxCost(int level) {
        return getMinCost(level) + 5;
    }

    public boolean canEnchant(ItemStack stack) {
        return this.type.canEnchantItem(stack.getItem());
    }

    public int calcDamageReduction(int level, DamageSource source) {
        return 0;
    }

    public float calcDamageBonus(int level, MobGroup group) {
        return 0.0F;
    }

    // After the wearer is hurt by the attacker.
    public void doPostAttack(LivingEntity user, Entity2 attacker, int level) {
    }

    // After the user hits the target.
    public void onPostHit(LivingEntity user, Entity2 target, int level) {
    }

    public boolean canApplyTogether(Enchantment other) {
        return this != other;
    }
}
