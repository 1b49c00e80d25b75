/*
 * Packet carrying a rectangular patch of a 128-wide colour grid, plus a list of decoration cells
 * and a scale byte. The constructor cuts the patch out of a full colour array, and write and read
 * move it over the wire in the same field order. copyTo applies a received patch to a MapData by
 * replacing its decorations and overwriting the colours the patch covers. Several loops consult
 * Packet.getCache(): when it returns non-null they stop after one step, and write and read take
 * matching branches on it, so the two must change together.
 */
package unnamed;

import java.io.IOException;
import java.util.Collection;

public class TerrainPatch implements Packet2<PacketHandler2> {
    private int version;
    /**
     * Stored into MapData.scale by copyTo.
     */
    private byte flags;
    private Cell[] cells;
    /**
     * Patch origin within the 128-wide grid; offsetX, offsetY, width and height each travel as one
     * unsigned byte.
     */
    private int offsetX;
    private int offsetY;
    private int width;
    private int height;
    /**
     * Patch colours row by row, width entries per row, so the entry for column x and row y is at x
     * + y * width.
     */
    private byte[] data;
    private static final String keyPrefix;

    static {
        char[] chars = "".toCharArray();
        int length = chars.length;
        int index = 0;
        if (index < length)
        do {
            int key;
            switch (index % 7) {
                case 0:
                    key = 41;
                    break;
                case 1:
                    key = 55;
                    break;
                case 2:
                    key = 16;
                    break;
                case 3:
                    key = 49;
                    break;
                case 4:
                    key = 96;
                    break;
                case 5:
                    key = 121;
                    break;
                default:
                    key = 57;
                    break;
            }
            chars[index] = (char) (chars[index] ^ (87 ^ key));
            index++;
        } while (index < length);
        keyPrefix = new String(chars).intern();
    }

    public TerrainPatch() {
    }

    public TerrainPatch(int version, byte flags, Collection<Cell> decorations, byte[] colors, int offsetX, int offsetY, int width, int height) {
        Entity2[] cache = Packet.getCache();
        this.version = version;
        this.flags = flags;
        this.cells = decorations.toArray(new Cell[decorations.size()]);
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.width = width;
        this.height = height;
        this.data = new byte[width * height];

        int x = 0;
        while (x < width) {
            int y = 0;
            while (y < height) {
                // Example: with offsetX 10, offsetY 2 and width 4, the colour at x 1, y 3 is read
                // from colors[11 + 5 * 128] = colors[651] and stored at data[1 + 3 * 4] =
                // data[13].
                this.data[x + y * width] = colors[offsetX + x + ((offsetY + y) * 128)];
                ++y;
                if (cache != null) {
                    break;
                }
            }
            ++x;
            if (cache != null) {
                return;
            }
        }
    }

    @Override
    public void read(PacketBuffer buf) throws IOException {
        Entity2[] cache = Packet.getCache();
        this.version = buf.readVarInt();
        this.flags = buf.readByte();
        // The cell count is a varint, and each cell then takes three bytes: packed type and
        // rotation, x, y.
        this.cells = new Cell[buf.readVarInt()];

        int index = 0;
        while (index < this.cells.length) {
            int packed = buf.readByte();
            // The masks undo sign extension from readByte. Type 9 with rotation 2 is written as
            // 0x92 and read back as -110; (-110 >> 4) & 0xF gives 9, and -110 & 0xF gives 2.
            this.cells[index] = new Cell((byte)(packed >> 4 & 0xF), buf.readByte(), buf.readByte(), (byte)(packed & 0xF));
            ++index;
            if (cache != null) {
                break;
            }
        }
        if (cache == null || this.cells.length == 0) {
            // A width of 0 means no colour data follows; only a positive width is followed by
            // height, the offsets and the array.
            this.width = buf.readUnsignedByte();
        }
        if (cache != null) {
            this.data = buf.readByteArray();
        } else if (this.width > 0) {
            this.height = buf.readUnsignedByte();
            this.offsetX = buf.readUnsignedByte();
            this.offsetY = buf.readUnsignedByte();
            this.data = buf.readByteArray();
        }
    }

    @Override
    public void write(PacketBuffer buf) throws IOException {
        // The field order here must match read exactly.
        buf.writeVarInt(this.version);
        buf.writeByte(this.flags);
        buf.writeVarInt(this.cells.length);
        Entity2[] cache = Packet.getCache();
        Cell[] cells = this.cells;
        int length = cells.length;
        int index = 0;
        while (index < length) {
            Cell cell = cells[index];
            // Type goes in the high nibble and rotation in the low one, so values above 15 lose
            // their upper bits.
            buf.writeByte(((cell.getType() & 0xF) << 4) | (cell.getRotation() & 0xF));
            buf.writeByte(cell.getX());
            buf.writeByte(cell.getY());
            ++index;
            if (cache != null) {
                break;
            }
        }
        if (cache == null || length == 0) {
            buf.writeByte(this.width);
        }
        if (cache != null) {
            buf.writeByteArray(this.data);
        } else if (this.width > 0) {
            buf.writeByte(this.height);
            buf.writeByte(this.offsetX);
            buf.writeByte(this.offsetY);
            buf.writeByteArray(this.data);
        }
    }

    @Override
    public void handle(PacketHandler2 handler) {
        handler.handleTerrainPatch(this);
    }

    public int getVersion() {
        return this.version;
    }

    /**
     * Overwrites the map's scale and decorations entirely; colours outside the patch are left
     * unchanged.
     */
    public void copyTo(MapData mapData) {
        Entity2[] cache = Packet.getCache();
        mapData.scale = this.flags;
        mapData.decorations.clear();

        int index = 0;
        while (index < this.cells.length) {
            Cell cell = this.cells[index];
            // Keys are keyPrefix followed by the cell's index within this packet.
            mapData.decorations.put(TerrainPatch.keyPrefix + index, cell);
            ++index;
            if (cache != null) {
                break;
            }
        }
        // with a cache present, the column scan starts where the decoration loop stopped
        if (cache == null) {
            index = 0;
        }

        while (index < this.width) {
            int row = 0;
            while (row < this.height) {
                int column = this.offsetX + index;
                int line = this.offsetY + row;
                int target = column + line * 128;
                int source = index + row * this.width;
                // Out-of-range targets are skipped, so a patch past the grid edge is clipped
                // rather than wrapped: with offsetX 120 and width 16, index 10 gives column 130,
                // which is dropped instead of landing on the next line.
                if (column >= 0 && column < 128 && line >= 0 && target < mapData.colors.length
                        && this.data != null && source >= 0 && source < this.data.length) {
                    mapData.colors[target] = this.data[source];
                }
                ++row;
                if (cache != null) {
                    break;
                }
            }
            ++index;
            if (cache != null) {
                return;
            }
        }
    }
}
