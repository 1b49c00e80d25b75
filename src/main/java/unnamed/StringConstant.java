/*
 * A constant-pool entry with tag 1, the class-file tag for UTF-8 text, that holds the text itself.
 * It is read and written in Java's modified UTF-8 with a two-byte length in front. remap adds the
 * text to another pool, where entries such as ShortConstant can point at it.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Map;

class StringConstant extends Entry
{
    static final int TYPE_ID = 1;
    String text;
    /**
     * Printed before the text by dump; built once when the class loads.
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
                key = 63;
                break;
            case 1:
                key = 69;
                break;
            case 2:
                key = 55;
                break;
            case 3:
                key = 59;
                break;
            case 4:
                key = 58;
                break;
            case 5:
                key = 106;
                break;
            default:
                key = 126;
                break;
            }

            chars[index] = (char) (chars[index] ^ (21 ^ key));
            index++;
        }

        DUMP_LABEL = new String(chars).intern();
    }

    public StringConstant(String text, int index)
    {
        super(index);
        this.text = text;
    }

    public StringConstant(DataInputStream stream, int index) throws IOException
    {
        super(index);
        // readUTF reads the two-byte length and then that many bytes of modified UTF-8.
        this.text = stream.readUTF();
    }

    @Override

    public int hashCode()
    {
        // Hashes the text, so a null text would throw here.
        return this.text.hashCode();
    }

    @Override

    public boolean equals(Object other)
    {
        String[] strings = Attribute.getStrings();
        boolean equals = other instanceof StringConstant;

        // Texts are compared only while Attribute.getStrings returns non-null; otherwise the type
        // alone decides.
        if (strings != null)
        {
            if (!equals)
            {
                return false;
            }

            StringConstant otherString = (StringConstant) other;
            String otherText = otherString.text;
            equals = otherText.equals(this.text);
        }

        return equals;
    }

    @Override
    public int getTag()
    {
        return TYPE_ID;
    }

    @Override
    public int remap(ConstantPool old, ConstantPool deprecatedConstants, Map used)
    {
        // Adds the text to the new pool and returns its index there.
        return deprecatedConstants.addUtf8(this.text);
    }

    @Override
    public void write(DataOutputStream stream) throws IOException
    {
        stream.writeByte(TYPE_ID);
        // For "ab" the bytes are 01 00 02 61 62; writeUTF throws UTFDataFormatException when the
        // encoded text exceeds 65535 bytes.
        stream.writeUTF(this.text);
    }

    @Override
    public void dump(PrintWriter stream)
    {
        stream.print(DUMP_LABEL);
        stream.print(this.text);
        // Ends the line after the text.
        stream.println("");
    }
}
