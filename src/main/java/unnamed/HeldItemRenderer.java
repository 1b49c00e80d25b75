/*
 * Draws the first-person hand and held item, and the full-screen overlays shown when the eye is
 * inside a block, when standing on water or when burning. updateEquipProgress runs once per tick:
 * it moves equipProgress toward 0 or 1 and swaps heldEntity to the inventory's current item once
 * the old item is lowered. renderHand interpolates that progress, the swing and the rotation with
 * partialTicks, sets lighting, and picks a pose transform from the item's use action and module
 * settings before renderHeldItem draws. renderHandOverlay picks which overlay quads to draw.
 * Strings used for names come from a static table that decodeString decodes lazily.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

/**
 * The stack in heldEntity can lag behind the inventory's current item: it changes only inside
 * updateEquipProgress, so render calls draw whatever that method last accepted. equipProgress and
 * prevEquipProgress are written there and by the two reset methods, and read by renderHand.
 */
public class HeldItemRenderer {
    /// The texture bound for the map drawn in the first-person view.
    private static final ResourceLocation handTexture;
    /// The texture bound by `renderFireOverlay`.
    private static final ResourceLocation overlayTexture;
    /// The game renderer.
    private final GameClient gameRenderer;
    /// The currently held item stack.
    private ItemStack heldEntity;
    /// The current equip progress.
    private float equipProgress;
    /// The previous equip progress.
    private float prevEquipProgress;
    /// The entity render dispatcher.
    private final EntityRenderDispatcher modelManager;
    /// The item render state.
    private final ItemRenderModel itemRenderState;
    /// The last slot used.
    private int lastSlot = -1;
    /// The encoded string table.
    private static final String[] encryptedStrings;
    /// The decoded strings, filled on first use.
    private static final String[] decryptedStrings;

    static {
        // Builds the encoded table by cutting the data into chunks and XORing each character with
        // a per-position key. The first chunk has a fixed length, and every later chunk's length
        // is read from the character that follows the previous chunk. The table has fourteen
        // slots, matching the fourteen ids decodeString is called with in this class.
        String[] strings = new String[14];
        int count = 0;
        String data = "";
        int dataLength = data.length();
        int chunkLength = 4;
        int position = -1;
        boolean lastPart = false;
        while (true) {
            int key = lastPart ? 88 : 87;
            position++;
            // The loop stops once the next chunk would run past the end of the current data.
            if (position + chunkLength > dataLength) {
                break;
            }
            String chunk = data.substring(position, position + chunkLength);
            char[] chars = chunk.toCharArray();
            int index = 0;
            do {
                int mask;
                // The mask cycles through seven values by character position, so position 0 uses
                // 17, position 7 uses 17 again, and position 8 uses 67.
                switch (index % 7) {
                    case 0:
                        mask = 17;
                        break;
                    case 1:
                        mask = 67;
                        break;
                    case 2:
                        mask = 25;
                        break;
                    case 3:
                        mask = 37;
                        break;
                    case 4:
                        mask = 99;
                        break;
                    case 5:
                        mask = 120;
                        break;
                    default:
                        mask = 111;
                        break;
                }
                // The character is XORed with key ^ mask. For example, on the first pass at
                // position 1 the XOR value is 87 ^ 67 = 20.
                chars[index] = (char) (chars[index] ^ (key ^ mask));
                index++;
            } while (index < chars.length);
            // Interning makes equal decoded entries share one String instance.
            strings[count++] = new String(chars).intern();
            // The character right after a chunk is that chunk's successor length. The continue
            // goes back to the loop top, where position++ steps past this length character before
            // the next substring is cut.
            if ((position += chunkLength) < dataLength) {
                chunkLength = data.charAt(position);
                continue;
            }
            // Once the second pass ends, the table is complete. Otherwise the code switches to the
            // second data block, with first chunk length 7 and key 88.
            if (lastPart) {
                break;
            }
            data = "";
            dataLength = data.length();
            chunkLength = 7;
            position = -1;
            lastPart = true;
        }
        // Both arrays must be assigned before the decodeString calls below, because decodeString
        // reads them and would throw a NullPointerException if they were still unset.
        encryptedStrings = strings;
        // Decoded values are cached here by decodeString on first request, one slot per encoded
        // entry.
        decryptedStrings = new String[14];
        // The two texture locations are built from decoded table entries during class
        // initialization.
        handTexture = new ResourceLocation(decodeString(8171, -26039));
        overlayTexture = new ResourceLocation(decodeString(8165, -16157));
    }

    /// Creates a new `HeldItemRenderer` for the given `GameClient`.
    public HeldItemRenderer(GameClient gameRenderer) {
        // The render manager and item renderer are fetched once and cached, so the client must be
        // able to supply them when this renderer is constructed.
        this.gameRenderer = gameRenderer;
        this.modelManager = gameRenderer.getRenderManager();
        this.itemRenderState = gameRenderer.getRenderItem();
    }

    /// Renders an item held by an entity.
    public void renderHeldItem(LivingEntity entity, ItemStack stack, ItemTransforms.TransformType perspective) {
        // Each method here that reads VertexBuilder.getStrings() splits into two paths on whether
        // the result is null. The comments describe the null path as the main flow.
        String[] guard = VertexBuilder.getStrings();
        // On the null path, a null stack returns before anything is pushed, so the matrix stack
        // stays untouched.
        if (guard == null && stack == null) {
            return;
        }

        // byItem may give null for items that are not blocks; isTranslucent turns that into false
        // on the null path.
        Block3 block = Block3.byItem(stack.getItem());
        GlStateManager.pushMatrix();
        boolean blockModel = this.itemRenderState.isBlockModel(stack);
        // When getStrings returns an array, only the depth mask is set from blockModel and nothing
        // is drawn.
        if (guard != null) {
            GlStateManager.depthMask(blockModel);
            GlStateManager.popMatrix();
            return;
        }

        if (blockModel) {
            // Block models are drawn at twice the size of flat items.
            GlStateManager.scale(2.0F, 2.0F, 2.0F);
            // translucent block models do not write depth unless the shader setting keeps it
            if (isTranslucent(block) && !(ArrayUtils2.isShaders() && AttribLocations.SHOW_HAND)) {
                GlStateManager.depthMask(false);
            }
        }

        // The item renderer draws with the perspective passed in; renderHand passes FIRST_PERSON.
        this.itemRenderState.renderItem(stack, entity, perspective);
        if (isTranslucent(block)) {
            GlStateManager.depthMask(true);
        }

        GlStateManager.popMatrix();
    }

    /**
     * Checks whether the render layer of the given block is translucent.
     * @param layer the block to check
     * @return {@code true} if the render layer is translucent, {@code false} otherwise
     */
    private boolean isTranslucent(Block3 layer) {
        // On the null path, a null block reports not translucent instead of dereferencing.
        String[] guard = VertexBuilder.getStrings();
        if (guard == null) {
            if (layer == null) {
                return false;
            }
        }

        // Compares the block's render layer by identity with the TRANSLUCENT constant.
        return layer.getRenderLayer() == BlockRenderLayer.TRANSLUCENT;
    }

    /**
     * Rotates the hand based on the player's pitch and yaw.
     *
     * @param pitch the player's pitch
     * @param yaw the player's yaw
     */
    private void rotateHand(float pitch, float yaw) {
        // The two rotations are undone by the popMatrix, so they only affect what
        // enableItemLighting sets up while they are active. The net result is item lighting
        // oriented by the player's pitch and yaw, left enabled until renderHand calls
        // disableItemLighting.
        GlStateManager.pushMatrix();
        GlStateManager.rotate(pitch, 1.0F, 0.0F, 0.0F);
        GlStateManager.rotate(yaw, 0.0F, 1.0F, 0.0F);
        RenderHelper.enableItemLighting();
        GlStateManager.popMatrix();
    }

    /**
     * Sets the lightmap coordinates from the light level at the player's eye position.
     * @param player the player to apply the brightness to
     */
    private void applyBrightness(AbstractClientPlayer player) {
        String[] guard = VertexBuilder.getStrings();
        // The light value is sampled at eye height, not at the feet, so a hand held up into a dark
        // block reads that block's light.
        int light = this.gameRenderer.world.getLight(new BlockPos(player.posX, player.posY + player.getEyeHeight(), player.posZ), 0);
        boolean dynamicLighting = ArrayUtils2.isDynamicLighting();
        int lightU;
        if (guard != null) {
            // On this path the U coordinate is just 0 or 1 from the dynamic-lighting flag, and V
            // still comes from the high half of the sampled light.
            lightU = dynamicLighting ? 1 : 0;
        } else {
            if (dynamicLighting) {
                // With dynamic lighting on, the world light is merged with the client's light
                // state before it is unpacked.
                light = LightUtils.combine(this.gameRenderer.getLightState(), light);
            }

            // The packed light keeps U in the low 16 bits and V in the high 16 bits. For example,
            // 0x00F000F0 gives U = 240 and V = 240.
            lightU = light & 0xffff;
        }

        // Writing the lightmap coordinates here makes every hand and item vertex drawn afterwards
        // use this brightness.
        GlConstants.setLightmapCoords(GlConstants.LIGHTMAP, (float) lightU, (float) (light >> 16));
    }

