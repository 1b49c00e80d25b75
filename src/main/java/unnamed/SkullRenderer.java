/*
 * Renders a skull block entity: render turns the block's metadata and rotation into a facing and
 * angle and calls renderHead, which binds either a destroy-stage texture or a texture chosen by
 * skull type, places the model on the floor or against a wall, and draws it. Four texture
 * locations are built once in a static initializer from strings produced by decodeChunks and
 * decode. setContext stores the current renderer in a static field.
 */
package unnamed;

import com.mojang.authlib.GameProfile;
import com.mojang.authlib.minecraft.MinecraftProfileTexture;

import java.util.Map;

public class SkullRenderer extends AbstractRenderer<TileEntity2>
{
    /** Primary skull texture. */
    private static final ResourceLocation texturePrimary;

    /** Secondary skull texture. */
    private static final ResourceLocation textureSecondary;

    /** Tertiary skull texture. */
    private static final ResourceLocation textureTertiary;

    /** Quaternary skull texture. */
    private static final ResourceLocation textureQuaternary;

    /** The skull render instance. */
    public static SkullRenderer instance;

    /** The primary skull model. */
    private final ModelBase2 modelMain = new ModelBase2(0, 0, 64, 32);

    /** The secondary skull model. */
    private final ModelBase2 modelSecondary = new ModelHatOverlay();

    static
    {
        // Texture locations are stored encoded and decoded on class load
        String[] strings = new String[4];
        java.util.Arrays.fill(strings, "");
        // The second call starts writing at the count the first returned, so its chunks follow the
        // first call's in the same array.
        int count = decodeChunks("", '%', 40, strings, 0);
        decodeChunks("", '#', 31, strings, count);
        texturePrimary = new ResourceLocation(strings[0]);
        textureSecondary = new ResourceLocation(strings[1]);
        // Index 3 feeds the tertiary location and index 2 the quaternary one.
        textureTertiary = new ResourceLocation(strings[3]);
        textureQuaternary = new ResourceLocation(strings[2]);
    }

    /**
     * Splits the data into chunks, each following chunk's length given by the char before it, and stores the decoded chunks.
     */
    private static int decodeChunks(String data, int firstLength, int key, String[] out, int count)
    {
        // The first chunk's length is passed in; each later length is the char preceding that
        // chunk. Returns the next free index in out.
        int length = firstLength;
        int pos = 0;
        if (data.isEmpty())
        {
            return count;
        }

        while (true)
        {
            out[count++] = decode(data.substring(pos, pos + length), key);
            pos += length;

            if (pos >= data.length())
            {
                return count;
            }

            // The char's numeric value becomes the next chunk length, and the length char itself
            // is skipped.
            length = data.charAt(pos);
            pos++;
        }
    }

    private static String decode(String chunk, int key)
    {
        char[] chars = chunk.toCharArray();
        int index = 0;

        do
        {
            int mask;

            // The mask cycles through seven values by position and each char is XORed with key XOR
            // mask, so decoding twice with the same key gives back the input.
            switch (index % 7)
            {
                case 0:
                    mask = 125;
                    break;

                case 1:
                    mask = 83;
                    break;

                case 2:
                    mask = 77;
                    break;

                case 3:
                    mask = 12;
                    break;

                case 4:
                    mask = 54;
                    break;

                case 5:
                    mask = 49;
                    break;

                default:
                    mask = 99;
            }

            chars[index] = (char)(chars[index] ^ (key ^ mask));
            index++;
        }
        while (index < chars.length);

        // Interning returns the pooled canonical instance of the result.
        return new String(chars).intern();
    }

    @Override
    public void render(TileEntity2 tileEntity, double x, double y, double z, float partialTicks, int destroyStage)
    {
        // The low three metadata bits select the facing; rotation counts sixteenths of a turn, so
        // 4 gives 4 * 360 / 16 = 90 degrees.
        this.renderHead((float)x, (float)y, (float)z, Direction.byIndex(tileEntity.getBlockMetadata() & 7), (float)(tileEntity.getSkullRotation() * 360) / 16.0F, tileEntity.getSkullType(), tileEntity.getPlayerProfile(), destroyStage);
    }

    /**
     * Called when all render info is set up.
     */
    @Override
    public void setContext(Registry4 context)
    {
        super.setContext(context);
        // Each call replaces the static instance, so the renderer given the most recent context is
        // the one held.
        instance = this;
    }

