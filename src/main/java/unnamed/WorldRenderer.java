package unnamed;

import java.nio.IntBuffer;

import org.lwjgl.opengl.EXTFramebufferObject;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL13;
import org.lwjgl.opengl.GL20;
import org.lwjgl.opengl.GL30;

public class WorldRenderer
{
    private static final ResourceLocation cloudTexture;
    private static final String[] encodedStrings;
    private static final String[] decodedStrings;

    public static void renderWorld(GameRenderer context, int pass, float partialTicks, long nanoTime)
    {
        if(RenderState.textureCount <= 0)
        {
            return;
        }

        RenderState.frameCounter--;

        if(RenderState.frameCounter > 0)
        {
            return;
        }

        GameClient gameClient = GameClient.getInstance();
        gameClient.profiler.startSection(decodeString(19006, 13606));

        BlockLayerRenderer blockRenderer = gameClient.worldRenderer;

        RenderState.passActive = true;

        RenderState.frameCounter = RenderState.frameLimit;
        RenderState.savedRendering = gameClient.settings.thirdPersonView;
        gameClient.settings.thirdPersonView = 1;

        RenderState.setPhase(decodeString(19000, 28430));

        GL11.glMatrixMode(GL11.GL_PROJECTION);
        GL11.glPushMatrix();
        GL11.glMatrixMode(GL11.GL_MODELVIEW);
        GL11.glPushMatrix();

        gameClient.profiler.startSection(decodeString(18994, 3245));
        EXTFramebufferObject.glBindFramebufferEXT(EXTFramebufferObject.GL_FRAMEBUFFER_EXT, RenderState.mainFbo);
        RenderState.setPhase(decodeString(18985, -25124));

        gameClient.profiler.startSection(decodeString(18999, -6579));

        context.setupCameraTransform(partialTicks, 2);


        RenderState.renderScale(partialTicks);

        RenderState.setPhase(decodeString(18981, -3267));

        RenderState.applyState(RenderState.drawBufferState);
        GL20.glDrawBuffers(RenderState.drawBuffers);

        RenderState.setPhase(decodeString(18993, 9585));
        GL11.glReadBuffer(GL11.GL_NONE);
        RenderState.setPhase(decodeString(18983, 9362));

        EXTFramebufferObject.glFramebufferTexture2DEXT(EXTFramebufferObject.GL_FRAMEBUFFER_EXT, EXTFramebufferObject.GL_DEPTH_ATTACHMENT_EXT, GL11.GL_TEXTURE_2D, RenderState.colorTextures.get(0), 0);

        if(RenderState.clearMode != 0)
        {
            EXTFramebufferObject.glFramebufferTexture2DEXT(EXTFramebufferObject.GL_FRAMEBUFFER_EXT, EXTFramebufferObject.GL_COLOR_ATTACHMENT0_EXT, GL11.GL_TEXTURE_2D, RenderState.lightmapTextures.get(0), 0);
        }

        RenderState.checkPhase(decodeString(19004, -1238));
        GL11.glClearColor(1.0f, 1.0f, 1.0f, 1.0f);
        GL11.glClear(RenderState.clearMode != 0 ? GL11.GL_COLOR_BUFFER_BIT | GL11.GL_DEPTH_BUFFER_BIT : GL11.GL_DEPTH_BUFFER_BIT);
        RenderState.setPhase(decodeString(19007, -14515));

        gameClient.profiler.startSection(decodeString(18960, -17882));
        CameraFrustum frustum = FrustumProvider.getInstance();

        gameClient.profiler.startSection(decodeString(18977, 29757));
        BoundsChecker culler = new BoundsChecker(frustum);
        Entity2 entity = gameClient.getRenderViewEntity();
        culler.setOrigin(entity.prevPosX + (entity.posX - entity.prevPosX) * (double)partialTicks, entity.prevPosY + (entity.posY - entity.prevPosY) * (double)partialTicks, entity.prevPosZ + (entity.posZ - entity.prevPosZ) * (double)partialTicks);

        GlStateManager.shadeModel(GL11.GL_SMOOTH);
        GlStateManager.disableLighting();
        GlStateManager.depthFunc(GL11.GL_LEQUAL);
        GlStateManager.depthMask(true);
        GlStateManager.setColorMask(true, true, true, true);
        GlStateManager.resetState();

        gameClient.profiler.startSection(decodeString(18992, -22448));
        gameClient.getTextureManager().bindTexture(TextureMapStitcher.atlasLocation);
        gameClient.profiler.startSection(decodeString(19003, 21869));

        blockRenderer.render(entity, partialTicks, culler, context.renderCount++, gameClient.world.getLoadedEntities());
        gameClient.profiler.startSection(decodeString(18984, 16928));
        gameClient.profiler.startSection(decodeString(18962, 32713));
        GlStateManager.matrixMode(GL11.GL_MODELVIEW);
        GlStateManager.enableLighting();
        GlStateManager.enableFog();
        blockRenderer.renderBlockLayer(BlockRenderLayer.SOLID, partialTicks, 2, entity);
        RenderState.setPhase(decodeString(18991, 2614));

        GlStateManager.enableCull();
        blockRenderer.renderBlockLayer(BlockRenderLayer.CUTOUT_MIPPED, partialTicks, 2, entity);
        RenderState.setPhase(decodeString(18979, 4908));

        gameClient.getTextureManager().getTexture(TextureMapStitcher.atlasLocation).setFlags(false, false);
        blockRenderer.renderBlockLayer(BlockRenderLayer.CUTOUT, partialTicks, 2, entity);
        RenderState.setPhase(decodeString(18963, -6539));

        gameClient.getTextureManager().getTexture(TextureMapStitcher.atlasLocation).reset();
        GlStateManager.shadeModel(GL11.GL_FLAT);
        GlStateManager.setAlphaFunc(GL11.GL_GREATER, 0.1f);
        GlStateManager.matrixMode(GL11.GL_MODELVIEW);
        GlStateManager.disableAlpha();
        GlStateManager.enableLighting();
        gameClient.profiler.startSection(decodeString(18976, -31025));

        if(GameSettings2.renderPassSetting.exists())
        {
            GameSettings2.callVoid(GameSettings2.renderPassSetting, 0);
        }

        blockRenderer.renderEntities(entity, culler, partialTicks);
        RenderState.setPhase(decodeString(18989, -21990));
        GlStateManager.matrixMode(GL11.GL_MODELVIEW);
        GlStateManager.disableAlpha();
        GlStateManager.depthMask(true);
        GlStateManager.enableBlend();
        GlStateManager.disableBlend();
        GlStateManager.tryBlendFuncSeparate(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA, GL11.GL_ONE, GL11.GL_ZERO);
        GlStateManager.setAlphaFunc(GL11.GL_GREATER, 0.1f);

        if(RenderState.textureCount >= 2)
        {
            GlStateManager.setActiveTexture(GL13.GL_TEXTURE5);
            RenderState.setPhase(decodeString(18995, 26782));
            GL11.glCopyTexSubImage2D(GL11.GL_TEXTURE_2D, 0, 0, 0, 0, 0, RenderState.textureWidth, RenderState.textureHeight);
            RenderState.setPhase(decodeString(18990, 23386));
            GlStateManager.setActiveTexture(GL13.GL_TEXTURE0);
        }

        GlStateManager.enableBlend();
        GlStateManager.depthMask(true);
        gameClient.getTextureManager().bindTexture(TextureMapStitcher.atlasLocation);
        GlStateManager.shadeModel(GL11.GL_SMOOTH);
        RenderState.setPhase(decodeString(19002, 15377));
        GL20.glDrawBuffers(RenderState.drawBuffers);
        RenderState.setPhase(decodeString(19005, 30937));

        RenderState.checkPhase(decodeString(18988, 27111));

        if(RenderState.hasDepthBuffer())
        {
            gameClient.profiler.startSection(decodeString(18987, 28970));
            blockRenderer.renderBlockLayer(BlockRenderLayer.TRANSLUCENT, partialTicks, 2, entity);
            RenderState.setPhase(decodeString(18986, -20018));
        }

        if(GameSettings2.renderPassSetting.exists())
        {
            GlStateManager.pushMatrix();
            GameSettings2.callVoid(GameSettings2.renderPassSetting, 1);
            blockRenderer.renderEntities(entity, culler, partialTicks);
            GameSettings2.callVoid(GameSettings2.renderPassSetting, -1);
            GlStateManager.popMatrix();
            RenderState.setPhase(decodeString(18996, 22006));
        }

        GlStateManager.shadeModel(GL11.GL_FLAT);
        GlStateManager.depthMask(true);
        GlStateManager.disableBlend();
        GlStateManager.enableBlend();
        GL11.glFlush();
        RenderState.setPhase(decodeString(18997, -21599));

        RenderState.passActive = false;
        gameClient.settings.thirdPersonView = RenderState.savedRendering;
        gameClient.profiler.startSection(decodeString(18978, 32223));

        if(RenderState.shouldRestoreShader)
        {
            if(RenderState.textureCount >= 1)
            {
                if(RenderState.mipmapFlags[0])
                {
                    GlStateManager.setActiveTexture(GL13.GL_TEXTURE4);
                    GlStateManager.bindTexture(RenderState.colorTextures.get(0));
                    GL30.glGenerateMipmap(GL11.GL_TEXTURE_2D);
                    GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, RenderState.mipFilterFlags[0] ? GL11.GL_NEAREST_MIPMAP_NEAREST : GL11.GL_LINEAR_MIPMAP_LINEAR);
                }

                if(RenderState.textureCount >= 2 && RenderState.mipmapFlags[1])
                {
                    GlStateManager.setActiveTexture(GL13.GL_TEXTURE5);
                    GlStateManager.bindTexture(RenderState.colorTextures.get(1));
                    GL30.glGenerateMipmap(GL11.GL_TEXTURE_2D);
                    GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, RenderState.mipFilterFlags[1] ? GL11.GL_NEAREST_MIPMAP_NEAREST : GL11.GL_LINEAR_MIPMAP_LINEAR);
                }

                GlStateManager.setActiveTexture(GL13.GL_TEXTURE0);
            }