    /**
     * Applies the camera offset to the player's held item.
     * @param player the player to apply the camera offset to
     * @param partialTicks the partial ticks
     */
    private void applyCameraOffset(ClientPlayer player, float partialTicks) {
        // The render pitch and yaw are interpolated between the last two ticks, so the offset
        // changes smoothly between ticks.
        float pitch = player.prevRenderPitch + (player.renderPitch - player.prevRenderPitch) * partialTicks;
        float yaw = player.prevRenderYaw + (player.renderYaw - player.prevRenderYaw) * partialTicks;
        // The hand tilts by a tenth of the gap between the real rotation and the interpolated
        // render rotation. For example, a rotationPitch of 30 with an interpolated render pitch of
        // 20 rotates the hand 1 degree about X.
        GlStateManager.rotate((player.rotationPitch - pitch) * 0.1F, 1.0F, 0.0F, 0.0F);
        GlStateManager.rotate((player.rotationYaw - yaw) * 0.1F, 0.0F, 1.0F, 0.0F);
    }

    /**
     * Maps the given angle to a factor between {@code 0} and {@code 1} along a cosine curve.
     *
     * @param swingProgress the angle
     * @return the factor
     */
    private float getSwingProgress(float swingProgress) {
        // The angle is mapped to t = clamp(1 - a/45 + 0.1, 0, 1), then to 0.5 - 0.5·cos(t·π). For
        // a = 0, t is clamped from 1.1 to 1 and the result is 1. For a = 45, t = 0.1 and the
        // result is about 0.024. For a of 49.5 or more, t = 0 and the result is 0.
        return -MathUtil.cos(MathUtil.clamp(1.0F - swingProgress / 45.0F + 0.1F, 0.0F, 1.0F) * 3.1415927F) * 0.5F + 0.5F;
    }

    /**
     * Renders the main item.
     * @param model the model to render
     */
    private void renderItemMain(DefaultRenderer model) {
        // The fixed rotations and translation place the model before renderMain draws it. The
        // push/pop keeps them from leaking into renderItemOffset, which is called right after.
        GlStateManager.pushMatrix();
        GlStateManager.rotate(54.0F, 0.0F, 1.0F, 0.0F);
        GlStateManager.rotate(64.0F, 1.0F, 0.0F, 0.0F);
        GlStateManager.rotate(-62.0F, 0.0F, 0.0F, 1.0F);
        GlStateManager.translate(0.25F, -0.85F, 0.75F);
        model.renderMain(this.gameRenderer.player);
        GlStateManager.popMatrix();
    }

    /**
     * Renders the model with the offset.
     * Used to align the model with the hand.
     * @param model the model to render
     */
    private void renderItemOffset(DefaultRenderer model) {
        // Uses its own set of fixed rotations and offset, then draws with renderOffset, again
        // inside its own push/pop.
        GlStateManager.pushMatrix();
        GlStateManager.rotate(92.0F, 0.0F, 1.0F, 0.0F);
        GlStateManager.rotate(45.0F, 1.0F, 0.0F, 0.0F);
        GlStateManager.rotate(41.0F, 0.0F, 0.0F, 1.0F);
        GlStateManager.translate(-0.3F, -1.1F, 0.45F);
        model.renderOffset(this.gameRenderer.player);
        GlStateManager.popMatrix();
    }

    /**
     * Renders the player's arm.
     * @param player the player to render the arm for
     */
    private void renderArm(AbstractClientPlayer player) {
        String[] guard = VertexBuilder.getStrings();
        // The skin is bound before any early return, so the player's skin stays bound even when
        // nothing is drawn.
        this.gameRenderer.getTextureManager().bindTexture(player.getSkinLocation());
        // The entity renderer is cast to DefaultRenderer, so a renderer of another type throws a
        // ClassCastException here.
        DefaultRenderer model = (DefaultRenderer) this.modelManager.getEntityRenderer(this.gameRenderer.player);
        if (guard == null) {
            if (player.isInvisible()) {
                return;
            }

            GlStateManager.disableCull();
            this.renderItemMain(model);
            this.renderItemOffset(model);
        }

        GlStateManager.enableCull();
    }

    /**
     * Renders a map in the player's hand.
     * <p>
     * The map is rendered as a flat quad with the map texture applied.
     * </p>
     *
     * @param player the player to render the map for
     * @param pitch the interpolated pitch
     * @param equipProgress the equip progress
     * @param swingProgress the swing progress
     */
    private void renderMapInHand(AbstractClientPlayer player, float pitch, float equipProgress, float swingProgress) {
        // The map shifts along a swing arc. For swingProgress 0.25, sqrt is 0.5 and sin(0.5π) = 1,
        // so x moves -0.4, y moves 0.2·sin(π) = 0, and z moves -0.2·sin(0.25π) ≈ -0.141.
        GlStateManager.translate(-0.4F * MathUtil.sin(MathUtil.sqrt(swingProgress) * 3.1415927F), 0.2F * MathUtil.sin(MathUtil.sqrt(swingProgress) * 3.1415927F * 2.0F), -0.2F * MathUtil.sin(swingProgress * 3.1415927F));
        // This factor comes from the pitch, not the swing. At pitch 0 it is 1, so the map drops
        // 0.5 and rolls -85 degrees. At a pitch of about 50 or more it is 0, so neither happens.
        float angleFactor = this.getSwingProgress(pitch);
        GlStateManager.translate(0.0F, 0.04F, -0.72F);
        // equipProgress here is renderHand's inverted value: 0 when fully raised and 1 right after
        // a switch, which lowers the map by 1.2.
        GlStateManager.translate(0.0F, equipProgress * -1.2F, 0.0F);
        GlStateManager.translate(0.0F, angleFactor * -0.5F, 0.0F);
        GlStateManager.rotate(90.0F, 0.0F, 1.0F, 0.0F);
        GlStateManager.rotate(angleFactor * -85.0F, 0.0F, 0.0F, 1.0F);
        GlStateManager.rotate(0.0F, 1.0F, 0.0F, 0.0F);
        // The arm is drawn with the transform as it is at this point. The rotations and scales
        // that follow affect only the map quad.
        this.renderArm(player);
        float swingSquared = MathUtil.sin(swingProgress * swingProgress * 3.1415927F);
        float swingRoot = MathUtil.sin(MathUtil.sqrt(swingProgress) * 3.1415927F);
        GlStateManager.rotate(swingSquared * -20.0F, 0.0F, 1.0F, 0.0F);
        GlStateManager.rotate(swingRoot * -20.0F, 0.0F, 0.0F, 1.0F);
        GlStateManager.rotate(swingRoot * -80.0F, 1.0F, 0.0F, 0.0F);
        // After this 0.38 scale, the quad's space is turned to face the camera, shifted by -1 and
        // scaled by 1/64.
        GlStateManager.scale(0.38F, 0.38F, 0.38F);
        GlStateManager.rotate(90.0F, 0.0F, 1.0F, 0.0F);
        GlStateManager.rotate(180.0F, 0.0F, 0.0F, 1.0F);
        GlStateManager.rotate(0.0F, 1.0F, 0.0F, 0.0F);
        GlStateManager.translate(-1.0F, -1.0F, 0.0F);
        // With the 1/64 scale and the -1 shift, the quad's x from -7 to 135 becomes about -1.109
        // to 1.109, centered on the origin.
        GlStateManager.scale(0.015625F, 0.015625F, 0.015625F);
        this.gameRenderer.getTextureManager().bindTexture(handTexture);
        Tessellator tessellator = Tessellator.getInstance();
        VertexBuilder builder = tessellator.getBuffer();
        // The normal faces -Z so the quad is lit as facing the camera.
        GL11.glNormal3f(0.0F, 0.0F, -1.0F);
        // Mode 7 is GL_QUADS, so the four vertices below form one quad.
        builder.begin(7, RenderState.particleMesh);
        builder.setPosition(-7.0, 135.0, 0.0).tex(0.0, 1.0).nextVertex();
        builder.setPosition(135.0, 135.0, 0.0).tex(1.0, 1.0).nextVertex();
        builder.setPosition(135.0, -7.0, 0.0).tex(1.0, 0.0).nextVertex();
        builder.setPosition(-7.0, -7.0, 0.0).tex(0.0, 0.0).nextVertex();
        tessellator.draw();
        // The map contents are drawn over the background quad only when data exists for
        // heldEntity. A null result leaves just the background.
        MapData mapData = Items.MAP.getMapData(this.heldEntity, this.gameRenderer.world);
        if (mapData != null) {
            this.gameRenderer.mapRenderer.getRenderer().render(mapData, false);
        }
    }

