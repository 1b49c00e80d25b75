/*
 * Draws two columns of diagnostic text over the game screen. The left column holds client, world
 * and player-position details, and the right column holds runtime, memory and graphics details.
 * renderOverlay draws the left column, then the right, inside one profiler section and one pushed
 * matrix. Each column keeps its built list of lines for 100 ms, so getLeftLines and getRightLines
 * run only when that cache is missing or stale. When shouldRenderDetails returns true, both
 * columns leave out the coordinate, facing, chunk and targeted-block lines. Text literals come
 * from a 44-slot string table that the static initializer fills and decryptString decodes and
 * caches one slot at a time.
 */
package unnamed;

import com.google.common.base.Strings;
import com.google.common.collect.Lists;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.lwjgl.opengl.Display;
import org.lwjgl.opengl.GL11;

/**
 * The caches and the last annotated debug string belong to each instance, while the client it
 * reads from is passed in and held by reference.
 */
public class DebugOverlay extends Gui {

    /**
     * The client that supplies the settings, player, world, renderers and profiler read on every
     * refresh and draw.
     */
    private final GameClient game;

    /**
     * Read once from the client in the constructor. Its fontHeight sets the row spacing in both
     * columns, and getStringWidth sets the box widths.
     */
    private final FontRenderer fontRenderer;

    /**
     * The exact String object last written back to game.debugInfo by getLeftLines. It is compared
     * by reference, so annotation runs again whenever the client stores a new string object, even
     * one with equal text.
     */
    private String lastDebugText = null;

    /**
     * The cached left column. It stays null until the first draw and is rebuilt once
     * leftLinesExpiry has passed.
     */
    private List<String> leftLines = null;

    /**
     * The cached right column, refreshed on its own schedule through rightLinesExpiry.
     */
    private List<String> rightLines = null;

    /**
     * Wall-clock time in milliseconds after which the left cache is rebuilt. It starts at 0, but
     * the null check on leftLines already forces the first build.
     */
    private long leftLinesExpiry = 0L;

    /**
     * Wall-clock time in milliseconds after which the right cache is rebuilt. It is independent of
     * leftLinesExpiry, so the two columns can refresh on different frames.
     */
    private long rightLinesExpiry = 0L;

    /**
     * The font renderer is copied from the client here into a final field. The client's
     * fontRenderer must therefore be set before construction, and a renderer assigned to the
     * client later is not picked up.
     */
    public DebugOverlay(GameClient game) {
        this.game = game;
        this.fontRenderer = game.fontRenderer;
    }

    /**
     * The profiler section opens first and is popped last, so its timing covers both columns and
     * the lagometer step. The matrix push and pop bracket only the two column draws.
     */
    public void renderOverlay(ScaledResolution resolution) {
        // The section name is the decoded table slot for -14829. That value XOR 0xFFFFC614, masked
        // to 16 bits, gives slot 7.
        this.game.profiler.startSection(decryptString(-14829, -17642));
        GlStateManager.pushMatrix();
        
        // The left column is drawn before the right. Each column draws its own boxes and text, so
        // neither depends on the other's state.
        renderLeftLines();
        renderRightLines(resolution);
        
        // Restores the matrix saved above before the optional lagometer step, so that step runs
        // outside the saved state.
        GlStateManager.popMatrix();
        // init runs only when the showLagometer setting is on.
        if (this.game.settings.showLagometer) {
            init();
        }

        // Closes the section opened by startSection at the top. The two calls must stay paired.
        this.game.profiler.pop();
    }

    /**
     * Returns true when the player carries the reduced-debug flag, and otherwise returns the
     * reducedDebugInfo setting. The setting matters only when the player's flag is off.
     * game.player must be non-null.
     */
    private boolean shouldRenderDetails() {
        if (this.game.player.hasReducedDebug()) {
            return true;
        } else {
            return this.game.settings.reducedDebugInfo;
        }
    }

    /**
     * Draws the left column at x = 2, one row per list index, starting 2 pixels from the top.
     */
    protected void renderLeftLines() {
        List<String> lines = this.leftLines;
        // The cache is rebuilt when it is absent or strictly past its expiry. For example, a build
        // at t = 1000 sets the expiry to 1100. Draws up to and including t = 1100 reuse the list,
        // and the first draw after that rebuilds it.
        if (lines == null || System.currentTimeMillis() > this.leftLinesExpiry) {
            lines = getLeftLines();
            this.leftLines = lines;
            this.leftLinesExpiry = System.currentTimeMillis() + 100L;
        }

        // The row position comes from the list index i, not from a count of drawn lines. A null or
        // empty entry is skipped but still takes up a row, which leaves a blank gap.
        for (int i = 0; i < lines.size(); i++) {
            String line = lines.get(i);
            if (!Strings.isNullOrEmpty(line)) {
                int lineHeight = this.fontRenderer.fontHeight;
                int lineWidth = this.fontRenderer.getStringWidth(line);
                int padding = 2;
                // For example, with fontHeight 9, row 0 is drawn at y = 2 and row 3 at y = 2 + 27
                // = 29.
                int rowY = padding + lineHeight * i;
                // The background box starts one pixel above the text and one pixel left of it at x
                // = 1, and it ends one pixel past the text width. A 50-pixel line gets a box from
                // x = 1 to 53.
                drawRect(1.0, rowY - 1, padding + lineWidth + 1, rowY + lineHeight - 1, -1873784752);
                this.fontRenderer.drawString(line, (double) padding, (double) rowY, 14737632);
            }
        }
    }

