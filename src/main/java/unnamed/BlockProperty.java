package unnamed;

/**
 * A slab: a half block in the lower half of its cell or, when it is the double slab ({@link #isEnabled()}),
 * the whole cell. Its kinds say which of the two they are.
 */
public class BlockProperty extends Block3 {
    /** Which half of its cell a single slab fills. */
    public static final EnumLookup<Half> HALF = EnumLookup.of("half", Half.class);

    public BlockProperty() {
        this(Material.STONE);
    }

    protected BlockProperty(Material material) {
        super(material);
        this.updateSlabBounds();
        this.setLightOpacity(255);
    }

    /** Whether this is the double slab, filling its whole cell. */
    public boolean isEnabled() {
        return true;
    }

    /** A double slab fills its cell; a single one its lower half. */
    protected final void updateSlabBounds() {
        this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, this.isEnabled() ? 1.0F : 0.5F, 1.0F);
    }

    @Override
    public boolean isOpaqueCube() {
        return this.isEnabled();
    }

    @Override
    public boolean isFullCube() {
        return this.isEnabled();
    }

    /** The kinds of wall, by block metadata. */
    public enum WallType {
        NORMAL,
        MOSSY;

        public int getMetadata() {
            return this.ordinal();
        }
    }

    /** A single slab sits in the top half when placed under a block's bottom face or on the upper half of a side. */
    @Override
    public BlockState onBlockPlaced(World world, BlockPos pos, Direction side, float hitX, float hitY, float hitZ, int meta, LivingEntity placer) {
        BlockState state = super.onBlockPlaced(world, pos, side, hitX, hitY, hitZ, meta, placer);
        if (this.isEnabled()) {
            return state;
        }
        return state.withProperty(HALF, side == Direction.DOWN || side != Direction.UP && hitY > 0.5F ? Half.TOP : Half.BOTTOM);
    }

    /** The name of the slab kind an item's metadata stands for; a slab without kinds has none. */
    public String getNameForMeta(int meta) {
        return "";
    }

    /** The property that holds the slab's kind; null for a slab without kinds. */
    public OptionType getProperty() {
        return null;
    }

    /** The kind of slab a stack places; null for a slab without kinds. */
    public Object getValueFromStack(ItemStack stack) {
        return null;
    }

    public enum Half implements NamedEnum {
        TOP,
        BOTTOM;

        @Override
        public String getName() {
            return this.name().toLowerCase();
        }
    }
}
