/*
 * A constant-pool entry with tag 8, the class-file tag for a string entry, whose value is the pool
 * index of the entry holding its UTF-8 text. It is read and written as that tag plus an unsigned
 * 16-bit index. remap carries it into another pool by copying the text it points at.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Map;

class ShortConstant extends Entry
{
    static final int TYPE_ID = 8;
    int value;
    /**
     * Printed before the value by dump; built once when the class loads.
     */
    private static final String DUMP_LABEL;

    static
    {
        char[] chars = "".toCharArray();
        int index = 0;

        // the label is decoded with a rotating XOR key
        while (index < chars.length) {
            int key;

            switch (index % 7)
            {
            case 0:
                key = 118;
                break;
            case 1:
                key = 127;
                break;
            case 2:
                key = 116;
                break;
            case 3:
                key = 9;
                break;
            case 4:
                key = 80;
                break;
            case 5:
                key = 96;
                break;
            default:
                key = 122;
                break;
            }

            chars[index] = (char) (chars[index] ^ (18 ^ key));
            index++;
        }

        DUMP_LABEL = new String(chars).intern();
    }

    public ShortConstant(int value, int index)
    {
        super(index);
        this.value = value;
    }

    public ShortConstant(DataInputStream dataInputStream, int index) throws IOException
    {
        super(index);
        // Reads two bytes as unsigned, so value lies in 0 to 65535.
        this.value = dataInputStream.readUnsignedShort();
    }

    @Override

    public int hashCode()
    {
        // The index itself serves as the hash.
        return this.value;
    }

    @Override

    public boolean equals(Object other)
    {
        String[] strings = Attribute.getStrings();
        boolean isShortConstant = other instanceof ShortConstant;

        // The value is compared only while Attribute.getStrings returns non-null; otherwise being
        // a ShortConstant is enough.
        if (strings != null)
        {
            if (!isShortConstant)
            {
                return false;
            }

            ShortConstant otherShort = (ShortConstant) other;
            return otherShort.value == this.value;
        }

        return isShortConstant;
    }

    @Override
    public int getTag()
    {
        return TYPE_ID;
    }

    @Override
    public int remap(ConstantPool old, ConstantPool deprecatedConstants, Map used)
    {
        // Looks up the text in the old pool by this index and adds it as a string to the new pool,
        // returning its index there; the text carries over, not the old index.
        return deprecatedConstants.addString(old.getUtf8(this.value));
    }

    @Override
    public void write(DataOutputStream stream) throws IOException
    {
        stream.writeByte(TYPE_ID);
        // Three bytes in all: for value 0x1234 the output is 08 12 34; writeShort keeps only the
        // low 16 bits.
        stream.writeShort(this.value);
    }

    @Override
    public void dump(PrintWriter stream)
    {
        stream.print(DUMP_LABEL);
        stream.println(this.value);
    }

}
