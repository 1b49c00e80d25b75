/*
 * Loads a shader program description from a JSON resource, compiles and links a vertex and a
 * fragment shader through ShaderRegistry, and then binds, uploads and unbinds that program's GL
 * state. The constructor parses sampler entries into the parallel names/values lists and uniform
 * entries into ShaderUniform objects before linking, because resolveUniforms needs the linked
 * program id to look up locations and prune what the linker dropped. bind walks the remaining
 * sampler names, assigns texture unit i to the i-th one and uploads every parsed uniform, and
 * unbind clears the same units. The static fields track which program is current across all
 * instances. Every JSON key and log message comes from decryptString, which reads tables filled by
 * the static initializer.
 */
package unnamed;

import com.google.common.base.Charsets;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;

import org.apache.commons.io.IOUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Instances come only from the constructor, which throws ConfigException when any part of the JSON
 * or shader loading fails, so a returned object has gone through createProgram, linkProgram and
 * resolveUniforms.
 */
public class ShaderProgram
{
    private static final Logger LOGGER = LogManager.getLogger();
    /**
     * Shared fallback returned by getUniform for names with no resolved location, so one instance
     * serves every program.
     */
    private static final NoopUniform NOOP_UNIFORM = new NoopUniform();
    /**
     * Static, so it records the last program bound by any instance; bind sets it and unbind clears
     * it to null.
     */
    private static ShaderProgram currentProgram = null;
    /**
     * Id passed to the last useProgram call, or -1 after unbind; bind compares against it to skip
     * a repeated useProgram when the same program is bound twice in a row.
     */
    private static int currentProgramId = -1;
    private static boolean stateDirty = true;
    /**
     * Maps a sampler name to its texture source: a FrameBuffer, a Controller, an Integer texture
     * id or null. A null or absent entry makes bind and unbind leave that texture unit alone.
     */
    private final Map<String, Object> values = Maps.newHashMap();
    /**
     * Sampler names in declaration order; a name's index is the texture unit it gets in bind and
     * unbind. resolveUniforms removes names the linked program lacks, so after construction this
     * list stays parallel to locations.
     */
    private final List<String> names = Lists.newArrayList();
    /**
     * Uniform locations of the sampler names, filled by resolveUniforms in the same order as
     * names; bind and unbind use its size as their loop bound.
     */
    private final List<Integer> locations = Lists.newArrayList();
    /**
     * Every uniform parsed from the JSON, including ones whose location lookup failed; bind
     * uploads all of them in this order.
     */
    private final List<ShaderUniform> uniforms = Lists.newArrayList();
    /**
     * Gets one entry per uniform that resolved; unresolved uniforms are skipped, so indexes here
     * need not match uniforms.
     */
    private final List<Integer> uniformLocations = Lists.newArrayList();
    /**
     * Only uniforms with a valid location are registered, so findUniform and getUniform miss any
     * name the linker dropped.
     */
    private final Map<String, ShaderUniform> uniformsByName = Maps.newHashMap();
    private final int programId;
    private final String name;
    /**
     * Read from the JSON with a default of true; bind enables or disables GL blending from it on
     * every call.
     */
    private final boolean blendEnabled;
    /**
     * Set by markDirty and setSampler, cleared at the start of bind.
     */
    private boolean dirty;
    private final BlendState blendState;
    /**
     * Filled after linking with getAttribLocation results, one per entry of samplerNames in the
     * same order; null when the JSON lacks the second array.
     */
    private final List<Integer> samplerLocations;
    /**
     * Names read from the second JSON array; stays null together with samplerLocations when that
     * array is absent, which is why the post-link lookup checks for null.
     */
    private final List<String> samplerNames;
    private final Shader vertexShader;
    private final Shader fragmentShader;