    public void renderHead(float offsetX, float offsetY, float offsetZ, Direction facing, float animationProgress, int skinType, GameProfile profile, int destroyStage)
    {
        ArmorModel modelbase = this.modelMain;

        // For a non-negative destroyStage the stage's texture replaces the skull texture, and a
        // matrix in another matrix mode is pushed, scaled 4, 2, 1 and offset before mode 5888 is
        // restored; the pop at the end of the method must stay paired with this push.
        if (destroyStage >= 0)
        {
            this.submit(models[destroyStage]);
            GlStateManager.matrixMode(5890);
            GlStateManager.pushMatrix();
            GlStateManager.scale(4.0F, 2.0F, 1.0F);
            GlStateManager.translate(0.0625F, 0.0625F, 0.0625F);
            GlStateManager.matrixMode(5888);
        }
        else
        {
            ResourceLocation resourcelocation;

            // Types 2 and 3 switch to the overlay model; unknown types fall back to the primary
            // texture.
            switch (skinType)
            {
                case 0:
                    resourcelocation = texturePrimary;
                    break;

                case 1:
                    resourcelocation = textureSecondary;
                    break;

                case 2:
                    resourcelocation = textureTertiary;
                    modelbase = this.modelSecondary;
                    break;

                case 3:
                    modelbase = this.modelSecondary;
                    resourcelocation = SkinCache.getDefault();

                    // Without a profile the SkinCache default is kept; with one, its skin texture
                    // is loaded if present, otherwise a default skin chosen from the profile's
                    // UUID is used.
                    if (profile != null)
                    {
                        GameClient minecraft = GameClient.getInstance();
                        Map<MinecraftProfileTexture.Type, MinecraftProfileTexture> map = minecraft.getSkinManager().getTextures(profile);

                        if (map.containsKey(MinecraftProfileTexture.Type.SKIN))
                        {
                            resourcelocation = minecraft.getSkinManager().loadSkin(map.get(MinecraftProfileTexture.Type.SKIN), MinecraftProfileTexture.Type.SKIN);
                        }
                        else
                        {
                            resourcelocation = SkinCache.getDefaultSkin(EntityPlayer.getUuid(profile));
                        }
                    }

                    break;

                case 4:
                    resourcelocation = textureQuaternary;
                    break;

                default:
                    resourcelocation = texturePrimary;
            }

            this.submit(resourcelocation);
        }

        GlStateManager.pushMatrix();
        GlStateManager.disableCull();
        float f;

        // Floor skulls sit at the block centre and take the given angle; wall skulls are raised
        // 0.25 and set 0.26 in from one side, with fixed angles except north, which keeps the
        // given one.
        if (facing == Direction.UP)
        {
            GlStateManager.translate(offsetX + 0.5F, offsetY, offsetZ + 0.5F);
            f = animationProgress;
        }
        else
        {
            switch (facing)
            {
                case NORTH:
                    GlStateManager.translate(offsetX + 0.5F, offsetY + 0.25F, offsetZ + 0.74F);
                    f = animationProgress;
                    break;

                case SOUTH:
                    GlStateManager.translate(offsetX + 0.5F, offsetY + 0.25F, offsetZ + 0.26F);
                    f = 180.0F;
                    break;

                case WEST:
                    GlStateManager.translate(offsetX + 0.74F, offsetY + 0.25F, offsetZ + 0.5F);
                    f = 270.0F;
                    break;

                default:
                    GlStateManager.translate(offsetX + 0.26F, offsetY + 0.25F, offsetZ + 0.5F);
                    f = 90.0F;
            }
        }

        // One sixteenth, passed as the last render argument.
        float f1 = 0.0625F;
        GlStateManager.enableRescaleNormal();
        GlStateManager.scale(-1.0F, -1.0F, 1.0F);
        GlStateManager.enableAlpha();
        modelbase.render((Entity2)null, 0.0F, 0.0F, 0.0F, f, 0.0F, f1);
        GlStateManager.popMatrix();

        // Pops the matrix pushed for the destroy stage and restores mode 5888.
        if (destroyStage >= 0)
        {
            GlStateManager.matrixMode(5890);
            GlStateManager.popMatrix();
            GlStateManager.matrixMode(5888);
        }
    }
}
