package unnamed;

public class PulsingBadge
{
    private static final ResourceLocation texture = new ResourceLocation("");
    private final GameClient game;
    private float pulse = 1;
    private int pulseDirection = 1;

    public PulsingBadge(GameClient game)
    {
        this.game = game;
    }

    public void render(int x, int y)
    {
        if (game.N().f())
        {
            GlStateManager.y();

            int count = game.N().q();

            if (count > 0)
            {
                String s = "" + count;
                int width = game.aK.c(s);
                int left = x - width - 1;
                int bottom = y + 20 - 1;
                int h = y + 20 + game.aK.l - 1;

                GlStateManager.M();

                Tessellator tessellator = Tessellator.b();
                VertexBuilder worldrenderer = tessellator.a();

                float p = 0.35000002f * pulse + 0.65f;
                GlStateManager.c(0f, 0f, 0f, p / 2.0f);

                worldrenderer.a(7, RenderState.skyMesh);

                worldrenderer.b(left, h, 0.0D).p();
                worldrenderer.b(x, h, 0.0D).p();
                worldrenderer.b(x, bottom, 0.0D).p();
                worldrenderer.b(left, bottom, 0.0D).p();

                tessellator.c();

                GlStateManager.h();

                game.aK.a(s, x - width, y + 20, 0xFFFFFF);
            }

            int offset = getIconOffset();
            drawIcon(x, y, offset, 0);

            offset = getIconRow();
            drawIcon(x, y, offset, 17);
        }
    }

    private void drawIcon(int x, int y, int offset, int u)
    {
        GlStateManager.c(1f, 1f, 1f, 0.35000002f * pulse + 0.65f);

        game.s().c(texture);

        float zLevel = 150;
        float xStart = 0;
        float xEnd = 1;
        float yStart = (float) offset / 64;
        float yEnd = yStart + (float) 16 / 64;
        // 16 px width

        Tessellator tessellator = Tessellator.b();
        VertexBuilder worldrenderer = tessellator.a();
        worldrenderer.a(7, RenderState.particleMesh);
        worldrenderer.b(x - 16 - u, y + 16, zLevel).a(xStart, yEnd).p();
        worldrenderer.b(x - u, y + 16, zLevel).a(xEnd, yEnd).p();
        worldrenderer.b(x - u, y + 0, zLevel).a(xEnd, yStart).p();
        worldrenderer.b(x - 16 - u, y + 0, zLevel).a(xStart, yStart).p();
        tessellator.c();

        GlStateManager.c(1f, 1f, 1f, 1f);
    }

    private int getIconOffset()
    {
        return game.N().d_3() ? 16 : 0;
    }

    private int getIconRow()
    {
        return game.N().l() ? 48 : 32;
    }

    public void tick()
    {
        if (game.N().f())
        {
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
            pulse = 1;
            pulseDirection = 1;
        }
    }
}
