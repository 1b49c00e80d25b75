/*
 * Packs vertices into one native byte buffer for OpenGL draws, with int, short and float views of
 * the same memory. A caller starts a batch with begin, giving a draw mode and a VertexAttributes
 * format. Each attribute of a vertex is written through a chained setter that moves on to the next
 * attribute, and nextVertex closes the vertex. finishBuild then limits the byte buffer to the
 * written bytes. Helpers edit the last four vertices, sortByDistance reorders whole quads, and
 * updateTextureUsage draws quads grouped by a per-quad sprite array. snapshot and restore copy the
 * data out and back, and stageVertices splits quads into triangles in a second buffer that
 * getBuffer returns.
 */
package unnamed;

import com.google.common.primitives.Floats;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.nio.ShortBuffer;
import java.util.Arrays;
import java.util.BitSet;
import java.util.Comparator;

import org.apache.logging.log4j.LogManager;
import org.lwjgl.opengl.GL11;

/**
 * Only one batch is open at a time: begin throws while building is set and finishBuild throws
 * while it is clear, so the two calls must alternate.
 */
public class VertexBuilder {

    /**
     * Backing storage for every write. intBuffer, shortBuffer and floatBuffer are views over it,
     * so all four must be re-created together whenever this field is replaced, as growBuffer does.
     */
    private ByteBuffer buffer;
    /**
     * Int view used for bulk copies and per-vertex edits; its position marks the end of the data
     * for addIndices, restore and growBuffer's size check.
     */
    public IntBuffer intBuffer;
    private ShortBuffer shortBuffer;
    public FloatBuffer floatBuffer;
    /**
     * Number of finished vertices. The setters write into slot vertexCount, so the vertex being
     * filled always sits one past the last finished one until nextVertex increments this.
     */
    public int vertexCount;
    /**
     * Attribute that the next setter writes. It is kept in step with elementIndex by
     * advanceAttribute, begin and nextVertex.
     */
    private VertexAttribute element;
    private int elementIndex;
    /**
     * Set by freeze and cleared by begin. While set, setColorBytes writes nothing, and tintColor
     * and setColorAt store an int with all bits set instead of scaling the stored colour.
     */
    private boolean frozen;
    /**
     * Primitive mode given to glDrawArrays. stageVertices only acts when it equals 7, and
     * getPrimitiveSize reports it unless the data is staged.
     */
    public int drawMode;
    /**
     * Translation added to every position written by setPosition and offsetQuad, and to the
     * viewpoint in sortByDistance, so stored positions and the viewpoint stay in the same space.
     */
    private double offsetX;
    private double offsetY;
    private double offsetZ;
    private VertexAttributes format;
    /**
     * True between begin and finishBuild.
     */
    private boolean building;
    /**
     * When null, setRenderType drops sprite tracking. When set to TRANSLUCENT, updateTextureUsage
     * draws one run of quads at a time.
     */
    private BlockRenderLayer renderType = null;
    /**
     * Per-sprite flags indexed by getZIndex. updateTextureUsage uses them to skip sprites whose
     * quads were already drawn, and enlarges the array when the texture map has more sprites.
     */
    private boolean[] flags = new boolean[256];
    /**
     * Sprite of each quad, indexed by quad number (vertexCount / 4), sized by getCapacityVertices.
     * Null means no sprite tracking for this batch.
     */
    private AnimatedSprite[] vertices = null;
    /**
     * Array parked here when tracking is switched off, so it can be reused later without
     * allocating. growBuffer drops it because its size no longer matches the buffer.
     */
    private AnimatedSprite[] savedVertices = null;
    /**
     * Sprite set by setCursor. tex maps coordinates through it and records it for the current
     * quad.
     */
    private AnimatedSprite cursor = null;
    public RenderStateStack owner;
    public FaceBuilder overlay = null;

    /**
     * Either null, when marking is off, or the shared allDirty set. setCursor and setLastVertex
     * add sprite sheet indices to it.
     */
    public BitSet dirtyVertices = null;
    public BitSet allDirty = new BitSet();

    /**
     * When true, getBuffer, getIndexCount and getPrimitiveSize describe stagingBuffer.
     * stageVertices sets it and reset clears it.
     */
    private boolean staged = false;
    private ByteBuffer stagingBuffer;

    /**
     * The argument is a size in ints: the byte buffer is four times larger, and all three views
     * start over the same bytes.
     */
    public VertexBuilder(int i) {
        this.buffer = BufferUtil.createByteBuffer(i * 4);
        this.intBuffer = this.buffer.asIntBuffer();
        this.shortBuffer = this.buffer.asShortBuffer();
        this.floatBuffer = this.buffer.asFloatBuffer();
        RenderStateStack.init(this);
    }

    /**
     * Ensures room for i more ints past the int view's position. Otherwise it replaces the buffer
     * with a larger one, copies the old bytes and rebuilds the views at the same position.
     */
    private void growBuffer(int i) {
        if (i > this.intBuffer.remaining()) {
            int j = this.buffer.capacity();
            // The new size keeps the old size's remainder modulo 2097152 bytes and adds whole
            // 2097152-byte blocks until it is past the bytes needed. For example, with a capacity
            // of 2097152, k is 0; needing 600000 ints gives 2400000 bytes, 2400000 / 2097152 = 1,
            // plus 1, so l = 4194304.
            int k = j % 2097152;
            int l = k + (((this.intBuffer.position() + i) * 4 - k) / 2097152 + 1) * 2097152;
            // Logs a warning built from three entries of the string table around the old and new
            // byte capacities.
            LogManager.getLogger().warn(decodeString(11567, -27131) + j + decodeString(11560, -5780) + l
                    + decodeString(11566, -6249));
            int i1 = this.intBuffer.position();
            ByteBuffer bytebuffer = BufferUtil.createByteBuffer(l);
            // put copies from the old buffer's position up to its limit, so the position is reset
            // first. If finishBuild had lowered the limit, only the bytes up to that limit are
            // carried over.
            this.buffer.position(0);
            bytebuffer.put(this.buffer);
            bytebuffer.rewind();
            this.buffer = bytebuffer;
            this.floatBuffer = this.buffer.asFloatBuffer();
            this.intBuffer = this.buffer.asIntBuffer();
            // Fresh views start at position 0, so the int position saved before the swap is
            // restored here. The short view gets twice that value because one int holds two
            // shorts.
            this.intBuffer.position(i1);
            this.shortBuffer = this.buffer.asShortBuffer();
            this.shortBuffer.position(i1 << 1);
            AnimatedSprite[] vs = this.vertices;
            if (vs != null) {
                // The sprite array is resized to the new vertex capacity with its old entries
                // kept. The parked array is discarded, since reusing it would bring back the old,
                // smaller size.
                this.vertices = new AnimatedSprite[getCapacityVertices()];

                System.arraycopy(vs, 0, this.vertices, 0, Math.min(vs.length, this.vertices.length));
                this.savedVertices = null;
            }
        }

    }

