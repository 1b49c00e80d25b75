/*
 * Keeps sets of three GL textures, reached through a PacketHandler's baseId, normalId and
 * specularId, and moves three-plane ARGB int arrays into them: plane 0 goes to the base texture,
 * plane 1 to the normal texture and plane 2 to the specular texture. getTextureSet creates and
 * caches one set per texture id in the static textures map, and the bind methods put the normal
 * and specular textures on units 2 and 3 beside the base texture on unit 0. Uploads stage through
 * the shared static pixels array and intBuffer. ensurePixels and ensureIntBuffer may replace
 * these, so callers read them after those calls and reset position and limit before GL reads. Mip
 * chains are built by averaging 2 by 2 blocks, and companion images that cannot be loaded fall
 * back to fixed fill colors. The static flags value picks each method's branch, and zero selects
 * the main work.
 */
package unnamed;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.IntBuffer;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL12;
import org.lwjgl.opengl.GL13;

public class TextureUtil {

    /**
     * Shared staging array of ARGB ints, used by fillIntBuffer, copyImageTexture and
     * loadTextureSheet. ensurePixels may replace it with a larger array without copying the old
     * contents, so callers must use the returned reference and not an older one.
     */
    public static int[] pixels;
    /**
     * Int view over byteBuffer. Each upload path fills it, sets position 0 and the limit to the
     * pixel count, then hands it to GL. ensureIntBuffer replaces it together with byteBuffer.
     */
    public static IntBuffer intBuffer;
    /**
     * Direct native buffer from BufferUtils that backs intBuffer; its byte size is four times the
     * int capacity.
     */
    public static ByteBuffer byteBuffer;
    /**
     * Cache of texture sets keyed by ExportTask.getTextureId(). getTextureSet fills it,
     * updateTextureSet removes entries by the set's baseId, and bindTextureById reads it.
     */
    public static Map<Integer, PacketHandler> textures;

    /**
     * Equals 0xFF7F7FFF as ARGB: opaque, with red and green at 127 and blue at 255. It is the
     * default for the second plane of every three-plane array, and the fallback when that plane's
     * image cannot be loaded.
     */
    public static final int BORDER_COLOR = -8421377;
    public static final int CLEAR_COLOR = 0;
    public static final int TRANSPARENT = 0;
    /**
     * Equals 1048576, the first length of pixels and the int capacity of the first intBuffer.
     */
    public static final int MAX_PIXELS = 1 << 20;

    /**
     * Read through getFlags by most methods. Zero selects the main upload, binding and mip paths,
     * and the static initializer sets it to zero.
     */
    private static int flags;
    /**
     * Input table built by the static initializer. decodeString indexes it and treats a null slot
     * as absent.
     */
    private static final String[] encryptedStrings;
    /**
     * Cache filled lazily, in step with encryptedStrings; each slot is decoded at most once and
     * then reused.
     */
    private static final String[] decryptedStrings;

    // Decodes the packed string table, then allocates the shared buffers
    static {
        String[] decoded = new String[7];
        int count = 0;
        // Flags are zeroed before anything else, so every method below starts on its main branch.
        setFlags(0);
        String packed = "";
        int packedLength = "".length();
        int chunkLength = 4;
        int position = -1;
        int key = 64;
        boolean lastPass = false;
        if (packedLength > 0)
        while (true) {
            // The pre-increment steps past the length char that comes before each chunk; on the
            // first chunk it moves position from -1 to 0.
            position++;
            char[] chars = packed.substring(position, position + chunkLength).toCharArray();
            int index = 0;
            do {
                int salt;
                switch (index % 7) {
                    case 0:
                        salt = 107;
                        break;
                    case 1:
                        salt = 37;
                        break;
                    case 2:
                        salt = 76;
                        break;
                    case 3:
                        salt = 35;
                        break;
                    case 4:
                        salt = 120;
                        break;
                    case 5:
                        salt = 88;
                        break;
                    default:
                        salt = 15;
                        break;
                }
                // Each char is XORed with the pass key combined with a salt that cycles through
                // seven values by the char's index in the chunk, so index 7 reuses the salt of
                // index 0.
                chars[index] = (char) (chars[index] ^ (key ^ salt));
                index++;
            } while (index < chars.length);
            // Decoded chunks fill the seven-slot table in order, so an eighth chunk would overflow
            // it.
            decoded[count++] = new String(chars).intern();
            // After a chunk, the char at the new position gives the length of the next chunk.
            if ((position += chunkLength) < packedLength) {
                chunkLength = packed.charAt(position);
                continue;
            }
            // The loop makes two passes over two packed inputs with different keys (64, then 34).
            // lastPass ends the loop after the second pass.
            if (lastPass) {
                break;
            }
            packed = "";
            packedLength = "".length();
            chunkLength = 4;
            position = -1;
            key = 34;
            lastPass = true;
        }
        encryptedStrings = decoded;
        decryptedStrings = new String[7];
        // 4194304 bytes hold 1048576 ints, the same count as pixels and MAX_PIXELS, so both
        // staging areas start with equal capacity.
        byteBuffer = BufferUtils.createByteBuffer(4194304);
        intBuffer = byteBuffer.asIntBuffer();
        pixels = new int[1048576];
        textures = new HashMap<>();
    }

    /**
     * Returns 69 when flags are zero and 0 otherwise. Every caller here only compares the result
     * with zero, so "mode != 0" in a caller means the same as "getFlags() == 0".
     */
    public static int getRenderMode() {
        int flag = getFlags();
        if (flag == 0) {
            return 69;
        }
        return 0;
    }

    // === Buffer / Pixel Management ===

    public static IntBuffer ensureIntBuffer(int required) {
        // When flags are zero and capacity is below required, grows the buffer to the next power
        // of two: required 1500000 gives 2097152 ints, an 8388608-byte allocation. The old
        // contents are not carried over. A buffer that is already large enough comes back with
        // whatever position and limit it had, so callers clear or reposition it before writing.
        int flag = getFlags();
        IntBuffer buffer = intBuffer;
        if (flag != 0) {
            return buffer;
        }
        if (buffer.capacity() < required) {
            int buffSize = nextPowerOfTwo(required);
            // Both fields are replaced together so that intBuffer stays a view of byteBuffer. Code
            // that kept the old intBuffer goes on writing into the discarded one.
            byteBuffer = BufferUtils.createByteBuffer(buffSize * 4);
            intBuffer = byteBuffer.asIntBuffer();
        }
        return intBuffer;
    }

    public static int[] ensurePixels(int required) {
        // Works like ensureIntBuffer but for the heap array. A null array is recreated at
        // MAX_PIXELS, and a short one is replaced by a power-of-two length (required 3000000 gives
        // 4194304), discarding the old pixels. With nonzero flags the current array, possibly
        // null, is returned untouched.
        if (getFlags() != 0) {
            return pixels;
        }
        if (pixels == null) {
            pixels = new int[MAX_PIXELS];
        }
        if (pixels.length < required) {
            int newCapacity = nextPowerOfTwo(required);
            pixels = new int[newCapacity];
        }
        return pixels;
    }

    /**
     * Rounds up to a power of two by copying the highest set bit of v-1 into every lower bit, then
     * adding one. For 5: 4 (0b100) smears to 7, and 8 is returned. For 8: 7 gives 8, so exact
     * powers are kept. 0 returns 0, and inputs above 1073741824 overflow to Integer.MIN_VALUE.
     */
    public static int nextPowerOfTwo(int v) {
        v--;
        v |= v >> 1;
        v |= v >> 2;
        v |= v >> 4;
        v |= v >> 8;
        v |= v >> 16;
        return v + 1;
    }

    public static int log2Ceil(int number) {
        // Returns the index of the highest set bit (the floor of log base 2) by testing halves of
        // 16, 8, 4, 2 and 1 bits. For 40 (0b101000), the 0xF0 test adds 4 and leaves 2, then the
        // bit-1 test adds 1, giving 5. Both 0 and 1 return 0. A negative input returns 31, because
        // the arithmetic shift keeps the sign bits set. With nonzero flags it returns only the
        // upper 16 bits of the input.
        int flag = getFlags();
        if (flag != 0) {
            return number & 0xFFFF0000;
        }
        int n = number;
        int log = 0;
        if ((n & 0xFFFF0000) != 0) {
            log += 16;
            n >>= 16;
        }
        if ((n & 0xFF00) != 0) {
            log += 8;
            n >>= 8;
        }
        if ((n & 0xF0) != 0) {
            log += 4;
            n >>= 4;
        }
        if ((n & 0xC) != 0) {
            log += 2;
            n >>= 2;
        }
        if ((n & 2) != 0) {
            log += 1;
        }
        return log;
    }