    /**
     * Mirrors renderLeftLines but right-aligns each line against the scaled screen width, so it
     * needs the current ScaledResolution on every call.
     */
    protected void renderRightLines(ScaledResolution resolution) {
        List<String> lines = this.rightLines;
        // Same 100 ms caching rule as the left column, applied with the right column's own expiry.
        if (lines == null || System.currentTimeMillis() > this.rightLinesExpiry) {
            lines = getRightLines();
            this.rightLines = lines;
            this.rightLinesExpiry = System.currentTimeMillis() + 100L;
        }

        for (int i = 0; i < lines.size(); i++) {
            String line = lines.get(i);
            if (!Strings.isNullOrEmpty(line)) {
                int lineHeight = this.fontRenderer.fontHeight;
                int lineWidth = this.fontRenderer.getStringWidth(line);
                // Leaves a 2-pixel margin from the right edge. For example, with a scaled width of
                // 320 and a 50-pixel line, x = 268 and the box runs from 267 to 319.
                int x = resolution.getScaledWidth() - 2 - lineWidth;
                // Vertical placement uses the same 2 + fontHeight × index rule as the left column,
                // so rows in the two columns line up.
                int y = 2 + lineHeight * i;
                drawRect(x - 1, y - 1, x + lineWidth + 1, y + lineHeight - 1, -1873784752);
                this.fontRenderer.drawString(line, (double) x, (double) y, 14737632);
            }
        }
    }

