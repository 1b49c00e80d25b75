package unnamed;

/**
 * A flower block: a plant on soil whose type property holds the flowers of one colour. Each colour has its block
 * (the yellow and the red flower); a biome picks the flower type that grows in it.
 */
public abstract class Biome extends SupportedBlock {
    private EnumLookup<BiomeBuilder> type;

    protected Biome() {
        super(Material.PLANTS);
        this.setDefaultState(this.blockState.getBaseState().withProperty(this.getProperty(), this.getColor() == Color.RED ? BiomeBuilder.POPPY : BiomeBuilder.DANDELION));
    }

    /** The colour of the flowers this block holds. */
    public abstract Color getColor();

    /** The property of the flower type, holding the types of this block's colour. */
    public OptionType<BiomeBuilder> getProperty() {
        if (this.type == null) {
            this.type = EnumLookup.of("type", BiomeBuilder.class, new FlowerColorPredicate(this.getColor()));
        }
        return this.type;
    }

    @Override
    public int damageDropped(BlockState state) {
        return state.getValue(this.getProperty()).ordinal();
    }

    /** The state of a metadata, the type's ordinal as the drop's damage; a type of another colour stands as this block's first. */
    @Override
    public BlockState getStateFromMeta(int meta) {
        BiomeBuilder[] types = BiomeBuilder.values();
        return meta < types.length && types[meta].getType() == this.getColor() ? this.getDefaultState().withProperty(this.getProperty(), types[meta]) : this.getDefaultState();
    }

    @Override
    public int getMetaFromState(BlockState state) {
        return this.damageDropped(state);
    }

    @Override
    protected BlockStateContainer createBlockState() {
        return new BlockStateContainer(this, this.getProperty());
    }

    /** A flower colour, with the block that holds its flowers. */
    public enum Color {
        YELLOW,
        RED;

        public Biome getBiome() {
            return (Biome) (this == YELLOW ? Blocks.yellow_flower : Blocks.red_flower);
        }
    }

    /** A flower type and its colour. */
    public enum BiomeBuilder implements NamedEnum {
        DANDELION(Color.YELLOW),
        POPPY(Color.RED),
        BLUE_ORCHID(Color.RED),
        HOUSTONIA(Color.RED),
        RED_TULIP(Color.RED),
        ORANGE_TULIP(Color.RED),
        WHITE_TULIP(Color.RED),
        PINK_TULIP(Color.RED),
        OXEYE_DAISY(Color.RED);

        private final Color type;

        BiomeBuilder(Color type) {
            this.type = type;
        }

        public Color getType() {
            return this.type;
        }

        @Override
        public String getName() {
            return this.name().toLowerCase();
        }
    }
}