    /**
     * Reorders whole quads in place so the farthest quad from the viewpoint (f, f1, f2) comes
     * first, then applies the same order to the sprite array. This only makes sense when the
     * buffer holds complete four-vertex quads with the position in the first three floats of each
     * vertex.
     */
    public void sortByDistance(float f, float f1, float f2) {
        // Quad count. Any vertices past the last full quad are left where they are.
        int i = this.vertexCount / 4;
        final float[] afloat = new float[i];

        for (int j = 0; j < i; ++j) {
            // One quad takes getStride() ints (four vertices of stride / 4 ints each), so quad j
            // starts at float index j * stride. The viewpoint gets the same offset that
            // setPosition added to positions.
            afloat[j] = quadDistanceSquared(this.floatBuffer,
                    (float) (f + this.offsetX),
                    (float) (f1 + this.offsetY),
                    (float) (f2 + this.offsetZ), this.format.intsPerVertex(), j * this.format.getStride());
        }

        Integer[] ainteger = new Integer[i];

        for (int k = 0; k < ainteger.length; ++k) {
            ainteger[k] = k;
        }

        // Sorted by descending squared distance, because right is compared before left. After
        // sorting, ainteger[l] is the original quad that must end up in slot l.
        Arrays.sort(ainteger, new Comparator<Integer>() {
            @Override
            public int compare(Integer left, Integer right) {
                return Floats.compare(afloat[right], afloat[left]);
            }
        });
        // Marks slots that already hold their final quad, so the permutation is applied by
        // following each cycle once, with a one-quad temporary buffer.
        BitSet bitset = new BitSet();
        int i2 = this.format.getStride();
        int[] aint2 = new int[i2];

        // nextClearBit skips slots already filled while an earlier cycle was followed. For
        // ainteger = [2, 0, 1], the pass at l = 0 saves quad 2, copies quad 1 into slot 2 and quad
        // 0 into slot 1, then puts the saved quad 2 into slot 0; slots 1 and 2 are then skipped.
        for (int l = 0; (l = bitset.nextClearBit(l)) < ainteger.length; ++l) {
            int j2 = ainteger[l];

            if (j2 != l) {
                // Each copy sets limit before position, so the window covers exactly one quad of
                // i2 ints for get, slice and put.
                this.intBuffer.limit(j2 * i2 + i2);
                this.intBuffer.position(j2 * i2);
                this.intBuffer.get(aint2);
                int k2 = j2;

                // Walks the cycle backwards from slot j2: each slot k2 receives its source quad
                // ainteger[k2], which has not been overwritten yet. The walk stops when it gets
                // back to l, whose original quad was saved in aint2.
                for (int l2 = ainteger[j2]; k2 != l; l2 = ainteger[l2]) {
                    this.intBuffer.limit(l2 * i2 + i2);
                    this.intBuffer.position(l2 * i2);
                    IntBuffer intbuffer = this.intBuffer.slice();
                    this.intBuffer.limit(k2 * i2 + i2);
                    this.intBuffer.position(k2 * i2);
                    this.intBuffer.put(intbuffer);
                    bitset.set(k2);
                    k2 = l2;
                }

                this.intBuffer.limit(l * i2 + i2);
                this.intBuffer.position(l * i2);
                this.intBuffer.put(aint2);
            }

            bitset.set(l);
        }

        // Restores the int view to its normal state: full limit, and position at the end of the
        // data, which growBuffer and addIndices rely on.
        this.intBuffer.limit(this.intBuffer.capacity());
        this.intBuffer.position(getIntCount());
        if (this.vertices != null) {
            int i1 = this.vertexCount / 4;
            // The sprite array is reordered through a temporary copy rather than by cycles, using
            // the same ainteger mapping, so each quad keeps its sprite.
            AnimatedSprite[] vs = new AnimatedSprite[i1];
            int k1 = this.format.getStride() / 4 * 4;

            for (int j1 = 0; j1 < ainteger.length; ++j1) {
                int l1 = ainteger[j1];
                vs[j1] = this.vertices[l1];
            }

            System.arraycopy(vs, 0, this.vertices, 0, vs.length);
        }

    }

    /**
     * Copies the finished vertex ints, a new VertexAttributes built from the current format, and
     * the sprites of the full quads (if tracked) into a Snapshot, then puts the int view back to
     * full limit with its position at the end of the data.
     */
    public VertexBuilder.Snapshot snapshot() {
        this.intBuffer.rewind();
        int i = getIntCount();
        this.intBuffer.limit(i);
        int[] aint = new int[i];
        this.intBuffer.get(aint);
        this.intBuffer.limit(this.intBuffer.capacity());
        this.intBuffer.position(i);
        AnimatedSprite[] vs = null;
        if (this.vertices != null) {
            int j = this.vertexCount / 4;
            vs = new AnimatedSprite[j];
            System.arraycopy(this.vertices, 0, vs, 0, j);
        }
        // Snapshot is an inner class, so the new object also refers to this builder.
        return new VertexBuilder.Snapshot(aint, new VertexAttributes(this.format), vs);
    }

    public int getIntCount() {
        // Number of ints taken by finished vertices. For example, 8 vertices with 7 ints each give
        // 56.
        return this.vertexCount * this.format.intsPerVertex();
    }

    /**
     * Squared distance from (x, y, z) to the average of the quad's four corner positions. Corner n
     * is read at vertexStartIndex + n * integerSize, taking its first three floats as x, y and z.
     * The square root is skipped because only the ordering matters.
     */
    private static float quadDistanceSquared(FloatBuffer buffer, float x, float y, float z, int integerSize, int vertexStartIndex) {
        float f = buffer.get(vertexStartIndex + (integerSize * 0) + 0);
        float f1 = buffer.get(vertexStartIndex + (integerSize * 0) + 1);
        float f2 = buffer.get(vertexStartIndex + (integerSize * 0) + 2);
        float f3 = buffer.get(vertexStartIndex + (integerSize * 1) + 0);
        float f4 = buffer.get(vertexStartIndex + (integerSize * 1) + 1);
        float f5 = buffer.get(vertexStartIndex + (integerSize * 1) + 2);
        float f6 = buffer.get(vertexStartIndex + (integerSize * 2) + 0);
        float f7 = buffer.get(vertexStartIndex + (integerSize * 2) + 1);
        float f8 = buffer.get(vertexStartIndex + (integerSize * 2) + 2);
        float f9 = buffer.get(vertexStartIndex + (integerSize * 3) + 0);
        float f10 = buffer.get(vertexStartIndex + (integerSize * 3) + 1);
        float f11 = buffer.get(vertexStartIndex + (integerSize * 3) + 2);
        float f12 = (f + f3 + f6 + f9) * 0.25F - x;
        float f13 = (f1 + f4 + f7 + f10) * 0.25F - y;
        float f14 = (f2 + f5 + f8 + f11) * 0.25F - z;
        return f12 * f12 + f13 * f13 + f14 * f14;
    }

    /**
     * Replaces the contents with a snapshot's data. The vertex count comes from the snapshot's int
     * length divided by its format's ints per vertex, and the format is copied rather than shared.
     */
    public void restore(VertexBuilder.Snapshot snapshot) {
        this.intBuffer.clear();
        // clear sets the position to 0 first, so growBuffer asks for room for the whole snapshot
        // from the start of the buffer.
        this.growBuffer(snapshot.getIndices().length);
        this.intBuffer.put(snapshot.getIndices());
        this.vertexCount = snapshot.getVertexCount();
        this.format = new VertexAttributes(snapshot.getFormat());
        // A snapshot with sprites switches tracking on, reusing the current or parked array if it
        // is big enough. The return skips the null assignment below, which only runs for snapshots
        // without sprites.
        if (snapshot.vertices != null) {
            if (this.vertices == null) {
                this.vertices = this.savedVertices;
            }

            if (this.vertices == null || this.vertices.length < getCapacityVertices()) {
                this.vertices = new AnimatedSprite[getCapacityVertices()];
            }

            System.arraycopy(snapshot.vertices, 0, this.vertices, 0, snapshot.vertices.length);
            return;
        } else if (this.vertices != null) {
            this.savedVertices = this.vertices;
        }

        this.vertices = null;
    }

    /**
     * Empties the batch without touching the bytes. Count, current attribute, sprite cursor and
     * staging are cleared, and dirty marking is switched on or off depending on
     * GlCaps.isEnabled().
     */
    public void reset() {
        this.vertexCount = 0;
        this.element = null;
        this.elementIndex = 0;
        this.cursor = null;
        // With marking on, the one allDirty set is reused and cleared, so dirtyVertices always
        // points at the same object. With marking off it becomes null, and setCursor and
        // setLastVertex then skip marking.
        if (GlCaps.isEnabled()) {
            if (this.dirtyVertices == null) {
                this.dirtyVertices = this.allDirty;
            }

            this.dirtyVertices.clear();
        } else if (this.dirtyVertices != null) {
            this.dirtyVertices = null;
        }

        this.staged = false;
    }

