/*
 * Draws a stream indicator while the chat handler reports streaming: a right-aligned viewer count
 * on a translucent dark strip, plus two 16-pixel icons ending at x. It also fades the icons' alpha
 * in and out. The tick method moves the shared pulse value and render reads it, so the fade speed
 * follows the tick rate.
 */
package unnamed;

public class PulsingBadge
{
    private static final ResourceLocation texture = new ResourceLocation("");
    private final GameClient game;
    /**
     * Pulse runs from 0 to 1. It maps to an alpha of 0.35 * pulse + 0.65, so the icons never go
     * below 0.65 opacity.
     */
    private float pulse = 1;
    private int pulseDirection = 1;

    public PulsingBadge(GameClient game)
    {
        this.game = game;
    }

    public void render(int x, int y)
    {
        if (game.getChatHandler().isStreaming())
        {
            GlStateManager.enableBlend();

            int count = game.getChatHandler().getViewerCount();

            // Nothing is drawn for a count of zero, but the icons are still drawn.
            if (count > 0)
            {
                String s = "" + count;
                int width = game.fontRenderer.getStringWidth(s);
                // The strip is one pixel wider on the left than the text, ends at x, and starts
                // one pixel above the text at y + 20. For a width of 12, it spans x - 13 to x.
                int left = x - width - 1;
                int bottom = y + 20 - 1;
                int h = y + 20 + game.fontRenderer.fontHeight - 1;

                // Texturing is turned off so the strip draws as flat colour. It is turned back on
                // before the text, which needs the font texture.
                GlStateManager.disableTexture2D();

                Tessellator tessellator = Tessellator.getInstance();
                VertexBuilder worldrenderer = tessellator.getBuffer();

                float p = 0.35000002f * pulse + 0.65f;
                // The strip's alpha is half the icon alpha, so 0.5 at pulse 1 and 0.325 at pulse
                // 0.
                GlStateManager.color(0f, 0f, 0f, p / 2.0f);

                worldrenderer.begin(7, RenderState.skyMesh);

                worldrenderer.setPosition(left, h, 0.0D).nextVertex();
                worldrenderer.setPosition(x, h, 0.0D).nextVertex();
                worldrenderer.setPosition(x, bottom, 0.0D).nextVertex();
                worldrenderer.setPosition(left, bottom, 0.0D).nextVertex();

                tessellator.draw();

                GlStateManager.enableTexture2D();

                game.fontRenderer.drawStringWithShadow(s, x - width, y + 20, 0xFFFFFF);
            }

            // The icon at u = 0 covers x - 16 to x. The icon at u = 17 covers x - 33 to x - 17,
            // leaving a one-pixel gap between them.
            int offset = getIconOffset();
            drawIcon(x, y, offset, 0);

            offset = getIconRow();
            drawIcon(x, y, offset, 17);
        }
    }

    private void drawIcon(int x, int y, int offset, int u)
    {
        GlStateManager.color(1f, 1f, 1f, 0.35000002f * pulse + 0.65f);

        game.getTextureManager().bindTexture(texture);

        float zLevel = 150;
        float xStart = 0;
        float xEnd = 1;
        // The texture is treated as four 16-pixel bands in a 64-pixel height, picked by offset 0,
        // 16, 32 or 48. Offset 32 samples v from 0.5 to 0.75.
        float yStart = (float) offset / 64;
        float yEnd = yStart + (float) 16 / 64;
        // 16 px width

        Tessellator tessellator = Tessellator.getInstance();
        VertexBuilder worldrenderer = tessellator.getBuffer();
        worldrenderer.begin(7, RenderState.particleMesh);
        worldrenderer.setPosition(x - 16 - u, y + 16, zLevel).tex(xStart, yEnd).nextVertex();
        worldrenderer.setPosition(x - u, y + 16, zLevel).tex(xEnd, yEnd).nextVertex();
        worldrenderer.setPosition(x - u, y + 0, zLevel).tex(xEnd, yStart).nextVertex();
        worldrenderer.setPosition(x - 16 - u, y + 0, zLevel).tex(xStart, yStart).nextVertex();
        tessellator.draw();

        // The colour is reset to opaque white so that later drawing is not tinted by the pulse
        // alpha.
        GlStateManager.color(1f, 1f, 1f, 1f);
    }

    private int getIconOffset()
    {
        return game.getChatHandler().isPaused() ? 16 : 0;
    }

    private int getIconRow()
    {
        return game.getChatHandler().isMuted() ? 48 : 32;
    }

    public void tick()
    {
        if (game.getChatHandler().isStreaming())
        {
            // With a step of 0.025, a full sweep from 1 to 0 takes about 40 ticks. At each end the
            // value is clamped and the direction flips.
            pulse += 0.025f * pulseDirection;

            if (pulse < 0)
            {
                pulseDirection *= -1;
                pulse = 0;
            }
            else if (pulse > 1.0f)
            {
                pulseDirection *= -1;
                pulse = 1;
            }
        }
        else
        {
            // While not streaming, the pulse resets so that the next stream starts fully opaque
            // and fading down.
            pulse = 1;
            pulseDirection = 1;
        }
    }
}
