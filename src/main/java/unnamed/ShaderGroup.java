package unnamed;

import com.google.common.base.Charsets;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.io.IOUtils;
import org.lwjgl.opengl.GL11;
import org.lwjgl.util.vector.Matrix4f;

public class ShaderGroup {
    private FrameBuffer mainFramebuffer;
    private Listener resourceManager;
    private String name;
    private final List<Layer> passes = Lists.newArrayList();
    private final Map<String, FrameBuffer> framebuffers = Maps.newHashMap();
    private final List<FrameBuffer> resizeTargets = Lists.newArrayList();
    private Matrix4f projectionMatrix;
    private int width;
    private int height;
    private float timer;
    private float lastProgress;
    private static final String[] encodedStrings;
    private static final String[] decodedStrings;

    public ShaderGroup(TextureManager textureManager, Listener resourceManager, FrameBuffer mainFramebuffer, ResourceLocation location) throws ConfigException, IOException, JsonSyntaxException {
        this.resourceManager = resourceManager;
        this.mainFramebuffer = mainFramebuffer;
        this.timer = 0.0F;
        this.lastProgress = 0.0F;
        this.width = mainFramebuffer.textureWidth;
        this.height = mainFramebuffer.textureHeight;
        this.name = location.toString();
        this.updateProjection();
        this.loadFromJson(textureManager, location);
    }

    public void loadFromJson(TextureManager textureManager, ResourceLocation location) throws ConfigException, IOException, JsonSyntaxException {
        // a set sentinel switches every method of this class onto an alternate control path
        boolean flowFlag = FrameBuffer.getSentinel() != null;
        JsonParser e = new JsonParser();
        InputStream inputStream = null;

        try {
            try {
                inputStream = this.resourceManager.getResource(location).getInputStream();
                JsonObject index = e.parse(IOUtils.toString(inputStream, Charsets.UTF_8)).getAsJsonObject();
                boolean hasArray;

                try {
                    hasArray = JsonUtils.isArray(index, decodeString(21132, 16594));
                } catch (Exception ex) {
                    throw wrapException(ex);
                }

                if (!flowFlag) {
                    if (hasArray) {
                        JsonArray elements = index.getAsJsonArray(decodeString(21183, -12877));
                        int iterator = 0;

                        for (Iterator targetIterator = elements.iterator(); targetIterator.hasNext(); ++iterator) {
                            JsonElement element = (JsonElement) targetIterator.next();

                            try {
                                this.parseTarget(element);
                            } catch (Exception ex) {
                                ConfigException exception = ConfigException.forException(ex);
                                exception.addJsonKey(decodeString(21137, 31883) + iterator + "");
                                throw exception;
                            }
                        }
                    }

                    try {
                        hasArray = JsonUtils.isArray(index, decodeString(21123, 31183));
                    } catch (Exception ex) {
                        throw wrapException(ex);
                    }
                }

                if (hasArray) {
                    JsonArray elements = index.getAsJsonArray(decodeString(21182, -265));
                    int iterator1 = 0;

                    JsonElement index1;
                    for (Iterator element2 = elements.iterator(); element2.hasNext(); ++iterator1) {
                        index1 = (JsonElement) element2.next();

                        try {
                            this.parsePass(textureManager, index1);
                        } catch (Exception ex) {
                            ConfigException error = ConfigException.forException(ex);
                            error.addJsonKey(decodeString(21134, -26357) + iterator1 + "");
                            throw error;
                        }

                        if (flowFlag) {
                            return;
                        }
                    }
                }
            } catch (Exception ex) {
                ConfigException wrapped = ConfigException.forException(ex);
                wrapped.setFileName(location.getPath());
                throw wrapped;
            }
        } catch (Throwable t) {
            IOUtils.closeQuietly(inputStream);
            throw t;
        }

        IOUtils.closeQuietly(inputStream);
    }

