package unnamed;

import java.nio.ByteBuffer;
import java.util.Properties;

import org.lwjgl.opengl.GL11;

public class AnimatedTexture
{
    private String name = null;
    private String location = null;
    ResourceLocation source = null;
    private int textureId = -1;
    private int offsetX = 0;
    private int offsetY = 0;
    private int frameWidth = 0;
    private int frameHeight = 0;
    private Frame[] frames = null;
    private int currentFrame = 0;
    private boolean interpolate = false;
    private int interpolationStep = 0;
    private ByteBuffer interpolationBuffer = null;
    byte[] pendingData = null;
    private ByteBuffer pixelBuffer = null;
    private boolean ready = true;
    private boolean running = true;
    private static final String[] encryptedStrings;
    private static final String[] decryptedStrings;

    // Splits the packed string table into chunks and unmasks each chunk.
    static
    {
        String[] decoded = new String[10];
        int count = 0;
        String blob = "";
        int blobLength = "".length();
        int chunkLength = '!';
        int position = -1;
        int salt = 37;
        boolean firstBlob = true;

        if (blobLength > 0)
        while (true)
        {
            ++position;
            char[] chars = blob.substring(position, position + chunkLength).toCharArray();
            int index = 0;

            do
            {
                int mask;

                switch (index % 7)
                {
                    case 0: mask = 5; break;
                    case 1: mask = 80; break;
                    case 2: mask = 106; break;
                    case 3: mask = 94; break;
                    case 4: mask = 24; break;
                    case 5: mask = 3; break;
                    default: mask = 49; break;
                }

                chars[index] = (char)(chars[index] ^ (salt ^ mask));
                ++index;
            }
            while (index < chars.length);

            decoded[count++] = new String(chars).intern();
            position += chunkLength;

            if (position < blobLength)
            {
                chunkLength = blob.charAt(position);
            }
            else if (firstBlob)
            {
                blob = "";
                blobLength = "".length();
                chunkLength = '\u0005';
                position = -1;
                salt = 59;
                firstBlob = false;
            }
            else
            {
                break;
            }
        }

        encryptedStrings = decoded;
        decryptedStrings = new String[10];
    }

    public AnimatedTexture(String name, byte[] data, String texturePath, ResourceLocation source, int x, int y, int width, int height, Properties properties)
    {
        this.name = name;
        this.location = texturePath;
        this.source = source;
        this.offsetX = x;
        this.offsetY = y;
        this.frameWidth = width;
        this.frameHeight = height;
        int bytesPerFrame = width * height * 4;

        if (data.length % bytesPerFrame != 0)
        {
            ArrayUtils2.log(decodeString(-23542, -23443) + data.length + decodeString(-23543, -2656) + width + decodeString(-23541, -27643) + height);
        }

        this.pendingData = data;

        int totalFrames = data.length / bytesPerFrame;

        // When frames are listed explicitly, the count comes from the numbered keys
        if (properties.get(decodeString(-23537, 17524)) != null)
        {
            for (int i = 0; properties.get(decodeString(-23550, 31415) + i) != null; ++i)
            {
                totalFrames = i + 1;
            }
        }

        int frameTime = ArrayUtils2.parseInt((String)properties.get(decodeString(-23540, 24136)), 1);
        frameTime = Math.max(frameTime, 1);
        this.frames = new Frame[totalFrames];

        for (int i = 0; i < this.frames.length; ++i)
        {
            int index = ArrayUtils2.parseInt((String)properties.get(decodeString(-23549, -15045) + i), i);
            int time = ArrayUtils2.parseInt((String)properties.get(decodeString(-23538, -5613) + i), frameTime);
            time = Math.max(time, 1);
            Frame frame = new Frame(index, time);
            this.frames[i] = frame;
        }

        this.interpolate = ArrayUtils2.parseBoolean(properties.getProperty(decodeString(-23544, -3799)), false);
        this.interpolationStep = ArrayUtils2.parseInt(properties.getProperty(decodeString(-23539, -1963)), 0);

        if (this.interpolate)
        {
            this.interpolationBuffer = BufferUtil.createByteBuffer(bytesPerFrame);
        }
    }

    public boolean advanceFrame()
    {
        Frame frame = this.getCurrentFrame();

        if (frame == null)
        {
            return false;
        }
        else
        {
            ++frame.counter;

            if (frame.counter >= frame.duration)
            {
                frame.counter = 0;
                ++this.currentFrame;

                if (this.currentFrame >= this.frames.length)
                {
                    this.currentFrame = 0;
                }

                return true;
            }
            else
            {
                return this.interpolate;
            }
        }
    }

    public Frame getCurrentFrame()
    {
        return this.getFrame(this.currentFrame);
    }

