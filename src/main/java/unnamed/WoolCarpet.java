/*
 * Thin floor block offered in sixteen item variants. The COLOR property is its only state; it is
 * stored as metadata through getMetaFromState and getStateFromMeta and reused as the dropped
 * item's damage. Its bounds stay one sixteenth of a block high. It can only be placed above a
 * non-air block, and it drops as an item when a neighbor change leaves air below it.
 */
package unnamed;

import java.util.List;

public class WoolCarpet extends Block3 {
	
	public static final EnumLookup<DyeColor> COLOR = EnumLookup.of(decodeString(""), DyeColor.class);
	
	protected WoolCarpet() {
		super(Material.TRAP);
		this.setDefaultState(this.blockState.getBaseState().withProperty(COLOR, DyeColor.WHITE));
		// 0.0625 is 1/16, the same height setBoundsByLayer sets.
		this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 0.0625F, 1.0F);
		this.setSolid(true);
		this.setCreativeTab(CreativeTabs.CLOTH);
		this.setBoundsByLayer(0);
	}
	
	// Decodes an obfuscated string constant
	private static String decodeString(String encoded) {
		char[] chars = encoded.toCharArray();
		int i = 0;
		if (i < chars.length)
		do {
			int key;
			switch (i % 7) {
			case 0:
				key = 89;
				break;
			case 1:
				key = 49;
				break;
			case 2:
				key = 11;
				break;
			case 3:
				key = 31;
				break;
			case 4:
				key = 64;
				break;
			case 5:
				key = 36;
				break;
			default:
				key = 3;
				break;
			}
			// Each character is XORed with 99 XOR a key chosen by its index modulo 7, so the key
			// pattern repeats every seven characters.
			chars[i] = (char)(chars[i] ^ (99 ^ key));
			i++;
		} while (i < chars.length);
		return new String(chars).intern();
	}
	
	@Override
	public MapColor getMapColor(BlockState state) {
		return state.getValue(COLOR).getMapColor();
	}
	
	@Override
	public boolean isOpaqueCube() {
		return false;
	}
	
	@Override
	public boolean isPassable() {
		return false;
	}
	
	@Override
	public void resetBounds() {
		this.setBoundsByLayer(0);
	}
	
	@Override
	public void setBlockBoundsBasedOnState(World access, BlockPos pos) {
		this.setBoundsByLayer(0);
	}
	
	// The layer argument is not used; the carpet is always one pixel high
	protected void setBoundsByLayer(int layerIn) {
		this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 1 * (1 + 0) / 16.0F, 1.0F);
	}
	
	@Override
	public boolean canPlaceAt(World worldIn, BlockPos pos) {
		// The superclass check runs first; only if it passes is the block below checked for air.
		return super.canPlaceAt(worldIn, pos) ? this.hasSupport(worldIn, pos) : false;
	}
	
	@Override
	public void onNeighborBlockChange(World worldIn, BlockPos pos, BlockState state, Block3 neighborBlock) {
		this.dropIfUnsupported(worldIn, pos, state);
	}
	
	private boolean dropIfUnsupported(World worldIn, BlockPos pos, BlockState state) {
		if(!this.hasSupport(worldIn, pos)) {
			this.dropBlockAsItem(worldIn, pos, state, 0);
			// The item is dropped first, then the position is cleared.
			worldIn.setBlockToAir(pos);
			return false;
		} else {
			return true;
		}
	}
	
	private boolean hasSupport(World worldIn, BlockPos pos) {
		// Any non-air block below counts as support, including another carpet.
		return !worldIn.isAirBlock(pos.down());
	}
	
	@Override
	public boolean shouldSideBeRendered(World access, BlockPos pos, Direction side) {
		// The top face is always drawn because the carpet fills only the bottom sixteenth; other
		// faces follow Block3.
		return side == Direction.UP ? true : super.shouldSideBeRendered(access, pos, side);
	}
	

	@Override
	public int getMetaFromState(BlockState state) {
		return state.getValue(COLOR).getMetadata();
	}
	
	@Override
	public void getSubBlocks(Item itemIn, CreativeTabs tab, List<ItemStack> list) {
		// Sixteen stacks with damage 0 to 15, the same numbers damageDropped and getMetaFromState
		// produce.
		for (int i = 0; i < 16; ++i) {
			list.add(new ItemStack(itemIn, 1, i));
		}
	}
	
	@Override
	public BlockState getStateFromMeta(int meta) {
		return this.getDefaultState().withProperty(COLOR, DyeColor.byMetadata(meta));
	}
	
	// Item damage value, which is the color's metadata
	@Override
	public int damageDropped(BlockState state) {
		return state.getValue(COLOR).getMetadata();
	}
	
	@Override
	protected BlockStateContainer createBlockState() {
		return new BlockStateContainer(this, COLOR);
	}
	
}
