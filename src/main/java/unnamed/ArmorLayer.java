/*
 * Draws the armor a living entity wears as extra passes over its renderer's model, one pass per
 * armor slot, each of which picks a model, binds a texture, tints dyed pieces and may add an
 * enchantment glint. render runs renderArmorPass for slots 4 down to 1. Each pass fetches the
 * stack, copies the pose from the renderer's main model, lets subclasses reshape it through
 * adjustModel and applyModelSlot, then binds textures and draws. Texture paths are built from
 * format patterns in a string table that the static initializer unpacks and decodeString turns
 * into text on demand, and the resulting ResourceLocations are kept in one static map shared by
 * every instance. When FieldAccess.armorTextureHook exists, getArmorResource builds the paths and
 * the draw passes follow an overlay check; otherwise getArmorTexture builds them and the armor
 * material decides the passes.
 */
package unnamed;

import com.google.common.collect.Maps;

import java.util.Map;

/**
 * T is the model type; a subclass must create primaryModel and secondaryModel in initModels and
 * set them up for a slot in applyModelSlot.
 */
public abstract class ArmorLayer<T extends ArmorModel> implements EntityRenderer<LivingEntity>
{
    /**
     * Bound before every glint draw; it is built once in the static initializer from table entry
     * 5.
     */
    protected static final ResourceLocation armorTexture;
    /**
     * getModelForSlot gives this model to slot 2 and secondaryModel to every other slot.
     */
    protected T primaryModel;
    protected T secondaryModel;
    private final LivingRenderer<?> renderer;
    /**
     * These four multipliers scale every color passed to GlStateManager.color; at the default 1.0
     * a dye color passes through unchanged, while red = 0.5 would halve the red part.
     */
    private float alpha = 1.0F;
    private float red = 1.0F;
    private float green = 1.0F;
    private float blue = 1.0F;
    /**
     * While true, every pass skips the enchantment glint; it starts false.
     */
    private boolean glint;

    /**
     * Keyed by the final path string and static, so all instances and subclasses share it; nothing
     * here removes entries, so it grows by one entry per distinct path.
     */
    private static final Map<String, ResourceLocation> textureCache;
    private static String contextTag;
    /**
     * Eight slots filled by the static block; decodeString turns a null slot into an empty result.
     */
    private static final String[] encryptedStrings;
    /**
     * Filled one index at a time by decodeString, so each entry is decoded at most once.
     */
    private static final String[] decodedStrings;

    // Unpacks the two packed string tables into encryptedStrings
    static {
        // count is the next free slot, so the two tables together may hold at most eight chunks or
        // the store below throws ArrayIndexOutOfBoundsException.
        final String[] strings = new String[8];
        int count = 0;
        setContextTag("");
        String packed = "";
        int packedLength = packed.length();
        int chunkLength = '\'';
        // Chunks are laid out as [chunk][length char][chunk][length char]..., with the first
        // length given by chunkLength; position starts at -1 because each loop turn first steps
        // past one length char.
        int position = -1;
        int key = 93;
        boolean secondPart = false;
        // The loop runs only when the first table has characters; otherwise every slot of strings
        // stays null.
        if (packedLength > 0)
        while (true) {
            position++;
            final char[] chars = packed.substring(position, position + chunkLength).toCharArray();
            int index = 0;
            do {
                final int salt;
                // The salt cycles every seven characters and each char is XORed with key ^ salt;
                // for index 8, 8 % 7 = 1 gives salt 75 and a mask of 93 ^ 75 = 22.
                switch (index % 7) {
                    case 0:
                        salt = 88;
                        break;
                    case 1:
                        salt = 75;
                        break;
                    case 2:
                        salt = 26;
                        break;
                    case 3:
                        salt = 57;
                        break;
                    case 4:
                        salt = 96;
                        break;
                    case 5:
                        salt = 85;
                        break;
                    default:
                        salt = 113;
                        break;
                }
                chars[index] = (char) (chars[index] ^ (key ^ salt));
                index++;
            } while (index < chars.length);
            strings[count++] = new String(chars).intern();
            // If characters remain, the char at position is the next chunk's length, and the next
            // turn's position++ skips over it.
            if ((position += chunkLength) < packedLength) {
                chunkLength = packed.charAt(position);
                continue;
            }
            // The first time the first table runs out, the code switches to the second table; the
            // second time, unpacking ends.
            if (secondPart) {
                break;
            }
            // The second table uses its own starting chunk length (9) and key (81), with position
            // reset for the same skip-first step.
            packed = "";
            packedLength = packed.length();
            chunkLength = '\t';
            position = -1;
            key = 81;
            secondPart = true;
        }
        encryptedStrings = strings;
        decodedStrings = new String[8];
        // This must come after both arrays are assigned, since decodeString reads them; any
        // earlier and it would dereference null arrays.
        armorTexture = new ResourceLocation(decodeString(6226, -32593));
        textureCache = Maps.newHashMap();
    }

