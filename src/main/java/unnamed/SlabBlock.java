/*
 * Slab blocks whose state carries a kind and, only when isEnabled is false, a top or bottom half;
 * isEnabled decides both the property set and the default state. Metadata packs the kind in the
 * low three bits and the top half in bit 8.
 */
package unnamed;

/** A slab whose kinds say by {@link #isEnabled()} whether they are the double slab. */
public abstract class SlabBlock extends BlockProperty {
    public static final EnumLookup<SlabType> VARIANT = EnumLookup.of("variant", SlabType.class);

    protected SlabBlock() {
        BlockState state = this.blockState.getBaseState().withProperty(VARIANT, SlabType.STONE);
        this.setDefaultState(this.isEnabled() ? state : state.withProperty(HALF, Half.BOTTOM));
    }

    @Override
    protected BlockStateContainer createBlockState() {
        return this.isEnabled() ? new BlockStateContainer(this, VARIANT) : new BlockStateContainer(this, HALF, VARIANT);
    }

    /** The kind in the low three bits; a single slab's top half in the fourth. */
    @Override
    public BlockState getStateFromMeta(int meta) {
        // Out-of-range kinds wrap: meta 7 gives 7 % 7, STONE; meta 13 gives 5, NETHERBRICK, with
        // bit 8 set so a single slab is TOP.
        BlockState state = this.getDefaultState().withProperty(VARIANT, SlabType.values()[(meta & 7) % SlabType.values().length]);
        return this.isEnabled() ? state : state.withProperty(HALF, (meta & 8) != 0 ? Half.TOP : Half.BOTTOM);
    }

    @Override
    public int getMetaFromState(BlockState state) {
        int meta = state.getValue(VARIANT).getMetadata();
        // Inverse of getStateFromMeta: a top QUARTZ single slab gives 6 | 8 = 14.
        return this.isEnabled() || state.getValue(HALF) == Half.BOTTOM ? meta : meta | 8;
    }

    @Override
    public int damageDropped(BlockState state) {
        // Drops carry the kind only, so the half is lost.
        return state.getValue(VARIANT).getMetadata();
    }

    @Override
    public String getNameForMeta(int meta) {
        return SlabType.values()[(meta & 7) % SlabType.values().length].getName();
    }

    @Override
    public OptionType getProperty() {
        return VARIANT;
    }

    @Override
    public Object getValueFromStack(ItemStack stack) {
        return SlabType.values()[(stack.getMetadata() & 7) % SlabType.values().length];
    }

    /**
     * Called from the constructor before any subclass field is set, so its answer must not depend
     * on such fields.
     */
    @Override
    public abstract boolean isEnabled();

    /** The kinds of this slab family, by item metadata. */
    public enum SlabType implements NamedEnum {
        STONE, SAND, COBBLESTONE, BRICK, SMOOTHBRICK, NETHERBRICK, QUARTZ;

        public int getMetadata() {
            // Metadata is the ordinal, so reordering the constants changes stored values.
            return this.ordinal();
        }

        @Override
        public String getName() {
            return this.name().toLowerCase();
        }
    }
}
