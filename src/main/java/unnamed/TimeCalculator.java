/*
 * Computes a duration in ticks from an item stack and the local player's GAMMA effect. If check is
 * false it returns Long.MAX_VALUE. Otherwise a base value is chosen from the item type, then
 * scaled up if the multiplier applies, then rounded.
 */
package unnamed;

public class TimeCalculator {
    public static long computeTicks(ItemStack stuff, boolean check) {
        String[] flags = BoundsChecks.getStrings();
        boolean has;
        double ticks = 250.0;
        // The early return comes before the player is looked up.
        if (!check) {
            return Long.MAX_VALUE;
        }
        ClientPlayer player = GameClient.getInstance().player;
        if (flags == null && stuff == null) {
            has = player.hasEffect(Category.GAMMA);
        } else {
            has = stuff.getItem() instanceof SwordItem;
            // When flags are set, only the first check decides whether the multiplier applies
            if (flags == null) {
                // Each later instanceof match overwrites the base set by an earlier one. If no
                // type matches, the base stays at 250. A ChestBlock or CropBlock whose item is not
                // one of the listed tools keeps the earlier base.
                if (has) {
                    ticks = 625.0;
                }
                has = stuff.getItem() instanceof SoilBlock;
                if (has) {
                    ticks = 1000.0;
                }
                has = stuff.getItem() instanceof FurnaceBlock;
                if (has) {
                    ticks = 833.3333333333334;
                }
                has = stuff.getItem() instanceof ChestBlock;
                if (has) {
                    if (stuff.getItem() == Items.WOODEN_AXE) ticks = 1250.0;
                    if (stuff.getItem() == Items.STONE_AXE) ticks = 1250.0;
                    if (stuff.getItem() == Items.IRON_AXE) ticks = 1111.111111111111;
                    if (stuff.getItem() == Items.DIAMOND_AXE) ticks = 1000.0;
                    if (stuff.getItem() == Items.GOLDEN_AXE) ticks = 1000.0;
                }
                has = stuff.getItem() instanceof CropBlock;
                if (has) {
                    if (stuff.getItem() == Items.WOODEN_HOE) ticks = 1000.0;
                    if (stuff.getItem() == Items.STONE_HOE) ticks = 500.0;
                    if (stuff.getItem() == Items.IRON_HOE) ticks = 333.3333333333333;
                    if (stuff.getItem() == Items.DIAMOND_HOE) ticks = 250.0;
                    if (stuff.getItem() == Items.GOLDEN_HOE) ticks = 1000.0;
                }
                // In this branch, the multiplier depends only on the GAMMA effect, not on which
                // item types matched.
                has = player.hasEffect(Category.GAMMA);
            }
        }
        if (has) {
            // With amplifier 0 the factor is 1.1, so 250 becomes 275. With amplifier 1 it is 1.2,
            // so 1000 becomes 1200.
            ticks *= 1.0 + 0.1 * (player.getEffect(Category.GAMMA).getAmplifier() + 1);
        }
        // Math.round rounds to the nearest long, so 1111.11 times 1.1 gives 1222.
        return Math.round(ticks);
    }
}