    /**
     * Reads the JSON through listener, so listener must resolve the resource path built below. The
     * steps run in a fixed order: samplers, names and uniforms are parsed first, then both shaders
     * load, the program is created and linked, and only then are locations resolved.
     */
    public ShaderProgram(Listener listener, String name) throws ConfigException, IOException
    {
        JsonParser textParser = new JsonParser();
        // The program name is placed between a decoded prefix and suffix to form the resource
        // path; the outer catch attaches this path to any error.
        ResourceLocation resourcelocation = new ResourceLocation(decryptString(15531, -6861) + name + decryptString(15538, 11967));
        this.name = name;
        InputStream is = null;
        try
        {
            is = listener.getResource(resourcelocation).getInputStream();
            // Reads the whole stream as UTF-8 text and requires the top level to be a JSON object;
            // anything else throws and is turned into a ConfigException below.
            JsonObject object = textParser.parse(IOUtils.toString(is, Charsets.UTF_8)).getAsJsonObject();
            // Both shader names are required keys, so a missing one throws before any GL object is
            // created.
            String s = JsonUtils.getString(object, decryptString(15544, -1352));
            String s1 = JsonUtils.getString(object, decryptString(15530, 29308));
            // The sampler array is optional; the null default means an absent key just skips the
            // loop.
            JsonArray jsonarray = JsonUtils.getJsonArray(object, decryptString(15532, 19366), (JsonArray)null);

            if (jsonarray != null)
            {
                // i counts elements so an error can name the failing entry; a bad third sampler
                // gets index 2 appended to the JSON key.
                int i = 0;
                for (Object jsonelement1 : jsonarray)
                {
                    try
                    {
                        this.parseSampler((JsonElement)jsonelement1);
                    }
                    catch (Exception exception1)
                    {
                        ConfigException configException = ConfigException.forException(exception1);
                        configException.addJsonKey(decryptString(15526, -21628) + i + "");
                        throw configException;
                    }
                    ++i;
                }
            }

            // Second optional array: its entries are names only, stored now and turned into
            // locations after linking.
            JsonArray jsonarray1 = JsonUtils.getJsonArray(object, decryptString(15551, 3779), (JsonArray)null);

            if (jsonarray1 != null)
            {
                // Capacity matches the array size; locations start empty and grow by one per name
                // after linking.
                this.samplerLocations = Lists.newArrayListWithCapacity(jsonarray1.size());
                this.samplerNames = Lists.newArrayListWithCapacity(jsonarray1.size());
                int j = 0;
                for (Object jsonelement4 : jsonarray1)
                {
                    try
                    {
                        // Each element must yield a string under the decoded key; the failing
                        // index is appended to the error key as in the sampler loop.
                        this.samplerNames.add(JsonUtils.getString((JsonElement)jsonelement4, decryptString(15550, -8112)));
                    }
                    catch (Exception exception)
                    {
                        ConfigException configException1 = ConfigException.forException(exception);
                        configException1.addJsonKey(decryptString(15548, 8403) + j + "");
                        throw configException1;
                    }
                    ++j;
                }
            }
            else
            {
                // Both blank final fields must be assigned on every path, so the absent-array case
                // sets them to null explicitly.
                this.samplerLocations = null;
                this.samplerNames = null;
            }

            // The uniform array is optional too; each entry becomes one ShaderUniform appended to
            // uniforms in array order.
            JsonArray jsonarray2 = JsonUtils.getJsonArray(object, decryptString(15539, 29830), (JsonArray)null);

            if (jsonarray2 != null)
            {
                int k = 0;
                for (Object jsonelement5 : jsonarray2)
                {
                    try
                    {
                        this.parseUniform((JsonElement)jsonelement5);
                    }
                    catch (Exception exception2)
                    {
                        ConfigException configException2 = ConfigException.forException(exception2);
                        configException2.addJsonKey(decryptString(15520, -18874) + k + "");
                        throw configException2;
                    }
                    ++k;
                }
            }

            // When the blend key is absent, null is passed straight through to
            // BlendState.fromJson.
            this.blendState = BlendState.fromJson(JsonUtils.getJsonObject(object, decryptString(15543, -3209), (JsonObject)null));
            this.blendEnabled = JsonUtils.getBoolean(object, decryptString(15535, 22748), true);
            // Shaders load only after all JSON parsing succeeded, so a malformed entry fails
            // before any shader is loaded.
            this.vertexShader = Shader.load(listener, Shader.ShaderType.VERTEX, s);
            this.fragmentShader = Shader.load(listener, Shader.ShaderType.FRAGMENT, s1);
            // The id must exist before linkProgram(this) and before resolveUniforms, which queries
            // every location against it.
            this.programId = ShaderRegistry.getInstance().createProgram();
            ShaderRegistry.getInstance().linkProgram(this);
            // Must follow linking: locations are queried from the linked program, and this call
            // also prunes sampler names the program does not have.
            this.resolveUniforms();

            if (this.samplerNames != null)
            {
                for (String s2 : this.samplerNames)
                {
                    // Attribute locations are looked up per name after linking; a name the program
                    // lacks is stored as -1 rather than removed.
                    int l = GlConstants.getAttribLocation(this.programId, s2);
                    this.samplerLocations.add(Integer.valueOf(l));
                }
            }
        }
        catch (Exception exception3)
        {
            // Every failure inside the try, including ConfigExceptions thrown by the inner loops,
            // passes through forException and is tagged with the resource path.
            ConfigException configException3 = ConfigException.forException(exception3);
            configException3.setFileName(resourcelocation.getPath());
            throw configException3;
        }
        finally
        {
            // Runs on success and failure; closeQuietly also tolerates is still being null when
            // getResource or getInputStream threw.
            IOUtils.closeQuietly(is);
        }


        // Reached only on success, leaving the new program marked dirty until its first bind.
        this.markDirty();
    }


    /**
     * Hands this object to ShaderRegistry.deleteProgram; nothing in this class resets its own
     * fields afterwards.
     */
    public void unregister()
    {
        ShaderRegistry.getInstance().deleteProgram(this);
    }


