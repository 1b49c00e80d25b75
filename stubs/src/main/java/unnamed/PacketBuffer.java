// Stand-in for the game engine's packet byte buffer: encodes values by handing on to Netty's ByteBuf.
package unnamed;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufInputStream;
import io.netty.buffer.ByteBufOutputStream;
import io.netty.handler.codec.DecoderException;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * Holds the ByteBuf rather than extending it, as the engine's buffer does, so it cannot stand
 * where a ByteBuf is expected and offers only the methods below.
 */
public class PacketBuffer {
    private final ByteBuf buf;

    public PacketBuffer(ByteBuf buf) {
        this.buf = buf;
    }

    public boolean release() {
        return buf.release();
    }

    public int readVarInt() {
        int value = 0;
        int shift = 0;
        byte b;
        do {
            if (shift >= 35) {
                throw new DecoderException("VarInt too big");
            }
            b = buf.readByte();
            value |= (b & 0x7F) << shift;
            shift += 7;
        } while ((b & 0x80) != 0);
        return value;
    }

    public PacketBuffer writeVarInt(int value) {
        while ((value & ~0x7F) != 0) {
            buf.writeByte((value & 0x7F) | 0x80);
            value >>>= 7;
        }
        buf.writeByte(value);
        return this;
    }

    public String readString(int maxLength) {
        int length = readVarInt();
        if (length < 0 || length > maxLength * 4) {
            throw new DecoderException("String of " + length + " bytes is longer than allowed (" + maxLength * 4 + ")");
        }
        byte[] bytes = new byte[length];
        buf.readBytes(bytes);
        String s = new String(bytes, StandardCharsets.UTF_8);
        if (s.length() > maxLength) {
            throw new DecoderException("String of " + s.length() + " chars is longer than allowed (" + maxLength + ")");
        }
        return s;
    }

    public PacketBuffer writeString(String s) {
        // The engine's writer refuses a string over 32767 encoded bytes with an EncoderException;
        // this one writes any length, which readString may then reject.
        byte[] bytes = s.getBytes(StandardCharsets.UTF_8);
        writeVarInt(bytes.length);
        buf.writeBytes(bytes);
        return this;
    }

    public byte[] readByteArray() {
        byte[] bytes = new byte[readVarInt()];
        buf.readBytes(bytes);
        return bytes;
    }

    public PacketBuffer writeByteArray(byte[] bytes) {
        writeVarInt(bytes.length);
        buf.writeBytes(bytes);
        return this;
    }

    // x and z in 26 bits each, y in the 12 bits between them
    public BlockPos readBlockPos() {
        long packed = buf.readLong();
        return new BlockPos((int) (packed >> 38), (int) (packed << 26 >> 52), (int) (packed << 38 >> 38));
    }

    public PacketBuffer writeBlockPos(BlockPos pos) {
        buf.writeLong(((long) pos.getX() & 0x3FFFFFFL) << 38 | ((long) pos.getY() & 0xFFFL) << 26 | (long) pos.getZ() & 0x3FFFFFFL);
        return this;
    }

    // an item stack goes as its item id (-1: no stack), then count and damage
    public ItemStack readItemStack() {
        short id = buf.readShort();
        if (id < 0) {
            return null;
        }
        // The engine's format adds the stack's compound tag after the damage (a zero byte when
        // absent); this stub reads and writes no tag, so its bytes differ.
        return new ItemStack(Item.getItemById(id), buf.readByte(), buf.readShort());
    }

    public PacketBuffer writeItemStack(ItemStack stack) {
        if (stack == null || stack.getItem() == null) {
            buf.writeShort(-1);
        } else {
            buf.writeShort(Item.getId(stack.getItem()));
            buf.writeByte(stack.stackSize);
            buf.writeShort(stack.getMetadata());
        }
        return this;
    }

    public UUID readUUID() throws IOException {
        return new UUID(buf.readLong(), buf.readLong());
    }

    public PacketBuffer writeUUID(UUID id) {
        buf.writeLong(id.getMostSignificantBits());
        buf.writeLong(id.getLeastSignificantBits());
        return this;
    }

    public boolean readBoolean() {
        return buf.readBoolean();
    }

    public PacketBuffer writeBoolean(boolean value) {
        buf.writeBoolean(value);
        return this;
    }

    public byte readByte() {
        return buf.readByte();
    }

    public short readUnsignedByte() {
        return buf.readUnsignedByte();
    }

    public PacketBuffer writeByte(int value) {
        buf.writeByte(value);
        return this;
    }

    public short readShort() {
        return buf.readShort();
    }

    public PacketBuffer writeShort(int value) {
        buf.writeShort(value);
        return this;
    }

    public int readInt() {
        return buf.readInt();
    }

    public PacketBuffer writeInt(int value) {
        buf.writeInt(value);
        return this;
    }

    public long readLong() {
        return buf.readLong();
    }

    public PacketBuffer writeLong(long value) {
        buf.writeLong(value);
        return this;
    }

    public float readFloat() {
        return buf.readFloat();
    }

    public PacketBuffer writeFloat(float value) {
        buf.writeFloat(value);
        return this;
    }

    public double readDouble() {
        return buf.readDouble();
    }

    public PacketBuffer writeDouble(double value) {
        buf.writeDouble(value);
        return this;
    }

    public PacketBuffer readBytes(byte[] dst) {
        buf.readBytes(dst);
        return this;
    }

    public PacketBuffer writeBytes(byte[] src) {
        buf.writeBytes(src);
        return this;
    }

    public PacketBuffer writeBytes(byte[] src, int offset, int length) {
        buf.writeBytes(src, offset, length);
        return this;
    }

    public PacketBuffer writeBytes(ByteBuf src) {
        buf.writeBytes(src);
        return this;
    }

    // a missing tag is written as the end tag's type byte alone
    public CompoundTag readCompoundTag() throws IOException {
        int start = buf.readerIndex();
        if (buf.readByte() == 0) {
            return null;
        }
        buf.readerIndex(start);
        return NbtIo.read(new ByteBufInputStream(buf), new NbtAccounter(2097152L));
    }

    public PacketBuffer writeCompoundTag(CompoundTag tag) throws IOException {
        if (tag == null) {
            buf.writeByte(0);
        } else {
            NbtIo.write(tag, new ByteBufOutputStream(buf));
        }
        return this;
    }

    public TreeNode readTreeNode() throws IOException {
        return TreeNode.TreeNodeAdapter.fromJson(readString(32767));
    }

    public PacketBuffer writeTreeNode(TreeNode node) throws IOException {
        return writeString(TreeNode.TreeNodeAdapter.toJson(node));
    }
}
