/*
 * Holds the render pipeline's shared state in static fields: vertex layouts, pass flags, GL
 * program handles, draw-buffer and texture buffers, and the shader options with their screens. The
 * static initializer builds the vertex attributes and the layouts made from them, and reads a
 * layout through reflection into instanceMesh. bind later switches current and active between
 * these layouts depending on VertexAttribute.getTag and ArrayUtils2.isEnabled. Most flags are
 * plain setters and getters for other code, and a few methods call OpenGL directly. The option
 * methods save and reload values as key=value lines in a file under the shaderpacks folder.
 */
package unnamed;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL20;

public class RenderState
{
    /**
     * The layouts in use; bind replaces them, and the two defaults below let it put back the ones
     * built at class load.
     */
    public static VertexAttributes current;
    public static VertexAttributes active;
    private static final VertexAttributes defaultCurrent;
    private static final VertexAttributes defaultActive;
    /**
     * program and accessor are built once at class load from the parts the static initializer
     * assembles; accessor reads a static field through reflection, and bind writes layouts into
     * that field's value.
     */
    public static TypeRef program;
    public static LazyFieldAccessor accessor;
    /**
     * A copy of the layout held in the accessor's field, taken at class load; bind copies it back
     * into that field.
     */
    private static final VertexAttributes instanceMesh;
    public static final VertexAttributes terrainMesh;
    public static final VertexAttributes waterMesh;
    public static final VertexAttributes skyMesh;
    public static final VertexAttributes foliageMesh;
    public static final VertexAttributes particleMesh;
    public static final VertexAttributes entityMesh;
    public static final VertexAttributes guiMesh;
    public static final VertexAttributes cloudMesh;
    public static final VertexAttributes overlayMesh;
    public static final VertexAttributes debugMesh;
    /**
     * Building blocks for the layouts: position is 3 floats, colour 4 unsigned bytes, uv 2 floats,
     * short uv 2 shorts, normal 3 bytes and padding 1 byte, so normal plus padding fill 4 bytes;
     * shortUvFormat is the only one made with 1 as its first argument.
     */
    public static final VertexAttribute positionFormat;
    public static final VertexAttribute colorFormat;
    public static final VertexAttribute uvFormat;
    public static final VertexAttribute shortUvFormat;
    public static final VertexAttribute normalFormat;
    public static final VertexAttribute paddingFormat;
    /** The pack of render settings in use, or null when none is. */
    public static ResourceSource2 source;

    public static ResourceSource2 getSource()
    {
        return source;
    }

    // The shader pipeline's state: while no shader pack is loaded there are no shader textures, every program is
    // the fixed-function one (id 0) and the world passes of WorldRenderer return at once.
    public static boolean enabled;
    public static boolean savedEnabled;
    public static int textureCount;
    public static int bufferCount;
    public static int clearMode;
    /** Frames left before the next shader world pass, and the count it starts again from. */
    public static int frameCounter;
    public static int frameLimit;
    public static boolean passActive;
    public static boolean shouldRestoreShader;
    public static boolean renderingHand;
    public static boolean handMode;
    public static boolean waterPass;
    public static boolean shadowPass;
    public static boolean depthBuffer;
    public static boolean fogActive;
    public static boolean waterActive;
    public static boolean shadowActive;
    public static boolean cullActive;
    public static boolean depthActive;
    public static boolean maskActive;
    public static boolean alphaActive;
    /** The colour and depth masks a pass draws with. */
    public static boolean colorMask;
    public static boolean depthMask;
    /** The third-person view the world pass replaced, put back after it. */
    public static int savedRendering;
    public static int mainFbo;
    public static int defaultFbo;
    public static int textureWidth;
    public static int textureHeight;
    public static int framebufferWidth;
    public static int framebufferHeight;
    public static int positionAttrib;
    public static int uvAttrib;
    public static int lightmapAttrib;
    /** The name of the step the pipeline is at, for its error reports. */
    public static String phase;
    public static final boolean[] mipmapFlags = new boolean[2];
    public static final boolean[] mipFilterFlags = new boolean[2];
    public static final boolean[] lightmapEnabled = new boolean[2];
    public static final boolean[] lightmapFilters = new boolean[2];
    /**
     * One slot per BlockRenderLayer; isLayerEnabled reads it by the layer's ordinal.
     */
    public static final boolean[] layersEnabled = new boolean[BlockRenderLayer.values().length];
    /**
     * Direct buffers from LWJGL's BufferUtils, the kind its GL calls take, each sized in ints as
     * given here.
     */
    public static final IntBuffer colorTextures = BufferUtils.createIntBuffer(2);
    public static final IntBuffer lightmapTextures = BufferUtils.createIntBuffer(2);
    public static final IntBuffer drawBuffers = BufferUtils.createIntBuffer(1);
    public static final IntBuffer handState = BufferUtils.createIntBuffer(1);
    /** The draw buffers set last, or null when the default ones are. */
    public static IntBuffer savedBuffer;
    /**
     * Program id 0, which glUseProgram treats as no shader; every GlProgram constant below is this
     * same object, so applyState with any of them binds id 0.
     */
    public static final GlProgram defaultState = new GlProgram(0);
    public static final GlProgram drawBufferState = defaultState;
    public static final GlProgram blendState = defaultState;
    public static final GlProgram copyState = defaultState;
    public static final GlProgram stateOverlay = defaultState;
    public static final GlProgram defaultTextureState = defaultState;
    public static final GlProgram shaderReset = defaultState;
    public static final GlProgram restoreShaderAttrib = defaultState;
    public static final GlProgram stateDefault = defaultState;
    public static final GlProgram stateDefaultLast = defaultState;
    public static final GlProgram maskedState = defaultState;
    public static final GlProgram fogTexture = defaultState;

