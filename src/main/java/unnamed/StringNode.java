/*
 * A string tag holding one text value. It is written with DataOutput.writeUTF and read with
 * DataInput.readUTF, and each read is charged to an NbtAccounter. Its text form wraps the value in
 * double quotes, and copying, emptiness, equality and hashing all follow the value.
 */
package unnamed;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public class StringNode extends Tag {
    private String value;

    /**
     * Starts empty rather than null, so a tag made here and filled later by read never holds null.
     */
    StringNode() {
        this.value = "";
    }

    public StringNode(String value) {
        this.value = value;
    }

    @Override
    void write(DataOutput output) throws IOException {
        output.writeUTF(this.value);
    }

    @Override
    void read(DataInput input, int depth, NbtAccounter accounter) throws IOException {
        // 64 is charged before the read and 16 per character after it, so the cost grows with the
        // string. For example, "abc" costs 64 + 48 = 112.
        accounter.account(64L);
        this.value = input.readUTF();
        accounter.account(16L * this.value.length());
    }

    @Override
    public byte getTypeId() {
        return 8;
    }

    @Override
    public String toString() {
        return "\"" + this.value.replace("\"", "\\\"") + "\"";
    }

    @Override
    public Tag copy() {
        return new StringNode(this.value);
    }

    @Override
    public boolean isEmpty() {
        return this.value.isEmpty();
    }

    @Override
    public boolean equals(Object other) {
        return super.equals(other) && this.value.equals(((StringNode) other).value);
    }

    @Override
    public int hashCode() {
        return super.hashCode() ^ this.value.hashCode();
    }

    @Override
    public String asString() {
        return this.value;
    }
}
