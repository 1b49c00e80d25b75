/*
 * Sets fire to the empty block beside the clicked face, playing a sound there, when used on the
 * server, and uses up one item outside creative mode. The client always reports success. The
 * server returns whether the player may edit the target, and it consumes the item on any permitted
 * use, even when the target is not air.
 */
package unnamed;

public class PlaceSoundAction extends Item {
    private static final String soundName;

    public PlaceSoundAction() {
        setCreativeTab(CreativeTabs.TOOLS);
    }

    @Override
    public boolean onUse(ItemStack stack, EntityPlayer unnamedPlayer, World unnamedWorld, BlockPos unnamedPos, Direction unnamedSide, float unnamedX, float unnamedY, float unnamedZ) {
        if (!unnamedWorld.isRemote) {

            // Step 1: Work on the block next to the clicked face
            BlockPos unnamedTarget = unnamedPos.offset(unnamedSide);
            boolean unnamedPlaced = unnamedPlayer.canEdit(unnamedTarget, unnamedSide, stack);

            if (unnamedPlaced) {
                // Step 2: Play the sound and set the block only where the target is empty
                if (unnamedWorld.getBlockState(unnamedTarget).getBlock().getMaterial() == Material.AIR) {
                    // Pitch is 1 plus 0.2 times the difference of two uniform floats in [0,1), so
                    // it lies in (0.8, 1.2); for example, 0.7 and 0.2 give 1.1.
                    unnamedWorld.playSound(
                            unnamedTarget.getX() + 0.5D,
                            unnamedTarget.getY() + 0.5D,
                            unnamedTarget.getZ() + 0.5D,
                            soundName,           // Sound name
                            1.0F,                // Volume
                            1.0F + (itemRand.nextFloat() - itemRand.nextFloat()) * 0.2F // Pitch
                    );
                    unnamedWorld.setBlockState(unnamedTarget, Blocks.fire.getDefaultState());
                }

                // Step 3: Consume item unless creative
                if (!unnamedPlayer.capabilities.isCreativeMode) {
                    stack.stackSize--;
                }
            }
            return unnamedPlaced;
        } else {
            return true;
        }

    }

    static {
        // Decode the stored sound name
        char[] unnamedChars = "".toCharArray();
        int unnamedLength = unnamedChars.length;
        int unnamedKey = 0;

        for(int unnamedIntermediate1 = unnamedKey; unnamedIntermediate1 < unnamedLength; ++unnamedIntermediate1) {
            char unnamedChar1 = unnamedChars[unnamedIntermediate1];
            switch(unnamedIntermediate1 % 7) {
                case 0 -> unnamedKey = 56;
                case 1 -> unnamedKey = 98;
                case 2 -> unnamedKey = 29;
                case 3 -> unnamedKey = 21;
                case 4 -> unnamedKey = 79;
                case 5 -> unnamedKey = 57;
                default -> unnamedKey = 76;
            }

            unnamedChars[unnamedIntermediate1] = (char)(unnamedChar1 ^ (107 ^ unnamedKey));
        }

        soundName = (new String(unnamedChars)).intern();
    }
}