    /**
     * Builds the left column in two stages. First it annotates game.debugInfo in place, then it
     * assembles the returned list. The returned list is used as the cache, so each call returns a
     * new list.
     */
    protected List<String> getLeftLines() {
        // Block position at the viewing entity's x and z and at the bottom of its bounding box. It
        // is used for the in-section offsets and for the chunk lookups below.
        BlockPos pos = new BlockPos(this.game.getRenderViewEntity().posX, this.game.getRenderViewEntity().getBoundingBox().minY, this.game.getRenderViewEntity().posZ);
        
        // A reference comparison, true only when the client has stored a different string object
        // since the last annotation.
        if (this.game.debugInfo != this.lastDebugText) {
            // The buffer starts as an exact copy, so an index found in the original string is also
            // valid in the buffer.
            StringBuffer buffer = new StringBuffer(this.game.debugInfo);
            int fps = ArrayUtils2.getMinFps();
            // If the searched substring is absent, indexOf returns -1 and the fps value is not
            // inserted.
            int basicInfoIndex = this.game.debugInfo.indexOf(decryptString(-14820, 31749));
            if (basicInfoIndex >= 0) {
                buffer.insert(basicInfoIndex, "" + fps);
            }
            // Each enabled rendering flag appends its own fixed suffix. The order is fixed, so
            // with several flags set the suffixes appear smooth-fps first and shaders last.
            if (ArrayUtils2.isSmoothFps()) {
                buffer.append(decryptString(-14833, -14296));
            }
            if (ArrayUtils2.isFastRender()) {
                buffer.append(decryptString(-14817, -5759));
            }
            if (ArrayUtils2.isAnisotropicFiltering()) {
                buffer.append(decryptString(-14837, -19032));
            }
            if (ArrayUtils2.isAntialiasing()) {
                buffer.append(decryptString(-14846, -24287));
            }
            if (ArrayUtils2.isRenderRegions()) {
                buffer.append(decryptString(-14830, -24254));
            }
            if (ArrayUtils2.isShaders()) {
                buffer.append(decryptString(-14831, -22665));
            }
            // Writes the annotated text back to the client and records that same object. The next
            // call then finds the references equal and does not append the suffixes a second time.
            this.game.debugInfo = buffer.toString();
            this.lastDebugText = this.game.debugInfo;
        }

        // Texture summary. With GlCaps enabled it holds the animated-sprite count plus the active
        // sheet count, followed by the total sprite count plus the number of sheets.
        StringBuilder info = new StringBuilder();
        TextureMapStitcher mapStitcher = ArrayUtils2.getTextureMap();
        info.append(decryptString(-14788, -18427));
        if (GlCaps.isEnabled()) {
            info.append(mapStitcher.getAnimatedSpriteCount() + SpriteSheetLoader.getActiveCount());
            info.append("");
        }
        info.append(mapStitcher.getSpriteCount() + SpriteSheetLoader.countSheets());
        String textureInfo = info.toString();
        // The shorter list has eight entries. Its last entry shows only the block's offset inside
        // its 16-block section.
        if (this.shouldRenderDetails()) {
            return Lists.newArrayList(decryptString(-14795, 31755) + this.game.getVersion() + "" 
                + ClientBrand.getClientModName() + "", this.game.debugInfo, this.game.worldRenderer.getDebugInfoRenders(),
                this.game.worldRenderer.getDebugInfoEntities(), decryptString(-14825, 2934) + this.game.effectRenderer.getStatistics() 
                + decryptString(-14793, 6525) + this.game.world.getDebugLoadedEntities() + textureInfo,
                this.game.world.getProviderName(), "", String.format(decryptString(-14822, 27811), Integer.valueOf(pos.getX() & 15),
                    Integer.valueOf(pos.getY() & 15), Integer.valueOf(pos.getZ() & 15)));
        } else {
            // The facing label starts from a default slot, and the four horizontal cases replace
            // it. Any other Direction value keeps the default.
            Entity2 entity = this.game.getRenderViewEntity();
            Direction direction = entity.getHorizontalFacing();
            String directionName = decryptString(-14827, -14278);
            switch (direction) {
                case NORTH:
                    directionName = decryptString(-14842, 14058);
                    break;
                case SOUTH:
                    directionName = decryptString(-14798, -32363);
                    break;
                case WEST:
                    directionName = decryptString(-14823, -10907);
                    break;
                case EAST:
                    directionName = decryptString(-14835, 13869);
            }

            // The longer list adds the exact feet position, the block position, the in-section
            // offsets with their section indices, and the facing with wrapped yaw and pitch.
            String[] infoLines = new String[] {decryptString(-14844, 16669) + this.game.getVersion() 
                + "" + ClientBrand.getClientModName() + "", this.game.debugInfo, 
                this.game.worldRenderer.getDebugInfoRenders(), this.game.worldRenderer.getDebugInfoEntities(), decryptString(-14848, 14873) + this.game.effectRenderer.getStatistics() 
                + decryptString(-14819, -12648) + this.game.world.getDebugLoadedEntities() 
                + textureInfo, this.game.world.getProviderName(), "", String.format(decryptString(-14832, 876), this.game.getRenderViewEntity().posX, this.game.getRenderViewEntity().getBoundingBox().minY, this.game.getRenderViewEntity().posZ),
                String.format(decryptString(-14818, 15263), pos.getX(), pos.getY(), pos.getZ()),
                String.format(decryptString(-14839, 22645), pos.getX() & 15, pos.getY() & 15, pos.getZ() & 15, pos.getX() >> 4, pos.getY() >> 4, pos.getZ() >> 4),
                String.format(decryptString(-14799, 22284), direction, directionName, Float.valueOf(MathUtil.wrapDegrees(entity.rotationYaw)), Float.valueOf(MathUtil.wrapDegrees(entity.rotationPitch)))};
            // Copied into a resizable list because the biome, light, difficulty, shader and target
            // lines are appended below.
            List<String> lines = Lists.newArrayList(infoLines);
            // Chunk lines are added only when a world exists and the block at pos is loaded.
            // Otherwise the list skips straight to the shader check.
            if (this.game.world != null && this.game.world.isBlockLoaded(pos)) {
                Chunk chunk = this.game.world.getChunk(pos);
                lines.add(decryptString(-14796, 24188) + chunk.getBiome(pos, this.game.world.getBiomeProvider()).biomeName);
                // Shows the combined light with 0 subtracted, followed by the sky light and the
                // block light at the same position.
                lines.add(decryptString(-14836, 26831) + chunk.getLightSubtracted(pos, 0) + decryptString(-14838, -30998) + chunk.getLightFor(LightType.SKY, pos) + decryptString(-14797, -526) + chunk.getLightFor(LightType.BLOCK, pos) + decryptString(-14794, -21154));
                // Starts from the client world's difficulty at pos. It is replaced only by a
                // non-null result from the integrated server.
                DifficultyModifier difficulty = this.game.world.getDifficultyForLocation(pos);
                // The server-side lookup runs only while an integrated server is running and
                // present. It uses the server's copy of the player, matched by unique id, and that
                // player's own block position.
                if (this.game.isIntegratedServerRunning() && this.game.getIntegratedServer() != null) {
                    IntegratedServer entityLookup = this.game.getIntegratedServer();
                    EntityPlayerMP player = entityLookup.getPlayerList().getPlayerByUuid(this.game.player.getUniqueId());
                    if (player != null) {
                        DifficultyModifier playerDifficulty = this.game.getIntegratedServer().getDifficultyAsync(player.world, new BlockPos(player));
                        if (playerDifficulty != null) {
                            difficulty = playerDifficulty;
                        }
                    }
                }

                // Integer division of world time by 24000 truncates. For example, a world time of
                // 50000 shows 2.
                lines.add(String.format(decryptString(-14826, -18876), difficulty.getAdditionalDifficulty(), this.game.world.getWorldTime() / 24000L));
            }

            // The shader line needs both a non-null entity renderer and an active shader. The
            // group's name is appended to the label.
            if (this.game.entityRenderer != null && this.game.entityRenderer.isShaderActive()) {
                lines.add(decryptString(-14834, -29310) + this.game.entityRenderer.getShaderGroup().getName());
            }

            // The targeted-block line is added only for a block hit that has a non-null position.
            // Any other hit, or no hit, returns the list as built so far.
            if (this.game.objectMouseOver == null || this.game.objectMouseOver.type != HitResult.HitType.BLOCK || this.game.objectMouseOver.getBlockPos() == null) {
                return lines;
            } else {
                BlockPos lookPos = this.game.objectMouseOver.getBlockPos();
                lines.add(String.format(decryptString(-14847, -24802), lookPos.getX(), lookPos.getY(), lookPos.getZ()));
                return lines;
            }
        }
    }

