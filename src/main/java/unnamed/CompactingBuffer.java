package unnamed;

import java.nio.ByteBuffer;
import java.nio.IntBuffer;

public class CompactingBuffer
{

    private BlockRenderLayer layer = null;

    private int handle = GlConstants.genBuffer();
    private int capacity = 4096;
    private int usedBytes = 0; // = high-water mark
    private int liveBytes;

    private LinkedQueue<RenderState3> entries = new LinkedQueue<>();
    // block where the next compaction pass resumes
    private RenderState3 head = null;

    // start and size of every range queued for the next draw
    private IntBuffer keys = ArrayUtils2.createIntBuffer(capacity);
    private IntBuffer values = ArrayUtils2.createIntBuffer(capacity);;

    // draw mode passed to the multi-draw call
    private int mode = 7;

    private final int scale = RenderState.current.getVertexSize();

    public CompactingBuffer(BlockRenderLayer layer)
    {
        this.layer = layer;
        this.bind();
        GlConstants.bufferData(GlConstants.ARRAY_BUFFER, this.toOffset(capacity), GlConstants.DRAW_USAGE);
        this.unbind();
    }

    public void store(ByteBuffer data, RenderState3 ev)
    {
        int wasPtr = ev.getStart();
        int oldLength = ev.getSize();
        int newLength = this.toIndex(data.limit());
        if (newLength <= 0)
        {
            // no data: release the block's space
            if (wasPtr >= 0)
            {
                ev.setStart(-1);
                ev.setSize(0);
                this.entries.remove(ev.getNode());
                liveBytes -= oldLength;
            }
            return;
        }

        if (newLength > oldLength)
        {
            // does not fit in place: append at the end
            ev.setStart(usedBytes);
            ev.setSize(newLength);
            usedBytes += newLength;

            if (wasPtr >= 0)
            {
                this.entries.remove(ev.getNode());
            }
            this.entries.addLast(ev.getNode());
        }

        ev.setSize(newLength);
        liveBytes += (newLength - oldLength);
        this.ensureCapacity(ev.getEnd());
        long offset = toOffset(ev.getStart());
        this.bind();
        GlConstants.bufferSubData(GlConstants.ARRAY_BUFFER, offset, data);
        this.unbind();

        if (usedBytes > liveBytes * 11 / 10)
        {
            this.evict(1);
        }
    }

    private void evict(int availableBlocks)
    {
        if (this.entries.isEmpty()) {
            return;
        }

        // resume at the saved block if it is still queued, otherwise start over
        RenderState3 firstEv = this.head;
        if (firstEv == null || !this.entries.contains(firstEv.getNode())) {
            firstEv = this.entries.getFirst().getItem();
        }

        RenderState3 ev = firstEv;
        RenderState3 prevEv = firstEv.getPrev();
        int nextOffset = prevEv != null ? prevEv.getEnd() : 0;

        int scanPtr;
        RenderState3 nextEv;
        int examined = 0;
        while (ev != null && examined < availableBlocks) {
            examined++;
            if (ev.getStart() == nextOffset) {
                // already packed
                nextOffset += ev.getSize();
                ev = ev.getNext();
                continue;
            }

            scanPtr = ev.getStart() - nextOffset;
            if (ev.getSize() <= scanPtr) {
                // fits into the gap: move it down
                copyBlock(ev.getStart(), nextOffset, ev.getSize());
                ev.setStart(nextOffset);
                nextOffset += ev.getSize();
                nextEv = ev.getNext();
            } else {
                // too large for the gap: move it to the end
                this.ensureCapacity(usedBytes + ev.getSize());
                copyBlock(ev.getStart(), usedBytes, ev.getSize());
                ev.setStart(usedBytes);
                usedBytes += ev.getSize();
                nextEv = ev.getNext();
                this.entries.remove(ev.getNode());
                this.entries.addLast(ev.getNode());
            }

            ev = nextEv;
        }

        if (ev == null) {
            usedBytes = this.entries.getLast().getItem().getEnd();
        }

        this.head = ev;
    }

