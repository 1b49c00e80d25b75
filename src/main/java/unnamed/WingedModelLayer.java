/*
 * Draws two extra model parts on the head of a player whose name equals TAG_NAME, if that player
 * has a cape and is not invisible. For each part it interpolates the head's yaw relative to the
 * body and its pitch by partialTicks. It then moves into head space, shifts the part sideways and
 * up, undoes the head rotation, scales by 4/3 and calls renderEar. The static initializer builds
 * TAG_NAME when the class loads, before any render call.
 */
package unnamed;

public class WingedModelLayer implements EntityRenderer<AbstractClientPlayer>
{
    private final DefaultRenderer model;
    private static final String TAG_NAME;

    public WingedModelLayer(DefaultRenderer model)
    {
        this.model = model;
    }

    @Override
    public void render(AbstractClientPlayer player, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch, float scale)
    {
        // equals makes the name match exact and case-sensitive.
        if (player.getName().equals(TAG_NAME) && player.hasCape() && !player.isInvisible())
        {
            // The parts are drawn with the player's own skin texture.
            model.bindTexture(player.getSkinLocation());

            for (int i = 0; i < 2; ++i)
            {
                // Head yaw minus body yaw, both interpolated, e.g. prev 10, current 20,
                // partialTicks 0.5 gives 15; with a body offset of 5 the result is 10.
                float yaw = player.prevRotationYaw + (player.rotationYaw - player.prevRotationYaw) * partialTicks - (player.prevRenderYawOffset + (player.renderYawOffset - player.prevRenderYawOffset) * partialTicks);
                float pitch = player.prevRotationPitch + (player.rotationPitch - player.prevRotationPitch) * partialTicks;
                // push/pop keeps each part's transform from leaking into the other part or into
                // later rendering.
                GlStateManager.pushMatrix();
                GlStateManager.rotate(yaw, 0.0F, 1.0F, 0.0F);
                GlStateManager.rotate(pitch, 1.0F, 0.0F, 0.0F);
                // i*2-1 is -1 then +1, placing the parts 0.375 to the left and right.
                GlStateManager.translate(0.375F * (float)(i * 2 - 1), 0.0F, 0.0F);
                GlStateManager.translate(0.0F, -0.375F, 0.0F);
                // The reverse rotations, in opposite order, keep the offset tied to the head while
                // the part itself is not turned with it.
                GlStateManager.rotate(-pitch, 1.0F, 0.0F, 0.0F);
                GlStateManager.rotate(-yaw, 0.0F, 1.0F, 0.0F);
                // 1.3333334 is 4/3.
                float size = 1.3333334F;
                GlStateManager.scale(size, size, size);
                // 0.0625 is 1/16, the scale passed to the model's part renderer.
                model.getModel().renderEar(0.0625F);
                GlStateManager.popMatrix();
            }
        }
    }

    @Override
    public boolean isAlwaysVisible()
    {
        return true;
    }

    // decodes the player name this layer renders for
    static
    {
        char[] chars = "".toCharArray();
        int length = chars.length;
        int index = 0;
        // True only for a one-character string; otherwise the first loop pass sets it.
        boolean decodeNext = length <= 1;
        if (length == 0) decodeNext = false;
        String decoded;

        while (true)
        {
            if (decodeNext)
            {
                int key;

                switch (index % 7)
                {
                    case 0:
                        key = 23;
                        break;
                    case 1:
                        key = 98;
                        break;
                    case 2:
                        key = 6;
                        break;
                    case 3:
                        key = 79;
                        break;
                    case 4:
                        key = 30;
                        break;
                    case 5:
                        key = 106;
                        break;
                    default:
                        key = 114;
                }

                // Each character is XORed with 124 XOR a key picked by index mod 7.
                chars[index] = (char)(chars[index] ^ (124 ^ key));
                ++index;
                decodeNext = false;
                continue;
            }

            // Stops when every character has been handled, then interns the result.
            if (length <= index)
            {
                decoded = new String(chars).intern();
                break;
            }

            decodeNext = true;
        }

        TAG_NAME = decoded;
    }
}