    public Frame getFrame(int frameNumber)
    {
        if (this.frames.length <= 0)
        {
            return null;
        }
        else
        {
            if (frameNumber < 0 || frameNumber >= this.frames.length)
            {
                frameNumber = 0;
            }

            return this.frames[frameNumber];
        }
    }

    public int getFrameCount()
    {
        return this.frames.length;
    }

    public void updateTexture()
    {
        if (this.running)
        {
            if (this.textureId < 0)
            {
                Controller textureObject = TextureRegistry.getTexture(this.source);

                if (textureObject == null)
                {
                    this.running = false;
                    return;
                }

                this.textureId = textureObject.getMode();
            }

            if (this.pixelBuffer == null)
            {
                this.pixelBuffer = BufferUtil.createByteBuffer(this.pendingData.length);
                this.pixelBuffer.put(this.pendingData);
                this.pixelBuffer.flip();
                this.pendingData = null;
            }

            boolean bindingOk = GlCaps.isEnabled() ? GlCaps.isTextureActive(this.textureId) : true;
            this.ready = bindingOk;
            boolean advanced = this.advanceFrame();

            if (this.ready && advanced)
            {
                int bytesPerFrame = this.frameWidth * this.frameHeight * 4;
                Frame currentFrame = this.getCurrentFrame();

                if (currentFrame != null)
                {
                    int offset = bytesPerFrame * currentFrame.index;

                    if (offset + bytesPerFrame <= this.pixelBuffer.limit())
                    {
                        if (this.interpolate && currentFrame.counter > 0)
                        {
                            Frame nextFrame;

                            if (this.interpolationStep > 1)
                            {
                                if (currentFrame.counter % this.interpolationStep != 0)
                                {
                                    return;
                                }

                                nextFrame = this.getFrame(this.currentFrame + 1);
                            }
                            else
                            {
                                nextFrame = this.getFrame(this.currentFrame + 1);
                            }

                            Frame newFrame = nextFrame;
                            double timeAfter = (double)currentFrame.counter * 1.0D / (double)currentFrame.duration;
                            this.blendFrames(currentFrame, newFrame, timeAfter);
                        }
                        else
                        {
                            this.pixelBuffer.position(offset);
                            GlStateManager.bindTexture(this.textureId);
                            GL11.glTexSubImage2D(3553, 0, this.offsetX, this.offsetY, this.frameWidth, this.frameHeight, 6408, 5121, this.pixelBuffer);
                        }
                    }
                }
            }
        }
    }

    private void blendFrames(Frame currentFrame, Frame newFrame, double timeFromLast)
    {
        int bytesPerFrame = this.frameWidth * this.frameHeight * 4;
        int offsetPrev = bytesPerFrame * currentFrame.index;

        if (offsetPrev + bytesPerFrame <= this.pixelBuffer.limit())
        {
            int offsetNext = bytesPerFrame * newFrame.index;

            if (offsetNext + bytesPerFrame <= this.pixelBuffer.limit())
            {
                this.interpolationBuffer.clear();

                for (int pos = 0; pos < bytesPerFrame; ++pos)
                {
                    int c1 = this.pixelBuffer.get(offsetPrev + pos) & 255;
                    int c2 = this.pixelBuffer.get(offsetNext + pos) & 255;
                    int color = this.lerp(c1, c2, timeFromLast);
                    this.interpolationBuffer.put((byte)color);
                }

                this.interpolationBuffer.flip();
                GlStateManager.bindTexture(this.textureId);
                GL11.glTexSubImage2D(3553, 0, this.offsetX, this.offsetY, this.frameWidth, this.frameHeight, 6408, 5121, this.interpolationBuffer);
            }
        }
    }

    private int lerp(int c1, int c2, double t)
    {
        return (int)((double)c1 * (1.0D - t) + (double)c2 * t);
    }

    public String getName()
    {
        return this.name;
    }

    public String getLocation()
    {
        return this.location;
    }

    public ResourceLocation getSource()
    {
        return this.source;
    }

    public boolean isReady()
    {
        return this.ready;
    }

    private static WrappedException rethrow(WrappedException exception)
    {
        return exception;
    }

