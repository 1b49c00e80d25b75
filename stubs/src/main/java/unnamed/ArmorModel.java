// Stand-in for the game engine's entity model base: keeps the model's parts, texture size and named texture offsets; the engine draws them, and one blank box stands in where no part holds a box.
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.lwjgl.opengl.GL11;

public abstract class ArmorModel {
    public List<ModelRenderer2> boxList = new ArrayList<ModelRenderer2>();
    public int textureWidth = 64;
    public int textureHeight = 32;
    public boolean isChild;
    /** The head part, where a model has one (a head-block layer attaches to it). */
    public ModelRenderer2 head;
    private final Map<String, TextureOffset> textureOffsets = new HashMap<String, TextureOffset>();
    /** A model with no parts, for the renderers whose model or drawing is the engine's: it draws the placeholder box. */
    public static final ArmorModel BLANK = new ArmorModel() {
    };

    /** The scrambled callers' shared token (see Checker). */
    public static String getToken() {
        return Checker.getKey();
    }

    public void render(Entity2 entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        this.renderPlaceholder(entity, scale);
    }

    /** Missing art: where no part of the model holds a box, one blank box (see putPlaceholder) stands in for them, drawn untextured. */
    public void renderPlaceholder(Entity2 entity, float scale) {
        Tessellator tessellator = Tessellator.getInstance();
        if (this.putPlaceholder(tessellator.getBuffer(), entity, scale)) {
            tessellator.drawBlank();
        }
    }

    /**
     * Puts the faces of the blank box into the buffer, shaded by the way each faces, unless a part holds a box: the entity's
     * width and height standing on the model's feet (24 units down, y pointing down), or, without an entity (a block
     * entity's model), the block's cube from the model's origin. Whether it put them.
     */
    public boolean putPlaceholder(VertexBuilder buffer, Entity2 entity, float scale) {
        for (ModelRenderer2 part : this.boxList) {
            if (!part.cubeList.isEmpty() || !part.overlayBoxes.isEmpty()) {
                return false;
            }
        }
        float block = 16.0F * scale;
        float half = entity == null ? block / 2.0F : entity.width / 2.0F;
        float[] min = entity == null ? new float[] {0.0F, 0.0F, 0.0F} : new float[] {-half, 24.0F * scale - entity.height, -half};
        float[] max = {min[0] + half * 2.0F, entity == null ? block : 24.0F * scale, min[2] + half * 2.0F};
        buffer.begin(GL11.GL_QUADS, RenderState.foliageMesh);
        for (int axis = 0; axis < 3; ++axis) {
            for (int side = 0; side < 2; ++side) {
                int shade = axis == 1 ? (side == 0 ? 255 : 128) : 204 - axis * 25;
                for (int corner = 0; corner < 4; ++corner) {
                    float[] point = new float[3];
                    point[axis] = side == 0 ? min[axis] : max[axis];
                    point[(axis + 1) % 3] = corner == 1 || corner == 2 ? max[(axis + 1) % 3] : min[(axis + 1) % 3];
                    point[(axis + 2) % 3] = corner >= 2 ? max[(axis + 2) % 3] : min[(axis + 2) % 3];
                    buffer.setPosition(point[0], point[1], point[2]).setColorBytes(shade, shade, shade, 255);
                    buffer.nextVertex();
                }
            }
        }
        return true;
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