    // Fills the shared buffer with a solid color
    public static IntBuffer fillIntBuffer(int size, int value) {
        // pixels is filled first because the buffer is loaded from that array. ensurePixels may
        // replace pixels and ensureIntBuffer may replace intBuffer, so both statics are read only
        // after these calls. The values go in at the buffer's current position and are not
        // flipped, so a caller must set position 0 and the limit before GL reads them, and size
        // must fit the remaining space.
        ensurePixels(size);
        ensureIntBuffer(size);
        Arrays.fill(pixels, 0, size, value);
        intBuffer.put(pixels, 0, size);
        return intBuffer;
    }

    // Creates a 3-plane texture array, each plane filled with its default color
    public static int[] createTextureArray(int pixelCount) {
        // Lays out three equal planes back to back: [0, n) is cleared to 0, [n, 2n) holds
        // BORDER_COLOR and [2n, 3n) holds 0. uploadTextureData and uploadSpriteData read planes 0,
        // 1 and 2 into the set's base, normal and specular textures. A pixelCount of 4 gives
        // twelve ints, with BORDER_COLOR at indices 4 to 7.
        int[] textureArray = new int[pixelCount * 3];
        int offset = 0;
        Arrays.fill(textureArray, offset, offset + pixelCount, CLEAR_COLOR);
        offset += pixelCount;
        Arrays.fill(textureArray, offset, offset + pixelCount, BORDER_COLOR);
        offset += pixelCount;
        Arrays.fill(textureArray, offset, offset + pixelCount, TRANSPARENT);
        return textureArray;
    }

    /**
     * Same three-plane layout as createTextureArray, except the first plane takes fillValue.
     * loadTextureSheet calls it with TRANSPARENT to start its accumulator.
     */
    public static int[] createFilledTextureArray(int pixelCount, int fillValue) {
        int[] textureArray = new int[pixelCount * 3];
        int offset = 0;
        Arrays.fill(textureArray, offset, offset + pixelCount, fillValue);
        offset += pixelCount;
        Arrays.fill(textureArray, offset, offset + pixelCount, BORDER_COLOR);
        offset += pixelCount;
        Arrays.fill(textureArray, offset, offset + pixelCount, TRANSPARENT);
        return textureArray;
    }

    // === Texture Set Management ===

    public static PacketHandler getTextureSet(ExportTask holder) {
        // Returns the set cached on the holder, creating one on first use when flags are zero. The
        // holder's texture id keys the shared textures map, so holders that report the same id
        // share one set. A missing entry gets a PacketHandler built with two fresh names from
        // glGenTextures, which needs a current GL context. Storing the set back on the holder lets
        // later calls skip the map. With nonzero flags the holder's field is returned as it is,
        // possibly null.
        int mode = getRenderMode();
        PacketHandler existing = holder.textureSet;
        if (mode == 0) {
            return existing;
        }
        if (existing == null) {
            int size = holder.getTextureId();
            existing = textures.get(size);
            if (existing == null) {
                existing = new PacketHandler(size, GL11.glGenTextures(), GL11.glGenTextures());
                textures.put(size, existing);
            }
            holder.textureSet = existing;
        }
        return existing;
    }

    public static void updateTextureSet(ExportTask holder, int gpuId) {
        // With flags zero, releases a holder's texture set: the holder's reference and the map
        // entry keyed by baseId are dropped, and the normal and specular textures are deleted. The
        // base texture is kept if its id equals gpuId; otherwise both ids are logged as a warning
        // and the base is deleted too. A holder with no set returns at once.
        int flag = getFlags();
        PacketHandler set = holder.textureSet;
        if (flag == 0) {
            if (set == null) {
                return;
            }
            holder.textureSet = null;
            textures.remove(Integer.valueOf(set.baseId));
            GlStateManager.deleteTexture(set.normalId);
            GlStateManager.deleteTexture(set.specularId);
        }
        int idToDelete = set.baseId;
        if (flag == 0) {
            if (idToDelete == gpuId) {
                return;
            }
            // The warning joins two decoded message fragments with the two ids that differ.
            Logger2.warning(decodeString(-20234, 8481) + set.baseId + decodeString(-20239, -6475) + gpuId);
            idToDelete = set.baseId;
        }
        GlStateManager.deleteTexture(idToDelete);
    }

    // === Texture Binding ===

    public static void bindTexturePair(int diffuseId, int lightmapId) {
        // With flags zero, binds the two textures on units 2 and 3 only while the shader path is
        // active and unit 0 is current, then selects unit 0 again so later binds land there. In
        // every other case it returns without switching units.
        int flag = getFlags();
        int activeTexture = ShaderSettings.active ? 1 : 0;
        if (flag == 0) {
            if (activeTexture == 0) {
                return;
            }
            activeTexture = GlStateManager.getActiveTexture();
            if (activeTexture != GL13.GL_TEXTURE0) {
                return;
            }
            GlStateManager.setActiveTexture(GL13.GL_TEXTURE2);
            GlStateManager.bindTexture(diffuseId);
            GlStateManager.setActiveTexture(GL13.GL_TEXTURE3);
            GlStateManager.bindTexture(lightmapId);
            activeTexture = GL13.GL_TEXTURE0;
        }
        GlStateManager.setActiveTexture(activeTexture);
    }

    /**
     * Puts the set's normal texture on unit 2 and its specular texture on unit 3 through
     * bindTexturePair; the base texture is not bound here.
     */
    public static void bindTextureSet(PacketHandler set) {
        bindTexturePair(set.normalId, set.specularId);
    }

    public static void bindTextureUnits(int fallbackId, int unit2Id, int unit3Id) {
        // With flags zero, the two extra ids go on units 2 and 3 when the shader path is active
        // and unit 0 is current. The switch back to unit 0 comes before the final bind, so
        // fallbackId lands on unit 0. The final bind also happens when the shader path is off, on
        // whichever unit is current.
        int mode = getRenderMode();
        int diffuseId;
        if (mode == 0) {
            diffuseId = ShaderSettings.active ? 1 : 0;
        } else {
            if (ShaderSettings.active && GlStateManager.getActiveTexture() == GL13.GL_TEXTURE0) {
                GlStateManager.setActiveTexture(GL13.GL_TEXTURE2);
                GlStateManager.bindTexture(unit2Id);
                GlStateManager.setActiveTexture(GL13.GL_TEXTURE3);
                GlStateManager.bindTexture(unit3Id);
                GlStateManager.setActiveTexture(GL13.GL_TEXTURE0);
            }
            diffuseId = fallbackId;
        }
        GlStateManager.bindTexture(diffuseId);
    }

    public static void bindAllUnits(PacketHandler set) {
        // With flags zero, binds a whole set. The normal texture goes on unit 2 and the specular
        // texture on unit 3, each only when its map setting is on and the shader path is active
        // with unit 0 current. The base texture is then bound on the current unit, which is unit 0
        // whenever the extra units were touched. The set must not be null on this path.
        int flag = getFlags();
        int diffuseId;
        if (flag != 0) {
            diffuseId = ShaderSettings.active ? 1 : 0;
        } else {
            if (ShaderSettings.active && GlStateManager.getActiveTexture() == GL13.GL_TEXTURE0) {
                if (ShaderSettings.normalMapEnabled) {
                    GlStateManager.setActiveTexture(GL13.GL_TEXTURE2);
                    GlStateManager.bindTexture(set.normalId);
                }
                if (ShaderSettings.specularMapEnabled) {
                    GlStateManager.setActiveTexture(GL13.GL_TEXTURE3);
                    GlStateManager.bindTexture(set.specularId);
                }
                GlStateManager.setActiveTexture(GL13.GL_TEXTURE0);
            }
            diffuseId = set.baseId;
        }
        GlStateManager.bindTexture(diffuseId);
    }

    // === Sprite Rendering ===