    private void validate()
    {
        int expectedLive = 0;
        int onGpu = 0;

        RenderState3 ev;
        for(ev = this.entries.getFirst().getItem(); ev != null; ev = ev.getNext()) {
            ++onGpu;
            expectedLive += ev.getSize();
            if (ev.getStart() < 0 || ev.getSize() <= 0 || ev.getEnd() > this.usedBytes) {
                throw new RuntimeException(decrypt(21096, -21819) + ev);
            }

            RenderState3 prevEv = ev.getPrev();
            if (prevEv != null && ev.getStart() < prevEv.getEnd()) {
                throw new RuntimeException(decrypt(21098, -32626) + ev);
            }

            RenderState3 nextEv = ev.getNext();
            if (nextEv != null && ev.getEnd() > nextEv.getStart()) {
                throw new RuntimeException(decrypt(21098, -32626) + ev);
            }
        }

        if (onGpu != this.entries.size()) {
            throw new RuntimeException(decrypt(21101, 15604) + onGpu + decrypt(21088, 17797) + this.entries.size());
        }

        if (expectedLive != this.liveBytes) {
            throw new RuntimeException(decrypt(21103, -18527) + expectedLive + decrypt(21099, -4586) + this.liveBytes);
        }
    }

    private void ensureCapacity(int newMaxSize)
    {
        if (this.capacity < newMaxSize) {
            this.grow(newMaxSize);
        }

    }

    private void copyBlock(int srcOffset, int dstOffset, int length)
    {
        long srcByteOffset = this.toOffset(srcOffset);
        long dstByteOffset = this.toOffset(dstOffset);
        long byteLength = this.toOffset(length);
        GlConstants.bindBuffer(GlConstants.COPY_READ_BUFFER, this.handle);
        GlConstants.bindBuffer(GlConstants.COPY_WRITE_BUFFER, this.handle);
        GlConstants.copyBufferSubData(GlConstants.COPY_READ_BUFFER, GlConstants.COPY_WRITE_BUFFER, srcByteOffset, dstByteOffset, byteLength);
        ArrayUtils2.checkError(decrypt(21097, 15091));
        GlConstants.bindBuffer(GlConstants.COPY_READ_BUFFER, 0);
        GlConstants.bindBuffer(GlConstants.COPY_WRITE_BUFFER, 0);
    }

    private void grow(int minCapacity)
    {
        int newCapacity;
        for(newCapacity = this.capacity * 6 / 4; newCapacity < minCapacity; newCapacity = newCapacity * 6 / 4) {
        }

        long oldBytes = this.toOffset(this.capacity);
        long newBytes = this.toOffset(newCapacity);
        int newHandle = GlConstants.genBuffer();
        GlConstants.bindBuffer(GlConstants.ARRAY_BUFFER, newHandle);
        GlConstants.bufferData(GlConstants.ARRAY_BUFFER, newBytes, GlConstants.DRAW_USAGE);
        ArrayUtils2.checkError(decrypt(21089, -8321));
        GlConstants.bindBuffer(GlConstants.ARRAY_BUFFER, 0);
        GlConstants.bindBuffer(GlConstants.COPY_READ_BUFFER, this.handle);
        GlConstants.bindBuffer(GlConstants.COPY_WRITE_BUFFER, newHandle);
        GlConstants.copyBufferSubData(GlConstants.COPY_READ_BUFFER, GlConstants.COPY_WRITE_BUFFER, 0L, 0L, oldBytes);
        ArrayUtils2.checkError(decrypt(21100, -27067) + newBytes);
        GlConstants.bindBuffer(GlConstants.COPY_READ_BUFFER, 0);
        GlConstants.bindBuffer(GlConstants.COPY_WRITE_BUFFER, 0);
        GlConstants.deleteBuffer(this.handle);
        this.keys = ArrayUtils2.createIntBuffer(newCapacity);
        this.values = ArrayUtils2.createIntBuffer(newCapacity);
        this.handle = newHandle;
        this.capacity = newCapacity;
    }

    public void bind()
    {
        GlConstants.bindBuffer(GlConstants.ARRAY_BUFFER, this.handle);
    }

