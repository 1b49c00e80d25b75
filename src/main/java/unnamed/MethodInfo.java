package unnamed;

import java.io.DataInputStream;
import java.io.IOException;

/** A method's code attribute: stack and locals sizes, the bytecode, its exception table and attributes. */
class MethodInfo extends Attribute {
    MethodInfo(ConstantPool pool, int nameIndex, DataInputStream in) throws IOException {
        super(pool, nameIndex, in);
    }

    /** The bytecode array, which starts after max_stack, max_locals and the code length. */
    public byte[] getCode() {
        byte[] data = getData();
        byte[] code = new byte[ByteUtils.readInt(data, 4)];
        System.arraycopy(data, 8, code, 0, code.length);
        return code;
    }

    /** Writes <code>code</code> back over the bytecode; it must keep its length. */
    void setCode(byte[] code) {
        System.arraycopy(code, 0, getData(), 8, code.length);
    }
}
