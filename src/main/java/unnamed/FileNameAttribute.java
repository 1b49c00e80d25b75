package unnamed;

import java.io.DataInputStream;
import java.io.IOException;

/** The class attribute naming the source file: one index of a UTF-8 entry. */
class FileNameAttribute extends Attribute {
    static final String TAG = "SourceFile";

    FileNameAttribute(ConstantPool pool, int nameIndex, DataInputStream in) throws IOException {
        super(pool, nameIndex, in);
    }

    FileNameAttribute(ConstantPool pool, String fileName) {
        super(pool, TAG);
        int index = pool.addUtf8(fileName);
        setData(new byte[] {(byte) (index >>> 8), (byte) index});
    }

    @Override
    public Attribute copy(ConstantPool pool, java.util.Map map) {
        return new FileNameAttribute(pool, getFileName());
    }

    public String getFileName() {
        return getConstantPool().getUtf8(ByteUtils.readUnsignedShort(getData(), 0));
    }
}