    /**
     * Starts a batch in mode i with the given format. Calling it while a batch is open throws
     * IllegalStateException with a message from the string table.
     */
    public void begin(int i, VertexAttributes vertexAttributes) {
        if (this.building) {
            throw new IllegalStateException(decodeString(11564, -9186));
        } else {
            this.building = true;
            this.reset();
            this.drawMode = i;
            this.format = vertexAttributes;
            // reset has just set elementIndex to 0, so this selects the format's first attribute.
            this.element = vertexAttributes.getElement(this.elementIndex);
            this.frozen = false;
            // finishBuild lowers the byte limit to the written data, and absolute puts past the
            // limit would throw, so the limit is raised back to full capacity before writing.
            this.buffer.limit(this.buffer.capacity());

            if (ArrayUtils2.isShaders()) {
                RenderStateStack.readVertexFormat(this);
            }

            // In multi-texture mode the sprite array is used only when a render type is set. It
            // reuses the live or parked array and grows it to the current vertex capacity. Without
            // multi-texture, tracking is turned off and the array is parked.
            if (ArrayUtils2.isMultiTexture()) {
                if (this.renderType != null) {
                    if (this.vertices == null) {
                        this.vertices = this.savedVertices;
                    }

                    if (this.vertices == null || this.vertices.length < getCapacityVertices()) {
                        this.vertices = new AnimatedSprite[getCapacityVertices()];
                    }
                }
            } else {
                if (this.vertices != null) {
                    this.savedVertices = this.vertices;
                }

                this.vertices = null;
            }
        }
    }

    /**
     * Writes a two-part texture coordinate into the current attribute of the vertex in progress,
     * then advances.
     */
    public VertexBuilder tex(double x, double y) {
        // When a sprite cursor is set and sprites are tracked, the coordinates are first mapped by
        // the cursor's xToLocal and yToLocal, and the cursor is recorded as the sprite of the
        // current quad.
        if (this.cursor != null) {
            if (this.vertices != null) {
                x = this.cursor.xToLocal((float) x);
                y = this.cursor.yToLocal((float) y);
                this.vertices[this.vertexCount / 4] = this.cursor;
            }
        }

        // Byte offset of the current attribute: vertex slot times stride plus the attribute's
        // offset. For example, vertex 3 with stride 28 and offset 16 gives 100.
        int i = this.vertexCount * this.format.getStride() + this.format.getOffset(this.elementIndex);

        switch (this.element.getDataType()) {
        case FLOAT:
            this.buffer.putFloat(i, (float) x);
            this.buffer.putFloat(i + 4, (float) y);
            break;
        case UINT:
        case INT:
            this.buffer.putInt(i, (int) x);
            this.buffer.putInt(i + 4, (int) y);
            break;
        // For short and byte types the second value is stored first and the first value second.
        // Float and int types keep the given order.
        case USHORT:
        case SHORT:
            this.buffer.putShort(i, (short) (int) y);
            this.buffer.putShort(i + 2, (short) (int) x);
            break;
        case UBYTE:
        case BYTE:
            this.buffer.put(i, (byte) (int) y);
            this.buffer.put(i + 1, (byte) (int) x);
        }

        this.advanceAttribute();
        return this;
    }

    /**
     * Same layout rules as tex, but with int values and without the sprite-cursor mapping.
     */
    public VertexBuilder texCoord(int u, int v) {
        int i = this.vertexCount * this.format.getStride() + this.format.getOffset(this.elementIndex);

        switch (this.element.getDataType()) {
        case FLOAT:
            this.buffer.putFloat(i, u);
            this.buffer.putFloat(i + 4, v);
            break;
        case UINT:
        case INT:
            this.buffer.putInt(i, u);
            this.buffer.putInt(i + 4, v);
            break;
        case USHORT:
        case SHORT:
            this.buffer.putShort(i, (short) v);
            this.buffer.putShort(i + 2, (short) u);
            break;
        case UBYTE:
        case BYTE:
            this.buffer.put(i, (byte) v);
            this.buffer.put(i + 1, (byte) u);
        }

        this.advanceAttribute();
        return this;
    }

    /**
     * Overwrites one int in each of the last four finished vertices, at the attribute whose byte
     * offset getOffsetOf(1) returns. It needs at least four finished vertices.
     */
    public void setQuadInts(int first, int second, int third, int fourth) {
        int i = (this.vertexCount - 4) * this.format.intsPerVertex()
                + this.format.getOffsetOf(1) / 4;
        // Ints per vertex. For example, stride 28 gives 7, so the four writes land 7 ints apart.
        int j = this.format.getStride() >> 2;
        this.intBuffer.put(i, first);
        this.intBuffer.put(i + j, second);
        this.intBuffer.put(i + j * 2, third);
        this.intBuffer.put(i + j * 3, fourth);
    }

    /**
     * Moves the last finished quad by adding (dx + offsetX, dy + offsetY, dz + offsetZ) to each
     * vertex's first three ints, read and written back as float bits. It needs four finished
     * vertices with the position stored as floats at the start of each vertex.
     */
    public void offsetQuad(double dx, double dy, double dz) {
        int i = this.format.intsPerVertex();
        int j = (this.vertexCount - 4) * i;

        for (int k = 0; k < 4; ++k) {
            int l = j + k * i;
            int i1 = l + 0;
            int j1 = l + 1;
            int k1 = l + 2;
            this.intBuffer.put(i1,
                    Float.floatToRawIntBits((float) (dx + this.offsetX)
                            + Float.intBitsToFloat(this.intBuffer.get(i1))));
            this.intBuffer.put(j1,
                    Float.floatToRawIntBits((float) (dy + this.offsetY)
                            + Float.intBitsToFloat(this.intBuffer.get(j1))));
            this.intBuffer.put(k1,
                    Float.floatToRawIntBits((float) (dz + this.offsetZ)
                            + Float.intBitsToFloat(this.intBuffer.get(k1))));
        }

    }

    /**
     * Int index of the colour attribute of the vertex vertexFromEnd places back, where 1 is the
     * last finished vertex. For example, 8 vertices, stride 28 and colour offset 12 give ((8 - 1)
     * * 28 + 12) / 4 = 52.
     */
    public int getVertexOffset(int vertexFromEnd) {
        return ((this.vertexCount - vertexFromEnd) * this.format.getStride() + this.format.getColorOffset()) / 4;
    }

    /**
     * Multiplies the stored red, green and blue bytes of one vertex by r, g and b and keeps alpha.
     * When frozen, it stores an int with all bits set instead.
     */
    public void tintColor(float r, float g, float b, int vertexFromEnd) {
        int i = this.getVertexOffset(vertexFromEnd);
        int j = 0xFFFFFFFF;

        if (!this.frozen) {
            j = this.intBuffer.get(i);

            // The branches choose which byte of the int is red, green, blue or alpha for this
            // platform byte order, matching setRawColor's layout. For little-endian, 0xFF804020
            // with all factors 0.5 becomes 0xFF402010.
            if (ByteOrder.nativeOrder() == ByteOrder.LITTLE_ENDIAN) {
                // The arithmetic shift gives a negative value for alphas above 127, but shifting
                // it back left by 24 restores the same top byte.
                int k = (j & -16777216) >> 24;
                int l = (j & 16711680) >> 16;
                int i1 = (j & 65280) >> 8;
                int j1 = j & 255;
                l = (int) ((float) l * b);
                i1 = (int) ((float) i1 * g);
                j1 = (int) ((float) j1 * r);
                j = k << 24 | l << 16 | i1 << 8 | j1;
            } else {
                int k1 = (int) ((float) (j >> 24 & 255) * r);
                int l1 = (int) ((float) ((j & 16711680) >> 16) * g);
                int i2 = (int) ((float) ((j & 65280) >> 8) * b);
                j = j & 255 | k1 << 24 | l1 << 16 | i2 << 8;
            }
        }

        this.intBuffer.put(i, j);
    }

    /**
     * Unpacks an ARGB int, with alpha in bits 24-31 and red in bits 16-23, and writes it with
     * setRawColor.
     */
    private void setPackedColor(int packedColor, int vertexFromEnd) {
        int i = packedColor >> 16 & 255;
        int j = packedColor >> 8 & 255;
        int k = packedColor & 255;
        int l = packedColor >> 24 & 255;
        this.setRawColor(this.getVertexOffset(vertexFromEnd), i, j, k, l);
    }

