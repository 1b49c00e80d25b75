/*
 * Item that places a half block and can merge two halves into a single full state. tryUpdate first
 * tries to merge into the clicked block, then into the block next to the clicked face through
 * checkAndSpawn, and otherwise falls back to the inherited ItemBlock placement. isValidPosition
 * applies the same matching rules without changing the world. Every method reads
 * ItemStack.getBranchFlag() again on each call, and that value chooses between two rule sets.
 */
package unnamed;

public class BlockPlacementStep extends ItemBlock {
    /**
     * blockType is the half block whose states are matched and whose getNameForMeta names the
     * stack variants; spawnRule supplies the merged state and its sound.
     */
    private final BlockProperty blockType;
    private final BlockProperty spawnRule;

    public BlockPlacementStep(Block3 block, BlockProperty blockType, BlockProperty spawnRule) {
        super(block);
        this.blockType = blockType;
        this.spawnRule = spawnRule;
        // The stack's damage value holds the variant meta, so damage must not be used up and each
        // damage value is its own subtype.
        this.setMaxDamage(0);
        this.setHasSubtypes(true);
    }

    @Override
    public int scaleRate(int rate) {
        return rate;
    }

    @Override
    public String describe(ItemStack stack) {
        return this.blockType.getNameForMeta(stack.getDamage());
    }

    @Override
    public boolean tryUpdate(ItemStack stack, EntityPlayer player, World world, BlockPos pos, Direction side, float hitX, float hitY, float hitZ) {
        int flag = ItemStack.getBranchFlag();
        // An empty stack never places or merges anything.
        if (stack.stackSize == 0) {
            return false;
        }
        // With the flag set, edit permission is checked on the neighbouring position, which is
        // where a non-merging placement would land.
        if (flag != 0 && !player.canEdit(pos.offset(side), side, stack)) {
            return false;
        }

        // value is the variant this stack would place. It is compared by reference (==) with the
        // values stored in the states.
        Object value = this.blockType.getValueFromStack(stack);
        BlockState state = world.getBlockState(pos);
        if (state.getBlock() == this.blockType) {
            OptionType property = this.blockType.getProperty();
            Comparable current = state.getValue(property);
            BlockProperty.Half half = state.getValue(BlockProperty.HALF);

            // placing onto the open face of a matching half merges both halves into one block
            boolean merge;
            // With the flag set, clicking UP on a BOTTOM half or DOWN on a TOP half merges, but
            // only if the variants are equal. With flag 0, only UP on a TOP half counts, and the
            // variant is not checked.
            if (flag == 0) {
                merge = side == Direction.UP && half == BlockProperty.Half.TOP;
            } else {
                merge = (side == Direction.UP && half == BlockProperty.Half.BOTTOM
                        || side == Direction.DOWN && half == BlockProperty.Half.TOP)
                        && current == value;
            }

            if (merge) {
                // The merged state keeps the variant of the block that is already in the world.
                BlockState merged = this.spawnRule.getDefaultState().withProperty(property, current);
                boolean placeable = world.canPlace(this.spawnRule.getCollisionBox(world, pos, merged));
                // With flag 0 this only reports whether the merge would fit and leaves the world
                // unchanged.
                if (flag == 0) {
                    return placeable;
                }
                if (placeable && world.setBlockState(pos, merged, 3)) {
                    // The sound plays at the block centre with volume (v + 1) / 2 and pitch times
                    // 0.8. For example, volume 1.0 and pitch 1.0 become 1.0 and 0.8. The stack
                    // shrinks only if the state was actually set.
                    world.playSound(pos.getX() + 0.5F, pos.getY() + 0.5F, pos.getZ() + 0.5F, this.spawnRule.getSoundType().getStepSound(), (this.spawnRule.getSoundType().getVolume() + 1.0F) / 2.0F, this.spawnRule.getSoundType().getPitch() * 0.8F);
                    --stack.stackSize;
                }
                // This returns true even when the merge could not be placed, so the click is
                // consumed and no fallback placement runs.
                return true;
            }
        }

        // The second chance is to merge into the block next to the clicked face; after that comes
        // ordinary placement.
        if (flag != 0 && this.checkAndSpawn(stack, world, pos.offset(side), value)) {
            return true;
        }
        return this.superTryUpdate(stack, player, world, pos, side, hitX, hitY, hitZ);
    }

    @Override
    public boolean isValidPosition(World world, BlockPos pos, Direction side, EntityPlayer player, ItemStack stack) {
        int flag = ItemStack.getBranchFlag();
        OptionType property = this.blockType.getProperty();
        Object value = this.blockType.getValueFromStack(stack);
        BlockState state = world.getBlockState(pos);

        if (flag == 0) {
            Object block = state.getBlock();
            if (block == state.getValue(property)) {
                return true;
            }
            return super.isValidPosition(world, pos, side, player, stack);
        }

        // With the flag set, this mirrors the face and variant rule that tryUpdate uses for the
        // clicked block.
        if (state.getBlock() == this.blockType) {
            boolean top = state.getValue(BlockProperty.HALF) == BlockProperty.Half.TOP;
            if ((side == Direction.UP && !top || side == Direction.DOWN && top)
                    && value == state.getValue(property)) {
                return true;
            }
        }

        // It is also valid if the block next to the clicked face is a matching half that
        // checkAndSpawn would merge with.
        BlockState neighbour = world.getBlockState(pos.offset(side));
        if (neighbour.getBlock() == this.blockType && value == neighbour.getValue(property)) {
            return true;
        }
        return super.isValidPosition(world, pos, side, player, stack);
    }

    private boolean checkAndSpawn(ItemStack stack, World world, BlockPos pos, Object value) {
        int flag = ItemStack.getBranchFlag();
        BlockState state = world.getBlockState(pos);
        // With flag 0 the block type is not checked here, and only the variant value is compared.
        if (flag != 0 && state.getBlock() != this.blockType) {
            return false;
        }

        Comparable current = state.getValue(this.blockType.getProperty());
        if (current == value) {
            BlockState merged = this.spawnRule.getDefaultState().withProperty(this.blockType.getProperty(), current);
            boolean placeable = world.canPlace(this.spawnRule.getCollisionBox(world, pos, merged));
            if (flag == 0) {
                return placeable;
            }
            if (placeable && world.setBlockState(pos, merged, 3)) {
                world.playSound(pos.getX() + 0.5F, pos.getY() + 0.5F, pos.getZ() + 0.5F, this.spawnRule.getSoundType().getStepSound(), (this.spawnRule.getSoundType().getVolume() + 1.0F) / 2.0F, this.spawnRule.getSoundType().getPitch() * 0.8F);
                --stack.stackSize;
            }
            // This returns true whenever the variant matches, even if canPlace refused, so the
            // caller stops there.
            return true;
        }
        return false;
    }

    /**
     * This wrapper lets the fallback call ItemBlock's placement instead of this class's override.
     */
    private boolean superTryUpdate(ItemStack stack, EntityPlayer player, World world, BlockPos pos, Direction side, float hitX, float hitY, float hitZ) {
        return super.tryUpdate(stack, player, world, pos, side, hitX, hitY, hitZ);
    }
}
