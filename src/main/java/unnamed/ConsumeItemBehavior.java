/*
 * Throwable item: each right-click removes one from the stack outside creative mode, plays a sound
 * with a randomly varied pitch, spawns a snowball projectile on the server and records a use
 * statistic.
 */
package unnamed;

public class ConsumeItemBehavior extends Item {

    /**
     * Built once in the static block below and passed to playSoundAtEntity on every use.
     */
    private static final String SOUND_NAME;

    static {
        // Decodes the stored sound name with a rotating XOR key
        char[] chars = "".toCharArray();
        int i = 0;
        if (i < chars.length)
        do {
            int key;
            switch (i % 7) {
                case 0:
                    key = 7;
                    break;
                case 1:
                    key = 63;
                    break;
                case 2:
                    key = 123;
                    break;
                case 3:
                    key = 91;
                    break;
                case 4:
                    key = 61;
                    break;
                case 5:
                    key = 114;
                    break;
                default:
                    key = 86;
                    break;
            }
            // The key repeats every seven positions; for example, positions 1 and 8 both take case
            // 1, key 63.
            chars[i] = (char) (chars[i] ^ (13 ^ key));
            i++;
        } while (i < chars.length);
        SOUND_NAME = new String(chars).intern();
    }

    public ConsumeItemBehavior() {
        // Limits stacks of this item to 16.
        maxStackSize = 16;
        setCreativeTab(CreativeTabs.MISC);
    }

    @Override
    public ItemStack onItemRightClick(ItemStack stack, World world, EntityPlayer player) {
        if (!player.capabilities.isCreativeMode) {
            --stack.stackSize;
        }
        // Pitch is 0.4 divided by a value from 0.8 up to 1.2, so it ranges from about 0.33 to 0.5.
        world.playSoundAtEntity((Entity2) player, SOUND_NAME, 0.5f, 0.4f / (itemRand.nextFloat() * 0.4f + 0.8f));

        // Only the entity spawn waits for the server; the stack decrement and the sound run on
        // both sides.
        if (!world.isRemote) {
            world.spawnEntity(new SnowballProjectile(world, player));
        }

        player.addStat(Scoreboard.useStats[Item.getId(this)]);
        return stack;
    }
}