    /**
     * Renders the player's arm when no item is held.
     *
     * @param player the player to render the arm for
     * @param partialSwingProgress the equip progress
     * @param equipProgress the swing progress
     */
    private void renderItemCharge(AbstractClientPlayer player, float partialSwingProgress, float equipProgress) {
        // renderHand passes its equip value as partialSwingProgress and its swing value as
        // equipProgress, so this first translate follows the swing. For swing 0.25, it gives x =
        // -0.3, y = 0.4·sin(π) = 0 and z ≈ -0.283.
        GlStateManager.translate(-0.3F * MathUtil.sin(MathUtil.sqrt(equipProgress) * 3.1415927F), 0.4F * MathUtil.sin(MathUtil.sqrt(equipProgress) * 3.1415927F * 2.0F), -0.4F * MathUtil.sin(equipProgress * 3.1415927F));
        GlStateManager.translate(0.64000005F, -0.6F, -0.71999997F);
        // The equip value lowers the arm by up to 0.6 while an item is being switched.
        GlStateManager.translate(0.0F, partialSwingProgress * -0.6F, 0.0F);
        GlStateManager.rotate(45.0F, 0.0F, 1.0F, 0.0F);
        float swingSquared = MathUtil.sin(equipProgress * equipProgress * 3.1415927F);
        // The swing adds up to 70 degrees of yaw at the sqrt-based peak and up to -20 degrees of
        // roll from the squared term.
        GlStateManager.rotate(MathUtil.sin(MathUtil.sqrt(equipProgress) * 3.1415927F) * 70.0F, 0.0F, 1.0F, 0.0F);
        GlStateManager.rotate(swingSquared * -20.0F, 0.0F, 0.0F, 1.0F);
        // The skin is bound before the arm model is drawn, so the arm uses the player's own
        // texture.
        this.gameRenderer.getTextureManager().bindTexture(player.getSkinLocation());
        // These fixed translations and rotations move the model's arm into view. They must come
        // after the swing transforms above so the swing is applied around the placed arm.
        GlStateManager.translate(-1.0F, 3.6F, 3.5F);
        GlStateManager.rotate(120.0F, 0.0F, 0.0F, 1.0F);
        GlStateManager.rotate(200.0F, 1.0F, 0.0F, 0.0F);
        GlStateManager.rotate(-135.0F, 0.0F, 1.0F, 0.0F);
        GlStateManager.scale(1.0F, 1.0F, 1.0F);
        GlStateManager.translate(5.6F, 0.0F, 0.0F);
        Renderer renderer = this.modelManager.getEntityRenderer(this.gameRenderer.player);
        GlStateManager.disableCull();
        ((DefaultRenderer) renderer).renderMain(this.gameRenderer.player);
        GlStateManager.enableCull();
    }

    /**
     * Applies the translation of the swing animation.
     *
     * @param equipProgress the swing progress
     */
    private void applyItemBaseRotation(float equipProgress) {
        // Same arc as the swing shift in renderMapInHand. For swing 1, sqrt(1)·π gives sin(π) = 0
        // on x and y and sin(π) = 0 on z, so the offset returns to zero at the end of a swing.
        GlStateManager.translate(-0.4F * MathUtil.sin(MathUtil.sqrt(equipProgress) * 3.1415927F), 0.2F * MathUtil.sin(MathUtil.sqrt(equipProgress) * 3.1415927F * 2.0F), -0.2F * MathUtil.sin(equipProgress * 3.1415927F));
    }

    /**
     * Applies the use transform for eating and drinking.
     *
     * @param player the player using the item
     * @param partialTicks the partial ticks
     */
    private void applySwingTransform(AbstractClientPlayer player, float partialTicks) {
        String[] guard = VertexBuilder.getStrings();
        // useTime is the item use count minus the frame fraction, plus one. useProgress divides it
        // by the stack's maximum use duration, so a stack with a zero maximum duration yields
        // infinity or NaN.
        float useTime = player.getItemUseCount() - partialTicks + 1.0F;
        float useProgress = useTime / this.heldEntity.getMaxUseDuration();
        // The bob bounces between 0 and 0.1 every 4 ticks. For example, useTime 4 gives
        // |cos(π)·0.1| = 0.1, and useTime 2 gives 0.
        float bob = MathUtil.abs(MathUtil.cos(useTime / 4.0F * 3.1415927F) * 0.1F);
        float base = useProgress;
        float subtrahend = 0.8F;
        if (guard == null) {
            // On the null path the bob stops once useProgress reaches 0.8.
            if (useProgress >= 0.8F) {
                bob = 0.0F;
            }

            GlStateManager.translate(0.0F, bob, 0.0F);
            base = 1.0F;
            // The factor becomes 1 - useProgress^27, which stays near 1 until the end. For
            // example, 0.5 gives almost exactly 1 and 0.9 gives about 0.942; it reaches 0 as
            // useProgress reaches 1. On the other path the factor is useProgress - 0.8.
            subtrahend = (float) Math.pow(useProgress, 27.0);
        }

        float factor = base - subtrahend;
        // At factor 1 the item moves by (0.6, -0.5, 0) and turns 90 degrees about Y, 10 about X
        // and 30 about Z. All of this scales down linearly with the factor.
        GlStateManager.translate(factor * 0.6F, factor * -0.5F, factor * 0.0F);
        GlStateManager.rotate(factor * 90.0F, 0.0F, 1.0F, 0.0F);
        GlStateManager.rotate(factor * 10.0F, 1.0F, 0.0F, 0.0F);
        GlStateManager.rotate(factor * 30.0F, 0.0F, 0.0F, 1.0F);
    }

    /**
     * Applies the default first-person item pose.
     *
     * @param swingProgress the equip progress
     * @param partialSwingProgress the swing progress
     */
    private void applyPotionPose(float swingProgress, float partialSwingProgress) {
        // swingProgress receives renderHand's equip value and partialSwingProgress the swing
        // value. The fixed offset puts the item at the right of the view, and equip lowers it by
        // up to 0.6.
        GlStateManager.translate(0.56F, -0.52F, -0.71999997F);
        GlStateManager.translate(0.0F, swingProgress * -0.6F, 0.0F);
        GlStateManager.rotate(45.0F, 0.0F, 1.0F, 0.0F);
        // For swing 0.25, the squared term is sin(0.0625π) ≈ 0.195, about -3.9 degrees of yaw. The
        // root term is sin(0.5π) = 1, giving -20 degrees of roll and -80 of pitch. A swing of 0
        // adds no rotation.
        float swingSquared = MathUtil.sin(partialSwingProgress * partialSwingProgress * 3.1415927F);
        float swingRoot = MathUtil.sin(MathUtil.sqrt(partialSwingProgress) * 3.1415927F);
        GlStateManager.rotate(swingSquared * -20.0F, 0.0F, 1.0F, 0.0F);
        GlStateManager.rotate(swingRoot * -20.0F, 0.0F, 0.0F, 1.0F);
        GlStateManager.rotate(swingRoot * -80.0F, 1.0F, 0.0F, 0.0F);
        // Items are drawn at 0.4 scale in every pose that ends with this method.
        GlStateManager.scale(0.4F, 0.4F, 0.4F);
    }

    /**
     * Applies the transform used while a bow-type item is in use.
     *
     * @param partialTicks the partial ticks
     * @param player the player using the item
     */
    private void applyEquipTransform(float partialTicks, AbstractClientPlayer player) {
        String[] guard = VertexBuilder.getStrings();
        GlStateManager.rotate(-18.0F, 0.0F, 0.0F, 1.0F);
        GlStateManager.rotate(-12.0F, 0.0F, 1.0F, 0.0F);
        GlStateManager.rotate(-8.0F, 1.0F, 0.0F, 0.0F);
        GlStateManager.translate(-0.9F, 0.2F, 0.0F);
        // useTime is the maximum duration minus the remaining count term from applySwingTransform,
        // so it is the time the item has been in use.
        float useTime = this.heldEntity.getMaxUseDuration() - (player.getItemUseCount() - partialTicks + 1.0F);
        float scaledTime = useTime / 20.0F;
        // progress = (t² + 2t)/3 with t = useTime/20. For example, useTime 10 gives t = 0.5 and
        // progress ≈ 0.417, and useTime 20 gives exactly 1.
        float progress = (scaledTime * scaledTime + scaledTime * 2.0F) / 3.0F;
        boolean wobble;
        if (guard == null) {
            // On the null path progress is capped at 1, and the wobble begins once it passes 0.1.
            if (progress > 1.0F) {
                progress = 1.0F;
            }

            wobble = progress > 0.1F;
        } else {
            wobble = progress > 1.0F;
        }

        if (wobble) {
            // The wobble amplitude grows with progress - 0.1 and moves the item only along Y, by
            // at most 0.01 times that amplitude.
            float offset = MathUtil.sin((useTime - 0.1F) * 1.3F) * (progress - 0.1F);
            GlStateManager.translate(offset * 0.0F, offset * 0.01F, offset * 0.0F);
        }

        GlStateManager.translate(progress * 0.0F, progress * 0.0F, progress * 0.1F);
        // The item pushes 0.1 along Z and stretches up to 1.2 times along Z at full progress.
        GlStateManager.scale(1.0F, 1.0F, 1.0F + progress * 0.2F);
    }

    /**
     * Applies the base block pose.
     */
    private void applyBlockPoseBase() {
        // A fixed pose that renderHand applies after whichever selectable block animation is
        // chosen, or by itself when no animation name matches.
        GlStateManager.translate(-0.5F, 0.2F, 0.0F);
        GlStateManager.rotate(30.0F, 0.0F, 1.0F, 0.0F);
        GlStateManager.rotate(-80.0F, 1.0F, 0.0F, 0.0F);
        GlStateManager.rotate(60.0F, 0.0F, 1.0F, 0.0F);
    }