    public static void setPhase(String name)
    {
        phase = name;
    }

    /**
     * Does the same as setPhase and only records the name.
     */
    public static void checkPhase(String name)
    {
        phase = name;
    }

    /** Scales the shadow camera for the frame; without a shader pack there is none. */
    public static void renderScale(float partialTicks)
    {
    }

    public static void applyState(GlProgram program)
    {
        GL20.glUseProgram(program.getId());
    }

    public static void bindState(GlProgram program)
    {
        // bindState just passes the program on to applyState.
        applyState(program);
    }

    public static void setScale(IntBuffer buffers)
    {
        // The argument is recorded even when it is null, but GL's draw buffers change only for a
        // non-null argument.
        savedBuffer = buffers;

        if (buffers != null)
        {
            GL20.glDrawBuffers(buffers);
        }
    }

    public static boolean hasDepthBuffer()
    {
        return depthBuffer;
    }

    public static boolean isFogActive()
    {
        return fogActive;
    }

    public static boolean isWaterActive()
    {
        return waterActive;
    }

    public static boolean isShadowActive()
    {
        return shadowActive;
    }

    public static boolean isCullActive()
    {
        return cullActive;
    }

    public static boolean isDepthActive()
    {
        return depthActive;
    }

    public static boolean isMaskActive()
    {
        return maskActive;
    }

    public static boolean isAlphaActive()
    {
        return alphaActive;
    }

    public static boolean isLayerEnabled(BlockRenderLayer layer)
    {
        return layersEnabled[layer.ordinal()];
    }

    public static void saveState()
    {
        // Pushes every GL attribute group; each call must be matched by popState, or GL's
        // attribute stack overflows or underflows.
        GL11.glPushAttrib(GL11.GL_ALL_ATTRIB_BITS);
    }

    public static void popState()
    {
        GL11.glPopAttrib();
    }

    public static void setFlag(boolean shadow)
    {
        shadowPass = shadow;
    }

    public static void setFlags(boolean color, boolean depth)
    {
        // Only records the masks; applyFlags is the method that sends masks to GL.
        colorMask = color;
        depthMask = depth;
    }

    public static void applyFlags(boolean color, boolean depth)
    {
        // Sends the masks to GL without recording them; the single colour flag covers all four
        // channels.
        GL11.glColorMask(color, color, color, color);
        GL11.glDepthMask(depth);
    }

    public static void setHandMode(boolean hand)
    {
        handMode = hand;
    }

    public static void beginWaterPass()
    {
        waterPass = true;
    }

    public static void endWaterPass()
    {
        waterPass = false;
    }

    public static void bind()
    {
        // There are four cases. A null tag without enabled restores the default layouts and copies
        // instanceMesh into the field's layout. A null tag with enabled makes fresh layouts and
        // fills the field's layout with the default. A tag with enabled only copies instanceMesh
        // back, and a tag without enabled changes nothing.
        String tag = VertexAttribute.getTag();
        boolean enabled = ArrayUtils2.isEnabled();

        if (tag == null)
        {
            if (!enabled)
            {
                current = defaultCurrent;
                active = defaultActive;

                // When the accessor has no field, only the layouts held here are switched.
                if (!RenderState.accessor.hasField())
                {
                    return;
                }

                VertexLayouts.copyLayoutInto(instanceMesh, (VertexAttributes) RenderState.accessor.getValue());
                return;
            }

            // These calls make new layout objects each time rather than reusing the ones from a
            // previous call.
            current = VertexLayouts.createColorLayout();
            active = VertexLayouts.createShortPaddingLayout();

            if (!RenderState.accessor.hasField())
            {
                return;
            }

            VertexLayouts.fillDefaultLayout((VertexAttributes) RenderState.accessor.getValue());
            return;
        }

        if (enabled)
        {
            VertexLayouts.copyLayoutInto(instanceMesh, (VertexAttributes) RenderState.accessor.getValue());
        }
    }

