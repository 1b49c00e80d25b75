// Stand-in for the game engine's stone block: its variant property.
package unnamed;

public class StoneBlock extends VariantBlock<StoneBlock.Variant> {
    public static final EnumLookup<Variant> VARIANT = EnumLookup.of("variant", Variant.class);

    public StoneBlock() {
        super(Material.STONE);
    }

    @Override
    protected EnumLookup<Variant> variant() {
        return VARIANT;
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

        /**
         * Diorite gives 2, andesite 3; the engine gives 3 and 5.
         */
        public int getMetadata() {
            return this.ordinal();
        }
    }
}