    /**
     * Applies one of the selectable block animations.
     *
     * @param swingProgress The equip progress.
     * @param equipProgress The swing progress.
     */
    private void applySwordPose(float swingProgress, float equipProgress) {
        // Same base offset and equip lowering as applyPotionPose, but only the root swing term
        // turns the item. For swing 0.25 that term is 1, giving -50 degrees of roll and -80 of
        // pitch.
        GlStateManager.translate(0.56F, -0.52F, -0.71999997F);
        GlStateManager.translate(0.0F, swingProgress * -0.6F, 0.0F);
        GlStateManager.rotate(45.0F, 0.0F, 1.0F, 0.0F);
        MathUtil.sin(equipProgress * equipProgress * 3.1415927F);
        float swingRoot = MathUtil.sin(MathUtil.sqrt(equipProgress) * 3.1415927F);
        GlStateManager.rotate(swingRoot * -50.0F, 0.0F, 0.0F, 1.0F);
        GlStateManager.rotate(swingRoot * -80.0F, 1.0F, 0.0F, 0.0F);
        GlStateManager.scale(0.4F, 0.4F, 0.4F);
    }

    /**
     * Applies one of the selectable block animations.
     *
     * @param swingProgress The equip progress.
     * @param equipProgress The swing progress.
     */
    private void applyBowPose(float swingProgress, float equipProgress) {
        // The axes (0, 1, -1), (0, 0, 5), (0, 1, 1) and (1, 1, 0) tilt each rotation between two
        // base axes. This gives a diagonal swing that differs from applyPotionPose.
        GlStateManager.translate(0.56F, -0.52F, -0.71999997F);
        GlStateManager.translate(0.0F, swingProgress * -0.6F, 0.0F);
        GlStateManager.rotate(45.0F, 0.0F, 1.0F, 0.0F);
        float swingSquared = MathUtil.sin(equipProgress * equipProgress * 3.1415927F);
        float swingRoot = MathUtil.sin(MathUtil.sqrt(equipProgress) * 3.1415927F);
        GlStateManager.rotate(swingSquared * -20.0F, 0.0F, 1.0F, -1.0F);
        GlStateManager.rotate(swingRoot * -20.0F, 0.0F, 0.0F, 5.0F);
        GlStateManager.rotate(swingRoot * -20.0F, 0.0F, 1.0F, 1.0F);
        GlStateManager.rotate(swingRoot * -60.0F, 1.0F, 1.0F, 0.0F);
        GlStateManager.scale(0.4F, 0.4F, 0.4F);
    }

    /**
     * Applies one of the selectable block animations, with random rotation angles.
     *
     * @param swingProgress The equip progress.
     * @param equipProgress The swing progress.
     */
    private void applyCrossbowPose(float swingProgress, float equipProgress) {
        // Math.random is drawn again on every call, so the angles change each frame during a
        // swing. Each factor lies in [0, 1), so each magnitude stays below 100 times the swing
        // terms.
        GlStateManager.translate(0.56F, -0.52F, -0.71999997F);
        GlStateManager.translate(0.0F, swingProgress * -0.6F, 0.0F);
        GlStateManager.rotate(45.0F, 0.0F, 1.0F, 0.0F);
        float swingSquared = MathUtil.sin(equipProgress * equipProgress * 3.1415927F);
        float swingRoot = MathUtil.sin(MathUtil.sqrt(equipProgress) * 3.1415927F);
        GlStateManager.rotate(swingSquared * (float) (swingRoot * -Math.random() * 100.0), 0.0F, 1.0F, 0.0F);
        GlStateManager.rotate(swingRoot * (float) (swingRoot * -Math.random() * 100.0), 0.0F, 0.0F, 0.0F);
        GlStateManager.rotate((float) (swingRoot * -Math.random() * 100.0), 1.0F, 0.0F, 1.0F);
        GlStateManager.scale(0.4F, 0.4F, 0.4F);
    }

    /**
     * Applies one of the selectable block animations.
     *
     * @param swingProgress The equip progress.
     * @param equipProgress The swing progress.
     */
    private void applyBlockPose(float swingProgress, float equipProgress) {
        // The root swing term tips the item back by up to 45 degrees about X and 15 about Y. At
        // swing 0 the pose is the plain offset and 0.4 scale.
        GlStateManager.translate(0.56F, -0.52F, -0.71999997F);
        GlStateManager.translate(0.0F, swingProgress * -0.6F, 0.0F);
        GlStateManager.rotate(45.0F, 0.0F, 1.0F, 0.0F);
        MathUtil.sin(equipProgress * equipProgress * 3.1415927F);
        float swingRoot = MathUtil.sin(MathUtil.sqrt(equipProgress) * 3.1415927F);
        GlStateManager.rotate(-swingRoot * 45.0F, 1.0F, 0.0F, 0.0F);
        GlStateManager.rotate(-swingRoot * 15.0F, 0.0F, 1.0F, 0.0F);
        GlStateManager.scale(0.4F, 0.4F, 0.4F);
    }

    /**
     * Applies one of the selectable block animations.
     *
     * @param swingProgress The equip progress.
     * @param equipProgress The swing progress.
     */
    private void applyFishingPose(float swingProgress, float equipProgress) {
        // The three rotations follow the root swing term. For swing 0.25 that term is 1, giving
        // -20 degrees about X, -50 about Z and -20 about Y.
        GlStateManager.translate(0.56F, -0.52F, -0.71999997F);
        GlStateManager.translate(0.0F, swingProgress * -0.6F, 0.0F);
        GlStateManager.rotate(45.0F, 0.0F, 1.0F, 0.0F);
        MathUtil.sin(MathUtil.sqrt(equipProgress * equipProgress) * 3.1415927F);
        float swingRoot = MathUtil.sin(MathUtil.sqrt(equipProgress) * 3.1415927F);
        GlStateManager.rotate(swingRoot * -20.0F, 1.0F, 0.0F, 0.0F);
        GlStateManager.rotate(swingRoot * -50.0F, 0.0F, 0.0F, 1.0F);
        GlStateManager.rotate(swingRoot * -20.0F, 0.0F, 1.0F, 0.0F);
        GlStateManager.scale(0.4, 0.4, 0.4);
        // This translate comes after the 0.4 scale, so a root term of 1 moves the item 0.4 units
        // in the unscaled frame.
        GlStateManager.translate(-swingRoot, 0.0F, 0.0F);
    }

    /**
     * Applies one of the selectable block animations.
     *
     * @param swingProgress The equip progress.
     * @param equipProgress The swing progress.
     */
    private void applySpearPose(float swingProgress, float equipProgress) {
        GlStateManager.translate(0.56F, -0.52F, -0.71999997F);
        GlStateManager.translate(0.0F, swingProgress * -0.6F, 0.0F);
        GlStateManager.rotate(45.0F, 0.0F, 1.0F, 0.0F);
        // sqrt(e·e) is |e|, so this term is sin(|e|·π).
        float swingSquared = MathUtil.sin(MathUtil.sqrt(equipProgress * equipProgress) * 3.1415927F);
        float swingRoot = MathUtil.sin(MathUtil.sqrt(equipProgress) * 3.1415927F);
        GlStateManager.scale(0.4, 0.4, 0.4);
        // The rotation comes after the scale and uses the sine of the product of the two swing
        // terms. For swing 0.25 the terms are about 0.707 and 1, so the item pitches sin(0.707)·15
        // ≈ 9.7 degrees.
        GlStateManager.rotate((float) (Math.sin(swingSquared * swingRoot) * 15.0), 1.0F, 0.0F, 0.0F);
    }

    /**
     * Applies one of the selectable block animations.
     *
     * @param swingProgress The equip progress.
     * @param equipProgress The swing progress.
     */
    private void applyTridentPose(float swingProgress, float equipProgress) {
        // Same base as the other block animations, with a small root-swing turn of up to -10
        // degrees about X and -30 about Y.
        GlStateManager.translate(0.56F, -0.52F, -0.71999997F);
        GlStateManager.translate(0.0F, swingProgress * -0.6F, 0.0F);
        GlStateManager.rotate(45.0F, 0.0F, 1.0F, 0.0F);
        MathUtil.sin(MathUtil.sqrt(equipProgress * equipProgress) * 3.1415927F);
        float swingRoot = MathUtil.sin(MathUtil.sqrt(equipProgress) * 3.1415927F);
        GlStateManager.rotate(swingRoot * -10.0F, 1.0F, 0.0F, 0.0F);
        GlStateManager.rotate(swingRoot * -30.0F, 0.0F, 1.0F, 0.0F);
        GlStateManager.scale(0.4, 0.4, 0.4);
    }

    /**
     * Applies one of the selectable block animations.
     *
     * @param swingProgress The equip progress.
     * @param equipProgress The swing progress.
     */
    private void applyDrinkPose(float swingProgress, float equipProgress) {
        // The gentlest of the selectable animations: up to -10 degrees about both X and Y at the
        // swing peak.
        GlStateManager.translate(0.56F, -0.52F, -0.71999997F);
        GlStateManager.translate(0.0F, swingProgress * -0.6F, 0.0F);
        GlStateManager.rotate(45.0F, 0.0F, 1.0F, 0.0F);
        MathUtil.sin(equipProgress * equipProgress * 3.1415927F);
        float swingRoot = MathUtil.sin(MathUtil.sqrt(equipProgress) * 3.1415927F);
        GlStateManager.rotate(swingRoot * -10.0F, 1.0F, 0.0F, 0.0F);
        GlStateManager.rotate(swingRoot * -10.0F, 0.0F, 1.0F, 0.0F);
        GlStateManager.scale(0.4F, 0.4F, 0.4F);
    }