    /** The options of the loaded shader pack; none while no pack is loaded. */
    public static ShaderOption[] options = new ShaderOption[0];
    /** The pack's option screens by name (null: the first one), each with its entries in order. */
    public static final Map<String, ShaderOption[]> screens = new HashMap<>();
    /** Columns of the option screens by name, where the pack sets them. */
    public static final Map<String, Integer> columns = new HashMap<>();
    /** Keys of the options that show as sliders. */
    public static final Set<String> sliders = new HashSet<>();

    public static String translateOrDefault(String key, String defaultText)
    {
        Object text = TextUtil.getTable().get(key);
        // Any value in the table counts and is turned to text with toString; a missing key gives
        // defaultText.
        return text != null ? text.toString() : defaultText;
    }

    public static int getColumnCount(String screen, int defaultColumns)
    {
        // A screen without its own column count uses defaultColumns.
        return columns.getOrDefault(screen, defaultColumns);
    }

    /** The entries of the option screen; without screens the first one holds all options. */
    public static ShaderOption[] getEntries(String screen)
    {
        // For a named screen, or once any screens exist, the map decides, so an unknown name
        // yields null.
        return screen == null && screens.isEmpty() ? options : screens.get(screen);
    }

    public static boolean isActive(String key)
    {
        return sliders.contains(key);
    }

    public static ShaderOption[] getAllEntries()
    {
        return options;
    }

    /** The entries that hold a value of their own: no screen links, no profiles. */
    public static ShaderOption[] collectEntries(ShaderOption[] entries)
    {
        // Order is kept; nulls and the two link types are dropped, and an empty input gives an
        // empty array.
        List<ShaderOption> own = new ArrayList<>();
        for (ShaderOption entry : entries)
        {
            if (entry != null && !(entry instanceof HeaderEntry) && !(entry instanceof ScrollableEntry))
            {
                own.add(entry);
            }
        }
        return own.toArray(new ShaderOption[0]);
    }

    private static File optionsFile()
    {
        return FileUtil.getFile("shaderpacks", "options.txt");
    }

    /** Writes each option's value to the options file, one "key=value" a line. */
    public static void saveSettings()
    {
        List<String> lines = new ArrayList<>();
        // Only entries that hold their own value are saved, so links and profiles never reach the
        // file.
        for (ShaderOption option : collectEntries(options))
        {
            lines.add(option.getKey() + "=" + option.getValue());
        }
        FileUtil.writeLines(optionsFile(), lines);
    }

    /** The options take the values the options file holds for them. */
    public static void reloadSettings()
    {
        for (String line : FileUtil.readLines(optionsFile()))
        {
            // Splits at the first '=', so values may contain '=' ("a=b=c" gives key "a", value
            // "b=c"); a line with no '=', or starting with '=', has a split of -1 or 0 and is
            // skipped.
            int split = line.indexOf('=');
            // Every option with that key takes the value; options missing from the file keep
            // theirs, and a key listed twice ends with its last value.
            for (ShaderOption option : options)
            {
                if (split > 0 && option.getKey().equals(line.substring(0, split)))
                {
                    option.setValue(line.substring(split + 1));
                }
            }
        }
    }

    public static Object readStaticField(final LazyFieldAccessor access)
    {
        try
        {
            final Field field = access.getField();
            // A null field gives null; get with a null receiver reads a static field.
            return (field == null) ? null : field.get(null);
        }
        catch (final Throwable t)
        {
            // Any failure is printed and turned into null, so the static initializer carries on.
            t.printStackTrace();
            return null;
        }
    }

