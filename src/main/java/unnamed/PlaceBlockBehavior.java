/*
 * Durable tool that converts ground. Used on the top or a side of grass or plain dirt with air
 * above, it makes farmland, and coarse dirt becomes plain dirt. onUse picks the target state.
 * placeBlockState plays the block's step sound, then on the server only sets the block and costs
 * one durability.
 */
package unnamed;

public class PlaceBlockBehavior extends Item {

    /**
     * Supplies the maximum damage and the name returned by getName.
     */
    protected Item.ToolMaterial variant;

    public PlaceBlockBehavior(Item.ToolMaterial variant) {
		this.variant = variant;
        maxStackSize = 1;
        setMaxDamage(variant.getMaxUses());
        setCreativeTab(CreativeTabs.TOOLS);
    }

    @Override
    public boolean onUse(ItemStack stack, EntityPlayer player, World world, BlockPos pos, Direction side, float hitX, float hitY, float hitZ) {
        // Permission is checked for the neighbouring position on the clicked side before the block
        // is inspected.
        if (!player.canEdit(pos.offset(side), side, stack)) return false;
    	BlockState blockState = world.getBlockState(pos);
    	Block3 block3 = blockState.getBlock();
    	// Clicking the underside never converts anything.
    	if (side == Direction.DOWN) return false;
        // Any non-air block above stops every conversion.
        if (world.getBlockState(pos.up()).getBlock().getMaterial() != Material.AIR) return false;
        else if (block3 == Blocks.GRASS){
        	return placeBlockState(stack, player, world, pos, Blocks.FARMLAND.getDefaultState());
        } else if (block3 == Blocks.DIRT) {
        	DirtBlock.Variant type = blockState.getValue(DirtBlock.VARIANT);
    		if (type == DirtBlock.Variant.DIRT){
    			return placeBlockState(stack, player, world, pos, Blocks.FARMLAND.getDefaultState());
    		} else if (type == DirtBlock.Variant.COARSE_DIRT) {
	    		return placeBlockState(stack, player, world, pos, Blocks.DIRT.getDefaultState().withProperty(DirtBlock.VARIANT, DirtBlock.Variant.DIRT));
        	} else return false;
    	} else return false;
    }

    protected boolean placeBlockState(ItemStack stack, EntityPlayer player, World world,BlockPos pos, BlockState state) {
    	// Sound plays at the block centre with volume (v+1)/2 and pitch times 0.8; for example,
    	// volume 0.6 becomes 0.8.
    	world.playSound((double)((float)pos.getX() + 0.5F), (double)((float)pos.getY() + 0.5F), (double)((float)pos.getZ() + 0.5F), state.getBlock().stepSound.getStepSound(), (state.getBlock().stepSound.getVolume() + 1.0F) / 2.0F, state.getBlock().stepSound.getPitch() * 0.8F);
        // The client reports success without changing the block or damaging the tool.
        if (world.isRemote) return true;
        else {
            world.setBlockState(pos, state);
            stack.damageItem(1, player);
            return true;
        }
    }

    @Override
    public boolean isFull3D() {
        return true;
    }

    public String getName() {
        return variant.toString();
    }
}