    public static void renderSprite(Controller sprite) {
        // Binds the sprite's set, then keeps the shader's atlas-size uniform in step with it. A
        // TextureMapStitcher reports its stitched width and height, and any other sprite reports 0
        // by 0. The uniform is written only when this pair differs from the stored one, so binding
        // a 1024 by 512 atlas twice in a row updates it once. Nothing after the bind runs unless
        // unit 0 is current.
        int flag = getFlags();
        sprite.getMode();
        bindAllUnits(sprite.getHandler());
        int previousWidth = GlStateManager.getActiveTexture();
        if (flag == 0) {
            if (previousWidth != GL13.GL_TEXTURE0) {
                return;
            }
            // previousWidth first held the active unit; here it is reused to save the stored atlas
            // width before that width is overwritten.
            previousWidth = ShaderSettings.atlasWidth;
        }
        int previousHeight = ShaderSettings.atlasHeight;
        if (flag != 0) {
            ShaderSettings.atlasHeight = sprite instanceof TextureMapStitcher ? 1 : 0;
            if (ShaderSettings.atlasWidth == previousWidth) {
                return;
            }
        } else {
            if (sprite instanceof TextureMapStitcher) {
                TextureMapStitcher mapSprite = (TextureMapStitcher) sprite;
                ShaderSettings.atlasWidth = mapSprite.stitchedWidth;
                ShaderSettings.atlasHeight = mapSprite.stitchedHeight;
            } else {
                ShaderSettings.atlasWidth = 0;
                ShaderSettings.atlasHeight = 0;
            }
            if (ShaderSettings.atlasWidth == previousWidth && ShaderSettings.atlasHeight == previousHeight) {
                return;
            }
        }
        // Reached only after the stored size has changed.
        ShaderSettings.atlasSizeUniform.setUniform2i(ShaderSettings.atlasWidth, ShaderSettings.atlasHeight);
    }

    /**
     * gpuId must be a key that getTextureSet has put in the map, since bindAllUnits dereferences
     * the set on its main path.
     */
    public static void bindTextureById(int gpuId) {
        PacketHandler set = textures.get(Integer.valueOf(gpuId));
        bindAllUnits(set);
    }

    public static void drawSpriteFrame(int pixelCount, int halfPixelCount, int scaledSize, PixelTexture texture) {
        // Prepares a frame's texture data and GL storage. planeSize is halfPixelCount *
        // scaledSize; the second and third planes are reset to BORDER_COLOR and 0, and the first
        // plane is left as it is. With 16 and 16, indices 256 to 511 and 512 to 767 are reset, so
        // the data must hold at least 3 * planeSize ints. Each of the three textures is allocated
        // at halfPixelCount by scaledSize, followed by the same two flag calls, and the base stays
        // bound.
        PacketHandler set = texture.getHandler();
        int[] buffer = texture.getTextureData();
        int planeSize = halfPixelCount * scaledSize;
        Arrays.fill(buffer, planeSize, planeSize * 2, BORDER_COLOR);
        Arrays.fill(buffer, planeSize * 2, planeSize * 3, TRANSPARENT);
        ImageIoUtil.allocateTexture(set.baseId, halfPixelCount, scaledSize);
        ImageIoUtil.setTextureFlags(false, false);
        ImageIoUtil.setTextureFlag(false);
        ImageIoUtil.allocateTexture(set.normalId, halfPixelCount, scaledSize);
        ImageIoUtil.setTextureFlags(false, false);
        ImageIoUtil.setTextureFlag(false);
        ImageIoUtil.allocateTexture(set.specularId, halfPixelCount, scaledSize);
        ImageIoUtil.setTextureFlags(false, false);
        ImageIoUtil.setTextureFlag(false);
        GlStateManager.bindTexture(set.baseId);
    }

    public static void uploadSpriteData(int mipLevel, int[] texArray, int quarterPixelCount, int halfPixelCount, PixelTexture texture) {
        // Uploads the three planes of texArray into the set's three textures in turn, each as a
        // quarterPixelCount by halfPixelCount region at (0, 0) of level 0. Each bind must come
        // before its slice, because glTexSubImage2D writes into the bound texture. The base is
        // bound again last.
        PacketHandler set = texture.getHandler();
        GlStateManager.bindTexture(set.baseId);
        TextureUtil.uploadTextureSlice(texArray, quarterPixelCount, halfPixelCount, 0, 0, 0);
        GlStateManager.bindTexture(set.normalId);
        TextureUtil.uploadTextureSlice(texArray, quarterPixelCount, halfPixelCount, 0, 0, 1);
        GlStateManager.bindTexture(set.specularId);
        TextureUtil.uploadTextureSlice(texArray, quarterPixelCount, halfPixelCount, 0, 0, 2);
        GlStateManager.bindTexture(set.baseId);
    }

    public static void uploadTextureSlice(int[] pixels, int width, int height, int xOffset, int yOffset, int plane) {
        // Uploads one plane of a three-plane array into level 0 of the bound 2D texture. Plane p
        // starts at p * width * height, so a 16 by 16 slice of plane 2 reads indices 512 to 767
        // and needs an array of at least 768 ints. A shorter array makes the call return without
        // uploading. GL_BGRA with GL_UNSIGNED_INT_8_8_8_8_REV matches Java's 0xAARRGGBB ints.
        int flag = getFlags();
        int pixelCount = width * height;
        IntBuffer buffer = TextureUtil.ensureIntBuffer(pixelCount);
        buffer.clear();
        int offset = plane * pixelCount;
        int target = pixels.length;
        int level = offset + pixelCount;
        if (flag == 0) {
            if (pixels.length < offset + pixelCount) {
                return;
            }
            // Position 0 and limit pixelCount make GL read exactly this slice from the start of
            // the buffer.
            buffer.put(pixels, offset, pixelCount).position(0).limit(pixelCount);
            target = GL11.GL_TEXTURE_2D;
            level = 0;
        }
        GL11.glTexSubImage2D(target, level, xOffset, yOffset, width, height, GL12.GL_BGRA, GL12.GL_UNSIGNED_INT_8_8_8_8_REV, buffer);
        // Clearing afterwards resets position and limit for the next user of the shared buffer.
        buffer.clear();
    }

    // === Utility / Init ===

    // Creates a 1x1 white texture
    public static Controller createWhitePixelTexture() {
        // Builds a 1 by 1 PixelTexture whose only pixel is opaque white, then pushes it with
        // updateTexture.
        PixelTexture whiteTexture = new PixelTexture(1, 1);
        whiteTexture.getTextureData()[0] = 0xFFFFFFFF;
        whiteTexture.updateTexture();
        return whiteTexture;
    }

    public static void drawTextureState(int textureId, int pixelCount, int halfPixelCount, int scaledSize, RenderContext3 renderContext, TextureMapStitcher textureMap) {
        // Sets up GL storage for a stitched atlas. The stitched width and height are stored on
        // textureMap, where renderSprite later reads them for the atlas-size uniform. The atlas's
        // set is fetched or created, and the base texture gets mipmapped storage from pixelCount,
        // halfPixelCount and scaledSize. With flags zero, the normal and specular textures get the
        // same storage only when their settings are on, and textureId is bound at the end.
        int mode = getRenderMode();
        Logger2.info(decodeString(-20236, -29768) + pixelCount + " " + halfPixelCount + " " + scaledSize + " ");
        textureMap.stitchedWidth = halfPixelCount;
        textureMap.stitchedHeight = scaledSize;
        PacketHandler textureSet = TextureUtil.getTextureSet(textureMap);
        ImageIoUtil.allocateMipmappedTexture(textureSet.baseId, pixelCount, halfPixelCount, scaledSize);
        int boundId;
        if (mode == 0) {
            boundId = ShaderSettings.normalMapEnabled ? 1 : 0;
        } else {
            if (ShaderSettings.normalMapEnabled) {
                ImageIoUtil.allocateMipmappedTexture(textureSet.normalId, pixelCount, halfPixelCount, scaledSize);
            }
            if (ShaderSettings.specularMapEnabled) {
                ImageIoUtil.allocateMipmappedTexture(textureSet.specularId, pixelCount, halfPixelCount, scaledSize);
            }
            boundId = textureId;
        }
        GlStateManager.bindTexture(boundId);
    }

    // === Mip Level Generation / Upload ===

    public static void uploadMipmaps(TextureMapStitcher entry, String texturePath, int[][] mipLevels, int width, int height, int xOffset, int yOffset, boolean alpha, boolean blur) {
        // Uploads one sprite's mip chain into the atlas. The base levels go to whichever texture
        // is bound on entry, so the caller must have the base bound. With flags zero, an enabled
        // normal or specular plane gets its own chain, built from a companion image named by
        // texturePath plus a decoded suffix. That chain falls back to BORDER_COLOR or 0, is
        // uploaded at the same offsets, and the base is bound again last.
        PacketHandler textureSet = entry.textureSet;
        int flag = getFlags();
        ImageIoUtil.uploadTextureMipmap(mipLevels, width, height, xOffset, yOffset, alpha, blur);
        // isEmpty stays false here, so buildMipLevels compares the image width with w directly.
        boolean isEmpty = false;
        int boundId;
        if (flag != 0) {
            boundId = ShaderSettings.normalMapEnabled ? 1 : 0;
        } else {
            if (ShaderSettings.normalMapEnabled) {
                int[][] loweredLevels = TextureUtil.buildMipLevels(entry, texturePath + decodeString(-20237, -30969), width, height, mipLevels.length, isEmpty, BORDER_COLOR);
                GlStateManager.bindTexture(textureSet.normalId);
                ImageIoUtil.uploadTextureMipmap(loweredLevels, width, height, xOffset, yOffset, alpha, blur);
            }
            if (ShaderSettings.specularMapEnabled) {
                int[][] loweredLevels = TextureUtil.buildMipLevels(entry, texturePath + decodeString(-20235, -392), width, height, mipLevels.length, isEmpty, TRANSPARENT);
                GlStateManager.bindTexture(textureSet.specularId);
                ImageIoUtil.uploadTextureMipmap(loweredLevels, width, height, xOffset, yOffset, alpha, blur);
            }
            boundId = textureSet.baseId;
        }
        GlStateManager.bindTexture(boundId);
    }