    public void putAt(int i, RenderState3 ev)
    {
        if (this.mode != i) {
            // the mode may only change while nothing is queued
            if (this.keys.position() > 0) {
                throw new IllegalArgumentException(decrypt(21102, 6082) + this.mode + decrypt(21090, -21441) + i);
            }

            this.mode = i;
        }

        this.keys.put(ev.getStart());
        this.values.put(ev.getSize());
    }

    public void flushTo(Writer writer)
    {
        this.bind();
        writer.apply();
        this.keys.flip();
        this.values.flip();
        GlStateManager.multiDrawArrays(this.mode, this.keys, this.values);
        this.keys.limit(this.keys.capacity());
        this.values.limit(this.values.capacity());
        if (this.usedBytes > this.liveBytes * 11 / 10) {
            this.evict(1);
        }
    }

    public void unbind()
    {
        GlConstants.bindBuffer(GlConstants.ARRAY_BUFFER, 0);
    }

    public void release() {
        if (this.handle >= 0) {
            GlConstants.deleteBuffer(this.handle);
            this.handle = -1;
        }

    }

    private long toOffset(int e) {
        return (long)e * (long)this.scale;
    }

    private int toIndex(long l) {
        return (int)(l / (long)this.scale);
    }

    public int getUsedBytes() {
        return this.usedBytes;
    }