    /**
     * Renders the first-person hand and held item.
     *
     * @param partialTicks The partial ticks.
     */
    public void renderHand(float partialTicks) {
        // skipHand starts from the shader flag. On the null path it is narrowed by
        // AttribLocations.shouldSkipHand, so the hand is skipped only when shaders are on and that
        // check agrees.
        String[] guard = VertexBuilder.getStrings();
        boolean skipHand = ArrayUtils2.isShaders();
        if (guard == null && skipHand) {
            skipHand = AttribLocations.shouldSkipHand();
        }

        if (skipHand) {
            return;
        }

        // equip is inverted interpolated progress, so 0 means fully raised. For example, prev 0.6,
        // current 1.0 and partialTicks 0.5 give 0.8, so equip is 0.2.
        float equip = 1.0F - (this.prevEquipProgress + (this.equipProgress - this.prevEquipProgress) * partialTicks);
        AbstractClientPlayer player = this.gameRenderer.player;
        float swing = player.getSwingProgress(partialTicks);
        float pitch = player.prevRotationPitch + (player.rotationPitch - player.prevRotationPitch) * partialTicks;
        float yaw = player.prevRotationYaw + (player.rotationYaw - player.prevRotationYaw) * partialTicks;
        // The order matters: lighting is oriented first, then the lightmap brightness is set, then
        // the camera-lag rotation is applied to the matrix.
        this.rotateHand(pitch, yaw);
        this.applyBrightness(player);
        this.applyCameraOffset((ClientPlayer) player, partialTicks);
        GlStateManager.enableRescaleNormal();
        GlStateManager.pushMatrix();
        ModuleRegistry registry = ModuleManager.getInstance().getModuleRegistry();
        Module module = registry.getModule(ViewModel.class);
        if (guard == null) {
            if (module.isEnabled()) {
                GL11.glTranslated((Double) registry.getSetting(ViewModel.class, 0), (Double) registry.getSetting(ViewModel.class, 1), (Double) registry.getSetting(ViewModel.class, 2));
            }

            module = ModuleManager.getInstance().getModuleRegistry().getModule(KillAura.class);
        }

        KillAura killAura = (KillAura) module;
        String mode = (String) killAura.getSettings().get(3).getValue();
        // The labeled blocks work as a dispatch. noItem falls through to drawing a bare arm. A map
        // draws the map, then still reaches renderHeldItem. Otherwise one pose is chosen before
        // renderHeldItem draws.
        renderItem: {
            noItem: {
                ItemStack stack = this.heldEntity;
                if (guard == null && stack == null) {
                    break noItem;
                }

                transformed: {
                    int state;
                    checkState: {
                        notMap: {
                            state = stack.getItem() instanceof MapItem ? 1 : 0;
                            if (guard != null) {
                                break checkState;
                            }

                            if (state == 0) {
                                break notMap;
                            }

                            this.renderMapInHand(player, pitch, equip, swing);
                            if (guard == null) {
                                break transformed;
                            }
                        }

                        // For items that are not maps, state now holds the remaining use count,
                        // and a positive count goes straight to the use-action pose.
                        state = player.getItemUseCount();
                    }

                    defaultPose: {
                        usePose: {
                            if (guard == null) {
                                if (state > 0) {
                                    break usePose;
                                }

                                // When the item is not in use, state becomes 1 if the KillAura
                                // mode equals either of two decoded strings.
                                state = mode.equals(decodeString(8167, 9776)) ? 1 : 0;
                                if (state == 0) {
                                    state = mode.equals(decodeString(8170, 12661)) ? 1 : 0;
                                }
                            }

                            if (state == 0) {
                                break defaultPose;
                            }

                            if (guard == null && killAura.getTarget() == null) {
                                break defaultPose;
                            }

                            if (!killAura.isEnabled()) {
                                break defaultPose;
                            }
                        }

                        // The item's use action picks the pose from here on. Actions not listed in
                        // the switch break out with no pose transform at all.
                        EnumAction action = this.heldEntity.getUseAction();
                        poseDone: {
                            bowPose: {
                                blockPose: {
                                    eatPose: {
                                        nonePose: {
                                            if (guard != null) {
                                                break nonePose;
                                            }

                                            switch (action) {
                                                case NONE:
                                                    break;
                                                case EAT:
                                                case DRINK:
                                                    break eatPose;
                                                case BLOCK:
                                                    break blockPose;
                                                case BOW:
                                                    break bowPose;
                                                default:
                                                    break poseDone;
                                            }

                                            // Items with no use action get the plain pose with
                                            // equip lowering but no swing rotation.
                                            this.applyPotionPose(equip, 0.0F);
                                        }

                                        if (guard == null) {
                                            break poseDone;
                                        }
                                    }

                                    // Eating and drinking combine the use bob and turn with the
                                    // swinging default pose.
                                    this.applySwingTransform(player, partialTicks);
                                    this.applyPotionPose(equip, swing);
                                    if (guard == null) {
                                        break poseDone;
                                    }
                                }

                                // Blocking items use the animation whose name is in setting 0 of
                                // ItemModule. The name's hashCode picks a case, and the equals
                                // check guards against other strings with the same hash.
                                String animationName = (String) ModuleManager.getInstance().getModuleRegistry().getModule(ItemModule.class).getSettings().get(0).getValue();
                                int animation = animationName.hashCode();
                                if (guard == null) {
                                    int index = -1;
                                    switch (animation) {
                                        case 2076430:
                                            if (animationName.equals(decodeString(8162, 11774))) {
                                                index = 8;
                                            }
                                            break;
                                        case 2599182:
                                            if (animationName.equals(decodeString(8161, 21852))) {
                                                index = 2;
                                            }
                                            break;
                                        case 2599183:
                                            if (animationName.equals(decodeString(8166, -27317))) {
                                                index = 3;
                                            }
                                            break;
                                        case 3556498:
                                            if (animationName.equals(decodeString(8172, 4449))) {
                                                index = 6;
                                            }
                                            break;
                                        case 79973777:
                                            if (animationName.equals(decodeString(8174, 31784))) {
                                                index = 4;
                                            }
                                            break;
                                        case 231006685:
                                            if (animationName.equals(decodeString(8164, -24347))) {
                                                index = 1;
                                            }
                                            break;
                                        case 723066055:
                                            if (animationName.equals(decodeString(8160, 28964))) {
                                                index = 5;
                                            }
                                            break;
                                        case 764822933:
                                            if (animationName.equals(decodeString(8175, -8357))) {
                                                index = 7;
                                            }
                                            break;
                                        case 1897755483:
                                            if (animationName.equals(decodeString(8163, -26455))) {
                                                index = 0;
                                            }
                                            break;
                                    }

                                    // A name that matches no case leaves index at -1, so no
                                    // selectable animation runs and only applyBlockPoseBase below
                                    // is applied.
                                    animation = index;
                                }

                                // Index 0 to 8 map to the potion, sword, trident, drink, block,
                                // fishing, spear, crossbow and bow poses. On the null path each
                                // case breaks after its one call.
                                switch (animation) {
                                    case 0:
                                        this.applyPotionPose(equip, swing);
                                        if (guard == null) {
                                            break;
                                        }
                                    case 1:
                                        this.applySwordPose(equip, swing);
                                        if (guard == null) {
                                            break;
                                        }
                                    case 2:
                                        this.applyTridentPose(equip, swing);
                                        if (guard == null) {
                                            break;
                                        }
                                    case 3:
                                        this.applyDrinkPose(equip, swing);
                                        if (guard == null) {
                                            break;
                                        }
                                    case 4:
                                        this.applyBlockPose(equip, swing);
                                        if (guard == null) {
                                            break;
                                        }
                                    case 5:
                                        this.applyFishingPose(equip, swing);
                                        if (guard == null) {
                                            break;
                                        }
                                    case 6:
                                        this.applySpearPose(equip, swing);
                                        if (guard == null) {
                                            break;
                                        }
                                    case 7:
                                        this.applyCrossbowPose(equip, swing);
                                        if (guard == null) {
                                            break;
                                        }
                                    case 8:
                                        this.applyBowPose(equip, swing);
                                }

                                // The base block pose is stacked on top of whichever animation
                                // ran.
                                this.applyBlockPoseBase();
                                if (guard == null) {
                                    break poseDone;
                                }
                            }

                            // Bow-type items take the default swinging pose, then the draw pull
                            // and stretch.
                            this.applyPotionPose(equip, swing);
                            this.applyEquipTransform(partialTicks, player);
                        }

                        if (guard == null) {
                            break transformed;
                        }
                    }

                    // The default pose, used for idle items and when the KillAura mode check
                    // fails, is the swing arc plus applyPotionPose.
                    this.applyItemBaseRotation(swing);
                    this.applyPotionPose(equip, swing);
                }

                // heldEntity is drawn in first person with whatever transform the chosen branch
                // left on the matrix.
                this.renderHeldItem(player, this.heldEntity, ItemTransforms.TransformType.FIRST_PERSON);
                if (guard == null) {
                    break renderItem;
                }
            }

            // With nothing held, the player's arm is drawn unless the player is invisible.
            if (!player.isInvisible()) {
                this.renderItemCharge(player, equip, swing);
            }
        }

        GlStateManager.popMatrix();
        GlStateManager.disableRescaleNormal();
        RenderHelper.disableItemLighting();
    }

