/*
 * Renders a pig entity with a caller-supplied model and shadow size, adds an OverlayLayer, and
 * returns one fixed texture for every entity.
 */
package unnamed;

/**
 * Renderer with an extra overlay layer.
 */
public class LayeredEntityRenderer extends LivingRenderer<EntityPig> {
   private static final ResourceLocation texture = new ResourceLocation(decode(""));

   public LayeredEntityRenderer(EntityRenderDispatcher renderManager, ArmorModel model, float shadow) {
      super(renderManager, model, shadow);
      // Added after the superclass constructor, so it goes after any layers the superclass set up.
      addLayer(new OverlayLayer(this));
   }

   /**
    * Unpacks the obfuscated texture name.
    */
   private static String decode(String text) {
      // Each char is XORed with 17 ^ a key that repeats every 7 positions, and the result is
      // interned.
      char[] chars = text.toCharArray();
      for (int i = 0; i < chars.length; i++) {
         int key;
         switch (i % 7) {
            case 0:
               key = 119;
               break;
            case 1:
               key = 85;
               break;
            case 2:
               key = 74;
               break;
            case 3:
               key = 104;
               break;
            case 4:
               key = 18;
               break;
            case 5:
               key = 79;
               break;
            default:
               key = 68;
               break;
         }
         chars[i] = (char) (chars[i] ^ (17 ^ key));
      }
      return new String(chars).intern();
   }

   @Override
   protected ResourceLocation getEntityTexture(EntityPig entity) {
      return texture;
   }
}
