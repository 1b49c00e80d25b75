package unnamed;

import java.io.DataInputStream;
import java.io.IOException;

/** A class-file attribute: the exceptions a method declares (kept as raw bytes: a count, then class entries). */
class ExceptionsAttribute extends Attribute {
    ExceptionsAttribute(ConstantPool pool, int nameIndex, DataInputStream in) throws IOException {
        super(pool, nameIndex, in);
    }

    /** An empty list. */
    ExceptionsAttribute(ConstantPool pool) {
        super(pool, "Exceptions", new byte[2]);
    }

    /** The names of the exception classes. */
    String[] getExceptions() {
        String[] names = new String[ByteUtils.readUnsignedShort(data, 0)];
        for (int i = 0; i < names.length; i++)
            names[i] = constantPool.getClassName(ByteUtils.readUnsignedShort(data, 2 + 2 * i));
        return names;
    }

    void setExceptions(String[] names) {
        byte[] body = new byte[2 + 2 * names.length];
        ByteUtils.writeShort(names.length, body, 0);
        for (int i = 0; i < names.length; i++)
            ByteUtils.writeShort(constantPool.addClass(names[i]), body, 2 + 2 * i);
        data = body;
    }
}
