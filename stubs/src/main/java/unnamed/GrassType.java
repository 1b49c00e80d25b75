// Stand-in for the game engine's tall grass block: a plant on soil with a type property, grass or fern (metadata 1 and 2).
package unnamed;

public class GrassType extends SupportedBlock {
    public static final EnumLookup<Type> TYPE = EnumLookup.of("type", Type.class);

    public GrassType() {
        super(Material.VINE);
        this.setDefaultState(this.blockState.getBaseState().withProperty(TYPE, Type.GRASS));
    }

    @Override
    protected BlockStateContainer createBlockState() {
        return new BlockStateContainer(this, TYPE);
    }

    /** Metadata 1 is grass (the biome base's grass feature, Display2's, grows 1), 2 a fern; any other the default, grass. */
    @Override
    public BlockState getStateFromMeta(int meta) {
        Type[] types = Type.values();
        return meta > 0 && meta <= types.length ? this.getDefaultState().withProperty(TYPE, types[meta - 1]) : this.getDefaultState();
    }

    @Override
    public int getMetaFromState(BlockState state) {
        return state.getValue(TYPE).ordinal() + 1;
    }

    public enum Type implements NamedEnum {
        GRASS,
        FERN;

        @Override
        public String getName() {
            return this.name().toLowerCase();
        }
    }
}