    /**
     * Renders the held item overlay.
     *
     * @param partialTicks the partial ticks
     */
    public void renderHandOverlay(float partialTicks) {
        String[] guard = VertexBuilder.getStrings();
        GlStateManager.disableAlpha();
        boolean overlayFlag = this.isViewInsideBlock();
        overlays: {
            if (guard == null) {
                if (overlayFlag) {
                    // The starting state and position are the block at the player's feet. If no
                    // sample below is a normal cube, that block's texture is used.
                    BlockState state = this.gameRenderer.world.getBlockState(new BlockPos(this.gameRenderer.player));
                    BlockPos pos = new BlockPos(this.gameRenderer.player);
                    EntityPlayer entity = this.gameRenderer.player;
                    // sample eight points around the eye position for a solid block
                    for (int i = 0; i < 8; i++) {
                        double x = entity.posX + ((i >> 0) % 2 - 0.5F) * entity.width * 0.8F;
                        double y = entity.posY + ((i >> 1) % 2 - 0.5F) * 0.1F;
                        double z = entity.posZ + ((i >> 2) % 2 - 0.5F) * entity.width * 0.8F;
                        BlockPos samplePos = new BlockPos(x, y + entity.getEyeHeight(), z);
                        BlockState sampleState = this.gameRenderer.world.getBlockState(samplePos);
                        if (sampleState.getBlock().isNormalCube()) {
                            state = sampleState;
                            pos = samplePos;
                        }
                    }

                    // The overlay is drawn only if the block's light opacity is not -1.
                    if (state.getBlock().getLightOpacity() != -1) {
                        Object overlayType = FieldAccess.read(FieldAccess.HOLD_OPTION);
                        // The hook gets the player, partial ticks, option value, state and
                        // position, and the overlay is drawn only when it returns false.
                        if (!FieldAccess.check(FieldAccess.BLOCK_OVERLAY_OPTION, this.gameRenderer.player, Float.valueOf(partialTicks), overlayType, state, pos)) {
                            this.renderOverlayQuad(partialTicks, this.gameRenderer.getBlockRenderer().getModelShapes().getTexture(state));
                        }
                    }
                }

                // Spectators skip the water and burning overlays, but an inside-block overlay
                // drawn above still shows.
                if (this.gameRenderer.player.isSpectator()) {
                    break overlays;
                }

                // Standing on water draws the scrolled overlayTexture quad, unless the hook
                // returns true.
                if (this.gameRenderer.player.isStandingOn(Material.WATER) && !FieldAccess.check(FieldAccess.BLOCK_OPTION, this.gameRenderer.player, Float.valueOf(partialTicks))) {
                    this.renderFireOverlay(partialTicks);
                }

                if (!this.gameRenderer.player.isBurning()) {
                    break overlays;
                }

                // While burning, the hook result decides: false draws the two sprite quads below.
                // On the other path overlayFlag still holds the inside-block result.
                overlayFlag = FieldAccess.check(FieldAccess.SCREEN_OPTION, this.gameRenderer.player, Float.valueOf(partialTicks));
            }

            if (!overlayFlag) {
                this.renderPortalOverlay(partialTicks);
            }
        }

        GlStateManager.enableAlpha();
    }

