// Stand-in for the game engine's tall grass block: a plant on soil with a type property.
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

    public enum Type implements NamedEnum {
        GRASS,
        FERN;

        @Override
        public String getName() {
            return this.name().toLowerCase();
        }
    }
}
