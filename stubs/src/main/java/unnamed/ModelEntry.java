// Stand-in for the game engine's model location: names an item or block model (a resource location and a variant).
package unnamed;

public class ModelEntry {
    private final ResourceLocation location;
    private final String variant;

    public ModelEntry(ResourceLocation location, String variant) {
        this.location = location;
        this.variant = variant;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ModelEntry && ((ModelEntry) other).location.equals(this.location) && ((ModelEntry) other).variant.equals(this.variant);
    }

    @Override
    public int hashCode() {
        return this.location.hashCode() * 31 + this.variant.hashCode();
    }
}