    // Decodes the string in the given slot on first use and caches it.
    private static String decodeString(int index, int key)
    {
        int slot = (index ^ 0xffffa40a) & 0xffff;

        if (encryptedStrings[slot] == null) return "";
        if (decryptedStrings[slot] == null)
        {
            char[] chars = encryptedStrings[slot].toCharArray();
            int seed;

            switch (chars[0] & 0xff)
            {
                case 0: seed = 241; break;
                case 1: seed = 206; break;
                case 2: seed = 143; break;
                case 3: seed = 6; break;
                case 4: seed = 102; break;
                case 5: seed = 197; break;
                case 6: seed = 89; break;
                case 7: seed = 134; break;
                case 8: seed = 149; break;
                case 9: seed = 234; break;
                case 10: seed = 212; break;
                case 11: seed = 103; break;
                case 12: seed = 45; break;
                case 13: seed = 213; break;
                case 14: seed = 51; break;
                case 15: seed = 176; break;
                case 16: seed = 3; break;
                case 17: seed = 82; break;
                case 18: seed = 18; break;
                case 19: seed = 245; break;
                case 20: seed = 165; break;
                case 21: seed = 17; break;
                case 22: seed = 22; break;
                case 23: seed = 183; break;
                case 24: seed = 124; break;
                case 25: seed = 136; break;
                case 26: seed = 184; break;
                case 27: seed = 233; break;
                case 28: seed = 1; break;
                case 29: seed = 211; break;
                case 30: seed = 109; break;
                case 31: seed = 86; break;
                case 32: seed = 236; break;
                case 33: seed = 39; break;
                case 34: seed = 66; break;
                case 35: seed = 40; break;
                case 36: seed = 164; break;
                case 37: seed = 107; break;
                case 38: seed = 125; break;
                case 39: seed = 202; break;
                case 40: seed = 168; break;
                case 41: seed = 177; break;
                case 42: seed = 167; break;
                case 43: seed = 16; break;
                case 44: seed = 33; break;
                case 45: seed = 181; break;
                case 46: seed = 170; break;
                case 47: seed = 98; break;
                case 48: seed = 44; break;
                case 49: seed = 28; break;
                case 50: seed = 0; break;
                case 51: seed = 150; break;
                case 52: seed = 255; break;
                case 53: seed = 227; break;
                case 54: seed = 106; break;
                case 55: seed = 247; break;
                case 56: seed = 171; break;
                case 57: seed = 92; break;
                case 58: seed = 192; break;
                case 59: seed = 41; break;
                case 60: seed = 208; break;
                case 61: seed = 131; break;
                case 62: seed = 85; break;
                case 63: seed = 13; break;
                case 64: seed = 77; break;
                case 65: seed = 129; break;
                case 66: seed = 162; break;
                case 67: seed = 4; break;
                case 68: seed = 95; break;
                case 69: seed = 74; break;
                case 70: seed = 91; break;
                case 71: seed = 246; break;
                case 72: seed = 140; break;
                case 73: seed = 97; break;
                case 74: seed = 72; break;
                case 75: seed = 54; break;
                case 76: seed = 205; break;
                case 77: seed = 173; break;
                case 78: seed = 215; break;
                case 79: seed = 14; break;
                case 80: seed = 2; break;
                case 81: seed = 69; break;
                case 82: seed = 235; break;
                case 83: seed = 190; break;
                case 84: seed = 118; break;
                case 85: seed = 7; break;
                case 86: seed = 108; break;
                case 87: seed = 49; break;
                case 88: seed = 221; break;
                case 89: seed = 225; break;
                case 90: seed = 188; break;
                case 91: seed = 100; break;
                case 92: seed = 59; break;
                case 93: seed = 101; break;
                case 94: seed = 115; break;
                case 95: seed = 87; break;
                case 96: seed = 117; break;
                case 97: seed = 158; break;
                case 98: seed = 67; break;
                case 99: seed = 228; break;
                case 100: seed = 218; break;
                case 101: seed = 63; break;
                case 102: seed = 116; break;
                case 103: seed = 34; break;
                case 104: seed = 198; break;
                case 105: seed = 123; break;
                case 106: seed = 94; break;
                case 107: seed = 48; break;
                case 108: seed = 99; break;
                case 109: seed = 178; break;
                case 110: seed = 75; break;
                case 111: seed = 155; break;
                case 112: seed = 217; break;
                case 113: seed = 254; break;
                case 114: seed = 244; break;
                case 115: seed = 62; break;
                case 116: seed = 157; break;
                case 117: seed = 163; break;
                case 118: seed = 195; break;
                case 119: seed = 38; break;
                case 120: seed = 229; break;
                case 121: seed = 239; break;
                case 122: seed = 135; break;
                case 123: seed = 154; break;
                case 124: seed = 11; break;
                case 125: seed = 110; break;
                case 126: seed = 78; break;
                case 127: seed = 175; break;
                case 128: seed = 26; break;
                case 129: seed = 194; break;
                case 130: seed = 88; break;
                case 131: seed = 53; break;
                case 132: seed = 159; break;
                case 133: seed = 21; break;
                case 134: seed = 71; break;
                case 135: seed = 68; break;
                case 136: seed = 204; break;
                case 137: seed = 210; break;
                case 138: seed = 90; break;
                case 139: seed = 60; break;
                case 140: seed = 96; break;
                case 141: seed = 126; break;
                case 142: seed = 105; break;
                case 143: seed = 55; break;
                case 144: seed = 70; break;
                case 145: seed = 231; break;
                case 146: seed = 238; break;
                case 147: seed = 120; break;
                case 148: seed = 35; break;
                case 149: seed = 127; break;
                case 150: seed = 139; break;
                case 151: seed = 161; break;
                case 152: seed = 151; break;
                case 153: seed = 80; break;
                case 154: seed = 207; break;
                case 155: seed = 222; break;
                case 156: seed = 240; break;
                case 157: seed = 249; break;
                case 158: seed = 104; break;
                case 159: seed = 29; break;
                case 160: seed = 25; break;
                case 161: seed = 251; break;
                case 162: seed = 148; break;
                case 163: seed = 191; break;
                case 164: seed = 84; break;
                case 165: seed = 30; break;
                case 166: seed = 137; break;
                case 167: seed = 19; break;
                case 168: seed = 219; break;
                case 169: seed = 32; break;
                case 170: seed = 144; break;
                case 171: seed = 199; break;
                case 172: seed = 10; break;
                case 173: seed = 79; break;
                case 174: seed = 146; break;
                case 175: seed = 122; break;
                case 176: seed = 76; break;
                case 177: seed = 160; break;
                case 178: seed = 174; break;
                case 179: seed = 47; break;
                case 180: seed = 187; break;
                case 181: seed = 152; break;
                case 182: seed = 56; break;
                case 183: seed = 189; break;
                case 184: seed = 133; break;
                case 185: seed = 214; break;
                case 186: seed = 253; break;
                case 187: seed = 138; break;
                case 188: seed = 132; break;
                case 189: seed = 50; break;
                case 190: seed = 58; break;
                case 191: seed = 121; break;
                case 192: seed = 27; break;
                case 193: seed = 142; break;
                case 194: seed = 128; break;
                case 195: seed = 182; break;
                case 196: seed = 12; break;
                case 197: seed = 81; break;
                case 198: seed = 130; break;
                case 199: seed = 169; break;
                case 200: seed = 179; break;
                case 201: seed = 20; break;
                case 202: seed = 31; break;
                case 203: seed = 243; break;
                case 204: seed = 185; break;
                case 205: seed = 119; break;
                case 206: seed = 209; break;
                case 207: seed = 113; break;
                case 208: seed = 93; break;
                case 209: seed = 172; break;
                case 210: seed = 36; break;
                case 211: seed = 43; break;
                case 212: seed = 5; break;
                case 213: seed = 196; break;
                case 214: seed = 201; break;
                case 215: seed = 248; break;
                case 216: seed = 46; break;
                case 217: seed = 9; break;
                case 218: seed = 242; break;
                case 219: seed = 57; break;
                case 220: seed = 65; break;
                case 221: seed = 37; break;
                case 222: seed = 114; break;
                case 223: seed = 61; break;
                case 224: seed = 15; break;
                case 225: seed = 23; break;
                case 226: seed = 112; break;
                case 227: seed = 83; break;
                case 228: seed = 203; break;
                case 229: seed = 141; break;
                case 230: seed = 224; break;
                case 231: seed = 73; break;
                case 232: seed = 111; break;
                case 233: seed = 156; break;
                case 234: seed = 232; break;
                case 235: seed = 250; break;
                case 236: seed = 252; break;
                case 237: seed = 24; break;
                case 238: seed = 64; break;
                case 239: seed = 230; break;
                case 240: seed = 220; break;
                case 241: seed = 145; break;
                case 242: seed = 166; break;
                case 243: seed = 237; break;
                case 244: seed = 193; break;
                case 245: seed = 52; break;
                case 246: seed = 180; break;
                case 247: seed = 200; break;
                case 248: seed = 153; break;
                case 249: seed = 42; break;
                case 250: seed = 223; break;
                case 251: seed = 147; break;
                case 252: seed = 226; break;
                case 253: seed = 216; break;
                case 254: seed = 8; break;
                default: seed = 186; break;
            }

            int evenKey = (key & 0xff) - seed;

            if (evenKey < 0)
            {
                evenKey += 256;
            }

            int oddKey = ((key & 0xffff) >>> 8) - seed;

            if (oddKey < 0)
            {
                oddKey += 256;
            }

            for (int i = 0; i < chars.length; ++i)
            {
                if (i % 2 == 0)
                {
                    chars[i] = (char)(chars[i] ^ evenKey);
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xff;
                }
                else
                {
                    chars[i] = (char)(chars[i] ^ oddKey);
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xff;
                }
            }

            decryptedStrings[slot] = new String(chars).intern();
        }

        return decryptedStrings[slot];
    }
}