    /**
     * Converts float channels in 0..1 to bytes, clamped to 0..255, with alpha fixed at 255. For
     * example, r = 1.2 gives 306, which is clamped to 255.
     */
    public void setColorRgb(float r, float g, float b, int vertexFromEnd) {
        int i = this.getVertexOffset(vertexFromEnd);
        int j = MathUtil.clamp((int) (r * 255.0F), 0, 255);
        int k = MathUtil.clamp((int) (g * 255.0F), 0, 255);
        int l = MathUtil.clamp((int) (b * 255.0F), 0, 255);
        int i1 = 255;
        this.setRawColor(i, j, k, l, i1);
    }

    /**
     * Stores one packed colour at int index. On little-endian platforms red is the low byte and
     * alpha the high byte, and on big-endian platforms the reverse, so each channel's byte
     * position within the int differs by platform.
     */
    public void setRawColor(int index, int red, int green, int blue, int alpha) {
        if (ByteOrder.nativeOrder() == ByteOrder.LITTLE_ENDIAN) {
            this.intBuffer.put(index,
                    alpha << 24 | blue << 16 | green << 8 | red);
        } else {
            this.intBuffer.put(index,
                    red << 24 | green << 16 | blue << 8 | alpha);
        }
    }

    /**
     * Stays set until the next begin. reset does not clear it.
     */
    public void freeze() {
        this.frozen = true;
    }

    /**
     * Scales each channel by 255 without clamping, unlike setColorRgb, so values outside 0..1 wrap
     * when cast to a byte.
     */
    public VertexBuilder setColorRgba(float red, float green, float blue, float alpha) {
        return this.setColorBytes((int) (red * 255.0F), (int) (green * 255.0F), (int) (blue * 255.0F),
                (int) (alpha * 255.0F));
    }

    public VertexBuilder setColorBytes(int red, int green, int blue, int alpha) {
        // When frozen it returns before advanceAttribute, so the current attribute stays the
        // colour one and nothing is written.
        if (this.frozen) {
            return this;
        } else {
            int i = this.vertexCount * this.format.getStride() + this.format.getOffset(this.elementIndex);

            switch (this.element.getDataType()) {
            case FLOAT:
                this.buffer.putFloat(i, (float) red / 255.0F);
                this.buffer.putFloat(i + 4, (float) green / 255.0F);
                this.buffer.putFloat(i + 8, (float) blue / 255.0F);
                this.buffer.putFloat(i + 12, (float) alpha / 255.0F);
                break;
            // The int types still receive float values of the raw 0..255 channels, while the float
            // type receives them divided by 255.
            case UINT:
            case INT:
                this.buffer.putFloat(i, (float) red);
                this.buffer.putFloat(i + 4, (float) green);
                this.buffer.putFloat(i + 8, (float) blue);
                this.buffer.putFloat(i + 12, (float) alpha);
                break;
            case USHORT:
            case SHORT:
                this.buffer.putShort(i, (short) red);
                this.buffer.putShort(i + 2, (short) green);
                this.buffer.putShort(i + 4, (short) blue);
                this.buffer.putShort(i + 6, (short) alpha);
                break;
            case UBYTE:
            case BYTE:
                // Single bytes are written in red, green, blue, alpha order on little-endian
                // platforms and reversed on big-endian ones, matching setRawColor's int layout.
                if (ByteOrder.nativeOrder() == ByteOrder.LITTLE_ENDIAN) {
                    this.buffer.put(i, (byte) red);
                    this.buffer.put(i + 1, (byte) green);
                    this.buffer.put(i + 2, (byte) blue);
                    this.buffer.put(i + 3, (byte) alpha);
                } else {
                    this.buffer.put(i, (byte) alpha);
                    this.buffer.put(i + 1, (byte) blue);
                    this.buffer.put(i + 2, (byte) green);
                    this.buffer.put(i + 3, (byte) red);
                }
            }

            this.advanceAttribute();
            return this;
        }
    }

    /**
     * Appends ready-made vertex ints after the current data and adds length / intsPerVertex to the
     * vertex count. A trailing part of a vertex is stored but not counted.
     */
    public void addIndices(int[] indices) {
        if (ArrayUtils2.isShaders()) {
            RenderStateStack.copyToArray(this, indices);
        }

        this.growBuffer(indices.length);
        // The write position is set to the end of the finished vertices, so data written by
        // setters for a vertex in progress would be overwritten.
        this.intBuffer.position(this.getIntCount());
        this.intBuffer.put(indices);
        this.vertexCount += indices.length / this.format.intsPerVertex();
        if (ArrayUtils2.isShaders()) {
            RenderStateStack.applyStack(this);
        }

    }

    /**
     * The count goes up before the room check, so growBuffer is asked for space for the next
     * vertex. The attribute cursor then returns to the format's first attribute.
     */
    public void nextVertex() {
        ++this.vertexCount;
        this.growBuffer(this.format.intsPerVertex());
        this.elementIndex = 0;
        this.element = this.format.getElement(this.elementIndex);
        if (ArrayUtils2.isShaders()) {
            RenderStateStack.writeTop(this);
        }

    }

    /**
     * Writes the current attribute as a position translated by the builder offset. The int types
     * store the float's raw bits, while short and byte types store truncated integer values.
     */
    public VertexBuilder setPosition(double x, double y, double z) {
        if (ArrayUtils2.isShaders()) {
            RenderStateStack.ensureFormat(this);
        }

        int i = this.vertexCount * this.format.getStride() + this.format.getOffset(this.elementIndex);

        switch (this.element.getDataType()) {
        case FLOAT:
            this.buffer.putFloat(i, (float) (x + this.offsetX));
            this.buffer.putFloat(i + 4, (float) (y + this.offsetY));
            this.buffer.putFloat(i + 8, (float) (z + this.offsetZ));
            break;
        case UINT:
        case INT:
            this.buffer.putInt(i, Float.floatToRawIntBits((float) (x + this.offsetX)));
            this.buffer.putInt(i + 4, Float.floatToRawIntBits((float) (y + this.offsetY)));
            this.buffer.putInt(i + 8, Float.floatToRawIntBits((float) (z + this.offsetZ)));
            break;
        case USHORT:
        case SHORT:
            this.buffer.putShort(i, (short) (int) (x + this.offsetX));
            this.buffer.putShort(i + 2, (short) (int) (y + this.offsetY));
            this.buffer.putShort(i + 4, (short) (int) (z + this.offsetZ));
            break;
        case UBYTE:
        case BYTE:
            this.buffer.put(i, (byte) (int) (x + this.offsetX));
            this.buffer.put(i + 1, (byte) (int) (y + this.offsetY));
            this.buffer.put(i + 2, (byte) (int) (z + this.offsetZ));
        }

        this.advanceAttribute();
        return this;
    }

    /**
     * Packs x, y and z, scaled by 127, into three signed bytes of one int, with x in the low byte.
     * The int is written to the normal attribute of the last four vertices. For example, (0, 1, 0)
     * gives 0x7F00, and x = -1 gives a low byte of 0x81.
     */
    public void putNormal(float x, float y, float z) {
        int i = ((byte) ((int) (x * 127.0F)) & 255)
                | (((byte) ((int) (y * 127.0F)) & 255) & 255) << 8
                | (((byte) ((int) (z * 127.0F)) & 255) & 255) << 16;
        int j = this.format.getStride() >> 2;
        int k = (this.vertexCount - 4) * j + this.format.getNormalOffset() / 4;
        this.intBuffer.put(k, i);
        this.intBuffer.put(k + j, i);
        this.intBuffer.put(k + j * 2, i);
        this.intBuffer.put(k + j * 3, i);
    }

    /**
     * Moves to the next attribute, wrapping to 0 after the last, and recurses past any PADDING
     * attributes so that setters never land on one.
     */
    private void advanceAttribute() {
        this.elementIndex++;
        this.elementIndex %= this.format.getElementCount();
        this.element = this.format.getElement(this.elementIndex);

        if (this.element.getUsage() == VertexAttribute.Usage.PADDING) {
            this.advanceAttribute();
        }

    }