    /**
     * Switches GL to program 0 and resets the shared current-program tracking, so the next bind
     * always reissues useProgram. It then binds texture 0 on each unit that bind would have
     * filled, i.e. those whose sampler value is non-null.
     */
    public void unbind()
    {
        GlConstants.useProgram(0);
        currentProgramId = -1;
        currentProgram = null;
        stateDirty = true;

        // locations.size() is a valid bound for indexing names because resolveUniforms keeps the
        // two lists the same length.
        for (int i = 0; i < this.locations.size(); ++i)
        {
            if (this.values.get(this.names.get(i)) != null)
            {
                // The unit follows list position: the third sampler uses TEXTURE0 + 2.
                GlStateManager.setActiveTexture(GlConstants.TEXTURE0 + i);
                GlStateManager.bindTexture(0);
            }
        }
    }


    /**
     * Makes this program current and brings GL state in line with it: blend state, program,
     * blending flag, one texture unit per sampler, then every uniform. Sampler textures are bound
     * before the uniforms upload, and unit i is paired with the i-th sampler name.
     */
    public void bind()
    {
        // Cleared first; markDirty or setSampler set it again later.
        this.dirty = false;
        currentProgram = this;
        this.blendState.apply();

        // Skips useProgram when this program is already current; unbind resets the tracked id to
        // -1 so a bind after unbind always issues it.
        if (this.programId != currentProgramId)
        {
            GlConstants.useProgram(this.programId);
            currentProgramId = this.programId;
        }

        if (this.blendEnabled)
        {
            GlStateManager.enableBlend();
        }
        else
        {
            GlStateManager.disableBlend();
        }

        for (int i = 0; i < this.locations.size(); ++i)
        {
            int j1 = -1;

            // Samplers without a value, such as those parsed without the decoded string key and
            // never set, leave their unit untouched.
            if (this.values.get(this.names.get(i)) != null)
            {
                // The unit is selected and texturing enabled before the value type is checked, so
                // an unhandled type still changes the active unit but binds nothing.
                GlStateManager.setActiveTexture(GlConstants.TEXTURE0 + i);
                GlStateManager.enableTexture2D();
                Object object = this.values.get(this.names.get(i));
                int j = -1;

                // Texture id by value type: a FrameBuffer gives its textureId field, a Controller
                // the result of getMode(), an Integer its int value; any other type leaves j at
                // -1.
                if (object instanceof FrameBuffer)
                {
                    j = ((FrameBuffer)object).textureId;
                }
                else if (object instanceof Controller)
                {
                    j = ((Controller)object).getMode();
                }
                else if (object instanceof Integer)
                {
                    j = ((Integer)object).intValue();
                }

                // For a sampler at index 1 holding Integer 7, unit TEXTURE0 + 1 gets texture 7 and
                // the sampler uniform is set to 1, the unit number, not the texture id.
                if (j != -1)
                {
                    GlStateManager.bindTexture(j);
                    // The location is queried again here instead of being read from locations.
                    j1 = GlConstants.getUniformLocation(this.programId, this.names.get(i));
                    GlConstants.uniform1i(j1, i);
                }
            }
        }
        // Runs for every parsed uniform whatever the sampler state, after useProgram so the
        // uploads target this program.
        for (ShaderUniform shaderuniform : this.uniforms)
        {
            shaderuniform.upload();
        }
    }

    /**
     * Only sets the flag; bind clears it.
     */
    public void markDirty()
    {
        this.dirty = true;
    }


    /**
     * Returns null for unknown or unresolved names; getUniform returns the shared fallback
     * instead.
     */
    public ShaderUniform findUniform(String name)
    {
        return this.uniformsByName.containsKey(name) ? this.uniformsByName.get(name) : null;
    }


    /**
     * Same lookup as findUniform, but a miss returns NOOP_UNIFORM, so callers always get a
     * non-null result.
     */
    public ShaderUniform getUniform(String name)
    {
        return this.uniformsByName.containsKey(name) ? this.uniformsByName.get(name) : NOOP_UNIFORM;
    }

    /**
     * Runs once after linking. It walks names with an index that steps back after each removal,
     * keeping names and locations parallel, and registers only uniforms whose location is valid.
     */
    private void resolveUniforms()
    {
        for (int i = 0; i < this.names.size(); ++i)
        {
            String s = this.names.get(i);
            // GL returns -1 for a name the linked program does not have or does not use.
            int j = GlConstants.getUniformLocation(this.programId, s);

            if (j == -1)
            {
                LOGGER.warn(decryptString(15536, 22574) + this.name + decryptString(15527, -22498) + s + decryptString(15528, 29195));
                this.values.remove(s);
                // Removing shifts later names left, so i is decremented to revisit this index. For
                // names [a, b, c] with b missing: at i = 1 b is removed, i drops to 0, the loop
                // raises it to 1, and c is checked next.
                this.names.remove(i);
                --i;
            }
            else
            {
                // Added only for found names, so the k-th location belongs to the k-th remaining
                // name.
                this.locations.add(Integer.valueOf(j));
            }
        }

        for (ShaderUniform shaderuniform : this.uniforms)
        {
            String s1 = shaderuniform.getName();
            int k = GlConstants.getUniformLocation(this.programId, s1);

            // An unresolved uniform only logs; it stays in uniforms but gets no location and no
            // entry in uniformsByName.
            if (k == -1)
            {
                LOGGER.warn(decryptString(15534, 3468) + s1 + decryptString(15537, -8323));
            }
            else
            {
                this.uniformLocations.add(Integer.valueOf(k));
                // The uniform receives its location here, before being registered by name.
                shaderuniform.setLocation(k);
                this.uniformsByName.put(s1, shaderuniform);
            }
        }
    }

