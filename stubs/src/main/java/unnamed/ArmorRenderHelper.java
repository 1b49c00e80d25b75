// Stand-in for the graphics add-on's custom armour textures and effects: no custom items are loaded, so none is bound or drawn.
package unnamed;

public class ArmorRenderHelper {
    /** The custom model of a stack; with no custom items loaded the model stays its own. */
    public static TileModel getCustomModel(ItemStack stack, TileModel model, ResourceLocation override, boolean fullModel) {
        return model;
    }

    public static boolean bindCustomArmorTexture(ItemStack stack, int layer, String overlay) {
        return false;
    }

    public static boolean renderCustomArmorEffect(LivingEntity entity, ItemStack stack, ArmorModel model, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        return false;
    }
}
