// Stand-in for the game engine's entity model base: keeps the model's parts, texture size and named texture offsets; the engine draws them.
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class ArmorModel {
    public List<ModelRenderer2> boxList = new ArrayList<ModelRenderer2>();
    public int textureWidth = 64;
    public int textureHeight = 32;
    public boolean isChild;
    /** The head part, where a model has one (a head-block layer attaches to it). */
    public ModelRenderer2 head;
    private final Map<String, TextureOffset> textureOffsets = new HashMap<String, TextureOffset>();

    /** The scrambled callers' shared token (see Checker). */
    public static String getToken() {
        return Checker.getKey();
    }

    public void render(Entity2 entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
    }

    public void setRotationAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale, Entity2 entity) {
    }

    public void setLivingAnimations(LivingEntity entity, float limbSwing, float limbSwingAmount, float partialTicks) {
    }

    /** Takes over the state of the model this one is drawn over. */
    public void setModelAttributes(ArmorModel model) {
        this.isChild = model.isChild;
    }

    public TextureOffset getTextureOffset(String partName) {
        return this.textureOffsets.get(partName);
    }
}