    /**
     * initModels runs inside this constructor, after renderer is set but before any subclass field
     * initializer or constructor body, so it may rely only on state it sets up itself.
     */
    public ArmorLayer(final LivingRenderer<?> render) {
        this.renderer = render;
        this.initModels();
    }

    @Override
    public void render(final LivingEntity entitylivingbaseIn, final float p_177141_2_, final float p_177141_3_, final float partialTicks, final float p_177141_5_, final float p_177141_6_, final float p_177141_7_, final float scale) {
        // One pass per slot from 4 down to 1; getArmorStack subtracts one, so these read armor
        // indexes 3 to 0.
        this.renderArmorPass(entitylivingbaseIn, p_177141_2_, p_177141_3_, partialTicks, p_177141_5_, p_177141_6_, p_177141_7_, scale, 4);
        this.renderArmorPass(entitylivingbaseIn, p_177141_2_, p_177141_3_, partialTicks, p_177141_5_, p_177141_6_, p_177141_7_, scale, 3);
        this.renderArmorPass(entitylivingbaseIn, p_177141_2_, p_177141_3_, partialTicks, p_177141_5_, p_177141_6_, p_177141_7_, scale, 2);
        this.renderArmorPass(entitylivingbaseIn, p_177141_2_, p_177141_3_, partialTicks, p_177141_5_, p_177141_6_, p_177141_7_, scale, 1);
    }

    @Override
    public boolean isAlwaysVisible() {
        return false;
    }