    public static int[][] buildMipLevels(TextureMapStitcher entry, String texLoc, int w, int h, int mipCount, boolean isEmpty, int fillColor) {
        // Builds a chain of mipCount levels, so mipCount must be at least 1. Level 0 has w * h
        // ints, taken from the image when its width equals w (plus 16 if isEmpty), or filled with
        // fillColor otherwise. The copy is imageWidth by imageWidth with row stride imageWidth;
        // the image height is read but not compared. For w 16 and mipCount 5, the levels are 16,
        // 8, 4, 2 and 1 pixels wide.
        PacketHandler packet = entry.textureSet;
        int[][] mipPixels = new int[mipCount][];
        mipPixels[0] = new int[w * h];
        boolean hasPixels = false;
        int flag = getFlags();
        BufferedImage image = TextureUtil.readImage(entry.resolve(new ResourceLocation(texLoc)));
        int levelCount;
        if (flag != 0) {
            int imageWidth = image.getWidth();
            image.getHeight();
            levelCount = imageWidth + (isEmpty ? 1 : 0);
        } else {
            if (image != null) {
                int imageWidth = image.getWidth();
                image.getHeight();
                if (imageWidth + (isEmpty ? 16 : 0) == w) {
                    hasPixels = true;
                    image.getRGB(0, 0, imageWidth, imageWidth, mipPixels[0], 0, imageWidth);
                }
            }
            if (!hasPixels) {
                Arrays.fill(mipPixels[0], fillColor);
            }
            GlStateManager.bindTexture(packet.specularId);
            // Levels run from 0 to mipCount - 1, so downsampleLevels is told to fill up to the
            // last index.
            levelCount = mipPixels.length - 1;
        }
        int[][] bakedLevels = TextureUtil.downsampleLevels(levelCount, w, mipPixels);
        return bakedLevels;
    }