    private void parseTarget(JsonElement element) throws ConfigException {
        try {
            boolean flowFlag = FrameBuffer.getSentinel() != null;

            if (!flowFlag && JsonUtils.isString(element)) {
                this.addFramebuffer(element.getAsString(), this.width, this.height);
                return;
            }

            JsonObject e = JsonUtils.getJsonObject(element, decodeString(21181, -24483));
            String jsonObject = JsonUtils.getString(e, decodeString(21142, 18956));
            int i = JsonUtils.getInt(e, decodeString(21120, 2034), this.width);
            int j = JsonUtils.getInt(e, decodeString(21140, -26929), this.height);

            try {
                if (!flowFlag && this.framebuffers.containsKey(jsonObject)) {
                    throw new ConfigException(jsonObject + decodeString(21122, -25963));
                }
            } catch (ConfigException ex) {
                throw wrapException(ex);
            }

            this.addFramebuffer(jsonObject, i, j);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    private void parsePass(TextureManager textureManager, JsonElement element) throws ConfigException, IOException {
        try {
            boolean flowFlag = FrameBuffer.getSentinel() != null;
            JsonObject jsonObject = JsonUtils.getJsonObject(element, decodeString(21130, -20515));
            String name = JsonUtils.getString(jsonObject, decodeString(21131, 6091));
            String intype = JsonUtils.getString(jsonObject, decodeString(21121, -11855));
            String outtype = JsonUtils.getString(jsonObject, decodeString(21139, -29054));
            FrameBuffer infb = this.resolveFramebuffer(intype);
            FrameBuffer outfb = this.resolveFramebuffer(outtype);
            FrameBuffer checkedFb = infb;

            if (!flowFlag) {
                if (infb == null) {
                    throw new ConfigException(decodeString(21128, -28739) + intype + decodeString(21150, 30585));
                }

                checkedFb = outfb;
            }

            if (checkedFb == null) {
                throw new ConfigException(decodeString(21147, 16604) + outtype + decodeString(21150, 30585));
            }

            Layer shad = this.addPass(name, infb, outfb);
            JsonArray samplerElements = JsonUtils.getJsonArray(jsonObject, decodeString(21127, 14035), (JsonArray) null);
            JsonArray uniformElements;

            if (flowFlag) {
                uniformElements = samplerElements;
            } else {
                if (samplerElements != null) {
                    int elements = 0;
                    Iterator samplerIterator = samplerElements.iterator();

                    while (samplerIterator.hasNext()) {
                        JsonElement iterator = (JsonElement) samplerIterator.next();

                        try {
                            JsonObject sampleObject = JsonUtils.getJsonObject(iterator, decodeString(21136, 32602));
                            String samplers = JsonUtils.getString(sampleObject, decodeString(21131, 6091));
                            String startHeight = JsonUtils.getString(sampleObject, decodeString(21138, 17889));
                            FrameBuffer resourcelocation = this.resolveFramebuffer(startHeight);
                            if (resourcelocation == null) {
                                ResourceLocation uniformFloat = new ResourceLocation(decodeString(21124, 7221) + startHeight + decodeString(21151, -23840));

                                try {
                                    this.resourceManager.getResource(uniformFloat);
                                } catch (FileNotFoundException ex) {
                                    throw new ConfigException(decodeString(21126, -14411) + startHeight + decodeString(21150, 30585));
                                }

                                textureManager.bindTexture(uniformFloat);
                                Controller texture = textureManager.getTexture(uniformFloat);
                                int samplerWidth = JsonUtils.getInt(sampleObject, decodeString(21133, 25334));
                                int samplerHeight = JsonUtils.getInt(sampleObject, decodeString(21180, -29244));
                                boolean b0 = JsonUtils.getBoolean(sampleObject, decodeString(21135, 3819));
                                if (b0) {
                                    GL11.glTexParameteri(3553, 10241, 9729);
                                    GL11.glTexParameteri(3553, 10240, 9729);
                                } else {
                                    GL11.glTexParameteri(3553, 10241, 9728);
                                    GL11.glTexParameteri(3553, 10240, 9728);
                                }

                                shad.addSampler(samplers, Integer.valueOf(texture.getMode()), samplerWidth, samplerHeight);
                            } else {
                                shad.addSampler(samplers, resourcelocation, resourcelocation.width, resourcelocation.height);
                            }
                        } catch (Exception ex) {
                            ConfigException index = ConfigException.forException(ex);
                            index.addJsonKey(decodeString(21143, 1569) + elements + "");
                            throw index;
                        }

                        ++elements;
                    }
                }

                uniformElements = JsonUtils.getJsonArray(jsonObject, decodeString(21144, 14365), (JsonArray) null);
            }

            if (uniformElements != null) {
                int uniformIndex = 0;
                Iterator uniformIterator = uniformElements.iterator();

                while (uniformIterator.hasNext()) {
                    JsonElement uniformElement = (JsonElement) uniformIterator.next();

                    try {
                        this.parseUniform(uniformElement);
                    } catch (Exception ex) {
                        ConfigException error = ConfigException.forException(ex);
                        error.addJsonKey(decodeString(21148, 21606) + uniformIndex + "");
                        throw error;
                    }

                    ++uniformIndex;
                    if (flowFlag) {
                        break;
                    }
                }
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }

    }

    private void parseUniform(JsonElement element) throws ConfigException {
        try {
            boolean flowFlag = FrameBuffer.getSentinel() != null;
            JsonObject jsonObjekt = JsonUtils.getJsonObject(element, decodeString(21146, 14820));
            String name = JsonUtils.getString(jsonObjekt, decodeString(21131, 6091));
            ShaderUniform shaderUniform = this.passes.get(this.passes.size() - 1).getShader().getUniform(name);

            try {
                if (shaderUniform == null) {
                    throw new ConfigException(decodeString(21149, 11275) + name + decodeString(21129, -3576));
                }
            } catch (Exception ex) {
                throw wrapException(ex);
            }

            float[] afloat = new float[4];
            int index = 0;
            boolean stoppedEarly = false;
            Iterator iterator = JsonUtils.getJsonArray(jsonObjekt, decodeString(21145, -659)).iterator();

            while (iterator.hasNext()) {
                JsonElement e = (JsonElement) iterator.next();

                try {
                    afloat[index] = JsonUtils.getFloat(e, decodeString(21125, -32623));
                } catch (Exception ex) {
                    ConfigException error = ConfigException.forException(ex);
                    error.addJsonKey(decodeString(21141, -5121) + index + "");
                    throw error;
                }

                if (flowFlag) {
                    stoppedEarly = true;
                    break;
                }

                ++index;
            }

            try {
                if (!flowFlag) {
                    switch (index) {
                        case 1:
                            shaderUniform.setFloats(afloat[0]);
                            break;
                        case 2:
                            shaderUniform.setFloats(afloat[0], afloat[1]);
                            break;
                        case 3:
                            shaderUniform.setFloats(afloat[0], afloat[1], afloat[2]);
                            break;
                        case 4:
                            shaderUniform.setFloats(afloat[0], afloat[1], afloat[2], afloat[3]);
                            break;
                    }

                    return;
                }

                // on the sentinel path every uniform size is applied in turn
                if (!stoppedEarly) {
                    shaderUniform.setFloats(afloat[0]);
                }

                shaderUniform.setFloats(afloat[0], afloat[1]);
                shaderUniform.setFloats(afloat[0], afloat[1], afloat[2]);
                shaderUniform.setFloats(afloat[0], afloat[1], afloat[2], afloat[3]);
            } catch (Exception ex) {
                throw wrapException(ex);
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }

    }

    public FrameBuffer getFramebuffer(String id) {
        return this.framebuffers.get(id);
    }

    public void addFramebuffer(String name, int width, int height) {
        try {
            FrameBuffer e = new FrameBuffer(width, height, true);
            boolean flowFlag = FrameBuffer.getSentinel() != null;
            e.setClearColor(0.0F, 0.0F, 0.0F, 0.0F);

            this.framebuffers.put(name, e);

            try {
                if (width == this.width && (flowFlag || height == this.height)) {
                    this.resizeTargets.add(e);
                }

            } catch (JsonSyntaxException ex) {
                throw wrapException(ex);
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public void close() {
        try {
            boolean flowFlag = FrameBuffer.getSentinel() != null;
            Iterator iterator = this.framebuffers.values().iterator();

            while (true) {
                if (iterator.hasNext()) {
                    FrameBuffer framebuffer = (FrameBuffer) iterator.next();

                    try {
                        framebuffer.deleteFramebuffer();
                        if (flowFlag) {
                            break;
                        }
                    } catch (JsonSyntaxException ex) {
                        throw wrapException(ex);
                    }

                    continue;
                }

                iterator = this.passes.iterator();
                break;
            }

            while (iterator.hasNext()) {
                Layer layer = (Layer) iterator.next();

                try {
                    layer.close();
                    if (flowFlag) {
                        return;
                    }
                } catch (JsonSyntaxException ex) {
                    throw wrapException(ex);
                }
            }

            this.passes.clear();
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public Layer addPass(String name, FrameBuffer inputframebuffer, FrameBuffer outputframebuffer) throws ConfigException, IOException {
        Layer shad = new Layer(this.resourceManager, name, inputframebuffer, outputframebuffer);
        this.passes.add(this.passes.size(), shad);
        return shad;
    }

    private void updateProjection() {
        this.projectionMatrix = new Matrix4f();
        this.projectionMatrix.setIdentity();
        this.projectionMatrix.m00 = 2.0F / this.mainFramebuffer.width;
        this.projectionMatrix.m11 = 2.0F / -this.mainFramebuffer.height;
        this.projectionMatrix.m22 = -0.0020001999F;
        this.projectionMatrix.m33 = 1.0F;
        this.projectionMatrix.m03 = -1.0F;
        this.projectionMatrix.m13 = 1.0F;
        this.projectionMatrix.m23 = -1.0001999F;
    }

    public void resize(int width, int height) {
        try {
            boolean flowFlag = FrameBuffer.getSentinel() != null;
            this.width = this.mainFramebuffer.width;
            this.height = this.mainFramebuffer.height;
            this.updateProjection();
            Iterator e = this.passes.iterator();

            while (true) {
                if (e.hasNext()) {
                    Layer framebuffer = (Layer) e.next();

                    try {
                        framebuffer.setProjection(this.projectionMatrix);
                        if (flowFlag) {
                            break;
                        }
                    } catch (JsonSyntaxException ex) {
                        throw wrapException(ex);
                    }

                    continue;
                }

                e = this.resizeTargets.iterator();
                break;
            }

            while (e.hasNext()) {
                FrameBuffer framebuffer1 = (FrameBuffer) e.next();
                framebuffer1.createBindFramebuffer(width, height);
                if (flowFlag) {
                    break;
                }
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public void update(float delta) {
        try {
            boolean flowFlag = FrameBuffer.getSentinel() != null;

            try {
                if (!flowFlag && delta < this.lastProgress) {
                    this.timer += 1.0F - this.lastProgress;
                    this.timer += delta;
                } else {
                    this.timer += delta - this.lastProgress;
                }
            } catch (JsonSyntaxException ex) {
                throw wrapException(ex);
            }

            try {
                this.lastProgress = delta;

                while (this.timer > 20.0F) {
                    if (flowFlag) {
                        break;
                    }

                    this.timer -= 20.0F;
                }

                for (Layer layer : this.passes) {
                    layer.update(this.timer / 20.0F);
                    if (flowFlag) {
                        break;
                    }
                }
            } catch (JsonSyntaxException ex) {
                throw wrapException(ex);
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }

    }

    public final String getName() {
        return this.name;
    }

    private FrameBuffer resolveFramebuffer(String input) {
        try {
            boolean flowFlag = FrameBuffer.getSentinel() != null;
            Object result = input;

            if (!flowFlag) {
                if (input == null) {
                    return null;
                }

                if (input.equals(decodeString(21177, -23554))) {
                    return this.mainFramebuffer;
                }

                result = this.framebuffers.get(input);
            }

            return (FrameBuffer) result;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    private static Exception wrapException(Exception t) {
        return t;
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    // decodes one entry of the string table on first use and caches it
    private static String decodeString(int country, int keycode) {
        country = (country ^ 0x529d) & '\uffff';
        if (encodedStrings[country] == null) {
            return "";
        }
        if (decodedStrings[country] == null) {
            char[] encodedChars = encodedStrings[country].toCharArray();
            int o;
            switch (encodedChars[0] & 255) {
                case 0:
                    o = 232;
                    break;
                case 1:
                    o = 188;
                    break;
                case 2:
                    o = 133;
                    break;
                case 3:
                    o = 141;
                    break;
                case 4:
                    o = 87;
                    break;
                case 5:
                    o = 123;
                    break;
                case 6:
                    o = 119;
                    break;
                case 7:
                    o = 82;
                    break;
                case 8:
                    o = 115;
                    break;
                case 9:
                    o = 36;
                    break;
                case 10:
                    o = 28;
                    break;
                case 11:
                    o = 120;
                    break;
                case 12:
                    o = 31;
                    break;
                case 13:
                    o = 181;
                    break;
                case 14:
                    o = 78;
                    break;
                case 15:
                    o = 236;
                    break;
                case 16:
                    o = 209;
                    break;
                case 17:
                    o = 153;
                    break;
                case 18:
                    o = 98;
                    break;
                case 19:
                    o = 163;
                    break;
                case 20:
                    o = 48;
                    break;
                case 21:
                    o = 107;
                    break;
                case 22:
                    o = 143;
                    break;
                case 23:
                    o = 75;
                    break;
                case 24:
                    o = 85;
                    break;
                case 25:
                    o = 53;
                    break;
                case 26:
                    o = 248;
                    break;
                case 27:
                    o = 118;
                    break;
                case 28:
                    o = 6;
                    break;
                case 29:
                    o = 105;
                    break;
                case 30:
                    o = 40;
                    break;
                case 31:
                    o = 62;
                    break;
                case 32:
                    o = 191;
                    break;
                case 33:
                    o = 176;
                    break;
                case 34:
                    o = 56;
                    break;
                case 35:
                    o = 190;
                    break;
                case 36:
                    o = 252;
                    break;
                case 37:
                    o = 81;
                    break;
                case 38:
                    o = 168;
                    break;
                case 39:
                    o = 39;
                    break;
                case 40:
                    o = 192;
                    break;
                case 41:
                    o = 61;
                    break;
                case 42:
                    o = 14;
                    break;
                case 43:
                    o = 142;
                    break;
                case 44:
                    o = 152;
                    break;
                case 45:
                    o = 138;
                    break;
                case 46:
                    o = 114;
                    break;
                case 47:
                    o = 46;
                    break;
                case 48:
                    o = 29;
                    break;
                case 49:
                    o = 198;
                    break;
                case 50:
                    o = 215;
                    break;
                case 51:
                    o = 57;
                    break;
                case 52:
                    o = 193;
                    break;
                case 53:
                    o = 206;
                    break;
                case 54:
                    o = 177;
                    break;
                case 55:
                    o = 213;
                    break;
                case 56:
                    o = 4;
                    break;
                case 57:
                    o = 174;
                    break;
                case 58:
                    o = 0;
                    break;
                case 59:
                    o = 64;
                    break;
                case 60:
                    o = 124;
                    break;
                case 61:
                    o = 71;
                    break;
                case 62:
                    o = 254;
                    break;
                case 63:
                    o = 131;
                    break;
                case 64:
                    o = 223;
                    break;
                case 65:
                    o = 121;
                    break;
                case 66:
                    o = 16;
                    break;
                case 67:
                    o = 49;
                    break;
                case 68:
                    o = 97;
                    break;
                case 69:
                    o = 196;
                    break;
                case 70:
                    o = 130;
                    break;
                case 71:
                    o = 68;
                    break;
                case 72:
                    o = 23;
                    break;
                case 73:
                    o = 144;
                    break;
                case 74:
                    o = 112;
                    break;
                case 75:
                    o = 253;
                    break;
                case 76:
                    o = 95;
                    break;
                case 77:
                    o = 201;
                    break;
                case 78:
                    o = 126;
                    break;
                case 79:
                    o = 211;
                    break;
                case 80:
                    o = 8;
                    break;
                case 81:
                    o = 17;
                    break;
                case 82:
                    o = 178;
                    break;
                case 83:
                    o = 186;
                    break;
                case 84:
                    o = 89;
                    break;
                case 85:
                    o = 117;
                    break;
                case 86:
                    o = 237;
                    break;
                case 87:
                    o = 93;
                    break;
                case 88:
                    o = 150;
                    break;
                case 89:
                    o = 222;
                    break;
                case 90:
                    o = 204;
                    break;
                case 91:
                    o = 175;
                    break;
                case 92:
                    o = 25;
                    break;
                case 93:
                    o = 3;
                    break;
                case 94:
                    o = 91;
                    break;
                case 95:
                    o = 129;
                    break;
                case 96:
                    o = 197;
                    break;
                case 97:
                    o = 60;
                    break;
                case 98:
                    o = 102;
                    break;
                case 99:
                    o = 79;
                    break;
                case 100:
                    o = 218;
                    break;
                case 101:
                    o = 20;
                    break;
                case 102:
                    o = 76;
                    break;
                case 103:
                    o = 185;
                    break;
                case 104:
                    o = 151;
                    break;
                case 105:
                    o = 12;
                    break;
                case 106:
                    o = 96;
                    break;
                case 107:
                    o = 70;
                    break;
                case 108:
                    o = 241;
                    break;
                case 109:
                    o = 182;
                    break;
                case 110:
                    o = 212;
                    break;
                case 111:
                    o = 217;
                    break;
                case 112:
                    o = 210;
                    break;
                case 113:
                    o = 30;
                    break;
                case 114:
                    o = 251;
                    break;
                case 115:
                    o = 125;
                    break;
                case 116:
                    o = 15;
                    break;
                case 117:
                    o = 1;
                    break;
                case 118:
                    o = 194;
                    break;
                case 119:
                    o = 100;
                    break;
                case 120:
                    o = 171;
                    break;
                case 121:
                    o = 158;
                    break;
                case 122:
                    o = 103;
                    break;
                case 123:
                    o = 80;
                    break;
                case 124:
                    o = 173;
                    break;
                case 125:
                    o = 147;
                    break;
                case 126:
                    o = 255;
                    break;
                case 127:
                    o = 136;
                    break;
                case 128:
                    o = 77;
                    break;
                case 129:
                    o = 42;
                    break;
                case 130:
                    o = 24;
                    break;
                case 131:
                    o = 145;
                    break;
                case 132:
                    o = 226;
                    break;
                case 133:
                    o = 135;
                    break;
                case 134:
                    o = 137;
                    break;
                case 135:
                    o = 231;
                    break;
                case 136:
                    o = 205;
                    break;
                case 137:
                    o = 13;
                    break;
                case 138:
                    o = 149;
                    break;
                case 139:
                    o = 32;
                    break;
                case 140:
                    o = 162;
                    break;
                case 141:
                    o = 227;
                    break;
                case 142:
                    o = 159;
                    break;
                case 143:
                    o = 9;
                    break;
                case 144:
                    o = 63;
                    break;
                case 145:
                    o = 203;
                    break;
                case 146:
                    o = 19;
                    break;
                case 147:
                    o = 229;
                    break;
                case 148:
                    o = 38;
                    break;
                case 149:
                    o = 167;
                    break;
                case 150:
                    o = 11;
                    break;
                case 151:
                    o = 161;
                    break;
                case 152:
                    o = 247;
                    break;
                case 153:
                    o = 55;
                    break;
                case 154:
                    o = 72;
                    break;
                case 155:
                    o = 184;
                    break;
                case 156:
                    o = 113;
                    break;
                case 157:
                    o = 47;
                    break;
                case 158:
                    o = 43;
                    break;
                case 159:
                    o = 27;
                    break;
                case 160:
                    o = 18;
                    break;
                case 161:
                    o = 230;
                    break;
                case 162:
                    o = 101;
                    break;
                case 163:
                    o = 245;
                    break;
                case 164:
                    o = 37;
                    break;
                case 165:
                    o = 67;
                    break;
                case 166:
                    o = 51;
                    break;
                case 167:
                    o = 140;
                    break;
                case 168:
                    o = 207;
                    break;
                case 169:
                    o = 73;
                    break;
                case 170:
                    o = 22;
                    break;
                case 171:
                    o = 172;
                    break;
                case 172:
                    o = 116;
                    break;
                case 173:
                    o = 234;
                    break;
                case 174:
                    o = 7;
                    break;
                case 175:
                    o = 195;
                    break;
                case 176:
                    o = 183;
                    break;
                case 177:
                    o = 219;
                    break;
                case 178:
                    o = 199;
                    break;
                case 179:
                    o = 238;
                    break;
                case 180:
                    o = 214;
                    break;
                case 181:
                    o = 242;
                    break;
                case 182:
                    o = 155;
                    break;
                case 183:
                    o = 189;
                    break;
                case 184:
                    o = 225;
                    break;
                case 185:
                    o = 92;
                    break;
                case 186:
                    o = 5;
                    break;
                case 187:
                    o = 99;
                    break;
                case 188:
                    o = 34;
                    break;
                case 189:
                    o = 59;
                    break;
                case 190:
                    o = 157;
                    break;
                case 191:
                    o = 170;
                    break;
                case 192:
                    o = 146;
                    break;
                case 193:
                    o = 111;
                    break;
                case 194:
                    o = 65;
                    break;
                case 195:
                    o = 224;
                    break;
                case 196:
                    o = 244;
                    break;
                case 197:
                    o = 132;
                    break;
                case 198:
                    o = 33;
                    break;
                case 199:
                    o = 86;
                    break;
                case 200:
                    o = 246;
                    break;
                case 201:
                    o = 240;
                    break;
                case 202:
                    o = 154;
                    break;
                case 203:
                    o = 122;
                    break;
                case 204:
                    o = 2;
                    break;
                case 205:
                    o = 164;
                    break;
                case 206:
                    o = 50;
                    break;
                case 207:
                    o = 180;
                    break;
                case 208:
                    o = 166;
                    break;
                case 209:
                    o = 128;
                    break;
                case 210:
                    o = 104;
                    break;
                case 211:
                    o = 202;
                    break;
                case 212:
                    o = 58;
                    break;
                case 213:
                    o = 216;
                    break;
                case 214:
                    o = 45;
                    break;
                case 215:
                    o = 243;
                    break;
                case 216:
                    o = 165;
                    break;
                case 217:
                    o = 84;
                    break;
                case 218:
                    o = 169;
                    break;
                case 219:
                    o = 106;
                    break;
                case 220:
                    o = 160;
                    break;
                case 221:
                    o = 10;
                    break;
                case 222:
                    o = 228;
                    break;
                case 223:
                    o = 235;
                    break;
                case 224:
                    o = 220;
                    break;
                case 225:
                    o = 156;
                    break;
                case 226:
                    o = 187;
                    break;
                case 227:
                    o = 66;
                    break;
                case 228:
                    o = 109;
                    break;
                case 229:
                    o = 94;
                    break;
                case 230:
                    o = 250;
                    break;
                case 231:
                    o = 52;
                    break;
                case 232:
                    o = 69;
                    break;
                case 233:
                    o = 54;
                    break;
                case 234:
                    o = 88;
                    break;
                case 235:
                    o = 148;
                    break;
                case 236:
                    o = 208;
                    break;
                case 237:
                    o = 83;
                    break;
                case 238:
                    o = 249;
                    break;
                case 239:
                    o = 74;
                    break;
                case 240:
                    o = 110;
                    break;
                case 241:
                    o = 200;
                    break;
                case 242:
                    o = 134;
                    break;
                case 243:
                    o = 35;
                    break;
                case 244:
                    o = 44;
                    break;
                case 245:
                    o = 21;
                    break;
                case 246:
                    o = 139;
                    break;
                case 247:
                    o = 179;
                    break;
                case 248:
                    o = 239;
                    break;
                case 249:
                    o = 90;
                    break;
                case 250:
                    o = 41;
                    break;
                case 251:
                    o = 233;
                    break;
                case 252:
                    o = 127;
                    break;
                case 253:
                    o = 26;
                    break;
                case 254:
                    o = 221;
                    break;
                default:
                    o = 108;
            }

            int shift = o;
            int evenKey = (keycode & 255) - shift;
            if (evenKey < 0) {
                evenKey += 256;
            }

            int oddKey = ((keycode & '\uffff') >>> 8) - shift;
            if (oddKey < 0) {
                oddKey += 256;
            }

            for (int pos = 0; pos < encodedChars.length; ++pos) {
                if (pos % 2 == 0) {
                    encodedChars[pos] = (char) (encodedChars[pos] ^ evenKey);
                    evenKey = (evenKey >>> 3 | evenKey << 5) ^ encodedChars[pos];
                    evenKey &= 255;
                } else {
                    encodedChars[pos] = (char) (encodedChars[pos] ^ oddKey);
                    oddKey = (oddKey >>> 3 | oddKey << 5) ^ encodedChars[pos];
                    oddKey &= 255;
                }
            }

            decodedStrings[country] = new String(encodedChars).intern();
        }

        return decodedStrings[country];
    }

    // splits the packed data into length-prefixed parts and removes the first xor layer
    static {
        String[] table = new String[37];
        int count = 0;
        String data = "";
        int dataLength = "".length();
        char partLength = '\t';
        int position = -1;

        if (dataLength == 0) {
            encodedStrings = table;
            decodedStrings = new String[37];
        } else
        outer:
        while (true) {
            int key = 64;
            ++position;
            String part = data.substring(position, position + partLength);
            int phase = -1;

            while (true) {
                char[] chars = part.toCharArray();
                int index = 0;

                do {
                    int mask;
                    switch (index % 7) {
                        case 0:
                            mask = 120;
                            break;
                        case 1:
                            mask = 82;
                            break;
                        case 2:
                            mask = 91;
                            break;
                        case 3:
                            mask = 106;
                            break;
                        case 4:
                            mask = 48;
                            break;
                        case 5:
                            mask = 107;
                            break;
                        default:
                            mask = 1;
                            break;
                    }

                    chars[index] = (char) (chars[index] ^ (key ^ mask));
                    ++index;
                } while (index < chars.length);

                String decoded = new String(chars).intern();
                switch (phase) {
                    case 0:
                        table[count++] = decoded;
                        if ((position += partLength) < dataLength) {
                            partLength = data.charAt(position);
                            break;
                        }

                        encodedStrings = table;
                        decodedStrings = new String[37];
                        break outer;
                    default:
                        table[count++] = decoded;
                        if ((position += partLength) < dataLength) {
                            partLength = data.charAt(position);
                            continue outer;
                        }

                        data = "";
                        dataLength = "".length();
                        partLength = '\u0006';
                        position = -1;
                        break;
                }

                key = 16;
                ++position;
                part = data.substring(position, position + partLength);
                phase = 0;
            }
        }
    }
}