    /**
     * Draws one slot: null or non-armor stacks are skipped; otherwise the model is prepared, a
     * base texture is bound, and then either the overlay path or the material switch draws it,
     * with the glint possibly added at the end.
     */
    private void renderArmorPass(final LivingEntity entity, final float p_177141_2_, final float p_177141_3_, final float partialTicks, final float p_177141_5_, final float p_177141_6_, final float p_177141_7_, final float scale, final int slot) {
        final ItemStack itemstack = this.getArmorStack(entity, slot);
        if (itemstack == null) {
            return;
        }
        final Item item = itemstack.getItem();
        // This check also guarantees that the cast below and the cast inside getArmorResource
        // succeed.
        if (!(item instanceof ArmorItem)) {
            return;
        }
        final ArmorItem itemarmor = (ArmorItem) itemstack.getItem();
        T t = this.getModelForSlot(slot);
        // The pose is copied from the renderer's main model before animations are applied, so the
        // armor follows the body.
        t.setModelAttributes(this.renderer.getModel());
        t.setLivingAnimations(entity, p_177141_2_, p_177141_3_, partialTicks);
        if (FieldAccess.armorModelHook.exists()) {
            // adjustModel may return a different model; every later step uses the returned one.
            t = this.adjustModel(entity, itemstack, slot, t);
        }
        // This runs after adjustModel, so the subclass sets up whichever model will actually be
        // drawn.
        this.applyModelSlot(t, slot);
        // flag is true only for slot 2; it makes every texture lookup below use layer 2 instead of
        // layer 1.
        final boolean flag = this.usesSecondaryModel(slot);

        // A custom texture, when one is bound, replaces the regular armor texture
        if (!ArrayUtils2.isCustomItems() || !ArmorRenderHelper.bindCustomArmorTexture(itemstack, flag ? 2 : 1, null)) {
            if (FieldAccess.armorTextureHook.exists()) {
                this.renderer.bindTexture(this.getArmorResource(entity, itemstack, flag ? 2 : 1, null));
            }
            else {
                this.renderer.bindTexture(this.getArmorTexture(itemarmor, flag));
            }
        }

        if (FieldAccess.armorTextureHook.exists()) {
            // With an overlay, the model is drawn once tinted by the item color over the base
            // texture, then the overlay texture is bound, and the untinted draw below uses it.
            if (ArmorMatcher.hasOverlay(itemarmor, itemstack)) {
                // Each channel is a byte of the packed color; for 0xA06540, r = 160/255 ≈ 0.627, g
                // = 101/255 ≈ 0.396 and b = 64/255 ≈ 0.251, before the layer's multipliers are
                // applied.
                final int e = itemarmor.getColor(itemstack);
                final float r = (e >> 16 & 0xFF) / 255.0f;
                final float g = (e >> 8 & 0xFF) / 255.0f;
                final float bb = (e & 0xFF) / 255.0f;
                GlStateManager.color(this.red * r, this.green * g, this.blue * bb, this.alpha);
                t.render(entity, p_177141_2_, p_177141_3_, p_177141_5_, p_177141_6_, p_177141_7_, scale);
                if (!ArrayUtils2.isCustomItems() || !ArmorRenderHelper.bindCustomArmorTexture(itemstack, flag ? 2 : 1, decodeString(6227, 16225))) {
                    this.renderer.bindTexture(this.getArmorResource(entity, itemstack, flag ? 2 : 1, decodeString(6229, -8590)));
                }
            }
            // Without an overlay, this is the only draw, done untinted with the base texture.
            GlStateManager.color(this.red, this.green, this.blue, this.alpha);
            t.render(entity, p_177141_2_, p_177141_3_, p_177141_5_, p_177141_6_, p_177141_7_, scale);
            // This path checks isItemEnchanted, while the material path below checks hasEffect.
            if (!this.glint && itemstack.isItemEnchanted()) {
                if (!ArrayUtils2.isCustomItems() || !ArmorRenderHelper.renderCustomArmorEffect(entity, itemstack, t, p_177141_2_, p_177141_3_, partialTicks, p_177141_5_, p_177141_6_, p_177141_7_, scale)) {
                    this.renderEnchantGlint(entity, t, p_177141_2_, p_177141_3_, partialTicks, p_177141_5_, p_177141_6_, p_177141_7_, scale);
                }
            }
            // Returning here keeps the material switch from drawing the slot a second time.
            return;
        }

        switch (itemarmor.getArmorMaterial()) {
            // Leather is drawn tinted with the dye color, then its overlay texture is bound for
            // the untinted draw that follows.
            case LEATHER: {
                final int e = itemarmor.getColor(itemstack);
                final float r = (e >> 16 & 0xFF) / 255.0f;
                final float g = (e >> 8 & 0xFF) / 255.0f;
                final float bb = (e & 0xFF) / 255.0f;
                GlStateManager.color(this.red * r, this.green * g, this.blue * bb, this.alpha);
                t.render(entity, p_177141_2_, p_177141_3_, p_177141_5_, p_177141_6_, p_177141_7_, scale);
                if (!ArrayUtils2.isCustomItems() || !ArmorRenderHelper.bindCustomArmorTexture(itemstack, flag ? 2 : 1, decodeString(6229, -8590))) {
                    this.renderer.bindTexture(this.getArmorTexture(itemarmor, flag, decodeString(6229, -8590)));
                }
            }
            // falls through: the base layer is drawn for leather as well
            case CHAIN:
            case IRON:
            case GOLD:
            case DIAMOND:
                GlStateManager.color(this.red, this.green, this.blue, this.alpha);
                t.render(entity, p_177141_2_, p_177141_3_, p_177141_5_, p_177141_6_, p_177141_7_, scale);
            // Any other material draws nothing here, but the glint check below still runs and can
            // draw the model with the glint alone.
            default:
                break;
        }
        if (!this.glint && itemstack.hasEffect()) {
            // The custom effect renderer runs first, and the regular glint is drawn only when it
            // reports false or custom items are off.
            if (!ArrayUtils2.isCustomItems() || !ArmorRenderHelper.renderCustomArmorEffect(entity, itemstack, t, p_177141_2_, p_177141_3_, partialTicks, p_177141_5_, p_177141_6_, p_177141_7_, scale)) {
                this.renderEnchantGlint(entity, t, p_177141_2_, p_177141_3_, partialTicks, p_177141_5_, p_177141_6_, p_177141_7_, scale);
            }
        }
    }