    public static BufferedImage readImage(ResourceLocation texLoc) {
        // Returns null when flags are zero and the resource is absent or its stream is null, and
        // also on an IOException. ImageIO.read itself returns null when no registered reader
        // accepts the data, so callers must check for null in every case.
        int mode = getRenderMode();
        try {
            if (mode != 0 && !ArrayUtils2.hasResource(texLoc)) {
                return null;
            }
            InputStream stream = ArrayUtils2.getResourceStream(texLoc);
            if (mode != 0 && stream == null) {
                return null;
            }
            BufferedImage image = ImageIO.read(stream);
            stream.close();
            return image;
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Fills each missing level from the one above by averaging 2 by 2 blocks with averageColor,
     * for levels 1 to mipCount; levels already present are kept. Levels are square: level L is (w
     * >> L) pixels wide, and its source row stride is twice that. For w 16, pixel (3, 2) of level
     * 1 averages indices 70, 71, 86 and 87 of level 0. mipLevels needs more than mipCount slots.
     * With nonzero flags the array is returned unchanged.
     */
    public static int[][] downsampleLevels(int mipCount, int w, int[][] mipLevels) {
        if (getRenderMode() == 0) {
            return mipLevels;
        }
        for (int level = 1; level <= mipCount; ++level) {
            if (mipLevels[level] != null) continue;
            int levelW = w >> level;
            int prevW = levelW * 2;
            int[] prevMip = mipLevels[level - 1];
            int[] nextMip = new int[levelW * levelW];
            mipLevels[level] = nextMip;
            for (int y = 0; y < levelW; ++y) {
                for (int x = 0; x < levelW; ++x) {
                    int nextIndex = y * 2 * prevW + x * 2;
                    int avgColor = TextureUtil.averageColor(prevMip[nextIndex], prevMip[nextIndex + 1], prevMip[nextIndex + prevW], prevMip[nextIndex + prevW + 1]);
                    nextMip[y * levelW + x] = avgColor;
                }
            }
        }
        return mipLevels;
    }

    public static void uploadMipLevels(int[][] mipLevels, int width, int height, int xOffset, int yOffset, int plane) {
        // Uploads one plane of each mip level into the bound 2D texture. Level L covers width >> L
        // by height >> L at offsets (xOffset >> L, yOffset >> L), and plane p of a level starts at
        // p times that level's pixel count. The loop ends when either size reaches 0 or the levels
        // run out, so a 64 by 32 region uploads levels 0 to 5, the last one 2 by 1. A level too
        // short for the plane is skipped, and each level in range must be non-null. With nonzero
        // flags it only clears the buffer.
        int elementsPerPlane = width * height;
        int mode = getRenderMode();
        IntBuffer buf = TextureUtil.ensureIntBuffer(elementsPerPlane);
        if (mode == 0) {
            buf.clear();
            return;
        }
        int currentW = width;
        int currentH = height;
        int currentX = xOffset;
        int currentY = yOffset;
        for (int level = 0; currentW > 0 && currentH > 0 && level < mipLevels.length; ++level) {
            int nextW = currentW;
            int nextH = currentH;
            int nextX = currentX;
            int nextY = currentY;
            int count = nextW * nextH;
            int[] source = mipLevels[level];
            buf.clear();
            int sliceStart = count * plane;
            if (source.length >= sliceStart + count) {
                buf.put(source, count * plane, count).position(0).limit(count);
                GL11.glTexSubImage2D(GL11.GL_TEXTURE_2D, level, nextX, nextY, nextW, nextH, GL12.GL_BGRA, GL12.GL_UNSIGNED_INT_8_8_8_8_REV, buf);
            }
            currentW = nextW >> 1;
            currentH = nextH >> 1;
            currentX = nextX >> 1;
            currentY = nextY >> 1;
        }
        buf.clear();
    }

    // === Pixel Math / Color Utilities ===

    public static int averageColorWeighted(int p1, int p2, int p3, int p4) {
        // Averages a 2 by 2 block, weighting each color channel by its pixel's alpha so that
        // transparent pixels add no color; the result's alpha is the rounded mean. Opaque red
        // 0xFFFF0000 with three transparent greens 0x0000FF00 gives alpha (255 + 2) / 4 = 64, red
        // (65025 + 128) / 255 = 255 and green 0, so 0x40FF0000. Adding half the divisor before
        // dividing rounds to the nearest value.
        int w1 = (p1 >>> 24) & 0xFF;
        int flag = getFlags();
        int w2 = (p2 >>> 24) & 0xFF;
        int w3 = (p3 >>> 24) & 0xFF;
        int w4 = (p4 >>> 24) & 0xFF;
        int alphaSum = w1 + w2 + w3 + w4;
        int alpha = (alphaSum + 2) / 4;
        int total;
        if (flag == 0 && alphaSum != 0) {
            total = alphaSum;
        } else {
            // Fully transparent block: plain average of the colors
            total = flag != 0 ? alphaSum : 4;
            w1 = 1;
            w2 = 1;
            w3 = 1;
            w4 = 1;
        }
        int half = (total + 1) / 2;
        int r = ((p1 >>> 16) & 0xFF) * w1 + ((p2 >>> 16) & 0xFF) * w2 + ((p3 >>> 16) & 0xFF) * w3 + ((p4 >>> 16) & 0xFF) * w4;
        int g = ((p1 >>> 8) & 0xFF) * w1 + ((p2 >>> 8) & 0xFF) * w2 + ((p3 >>> 8) & 0xFF) * w3 + ((p4 >>> 8) & 0xFF) * w4;
        int b = ((p1 >>> 0) & 0xFF) * w1 + ((p2 >>> 0) & 0xFF) * w2 + ((p3 >>> 0) & 0xFF) * w3 + ((p4 >>> 0) & 0xFF) * w4;
        return alpha << 24 | (r + half) / total << 16 | (g + half) / total << 8 | (b + half) / total << 0;
    }

    /**
     * Takes the plain rounded mean of each channel, alpha included, with no weighting. 0xFF000000,
     * 0xFF000000, 0x00FFFFFF and 0x00FFFFFF give (510 + 2) / 4 = 128 per channel, so 0x80808080:
     * the color of transparent pixels reaches the result. Each sum is at most 1020, so each result
     * fits in 8 bits.
     */
    public static int averageColor(int p1, int p2, int p3, int p4) {
        return (((p1 >>> 24) & 0xFF) + ((p2 >>> 24) & 0xFF) + ((p3 >>> 24) & 0xFF) + ((p4 >>> 24) & 0xFF) + 2) / 4 << 24
                | (((p1 >>> 16) & 0xFF) + ((p2 >>> 16) & 0xFF) + ((p3 >>> 16) & 0xFF) + ((p4 >>> 16) & 0xFF) + 2) / 4 << 16
                | (((p1 >>> 8) & 0xFF) + ((p2 >>> 8) & 0xFF) + ((p3 >>> 8) & 0xFF) + ((p4 >>> 8) & 0xFF) + 2) / 4 << 8
                | (((p1 >>> 0) & 0xFF) + ((p2 >>> 0) & 0xFF) + ((p3 >>> 0) & 0xFF) + ((p4 >>> 0) & 0xFF) + 2) / 4 << 0;
    }

    /**
     * Builds a mip chain in place inside one array. width is the start index of level 0, height
     * and depth are its width and height, and each later level is packed right after the one
     * before. For a 4 by 4 level at 0, level 1 (2 by 2) goes at 16 and level 2 (1 by 1) at 20. The
     * loop stops once either side is 1, and the array must hold every level. Nothing happens with
     * nonzero flags.
     */
    public static void fillMipRegion(int[] pixels, int width, int height, int depth) {
        int mode = getRenderMode();
        Math.min(height, depth);
        if (mode == 0) {
            return;
        }
        int currentStart = width;
        int currentW = height;
        int currentH = depth;
        int nextStart = 0;
        int nextW = 0;
        int levels = 0;
        // Builds each smaller level from 2x2 blocks of the previous one
        while (currentW > 1 && currentH > 1) {
            nextStart = currentStart + currentW * currentH;
            nextW = currentW / 2;
            int nextH = currentH / 2;
            for (int y = 0; y < nextH; ++y) {
                int destOffset = nextStart + y * nextW;
                int srcOffset = currentStart + y * 2 * currentW;
                for (int x = 0; x < nextW; ++x) {
                    pixels[destOffset + x] = TextureUtil.averageColorWeighted(pixels[srcOffset + x * 2], pixels[srcOffset + x * 2 + 1], pixels[srcOffset + currentW + x * 2], pixels[srcOffset + currentW + x * 2 + 1]);
                }
            }
            ++levels;
            currentW = nextW;
            currentH = nextH;
            currentStart = nextStart;
        }
        // Gives fully transparent pixels the color of the next smaller level
        while (levels > 0) {
            --levels;
            // Sizes are recomputed by shifting the level 0 size, which matches the repeated
            // halving of the first loop, and levelStart steps back from the level just finished.
            // Working from the smallest level upward lets a color pass through several levels.
            currentW = height >> levels;
            currentH = depth >> levels;
            int levelStart = nextStart - currentW * currentH;
            int index = levelStart;
            for (int y = 0; y < currentH; ++y) {
                for (int x = 0; x < currentW; ++x) {
                    // Only pixels whose whole value is 0 are replaced. The mask keeps their alpha
                    // at 0 and takes just the RGB of the parent pixel at (x / 2, y / 2).
                    if (pixels[index] == 0) {
                        pixels[index] = pixels[nextStart + y / 2 * nextW + x / 2] & 0xFFFFFF;
                    }
                    ++index;
                }
            }
            nextStart = levelStart;
            nextW = currentW;
        }
    }

    /**
     * Same packed, in-place chain as fillMipRegion, except each block uses the plain averageColor,
     * so transparent neighbours add their color. The transparent-pixel pass afterwards is the
     * same.
     */
    public static void copyMipRegion(int[] pixels, int width, int height, int depth) {
        Math.min(height, depth);
        int mode = getRenderMode();
        if (mode == 0) {
            return;
        }
        int currentStart = width;
        int currentW = height;
        int currentH = depth;
        int nextStart = 0;
        int nextW = 0;
        int levels = 0;
        // Builds each smaller level from 2x2 blocks of the previous one
        while (currentW > 1 && currentH > 1) {
            nextStart = currentStart + currentW * currentH;
            nextW = currentW / 2;
            int nextH = currentH / 2;
            for (int y = 0; y < nextH; ++y) {
                int destOffset = nextStart + y * nextW;
                int srcOffset = currentStart + y * 2 * currentW;
                for (int x = 0; x < nextW; ++x) {
                    pixels[destOffset + x] = TextureUtil.averageColor(pixels[srcOffset + x * 2], pixels[srcOffset + x * 2 + 1], pixels[srcOffset + currentW + x * 2], pixels[srcOffset + currentW + x * 2 + 1]);
                }
            }
            ++levels;
            currentW = nextW;
            currentH = nextH;
            currentStart = nextStart;
        }
        // Gives fully transparent pixels the color of the next smaller level
        while (levels > 0) {
            --levels;
            currentW = height >> levels;
            currentH = depth >> levels;
            int levelStart = nextStart - currentW * currentH;
            int index = levelStart;
            for (int y = 0; y < currentH; ++y) {
                for (int x = 0; x < currentW; ++x) {
                    if (pixels[index] == 0) {
                        pixels[index] = pixels[nextStart + y / 2 * nextW + x / 2] & 0xFFFFFF;
                    }
                    ++index;
                }
            }
            nextStart = levelStart;
            nextW = currentW;
        }
    }

    /**
     * Returns true when any of the first width * height pixels has an alpha strictly between 0 and
     * 255. As a shortcut it also returns true when the first pixel is opaque and the last is
     * exactly 0. An image made only of fully opaque and fully transparent pixels otherwise yields
     * false, as do nonzero flags. pixels[0] is read before the flag check, so the array must not
     * be empty.
     */
    public static boolean hasOpaquePixels(int[] pixels, int width, int height) {
        int mode = getRenderMode();
        int pixelCount = width * height;
        int firstAlpha = pixels[0] >>> 24;
        if (mode == 0) {
            return false;
        }
        if (firstAlpha == 0xFF && pixels[pixelCount - 1] == 0) {
            return true;
        }
        for (int i = 0; i < pixelCount; ++i) {
            int alpha = pixels[i] >>> 24;
            if (alpha != 0 && alpha != 0xFF) {
                return true;
            }
        }
        return false;
    }

    /**
     * With flags zero, copies from the read framebuffer into the bound 2D texture, one mip level
     * per step. count and width give the copy's width and height, height and depth give its x and
     * y offset in the texture, and the source corner stays at (0, 0). All four values halve each
     * level until a size reaches 0. A 64 by 32 copy at (128, 64) fills level 1 with 32 by 16 at
     * (64, 32).
     */
    public static void copyTextureLevels(int[] pixels, int count, int width, int height, int depth) {
        int mipLevel = 0;
        if (getFlags() != 0) {
            return;
        }
        int currentW = count;
        int currentH = width;
        int currentD = height;
        int currentCount = depth;
        while (currentW > 0 && currentH > 0) {
            GL11.glCopyTexSubImage2D(GL11.GL_TEXTURE_2D, mipLevel, currentD, currentCount, 0, 0, currentW, currentH);
            ++mipLevel;
            currentW /= 2;
            currentH /= 2;
            currentD /= 2;
            currentCount /= 2;
        }
    }

    /**
     * Reallocates all three textures of a set and fills them from three consecutive planes at 0, n
     * and 2n, where n is width * height, so a 16 by 16 upload reads 768 ints. With flags zero,
     * minFilter picks GL_LINEAR (9729) over GL_NEAREST (9728) for both filters, and magFilter
     * picks GL_CLAMP_TO_EDGE (33071) over GL_REPEAT (10497) for both wrap axes. The base texture
     * is bound again at the end.
     */
    public static void uploadTextureData(PacketHandler packet, int[] pixels, int width, int height, boolean minFilter, boolean magFilter) {
        int flag = getFlags();
        int glMinFilter = minFilter ? 1 : 0;
        if (flag == 0) {
            glMinFilter = minFilter ? 9729 : 9728;
        }
        int glWrap = magFilter ? 1 : 0;
        if (flag == 0) {
            glWrap = magFilter ? 33071 : 10497;
        }
        int pixelCount = width * height;
        IntBuffer buffer = TextureUtil.ensureIntBuffer(pixelCount);
        buffer.clear();
        buffer.put(pixels, 0, pixelCount).position(0).limit(pixelCount);
        GlStateManager.bindTexture(packet.baseId);
        GL11.glTexImage2D(GL11.GL_TEXTURE_2D, 0, GL11.GL_RGBA, width, height, 0, GL12.GL_BGRA, GL12.GL_UNSIGNED_INT_8_8_8_8_REV, buffer);
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, glMinFilter);
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MAG_FILTER, glMinFilter);
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_S, glWrap);
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_T, glWrap);
        // The previous put left position 0 and limit n, so putting n ints at position 0 fits
        // exactly and no clear is needed between planes.
        buffer.put(pixels, pixelCount, pixelCount).position(0).limit(pixelCount);
        GlStateManager.bindTexture(packet.normalId);
        GL11.glTexImage2D(GL11.GL_TEXTURE_2D, 0, GL11.GL_RGBA, width, height, 0, GL12.GL_BGRA, GL12.GL_UNSIGNED_INT_8_8_8_8_REV, buffer);
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, glMinFilter);
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MAG_FILTER, glMinFilter);
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_S, glWrap);
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_T, glWrap);
        buffer.put(pixels, pixelCount * 2, pixelCount).position(0).limit(pixelCount);
        GlStateManager.bindTexture(packet.specularId);
        GL11.glTexImage2D(GL11.GL_TEXTURE_2D, 0, GL11.GL_RGBA, width, height, 0, GL12.GL_BGRA, GL12.GL_UNSIGNED_INT_8_8_8_8_REV, buffer);
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, glMinFilter);
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MAG_FILTER, glMinFilter);
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_S, glWrap);
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_T, glWrap);
        GlStateManager.bindTexture(packet.baseId);
    }

    /**
     * Updates a sub-region of a set's textures with GL_NEAREST filtering and GL_REPEAT wrap. The
     * base texture gets plane 0. With flags zero, the normal and specular textures get planes 1
     * and 2 when pixels holds exactly three planes; otherwise they receive what the buffer still
     * holds, which is plane 0. The specular upload is the final glTexSubImage2D. Unit 0 is
     * selected at the end with the specular texture still bound.
     */
    public static void uploadTextureRegion(PacketHandler packet, int[] pixels, int width, int height, int xOffset, int yOffset, boolean minFilter, boolean magFilter) {
        int pixelCount = width * height;
        IntBuffer buffer = TextureUtil.ensureIntBuffer(pixelCount);
        buffer.clear();
        buffer.put(pixels, 0, pixelCount);
        buffer.position(0).limit(pixelCount);
        GlStateManager.bindTexture(packet.baseId);
        int mode = getRenderMode();
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, 9728);
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MAG_FILTER, 9728);
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_S, 10497);
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_T, 10497);
        GL11.glTexSubImage2D(GL11.GL_TEXTURE_2D, 0, xOffset, yOffset, width, height, GL12.GL_BGRA, GL12.GL_UNSIGNED_INT_8_8_8_8_REV, buffer);
        int target = pixels.length;
        int level = pixelCount * 3;
        if (mode != 0) {
            if (pixels.length == pixelCount * 3) {
                buffer.clear();
                buffer.put(pixels, pixelCount, pixelCount).position(0);
                buffer.position(0).limit(pixelCount);
            }
            GlStateManager.bindTexture(packet.normalId);
            GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, 9728);
            GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MAG_FILTER, 9728);
            GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_S, 10497);
            GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_T, 10497);
            GL11.glTexSubImage2D(GL11.GL_TEXTURE_2D, 0, xOffset, yOffset, width, height, GL12.GL_BGRA, GL12.GL_UNSIGNED_INT_8_8_8_8_REV, buffer);
            if (pixels.length == pixelCount * 3) {
                buffer.clear();
                buffer.put(pixels, pixelCount * 2, pixelCount);
                buffer.position(0).limit(pixelCount);
            }
            GlStateManager.bindTexture(packet.specularId);
            GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, 9728);
            GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MAG_FILTER, 9728);
            GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_S, 10497);
            GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_T, 10497);
            target = GL11.GL_TEXTURE_2D;
            level = 0;
        }
        GL11.glTexSubImage2D(target, level, xOffset, yOffset, width, height, GL12.GL_BGRA, GL12.GL_UNSIGNED_INT_8_8_8_8_REV, buffer);
        GlStateManager.setActiveTexture(GL13.GL_TEXTURE0);
    }

    /**
     * Builds a companion location in the same namespace. The part of the path before the first
     * match of a decoded separator gets suffix and a decoded ending appended; String.split treats
     * the separator as a regular expression. With flags zero, a null base gives null.
     */
    public static ResourceLocation withSuffix(ResourceLocation base, String suffix) {
        if (getFlags() == 0 && base == null) {
            return null;
        }
        String path = base.getPath().split(decodeString(-20238, 11730))[0];
        return new ResourceLocation(base.getNamespace(), path + "" + suffix + decodeString(-20233, 22021));
    }

    /**
     * Fills planes 1 and 2 of pixels from companion images found through withSuffix, each only
     * when its map setting is on. Plane 1 starts at offset n = width * height with BORDER_COLOR as
     * fallback, and plane 2 starts at 2n with 0 as fallback. pixels must hold 3n ints, and with
     * flags zero a plane whose setting is off is left as it was.
     */
    public static void loadImageOrFill(Listener container, ResourceLocation base, int imageWidth, int imageHeight, int[] pixels) {
        int flag = getFlags();
        boolean enabled = ShaderSettings.normalMapEnabled;
        if (flag == 0) {
            if (enabled) {
                TextureUtil.loadImageOrDefault(container, TextureUtil.withSuffix(base, ""), imageWidth, imageHeight, pixels, imageWidth * imageHeight, TextureUtil.BORDER_COLOR);
            }
            enabled = ShaderSettings.specularMapEnabled;
        }
        if (enabled) {
            TextureUtil.loadImageOrDefault(container, TextureUtil.withSuffix(base, ""), imageWidth, imageHeight, pixels, imageWidth * imageHeight * 2, TextureUtil.TRANSPARENT);
        }
    }

    /**
     * When the image is missing, unreadable or the wrong size, fills exactly width * height ints
     * at offset with defaultColor.
     */
    private static void loadImageOrDefault(Listener container, ResourceLocation base, int imageWidth, int imageHeight, int[] pixels, int offset, int defaultColor) {
        boolean loaded = TextureUtil.loadImageInto(container, base, imageWidth, imageHeight, pixels, offset);
        if (!loaded) {
            Arrays.fill(pixels, offset, offset + imageWidth * imageHeight, defaultColor);
        }
    }

    /**
     * Copies an image into pixels at offset with row stride imageWidth. With flags zero it returns
     * false for a null location, an IOException, an unreadable image, or an image whose size is
     * not imageWidth by imageHeight.
     */
    private static boolean loadImageInto(Listener container, ResourceLocation base, int imageWidth, int imageHeight, int[] pixels, int offset) {
        int flag = getFlags();
        if (base == null) {
            return false;
        }
        try {
            BufferedImage image = ImageIO.read(container.getResource(base).getInputStream());
            if (flag == 0 && image == null) {
                return false;
            }
            int width = image.getWidth();
            if (flag != 0) {
                return (width & 1) != 0;
            }
            if (width != imageWidth) {
                return false;
            }
            if (image.getHeight() != imageHeight) {
                return false;
            }
            image.getRGB(0, 0, imageWidth, imageHeight, pixels, offset, imageWidth);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Uploads an image together with its companion planes. The staging array is grown to 3 * width
     * * height; plane 0 comes from the image and planes 1 and 2 from loadImageOrFill.
     * uploadTextureData then maps blur to the filter and clamp to the wrap mode, and textureId is
     * returned unchanged. The staging array is the static pixels field, so the next upload that
     * uses it overwrites it.
     */
    public static int copyImageTexture(int textureId, BufferedImage image, boolean blur, boolean clamp, Listener container, ResourceLocation base, PacketHandler packet) {
        int imageWidth = image.getWidth();
        int imageHeight = image.getHeight();
        int[] pixels = TextureUtil.ensurePixels(imageWidth * imageHeight * 3);
        image.getRGB(0, 0, imageWidth, imageHeight, pixels, 0, imageWidth);
        TextureUtil.loadImageOrFill(container, base, imageWidth, imageHeight, pixels);
        TextureUtil.uploadTextureData(packet, pixels, imageWidth, imageHeight, blur, clamp);
        return textureId;
    }

    /**
     * Its body is empty, so a call changes neither pixels nor GL state.
     */
    public static void skipUpload(int[] pixels, int width, int height, int layer) {
    }

    // === Texture Sheet ===

    public static int blendColor(int color1, int color2, int factor) {
        // Blends each channel linearly, giving color1 a weight of factor out of 255 and color2 the
        // rest, then truncates. Factor 255 returns color1, factor 0 returns color2, and factor 128
        // between 0xFFFFFFFF and 0xFF000000 gives 0xFF808080. The unsigned shift leaves alpha
        // without sign bits, so alpha needs no mask.
        int inverseFactor = 255 - factor;
        int a = (factor * (color1 >>> 24) + inverseFactor * (color2 >>> 24)) / 255;
        int r = (factor * ((color1 >>> 16) & 0xFF) + inverseFactor * ((color2 >>> 16) & 0xFF)) / 255;
        int g = (factor * ((color1 >>> 8) & 0xFF) + inverseFactor * ((color2 >>> 8) & 0xFF)) / 255;
        int b = (factor * ((color1 >>> 0) & 0xFF) + inverseFactor * ((color2 >>> 0) & 0xFF)) / 255;
        return a << 24 | r << 16 | g << 8 | b << 0;
    }

    /**
     * Composites a list of images into one three-plane sheet and uploads it once. The first
     * readable image fixes width and height, and the accumulator starts as planes of 0,
     * BORDER_COLOR and 0. Each image, with its companion planes, is then blended over the
     * accumulator, using the image's own base alpha as the factor for all three planes, so later
     * images cover earlier ones. Null paths are skipped, IOExceptions are printed and skipped, and
     * nonzero flags return before any upload.
     */
    @SuppressWarnings("unchecked")
    public static void loadTextureSheet(ImageSequenceWriter sheet, Listener container, List texturePaths) {
        int width = 0;
        int flag = getFlags();
        int height = 0;
        int totalLayers = 0;
        int[] pixels = null;
        for (String texturePath : (List<String>) texturePaths) {
            if (flag != 0) {
                return;
            }
            if (texturePath == null) continue;
            try {
                ResourceLocation location = new ResourceLocation(texturePath);
                BufferedImage bufferedImage = ImageIO.read(container.getResource(location).getInputStream());
                if (totalLayers == 0) {
                    width = bufferedImage.getWidth();
                    height = bufferedImage.getHeight();
                    totalLayers = width * height;
                    pixels = TextureUtil.createFilledTextureArray(totalLayers, TRANSPARENT);
                }
                int bufferSize = totalLayers * 3;
                int[] tempPixels = TextureUtil.ensurePixels(bufferSize);
                // Each image is read at the first image's size. tempPixels is the shared staging
                // array, so its contents hold only until the next upload.
                bufferedImage.getRGB(0, 0, width, height, tempPixels, 0, width);
                TextureUtil.loadImageOrFill(container, location, width, height, tempPixels);
                for (int i2 = 0; i2 < totalLayers; ++i2) {
                    int alpha = tempPixels[i2] >>> 24 & 0xFF;
                    // At a pixel with alpha 255 the image replaces the accumulated value in all
                    // three planes, alpha 0 keeps the old value, and values in between mix the
                    // two.
                    pixels[totalLayers * 0 + i2] = TextureUtil.blendColor(tempPixels[totalLayers * 0 + i2], pixels[totalLayers * 0 + i2], alpha);
                    pixels[totalLayers * 1 + i2] = TextureUtil.blendColor(tempPixels[totalLayers * 1 + i2], pixels[totalLayers * 1 + i2], alpha);
                    pixels[totalLayers * 2 + i2] = TextureUtil.blendColor(tempPixels[totalLayers * 2 + i2], pixels[totalLayers * 2 + i2], alpha);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        PacketHandler handler = sheet.getHandler();
        TextureUtil.uploadTextureData(handler, pixels, width, height, false, false);
    }

    // === Filtering ===

    public static void applyTextureFilters() {
        // Applies the configured min and mag filters to the three textures of the atlas set. Each
        // plane uses its own pair of indices into the filter-mode tables in ShaderSettings, and
        // texture 0 is bound at the end. With flags zero, a missing atlas texture returns before
        // any texture is bound.
        int flag = getFlags();
        GameClient client = GameClient.getInstance();
        Controller motionEntry = client.getTexture(TextureMapStitcher.atlasLocation);
        if (flag == 0 && motionEntry == null) {
            return;
        }
        PacketHandler set = motionEntry.getHandler();
        GlStateManager.bindTexture(set.baseId);
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, ShaderSettings.minFilterModes[ShaderSettings.baseMinFilter]);
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MAG_FILTER, ShaderSettings.magFilterModes[ShaderSettings.baseMagFilter]);
        GlStateManager.bindTexture(set.normalId);
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, ShaderSettings.minFilterModes[ShaderSettings.normalMinFilter]);
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MAG_FILTER, ShaderSettings.magFilterModes[ShaderSettings.normalMagFilter]);
        GlStateManager.bindTexture(set.specularId);
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, ShaderSettings.minFilterModes[ShaderSettings.specularMinFilter]);
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MAG_FILTER, ShaderSettings.magFilterModes[ShaderSettings.specularMagFilter]);
        GlStateManager.bindTexture(0);
    }

    // Copies one frame (scaledSize) out of every three-plane mip level
    public static int[][] passThroughLevels(int[][] mipLevels, int pixelCount, int halfPixelCount, int scaledSize) {
        // Worked example: pixelCount 16, halfPixelCount 16 and scaledSize 2 at level 1 give
        // levelPixels 64 and srcOffset 128. With 256-int planes, this copies 128..191, 384..447
        // and 640..703 into 0..63, 64..127 and 128..191 of a 192-int level. Null levels stay null,
        // and nonzero flags return the input array itself.
        int flag = getFlags();
        int levelCount = mipLevels.length;
        int[][] bakedLevels = new int[levelCount][];
        for (int level = 0; level < levelCount; ++level) {
            if (flag != 0) {
                return mipLevels;
            }
            int[] mipLayer = mipLevels[level];
            if (mipLayer == null) continue;
            int levelPixels = (pixelCount >> level) * (halfPixelCount >> level);
            int[] levelDest = new int[levelPixels * 3];
            bakedLevels[level] = levelDest;
            int planeSize = mipLayer.length / 3;
            int srcOffset = levelPixels * scaledSize;
            System.arraycopy(mipLayer, srcOffset, levelDest, 0, levelPixels);
            System.arraycopy(mipLayer, srcOffset + planeSize, levelDest, levelPixels, levelPixels);
            System.arraycopy(mipLayer, srcOffset + planeSize * 2, levelDest, levelPixels * 2, levelPixels);
        }
        return bakedLevels;
    }

    // Returns the levels unchanged
    public static int[][] passThroughLevels(Texture texture, int[][] mipLevels, int pixelCount, int halfPixelCount) {
        return mipLevels;
    }

    // Does nothing
    public static void noOpTransfer(Texture texture, int[] mipLevels) {
    }

    // === Flags ===

    public static void setFlags(int f) {
        // Zero sends the methods that check flags down their main paths. The static initializer
        // calls this with 0 before any buffer is allocated.
        flags = f;
    }

    public static int getFlags() {
        return flags;
    }

    /**
     * Maps id to a table slot by XOR with a fixed mask, keeping the low 16 bits; that slot must be
     * below 7. An empty slot gives an empty string. Otherwise the entry is decoded once and kept
     * interned in decryptedStrings, so later calls with the same id return the cached string
     * whatever key they pass.
     */
    private static String decodeString(int id, int key) {
        int index = (id ^ 0xffffb0f7) & 0xffff;
        if (encryptedStrings[index] == null) return "";
        if (decryptedStrings[index] == null) {
            char[] chars = encryptedStrings[index].toCharArray();
            int seed;
            // The low byte of the first char picks a seed from a fixed table; that first char is
            // decoded along with the rest.
            switch (chars[0] & 0xff) {
                case 0: seed = 196; break;
                case 1: seed = 89; break;
                case 2: seed = 10; break;
                case 3: seed = 39; break;
                case 4: seed = 182; break;
                case 5: seed = 121; break;
                case 6: seed = 49; break;
                case 7: seed = 38; break;
                case 8: seed = 234; break;
                case 9: seed = 35; break;
                case 10: seed = 70; break;
                case 11: seed = 247; break;
                case 12: seed = 185; break;
                case 13: seed = 119; break;
                case 14: seed = 225; break;
                case 15: seed = 169; break;
                case 16: seed = 149; break;
                case 17: seed = 251; break;
                case 18: seed = 150; break;
                case 19: seed = 105; break;
                case 20: seed = 29; break;
                case 21: seed = 233; break;
                case 22: seed = 81; break;
                case 23: seed = 144; break;
                case 24: seed = 4; break;
                case 25: seed = 88; break;
                case 26: seed = 37; break;
                case 27: seed = 194; break;
                case 28: seed = 252; break;
                case 29: seed = 13; break;
                case 30: seed = 226; break;
                case 31: seed = 33; break;
                case 32: seed = 179; break;
                case 33: seed = 130; break;
                case 34: seed = 127; break;
                case 35: seed = 197; break;
                case 36: seed = 218; break;
                case 37: seed = 94; break;
                case 38: seed = 19; break;
                case 39: seed = 8; break;
                case 40: seed = 111; break;
                case 41: seed = 59; break;
                case 42: seed = 120; break;
                case 43: seed = 17; break;
                case 44: seed = 75; break;
                case 45: seed = 180; break;
                case 46: seed = 137; break;
                case 47: seed = 217; break;
                case 48: seed = 237; break;
                case 49: seed = 28; break;
                case 50: seed = 30; break;
                case 51: seed = 101; break;
                case 52: seed = 51; break;
                case 53: seed = 192; break;
                case 54: seed = 31; break;
                case 55: seed = 55; break;
                case 56: seed = 176; break;
                case 57: seed = 165; break;
                case 58: seed = 241; break;
                case 59: seed = 203; break;
                case 60: seed = 115; break;
                case 61: seed = 40; break;
                case 62: seed = 236; break;
                case 63: seed = 34; break;
                case 64: seed = 172; break;
                case 65: seed = 79; break;
                case 66: seed = 24; break;
                case 67: seed = 215; break;
                case 68: seed = 173; break;
                case 69: seed = 5; break;
                case 70: seed = 126; break;
                case 71: seed = 86; break;
                case 72: seed = 113; break;
                case 73: seed = 152; break;
                case 74: seed = 83; break;
                case 75: seed = 187; break;
                case 76: seed = 154; break;
                case 77: seed = 26; break;
                case 78: seed = 46; break;
                case 79: seed = 118; break;
                case 80: seed = 69; break;
                case 81: seed = 98; break;
                case 82: seed = 230; break;
                case 83: seed = 254; break;
                case 84: seed = 92; break;
                case 85: seed = 210; break;
                case 86: seed = 125; break;
                case 87: seed = 112; break;
                case 88: seed = 9; break;
                case 89: seed = 162; break;
                case 90: seed = 184; break;
                case 91: seed = 249; break;
                case 92: seed = 136; break;
                case 93: seed = 74; break;
                case 94: seed = 68; break;
                case 95: seed = 116; break;
                case 96: seed = 190; break;
                case 97: seed = 57; break;
                case 98: seed = 253; break;
                case 99: seed = 135; break;
                case 100: seed = 103; break;
                case 101: seed = 145; break;
                case 102: seed = 223; break;
                case 103: seed = 0; break;
                case 104: seed = 206; break;
                case 105: seed = 168; break;
                case 106: seed = 239; break;
                case 107: seed = 47; break;
                case 108: seed = 207; break;
                case 109: seed = 90; break;
                case 110: seed = 11; break;
                case 111: seed = 64; break;
                case 112: seed = 148; break;
                case 113: seed = 246; break;
                case 114: seed = 56; break;
                case 115: seed = 167; break;
                case 116: seed = 191; break;
                case 117: seed = 122; break;
                case 118: seed = 82; break;
                case 119: seed = 12; break;
                case 120: seed = 124; break;
                case 121: seed = 128; break;
                case 122: seed = 175; break;
                case 123: seed = 205; break;
                case 124: seed = 181; break;
                case 125: seed = 240; break;
                case 126: seed = 129; break;
                case 127: seed = 91; break;
                case 128: seed = 72; break;
                case 129: seed = 159; break;
                case 130: seed = 198; break;
                case 131: seed = 242; break;
                case 132: seed = 157; break;
                case 133: seed = 142; break;
                case 134: seed = 7; break;
                case 135: seed = 138; break;
                case 136: seed = 220; break;
                case 137: seed = 66; break;
                case 138: seed = 97; break;
                case 139: seed = 177; break;
                case 140: seed = 208; break;
                case 141: seed = 153; break;
                case 142: seed = 245; break;
                case 143: seed = 3; break;
                case 144: seed = 250; break;
                case 145: seed = 213; break;
                case 146: seed = 219; break;
                case 147: seed = 178; break;
                case 148: seed = 93; break;
                case 149: seed = 20; break;
                case 150: seed = 204; break;
                case 151: seed = 211; break;
                case 152: seed = 1; break;
                case 153: seed = 84; break;
                case 154: seed = 244; break;
                case 155: seed = 67; break;
                case 156: seed = 143; break;
                case 157: seed = 42; break;
                case 158: seed = 134; break;
                case 159: seed = 6; break;
                case 160: seed = 227; break;
                case 161: seed = 43; break;
                case 162: seed = 243; break;
                case 163: seed = 132; break;
                case 164: seed = 232; break;
                case 165: seed = 209; break;
                case 166: seed = 131; break;
                case 167: seed = 174; break;
                case 168: seed = 255; break;
                case 169: seed = 186; break;
                case 170: seed = 231; break;
                case 171: seed = 170; break;
                case 172: seed = 23; break;
                case 173: seed = 53; break;
                case 174: seed = 212; break;
                case 175: seed = 32; break;
                case 176: seed = 18; break;
                case 177: seed = 95; break;
                case 178: seed = 15; break;
                case 179: seed = 151; break;
                case 180: seed = 21; break;
                case 181: seed = 166; break;
                case 182: seed = 109; break;
                case 183: seed = 102; break;
                case 184: seed = 140; break;
                case 185: seed = 16; break;
                case 186: seed = 14; break;
                case 187: seed = 77; break;
                case 188: seed = 235; break;
                case 189: seed = 216; break;
                case 190: seed = 222; break;
                case 191: seed = 22; break;
                case 192: seed = 123; break;
                case 193: seed = 48; break;
                case 194: seed = 58; break;
                case 195: seed = 188; break;
                case 196: seed = 224; break;
                case 197: seed = 189; break;
                case 198: seed = 60; break;
                case 199: seed = 96; break;
                case 200: seed = 238; break;
                case 201: seed = 80; break;
                case 202: seed = 99; break;
                case 203: seed = 164; break;
                case 204: seed = 158; break;
                case 205: seed = 62; break;
                case 206: seed = 229; break;
                case 207: seed = 54; break;
                case 208: seed = 228; break;
                case 209: seed = 183; break;
                case 210: seed = 147; break;
                case 211: seed = 36; break;
                case 212: seed = 193; break;
                case 213: seed = 195; break;
                case 214: seed = 106; break;
                case 215: seed = 199; break;
                case 216: seed = 202; break;
                case 217: seed = 146; break;
                case 218: seed = 2; break;
                case 219: seed = 41; break;
                case 220: seed = 73; break;
                case 221: seed = 65; break;
                case 222: seed = 160; break;
                case 223: seed = 201; break;
                case 224: seed = 63; break;
                case 225: seed = 27; break;
                case 226: seed = 100; break;
                case 227: seed = 141; break;
                case 228: seed = 221; break;
                case 229: seed = 107; break;
                case 230: seed = 45; break;
                case 231: seed = 200; break;
                case 232: seed = 139; break;
                case 233: seed = 133; break;
                case 234: seed = 61; break;
                case 235: seed = 163; break;
                case 236: seed = 78; break;
                case 237: seed = 161; break;
                case 238: seed = 117; break;
                case 239: seed = 110; break;
                case 240: seed = 50; break;
                case 241: seed = 87; break;
                case 242: seed = 104; break;
                case 243: seed = 25; break;
                case 244: seed = 108; break;
                case 245: seed = 171; break;
                case 246: seed = 114; break;
                case 247: seed = 52; break;
                case 248: seed = 85; break;
                case 249: seed = 44; break;
                case 250: seed = 214; break;
                case 251: seed = 155; break;
                case 252: seed = 76; break;
                case 253: seed = 248; break;
                case 254: seed = 71; break;
                default: seed = 156; break;
            }
            // Each running key is a key byte minus the seed, wrapped into 0..255: a low key byte
            // of 5 with seed 10 gives 251. The low byte seeds the even positions.
            int evenKey = (key & 0xff) - seed;
            if (evenKey < 0) {
                evenKey += 256;
            }
            // The second byte of key seeds the odd positions in the same way.
            int oddKey = ((key & 0xffff) >>> 8) - seed;
            if (oddKey < 0) {
                oddKey += 256;
            }
            for (int i = 0; i < chars.length; i++) {
                char c = chars[i];
                if (i % 2 == 0) {
                    chars[i] = (char) (c ^ evenKey);
                    // After each char, the running key for its parity is rotated right by three
                    // bits within a byte and mixed with the decoded char, so each output depends
                    // on the earlier chars of the same parity. A key of 1 rotates to 32 before the
                    // XOR.
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xff;
                } else {
                    chars[i] = (char) (c ^ oddKey);
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xff;
                }
            }
            decryptedStrings[index] = new String(chars).intern();
        }
        return decryptedStrings[index];
    }
}
