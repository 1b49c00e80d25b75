package unnamed;

import java.io.IOException;

public class Packet implements Packet2<PacketHandler2> {
    protected int value;
    protected boolean enabled;
    protected byte mode, index, slot, count, kind;
    protected boolean hasExtra;
    private static Entity2[] cache;

    static {
        if (getCache() != null) {
            setCache(new Entity2[2]);
        }
    }

    public Packet() {
    }

    public Packet(int value) {
        this.value = value;
    }

    @Override
    public void read(PacketBuffer input) throws IOException {
        this.value = input.readVarInt();
    }

    @Override
    public void write(PacketBuffer output) throws IOException {
        output.writeVarInt(this.value);
    }

    @Override
    public void handle(PacketHandler2 handler) {
        handler.accept(this);
    }

    public Entity2 resolve(World world) {
        return world.getEntityById(this.value);
    }

    public byte getKind() {
        return this.kind;
    }

    public byte getSlot() {
        return this.slot;
    }

    public byte getIndex() {
        return this.index;
    }

    public byte getCount() {
        return this.count;
    }

    public byte getMode() {
        return this.mode;
    }

    public boolean isExtra() {
        return this.hasExtra;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    static {
        // Decodes the obfuscated string constant
        char[] chars = "".toCharArray();
        int index = 0;
        if (index < chars.length)
        do {
            int mask;
            switch (index % 7) {
                case 0:
                    mask = 87;
                    break;
                case 1:
                    mask = 117;
                    break;
                case 2:
                    mask = 78;
                    break;
                case 3:
                    mask = 68;
                    break;
                case 4:
                    mask = 8;
                    break;
                case 5:
                    mask = 72;
                    break;
                default:
                    mask = 95;
            }
            chars[index] = (char) (chars[index] ^ (21 ^ mask));
            index++;
        } while (index < chars.length);
        prefix = new String(chars).intern();
    }

    public static void setCache(Entity2[] cache) {
        Packet.cache = cache;
    }

    public static Entity2[] getCache() {
        return Packet.cache;
    }

    public static class FullPacket extends Packet {
        public FullPacket(int value, byte kind, byte slot, byte index, byte count, byte mode, boolean enabled) {
            super(value);
            this.kind = kind;
            this.slot = slot;
            this.index = index;
            this.count = count;
            this.mode = mode;
            this.enabled = enabled;
            this.hasExtra = true;
        }

        public FullPacket() {
            this.hasExtra = true;
        }

        @Override
        public void read(PacketBuffer input) throws IOException {
            super.read(input);
            this.kind = input.readByte();
            this.slot = input.readByte();
            this.index = input.readByte();
            this.count = input.readByte();
            this.mode = input.readByte();
            this.enabled = input.readBoolean();
        }

        @Override
        public void write(PacketBuffer output) throws IOException {
            super.write(output);
            output.writeByte(this.kind);
            output.writeByte(this.slot);
            output.writeByte(this.index);
            output.writeByte(this.count);
            output.writeByte(this.mode);
            output.writeBoolean(this.enabled);
        }
    }

    public static class FlagPacket extends Packet {
        public FlagPacket(int value, byte count, byte mode, boolean enabled) {
            super(value);
            this.count = count;
            this.mode = mode;
            this.hasExtra = true;
            this.enabled = enabled;
        }

        public FlagPacket() {
            this.hasExtra = true;
        }

        @Override
        public void read(PacketBuffer input) throws IOException {
            super.read(input);
            this.count = input.readByte();
            this.mode = input.readByte();
            this.enabled = input.readBoolean();
        }

        @Override
        public void write(PacketBuffer output) throws IOException {
            super.write(output);
            output.writeByte(this.count);
            output.writeByte(this.mode);
            output.writeBoolean(this.enabled);
        }
    }

    public static class CorePacket extends Packet {
        public CorePacket(int value, byte kind, byte slot, byte index, boolean enabled) {
            super(value);
            this.kind = kind;
            this.slot = slot;
            this.index = index;
            this.enabled = enabled;
        }

        public CorePacket() {
        }

        @Override
        public void read(PacketBuffer input) throws IOException {
            super.read(input);
            this.kind = input.readByte();
            this.slot = input.readByte();
            this.index = input.readByte();
            this.enabled = input.readBoolean();
        }

        @Override
        public void write(PacketBuffer output) throws IOException {
            super.write(output);
            output.writeByte(this.kind);
            output.writeByte(this.slot);
            output.writeByte(this.index);
            output.writeBoolean(this.enabled);
        }
    }

    @Override
    public String toString() {
        return prefix + super.toString();
    }

    private static final String prefix;
}