    public ItemStack getArmorStack(final LivingEntity entity, final int slot) {
        // Slots run 1 to 4, so the entity's armor index is one lower.
        return entity.getCurrentArmor(slot - 1);
    }

    public T getModelForSlot(final int slot) {
        if (this.usesSecondaryModel(slot)) {
            return this.primaryModel;
        }
        return this.secondaryModel;
    }

    private boolean usesSecondaryModel(final int slot) {
        return slot == 2;
    }

    private void renderEnchantGlint(final LivingEntity entity, final T t, final float p_177141_2_, final float p_177141_3_, final float partialTicks, final float p_177141_5_, final float p_177141_6_, final float p_177141_7_, final float scale) {
        // No glint is drawn during the shader shadow pass.
        if (ArrayUtils2.isShaders() && AttribLocations.shadowPass) {
            return;
        }
        // Drives the scroll; for ticksExisted = 100 and partialTicks = 0.5, time = 100.5.
        final float time = entity.ticksExisted + partialTicks;
        this.renderer.bindTexture(armorTexture);
        if (ArrayUtils2.isShaders()) {
            ShaderGlintRender.beginEnchantedGlint();
        }
        // Depth func 514 with the depth mask off lets the glint draw over the already drawn armor
        // without writing depth; both are set back at the end.
        GlStateManager.enableBlend();
        GlStateManager.depthFunc(514);
        GlStateManager.depthMask(false);
        final float brightness = 0.5f;
        GlStateManager.color(brightness, brightness, brightness, 1.0f);
        // Two overlapping glint layers, each drawn as a full model render.
        for (int i = 0; i < 2; i++) {
            GlStateManager.disableLighting();
            GlStateManager.blendFunc(768, 1);
            final float tint = 0.76f;
            // The tint works out to 0.38, 0.19, 0.608 and replaces the gray set just above before
            // any draw.
            GlStateManager.color(0.5f * tint, 0.25f * tint, 0.8f * tint, 1.0f);
            // Matrix mode 5890 is reset and given the scale, rotation and scroll, then mode 5888
            // is made current again before the draw.
            GlStateManager.matrixMode(5890);
            GlStateManager.loadIdentity();
            final float n10 = 0.33333334f;
            GlStateManager.scale(n10, n10, n10);
            // Layer 0 rotates by 30 degrees and scrolls by time * 0.02; layer 1 rotates by -30
            // degrees and scrolls by time * 0.08, so at time 100.5 the offsets are 2.01 and 8.04.
            GlStateManager.rotate(30.0f - i * 60.0f, 0.0f, 0.0f, 1.0f);
            GlStateManager.translate(0.0f, time * (0.001f + i * 0.003f) * 20.0f, 0.0f);
            GlStateManager.matrixMode(5888);
            t.render(entity, p_177141_2_, p_177141_3_, p_177141_5_, p_177141_6_, p_177141_7_, scale);
        }
        // Resetting mode 5890 keeps later draws from inheriting the glint's scale, rotation and
        // scroll.
        GlStateManager.matrixMode(5890);
        GlStateManager.loadIdentity();
        GlStateManager.matrixMode(5888);
        GlStateManager.enableLighting();
        GlStateManager.depthMask(true);
        GlStateManager.depthFunc(515);
        GlStateManager.disableBlend();
        if (ArrayUtils2.isShaders()) {
            // Paired with beginEnchantedGlint above; both run only when shaders are on.
            ShaderGlintRender.endEnchantedGlint();
        }
    }

