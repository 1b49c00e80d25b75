// Stand-in for the game engine's registered sound: where its sound file is found, and its category.
package unnamed;

public class Selection {
    private final ResourceLocation location;
    private final EntityCategory category;

    public Selection(ResourceLocation location, EntityCategory category) {
        this.location = location;
        this.category = category;
    }

    public ResourceLocation getRadius() {
        return this.location;
    }

    public EntityCategory getCategory() {
        return this.category;
    }
}
