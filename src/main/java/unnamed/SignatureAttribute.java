package unnamed;

import java.io.DataInputStream;
import java.io.IOException;

/** A class-file attribute: a generic signature (kept as raw bytes: the index of its text). */
class SignatureAttribute extends Attribute {
    SignatureAttribute(ConstantPool pool, int nameIndex, DataInputStream in) throws IOException {
        super(pool, nameIndex, in);
    }

    SignatureAttribute(ConstantPool pool, String signature) {
        super(pool, "Signature", new byte[2]);
        ByteUtils.writeShort(pool.addUtf8(signature), data, 0);
    }

    String getSignature() {
        return constantPool.getUtf8(ByteUtils.readUnsignedShort(data, 0));
    }
}