    // ---- string decoder ----
    private static String decrypt(int id, int seed) {

        int slot = (id ^ 0x5268) & 0xFFFF;
        if (encodedStrings[slot] == null) return "";

        // cache hit
        if (decodedStrings[slot] != null) {
            return decodedStrings[slot];
        }

        // ---- key table ----
        int op;

        switch (encodedStrings[slot].toCharArray()[0] & 0xFF) {
            case 0: op = 125; break;
            case 1: op = 26; break;
            case 2: op = 58; break;
            case 3: op = 176; break;
            case 4: op = 140; break;
            case 5: op = 192; break;
            case 6: op = 131; break;
            case 7: op = 9; break;
            case 8: op = 158; break;
            case 9: op = 129; break;
            case 10: op = 231; break;
            case 11: op = 135; break;
            case 12: op = 90; break;
            case 13: op = 147; break;
            case 14: op = 205; break;
            case 15: op = 178; break;
            case 16: op = 39; break;
            case 17: op = 229; break;
            case 18: op = 241; break;
            case 19: op = 24; break;
            case 20: op = 67; break;
            case 21: op = 18; break;
            case 22: op = 240; break;
            case 23: op = 113; break;
            case 24: op = 161; break;
            case 25: op = 171; break;
            case 26: op = 145; break;
            case 27: op = 190; break;
            case 28: op = 218; break;
            case 29: op = 246; break;
            case 30: op = 69; break;
            case 31: op = 41; break;
            case 32: op = 236; break;
            case 33: op = 23; break;
            case 34: op = 83; break;
            case 35: op = 172; break;
            case 36: op = 49; break;
            case 37: op = 193; break;
            case 38: op = 160; break;
            case 39: op = 44; break;
            case 40: op = 7; break;
            case 41: op = 144; break;
            case 42: op = 107; break;
            case 43: op = 99; break;
            case 44: op = 123; break;
            case 45: op = 156; break;
            case 46: op = 128; break;
            case 47: op = 105; break;
            case 48: op = 150; break;
            case 49: op = 200; break;
            case 50: op = 195; break;
            case 51: op = 70; break;
            case 52: op = 36; break;
            case 53: op = 244; break;
            case 54: op = 253; break;
            case 55: op = 141; break;
            case 56: op = 151; break;
            case 57: op = 25; break;
            case 58: op = 207; break;
            case 59: op = 251; break;
            case 60: op = 48; break;
            case 61: op = 43; break;
            case 62: op = 252; break;
            case 63: op = 71; break;
            case 64: op = 202; break;
            case 65: op = 5; break;
            case 66: op = 168; break;
            case 67: op = 59; break;
            case 68: op = 186; break;
            case 69: op = 224; break;
            case 70: op = 204; break;
            case 71: op = 122; break;
            case 72: op = 223; break;
            case 73: op = 20; break;
            case 74: op = 86; break;
            case 75: op = 137; break;
            case 76: op = 87; break;
            case 77: op = 12; break;
            case 78: op = 42; break;
            case 79: op = 239; break;
            case 80: op = 217; break;
            case 81: op = 102; break;
            case 82: op = 179; break;
            case 83: op = 215; break;
            case 84: op = 254; break;
            case 85: op = 173; break;
            case 86: op = 32; break;
            case 87: op = 40; break;
            case 88: op = 8; break;
            case 89: op = 55; break;
            case 90: op = 31; break;
            case 91: op = 124; break;
            case 92: op = 51; break;
            case 93: op = 16; break;
            case 94: op = 142; break;
            case 95: op = 97; break;
            case 96: op = 19; break;
            case 97: op = 81; break;
            case 98: op = 152; break;
            case 99: op = 75; break;
            case 100: op = 187; break;
            case 101: op = 96; break;
            case 102: op = 29; break;
            case 103: op = 109; break;
            case 104: op = 182; break;
            case 105: op = 0; break;
            case 106: op = 165; break;
            case 107: op = 234; break;
            case 108: op = 46; break;
            case 109: op = 247; break;
            case 110: op = 21; break;
            case 111: op = 235; break;
            case 112: op = 191; break;
            case 113: op = 38; break;
            case 114: op = 77; break;
            case 115: op = 216; break;
            case 116: op = 111; break;
            case 117: op = 53; break;
            case 118: op = 54; break;
            case 119: op = 45; break;
            case 120: op = 56; break;
            case 121: op = 65; break;
            case 122: op = 1; break;
            case 123: op = 62; break;
            case 124: op = 227; break;
            case 125: op = 203; break;
            case 126: op = 115; break;
            case 127: op = 30; break;
            case 128: op = 61; break;
            case 129: op = 85; break;
            case 130: op = 242; break;
            case 131: op = 110; break;
            case 132: op = 188; break;
            case 133: op = 189; break;
            case 134: op = 185; break;
            case 135: op = 64; break;
            case 136: op = 163; break;
            case 137: op = 74; break;
            case 138: op = 228; break;
            case 139: op = 73; break;
            case 140: op = 194; break;
            case 141: op = 112; break;
            case 142: op = 66; break;
            case 143: op = 208; break;
            case 144: op = 118; break;
            case 145: op = 226; break;
            case 146: op = 6; break;
            case 147: op = 166; break;
            case 148: op = 174; break;
            case 149: op = 79; break;
            case 150: op = 3; break;
            case 151: op = 232; break;
            case 152: op = 177; break;
            case 153: op = 149; break;
            case 154: op = 4; break;
            case 155: op = 100; break;
            case 156: op = 219; break;
            case 157: op = 237; break;
            case 158: op = 121; break;
            case 159: op = 238; break;
            case 160: op = 210; break;
            case 161: op = 76; break;
            case 162: op = 154; break;
            case 163: op = 72; break;
            case 164: op = 35; break;
            case 165: op = 101; break;
            case 166: op = 255; break;
            case 167: op = 180; break;
            case 168: op = 157; break;
            case 169: op = 94; break;
            case 170: op = 10; break;
            case 171: op = 127; break;
            case 172: op = 33; break;
            case 173: op = 198; break;
            case 174: op = 130; break;
            case 175: op = 248; break;
            case 176: op = 225; break;
            case 177: op = 14; break;
            case 178: op = 169; break;
            case 179: op = 250; break;
            case 180: op = 80; break;
            case 181: op = 164; break;
            case 182: op = 50; break;
            case 183: op = 2; break;
            case 184: op = 181; break;
            case 185: op = 170; break;
            case 186: op = 37; break;
            case 187: op = 249; break;
            case 188: op = 98; break;
            case 189: op = 89; break;
            case 190: op = 91; break;
            case 191: op = 211; break;
            case 192: op = 214; break;
            case 193: op = 213; break;
            case 194: op = 93; break;
            case 195: op = 34; break;
            case 196: op = 175; break;
            case 197: op = 222; break;
            case 198: op = 116; break;
            case 199: op = 243; break;
            case 200: op = 148; break;
            case 201: op = 184; break;
            case 202: op = 155; break;
            case 203: op = 209; break;
            case 204: op = 199; break;
            case 205: op = 133; break;
            case 206: op = 162; break;
            case 207: op = 138; break;
            case 208: op = 146; break;
            case 209: op = 17; break;
            case 210: op = 27; break;
            case 211: op = 103; break;
            case 212: op = 143; break;
            case 213: op = 57; break;
            case 214: op = 108; break;
            case 215: op = 92; break;
            case 216: op = 245; break;
            case 217: op = 220; break;
            case 218: op = 15; break;
            case 219: op = 28; break;
            case 220: op = 206; break;
            case 221: op = 120; break;
            case 222: op = 233; break;
            case 223: op = 134; break;
            case 224: op = 63; break;
            case 225: op = 136; break;
            case 226: op = 117; break;
            case 227: op = 11; break;
            case 228: op = 196; break;
            case 229: op = 52; break;
            case 230: op = 153; break;
            case 231: op = 47; break;
            case 232: op = 22; break;
            case 233: op = 106; break;
            case 234: op = 84; break;
            case 235: op = 126; break;
            case 236: op = 119; break;
            case 237: op = 132; break;
            case 238: op = 60; break;
            case 239: op = 82; break;
            case 240: op = 183; break;
            case 241: op = 221; break;
            case 242: op = 212; break;
            case 243: op = 88; break;
            case 244: op = 167; break;
            case 245: op = 78; break;
            case 246: op = 159; break;
            case 247: op = 95; break;
            case 248: op = 104; break;
            case 249: op = 139; break;
            case 250: op = 114; break;
            case 251: op = 201; break;
            case 252: op = 230; break;
            case 253: op = 68; break;
            case 254: op = 13; break;
            default: op = 197; break;
        }

        // ---- XOR init ----
        int k1 = (seed & 0xFF) - op;
        if (k1 < 0) k1 += 256;

        int k2 = ((seed & 0xFFFF) >>> 8) - op;
        if (k2 < 0) k2 += 256;

        char[] data = encodedStrings[slot].toCharArray();

        // ---- rolling decrypt ----
        for (int i = 0; i < data.length; i++) {

            if (i % 2 == 0) {
                // even → low XOR

                data[i] ^= (char) k1;
                k1 = ((k1 >>> 3 | k1 << 5) ^ data[i]) & 0xFF; // mutate key

            } else {
                // odd → high XOR

                data[i] ^= (char) k2;
                k2 = ((k2 >>> 3 | k2 << 5) ^ data[i]) & 0xFF; // mutate key
            }
        }

        // ---- finalize ----
        decodedStrings[slot] = new String(data).intern();
        return decodedStrings[slot];
    }


