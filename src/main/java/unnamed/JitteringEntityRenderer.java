/*
 * Renders an enderman entity with a player model plus a wrapped layer and an elytra layer. Each
 * render first copies the entity's held-block and aiming state into the model's sneaking and
 * aiming flags. Without a marker it returns at that point without drawing. Otherwise, while the
 * entity aims, it shifts x and z by small Gaussian offsets.
 */
package unnamed;

import java.util.Random;

/**
 * Entity renderer that handles jittering.
 */
public class JitteringEntityRenderer extends LivingRenderer<EntityEnderman> {
   private static final ResourceLocation texture = new ResourceLocation(decode(""));

   private ModelPlayer model;
   /**
    * A single Random per renderer, shared across every render call.
    */
   private Random random = new Random();

   public JitteringEntityRenderer(EntityRenderDispatcher entityRenderDispatcher) {
      super(entityRenderDispatcher, new ModelPlayer(0.0f), 0.5f);
      // Keeps a typed reference to the superclass's model, so the flags can be set on it.
      this.model = (ModelPlayer) this.currentModel;

      addLayer(new WrappedRenderer(this));
      addLayer(new ElytraLayer(this));
   }

   /**
    * Unpacks the obfuscated texture name.
    */
   private static String decode(String text) {
      // Each char is XORed with 64 ^ a key that repeats every 7 positions, and the result is
      // interned.
      char[] chars = text.toCharArray();
      for (int i = 0; i < chars.length; i++) {
         int key;
         switch (i % 7) {
            case 0:
               key = 8;
               break;
            case 1:
               key = 93;
               break;
            case 2:
               key = 18;
               break;
            case 3:
               key = 54;
               break;
            case 4:
               key = 87;
               break;
            case 5:
               key = 5;
               break;
            default:
               key = 96;
               break;
         }
         chars[i] = (char) (chars[i] ^ (64 ^ key));
      }
      return new String(chars).intern();
   }

   @Override public void render(EntityEnderman entity, final double x, final double y, final double z, final float entityYaw, final float partialTicks) {
      // update model from entity state
      model.sneaking = entity.getBlockData().getBlockState().getBlock().getMaterial() != Material.AIR;
      model.aiming = entity.isAiming();
      // The model flags are updated even when this early return skips drawing.
      if (EntityRendererBase.getMarker() == null) {
         return;
      }
      // move entity slightly aside while aiming
      if (entity.isAiming()) {
         // The standard deviation of the offset in blocks; a draw of 1.5 shifts by 0.03, and y is
         // never shifted.
         double range = 0.02;
         super.render(entity,
               x + (random.nextGaussian() * range),
               y,
               z + (random.nextGaussian() * range),
               entityYaw, partialTicks);
      } else {
         super.render(entity, x, y, z, entityYaw, partialTicks);
      }
   }

   @Override
   protected ResourceLocation getEntityTexture(EntityEnderman entity) {
      return texture;
   }
}
