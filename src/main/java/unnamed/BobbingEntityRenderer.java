/*
 * Renders a humanoid living entity with two interchangeable models and two prepared layer lists,
 * and picks between them on every render call. The constructor keeps the base model, adds
 * held-item and armor layers, and copies the result as originalLayers. When EntityRendererBase has
 * a marker set, it then replaces the head and armor layers and copies that result as
 * defaultLayers. render calls switchModelState before the superclass draws, so the model,
 * currentModel and layers match the entity's alternate-texture flag; getEntityTexture reads the
 * same flag. rotateForEntity adds a cosine yaw wobble for bobbing entities.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.List;

/**
 * Renderer that swaps between a base and an overlay model and lets the entity bob.
 */
public class BobbingEntityRenderer extends BipedRenderer<LivingEntity> {
   private static final ResourceLocation normalTexture, alternateTexture;

   static {
      // The char '!' is widened to an int and used as the length of the first chunk.
      String[] names = decode("", '!');
      normalTexture = new ResourceLocation(names[0]);
      alternateTexture = new ResourceLocation(names[1]);
   }

   private final Damper overlayModel;
   /**
    * switchModelState assigns one of these lists to layers by reference, so each must be its own
    * copy taken at the right point in the constructor.
    */
   private final List<EntityRenderer<LivingEntity>> defaultLayers, originalLayers;
   /**
    * Holds the model created by the superclass constructor, so it can be put back after the
    * overlay model has been swapped in.
    */
   private final HumanoidModel baseModel;

   public BobbingEntityRenderer(EntityRenderDispatcher entityRenderDispatcher) {
      super(entityRenderDispatcher, new ModelBipedArms(), 0.5F, 1f);

      // Read before any layers are added; it is replaced later only if it is a HeadLayer.
      EntityRenderer<LivingEntity> firstLayer = layers.get(0);
      // store base model
      baseModel = model;
      // create/store overlay model
      overlayModel = new Damper();

      addLayer(new HeldItemLayer(this));

      // register overlay layer
      BipedArmorLayer overlayLayer = new BipedArmorLayer(this) {
         @Override
         protected void initModels() {
            primaryModel = new ModelBipedArms(0.5f, true);
            secondaryModel = new ModelBipedArms(1.0f, true);
         }
      };
      addLayer(overlayLayer);

      // remember current layers
      originalLayers = Lists.newArrayList(layers);

      if (EntityRendererBase.getMarker() != null) {
         // register damper layer
         if (firstLayer instanceof HeadLayer) {
            removeLayer(firstLayer);
            // The new head layer is built from the overlay model's head part instead of the base
            // model's.
            addLayer(new HeadLayer(overlayModel.head));
         }
         // replace the overlay layer by the damper renderer
         removeLayer(overlayLayer);
         addLayer(new BipedArmorLayer(this));
      }

      // store default layers (slightly in different order)
      defaultLayers = Lists.newArrayList(layers);
   }

   /**
    * Unpacks the obfuscated texture names; every name after the first is preceded by its length.
    */
   private static String[] decode(String packed, int length) {
      // Two slots, pre-filled so that a slot no chunk reaches is still non-null.
      String[] names = new String[2];
      java.util.Arrays.fill(names, "");
      int count = 0;
      int start = 0;
      if (start < packed.length())
      while (true) {
         // Takes the next length chars and XORs each with 84 ^ key(i); i restarts at 0 for every
         // chunk.
         char[] chars = packed.substring(start, start + length).toCharArray();
         for (int i = 0; i < chars.length; i++) {
            chars[i] = (char) (chars[i] ^ (84 ^ key(i)));
         }
         names[count++] = new String(chars).intern();
         start += length;
         if (start >= packed.length()) {
            return names;
         }
         // The char after each chunk gives the length of the next chunk, and start moves past it.
         length = packed.charAt(start++);
      }
      // Reached only when the guard above skips the loop.
      return names;
   }

   private static int key(int index) {
      // The key repeats every 7 character positions.
      switch (index % 7) {
         case 0:
            return 37;
         case 1:
            return 31;
         case 2:
            return 20;
         case 3:
            return 40;
         case 4:
            return 74;
         case 5:
            return 85;
         default:
            return 33;
      }
   }

   @Override
   public void render(LivingEntity entity, double x, double y, double z,
                      float entityYaw, float partialTicks) {
      // Must run before super.render, because it sets the model and layer list that the superclass
      // draws with.
      switchModelState(entity);
      super.render(entity, x, y, z, entityYaw, partialTicks);
   }

   @Override
   protected ResourceLocation getEntityTexture(LivingEntity entity) {
      if (entity.isAlternateTexture()) {
         return alternateTexture;
      }
      return normalTexture;
   }

   private void switchModelState(LivingEntity entity) {
      String marker = EntityRendererBase.getMarker();
      // swap in layers for inner/outer models
      if (marker != null && entity.isAlternateTexture()) {
         currentModel = overlayModel;
         layers = defaultLayers;
      } else {
         // Without a marker, currentModel is left as it was, and only the layer list is reset.
         if (marker != null) {
            currentModel = baseModel;
         }
         layers = originalLayers;
      }

      // point rendering logic at swapped models
      model = (HumanoidModel) currentModel;
   }

   @Override protected void rotateForEntity(final LivingEntity entity, final float time, float yaw, final float partialTicks) {
      // Without a marker, the superclass rotation is skipped entirely, not only the wobble.
      if (EntityRendererBase.getMarker() == null) {
         return;
      }
      if (entity.isBobbing()) {
         // Adds cos(ticks * 3.25) * π/4, which stays within about ±0.785; at ticksExisted 0 the
         // offset is +0.785.
         yaw += (float) (Math.cos((double) entity.ticksExisted * 3.25D) * Math.PI * 0.25D);
      }
      super.rotateForEntity(entity, time, yaw, partialTicks);
   }
}
