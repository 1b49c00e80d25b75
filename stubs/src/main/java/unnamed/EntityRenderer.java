// Stand-in for the game engine's render layer interface: a layer that a living entity's renderer draws over its model.
package unnamed;

public interface EntityRenderer<T> {
    void render(T entity, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch, float scale);

    boolean isAlwaysVisible();
}
