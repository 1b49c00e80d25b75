// Stand-in for the graphics add-on's custom armour textures and effects: no custom items are loaded, so none is bound or drawn.
package unnamed;

public class ArmorRenderHelper {
    public static boolean bindCustomArmorTexture(ItemStack stack, int layer, String overlay) {
        return false;
    }

    public static boolean renderCustomArmorEffect(LivingEntity entity, ItemStack stack, ArmorModel model, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        return false;
    }
}
