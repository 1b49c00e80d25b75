// Stand-in for the game engine's stone block: its variant property.
package unnamed;

public class StoneBlock extends Block3 {
    public static final EnumLookup<Variant> VARIANT = EnumLookup.of("variant", Variant.class);

    public StoneBlock() {
        super(Material.STONE);
        this.setDefaultState(this.blockState.getBaseState().withProperty(VARIANT, Variant.STONE));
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
        STONE,
        GRANITE,
        DIORITE,
        ANDESITE;

        @Override
        public String getName() {
            return this.name().toLowerCase();
        }

        public int getMetadata() {
            return this.ordinal();
        }
    }
}