    /**
     * Reads one sampler object and appends its required name to names. When the entry lacks a
     * string under the second decoded key, the name is also put into values with null; otherwise
     * values gets no entry. Either way bind sees null for it until setSampler supplies a source.
     */
    private void parseSampler(JsonElement element) throws ConfigException
    {
        JsonObject jsonobject = JsonUtils.getJsonObject(element, decryptString(15542, 18743));
        String s = JsonUtils.getString(jsonobject, decryptString(15540, 22022));

        if (!JsonUtils.isString(jsonobject, decryptString(15545, 7292)))
        {
            this.values.put(s, (Object)null);
            this.names.add(s);
        }
        else
        {
            this.names.add(s);
        }
    }

    /**
     * Stores any object as the source for the named sampler and marks the program dirty. A value
     * whose type bind does not handle (not FrameBuffer, Controller or Integer) gets no texture
     * bound, and a name absent from names is stored but never bound.
     */
    public void setSampler(String name, Object object)
    {
        if (this.values.containsKey(name))
        {
            this.values.remove(name);
        }

        this.values.put(name, object);
        this.markDirty();
    }

    /**
     * Parses one uniform entry: name, type code, count and values. The values fill a float buffer,
     * and the type code picks which setter on ShaderUniform receives them before the uniform is
     * appended to uniforms.
     */
    private void parseUniform(JsonElement e) throws ConfigException
    {
        JsonObject jsonobject = JsonUtils.getJsonObject(e, decryptString(15533, 22772));
        String s = JsonUtils.getString(jsonobject, decryptString(15521, -14830));
        // The type string becomes a numeric code whose range decides storage below: 0 to 3 as
        // ints, 4 to 7 as floats, higher codes as a whole array.
        int i = ShaderUniform.typeCodeOf(JsonUtils.getString(jsonobject, decryptString(15546, 17031)));
        int j = JsonUtils.getInt(jsonobject, decryptString(15549, 22021));
        // At least 16 slots, so the four-argument setters below can read indexes 0 to 3 even for a
        // count of 1, while a larger count still gets room for every value.
        float[] afloat = new float[Math.max(j, 16)];
        JsonArray jsonarray = JsonUtils.getJsonArray(jsonobject, decryptString(15541, -1417));

        // The number of values must equal the declared count unless it is 0 or 1. Count 3 with [1,
        // 2] throws; count 3 with [1] passes and is repeated below; count 3 with [] passes and
        // leaves zeros.
        if (jsonarray.size() != j && jsonarray.size() > 1)
        {
            throw new ConfigException(decryptString(15529, -2119) + j + decryptString(15547, -24059) + jsonarray.size() + "");
        }
        else
        {
            int k = 0;

            for (JsonElement jsonelement1 : jsonarray)
            {
                try
                {
                    // Each value must be a number; a bad element reports its index in the JSON key
                    // path.
                    afloat[k] = JsonUtils.getFloat(jsonelement1, decryptString(15524, -12963));
                }
                catch (Exception exception)
                {
                    ConfigException configException = ConfigException.forException(exception);
                    configException.addJsonKey(decryptString(15525, 11241) + k + "");
                    throw configException;
                }

                ++k;
            }

            // a single value fills every slot
            if (j > 1 && jsonarray.size() == 1)
            {
                // Count 4 with [0.5]: k starts at 1 and slots 1 to 3 are set to 0.5.
                while (k < j)
                {
                    afloat[k] = afloat[0];
                    ++k;
                }
            }

            // vector types of size 2..4 are offset from the base type code
            int l = j > 1 && j <= 4 && i < 8 ? j - 1 : 0;
            // Base code 4 with count 3 gets l = 2, so the uniform is built with code 6; codes of 8
            // or more, and counts of 1 or above 4, keep the base code.
            ShaderUniform shaderuniform = new ShaderUniform(s, i + l, j, this);

            // Branches on the base code i, not on the adjusted i + l.
            if (i <= 3)
            {
                // Casting truncates toward zero, so 2.7 becomes 2 and -1.5 becomes -1.
                shaderuniform.setInts((int)afloat[0], (int)afloat[1], (int)afloat[2], (int)afloat[3]);
            }
            else if (i <= 7)
            {
                shaderuniform.setFloatsFromFields(afloat[0], afloat[1], afloat[2], afloat[3]);
            }
            else
            {
                // The whole buffer is passed, including trailing slots beyond the count.
                shaderuniform.setArray(afloat);
            }
            this.uniforms.add(shaderuniform);
        }
    }

