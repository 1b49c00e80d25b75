/*
 * A melee item tied to one tool material, which sets its durability, enchantability, repair item
 * and attack damage. Block-breaking speed is 15 for webs, 1.5 for plant-like materials and 1
 * otherwise. Hitting an entity costs 1 durability, and breaking a block with nonzero hardness
 * costs 2. Right-click starts a BLOCK use action lasting 72000 ticks. getAttributeModifiers adds
 * this.damage as the attack-damage modifier, named by MODIFIER_NAME, which the static initializer
 * builds when the class loads.
 */
package unnamed;

import com.google.common.collect.Multimap;

public class SwordItem extends Item
{
    /**
     * Set once in the constructor to 4 plus the material's damage, e.g. material damage 2 gives
     * 6.0; only getAttributeModifiers reads it.
     */
    private float damage;
    private final Item.ToolMaterial material;
    private static final String MODIFIER_NAME;

    public SwordItem(Item.ToolMaterial material)
    {
        this.material = material;
        this.maxStackSize = 1;
        this.setMaxDamage(material.getMaxUses());
        this.setCreativeTab(CreativeTabs.COMBAT);
        this.damage = 4.0F + material.getAttackDamage();
    }

    /**
     * Returns the material's damage alone, without the 4 added to this.damage.
     */
    public float getBaseDamage()
    {
        return this.material.getAttackDamage();
    }

    @Override
    public float getDamageAgainst(ItemStack stack, Block3 block)
    {
        if (block == Blocks.WEB)
        {
            return 15.0F;
        }
        else
        {
            Material material = block.getMaterial();
            return material != Material.PLANTS && material != Material.VINE && material != Material.CORAL && material != Material.LEAVES && material != Material.GOURD ? 1.0F : 1.5F;
        }
    }

    @Override
    public boolean hitEntity(ItemStack stack, Entity2 target, Entity2 attacker)
    {
        stack.damageItem(1, attacker);
        return true;
    }

    @Override
    public boolean canUseOn(ItemStack stack, World world, Block3 block, BlockPos pos, Entity2 entity)
    {
        // Blocks with zero hardness break without wearing the sword.
        if ((double)block.getBlockHardness(world, pos) != 0.0D)
        {
            stack.damageItem(2, entity);
        }

        return true;
    }

    @Override
    public boolean isSneakable()
    {
        return true;
    }

    /**
     * returns the action that specifies what animation to play when the items is being used
     */
    @Override
    public EnumAction getUseAction(ItemStack stack)
    {
        return EnumAction.BLOCK;
    }

    /**
     * How long it takes to use or consume an item
     */
    @Override
    public int getUseDuration(ItemStack stack)
    {
        return 72000;
    }

    @Override
    public ItemStack onItemRightClick(ItemStack stack, World world, EntityPlayer player)
    {
        // The duration comes from getUseDuration, so overriding that method changes how long the
        // use lasts.
        player.setItemInUse(stack, this.getUseDuration(stack));
        return stack;
    }

    @Override
    public boolean canHarvest(Block3 block)
    {
        return block == Blocks.WEB;
    }

    /**
     * Return the enchantability factor of the item, most of the time is based on material.
     */
    @Override
    public int getEnchantability()
    {
        return this.material.getEnchantability();
    }

    /**
     * Return the name for this tool's material.
     */
    public String getDescription()
    {
        return this.material.toString();
    }

    /**
     * Matches the tool material's repair item, otherwise defers to the base check.
     */
    @Override
    public boolean isSameItem(ItemStack stack, ItemStack other)
    {
        // Any stack whose item is the material's repair item counts as a match before the base
        // check runs.
        return this.material.getRepairItem() == other.getItem() ? true : super.isSameItem(stack, other);
    }

    @Override
    public Multimap<String, AttributeModifier> getAttributeModifiers()
    {
        // The damage entry is added on top of whatever the base item already supplies.
        Multimap<String, AttributeModifier> multimap = super.getAttributeModifiers();
        // Operation 0 is passed with this.damage, the full 4 plus material value rather than
        // getBaseDamage.
        multimap.put(Attributes.ATTACK_DAMAGE.getName(), new AttributeModifier(DAMAGE_MODIFIER_UUID, MODIFIER_NAME, (double)this.damage, 0));
        return multimap;
    }

    // decodes the attribute modifier name
    static
    {
        char[] chars = "".toCharArray();
        int length = chars.length;
        int index = 0;
        // The flag starts true only for a one-character string; otherwise the loop's first pass
        // sets it.
        boolean decodeNext = length <= 1;
        if (length == 0) decodeNext = false;
        String decoded;

        while (true)
        {
            if (decodeNext)
            {
                int key;

                switch (index % 7)
                {
                    case 0:
                        key = 26;
                        break;
                    case 1:
                        key = 114;
                        break;
                    case 2:
                        key = 26;
                        break;
                    case 3:
                        key = 67;
                        break;
                    case 4:
                        key = 41;
                        break;
                    case 5:
                        key = 106;
                        break;
                    default:
                        key = 38;
                }

                // Each character is XORed with 113 XOR a key chosen by its index mod 7, one
                // character per decode pass.
                chars[index] = (char)(chars[index] ^ (113 ^ key));
                ++index;
                decodeNext = false;
                continue;
            }

            // The loop ends once index reaches length, after every character has been processed.
            if (length <= index)
            {
                decoded = new String(chars).intern();
                break;
            }

            decodeNext = true;
        }

        // As a static final field, it is assigned exactly once, here during class initialization.
        MODIFIER_NAME = decoded;
    }
}