    static
    {
        // packed holds the parts back to back: the first part is 20 chars long, and each later
        // part is preceded by one char giving its length, which the loop reads right after the
        // part before it.
        String[] parts = {"", ""};
        int count = 0;
        String packed = "";
        int packedLength = packed.length();
        char partLength = '\u0014';
        int offset = -1;

        // each part is decoded with a rotating XOR key
        if (packedLength > 0)
        while (true)
        {
            // offset starts at -1, so this step lands on 0 for the first part and steps over the
            // length char before each later part.
            offset++;
            char[] chars = packed.substring(offset, offset + partLength).toCharArray();
            int index = 0;

            do
            {
                int key;

                switch (index % 7)
                {
                case 0:
                    key = 58;
                    break;
                case 1:
                    key = 50;
                    break;
                case 2:
                    key = 18;
                    break;
                case 3:
                    key = 107;
                    break;
                case 4:
                    key = 90;
                    break;
                case 5:
                    key = 101;
                    break;
                default:
                    key = 87;
                    break;
                }

                chars[index] = (char) (chars[index] ^ (98 ^ key));
                index++;
            }
            while (index < chars.length);

            // parts has room for two; the first feeds accessor and the second feeds program.
            parts[count++] = new String(chars).intern();

            if ((offset += partLength) >= packedLength)
            {
                break;
            }

            partLength = packed.charAt(offset);
        }

        current = new VertexAttributes();
        active = new VertexAttributes();
        // The defaults are the same objects as current and active, so the attributes added below
        // go into both, and bind can restore them later.
        defaultCurrent = current;
        defaultActive = active;
        program = new TypeRef(parts[1]);
        // accessor must exist before instanceMesh reads through it, which fixes this order.
        accessor = new LazyFieldAccessor(RenderState.program, parts[0]);
        instanceMesh = VertexLayouts.copyLayout((VertexAttributes) readStaticField(RenderState.accessor));
        terrainMesh = new VertexAttributes();
        waterMesh = new VertexAttributes();
        skyMesh = new VertexAttributes();
        foliageMesh = new VertexAttributes();
        particleMesh = new VertexAttributes();
        entityMesh = new VertexAttributes();
        guiMesh = new VertexAttributes();
        cloudMesh = new VertexAttributes();
        overlayMesh = new VertexAttributes();
        debugMesh = new VertexAttributes();
        positionFormat = new VertexAttribute(0, VertexAttribute.DataType.FLOAT, VertexAttribute.Usage.POSITION, 3);
        colorFormat = new VertexAttribute(0, VertexAttribute.DataType.UBYTE, VertexAttribute.Usage.COLOR, 4);
        uvFormat = new VertexAttribute(0, VertexAttribute.DataType.FLOAT, VertexAttribute.Usage.UV, 2);
        shortUvFormat = new VertexAttribute(1, VertexAttribute.DataType.SHORT, VertexAttribute.Usage.UV, 2);
        normalFormat = new VertexAttribute(0, VertexAttribute.DataType.BYTE, VertexAttribute.Usage.NORMAL, 3);
        paddingFormat = new VertexAttribute(0, VertexAttribute.DataType.BYTE, VertexAttribute.Usage.PADDING, 1);
        // current takes position, colour, uv and short uv; active takes position, colour, uv,
        // normal and padding; the meshes below combine the same formats.
        current.add(RenderState.positionFormat);
        current.add(RenderState.colorFormat);
        current.add(RenderState.uvFormat);
        current.add(RenderState.shortUvFormat);
        RenderState.active.add(RenderState.positionFormat);
        RenderState.active.add(RenderState.colorFormat);
        RenderState.active.add(RenderState.uvFormat);
        RenderState.active.add(RenderState.normalFormat);
        RenderState.active.add(RenderState.paddingFormat);
        RenderState.terrainMesh.add(RenderState.positionFormat);
        RenderState.terrainMesh.add(RenderState.uvFormat);
        RenderState.terrainMesh.add(RenderState.normalFormat);
        RenderState.terrainMesh.add(RenderState.paddingFormat);
        RenderState.waterMesh.add(RenderState.positionFormat);
        RenderState.waterMesh.add(RenderState.uvFormat);
        RenderState.waterMesh.add(RenderState.colorFormat);
        RenderState.waterMesh.add(RenderState.shortUvFormat);
        RenderState.skyMesh.add(RenderState.positionFormat);
        RenderState.foliageMesh.add(RenderState.positionFormat);
        RenderState.foliageMesh.add(RenderState.colorFormat);
        RenderState.particleMesh.add(RenderState.positionFormat);
        RenderState.particleMesh.add(RenderState.uvFormat);
        RenderState.entityMesh.add(RenderState.positionFormat);
        RenderState.entityMesh.add(RenderState.normalFormat);
        RenderState.entityMesh.add(RenderState.paddingFormat);
        RenderState.guiMesh.add(RenderState.positionFormat);
        RenderState.guiMesh.add(RenderState.uvFormat);
        RenderState.guiMesh.add(RenderState.colorFormat);
        RenderState.cloudMesh.add(RenderState.positionFormat);
        RenderState.cloudMesh.add(RenderState.uvFormat);
        RenderState.cloudMesh.add(RenderState.normalFormat);
        RenderState.cloudMesh.add(RenderState.paddingFormat);
        RenderState.overlayMesh.add(RenderState.positionFormat);
        RenderState.overlayMesh.add(RenderState.uvFormat);
        RenderState.overlayMesh.add(RenderState.shortUvFormat);
        RenderState.overlayMesh.add(RenderState.colorFormat);
        RenderState.debugMesh.add(RenderState.positionFormat);
        RenderState.debugMesh.add(RenderState.uvFormat);
        RenderState.debugMesh.add(RenderState.colorFormat);
        RenderState.debugMesh.add(RenderState.normalFormat);
        RenderState.debugMesh.add(RenderState.paddingFormat);
    }
}