    public Shader getVertexShader()
    {
        return this.vertexShader;
    }

    public Shader getFragmentShader()
    {
        return this.fragmentShader;
    }

    /**
     * Set once in the constructor from createProgram; bind, resolveUniforms and the attribute
     * lookup use it for every GL call.
     */
    public int getProgramId()
    {
        return this.programId;
    }

    // Decodes an encoded string constant and caches the result.
    private static java.lang.String decryptString(int hash, int offset)
    {
        // The hash is XORed with a fixed mask and cut to 16 bits to pick a slot in the 30-entry
        // tables; a hash mapping outside that range makes the array access throw.
        int index = (hash ^ 0x3cbd) & 0xffff;
        // An empty slot yields an empty string and nothing is cached.
        if (encryptedStrings[index] == null) return "";
        // Once a slot is decoded, later calls return the cached interned result without decoding
        // again.
        String result = decryptedCache[index];
        if (result == null)
        {
            // Decoding works on a copy of the stored chars, so encryptedStrings itself is never
            // modified.
            char[] chars = encryptedStrings[index].toCharArray();
            int baseOffset;
            // The low byte of the first char selects one of 256 base values; 255 falls to the
            // default branch.
            switch(chars[0] & 255)
            {
                case 0:
                    baseOffset = 70;
                    break;
                case 1:
                    baseOffset = 184;
                    break;
                case 2:
                    baseOffset = 230;
                    break;
                case 3:
                    baseOffset = 7;
                    break;
                case 4:
                    baseOffset = 241;
                    break;
                case 5:
                    baseOffset = 68;
                    break;
                case 6:
                    baseOffset = 110;
                    break;
                case 7:
                    baseOffset = 158;
                    break;
                case 8:
                    baseOffset = 97;
                    break;
                case 9:
                    baseOffset = 135;
                    break;
                case 10:
                    baseOffset = 165;
                    break;
                case 11:
                    baseOffset = 157;
                    break;
                case 12:
                    baseOffset = 111;
                    break;
                case 13:
                    baseOffset = 173;
                    break;
                case 14:
                    baseOffset = 167;
                    break;
                case 15:
                    baseOffset = 39;
                    break;
                case 16:
                    baseOffset = 27;
                    break;
                case 17:
                    baseOffset = 160;
                    break;
                case 18:
                    baseOffset = 3;
                    break;
                case 19:
                    baseOffset = 224;
                    break;
                case 20:
                    baseOffset = 112;
                    break;
                case 21:
                    baseOffset = 222;
                    break;
                case 22:
                    baseOffset = 91;
                    break;
                case 23:
                    baseOffset = 185;
                    break;
                case 24:
                    baseOffset = 226;
                    break;
                case 25:
                    baseOffset = 154;
                    break;
                case 26:
                    baseOffset = 92;
                    break;
                case 27:
                    baseOffset = 216;
                    break;
                case 28:
                    baseOffset = 255;
                    break;
                case 29:
                    baseOffset = 21;
                    break;
                case 30:
                    baseOffset = 31;
                    break;
                case 31:
                    baseOffset = 141;
                    break;
                case 32:
                    baseOffset = 113;
                    break;
                case 33:
                    baseOffset = 181;
                    break;
                case 34:
                    baseOffset = 62;
                    break;
                case 35:
                    baseOffset = 240;
                    break;
                case 36:
                    baseOffset = 109;
                    break;
                case 37:
                    baseOffset = 117;
                    break;
                case 38:
                    baseOffset = 142;
                    break;
                case 39:
                    baseOffset = 30;
                    break;
                case 40:
                    baseOffset = 139;
                    break;
                case 41:
                    baseOffset = 103;
                    break;
                case 42:
                    baseOffset = 252;
                    break;
                case 43:
                    baseOffset = 65;
                    break;
                case 44:
                    baseOffset = 175;
                    break;
                case 45:
                    baseOffset = 153;
                    break;
                case 46:
                    baseOffset = 225;
                    break;
                case 47:
                    baseOffset = 40;
                    break;
                case 48:
                    baseOffset = 17;
                    break;
                case 49:
                    baseOffset = 217;
                    break;
                case 50:
                    baseOffset = 163;
                    break;
                case 51:
                    baseOffset = 244;
                    break;
                case 52:
                    baseOffset = 43;
                    break;
                case 53:
                    baseOffset = 4;
                    break;
                case 54:
                    baseOffset = 24;
                    break;
                case 55:
                    baseOffset = 102;
                    break;
                case 56:
                    baseOffset = 71;
                    break;
                case 57:
                    baseOffset = 66;
                    break;
                case 58:
                    baseOffset = 136;
                    break;
                case 59:
                    baseOffset = 170;
                    break;
                case 60:
                    baseOffset = 205;
                    break;
                case 61:
                    baseOffset = 14;
                    break;
                case 62:
                    baseOffset = 128;
                    break;
                case 63:
                    baseOffset = 2;
                    break;
                case 64:
                    baseOffset = 146;
                    break;
                case 65:
                    baseOffset = 122;
                    break;
                case 66:
                    baseOffset = 98;
                    break;
                case 67:
                    baseOffset = 42;
                    break;
                case 68:
                    baseOffset = 137;
                    break;
                case 69:
                    baseOffset = 76;
                    break;
                case 70:
                    baseOffset = 20;
                    break;
                case 71:
                    baseOffset = 207;
                    break;
                case 72:
                    baseOffset = 108;
                    break;
                case 73:
                    baseOffset = 166;
                    break;
                case 74:
                    baseOffset = 67;
                    break;
                case 75:
                    baseOffset = 196;
                    break;
                case 76:
                    baseOffset = 72;
                    break;
                case 77:
                    baseOffset = 145;
                    break;
                case 78:
                    baseOffset = 118;
                    break;
                case 79:
                    baseOffset = 211;
                    break;
                case 80:
                    baseOffset = 115;
                    break;
                case 81:
                    baseOffset = 236;
                    break;
                case 82:
                    baseOffset = 73;
                    break;
                case 83:
                    baseOffset = 19;
                    break;
                case 84:
                    baseOffset = 37;
                    break;
                case 85:
                    baseOffset = 25;
                    break;
                case 86:
                    baseOffset = 85;
                    break;
                case 87:
                    baseOffset = 32;
                    break;
                case 88:
                    baseOffset = 182;
                    break;
                case 89:
                    baseOffset = 200;
                    break;
                case 90:
                    baseOffset = 191;
                    break;
                case 91:
                    baseOffset = 33;
                    break;
                case 92:
                    baseOffset = 208;
                    break;
                case 93:
                    baseOffset = 155;
                    break;
                case 94:
                    baseOffset = 52;
                    break;
                case 95:
                    baseOffset = 247;
                    break;
                case 96:
                    baseOffset = 231;
                    break;
                case 97:
                    baseOffset = 188;
                    break;
                case 98:
                    baseOffset = 36;
                    break;
                case 99:
                    baseOffset = 234;
                    break;
                case 100:
                    baseOffset = 199;
                    break;
                case 101:
                    baseOffset = 161;
                    break;
                case 102:
                    baseOffset = 168;
                    break;
                case 103:
                    baseOffset = 45;
                    break;
                case 104:
                    baseOffset = 38;
                    break;
                case 105:
                    baseOffset = 249;
                    break;
                case 106:
                    baseOffset = 232;
                    break;
                case 107:
                    baseOffset = 58;
                    break;
                case 108:
                    baseOffset = 101;
                    break;
                case 109:
                    baseOffset = 250;
                    break;
                case 110:
                    baseOffset = 172;
                    break;
                case 111:
                    baseOffset = 22;
                    break;
                case 112:
                    baseOffset = 194;
                    break;
                case 113:
                    baseOffset = 133;
                    break;
                case 114:
                    baseOffset = 178;
                    break;
                case 115:
                    baseOffset = 213;
                    break;
                case 116:
                    baseOffset = 0;
                    break;
                case 117:
                    baseOffset = 195;
                    break;
                case 118:
                    baseOffset = 86;
                    break;
                case 119:
                    baseOffset = 10;
                    break;
                case 120:
                    baseOffset = 54;
                    break;
                case 121:
                    baseOffset = 215;
                    break;
                case 122:
                    baseOffset = 219;
                    break;
                case 123:
                    baseOffset = 106;
                    break;
                case 124:
                    baseOffset = 63;
                    break;
                case 125:
                    baseOffset = 23;
                    break;
                case 126:
                    baseOffset = 47;
                    break;
                case 127:
                    baseOffset = 41;
                    break;
                case 128:
                    baseOffset = 29;
                    break;
                case 129:
                    baseOffset = 9;
                    break;
                case 130:
                    baseOffset = 116;
                    break;
                case 131:
                    baseOffset = 5;
                    break;
                case 132:
                    baseOffset = 50;
                    break;
                case 133:
                    baseOffset = 223;
                    break;
                case 134:
                    baseOffset = 15;
                    break;
                case 135:
                    baseOffset = 48;
                    break;
                case 136:
                    baseOffset = 151;
                    break;
                case 137:
                    baseOffset = 104;
                    break;
                case 138:
                    baseOffset = 246;
                    break;
                case 139:
                    baseOffset = 12;
                    break;
                case 140:
                    baseOffset = 53;
                    break;
                case 141:
                    baseOffset = 243;
                    break;
                case 142:
                    baseOffset = 143;
                    break;
                case 143:
                    baseOffset = 238;
                    break;
                case 144:
                    baseOffset = 134;
                    break;
                case 145:
                    baseOffset = 125;
                    break;
                case 146:
                    baseOffset = 90;
                    break;
                case 147:
                    baseOffset = 190;
                    break;
                case 148:
                    baseOffset = 1;
                    break;
                case 149:
                    baseOffset = 59;
                    break;
                case 150:
                    baseOffset = 28;
                    break;
                case 151:
                    baseOffset = 164;
                    break;
                case 152:
                    baseOffset = 177;
                    break;
                case 153:
                    baseOffset = 77;
                    break;
                case 154:
                    baseOffset = 159;
                    break;
                case 155:
                    baseOffset = 248;
                    break;
                case 156:
                    baseOffset = 16;
                    break;
                case 157:
                    baseOffset = 87;
                    break;
                case 158:
                    baseOffset = 129;
                    break;
                case 159:
                    baseOffset = 228;
                    break;
                case 160:
                    baseOffset = 138;
                    break;
                case 161:
                    baseOffset = 120;
                    break;
                case 162:
                    baseOffset = 26;
                    break;
                case 163:
                    baseOffset = 202;
                    break;
                case 164:
                    baseOffset = 55;
                    break;
                case 165:
                    baseOffset = 198;
                    break;
                case 166:
                    baseOffset = 212;
                    break;
                case 167:
                    baseOffset = 144;
                    break;
                case 168:
                    baseOffset = 218;
                    break;
                case 169:
                    baseOffset = 204;
                    break;
                case 170:
                    baseOffset = 46;
                    break;
                case 171:
                    baseOffset = 176;
                    break;
                case 172:
                    baseOffset = 80;
                    break;
                case 173:
                    baseOffset = 187;
                    break;
                case 174:
                    baseOffset = 130;
                    break;
                case 175:
                    baseOffset = 75;
                    break;
                case 176:
                    baseOffset = 69;
                    break;
                case 177:
                    baseOffset = 147;
                    break;
                case 178:
                    baseOffset = 18;
                    break;
                case 179:
                    baseOffset = 107;
                    break;
                case 180:
                    baseOffset = 11;
                    break;
                case 181:
                    baseOffset = 8;
                    break;
                case 182:
                    baseOffset = 201;
                    break;
                case 183:
                    baseOffset = 60;
                    break;
                case 184:
                    baseOffset = 95;
                    break;
                case 185:
                    baseOffset = 214;
                    break;
                case 186:
                    baseOffset = 253;
                    break;
                case 187:
                    baseOffset = 220;
                    break;
                case 188:
                    baseOffset = 242;
                    break;
                case 189:
                    baseOffset = 203;
                    break;
                case 190:
                    baseOffset = 57;
                    break;
                case 191:
                    baseOffset = 114;
                    break;
                case 192:
                    baseOffset = 121;
                    break;
                case 193:
                    baseOffset = 127;
                    break;
                case 194:
                    baseOffset = 169;
                    break;
                case 195:
                    baseOffset = 119;
                    break;
                case 196:
                    baseOffset = 209;
                    break;
                case 197:
                    baseOffset = 162;
                    break;
                case 198:
                    baseOffset = 254;
                    break;
                case 199:
                    baseOffset = 124;
                    break;
                case 200:
                    baseOffset = 183;
                    break;
                case 201:
                    baseOffset = 6;
                    break;
                case 202:
                    baseOffset = 51;
                    break;
                case 203:
                    baseOffset = 193;
                    break;
                case 204:
                    baseOffset = 235;
                    break;
                case 205:
                    baseOffset = 96;
                    break;
                case 206:
                    baseOffset = 61;
                    break;
                case 207:
                    baseOffset = 89;
                    break;
                case 208:
                    baseOffset = 56;
                    break;
                case 209:
                    baseOffset = 35;
                    break;
                case 210:
                    baseOffset = 64;
                    break;
                case 211:
                    baseOffset = 174;
                    break;
                case 212:
                    baseOffset = 192;
                    break;
                case 213:
                    baseOffset = 88;
                    break;
                case 214:
                    baseOffset = 197;
                    break;
                case 215:
                    baseOffset = 206;
                    break;
                case 216:
                    baseOffset = 49;
                    break;
                case 217:
                    baseOffset = 140;
                    break;
                case 218:
                    baseOffset = 94;
                    break;
                case 219:
                    baseOffset = 83;
                    break;
                case 220:
                    baseOffset = 126;
                    break;
                case 221:
                    baseOffset = 84;
                    break;
                case 222:
                    baseOffset = 221;
                    break;
                case 223:
                    baseOffset = 180;
                    break;
                case 224:
                    baseOffset = 149;
                    break;
                case 225:
                    baseOffset = 78;
                    break;
                case 226:
                    baseOffset = 227;
                    break;
                case 227:
                    baseOffset = 131;
                    break;
                case 228:
                    baseOffset = 179;
                    break;
                case 229:
                    baseOffset = 123;
                    break;
                case 230:
                    baseOffset = 93;
                    break;
                case 231:
                    baseOffset = 74;
                    break;
                case 232:
                    baseOffset = 239;
                    break;
                case 233:
                    baseOffset = 245;
                    break;
                case 234:
                    baseOffset = 99;
                    break;
                case 235:
                    baseOffset = 229;
                    break;
                case 236:
                    baseOffset = 100;
                    break;
                case 237:
                    baseOffset = 132;
                    break;
                case 238:
                    baseOffset = 150;
                    break;
                case 239:
                    baseOffset = 34;
                    break;
                case 240:
                    baseOffset = 44;
                    break;
                case 241:
                    baseOffset = 189;
                    break;
                case 242:
                    baseOffset = 152;
                    break;
                case 243:
                    baseOffset = 210;
                    break;
                case 244:
                    baseOffset = 233;
                    break;
                case 245:
                    baseOffset = 148;
                    break;
                case 246:
                    baseOffset = 105;
                    break;
                case 247:
                    baseOffset = 13;
                    break;
                case 248:
                    baseOffset = 79;
                    break;
                case 249:
                    baseOffset = 81;
                    break;
                case 250:
                    baseOffset = 251;
                    break;
                case 251:
                    baseOffset = 156;
                    break;
                case 252:
                    baseOffset = 171;
                    break;
                case 253:
                    baseOffset = 237;
                    break;
                case 254:
                    baseOffset = 186;
                    break;
                default:
                    baseOffset = 82;
                    break;
            }
            // Two running keys start from the caller's offset: its low byte and its next byte,
            // each minus the base and wrapped into 0..255. With low byte 10 and base 70, 10 - 70 =
            // -60, plus 256 gives 196.
            int k = baseOffset;
            int position = offset & 255;
            position = position - k;
            if(position < 0)
            {
                position += 256;
            }
            int value = (offset & 65535) >>> 8;
            value = value - k;
            if(value < 0)
            {
                value += 256;
            }
            // Even positions are XORed with the first key and odd positions with the second, so
            // the two interleaved streams evolve independently.
            for(int indexc = 0; indexc < chars.length; indexc++)
            {
                if(indexc % 2 == 0)
                {
                    chars[indexc] = (char)(chars[indexc] ^ position);
                    // After each char the key is rotated right by three bits within a byte, XORed
                    // with the char just decoded, and masked to eight bits. A key of 1 rotates to
                    // 32 before that XOR.
                    position = (position >>> 3 | position << 5) ^ chars[indexc];
                    position = position & 255;
                }
                else
                {
                    chars[indexc] = (char)(chars[indexc] ^ value);
                    value = (value >>> 3 | value << 5) ^ chars[indexc];
                    value = value & 255;
                }
            }
            // Interned so equal decoded strings share one instance.
            decryptedCache[index] = new String(chars).intern();
        }
        return decryptedCache[index];
    }