    /**
     * Writes three values into the current attribute. Float types store them as given and int
     * types truncate. Short types scale by 32767, so 1.0 becomes 32767, and byte types scale by
     * 127.
     */
    public VertexBuilder setFloat3(float first, float second, float third) {
        int i = this.vertexCount * this.format.getStride() + this.format.getOffset(this.elementIndex);

        switch (this.element.getDataType()) {
        case FLOAT:
            this.buffer.putFloat(i, first);
            this.buffer.putFloat(i + 4, second);
            this.buffer.putFloat(i + 8, third);
            break;
        case UINT:
        case INT:
            this.buffer.putInt(i, (int) first);
            this.buffer.putInt(i + 4, (int) second);
            this.buffer.putInt(i + 8, (int) third);
            break;
        case USHORT:
        case SHORT:
            this.buffer.putShort(i, (short) ((int) (first * 32767.0F) & 65535));
            this.buffer.putShort(i + 2, (short) ((int) (second * 32767.0F) & 65535));
            this.buffer.putShort(i + 4, (short) ((int) (third * 32767.0F) & 65535));
            break;
        case UBYTE:
        case BYTE:
            this.buffer.put(i, (byte) ((int) (first * 127.0F) & 255));
            this.buffer.put(i + 1, (byte) ((int) (second * 127.0F) & 255));
            this.buffer.put(i + 2, (byte) ((int) (third * 127.0F) & 255));
        }

        this.advanceAttribute();
        return this;
    }

    /**
     * Sets the translation used by setPosition and offsetQuad and added to the viewpoint in
     * sortByDistance. reset does not clear it.
     */
    public void setOffset(double x, double y, double z) {
        this.offsetX = x;
        this.offsetY = y;
        this.offsetZ = z;
    }

    /**
     * Closes the batch and sets the byte buffer's position to 0 and its limit to the end of the
     * finished vertices, so readers see exactly the written bytes. For example, 56 ints give a
     * limit of 224.
     */
    public void finishBuild() {
        if (!this.building) {
            throw new IllegalStateException(decodeString(11565, -14301));
        } else {
            this.building = false;
            this.buffer.position(0);
            this.buffer.limit(this.getIntCount() * 4);
        }
    }

    public ByteBuffer getBuffer() {
        // After stageVertices, and until the next reset, the staged triangle data is returned
        // instead of the main buffer.
        return this.staged? this.stagingBuffer:this.buffer;
    }

    public VertexAttributes getFormat() {
        return this.format;
    }

    public int getIndexCount() {
        // Staged data holds six vertices per quad, so 8 vertices are reported as 12.
        return this.staged? this.vertexCount / 4 * 6 : this.vertexCount;
    }

    /**
     * Staged data reports 4 rather than the batch's draw mode.
     */
    public int getPrimitiveSize() {
        return this.staged? 0x4 : this.drawMode;
    }

    /**
     * Applies the same ARGB colour to the last four vertices (vertexFromEnd 1 to 4).
     */
    public void setVertexColor(int packedColor) {
        for (int i = 0; i < 4; ++i) {
            this.setPackedColor(packedColor, i + 1);
        }
    }

    /**
     * Applies setColorRgb to each of the last four vertices, with alpha fixed at 255.
     */
    public void setVertexColors(float red, float green, float blue) {
        for (int i = 0; i < 4; ++i) {
            this.setColorRgb(red, green, blue, i + 1);
        }
    }

    /**
     * Marks the sprite's sheet index as dirty (when marking is on and the index is not negative)
     * and records it as the sprite of the last full quad. It needs at least four finished vertices
     * while tracking, because the index is vertexCount / 4 - 1.
     */
    public void setLastVertex(AnimatedSprite cursor) {
        if (this.dirtyVertices != null && cursor != null && cursor.getSheetIndex() >= 0) {
            this.dirtyVertices.set(cursor.getSheetIndex());
        }

        if (this.vertices != null) {
            int i = this.vertexCount / 4;
            this.vertices[i - 1] = cursor;
        }

    }

    /**
     * Marks the sprite the same way as setLastVertex. The cursor is kept only while sprites are
     * tracked, so tex ignores it otherwise.
     */
    public void setCursor(AnimatedSprite cursor) {
        if (this.dirtyVertices != null && cursor != null && cursor.getSheetIndex() >= 0) {
            this.dirtyVertices.set(cursor.getSheetIndex());
        }

        if (this.vertices != null) {
            this.cursor = cursor;
        }
    }

    public boolean hasVertices() {
        return this.vertices != null;
    }

    /**
     * Draws the buffered quads in runs that share a sprite's texture; the
     * deferred sprite's quads are drawn last.
     */
    public void updateTextureUsage() {
        // Does nothing unless sprites are tracked. Quads whose sprite is null are skipped and
        // never drawn here.
        if (this.vertices != null) {
            int textureCount = ArrayUtils2.getTextureMap().getSpriteCount();
            // Clearing comes before the size check. A newly allocated array starts all false
            // anyway, and its one extra slot lets index textureCount be used.
            Arrays.fill(this.flags, false);

            if (this.flags.length <= textureCount) {
                this.flags = new boolean[textureCount + 1];
            }

            int uniqueCount = 0;
            int cursorIndex = -1;
            int numQuads = this.vertexCount / 4;

            for (int i = 0; i < numQuads; ++i) {
                AnimatedSprite textureIndex = this.vertices[i];

                if (textureIndex != null) {
                    int i1 = textureIndex.getZIndex();

                    if (!this.flags[i1]) {
                        // Only the first quad of the deferred sprite is remembered. Later ones are
                        // skipped because drawSpriteQuads, called after the loop, draws every run
                        // of that sprite from that point on.
                        if (textureIndex == TextureRegistry.deferredSprite) {
                            if (cursorIndex >= 0) {
                                continue;
                            }

                            cursorIndex = i;
                            continue;
                        }

                        // drawSpriteQuads returns the index to resume from. One is subtracted
                        // because the loop's ++i adds it back.
                        i = this.drawSpriteQuads(textureIndex, i) - 1;
                        ++uniqueCount;

                        // For translucent layers the sprite is not flagged, so it can be drawn
                        // again further on, keeping quads in buffer order. Other layers flag it,
                        // since all its runs have just been drawn.
                        if (this.renderType == BlockRenderLayer.TRANSLUCENT) {
                            continue;
                        }

                        this.flags[i1] = true;
                    }
                }
            }

            if (cursorIndex >= 0) {
                this.drawSpriteQuads(TextureRegistry.deferredSprite, cursorIndex);
                ++uniqueCount;
            }

        }
    }

    // Draws the runs of quads using the sprite from index on; returns the first index of another sprite.
    private int drawSpriteQuads(AnimatedSprite sprite, int index) {
        GL11.glBindTexture(GL11.GL_TEXTURE_2D, sprite.textureId);
        int firstMatchIndex = -1;
        int firstOffsetIndex = -1;
        int maxQuads = this.vertexCount / 4;

        for (int i = index; i < maxQuads; ++i) {
            AnimatedSprite textureIndex = this.vertices[i];

            if (textureIndex == sprite) {
                if (firstOffsetIndex < 0) {
                    firstOffsetIndex = i;
                }
            } else if (firstOffsetIndex >= 0) {
                this.drawQuads(firstOffsetIndex, i);

                if (this.renderType == BlockRenderLayer.TRANSLUCENT) {
                    return i;
                }

                firstOffsetIndex = -1;

                // Only the end of the first run is kept as the return value, so the caller resumes
                // at the first quad after that run.
                if (firstMatchIndex < 0) {
                    firstMatchIndex = i;
                }
            }
        }

        // A run that reaches the last quad has no different sprite after it, so it is drawn here.
        if (firstOffsetIndex >= 0) {
            this.drawQuads(firstOffsetIndex, maxQuads);
        }

        return firstMatchIndex < 0 ? maxQuads : firstMatchIndex;
    }

    /**
     * Draws quads firstIndex up to but not including lastIndex. Four vertices per quad are
     * assumed, so quads 3 to 5 start at vertex 12 with a count of 8. Empty or reversed ranges draw
     * nothing.
     */
    private void drawQuads(int firstIndex, int lastIndex) {
        int i = lastIndex - firstIndex;

        if (i > 0) {
            int j = firstIndex * 4;
            GL11.glDrawArrays(drawMode, j, i * 4);
        }

    }