            if(RenderState.clearMode >= 1)
            {
                if(RenderState.lightmapEnabled[0])
                {
                    GlStateManager.setActiveTexture(GL13.GL_TEXTURE13);
                    GlStateManager.bindTexture(RenderState.lightmapTextures.get(0));
                    GL30.glGenerateMipmap(GL11.GL_TEXTURE_2D);
                    GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, RenderState.lightmapFilters[0] ? GL11.GL_NEAREST_MIPMAP_NEAREST : GL11.GL_LINEAR_MIPMAP_LINEAR);
                }

                if(RenderState.clearMode >= 2 && RenderState.lightmapEnabled[1])
                {
                    GlStateManager.setActiveTexture(GL13.GL_TEXTURE14);
                    GlStateManager.bindTexture(RenderState.lightmapTextures.get(1));
                    GL30.glGenerateMipmap(GL11.GL_TEXTURE_2D);
                    GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, RenderState.lightmapFilters[1] ? GL11.GL_NEAREST_MIPMAP_NEAREST : GL11.GL_LINEAR_MIPMAP_LINEAR);
                }

                GlStateManager.setActiveTexture(GL13.GL_TEXTURE0);
            }
        }

        RenderState.setPhase(decodeString(18961, -7875));
        EXTFramebufferObject.glBindFramebufferEXT(EXTFramebufferObject.GL_FRAMEBUFFER_EXT, RenderState.defaultFbo);

        GL11.glViewport(0, 0, RenderState.framebufferWidth, RenderState.framebufferHeight);
        RenderState.savedBuffer = null;
        gameClient.getTextureManager().bindTexture(TextureMapStitcher.atlasLocation);

        RenderState.applyState(RenderState.defaultState);

        GL11.glMatrixMode(GL11.GL_MODELVIEW);
        GL11.glPopMatrix();
        GL11.glMatrixMode(GL11.GL_PROJECTION);
        GL11.glPopMatrix();
        GL11.glMatrixMode(GL11.GL_MODELVIEW);
        RenderState.setPhase(decodeString(18998, 15843));
    }

    public static void translate(MatrixStack matrixStack, double x, double y, double z)
    {
        matrixStack.setOrigin(x, y, z);
    }

    public static void renderLayer(BlockLayerRenderer renderer, Entity2 entity, double partialTicks, MatrixStack matrixStack, int pass, boolean hasEntities)
    {
        renderer.render(entity, partialTicks, matrixStack, pass, hasEntities);
    }

    public static void enableDepthTest()
    {
        if(!RenderState.enabled)
        {
            return;
        }

        RenderState.savedEnabled = RenderState.enabled;
        RenderState.applyState(RenderState.defaultState);
    }

    public static void restoreDepthTest()
    {
        if(RenderState.enabled)
        {
            RenderState.applyState(RenderState.defaultState);
        }
    }

    public static void restoreAlphaTest()
    {
        if(RenderState.enabled)
        {
            RenderState.applyState(RenderState.defaultState);
        }
    }

    public static void restoreBlend()
    {
        if(RenderState.enabled)
        {
            RenderState.applyState(RenderState.blendState);
        }
    }

    public static void copyFramebufferToTexture()
    {
        if(!RenderState.enabled)
        {
            return;
        }

        if(RenderState.bufferCount >= 2)
        {
            GlStateManager.setActiveTexture(GL13.GL_TEXTURE11);
            RenderState.setPhase(decodeString(18982, 26828));
            GL11.glCopyTexSubImage2D(GL11.GL_TEXTURE_2D, 0, 0, 0, 0, 0, RenderState.framebufferWidth, RenderState.framebufferHeight);
            RenderState.setPhase(decodeString(18980, 24064));
            GlStateManager.setActiveTexture(GL13.GL_TEXTURE0);
        }

        RenderState.applyState(RenderState.copyState);
    }

    public static void restoreCull()
    {
        if(RenderState.enabled)
        {
            RenderState.applyState(RenderState.blendState);
        }
    }

    public static void renderFogPass(GameRenderer context, float partialTicks, int pass)
    {
        if(RenderState.passActive)
        {
            return;
        }

        boolean fogActive = RenderState.isFogActive();
        boolean waterActive = RenderState.isWaterActive();

        if(fogActive && waterActive)
        {
            return;
        }

        RenderState.saveState();
        RenderState.setFlag(false);

        GL11.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);

        RenderState.setFlags(fogActive, waterActive);
        context.renderPass(partialTicks, pass, true, false, false);
        RenderState.popState();

        RenderState.applyFlags(!fogActive, !waterActive);
        RenderState.setFlags(false, false);
    }

    public static void renderShadowPass(GameRenderer context, float partialTicks, int pass)
    {
        if(RenderState.passActive)
        {
            return;
        }

        boolean shadowActive = RenderState.isShadowActive();

        if(shadowActive)
        {
            return;
        }

        RenderState.saveState();
        GlStateManager.resetState();

        RenderState.setFlag(true);
        GL11.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);

        RenderState.setFlags(RenderState.isCullActive(), RenderState.isDepthActive());
        context.renderPass(partialTicks, pass, true, false, true);
        RenderState.popState();

        RenderState.applyFlags(true, true);

        RenderState.setFlags(false, false);
    }

    public static void renderHeldItem(HeldItemRenderer renderer, float partialTicks, boolean shaderMode)
    {
        RenderState.setHandMode(true);
        GlStateManager.depthMask(true);

        if(shaderMode)
        {
            GlStateManager.depthFunc(GL11.GL_ALWAYS);
            GL11.glPushMatrix();
            IntBuffer savedBuffer = RenderState.savedBuffer;
            RenderState.setScale(RenderState.handState);

            RenderState.renderingHand = true;
            renderer.renderHand(partialTicks);
            RenderState.renderingHand = false;

            RenderState.setScale(savedBuffer);
            GL11.glPopMatrix();
        }

        GlStateManager.depthFunc(GL11.GL_LEQUAL);
        GL11.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
        renderer.renderHand(partialTicks);

        RenderState.setHandMode(false);
    }

    public static void renderWaterPass(GameRenderer context, float partialTicks, int pass)
    {
        if(!RenderState.passActive)
        {
            RenderState.beginWaterPass();
            context.renderPass(partialTicks, pass, false, true, false);
            RenderState.endWaterPass();
        }
    }

    public static void updateRenderState()
    {
        if(RenderState.enabled)
        {
            RenderState.applyState(RenderState.stateOverlay);
            int overlayId = RenderState.stateOverlay.getId();

            if(overlayId != RenderState.defaultState.getId())
            {
                return;
            }

            RenderState.bindState(RenderState.defaultTextureState);
            GlStateManager.depthMask(false);
        }
    }

    public static void restoreLighting()
    {
        if(RenderState.enabled)
        {
            GlStateManager.depthMask(true);
            RenderState.applyState(RenderState.blendState);
        }
    }

    public static void enableVertexArrays(BlockRenderLayer layer)
    {
        boolean enabled = RenderState.isLayerEnabled(layer);

        if(enabled)
        {
            GlStateManager.resetState();
        }

        enabled = GlConstants.isActive();

        if(!enabled)
        {
            return;
        }

        GL11.glEnableClientState(32885);
        GL20.glEnableVertexAttribArray(RenderState.positionAttrib);
        GL20.glEnableVertexAttribArray(RenderState.uvAttrib);
        GL20.glEnableVertexAttribArray(RenderState.lightmapAttrib);
    }

    public static void disableVertexArrays(BlockRenderLayer layer)
    {
        boolean enabled = GlConstants.isActive();

        if(enabled)
        {
            GL11.glDisableClientState(32885);
            GL20.glDisableVertexAttribArray(RenderState.positionAttrib);
            GL20.glDisableVertexAttribArray(RenderState.uvAttrib);
            GL20.glDisableVertexAttribArray(RenderState.lightmapAttrib);
        }

        enabled = RenderState.isLayerEnabled(layer);

        if(!enabled)
        {
            return;
        }

        GlStateManager.disableBlend();
    }

    public static void setupVertexPointers()
    {
        GL11.glVertexPointer(3, 5126, 56, 0L);
        GL11.glColorPointer(4, 5121, 56, 12L);
        GL11.glTexCoordPointer(2, 5126, 56, 16L);

        GlConstants.bindTexCoordUnit(GlConstants.LIGHTMAP);
        GL11.glTexCoordPointer(2, 5122, 56, 24L);
        GlConstants.bindTexCoordUnit(GlConstants.defaultTexUnit);

        GL11.glNormalPointer(5120, 56, 28L);
        GL20.glVertexAttribPointer(RenderState.positionAttrib, 2, 5126, false, 56, 32L);
        GL20.glVertexAttribPointer(RenderState.uvAttrib, 4, 5122, false, 56, 40L);
        GL20.glVertexAttribPointer(RenderState.lightmapAttrib, 3, 5122, false, 56, 48L);
    }

    public static void resetShaderState()
    {
        RenderState.applyState(RenderState.shaderReset);
    }

    public static void emptyHookA()
    {

    }

    public static void emptyHookB()
    {

    }

    public static void emptyHookC()
    {

    }

    public static void popRenderState()
    {
        GlStateManager.enableBlend();
    }

    public static void bindDefaultTexture()
    {
        RenderState.applyState(RenderState.restoreShaderAttrib);
    }

    public static void endFogPass()
    {
        if(!RenderState.enabled)
        {
            RenderState.applyState(RenderState.stateDefaultLast);
            return;
        }

        boolean masked = RenderState.isMaskActive();

        if(masked)
        {
            boolean alpha = RenderState.isAlphaActive();

            if(alpha)
            {
                RenderState.applyState(RenderState.maskedState);
            }
            else
            {
                RenderState.applyState(RenderState.stateDefault);
            }
        }
        else
        {
            RenderState.applyState(RenderState.stateDefault);
        }
    }

    public static boolean renderCloudQuads(MatrixStack view, double cameraX, double cameraY, double cameraZ, float partialTicks, int pass, float height)
    {
        if(!RenderState.passActive)
        {
            if(RenderState.fogTexture.getId() == 0)
            {
                return false;
            }
        }

        GlStateManager.enableTexture2D();
        TextureManager.getInstance().bindTexture(WorldRenderer.cloudTexture);

        Tessellator tessellator = Tessellator.getInstance();
        VertexBuilder vertexbuffer = tessellator.getBuffer();
        vertexbuffer.begin(7, RenderState.current);
        float brightness = 0.5f;
        float red = brightness * 0.15f;
        float green = brightness * 0.3f;
        float blue = brightness * 0.4f;
        float texMin = 0.0f;
        float texMax = 0.2f;
        float scroll = System.currentTimeMillis() % 100000L / 100000.0f;
        int light = 240;
        vertexbuffer.setPosition(cameraX, cameraY + height, cameraZ + 1.0).setColorRgba(red, green, blue, 1.0F).tex(texMin + scroll, texMin + scroll).texCoord(light, light).nextVertex();
        vertexbuffer.setPosition(cameraX + 1.0, cameraY + height, cameraZ + 1.0).setColorRgba(red, green, blue, 1.0F).tex(texMin + scroll, texMax + scroll).texCoord(light, light).nextVertex();
        vertexbuffer.setPosition(cameraX + 1.0, cameraY + height, cameraZ).setColorRgba(red, green, blue, 1.0F).tex(texMax + scroll, texMax + scroll).texCoord(light, light).nextVertex();
        vertexbuffer.setPosition(cameraX, cameraY + height, cameraZ).setColorRgba(red, green, blue, 1.0F).tex(texMax + scroll, texMin + scroll).texCoord(light, light).nextVertex();
        tessellator.draw();
        GlStateManager.disableTexture2D();
        return true;
    }

    private static WrappedException rethrow(WrappedException e)
    {
        return e;
    }

    static
    {
        // Unpacks the two packed blocks into the encoded string table
        final String[] strings = new String[36];
        int index = 0;
        String packed = "";
        int packedLength = "".length();
        char partLength = '\u0015';
        int offset = -1;
        int key = 25;
        boolean lastBlock = false;
        if (packedLength > 0)
        while (true)
        {
            offset++;
            char[] chars = packed.substring(offset, offset + partLength).toCharArray();
            int pos = 0;
            do
            {
                int mask;
                switch (pos % 7)
                {
                    case 0:
                    mask = 76;
                    break;
                    case 1:
                    mask = 51;
                    break;
                    case 2:
                    mask = 62;
                    break;
                    case 3:
                    mask = 23;
                    break;
                    case 4:
                    mask = 22;
                    break;
                    case 5:
                    mask = 56;
                    break;
                    default:
                    mask = 57;
                }
                chars[pos] = (char)(chars[pos] ^ (key ^ mask));
                pos++;
            }
            while (pos < chars.length);

            strings[index++] = new String(chars).intern();

            if ((offset += partLength) < packedLength)
            {
                partLength = packed.charAt(offset);
                continue;
            }

            if (lastBlock)
            {
                break;
            }

            packed = "";
            packedLength = "".length();
            partLength = '\u000e';
            offset = -1;
            key = 62;
            lastBlock = true;
        }

        encodedStrings = strings;
        decodedStrings = new String[36];
        cloudTexture = new ResourceLocation(decodeString(19001, -20020));
    }

    private static String decodeString(int index, int seed)
    {
        int slot = (index ^ 0x4a30) & 0xffff;
        if (WorldRenderer.encodedStrings[slot] == null)
        {
            return "";
        }
        if (WorldRenderer.decodedStrings[slot] == null)
        {
            char[] chars = WorldRenderer.encodedStrings[slot].toCharArray();

            // Calculate the shift value
            int shift;
            switch (chars[0] & 0xff)
            {
                case 0:
                shift = 179;
                break;
                case 1:
                shift = 54;
                break;
                case 2:
                shift = 23;
                break;
                case 3:
                shift = 99;
                break;
                case 4:
                shift = 21;
                break;
                case 5:
                shift = 108;
                break;
                case 6:
                shift = 154;
                break;
                case 7:
                shift = 117;
                break;
                case 8:
                shift = 145;
                break;
                case 9:
                shift = 165;
                break;
                case 10:
                shift = 223;
                break;
                case 11:
                shift = 208;
                break;
                case 12:
                shift = 146;
                break;
                case 13:
                shift = 86;
                break;
                case 14:
                shift = 236;
                break;
                case 15:
                shift = 214;
                break;
                case 16:
                shift = 174;
                break;
                case 17:
                shift = 172;
                break;
                case 18:
                shift = 94;
                break;
                case 19:
                shift = 180;
                break;
                case 20:
                shift = 48;
                break;
                case 21:
                shift = 20;
                break;
                case 22:
                shift = 95;
                break;
                case 23:
                shift = 140;
                break;
                case 24:
                shift = 209;
                break;
                case 25:
                shift = 56;
                break;
                case 26:
                shift = 244;
                break;
                case 27:
                shift = 233;
                break;
                case 28:
                shift = 148;
                break;
                case 29:
                shift = 11;
                break;
                case 30:
                shift = 70;
                break;
                case 31:
                shift = 133;
                break;
                case 32:
                shift = 247;
                break;
                case 33:
                shift = 105;
                break;
                case 34:
                shift = 27;
                break;
                case 35:
                shift = 237;
                break;
                case 36:
                shift = 128;
                break;
                case 37:
                shift = 67;
                break;
                case 38:
                shift = 136;
                break;
                case 39:
                shift = 115;
                break;
                case 40:
                shift = 218;
                break;
                case 41:
                shift = 58;
                break;
                case 42:
                shift = 170;
                break;
                case 43:
                shift = 78;
                break;
                case 44:
                shift = 177;
                break;
                case 45:
                shift = 42;
                break;
                case 46:
                shift = 122;
                break;
                case 47:
                shift = 185;
                break;
                case 48:
                shift = 40;
                break;
                case 49:
                shift = 101;
                break;
                case 50:
                shift = 150;
                break;
                case 51:
                shift = 217;
                break;
                case 52:
                shift = 1;
                break;
                case 53:
                shift = 141;
                break;
                case 54:
                shift = 72;
                break;
                case 55:
                shift = 96;
                break;
                case 56:
                shift = 28;
                break;
                case 57:
                shift = 43;
                break;
                case 58:
                shift = 14;
                break;
                case 59:
                shift = 4;
                break;
                case 60:
                shift = 89;
                break;
                case 61:
                shift = 205;
                break;
                case 62:
                shift = 138;
                break;
                case 63:
                shift = 163;
                break;
                case 64:
                shift = 29;
                break;
                case 65:
                shift = 151;
                break;
                case 66:
                shift = 80;
                break;
                case 67:
                shift = 66;
                break;
                case 68:
                shift = 241;
                break;
                case 69:
                shift = 55;
                break;
                case 70:
                shift = 132;
                break;
                case 71:
                shift = 100;
                break;
                case 72:
                shift = 79;
                break;
                case 73:
                shift = 112;
                break;
                case 74:
                shift = 50;
                break;
                case 75:
                shift = 196;
                break;
                case 76:
                shift = 19;
                break;
                case 77:
                shift = 121;
                break;
                case 78:
                shift = 82;
                break;
                case 79:
                shift = 147;
                break;
                case 80:
                shift = 73;
                break;
                case 81:
                shift = 124;
                break;
                case 82:
                shift = 195;
                break;
                case 83:
                shift = 225;
                break;
                case 84:
                shift = 207;
                break;
                case 85:
                shift = 32;
                break;
                case 86:
                shift = 183;
                break;
                case 87:
                shift = 221;
                break;
                case 88:
                shift = 18;
                break;
                case 89:
                shift = 49;
                break;
                case 90:
                shift = 119;
                break;
                case 91:
                shift = 242;
                break;
                case 92:
                shift = 169;
                break;
                case 93:
                shift = 81;
                break;
                case 94:
                shift = 251;
                break;
                case 95:
                shift = 250;
                break;
                case 96:
                shift = 84;
                break;
                case 97:
                shift = 69;
                break;
                case 98:
                shift = 175;
                break;
                case 99:
                shift = 198;
                break;
                case 100:
                shift = 219;
                break;
                case 101:
                shift = 98;
                break;
                case 102:
                shift = 144;
                break;
                case 103:
                shift = 36;
                break;
                case 104:
                shift = 59;
                break;
                case 105:
                shift = 87;
                break;
                case 106:
                shift = 22;
                break;
                case 107:
                shift = 76;
                break;
                case 108:
                shift = 13;
                break;
                case 109:
                shift = 190;
                break;
                case 110:
                shift = 5;
                break;
                case 111:
                shift = 106;
                break;
                case 112:
                shift = 31;
                break;
                case 113:
                shift = 46;
                break;
                case 114:
                shift = 47;
                break;
                case 115:
                shift = 255;
                break;
                case 116:
                shift = 9;
                break;
                case 117:
                shift = 167;
                break;
                case 118:
                shift = 199;
                break;
                case 119:
                shift = 161;
                break;
                case 120:
                shift = 127;
                break;
                case 121:
                shift = 135;
                break;
                case 122:
                shift = 152;
                break;
                case 123:
                shift = 15;
                break;
                case 124:
                shift = 239;
                break;
                case 125:
                shift = 184;
                break;
                case 126:
                shift = 41;
                break;
                case 127:
                shift = 53;
                break;
                case 128:
                shift = 230;
                break;
                case 129:
                shift = 226;
                break;
                case 130:
                shift = 224;
                break;
                case 131:
                shift = 114;
                break;
                case 132:
                shift = 139;
                break;
                case 133:
                shift = 210;
                break;
                case 134:
                shift = 176;
                break;
                case 135:
                shift = 212;
                break;
                case 136:
                shift = 228;
                break;
                case 137:
                shift = 102;
                break;
                case 138:
                shift = 109;
                break;
                case 139:
                shift = 203;
                break;
                case 140:
                shift = 213;
                break;
                case 141:
                shift = 232;
                break;
                case 142:
                shift = 57;
                break;
                case 143:
                shift = 134;
                break;
                case 144:
                shift = 227;
                break;
                case 145:
                shift = 0;
                break;
                case 146:
                shift = 187;
                break;
                case 147:
                shift = 191;
                break;
                case 148:
                shift = 33;
                break;
                case 149:
                shift = 253;
                break;
                case 150:
                shift = 231;
                break;
                case 151:
                shift = 12;
                break;
                case 152:
                shift = 71;
                break;
                case 153:
                shift = 137;
                break;
                case 154:
                shift = 97;
                break;
                case 155:
                shift = 30;
                break;
                case 156:
                shift = 252;
                break;
                case 157:
                shift = 26;
                break;
                case 158:
                shift = 220;
                break;
                case 159:
                shift = 34;
                break;
                case 160:
                shift = 246;
                break;
                case 161:
                shift = 39;
                break;
                case 162:
                shift = 123;
                break;
                case 163:
                shift = 157;
                break;
                case 164:
                shift = 248;
                break;
                case 165:
                shift = 222;
                break;
                case 166:
                shift = 92;
                break;
                case 167:
                shift = 129;
                break;
                case 168:
                shift = 111;
                break;
                case 169:
                shift = 173;
                break;
                case 170:
                shift = 245;
                break;
                case 171:
                shift = 160;
                break;
                case 172:
                shift = 8;
                break;
                case 173:
                shift = 181;
                break;
                case 174:
                shift = 229;
                break;
                case 175:
                shift = 68;
                break;
                case 176:
                shift = 64;
                break;
                case 177:
                shift = 52;
                break;
                case 178:
                shift = 60;
                break;
                case 179:
                shift = 125;
                break;
                case 180:
                shift = 130;
                break;
                case 181:
                shift = 238;
                break;
                case 182:
                shift = 24;
                break;
                case 183:
                shift = 120;
                break;
                case 184:
                shift = 38;
                break;
                case 185:
                shift = 65;
                break;
                case 186:
                shift = 3;
                break;
                case 187:
                shift = 162;
                break;
                case 188:
                shift = 75;
                break;
                case 189:
                shift = 25;
                break;
                case 190:
                shift = 126;
                break;
                case 191:
                shift = 149;
                break;
                case 192:
                shift = 164;
                break;
                case 193:
                shift = 159;
                break;
                case 194:
                shift = 192;
                break;
                case 195:
                shift = 155;
                break;
                case 196:
                shift = 171;
                break;
                case 197:
                shift = 143;
                break;
                case 198:
                shift = 7;
                break;
                case 199:
                shift = 153;
                break;
                case 200:
                shift = 44;
                break;
                case 201:
                shift = 37;
                break;
                case 202:
                shift = 91;
                break;
                case 203:
                shift = 110;
                break;
                case 204:
                shift = 107;
                break;
                case 205:
                shift = 93;
                break;
                case 206:
                shift = 156;
                break;
                case 207:
                shift = 243;
                break;
                case 208:
                shift = 61;
                break;
                case 209:
                shift = 16;
                break;
                case 210:
                shift = 234;
                break;
                case 211:
                shift = 186;
                break;
                case 212:
                shift = 118;
                break;
                case 213:
                shift = 116;
                break;
                case 214:
                shift = 77;
                break;
                case 215:
                shift = 158;
                break;
                case 216:
                shift = 90;
                break;
                case 217:
                shift = 35;
                break;
                case 218:
                shift = 51;
                break;
                case 219:
                shift = 10;
                break;
                case 220:
                shift = 142;
                break;
                case 221:
                shift = 215;
                break;
                case 222:
                shift = 45;
                break;
                case 223:
                shift = 197;
                break;
                case 224:
                shift = 63;
                break;
                case 225:
                shift = 240;
                break;
                case 226:
                shift = 113;
                break;
                case 227:
                shift = 2;
                break;
                case 228:
                shift = 17;
                break;
                case 229:
                shift = 216;
                break;
                case 230:
                shift = 178;
                break;
                case 231:
                shift = 193;
                break;
                case 232:
                shift = 6;
                break;
                case 233:
                shift = 166;
                break;
                case 234:
                shift = 200;
                break;
                case 235:
                shift = 211;
                break;
                case 236:
                shift = 206;
                break;
                case 237:
                shift = 249;
                break;
                case 238:
                shift = 254;
                break;
                case 239:
                shift = 188;
                break;
                case 240:
                shift = 204;
                break;
                case 241:
                shift = 85;
                break;
                case 242:
                shift = 83;
                break;
                case 243:
                shift = 74;
                break;
                case 244:
                shift = 104;
                break;
                case 245:
                shift = 202;
                break;
                case 246:
                shift = 182;
                break;
                case 247:
                shift = 131;
                break;
                case 248:
                shift = 189;
                break;
                case 249:
                shift = 194;
                break;
                case 250:
                shift = 62;
                break;
                case 251:
                shift = 88;
                break;
                case 252:
                shift = 103;
                break;
                case 253:
                shift = 235;
                break;
                case 254:
                shift = 168;
                break;
                default:
                    shift = 201;
            }

            int currentSeed = seed;

            currentSeed = (currentSeed & 0xff) - shift;
            if (currentSeed < 0)
            {
                currentSeed += 256;
            }

            int seedUpper = (seed & 65535) >>> 8;
            seedUpper = seedUpper - shift;
            if (seedUpper < 0)
            {
                seedUpper += 256;
            }

            // The offset to use when decrypting.
            int offset = 0;
            while (offset < chars.length)
            {
                if (offset % 2 == 0)
                {
                    chars[offset] ^= currentSeed;
                    currentSeed = (chars[offset] ^ ((currentSeed >>> 3) | (currentSeed << 5))) & 255;
                }
                else
                {
                    chars[offset] ^= seedUpper;
                    seedUpper = (chars[offset] ^ ((seedUpper >>> 3) | (seedUpper << 5))) & 255;
                }
                offset++;
            }

            WorldRenderer.decodedStrings[slot] = new String(chars).intern();
        }
        return WorldRenderer.decodedStrings[slot];
    }
}