    // Splits the encoded data into length-prefixed segments and unmasks each one.
    static
    {
        // Holds at most 30 decoded segments, matching the size of decryptedCache; a 31st segment
        // would overflow the array.
        String[] strings = new String[30];
        int count = 0;
        String data = "";
        int dataLength = data.length();
        // The first segment of each block has a fixed length; every later length is read from the
        // data itself.
        char segmentLength = 5;
        int position = -1;
        // Per-block key, combined below with a seven-value mask cycle.
        int key = 56;
        boolean secondBlock = false;
        // The loop runs only when the first block has data.
        if (dataLength > 0)
        while(true)
        {
            // position starts at -1, so this step moves to 0 for the first segment and afterwards
            // steps past the length char that precedes each further segment.
            position++;
            char[] ac = data.substring(position, position + segmentLength).toCharArray();
            int c = 0;
            do
            {
                int mask;
                // The mask cycles by char index modulo 7; at c = 8 the index is 1, the mask is 2,
                // so with key 56 the char is XORed with 58.
                switch(c % 7)
                {
                    case 0:
                        mask = 83;
                        break;
                    case 1:
                        mask = 2;
                        break;
                    case 2:
                        mask = 75;
                        break;
                    case 3:
                        mask = 45;
                        break;
                    case 4:
                        mask = 27;
                        break;
                    case 5:
                        mask = 20;
                        break;
                    default:
                        mask = 119;
                        break;
                }
                ac[c] = (char)(ac[c] ^ (key ^ mask));
                c++;
            }
            while(c < ac.length);
            strings[count++] = new String(ac).intern();
            // Advancing by the length lands on the char holding the next segment's length. A
            // length-5 segment starting at 0 leaves position at 5, the char there gives the next
            // length, and the next pass starts at 6.
            if((position += segmentLength) < dataLength)
            {
                segmentLength = data.charAt(position);
                continue;
            }
            // Only two blocks exist; once the second is exhausted the loop ends.
            if(secondBlock)
            {
                break;
            }
            // Switches to the second block with its own first length and key, resetting position.
            data = "";
            dataLength = data.length();
            segmentLength = 4;
            position = -1;
            key = 9;
            secondBlock = true;
        }
        // Assigned once here; decryptString reads this array at run time.
        encryptedStrings = strings;
    }
    /**
     * Declared after the static block, which may still assign this blank final because the
     * assignment uses the simple name.
     */
    private static final String[] encryptedStrings;
    /**
     * This initializer runs after the static block in text order, so decryptString must not be
     * called during that block.
     */
    private static final String[] decryptedCache = new String[30];
}