    /**
     * A null render type turns sprite tracking off, parking the array and clearing the cursor. A
     * non-null one leaves tracking as it is, and begin decides whether to start it.
     */
    public void setRenderType(BlockRenderLayer renderType) {
        this.renderType = renderType;

        if (renderType != null) {
            return;
        }

        if (this.vertices != null) {
            this.savedVertices = this.vertices;
        }

        this.vertices = null;
        this.cursor = null;
    }

    private int getCapacityVertices() {
        // Reduces to the int capacity divided by ints per vertex. For example, 524288 ints at 7
        // ints each give 74898 vertices, which is enough sprite slots since sprites are stored per
        // quad.
        return this.intBuffer.capacity() * 4 / (this.format.intsPerVertex() * 4);
    }

    /**
     * Always returns the same FaceBuilder once one exists, reset to the new state and position, so
     * an earlier caller's object is changed by a later call.
     */
    public FaceBuilder getOverlay(BlockState state, BlockPos pos) {
        if (this.overlay == null) {
            this.overlay = new FaceBuilder(state, pos);
        } else {
            this.overlay.reset(state, pos);
        }

        return this.overlay;
    }

    public boolean isBuilding() {
        return this.building;
    }

    public double getOffsetX() {
        return this.offsetX;
    }

    public double getOffsetY() {
        return this.offsetY;
    }

    public double getOffsetZ() {
        return this.offsetZ;
    }

    public BlockRenderLayer getRenderType() {
        return this.renderType;
    }

    /**
     * Like tintColor, but alpha is scaled too. On the big-endian branch alpha is the low byte and
     * red the high byte, matching setRawColor.
     */
    public void setColorAt(float red, float green, float blue, float alpha,
            int vertexFromEnd) {
        int i = this.getVertexOffset(vertexFromEnd);
        int j = 0xFFFFFFFF;

        if (!this.frozen) {
            j = this.intBuffer.get(i);

            if (ByteOrder.nativeOrder() == ByteOrder.LITTLE_ENDIAN) {
                int k = j >> 24 & 255;
                int l = (j & 16711680) >> 16;
                int i1 = (j & 65280) >> 8;
                int j1 = j & 255;
                k = (int) ((float) k * alpha);
                l = (int) ((float) l * blue);
                i1 = (int) ((float) i1 * green);
                j1 = (int) ((float) j1 * red);
                j = k << 24 | l << 16 | i1 << 8 | j1;
            } else {
                int k1 = (int) ((float) (j & 255) * alpha);
                int l1 = (int) ((float) ((j & 65280) >> 8) * blue);
                int i2 = (int) ((float) ((j & 16711680) >> 16) * green);
                int j2 = (int) ((float) (j >> 24 & 255) * red);
                j = j2 << 24 | i2 << 16 | l1 << 8 | k1;
            }
        }

        this.intBuffer.put(i, j);
    }

    /**
     * Only acts when drawMode is 7. It copies each quad's vertices k, k+1, k+2 and then k, k+2,
     * k+3 into the staging buffer, so every quad becomes two triangles sharing the k to k+2 edge.
     */
    public void stageVertices() {
        if (this.drawMode == 7) {
            // Six vertices are copied for every four, so the copy needs 1.5 times the used size,
            // and twice the main capacity always covers that.
            if (this.stagingBuffer == null || this.stagingBuffer.capacity() < this.buffer.capacity() * 2) {
                this.stagingBuffer = BufferUtil.createByteBuffer(this.buffer.capacity() * 2);
            }
            int i = this.format.getStride();
            int j = this.buffer.limit();
            this.buffer.rewind();
            this.stagingBuffer.clear();

            for (int k = 0; k < this.vertexCount; k += 4) {
                // Each copy sets the byte limit before the position, so it covers whole vertices.
                // For example, with stride 28 and k = 4 the first copy takes bytes 112 to 196,
                // which are vertices 4 to 6.
                this.buffer.limit((k + 3) * i);
                this.buffer.position(k * i);
                this.stagingBuffer.put(this.buffer);
                this.buffer.limit((k + 1) * i);
                this.buffer.position(k * i);
                this.stagingBuffer.put(this.buffer);
                this.buffer.limit((k + 2 + 2) * i);
                this.buffer.position((k + 2) * i);
                this.stagingBuffer.put(this.buffer);
            }

            // Restores the main buffer's limit from finishBuild and rewinds it. flip makes the
            // staging buffer readable from 0 to the end of the copied data.
            this.buffer.limit(j);
            this.buffer.rewind();
            this.stagingBuffer.flip();
            this.staged = true;
        }
    }

    public boolean isFrozen() {
        return this.frozen;
    }

    /**
     * Holds copied vertex ints, a format and an optional sprite array for restore.
     */
    public class Snapshot {
        private final int[] indices;
        private final VertexAttributes format;
        private AnimatedSprite[] vertices;

        public Snapshot(int[] indices, VertexAttributes format, AnimatedSprite[] vertices) {
            this.indices = indices;
            this.format = format;
            this.vertices = vertices;
        }

        /**
         * Leaves the sprite array null, so restore turns sprite tracking off for this snapshot.
         */
        public Snapshot(int[] indices, VertexAttributes format) {
            this.indices = indices;
            this.format = format;
        }

        public int[] getIndices() {
            return this.indices;
        }

        public int getVertexCount() {
            // Derived from the data length, so an incomplete trailing vertex is not counted.
            return this.indices.length / this.format.intsPerVertex();
        }

        public VertexAttributes getFormat() {
            return this.format;
        }
    }

    /**
     * Set to null by the static initializer and otherwise only read and written through the two
     * accessors below.
     */
    private static String[] stringTable;

    public static void setStrings(String[] strings) {
    	stringTable = strings;
    }

    public static String[] getStrings() {
        return stringTable;
    }

    /**
     * Five encoded entries filled by the static initializer. decodeString reads them by slot.
     */
    private static final String[] encodedStrings;

    /**
     * Cache of decoded entries, one per slot, filled on first use by decodeString.
     */
    private static final String[] decodedStrings;

    // Splits the encoded blobs into parts and removes the first xor layer of each part.
    static {
        // When the blob length is zero the loop is skipped and both tables are left as five empty
        // slots.
        String[] strings = new String[5];
        int count = 0;
        setStrings((String[]) null);
        String blob = "";
        int blobLength = "".length();
        // Each part of the blob is preceded by one character giving its length. This is the length
        // of the first part.
        char partLength = '\u0011';
        int pos = -1;
        if (blobLength == 0) { encodedStrings = strings; decodedStrings = new String[5]; } else
        blobs:
        while (true) {
            int key = 54;
            pos++;
            String part = blob.substring(pos, pos + partLength);
            int stage = -1;
            while (true) {
                char[] chars = part.toCharArray();
                int n = 0;
                do {
                    int mask;
                    // Each character is XORed with the round key combined with one of seven masks,
                    // chosen by the character's position modulo 7.
                    switch (n % 7) {
                        case 0:
                            mask = 86;
                            break;
                        case 1:
                            mask = 6;
                            break;
                        case 2:
                            mask = 87;
                            break;
                        case 3:
                            mask = 62;
                            break;
                        case 4:
                            mask = 65;
                            break;
                        case 5:
                            mask = 104;
                            break;
                        default:
                            mask = 112;
                            break;
                    }
                    chars[n] = (char) (chars[n] ^ (key ^ mask));
                    n++;
                } while (n < chars.length);
                String value = new String(chars).intern();
                // A stage of -1 means the first blob is still being read. After it ends, the code
                // switches to a second blob with key 93 and stage 0, and stops once that blob is
                // used up.
                if (stage == 0) {
                    strings[count++] = value;
                    if ((pos += partLength) >= blobLength) {
                        encodedStrings = strings;
                        decodedStrings = new String[5];
                        break blobs;
                    }
                    partLength = blob.charAt(pos);
                } else {
                    strings[count++] = value;
                    if ((pos += partLength) < blobLength) {
                        partLength = blob.charAt(pos);
                        continue blobs;
                    }
                    blob = "";
                    blobLength = "".length();
                    partLength = '.';
                    pos = -1;
                }
                key = 93;
                pos++;
                part = blob.substring(pos, pos + partLength);
                stage = 0;
            }
        }
    }

