// Stand-in for the game engine's vertex format element: which attribute (usage), its data type, count and index.
package unnamed;

public class VertexAttribute {
    private static String tag;
    private final int index;
    private final DataType dataType;
    private final Usage usage;
    private final int count;

    public VertexAttribute(int index, DataType dataType, Usage usage, int count) {
        this.index = index;
        this.dataType = dataType;
        this.usage = usage;
        this.count = count;
    }

    public static String getTag() {
        return tag;
    }

    public int getIndex() {
        return index;
    }

    public DataType getDataType() {
        return dataType;
    }

    public Usage getUsage() {
        return usage;
    }

    public int getCount() {
        return count;
    }

    /** Bytes this element takes in one vertex. */
    public int getSize() {
        return dataType.getSize() * count;
    }

    public enum DataType {
        FLOAT(4), UBYTE(1), BYTE(1), USHORT(2), SHORT(2), UINT(4), INT(4);

        private final int size;

        DataType(int size) {
            this.size = size;
        }

        public int getSize() {
            return size;
        }
    }

    public enum Usage {
        POSITION, NORMAL, COLOR, UV, PADDING
    }
}
