// Stand-in for the game engine's blocks whose metadata is their variant (dirt, stone): the state of a metadata and back, the variant kept by the dropped block.
package unnamed;

public abstract class VariantBlock<V extends Enum<V> & NamedEnum> extends Block3 {
    protected VariantBlock(Material material) {
        super(material);
    }

    /** The variant property; its values in metadata order. The base state holds the first. */
    protected abstract EnumLookup<V> variant();

    @Override
    public BlockState getStateFromMeta(int meta) {
        V[] values = this.variant().getValueClass().getEnumConstants();
        return this.getDefaultState().withProperty(this.variant(), values[meta % values.length]);
    }

    @Override
    public int getMetaFromState(BlockState state) {
        return state.getValue(this.variant()).ordinal();
    }

    @Override
    public int damageDropped(BlockState state) {
        return this.getMetaFromState(state);
    }

    @Override
    protected BlockStateContainer createBlockState() {
        return new BlockStateContainer(this, this.variant());
    }
}