    private ResourceLocation getArmorTexture(final ArmorItem armorMaterial, final boolean secondary) {
        // A null type means no suffix, which gives the base layer path.
        return this.getArmorTexture(armorMaterial, secondary, null);
    }

    private ResourceLocation getArmorTexture(final ArmorItem armorMaterial, final boolean secondary, final String type) {
        // The pattern takes three arguments: the material name, the layer number 1 or 2, and the
        // optional type suffix.
        final String pattern = decodeString(6231, -2810);
        final Object[] array = new Object[3];
        array[0] = armorMaterial.getArmorMaterial().getName();
        array[1] = secondary ? 2 : 1;
        final String suffix;
        if (type == null) {
            suffix = "";
        }
        else {
            suffix = String.format(decodeString(6228, 156), type);
        }
        array[2] = suffix;
        final String format = String.format(pattern, array);
        // The formatted string is the cache key, so each distinct path gets one ResourceLocation
        // that later calls reuse.
        ResourceLocation resourceLocation = ArmorLayer.textureCache.get(format);
        if (resourceLocation == null) {
            resourceLocation = new ResourceLocation(format);
            ArmorLayer.textureCache.put(format, resourceLocation);
        }
        return resourceLocation;
    }

    /**
     * Called from the constructor; it must assign both models, since renderArmorPass draws them
     * without a null check.
     */
    protected abstract void initModels();

    /**
     * Called on every pass after adjustModel, with the model and the slot (1 to 4).
     */
    protected abstract void applyModelSlot(final T p0, final int p1);

    /**
     * Called only when FieldAccess.armorModelHook exists; this default returns the model
     * unchanged.
     */
    protected T adjustModel(final LivingEntity entity, final ItemStack itemStack, final int slot, final T t) {
        return t;
    }

    public ResourceLocation getArmorResource(final Entity2 entity, final ItemStack itemStack, final int slot, final String type) {
        // The cast requires an ArmorItem; renderArmorPass checks this before calling.
        final ArmorItem armorItem = (ArmorItem) itemStack.getItem();
        String texture = armorItem.getArmorMaterial().getName();
        String domain = decodeString(6225, -16674);
        // Splits at the first colon; "abc:def" gives domain "abc" and texture "def", while a name
        // without a colon keeps the default domain and the whole name.
        final int index = texture.indexOf(58);
        if (index != -1) {
            domain = texture.substring(0, index);
            texture = texture.substring(index + 1);
        }
        final String pattern = decodeString(6230, -17447);
        final Object[] array = new Object[4];
        array[0] = domain;
        array[1] = texture;
        // Callers here pass the layer number 1 or 2 as slot, so 2 stays 2 and 1 stays 1.
        array[2] = this.usesSecondaryModel(slot) ? 2 : 1;
        final String suffix;
        if (type == null) {
            suffix = "";
        }
        else {
            suffix = String.format(decodeString(6224, 29476), type);
        }
        array[3] = suffix;
        final String format = String.format(pattern, array);
        // The string FieldAccess.callString returns, not the formatted one, becomes the path and
        // the cache key.
        final String path = FieldAccess.callString(FieldAccess.armorTextureHook, entity, itemStack, format, slot, type);
        ResourceLocation resourceLocation = ArmorLayer.textureCache.get(path);
        if (resourceLocation == null) {
            resourceLocation = new ResourceLocation(path);
            ArmorLayer.textureCache.put(path, resourceLocation);
        }
        return resourceLocation;
    }

