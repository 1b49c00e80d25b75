/*
 * Renders an EntitySkeleton with a HumanoidModel and a head layer, and picks one of six static
 * textures by the entity's variant. Variants other than 0 to 4 fall back to a default texture. The
 * static initializer unpacks two packed strings into six entries that become these textures.
 * preRenderCallback scales the model to 0.9375, and halves both that scale and the shadow size
 * when getDebugString is non-null and the status is negative.
 */
package unnamed;

public class SkeletonRenderer extends BipedRenderer<EntitySkeleton>
{
    private static final ResourceLocation texture;
    private static final ResourceLocation textureState1;
    private static final ResourceLocation textureState2;
    private static final ResourceLocation textureState3;
    private static final ResourceLocation textureState0;
    private static final ResourceLocation textureState4;

    static {
        // each packed string holds segments preceded by their length; every segment
        // is XOR-decoded with a position-dependent mask
        final String[] strings = new String[6];
        // Prefilling the array means no slot is null when fewer than six segments are decoded.
        java.util.Arrays.fill(strings, "");
        int count = 0;
        String packed = "";
        int packedLength = packed.length();
        // The first segment's length is given as a char constant. Each later length is read from
        // the char that follows the previous segment.
        int segmentLength = '"';
        // position starts at -1 because the loop increments it first. For the first segment this
        // lands on 0, and later it steps over the length char.
        int position = -1;
        int key = 126;
        boolean secondPart = false;
        // The loop runs only if the first packed string is non-empty; otherwise all six slots keep
        // their prefilled value.
        if (packedLength > 0)
        while (true) {
            position++;
            final char[] chars = packed.substring(position, position + segmentLength).toCharArray();
            int index = 0;
            do {
                final int mask;
                switch (index % 7) {
                    case 0:
                        mask = 22;
                        break;
                    case 1:
                        mask = 51;
                        break;
                    case 2:
                        mask = 105;
                        break;
                    case 3:
                        mask = 37;
                        break;
                    case 4:
                        mask = 35;
                        break;
                    case 5:
                        mask = 94;
                        break;
                    default:
                        mask = 101;
                        break;
                }
                // The index % 7 mask is combined with key, which is 126 for the first packed
                // string and 70 for the second.
                chars[index] = (char)(chars[index] ^ (key ^ mask));
                index++;
            } while (index < chars.length);
            strings[count++] = new String(chars).intern();
            position += segmentLength;
            // If characters remain, the char at position holds the next segment's length and the
            // loop continues past it.
            if (position < packedLength) {
                segmentLength = packed.charAt(position);
                continue;
            }
            if (secondPart) {
                break;
            }
            // When the first string is used up, the state is reset for the second one: new string,
            // its first length, position -1 and key 70. secondPart makes the next exhaustion end
            // the loop.
            packed = "";
            packedLength = packed.length();
            segmentLength = '#';
            position = -1;
            key = 70;
            secondPart = true;
        }
        // The slots map to fields out of order: slot 5 is the default texture, and slots 4, 1, 3,
        // 0 and 2 serve variants 0 to 4.
        texture = new ResourceLocation(strings[5]);
        textureState0 = new ResourceLocation(strings[4]);
        textureState1 = new ResourceLocation(strings[1]);
        textureState2 = new ResourceLocation(strings[3]);
        textureState3 = new ResourceLocation(strings[0]);
        textureState4 = new ResourceLocation(strings[2]);
    }
    
    public SkeletonRenderer(final EntityRenderDispatcher renderer) {
        super(renderer, new HumanoidModel(0.0f), 0.5f);
        addLayer(new HeadLayer(this.getTallModel().head));
    }
    
    public HumanoidModel getTallModel() {
        return (HumanoidModel)super.getModel();
    }
    
    @Override
    protected ResourceLocation getEntityTexture(final EntitySkeleton entity) {
        // For example, variant 2 returns textureState2, which was built from strings[3].
        switch (entity.getVariant()) {
            default: {
                return SkeletonRenderer.texture;
            }
            case 0: {
                return SkeletonRenderer.textureState0;
            }
            case 1: {
                return SkeletonRenderer.textureState1;
            }
            case 2: {
                return SkeletonRenderer.textureState2;
            }
            case 3: {
                return SkeletonRenderer.textureState3;
            }
            case 4: {
                return SkeletonRenderer.textureState4;
            }
        }
    }
    
    @Override
    protected void preRenderCallback(final EntitySkeleton entity, final float partialTickTime) {
        final String debugString = EntityRendererBase.getDebugString();
        float scale = 0.9375f;
        // The half-size path needs both conditions and gives scale 0.46875 and shadow 0.25.
        // Otherwise the shadow is reset to 0.5 so that one entity's value does not carry over to
        // the next.
        if (debugString != null && entity.getStatus() < 0) {
            scale = (float)(scale * 0.5);
            this.shadowSize = 0.25f;
        }
        else {
            this.shadowSize = 0.5f;
        }
        GlStateManager.scale(scale, scale, scale);
    }
    
    @Override
    public ArmorModel getModel() {
        return this.getTallModel();
    }
}
