/*
 * Renders a spider entity with InvertedModel and a 0.3 shadow, using one fixed texture.
 * getAngleOffset returns 180 degrees for every entity, so the model is always drawn turned half a
 * turn.
 */
package unnamed;

/**
 * Renderer for entities drawn turned around by 180 degrees.
 */
public class InvertedEntityRenderer extends LivingRenderer<Spider> {
   private static final ResourceLocation texture = new ResourceLocation(decode(""));

   public InvertedEntityRenderer(EntityRenderDispatcher renderManager) {
      super(renderManager, new InvertedModel(), 0.3F);
   }

   /**
    * Unpacks the obfuscated texture name.
    */
   private static String decode(String text) {
      // Each char is XORed with 73 ^ a key that repeats every 7 positions, and the result is
      // interned.
      char[] chars = text.toCharArray();
      for (int i = 0; i < chars.length; i++) {
         int key;
         switch (i % 7) {
            case 0:
               key = 118;
               break;
            case 1:
               key = 60;
               break;
            case 2:
               key = 44;
               break;
            case 3:
               key = 123;
               break;
            case 4:
               key = 111;
               break;
            case 5:
               key = 32;
               break;
            default:
               key = 90;
               break;
         }
         chars[i] = (char) (chars[i] ^ (73 ^ key));
      }
      return new String(chars).intern();
   }

   @Override
   protected float getAngleOffset(final Spider entity) {
      // A constant that ignores the entity's state.
      return 180.0F;
   }

   @Override
   protected ResourceLocation getEntityTexture(Spider entity) {
      return texture;
   }
}