    /**
     * Builds the right column from JVM memory figures, graphics strings and native-memory
     * counters. Block details for the looked-at block are added when shouldRenderDetails is false.
     */
    protected List<String> getRightLines() {
        long maxMemory = Runtime.getRuntime().maxMemory();
        long totalMemory = Runtime.getRuntime().totalMemory();
        // Despite its name, freeMemory holds total minus free heap, which is the heap in use. For
        // example, with a 2048 MB maximum, 1024 MB total and 256 MB free, it is 768 MB and the
        // first memory line shows 768 × 100 / 2048 = 37 percent.
        long freeMemory = totalMemory - Runtime.getRuntime().freeMemory();

        // Starts with nine entries. Index 0 is the Java version and bitness, 1 is heap in use, 2
        // is allocated heap, 3 is blank, 4 is CPU info, 5 is blank, 6 is display size with the
        // OpenGL vendor, and 7 and 8 are the renderer and version strings from the standard
        // GL_RENDERER and GL_VERSION queries.
        List<String> lines = Lists.newArrayList(String.format(decryptString(-14821, 17222), System.getProperties().getProperty(decryptString(-14800, -22142)), this.game.isJava64bit() ? 64 : 32),
            String.format(decryptString(-14787, 11266), freeMemory * 100L / maxMemory, toMegabytes(freeMemory), toMegabytes(maxMemory)),
            String.format(decryptString(-14843, -9228), totalMemory * 100L / maxMemory, toMegabytes(totalMemory)),
            "", String.format(decryptString(-14845, 2834), GlConstants.getCpuInfo()), "",
            String.format(decryptString(-14828, 26728), Integer.valueOf(Display.getWidth()), Integer.valueOf(Display.getHeight()), GL11.glGetString(7936)),
            GL11.glGetString(7937), GL11.glGetString(7938));

        // The names as they stand: readPackets holds NativeMemory.getAllocated and sentPackets
        // holds NativeMemory.getMaximum, both shown in megabytes.
        long readPackets = NativeMemory.getAllocated();
        long sentPackets = NativeMemory.getMaximum();
        String housePackets = decryptString(-14786, 25136) + toMegabytes(readPackets) + "" + toMegabytes(sentPackets) + decryptString(-14841, -1417);
        // Inserting at index 4 shifts the CPU line to index 5 and everything after it down by one.
        lines.add(4, housePackets);
        // After that insert, index 5 is the CPU-info line, so this set replaces it with the memory
        // rate line. The list length stays at ten.
        lines.set(5, decryptString(-14840, -16192) + MemoryMonitor.getRate() + decryptString(-14824, -2241));
        // Extra lines are appended only when the looked-up method exists. A blank separator goes
        // first, and the reflective result is cast unchecked to a Collection and appended in its
        // own order.
        if (FieldAccess.brandingsMethod.exists()) {
            Object profiler = FieldAccess.apply(FieldAccess.instanceMethod);
            lines.add("");
            lines.addAll((Collection)FieldAccess.getPropertyValue(profiler, FieldAccess.brandingsMethod, Boolean.valueOf(false)));
        }

        // When true, the list is returned without the looked-at block section.
        if (this.shouldRenderDetails()) {
            return lines;
        } else {
            // The block section needs a block hit with a non-null position, the same test used for
            // the left column's target line.
            if (this.game.objectMouseOver != null && this.game.objectMouseOver.type == HitResult.HitType.BLOCK && this.game.objectMouseOver.getBlockPos() != null) {
                BlockPos pos = this.game.objectMouseOver.getBlockPos();
                BlockState state = this.game.world.getBlockState(pos);
                // Outside the DEBUG_ALL world type, the stored state is replaced by the block's
                // actual state at that position before its properties are listed.
                if (this.game.world.getRoot() != WorldTypes.DEBUG_ALL) {
                    state = state.getBlock().getActualState(state, this.game.world, pos);
                }

                lines.add("");
                // Shows the block's registry name. String.valueOf turns a null name into the text
                // "null" instead of throwing.
                lines.add(String.valueOf(Block3.REGISTRY.getNameForObject(state.getBlock())));

                // One line per block property, in the iteration order of the state's property map.
                Iterator iterator = state.getProperties().entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry entry = (Map.Entry)iterator.next();
                    String s = ((Comparable)entry.getValue()).toString();
                    // Values identical to Boolean.TRUE get a green prefix and values identical to
                    // Boolean.FALSE get a red prefix. All other values are shown uncoloured.
                    if (entry.getValue() == Boolean.TRUE) {
                        s = ChatFormatting.GREEN + s;
                    } else if (entry.getValue() == Boolean.FALSE) {
                        s = ChatFormatting.RED + s;
                    }
                    lines.add(((OptionType)entry.getKey()).getName() + decryptString(-14785, 15092) + s);
                }
            }

            return lines;
        }
    }

    /**
     * Unimplemented
     */
    private void init() {}

    /**
     * Below length, the colour blends from -16711936 to -256 by current / length. From length
     * upward, it blends from -256 to -65536 by (current - length) / (maxHealth - length). For
     * example, with length 50 and maxHealth 100, current 25 and current 75 both give a level of
     * 0.5 in their own range. maxHealth must be greater than length whenever current reaches
     * length.
     */
    private int getGradientColor(int current, int start, int length, int maxHealth) {
        return current < length ? blendColor(-16711936, -256, (float)current / (float)length)
            : blendColor(-256, -65536, (float)(current - length) / (float)(maxHealth - length));
    }

    /**
     * Splits both colours into alpha, red, green and blue bytes from the top byte down. Each
     * channel is interpolated linearly, clamped to 0 to 255, and packed back in the same order.
     * For example, blending 0xFF00FF00 and 0xFFFFFF00 at 0.5 gives red 127 after truncation, so
     * the result is 0xFF7FFF00.
     */
    private int blendColor(int colorA, int colorB, float level0To1) {
        // Masking with 255 after the shift removes the sign bits that an arithmetic shift copies
        // in for negative colours such as -256.
        int aA = colorA >> 24 & 255;
        int rA = colorA >> 16 & 255;
        int gA = colorA >> 8 & 255;
        int bA = colorA & 255;
        int aB = colorB >> 24 & 255;
        int rB = colorB >> 16 & 255;
        int gB = colorB >> 8 & 255;
        int bB = colorB & 255;
        // The clamp keeps each channel in 0 to 255 even when the level is outside 0 to 1.
        int a = MathUtil.clamp((int)((float)aA + (float)(aB - aA) * level0To1), 0, 255);
        int r = MathUtil.clamp((int)((float)rA + (float)(rB - rA) * level0To1), 0, 255);
        int g = MathUtil.clamp((int)((float)gA + (float)(gB - gA) * level0To1), 0, 255);
        int b = MathUtil.clamp((int)((float)bA + (float)(bB - bA) * level0To1), 0, 255);
        return a << 24 | r << 16 | g << 8 | b;
    }

    /**
     * Two integer divisions truncate toward zero. For example, 1,572,864 bytes (1.5 MB) gives 1.
     */
    private static long toMegabytes(long bytes) {
        return bytes / 1024L / 1024L;
    }


    /**
     * The decode cache, indexed by slot. A non-null entry is returned directly by decryptString.
     */
    private static final String[] decryptedStrings;
    /**
     * The source table filled by the static initializer. Slots left null decode to an empty
     * string.
     */
    private static final String[] encryptedStrings;

    // Decodes the table entry for the given slot once and caches the result
    private static String decryptString(int index, int stringSeed) {
        // Maps the caller's first argument to a table slot by XOR with 0xFFFFC614 and then keeping
        // the low 16 bits. The values used here, from -14848 to -14785, map to slots 20 down to 0
        // and 43, all within the 44 slots.
        index = index ^ 0xFFFFC614;
        index = index & 0xFFFF;
        // A cached slot is returned without touching the source table or the second argument.
        if (DebugOverlay.decryptedStrings[index] != null) {
            return DebugOverlay.decryptedStrings[index];
        }
        // A missing source entry returns an empty string and is not cached, so the check repeats
        // on every call for that slot.
        if (DebugOverlay.encryptedStrings[index] == null) {
            return "";
        }
        char[] chars = DebugOverlay.encryptedStrings[index].toCharArray();
        // The low byte of the source string's first character selects a key byte through the fixed
        // lookup below. The default case covers the one remaining byte value, 255.
        int keySeed = chars[0] & 0xFF;
        switch (keySeed) {
            case 0:
                keySeed = 141;
                break;
            case 1:
                keySeed = 35;
                break;
            case 2:
                keySeed = 253;
                break;
            case 3:
                keySeed = 94;
                break;
            case 4:
                keySeed = 100;
                break;
            case 5:
                keySeed = 204;
                break;
            case 6:
                keySeed = 21;
                break;
            case 7:
                keySeed = 209;
                break;
            case 8:
                keySeed = 104;
                break;
            case 9:
                keySeed = 152;
                break;
            case 10:
                keySeed = 191;
                break;
            case 11:
                keySeed = 162;
                break;
            case 12:
                keySeed = 213;
                break;
            case 13:
                keySeed = 81;
                break;
            case 14:
                keySeed = 44;
                break;
            case 15:
                keySeed = 41;
                break;
            case 16:
                keySeed = 82;
                break;
            case 17:
                keySeed = 168;
                break;
            case 18:
                keySeed = 90;
                break;
            case 19:
                keySeed = 243;
                break;
            case 20:
                keySeed = 16;
                break;
            case 21:
                keySeed = 211;
                break;
            case 22:
                keySeed = 65;
                break;
            case 23:
                keySeed = 172;
                break;
            case 24:
                keySeed = 130;
                break;
            case 25:
                keySeed = 13;
                break;
            case 26:
                keySeed = 214;
                break;
            case 27:
                keySeed = 169;
                break;
            case 28:
                keySeed = 25;
                break;
            case 29:
                keySeed = 194;
                break;
            case 30:
                keySeed = 118;
                break;
            case 31:
                keySeed = 241;
                break;
            case 32:
                keySeed = 6;
                break;
            case 33:
                keySeed = 23;
                break;
            case 34:
                keySeed = 236;
                break;
            case 35:
                keySeed = 176;
                break;
            case 36:
                keySeed = 46;
                break;
            case 37:
                keySeed = 163;
                break;
            case 38:
                keySeed = 251;
                break;
            case 39:
                keySeed = 216;
                break;
            case 40:
                keySeed = 74;
                break;
            case 41:
                keySeed = 52;
                break;
            case 42:
                keySeed = 112;
                break;
            case 43:
                keySeed = 49;
                break;
            case 44:
                keySeed = 0;
                break;
            case 45:
                keySeed = 53;
                break;
            case 46:
                keySeed = 62;
                break;
            case 47:
                keySeed = 116;
                break;
            case 48:
                keySeed = 217;
                break;
            case 49:
                keySeed = 29;
                break;
            case 50:
                keySeed = 105;
                break;
            case 51:
                keySeed = 20;
                break;
            case 52:
                keySeed = 212;
                break;
            case 53:
                keySeed = 89;
                break;
            case 54:
                keySeed = 170;
                break;
            case 55:
                keySeed = 47;
                break;
            case 56:
                keySeed = 7;
                break;
            case 57:
                keySeed = 1;
                break;
            case 58:
                keySeed = 157;
                break;
            case 59:
                keySeed = 3;
                break;
            case 60:
                keySeed = 101;
                break;
            case 61:
                keySeed = 173;
                break;
            case 62:
                keySeed = 114;
                break;
            case 63:
                keySeed = 103;
                break;
            case 64:
                keySeed = 78;
                break;
            case 65:
                keySeed = 222;
                break;
            case 66:
                keySeed = 97;
                break;
            case 67:
                keySeed = 38;
                break;
            case 68:
                keySeed = 66;
                break;
            case 69:
                keySeed = 67;
                break;
            case 70:
                keySeed = 248;
                break;
            case 71:
                keySeed = 125;
                break;
            case 72:
                keySeed = 186;
                break;
            case 73:
                keySeed = 219;
                break;
            case 74:
                keySeed = 51;
                break;
            case 75:
                keySeed = 39;
                break;
            case 76:
                keySeed = 40;
                break;
            case 77:
                keySeed = 198;
                break;
            case 78:
                keySeed = 64;
                break;
            case 79:
                keySeed = 145;
                break;
            case 80:
                keySeed = 177;
                break;
            case 81:
                keySeed = 136;
                break;
            case 82:
                keySeed = 238;
                break;
            case 83:
                keySeed = 226;
                break;
            case 84:
                keySeed = 124;
                break;
            case 85:
                keySeed = 142;
                break;
            case 86:
                keySeed = 224;
                break;
            case 87:
                keySeed = 185;
                break;
            case 88:
                keySeed = 139;
                break;
            case 89:
                keySeed = 207;
                break;
            case 90:
                keySeed = 70;
                break;
            case 91:
                keySeed = 48;
                break;
            case 92:
                keySeed = 4;
                break;
            case 93:
                keySeed = 54;
                break;
            case 94:
                keySeed = 180;
                break;
            case 95:
                keySeed = 155;
                break;
            case 96:
                keySeed = 12;
                break;
            case 97:
                keySeed = 138;
                break;
            case 98:
                keySeed = 33;
                break;
            case 99:
                keySeed = 231;
                break;
            case 100:
                keySeed = 167;
                break;
            case 101:
                keySeed = 18;
                break;
            case 102:
                keySeed = 164;
                break;
            case 103:
                keySeed = 197;
                break;
            case 104:
                keySeed = 79;
                break;
            case 105:
                keySeed = 110;
                break;
            case 106:
                keySeed = 159;
                break;
            case 107:
                keySeed = 107;
                break;
            case 108:
                keySeed = 99;
                break;
            case 109:
                keySeed = 108;
                break;
            case 110:
                keySeed = 88;
                break;
            case 111:
                keySeed = 122;
                break;
            case 112:
                keySeed = 50;
                break;
            case 113:
                keySeed = 208;
                break;
            case 114:
                keySeed = 83;
                break;
            case 115:
                keySeed = 15;
                break;
            case 116:
                keySeed = 85;
                break;
            case 117:
                keySeed = 151;
                break;
            case 118:
                keySeed = 220;
                break;
            case 119:
                keySeed = 156;
                break;
            case 120:
                keySeed = 190;
                break;
            case 121:
                keySeed = 249;
                break;
            case 122:
                keySeed = 133;
                break;
            case 123:
                keySeed = 123;
                break;
            case 124:
                keySeed = 58;
                break;
            case 125:
                keySeed = 109;
                break;
            case 126:
                keySeed = 202;
                break;
            case 127:
                keySeed = 205;
                break;
            case 128:
                keySeed = 148;
                break;
            case 129:
                keySeed = 229;
                break;
            case 130:
                keySeed = 132;
                break;
            case 131:
                keySeed = 111;
                break;
            case 132:
                keySeed = 247;
                break;
            case 133:
                keySeed = 189;
                break;
            case 134:
                keySeed = 187;
                break;
            case 135:
                keySeed = 171;
                break;
            case 136:
                keySeed = 240;
                break;
            case 137:
                keySeed = 73;
                break;
            case 138:
                keySeed = 24;
                break;
            case 139:
                keySeed = 199;
                break;
            case 140:
                keySeed = 121;
                break;
            case 141:
                keySeed = 230;
                break;
            case 142:
                keySeed = 179;
                break;
            case 143:
                keySeed = 239;
                break;
            case 144:
                keySeed = 175;
                break;
            case 145:
                keySeed = 120;
                break;
            case 146:
                keySeed = 192;
                break;
            case 147:
                keySeed = 137;
                break;
            case 148:
                keySeed = 102;
                break;
            case 149:
                keySeed = 166;
                break;
            case 150:
                keySeed = 69;
                break;
            case 151:
                keySeed = 131;
                break;
            case 152:
                keySeed = 128;
                break;
            case 153:
                keySeed = 228;
                break;
            case 154:
                keySeed = 215;
                break;
            case 155:
                keySeed = 42;
                break;
            case 156:
                keySeed = 183;
                break;
            case 157:
                keySeed = 254;
                break;
            case 158:
                keySeed = 93;
                break;
            case 159:
                keySeed = 26;
                break;
            case 160:
                keySeed = 71;
                break;
            case 161:
                keySeed = 147;
                break;
            case 162:
                keySeed = 31;
                break;
            case 163:
                keySeed = 158;
                break;
            case 164:
                keySeed = 5;
                break;
            case 165:
                keySeed = 98;
                break;
            case 166:
                keySeed = 127;
                break;
            case 167:
                keySeed = 28;
                break;
            case 168:
                keySeed = 174;
                break;
            case 169:
                keySeed = 246;
                break;
            case 170:
                keySeed = 140;
                break;
            case 171:
                keySeed = 63;
                break;
            case 172:
                keySeed = 77;
                break;
            case 173:
                keySeed = 92;
                break;
            case 174:
                keySeed = 9;
                break;
            case 175:
                keySeed = 56;
                break;
            case 176:
                keySeed = 237;
                break;
            case 177:
                keySeed = 182;
                break;
            case 178:
                keySeed = 193;
                break;
            case 179:
                keySeed = 80;
                break;
            case 180:
                keySeed = 154;
                break;
            case 181:
                keySeed = 96;
                break;
            case 182:
                keySeed = 119;
                break;
            case 183:
                keySeed = 19;
                break;
            case 184:
                keySeed = 129;
                break;
            case 185:
                keySeed = 188;
                break;
            case 186:
                keySeed = 11;
                break;
            case 187:
                keySeed = 223;
                break;
            case 188:
                keySeed = 45;
                break;
            case 189:
                keySeed = 135;
                break;
            case 190:
                keySeed = 200;
                break;
            case 191:
                keySeed = 221;
                break;
            case 192:
                keySeed = 144;
                break;
            case 193:
                keySeed = 146;
                break;
            case 194:
                keySeed = 235;
                break;
            case 195:
                keySeed = 8;
                break;
            case 196:
                keySeed = 210;
                break;
            case 197:
                keySeed = 218;
                break;
            case 198:
                keySeed = 178;
                break;
            case 199:
                keySeed = 184;
                break;
            case 200:
                keySeed = 255;
                break;
            case 201:
                keySeed = 232;
                break;
            case 202:
                keySeed = 10;
                break;
            case 203:
                keySeed = 87;
                break;
            case 204:
                keySeed = 195;
                break;
            case 205:
                keySeed = 84;
                break;
            case 206:
                keySeed = 55;
                break;
            case 207:
                keySeed = 244;
                break;
            case 208:
                keySeed = 225;
                break;
            case 209:
                keySeed = 17;
                break;
            case 210:
                keySeed = 242;
                break;
            case 211:
                keySeed = 59;
                break;
            case 212:
                keySeed = 34;
                break;
            case 213:
                keySeed = 250;
                break;
            case 214:
                keySeed = 86;
                break;
            case 215:
                keySeed = 76;
                break;
            case 216:
                keySeed = 61;
                break;
            case 217:
                keySeed = 36;
                break;
            case 218:
                keySeed = 37;
                break;
            case 219:
                keySeed = 22;
                break;
            case 220:
                keySeed = 196;
                break;
            case 221:
                keySeed = 245;
                break;
            case 222:
                keySeed = 160;
                break;
            case 223:
                keySeed = 234;
                break;
            case 224:
                keySeed = 72;
                break;
            case 225:
                keySeed = 113;
                break;
            case 226:
                keySeed = 181;
                break;
            case 227:
                keySeed = 233;
                break;
            case 228:
                keySeed = 14;
                break;
            case 229:
                keySeed = 2;
                break;
            case 230:
                keySeed = 68;
                break;
            case 231:
                keySeed = 60;
                break;
            case 232:
                keySeed = 161;
                break;
            case 233:
                keySeed = 95;
                break;
            case 234:
                keySeed = 252;
                break;
            case 235:
                keySeed = 91;
                break;
            case 236:
                keySeed = 149;
                break;
            case 237:
                keySeed = 30;
                break;
            case 238:
                keySeed = 32;
                break;
            case 239:
                keySeed = 153;
                break;
            case 240:
                keySeed = 227;
                break;
            case 241:
                keySeed = 27;
                break;
            case 242:
                keySeed = 117;
                break;
            case 243:
                keySeed = 43;
                break;
            case 244:
                keySeed = 206;
                break;
            case 245:
                keySeed = 126;
                break;
            case 246:
                keySeed = 115;
                break;
            case 247:
                keySeed = 165;
                break;
            case 248:
                keySeed = 106;
                break;
            case 249:
                keySeed = 150;
                break;
            case 250:
                keySeed = 201;
                break;
            case 251:
                keySeed = 203;
                break;
            case 252:
                keySeed = 75;
                break;
            case 253:
                keySeed = 134;
                break;
            case 254:
                keySeed = 143;
                break;
            default:
                keySeed = 57;
                break;
        }
        // The starting key for even positions is the low byte of stringSeed minus keySeed, wrapped
        // into 0 to 255. For example, stringSeed 0x1234 with keySeed 0x50 gives 0x34 - 0x50 + 256
        // = 0xE4.
        int low = stringSeed & 0xFF;
        low -= keySeed;
        if (low < 0) {
            low += 256;
        }
        // The starting key for odd positions is bits 8 to 15 of stringSeed minus keySeed, wrapped
        // the same way. With the same example this gives 0x12 - 0x50 + 256 = 0xC2.
        int high = stringSeed & 0xFFFF;
        high = high >>> 8;
        high -= keySeed;
        if (high < 0) {
            high += 256;
        }
        // Even and odd positions each use their own running key. After each character, that key
        // becomes the output character XOR the old key rotated right by 3 within 8 bits. Each step
        // depends on the previous output, so characters must be processed in order from index 0.
        for (int i = 0; i < chars.length; i++) {
            if (i % 2 == 0) {
                chars[i] = (char) (chars[i] ^ low);
                low = (chars[i] ^ (low >>> 3 | low << 5)) & 0xFF;
                continue;
            }
            chars[i] = (char) (chars[i] ^ high);
            high = (chars[i] ^ (high >>> 3 | high << 5)) & 0xFF;
        }
        // The result is interned and stored, so later calls for the same slot return the same
        // String instance.
        DebugOverlay.decryptedStrings[index] = new String(chars).intern();
        return DebugOverlay.decryptedStrings[index];
    }

    // Splits the packed data into length-prefixed chunks and unmasks each one into the string table
    static {
        // Both tables hold 44 slots, so the chunks across all data passes must number at most 44.
        String[] strings = new String[44];
        int stringIdx = 0;
        String data = "";
        int length = "".length();
        // The first chunk starts at index 0 with a fixed length of 19. After that, each chunk is
        // preceded by one character whose value is the next chunk's length.
        int chunkSize = 19;
        int i = -1;
        outer: while (true) {
            // When data has no characters, the tables are published as they stand and the loop
            // ends.
            if (data.isEmpty()) {
                encryptedStrings = strings;
                decryptedStrings = new String[44];
                break;
            }
            // Chunks in the first pass are unmasked with key 118. Mode -1 sends them to the
            // default branch below.
            int key = 118;
            i++;
            String chunk = data.substring(i, i + chunkSize);
            int mode = -1;
            while (true) {
                char[] chars = chunk.toCharArray();
                int pos = 0;
                do {
                    int mask;
                    // The mask byte cycles every 7 positions and is combined with the pass key.
                    // For example, position 8 uses mask 98, so in the first pass the character is
                    // XORed with 118 ^ 98 = 20.
                    switch (pos % 7) {
                        case 0:
                            mask = 41;
                            break;
                        case 1:
                            mask = 98;
                            break;
                        case 2:
                            mask = 92;
                            break;
                        case 3:
                            mask = 122;
                            break;
                        case 4:
                            mask = 116;
                            break;
                        case 5:
                            mask = 82;
                            break;
                        default:
                            mask = 79;
                            break;
                    }
                    chars[pos] = (char) (chars[pos] ^ (key ^ mask));
                    pos++;
                } while (pos < chars.length);
                String decoded = new String(chars).intern();
                // Mode 0 marks the second pass. When its data runs out, it publishes both tables
                // and leaves the outer loop.
                switch (mode) {
                    case 0:
                        strings[stringIdx++] = decoded;
                        // Advances past the chunk just read. If more data remains, the character
                        // at the new index becomes the next chunk length, and the chunk itself
                        // starts one position later.
                        if ((i += chunkSize) < length) {
                            chunkSize = data.charAt(i);
                            break;
                        }
                        encryptedStrings = strings;
                        decryptedStrings = new String[44];
                        break outer;
                    default:
                        strings[stringIdx++] = decoded;
                        // In the first pass, more data continues the outer loop, which resets the
                        // key to 118 and skips over the length character.
                        if ((i += chunkSize) < length) {
                            chunkSize = data.charAt(i);
                            continue outer;
                        }
                        // At the end of the first pass, the second data source is loaded with a
                        // first chunk length of 8 and a read index that restarts at 0.
                        data = "";
                        length = "".length();
                        chunkSize = 8;
                        i = -1;
                        break;
                }
                // The second pass uses key 47. From here on the chunks are read in the inner loop
                // under mode 0.
                key = 47;
                i++;
                chunk = data.substring(i, i + chunkSize);
                mode = 0;
            }
        }
    }

    /**
     * Returns its argument unchanged.
     */
    private static WrappedException rethrow(WrappedException exception) {
        return exception;
    }
}