    /**
     * Whether one of eight points around the player's eyes lies in a normal cube block.
     *
     * @return true when the view is inside a solid block
     */
    private boolean isViewInsideBlock() {
        EntityPlayer entity = this.gameRenderer.player;
        // Uses the same eight eye-level samples as renderHandOverlay, but returns true at the
        // first normal cube. If all eight fail, it returns false.
        for (int i = 0; i < 8; i++) {
            double x = entity.posX + ((i >> 0) % 2 - 0.5F) * entity.width * 0.8F;
            double y = entity.posY + ((i >> 1) % 2 - 0.5F) * 0.1F;
            double z = entity.posZ + ((i >> 2) % 2 - 0.5F) * entity.width * 0.8F;
            if (this.gameRenderer.world.getBlockState(new BlockPos(x, y + entity.getEyeHeight(), z)).getBlock().isNormalCube()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Renders the given block sprite as a darkened screen overlay.
     *
     * @param partialTicks The partial ticks.
     * @param sprite The sprite of the block.
     */
    private void renderOverlayQuad(float partialTicks, AnimatedSprite sprite) {
        // The block texture atlas is bound because the sprite's UVs are coordinates within that
        // atlas.
        this.gameRenderer.getTextureManager().bindTexture(TextureMapStitcher.atlasLocation);
        Tessellator tessellator = Tessellator.getInstance();
        VertexBuilder builder = tessellator.getBuffer();
        float brightness = 0.1F;
        GlStateManager.color(0.1F, 0.1F, 0.1F, 0.5F);
        GlStateManager.pushMatrix();
        float left = -1.0F;
        float right = 1.0F;
        float bottom = -1.0F;
        float top = 1.0F;
        float depth = -0.5F;
        float minU = sprite.getMinU();
        float maxU = sprite.getMaxU();
        float minV = sprite.getMinV();
        float maxV = sprite.getMaxV();
        builder.begin(7, RenderState.particleMesh);
        // The quad fills -1 to 1 at depth -0.5, and the U coordinates are swapped left to right,
        // so the texture is mirrored horizontally.
        builder.setPosition(-1.0, -1.0, -0.5).tex(maxU, maxV).nextVertex();
        builder.setPosition(1.0, -1.0, -0.5).tex(minU, maxV).nextVertex();
        builder.setPosition(1.0, 1.0, -0.5).tex(minU, minV).nextVertex();
        builder.setPosition(-1.0, 1.0, -0.5).tex(maxU, minV).nextVertex();
        tessellator.draw();
        GlStateManager.popMatrix();
        GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
    }

    /**
     * Renders a screen overlay with the overlay texture, scrolled by the player's rotation.
     *
     * @param partialTicks The partial ticks.
     */
    private void renderFireOverlay(float partialTicks) {
        String[] guard = VertexBuilder.getStrings();
        if (guard == null) {
            // On the null path, with shaders on and AttribLocations.isDisplayed false, nothing is
            // drawn and no GL state is touched.
            if (ArrayUtils2.isShaders() && !AttribLocations.isDisplayed()) {
                return;
            }

            this.gameRenderer.getTextureManager().bindTexture(overlayTexture);
        }

        Tessellator tessellator = Tessellator.getInstance();
        VertexBuilder builder = tessellator.getBuffer();
        // The tint follows the player's brightness, and the quad is drawn at half alpha.
        float brightness = this.gameRenderer.player.getBrightness(partialTicks);
        GlStateManager.color(brightness, brightness, brightness, 0.5F);
        GlStateManager.enableBlend();
        // 770 and 771 are GL_SRC_ALPHA and GL_ONE_MINUS_SRC_ALPHA for color, and 1 and 0 (GL_ONE,
        // GL_ZERO) for alpha, so the overlay blends by its own alpha.
        GlStateManager.tryBlendFuncSeparate(770, 771, 1, 0);
        GlStateManager.pushMatrix();
        float textureScale = 4.0F;
        float left = -1.0F;
        float right = 1.0F;
        float bottom = -1.0F;
        float top = 1.0F;
        float depth = -0.5F;
        // Yaw and pitch scroll the UVs by one texture unit per 64 degrees. For example, a yaw of
        // 128 gives a uOffset of -2.
        float uOffset = -this.gameRenderer.player.rotationYaw / 64.0F;
        float vOffset = this.gameRenderer.player.rotationPitch / 64.0F;
        builder.begin(7, RenderState.particleMesh);
        // The UVs span four texture units on each axis, with U mirrored left to right as in
        // renderOverlayQuad.
        builder.setPosition(-1.0, -1.0, -0.5).tex(4.0F + uOffset, 4.0F + vOffset).nextVertex();
        builder.setPosition(1.0, -1.0, -0.5).tex(0.0F + uOffset, 4.0F + vOffset).nextVertex();
        builder.setPosition(1.0, 1.0, -0.5).tex(0.0F + uOffset, 0.0F + vOffset).nextVertex();
        builder.setPosition(-1.0, 1.0, -0.5).tex(4.0F + uOffset, 0.0F + vOffset).nextVertex();
        tessellator.draw();
        GlStateManager.popMatrix();
        GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
        GlStateManager.disableBlend();
    }

    /**
     * Renders two tilted sprite quads over the screen.
     *
     * @param partialTicks The partial ticks.
     */
    private void renderPortalOverlay(float partialTicks) {
        String[] guard = VertexBuilder.getStrings();
        Tessellator tessellator = Tessellator.getInstance();
        VertexBuilder builder = tessellator.getBuffer();
        GlStateManager.color(1.0F, 1.0F, 1.0F, 0.9F);
        GlStateManager.depthFunc(519);
        GlStateManager.depthMask(false);
        GlStateManager.enableBlend();
        GlStateManager.tryBlendFuncSeparate(770, 771, 1, 0);
        float size = 1.0F;
        int side = 0;
        // Two quads are drawn. Side 0 shifts +0.24 on X and turns -10 degrees about Y, and side 1
        // mirrors this at -0.24 and +10.
        while (side < 2) {
            GlStateManager.pushMatrix();
            // The sprite is looked up by a decoded name and the atlas is bound again on each pass.
            AnimatedSprite sprite = this.gameRenderer.getAtlas().getSprite(decodeString(8173, -5372));
            this.gameRenderer.getTextureManager().bindTexture(TextureMapStitcher.atlasLocation);
            float minU = sprite.getMinU();
            float maxU = sprite.getMaxU();
            float minV = sprite.getMinV();
            float maxV = sprite.getMaxV();
            // With size 1, the quad spans -0.5 to 0.5 on both axes at depth -0.5.
            float left = (0.0F - size) / 2.0F;
            float right = left + size;
            float bottom = 0.0F - size / 2.0F;
            float top = bottom + size;
            float depth = -0.5F;
            GlStateManager.translate(-(side * 2 - 1) * 0.24F, -0.3F, 0.0F);
            GlStateManager.rotate((side * 2 - 1) * 10.0F, 0.0F, 1.0F, 0.0F);
            builder.begin(7, RenderState.particleMesh);
            builder.setCursor(sprite);
            builder.setPosition((double) left, (double) bottom, (double) depth).tex(maxU, maxV).nextVertex();
            builder.setPosition((double) right, (double) bottom, (double) depth).tex(minU, maxV).nextVertex();
            builder.setPosition((double) right, (double) top, (double) depth).tex(minU, minV).nextVertex();
            builder.setPosition((double) left, (double) top, (double) depth).tex(maxU, minV).nextVertex();
            tessellator.draw();
            GlStateManager.popMatrix();
            side++;
            if (guard != null) {
                return;
            }
        }

        GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
        GlStateManager.disableBlend();
        GlStateManager.depthMask(true);
        GlStateManager.depthFunc(515);
    }

    /// Updates the progress of the equip animation.
    public void updateEquipProgress() {
        // The previous value is saved first, so renderHand interpolates across exactly this tick's
        // change.
        this.prevEquipProgress = this.equipProgress;
        String[] guard = VertexBuilder.getStrings();
        EntityPlayer player = this.gameRenderer.player;
        ItemStack current = player.inventory.getCurrentItem();
        boolean reequip = false;
        decide: {
            if (guard == null && this.heldEntity != null && current != null) {
                // A matching stack keeps reequip false, so progress climbs back toward 1.
                if (this.heldEntity.isItemEqual(current)) {
                    break decide;
                }

                // When the hook exists and returns false, the new stack is taken at once, with no
                // lowering animation. The last argument tells the hook whether the selected slot
                // changed.
                if (FieldAccess.REEQUIP_CHECK.exists()) {
                    boolean reequipHook = FieldAccess.matchesCondition(this.heldEntity.getItem(), FieldAccess.REEQUIP_CHECK, this.heldEntity, current, this.lastSlot != player.inventory.currentItem);
                    if (!reequipHook) {
                        this.heldEntity = current;
                        this.lastSlot = player.inventory.currentItem;
                        return;
                    }
                }

                reequip = true;
                break decide;
            }

            // Reached when either stack is null on the null path. The item is lowered unless both
            // are null.
            reequip = guard != null || this.heldEntity != null || current != null;
        }

        float limit = 0.4F;
        // Progress moves toward 0 when lowering or 1 when raising, by at most 0.4 per tick. For
        // example, lowering from 1.0 gives 0.6, then about 0.2, then 0. After the swap the
        // matching stacks raise it to 0.4, 0.8 and 1.0.
        float delta = MathUtil.clamp((reequip ? 0.0F : 1.0F) - this.equipProgress, -limit, limit);
        this.equipProgress += delta;
        // comparison is -1 below 0.1, 0 at exactly 0.1 and 1 above. On the null path anything at
        // or above 0.1 returns here.
        int comparison = this.equipProgress < 0.1F ? -1 : this.equipProgress == 0.1F ? 0 : 1;
        if (guard == null) {
            if (comparison >= 0) {
                return;
            }

            // Once lowered below 0.1, the new stack and slot are stored, so the next tick sees
            // equal stacks and starts raising.
            this.heldEntity = current;
            this.lastSlot = player.inventory.currentItem;
            // The equip animation hook runs after a swap only when shaders are on.
            comparison = ArrayUtils2.isShaders() ? 1 : 0;
        }

        if (comparison != 0) {
            AttribLocations.playEquipAnimation(current);
        }
    }

    /// Sets the equip progress back to zero.
    public void clearEquipProgress() {
        // Only the current value is zeroed. renderHand still interpolates from prevEquipProgress,
        // so the item drops over one tick rather than jumping, and then rises if the stacks match.
        this.equipProgress = 0.0F;
    }

    /// Sets the equip progress back to zero.
    public void resetEquipProgress() {
        // Does the same as clearEquipProgress.
        this.equipProgress = 0.0F;
    }

    /// Decodes an entry of the string table and caches the result.
    private static String decodeString(int id, int key) {
        // The id is XORed with 0x1fe6. The fourteen ids used in this class map to the fourteen
        // distinct slots 0 to 13.
        int index = (id ^ 0x1fe6) & 0xffff;
        // An empty encoded slot returns an empty string, and nothing is cached for it.
        if (encryptedStrings[index] == null) {
            return "";
        }
        // Each entry is decoded at most once; later calls return the cached, interned value.
        if (decryptedStrings[index] == null) {
            char[] value = encryptedStrings[index].toCharArray();
            int seed;
            // The low byte of the entry's first character picks a seed from a fixed 256-entry
            // table.
            switch (value[0] & 0xff) {
                case 0:
                    seed = 36;
                    break;
                case 1:
                    seed = 227;
                    break;
                case 2:
                    seed = 44;
                    break;
                case 3:
                    seed = 178;
                    break;
                case 4:
                    seed = 81;
                    break;
                case 5:
                    seed = 79;
                    break;
                case 6:
                    seed = 37;
                    break;
                case 7:
                    seed = 143;
                    break;
                case 8:
                    seed = 92;
                    break;
                case 9:
                    seed = 130;
                    break;
                case 10:
                    seed = 98;
                    break;
                case 11:
                    seed = 77;
                    break;
                case 12:
                    seed = 210;
                    break;
                case 13:
                    seed = 139;
                    break;
                case 14:
                    seed = 56;
                    break;
                case 15:
                    seed = 43;
                    break;
                case 16:
                    seed = 228;
                    break;
                case 17:
                    seed = 93;
                    break;
                case 18:
                    seed = 120;
                    break;
                case 19:
                    seed = 158;
                    break;
                case 20:
                    seed = 28;
                    break;
                case 21:
                    seed = 50;
                    break;
                case 22:
                    seed = 154;
                    break;
                case 23:
                    seed = 156;
                    break;
                case 24:
                    seed = 47;
                    break;
                case 25:
                    seed = 7;
                    break;
                case 26:
                    seed = 231;
                    break;
                case 27:
                    seed = 66;
                    break;
                case 28:
                    seed = 61;
                    break;
                case 29:
                    seed = 112;
                    break;
                case 30:
                    seed = 224;
                    break;
                case 31:
                    seed = 4;
                    break;
                case 32:
                    seed = 107;
                    break;
                case 33:
                    seed = 115;
                    break;
                case 34:
                    seed = 58;
                    break;
                case 35:
                    seed = 152;
                    break;
                case 36:
                    seed = 109;
                    break;
                case 37:
                    seed = 206;
                    break;
                case 38:
                    seed = 238;
                    break;
                case 39:
                    seed = 223;
                    break;
                case 40:
                    seed = 203;
                    break;
                case 41:
                    seed = 131;
                    break;
                case 42:
                    seed = 190;
                    break;
                case 43:
                    seed = 198;
                    break;
                case 44:
                    seed = 249;
                    break;
                case 45:
                    seed = 149;
                    break;
                case 46:
                    seed = 12;
                    break;
                case 47:
                    seed = 42;
                    break;
                case 48:
                    seed = 138;
                    break;
                case 49:
                    seed = 176;
                    break;
                case 50:
                    seed = 197;
                    break;
                case 51:
                    seed = 68;
                    break;
                case 52:
                    seed = 182;
                    break;
                case 53:
                    seed = 117;
                    break;
                case 54:
                    seed = 135;
                    break;
                case 55:
                    seed = 46;
                    break;
                case 56:
                    seed = 31;
                    break;
                case 57:
                    seed = 215;
                    break;
                case 58:
                    seed = 94;
                    break;
                case 59:
                    seed = 212;
                    break;
                case 60:
                    seed = 105;
                    break;
                case 61:
                    seed = 87;
                    break;
                case 62:
                    seed = 129;
                    break;
                case 63:
                    seed = 95;
                    break;
                case 64:
                    seed = 76;
                    break;
                case 65:
                    seed = 184;
                    break;
                case 66:
                    seed = 239;
                    break;
                case 67:
                    seed = 194;
                    break;
                case 68:
                    seed = 54;
                    break;
                case 69:
                    seed = 41;
                    break;
                case 70:
                    seed = 142;
                    break;
                case 71:
                    seed = 145;
                    break;
                case 72:
                    seed = 248;
                    break;
                case 73:
                    seed = 14;
                    break;
                case 74:
                    seed = 65;
                    break;
                case 75:
                    seed = 219;
                    break;
                case 76:
                    seed = 151;
                    break;
                case 77:
                    seed = 141;
                    break;
                case 78:
                    seed = 167;
                    break;
                case 79:
                    seed = 137;
                    break;
                case 80:
                    seed = 205;
                    break;
                case 81:
                    seed = 250;
                    break;
                case 82:
                    seed = 89;
                    break;
                case 83:
                    seed = 163;
                    break;
                case 84:
                    seed = 241;
                    break;
                case 85:
                    seed = 172;
                    break;
                case 86:
                    seed = 99;
                    break;
                case 87:
                    seed = 122;
                    break;
                case 88:
                    seed = 74;
                    break;
                case 89:
                    seed = 70;
                    break;
                case 90:
                    seed = 233;
                    break;
                case 91:
                    seed = 20;
                    break;
                case 92:
                    seed = 174;
                    break;
                case 93:
                    seed = 63;
                    break;
                case 94:
                    seed = 82;
                    break;
                case 95:
                    seed = 173;
                    break;
                case 96:
                    seed = 220;
                    break;
                case 97:
                    seed = 25;
                    break;
                case 98:
                    seed = 195;
                    break;
                case 99:
                    seed = 136;
                    break;
                case 100:
                    seed = 59;
                    break;
                case 101:
                    seed = 27;
                    break;
                case 102:
                    seed = 230;
                    break;
                case 103:
                    seed = 185;
                    break;
                case 104:
                    seed = 10;
                    break;
                case 105:
                    seed = 11;
                    break;
                case 106:
                    seed = 75;
                    break;
                case 107:
                    seed = 113;
                    break;
                case 108:
                    seed = 119;
                    break;
                case 109:
                    seed = 2;
                    break;
                case 110:
                    seed = 157;
                    break;
                case 111:
                    seed = 175;
                    break;
                case 112:
                    seed = 80;
                    break;
                case 113:
                    seed = 204;
                    break;
                case 114:
                    seed = 242;
                    break;
                case 115:
                    seed = 134;
                    break;
                case 116:
                    seed = 213;
                    break;
                case 117:
                    seed = 85;
                    break;
                case 118:
                    seed = 183;
                    break;
                case 119:
                    seed = 40;
                    break;
                case 120:
                    seed = 57;
                    break;
                case 121:
                    seed = 221;
                    break;
                case 122:
                    seed = 251;
                    break;
                case 123:
                    seed = 171;
                    break;
                case 124:
                    seed = 162;
                    break;
                case 125:
                    seed = 88;
                    break;
                case 126:
                    seed = 30;
                    break;
                case 127:
                    seed = 177;
                    break;
                case 128:
                    seed = 23;
                    break;
                case 129:
                    seed = 133;
                    break;
                case 130:
                    seed = 118;
                    break;
                case 131:
                    seed = 101;
                    break;
                case 132:
                    seed = 243;
                    break;
                case 133:
                    seed = 19;
                    break;
                case 134:
                    seed = 153;
                    break;
                case 135:
                    seed = 5;
                    break;
                case 136:
                    seed = 121;
                    break;
                case 137:
                    seed = 255;
                    break;
                case 138:
                    seed = 33;
                    break;
                case 139:
                    seed = 100;
                    break;
                case 140:
                    seed = 53;
                    break;
                case 141:
                    seed = 108;
                    break;
                case 142:
                    seed = 155;
                    break;
                case 143:
                    seed = 90;
                    break;
                case 144:
                    seed = 128;
                    break;
                case 145:
                    seed = 199;
                    break;
                case 146:
                    seed = 17;
                    break;
                case 147:
                    seed = 160;
                    break;
                case 148:
                    seed = 186;
                    break;
                case 149:
                    seed = 235;
                    break;
                case 150:
                    seed = 34;
                    break;
                case 151:
                    seed = 180;
                    break;
                case 152:
                    seed = 188;
                    break;
                case 153:
                    seed = 26;
                    break;
                case 154:
                    seed = 1;
                    break;
                case 155:
                    seed = 254;
                    break;
                case 156:
                    seed = 0;
                    break;
                case 157:
                    seed = 103;
                    break;
                case 158:
                    seed = 111;
                    break;
                case 159:
                    seed = 140;
                    break;
                case 160:
                    seed = 126;
                    break;
                case 161:
                    seed = 22;
                    break;
                case 162:
                    seed = 72;
                    break;
                case 163:
                    seed = 39;
                    break;
                case 164:
                    seed = 164;
                    break;
                case 165:
                    seed = 106;
                    break;
                case 166:
                    seed = 201;
                    break;
                case 167:
                    seed = 15;
                    break;
                case 168:
                    seed = 226;
                    break;
                case 169:
                    seed = 216;
                    break;
                case 170:
                    seed = 236;
                    break;
                case 171:
                    seed = 69;
                    break;
                case 172:
                    seed = 161;
                    break;
                case 173:
                    seed = 211;
                    break;
                case 174:
                    seed = 55;
                    break;
                case 175:
                    seed = 207;
                    break;
                case 176:
                    seed = 179;
                    break;
                case 177:
                    seed = 73;
                    break;
                case 178:
                    seed = 60;
                    break;
                case 179:
                    seed = 168;
                    break;
                case 180:
                    seed = 165;
                    break;
                case 181:
                    seed = 52;
                    break;
                case 182:
                    seed = 84;
                    break;
                case 183:
                    seed = 125;
                    break;
                case 184:
                    seed = 232;
                    break;
                case 185:
                    seed = 13;
                    break;
                case 186:
                    seed = 169;
                    break;
                case 187:
                    seed = 166;
                    break;
                case 188:
                    seed = 35;
                    break;
                case 189:
                    seed = 132;
                    break;
                case 190:
                    seed = 71;
                    break;
                case 191:
                    seed = 229;
                    break;
                case 192:
                    seed = 45;
                    break;
                case 193:
                    seed = 202;
                    break;
                case 194:
                    seed = 170;
                    break;
                case 195:
                    seed = 191;
                    break;
                case 196:
                    seed = 3;
                    break;
                case 197:
                    seed = 192;
                    break;
                case 198:
                    seed = 123;
                    break;
                case 199:
                    seed = 6;
                    break;
                case 200:
                    seed = 214;
                    break;
                case 201:
                    seed = 97;
                    break;
                case 202:
                    seed = 150;
                    break;
                case 203:
                    seed = 16;
                    break;
                case 204:
                    seed = 83;
                    break;
                case 205:
                    seed = 144;
                    break;
                case 206:
                    seed = 246;
                    break;
                case 207:
                    seed = 247;
                    break;
                case 208:
                    seed = 159;
                    break;
                case 209:
                    seed = 62;
                    break;
                case 210:
                    seed = 218;
                    break;
                case 211:
                    seed = 86;
                    break;
                case 212:
                    seed = 9;
                    break;
                case 213:
                    seed = 114;
                    break;
                case 214:
                    seed = 148;
                    break;
                case 215:
                    seed = 32;
                    break;
                case 216:
                    seed = 146;
                    break;
                case 217:
                    seed = 181;
                    break;
                case 218:
                    seed = 208;
                    break;
                case 219:
                    seed = 51;
                    break;
                case 220:
                    seed = 29;
                    break;
                case 221:
                    seed = 21;
                    break;
                case 222:
                    seed = 237;
                    break;
                case 223:
                    seed = 252;
                    break;
                case 224:
                    seed = 64;
                    break;
                case 225:
                    seed = 8;
                    break;
                case 226:
                    seed = 240;
                    break;
                case 227:
                    seed = 91;
                    break;
                case 228:
                    seed = 253;
                    break;
                case 229:
                    seed = 147;
                    break;
                case 230:
                    seed = 187;
                    break;
                case 231:
                    seed = 24;
                    break;
                case 232:
                    seed = 96;
                    break;
                case 233:
                    seed = 193;
                    break;
                case 234:
                    seed = 78;
                    break;
                case 235:
                    seed = 245;
                    break;
                case 236:
                    seed = 124;
                    break;
                case 237:
                    seed = 127;
                    break;
                case 238:
                    seed = 217;
                    break;
                case 239:
                    seed = 110;
                    break;
                case 240:
                    seed = 222;
                    break;
                case 241:
                    seed = 189;
                    break;
                case 242:
                    seed = 38;
                    break;
                case 243:
                    seed = 234;
                    break;
                case 244:
                    seed = 225;
                    break;
                case 245:
                    seed = 67;
                    break;
                case 246:
                    seed = 196;
                    break;
                case 247:
                    seed = 209;
                    break;
                case 248:
                    seed = 244;
                    break;
                case 249:
                    seed = 104;
                    break;
                case 250:
                    seed = 102;
                    break;
                case 251:
                    seed = 48;
                    break;
                case 252:
                    seed = 49;
                    break;
                case 253:
                    seed = 116;
                    break;
                case 254:
                    seed = 200;
                    break;
                default:
                    seed = 18;
                    break;
            }
            // Even positions start from the key's low byte minus the seed, wrapped into 0 to 255.
            // For example, a key of 0x1234 with a seed of 0x20 gives 0x14.
            int evenKey = (key & 0xff) - seed;
            if (evenKey < 0) {
                evenKey += 256;
            }
            // Odd positions start from the key's second byte minus the seed. With the same
            // example, 0x12 - 0x20 + 256 gives 0xF2. Masking with 0xffff lets negative keys work
            // the same way.
            int oddKey = ((key & 0xffff) >>> 8) - seed;
            if (oddKey < 0) {
                oddKey += 256;
            }
            // After each character is decoded, its key is rotated right by 3 within 8 bits and
            // XORed with the decoded character. This makes every key depend on all earlier
            // characters at the same parity.
            for (int i = 0; i < value.length; i++) {
                if (i % 2 == 0) {
                    value[i] = (char) (value[i] ^ evenKey);
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ value[i]) & 0xff;
                } else {
                    value[i] = (char) (value[i] ^ oddKey);
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ value[i]) & 0xff;
                }
            }
            // Interning plus the cache means repeated requests for one id return the same String
            // instance.
            decryptedStrings[index] = new String(value).intern();
        }
        return decryptedStrings[index];
    }
}