    private static final String[] encodedStrings;
    private static final String[] decodedStrings;

    static {
        String[] arr = new String[11];
        int i = 0;
        String str = "";
        int delta = "".length();
        char delim = '\u000F';
        int j = -1;
        int key = 111;
        boolean lastPart = false;

        if (delta > 0)
        for (;;) {
            j++;
            char[] sub = str.substring(j, j + delim).toCharArray();
            int k = 0;
            do {
                int mask;
                switch (k % 7) {
                    case 0: mask = 89; break;
                    case 1: mask = 52; break;
                    case 2: mask = 9; break;
                    case 3: mask = 121; break;
                    case 4: mask = 81; break;
                    case 5: mask = 102; break;
                    default: mask = 77; break;
                }
                sub[k] = (char) (sub[k] ^ (key ^ mask));
                k++;
            } while (k < sub.length);

            arr[i++] = new String(sub).intern();
            j += delim;
            if (j < delta) {
                // next segment length is stored inline
                delim = str.charAt(j);
                continue;
            }

            if (lastPart) {
                break;
            }

            // continue with the second packed string
            str = "";
            delta = "".length();
            delim = '\n';
            j = -1;
            key = 118;
            lastPart = true;
        }

        encodedStrings = arr;
        decodedStrings = new String[11];
    }
}
