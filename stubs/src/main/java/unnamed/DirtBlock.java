// Stand-in for the game engine's dirt block: its variant property.
package unnamed;

public class DirtBlock extends VariantBlock<DirtBlock.Variant> {
    public static final EnumLookup<Variant> VARIANT = EnumLookup.of("variant", Variant.class);

    public DirtBlock() {
        // Grass material here; the engine's dirt uses ground material.
        super(Material.GRASS);
    }

    @Override
    protected EnumLookup<Variant> variant() {
        return VARIANT;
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
