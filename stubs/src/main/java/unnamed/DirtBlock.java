// Stand-in for the game engine's dirt block: its variant property.
package unnamed;

public class DirtBlock extends Block3 {
    public static final EnumLookup<Variant> VARIANT = EnumLookup.of("variant", Variant.class);

    public DirtBlock() {
        super(Material.GRASS);
        this.setDefaultState(this.blockState.getBaseState().withProperty(VARIANT, Variant.DIRT));
    }

    @Override
    public BlockState getStateFromMeta(int meta) {
        return this.getDefaultState().withProperty(VARIANT, Variant.values()[meta % Variant.values().length]);
    }

    @Override
    public int getMetaFromState(BlockState state) {
        return state.getValue(VARIANT).ordinal();
    }

    @Override
    public int damageDropped(BlockState state) {
        return this.getMetaFromState(state);
    }

    @Override
    protected BlockStateContainer createBlockState() {
        return new BlockStateContainer(this, VARIANT);
    }

    public enum Variant implements NamedEnum {
        DIRT,
        COARSE_DIRT,
        PODZOL;

        @Override
        public String getName() {
            return this.name().toLowerCase();
        }
    }
}