    // Decodes one entry of the string table on first use and caches it.
    private static String decodeString(int blockIndex, int initialKey) {
        // Turns the call-site number into a slot. For example, 11567 selects slot 3 and 11564
        // selects slot 0, so the five callers use slots 0 to 4, and any other number falls outside
        // the five-slot arrays.
        int id = (blockIndex ^ 0x2d2c) & 0xFFFF;
        if (encodedStrings[id] == null) return "";
        if (decodedStrings[id] == null) {
            char[] encChars = encodedStrings[id].toCharArray();
            int xorKey = 0;
            // The low byte of the entry's first character selects a table value. That value is
            // subtracted, modulo 256, from the low and high bytes of initialKey to give two
            // starting keys.
            switch (encChars[0] & 0xFF) {
                case 0:
                    xorKey = 0;
                    break;
                case 1:
                    xorKey = 115;
                    break;
                case 2:
                    xorKey = 146;
                    break;
                case 3:
                    xorKey = 19;
                    break;
                case 4:
                    xorKey = 252;
                    break;
                case 5:
                    xorKey = 203;
                    break;
                case 6:
                    xorKey = 51;
                    break;
                case 7:
                    xorKey = 112;
                    break;
                case 8:
                    xorKey = 190;
                    break;
                case 9:
                    xorKey = 105;
                    break;
                case 10:
                    xorKey = 68;
                    break;
                case 11:
                    xorKey = 244;
                    break;
                case 12:
                    xorKey = 129;
                    break;
                case 13:
                    xorKey = 197;
                    break;
                case 14:
                    xorKey = 111;
                    break;
                case 15:
                    xorKey = 101;
                    break;
                case 16:
                    xorKey = 71;
                    break;
                case 17:
                    xorKey = 149;
                    break;
                case 18:
                    xorKey = 229;
                    break;
                case 19:
                    xorKey = 94;
                    break;
                case 20:
                    xorKey = 234;
                    break;
                case 21:
                    xorKey = 172;
                    break;
                case 22:
                    xorKey = 236;
                    break;
                case 23:
                    xorKey = 204;
                    break;
                case 24:
                    xorKey = 20;
                    break;
                case 25:
                    xorKey = 141;
                    break;
                case 26:
                    xorKey = 119;
                    break;
                case 27:
                    xorKey = 44;
                    break;
                case 28:
                    xorKey = 233;
                    break;
                case 29:
                    xorKey = 42;
                    break;
                case 30:
                    xorKey = 100;
                    break;
                case 31:
                    xorKey = 47;
                    break;
                case 32:
                    xorKey = 46;
                    break;
                case 33:
                    xorKey = 64;
                    break;
                case 34:
                    xorKey = 182;
                    break;
                case 35:
                    xorKey = 162;
                    break;
                case 36:
                    xorKey = 43;
                    break;
                case 37:
                    xorKey = 152;
                    break;
                case 38:
                    xorKey = 192;
                    break;
                case 39:
                    xorKey = 156;
                    break;
                case 40:
                    xorKey = 2;
                    break;
                case 41:
                    xorKey = 12;
                    break;
                case 42:
                    xorKey = 63;
                    break;
                case 43:
                    xorKey = 27;
                    break;
                case 44:
                    xorKey = 131;
                    break;
                case 45:
                    xorKey = 220;
                    break;
                case 46:
                    xorKey = 211;
                    break;
                case 47:
                    xorKey = 16;
                    break;
                case 48:
                    xorKey = 39;
                    break;
                case 49:
                    xorKey = 35;
                    break;
                case 50:
                    xorKey = 104;
                    break;
                case 51:
                    xorKey = 69;
                    break;
                case 52:
                    xorKey = 67;
                    break;
                case 53:
                    xorKey = 93;
                    break;
                case 54:
                    xorKey = 135;
                    break;
                case 55:
                    xorKey = 216;
                    break;
                case 56:
                    xorKey = 49;
                    break;
                case 57:
                    xorKey = 154;
                    break;
                case 58:
                    xorKey = 241;
                    break;
                case 59:
                    xorKey = 72;
                    break;
                case 60:
                    xorKey = 45;
                    break;
                case 61:
                    xorKey = 29;
                    break;
                case 62:
                    xorKey = 178;
                    break;
                case 63:
                    xorKey = 58;
                    break;
                case 64:
                    xorKey = 159;
                    break;
                case 65:
                    xorKey = 92;
                    break;
                case 66:
                    xorKey = 160;
                    break;
                case 67:
                    xorKey = 97;
                    break;
                case 68:
                    xorKey = 120;
                    break;
                case 69:
                    xorKey = 255;
                    break;
                case 70:
                    xorKey = 196;
                    break;
                case 71:
                    xorKey = 177;
                    break;
                case 72:
                    xorKey = 82;
                    break;
                case 73:
                    xorKey = 143;
                    break;
                case 74:
                    xorKey = 239;
                    break;
                case 75:
                    xorKey = 109;
                    break;
                case 76:
                    xorKey = 10;
                    break;
                case 77:
                    xorKey = 30;
                    break;
                case 78:
                    xorKey = 77;
                    break;
                case 79:
                    xorKey = 38;
                    break;
                case 80:
                    xorKey = 167;
                    break;
                case 81:
                    xorKey = 36;
                    break;
                case 82:
                    xorKey = 207;
                    break;
                case 83:
                    xorKey = 123;
                    break;
                case 84:
                    xorKey = 117;
                    break;
                case 85:
                    xorKey = 250;
                    break;
                case 86:
                    xorKey = 212;
                    break;
                case 87:
                    xorKey = 62;
                    break;
                case 88:
                    xorKey = 84;
                    break;
                case 89:
                    xorKey = 132;
                    break;
                case 90:
                    xorKey = 122;
                    break;
                case 91:
                    xorKey = 110;
                    break;
                case 92:
                    xorKey = 40;
                    break;
                case 93:
                    xorKey = 126;
                    break;
                case 94:
                    xorKey = 138;
                    break;
                case 95:
                    xorKey = 48;
                    break;
                case 96:
                    xorKey = 231;
                    break;
                case 97:
                    xorKey = 18;
                    break;
                case 98:
                    xorKey = 222;
                    break;
                case 99:
                    xorKey = 139;
                    break;
                case 100:
                    xorKey = 230;
                    break;
                case 101:
                    xorKey = 26;
                    break;
                case 102:
                    xorKey = 171;
                    break;
                case 103:
                    xorKey = 86;
                    break;
                case 104:
                    xorKey = 70;
                    break;
                case 105:
                    xorKey = 147;
                    break;
                case 106:
                    xorKey = 34;
                    break;
                case 107:
                    xorKey = 221;
                    break;
                case 108:
                    xorKey = 75;
                    break;
                case 109:
                    xorKey = 31;
                    break;
                case 110:
                    xorKey = 248;
                    break;
                case 111:
                    xorKey = 199;
                    break;
                case 112:
                    xorKey = 153;
                    break;
                case 113:
                    xorKey = 22;
                    break;
                case 114:
                    xorKey = 74;
                    break;
                case 115:
                    xorKey = 157;
                    break;
                case 116:
                    xorKey = 168;
                    break;
                case 117:
                    xorKey = 140;
                    break;
                case 118:
                    xorKey = 246;
                    break;
                case 119:
                    xorKey = 166;
                    break;
                case 120:
                    xorKey = 3;
                    break;
                case 121:
                    xorKey = 114;
                    break;
                case 122:
                    xorKey = 96;
                    break;
                case 123:
                    xorKey = 185;
                    break;
                case 124:
                    xorKey = 134;
                    break;
                case 125:
                    xorKey = 125;
                    break;
                case 126:
                    xorKey = 4;
                    break;
                case 127:
                    xorKey = 232;
                    break;
                case 128:
                    xorKey = 7;
                    break;
                case 129:
                    xorKey = 219;
                    break;
                case 130:
                    xorKey = 251;
                    break;
                case 131:
                    xorKey = 28;
                    break;
                case 132:
                    xorKey = 161;
                    break;
                case 133:
                    xorKey = 55;
                    break;
                case 134:
                    xorKey = 238;
                    break;
                case 135:
                    xorKey = 217;
                    break;
                case 136:
                    xorKey = 164;
                    break;
                case 137:
                    xorKey = 53;
                    break;
                case 138:
                    xorKey = 223;
                    break;
                case 139:
                    xorKey = 186;
                    break;
                case 140:
                    xorKey = 118;
                    break;
                case 141:
                    xorKey = 175;
                    break;
                case 142:
                    xorKey = 249;
                    break;
                case 143:
                    xorKey = 65;
                    break;
                case 144:
                    xorKey = 108;
                    break;
                case 145:
                    xorKey = 52;
                    break;
                case 146:
                    xorKey = 155;
                    break;
                case 147:
                    xorKey = 76;
                    break;
                case 148:
                    xorKey = 174;
                    break;
                case 149:
                    xorKey = 23;
                    break;
                case 150:
                    xorKey = 103;
                    break;
                case 151:
                    xorKey = 133;
                    break;
                case 152:
                    xorKey = 188;
                    break;
                case 153:
                    xorKey = 218;
                    break;
                case 154:
                    xorKey = 89;
                    break;
                case 155:
                    xorKey = 165;
                    break;
                case 156:
                    xorKey = 50;
                    break;
                case 157:
                    xorKey = 150;
                    break;
                case 158:
                    xorKey = 173;
                    break;
                case 159:
                    xorKey = 107;
                    break;
                case 160:
                    xorKey = 121;
                    break;
                case 161:
                    xorKey = 83;
                    break;
                case 162:
                    xorKey = 202;
                    break;
                case 163:
                    xorKey = 41;
                    break;
                case 164:
                    xorKey = 60;
                    break;
                case 165:
                    xorKey = 215;
                    break;
                case 166:
                    xorKey = 33;
                    break;
                case 167:
                    xorKey = 87;
                    break;
                case 168:
                    xorKey = 106;
                    break;
                case 169:
                    xorKey = 208;
                    break;
                case 170:
                    xorKey = 225;
                    break;
                case 171:
                    xorKey = 90;
                    break;
                case 172:
                    xorKey = 189;
                    break;
                case 173:
                    xorKey = 54;
                    break;
                case 174:
                    xorKey = 226;
                    break;
                case 175:
                    xorKey = 145;
                    break;
                case 176:
                    xorKey = 201;
                    break;
                case 177:
                    xorKey = 56;
                    break;
                case 178:
                    xorKey = 191;
                    break;
                case 179:
                    xorKey = 209;
                    break;
                case 180:
                    xorKey = 15;
                    break;
                case 181:
                    xorKey = 128;
                    break;
                case 182:
                    xorKey = 183;
                    break;
                case 183:
                    xorKey = 136;
                    break;
                case 184:
                    xorKey = 213;
                    break;
                case 185:
                    xorKey = 243;
                    break;
                case 186:
                    xorKey = 224;
                    break;
                case 187:
                    xorKey = 37;
                    break;
                case 188:
                    xorKey = 169;
                    break;
                case 189:
                    xorKey = 181;
                    break;
                case 190:
                    xorKey = 200;
                    break;
                case 191:
                    xorKey = 24;
                    break;
                case 192:
                    xorKey = 205;
                    break;
                case 193:
                    xorKey = 206;
                    break;
                case 194:
                    xorKey = 78;
                    break;
                case 195:
                    xorKey = 235;
                    break;
                case 196:
                    xorKey = 14;
                    break;
                case 197:
                    xorKey = 102;
                    break;
                case 198:
                    xorKey = 85;
                    break;
                case 199:
                    xorKey = 198;
                    break;
                case 200:
                    xorKey = 13;
                    break;
                case 201:
                    xorKey = 179;
                    break;
                case 202:
                    xorKey = 144;
                    break;
                case 203:
                    xorKey = 57;
                    break;
                case 204:
                    xorKey = 176;
                    break;
                case 205:
                    xorKey = 142;
                    break;
                case 206:
                    xorKey = 163;
                    break;
                case 207:
                    xorKey = 73;
                    break;
                case 208:
                    xorKey = 127;
                    break;
                case 209:
                    xorKey = 25;
                    break;
                case 210:
                    xorKey = 1;
                    break;
                case 211:
                    xorKey = 237;
                    break;
                case 212:
                    xorKey = 99;
                    break;
                case 213:
                    xorKey = 247;
                    break;
                case 214:
                    xorKey = 17;
                    break;
                case 215:
                    xorKey = 95;
                    break;
                case 216:
                    xorKey = 253;
                    break;
                case 217:
                    xorKey = 228;
                    break;
                case 218:
                    xorKey = 79;
                    break;
                case 219:
                    xorKey = 32;
                    break;
                case 220:
                    xorKey = 137;
                    break;
                case 221:
                    xorKey = 254;
                    break;
                case 222:
                    xorKey = 11;
                    break;
                case 223:
                    xorKey = 88;
                    break;
                case 224:
                    xorKey = 180;
                    break;
                case 225:
                    xorKey = 9;
                    break;
                case 226:
                    xorKey = 193;
                    break;
                case 227:
                    xorKey = 245;
                    break;
                case 228:
                    xorKey = 116;
                    break;
                case 229:
                    xorKey = 21;
                    break;
                case 230:
                    xorKey = 130;
                    break;
                case 231:
                    xorKey = 81;
                    break;
                case 232:
                    xorKey = 5;
                    break;
                case 233:
                    xorKey = 227;
                    break;
                case 234:
                    xorKey = 187;
                    break;
                case 235:
                    xorKey = 240;
                    break;
                case 236:
                    xorKey = 148;
                    break;
                case 237:
                    xorKey = 242;
                    break;
                case 238:
                    xorKey = 184;
                    break;
                case 239:
                    xorKey = 98;
                    break;
                case 240:
                    xorKey = 59;
                    break;
                case 241:
                    xorKey = 158;
                    break;
                case 242:
                    xorKey = 80;
                    break;
                case 243:
                    xorKey = 61;
                    break;
                case 244:
                    xorKey = 214;
                    break;
                case 245:
                    xorKey = 91;
                    break;
                case 246:
                    xorKey = 66;
                    break;
                case 247:
                    xorKey = 113;
                    break;
                case 248:
                    xorKey = 124;
                    break;
                case 249:
                    xorKey = 6;
                    break;
                case 250:
                    xorKey = 151;
                    break;
                case 251:
                    xorKey = 195;
                    break;
                case 252:
                    xorKey = 170;
                    break;
                case 253:
                    xorKey = 210;
                    break;
                case 254:
                    xorKey = 194;
                    break;
                default:
                    xorKey = 8;
                    break;
            }
            int xorValue = xorKey;
            int key1 = (initialKey & 0xFF) - xorValue;
            if (key1 < 0) key1 += 256;
            int key2 = ((initialKey & 0xFFFF) >>> 8) - xorValue;
            if (key2 < 0) key2 += 256;
            // Even positions use the first key and odd positions the second. After each character,
            // its key is rotated right by 3 within eight bits and XORed with the decoded
            // character, so every output depends on all earlier ones at the same parity.
            for (int i = 0; i < encChars.length; i++) {
                if (i % 2 == 0) {
                    encChars[i] = (char)(encChars[i] ^ key1);
                    key1 = ((key1 >>> 3 | key1 << 5) ^ encChars[i]) & 0xFF;
                } else {
                    encChars[i] = (char)(encChars[i] ^ key2);
                    key2 = ((key2 >>> 3 | key2 << 5) ^ encChars[i]) & 0xFF;
                }
            }
            // Interned and cached, so later calls with the same slot return the same String
            // without decoding again.
            decodedStrings[id] = new String(encChars).intern();
        }
        return decodedStrings[id];
    }
}