    public static void setContextTag(final String contextTag) {
        // Static, so one value is shared by all instances; the static initializer sets it first.
        ArmorLayer.contextTag = contextTag;
    }

    public static String getContextTag() {
        return ArmorLayer.contextTag;
    }

    // Decodes an entry of the string table on first use and caches it
    private static String decodeString(final int n, final int n2) {
        // Calls pass n from 6224 to 6231; XOR with 0x1857 (6231) maps these to indexes 7 down to
        // 0, within the eight slots, for example 6226 gives 5.
        final int n3 = (n ^ 0x1857) & 0xFFFF;
        if (ArmorLayer.encryptedStrings[n3] == null) return "";
        if (ArmorLayer.decodedStrings[n3] == null) {
            final char[] charArray = ArmorLayer.encryptedStrings[n3].toCharArray();
            final int shift;
            // The low byte of the first char picks the shift from this table; every byte value has
            // a case, with 255 falling to default.
            switch (charArray[0] & 0xFF) {
                case 0: shift = 20; break;
                case 1: shift = 194; break;
                case 2: shift = 2; break;
                case 3: shift = 146; break;
                case 4: shift = 177; break;
                case 5: shift = 226; break;
                case 6: shift = 185; break;
                case 7: shift = 32; break;
                case 8: shift = 230; break;
                case 9: shift = 213; break;
                case 10: shift = 33; break;
                case 11: shift = 221; break;
                case 12: shift = 207; break;
                case 13: shift = 122; break;
                case 14: shift = 10; break;
                case 15: shift = 139; break;
                case 16: shift = 164; break;
                case 17: shift = 234; break;
                case 18: shift = 152; break;
                case 19: shift = 57; break;
                case 20: shift = 186; break;
                case 21: shift = 181; break;
                case 22: shift = 22; break;
                case 23: shift = 150; break;
                case 24: shift = 165; break;
                case 25: shift = 27; break;
                case 26: shift = 159; break;
                case 27: shift = 204; break;
                case 28: shift = 95; break;
                case 29: shift = 203; break;
                case 30: shift = 161; break;
                case 31: shift = 41; break;
                case 32: shift = 78; break;
                case 33: shift = 14; break;
                case 34: shift = 229; break;
                case 35: shift = 99; break;
                case 36: shift = 64; break;
                case 37: shift = 48; break;
                case 38: shift = 242; break;
                case 39: shift = 102; break;
                case 40: shift = 116; break;
                case 41: shift = 192; break;
                case 42: shift = 39; break;
                case 43: shift = 74; break;
                case 44: shift = 89; break;
                case 45: shift = 129; break;
                case 46: shift = 60; break;
                case 47: shift = 110; break;
                case 48: shift = 169; break;
                case 49: shift = 231; break;
                case 50: shift = 21; break;
                case 51: shift = 58; break;
                case 52: shift = 59; break;
                case 53: shift = 147; break;
                case 54: shift = 67; break;
                case 55: shift = 245; break;
                case 56: shift = 189; break;
                case 57: shift = 254; break;
                case 58: shift = 238; break;
                case 59: shift = 96; break;
                case 60: shift = 73; break;
                case 61: shift = 142; break;
                case 62: shift = 251; break;
                case 63: shift = 11; break;
                case 64: shift = 26; break;
                case 65: shift = 100; break;
                case 66: shift = 252; break;
                case 67: shift = 90; break;
                case 68: shift = 190; break;
                case 69: shift = 44; break;
                case 70: shift = 240; break;
                case 71: shift = 61; break;
                case 72: shift = 209; break;
                case 73: shift = 125; break;
                case 74: shift = 82; break;
                case 75: shift = 54; break;
                case 76: shift = 91; break;
                case 77: shift = 151; break;
                case 78: shift = 255; break;
                case 79: shift = 23; break;
                case 80: shift = 187; break;
                case 81: shift = 211; break;
                case 82: shift = 200; break;
                case 83: shift = 197; break;
                case 84: shift = 8; break;
                case 85: shift = 220; break;
                case 86: shift = 225; break;
                case 87: shift = 166; break;
                case 88: shift = 157; break;
                case 89: shift = 9; break;
                case 90: shift = 88; break;
                case 91: shift = 196; break;
                case 92: shift = 121; break;
                case 93: shift = 0; break;
                case 94: shift = 167; break;
                case 95: shift = 56; break;
                case 96: shift = 31; break;
                case 97: shift = 17; break;
                case 98: shift = 115; break;
                case 99: shift = 183; break;
                case 100: shift = 19; break;
                case 101: shift = 124; break;
                case 102: shift = 5; break;
                case 103: shift = 168; break;
                case 104: shift = 198; break;
                case 105: shift = 75; break;
                case 106: shift = 216; break;
                case 107: shift = 137; break;
                case 108: shift = 232; break;
                case 109: shift = 106; break;
                case 110: shift = 180; break;
                case 111: shift = 25; break;
                case 112: shift = 228; break;
                case 113: shift = 85; break;
                case 114: shift = 68; break;
                case 115: shift = 111; break;
                case 116: shift = 63; break;
                case 117: shift = 52; break;
                case 118: shift = 13; break;
                case 119: shift = 244; break;
                case 120: shift = 123; break;
                case 121: shift = 29; break;
                case 122: shift = 235; break;
                case 123: shift = 38; break;
                case 124: shift = 248; break;
                case 125: shift = 128; break;
                case 126: shift = 47; break;
                case 127: shift = 175; break;
                case 128: shift = 154; break;
                case 129: shift = 81; break;
                case 130: shift = 215; break;
                case 131: shift = 127; break;
                case 132: shift = 162; break;
                case 133: shift = 83; break;
                case 134: shift = 253; break;
                case 135: shift = 105; break;
                case 136: shift = 49; break;
                case 137: shift = 87; break;
                case 138: shift = 133; break;
                case 139: shift = 107; break;
                case 140: shift = 109; break;
                case 141: shift = 184; break;
                case 142: shift = 108; break;
                case 143: shift = 171; break;
                case 144: shift = 117; break;
                case 145: shift = 247; break;
                case 146: shift = 218; break;
                case 147: shift = 214; break;
                case 148: shift = 246; break;
                case 149: shift = 36; break;
                case 150: shift = 179; break;
                case 151: shift = 46; break;
                case 152: shift = 188; break;
                case 153: shift = 219; break;
                case 154: shift = 72; break;
                case 155: shift = 206; break;
                case 156: shift = 93; break;
                case 157: shift = 119; break;
                case 158: shift = 118; break;
                case 159: shift = 174; break;
                case 160: shift = 227; break;
                case 161: shift = 191; break;
                case 162: shift = 70; break;
                case 163: shift = 77; break;
                case 164: shift = 18; break;
                case 165: shift = 236; break;
                case 166: shift = 178; break;
                case 167: shift = 172; break;
                case 168: shift = 239; break;
                case 169: shift = 55; break;
                case 170: shift = 6; break;
                case 171: shift = 37; break;
                case 172: shift = 217; break;
                case 173: shift = 15; break;
                case 174: shift = 237; break;
                case 175: shift = 86; break;
                case 176: shift = 42; break;
                case 177: shift = 199; break;
                case 178: shift = 98; break;
                case 179: shift = 136; break;
                case 180: shift = 224; break;
                case 181: shift = 4; break;
                case 182: shift = 120; break;
                case 183: shift = 114; break;
                case 184: shift = 143; break;
                case 185: shift = 51; break;
                case 186: shift = 144; break;
                case 187: shift = 141; break;
                case 188: shift = 173; break;
                case 189: shift = 138; break;
                case 190: shift = 43; break;
                case 191: shift = 12; break;
                case 192: shift = 24; break;
                case 193: shift = 156; break;
                case 194: shift = 92; break;
                case 195: shift = 132; break;
                case 196: shift = 145; break;
                case 197: shift = 7; break;
                case 198: shift = 163; break;
                case 199: shift = 101; break;
                case 200: shift = 79; break;
                case 201: shift = 1; break;
                case 202: shift = 223; break;
                case 203: shift = 71; break;
                case 204: shift = 212; break;
                case 205: shift = 201; break;
                case 206: shift = 126; break;
                case 207: shift = 80; break;
                case 208: shift = 153; break;
                case 209: shift = 104; break;
                case 210: shift = 16; break;
                case 211: shift = 97; break;
                case 212: shift = 158; break;
                case 213: shift = 148; break;
                case 214: shift = 113; break;
                case 215: shift = 28; break;
                case 216: shift = 103; break;
                case 217: shift = 135; break;
                case 218: shift = 249; break;
                case 219: shift = 140; break;
                case 220: shift = 94; break;
                case 221: shift = 176; break;
                case 222: shift = 149; break;
                case 223: shift = 40; break;
                case 224: shift = 50; break;
                case 225: shift = 250; break;
                case 226: shift = 130; break;
                case 227: shift = 170; break;
                case 228: shift = 34; break;
                case 229: shift = 131; break;
                case 230: shift = 241; break;
                case 231: shift = 69; break;
                case 232: shift = 243; break;
                case 233: shift = 112; break;
                case 234: shift = 35; break;
                case 235: shift = 155; break;
                case 236: shift = 233; break;
                case 237: shift = 182; break;
                case 238: shift = 30; break;
                case 239: shift = 66; break;
                case 240: shift = 222; break;
                case 241: shift = 53; break;
                case 242: shift = 160; break;
                case 243: shift = 65; break;
                case 244: shift = 210; break;
                case 245: shift = 208; break;
                case 246: shift = 134; break;
                case 247: shift = 205; break;
                case 248: shift = 84; break;
                case 249: shift = 193; break;
                case 250: shift = 3; break;
                case 251: shift = 202; break;
                case 252: shift = 195; break;
                case 253: shift = 45; break;
                case 254: shift = 76; break;
                default: shift = 62; break;
            }
            // The low byte of n2 minus shift, wrapped into 0 to 255; for n2 = 156 and shift 20
            // this is 136, and for a low byte of 10 with shift 20 it is -10 + 256 = 246.
            int evenKey = (n2 & 0xFF) - shift;
            if (evenKey < 0) {
                evenKey += 256;
            }
            // Bits 8 to 15 of n2; for n2 = -32593, n2 & 0xFFFF = 32943 and 32943 >>> 8 = 128.
            int oddKey = ((n2 & 0xFFFF) >>> 8) - shift;
            if (oddKey < 0) {
                oddKey += 256;
            }
            // Even and odd positions use separate keys, and after each char its key is rotated
            // right by 3 within 8 bits and XORed with the decoded char, so every char depends on
            // all earlier ones at the same parity.
            for (int i = 0; i < charArray.length; i++) {
                if (i % 2 == 0) {
                    charArray[i] = (char) (charArray[i] ^ evenKey);
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ charArray[i]) & 0xFF;
                }
                else {
                    charArray[i] = (char) (charArray[i] ^ oddKey);
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ charArray[i]) & 0xFF;
                }
            }
            // Interned and stored, so later calls with the same n return the cached string without
            // decoding again.
            ArmorLayer.decodedStrings[n3] = new String(charArray).intern();
        }
        return ArmorLayer.decodedStrings[n3];
    }
}
