// Stand-in for the protocol-translation platform's list of protocol versions that a connection can speak.
package unnamed;

public enum ProtocolRegistry {
    V44(44),
    V45(45),
    V46(46),
    V47(47),
    V48(48),
    V49(49),
    V50(50),
    V51(51),
    V52(52),
    V53(53);

    private final Entry entry;

    ProtocolRegistry(int version) {
        this.entry = new Entry(String.valueOf(version), version);
    }

    public Entry getEntry() {
        return this.entry;
    }

    public int getVersion() {
        return this.entry.getVersion();
    }

    /** The listed version with this protocol number, or null. */
    public static ProtocolRegistry forVersion(int version) {
        for (ProtocolRegistry candidate : values()) {
            if (candidate.getVersion() == version) {
                return candidate;
            }
        }
        return null;
    }

    public static ProtocolRegistry byId(int version) {
        return forVersion(version);
    }

    /** A version's name and protocol number. */
    public static class Entry {
        private final String name;
        private final int version;

        Entry(String name, int version) {
            this.name = name;
            this.version = version;
        }

        public String getName() {
            return this.name;
        }

        public int getVersion() {
            return this.version;
        }
    }
}
