package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;

/**
 * <p>
 * The {@code SpanList} class contains a list of spans (Span instances)
 * <p>
 * <p>
 * Each element of the list holds the start, end and mark addresses of the span, and the flags
 */
public class SpanList implements Cloneable {

    private ConstantPool owner;
    private ArrayList spans;

    /**
     * Creates a {@code SpanList} instance.
     * @param owner pool used to resolve the flags of the spans
     */
    public SpanList(ConstantPool owner) {
        this.owner = owner;
        spans = new ArrayList();
    }

    SpanList(ConstantPool owner, DataInputStream input) throws IOException {
        String[] as = Attribute.getStrings();
        this.owner = owner;
        int count = input.readUnsignedShort();
        ArrayList list = new ArrayList(count);
        int index = 0;

        while(index < count) {
            int start = input.readUnsignedShort();
            int end = input.readUnsignedShort();
            int mark = input.readUnsignedShort();
            list.add(new Span(start, end, mark, input.readUnsignedShort()));
            ++index;
            if(as == null) {
                return;
            }
        }

        this.spans = list;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        SpanList copy = (SpanList)super.clone();
        copy.spans = new ArrayList(this.spans.size());
        for (Object o : this.spans) {
            Span span = (Span)o;
            copy.spans.add(new Span(span.start, span.end, span.mark, span.flags));
        }
        return copy;
    }

    public int size() {
        return this.spans.size();
    }

    public int getStart(int i) {
        return ((Span)this.spans.get(i)).start;
    }

    public void setStart(int i, int address) {
        ((Span)this.spans.get(i)).start = address;
    }

    public int getEnd(int i) {
        return ((Span)this.spans.get(i)).end;
    }

    public void setEnd(int i, int address) {
        ((Span)this.spans.get(i)).end = address;
    }

    public int getMark(int i) {
        return ((Span)this.spans.get(i)).mark;
    }

    public void setMark(int i, int address) {
        ((Span)this.spans.get(i)).mark = address;
    }

    public int getFlags(int i) {
        return ((Span)this.spans.get(i)).flags;
    }

    public void setFlags(int i, int address) {
        ((Span)this.spans.get(i)).flags = address;
    }

    /**
     * Inserts all spans of the specified SpanList at the given index (with offset applied to the addresses)
     * @param index index
     * @param list SpanList to insert
     * @param offset offset
     */
    public void appendFrom(int index, SpanList list, int offset) {
        String[] s = Attribute.getStrings();
        int i = list.size();

        while(true) {
            --i;
            if(i < 0) {
                break;
            }

            Span element = (Span)list.spans.get(i);
            this.insert(index, element.start + offset, element.end + offset, element.mark + offset, element.flags);
            if(s == null) {
                break;
            }
        }

    }

    /**
     * Inserts span at specified position in the list.
     * @param index index
     * @param start start
     * @param end end
     * @param mark mark
     * @param flags flags
     */
    public void insert(int index, int start, int end, int mark, int flags) {
        try {
            if(start < end) {
                this.spans.add(index, new Span(start, end, mark, flags));
            }
        } catch (WrappedException e) {
            throw e;
        }
    }

    /**
     * Adds the specified span to the end of the list
     *
     * @param start start
     * @param end end
     * @param mark mark
     * @param flags flags
     */
    public void add(int start, int end, int mark, int flags) {
        String[] s = Attribute.getStrings();

        try {
            if(s == null || start >= end) {
                return;
            }

            this.spans.add(new Span(start, end, mark, flags));
        } catch (WrappedException e) {
            throw e;
        }
    }

    public void removeAt(int index) {
        this.spans.remove(index);
    }

    public SpanList remap(ConstantPool pool, Map map) {
        SpanList list = new SpanList(pool);
        ConstantPool pool1 = this.owner;
        String[] s = Attribute.getStrings();
        int size = this.size();
        int index = 0;

        while(index < size) {
            Span element = (Span)this.spans.get(index);
            int flags = pool1.remapIndex(element.flags, pool, map);

            try {
                if(s == null) {
                    return list;
                }

                list.add(element.start, element.end, element.mark, flags);
                ++index;
            } catch (WrappedException e) {
                throw e;
            }
        }

        return list;
    }

    void remapAll(int address1, int address2, boolean infinity) {
        int size = this.size();
        String[] as = Attribute.getStrings();
        int i = 0;

        while(i < size) {
            Span element = (Span)this.spans.get(i);
            element.start = mapValue(element.start, address1, address2, infinity);
            element.end = mapValue(element.end, address1, address2, infinity);
            element.mark = mapValue(element.mark, address1, address2, infinity);
            ++i;
            if(as == null) {
                break;
            }
        }

    }

    // Shifts the value by delta when it lies after address, or exactly at it when inclusive is set.
    private static int mapValue(int value, int address, int delta, boolean inclusive) {
        String[] as = Attribute.getStrings();
        if(as == null) {
            return value + address;
        }

        if(value > address) {
            return value + delta;
        }

        if(inclusive && value == address) {
            return value + delta;
        }

        return value;
    }

    void write(DataOutputStream stream) throws IOException {
        String[] as = Attribute.getStrings();
        int size = this.size();
        stream.writeShort(size);
        int i = 0;

        while(i < size) {
            Span element = (Span)this.spans.get(i);
            stream.writeShort(element.start);
            stream.writeShort(element.end);
            stream.writeShort(element.mark);
            stream.writeShort(element.flags);
            ++i;
            if(as == null) {
                break;
            }
        }

    }
}
