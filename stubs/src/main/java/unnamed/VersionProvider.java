// Stand-in for the protocol-translation platform's version provider: keeps the protocol version that the connection speaks.
package unnamed;

public class VersionProvider {
    private static final VersionProvider INSTANCE = new VersionProvider();
    private int version = 47;

    public static VersionProvider get() {
        return INSTANCE;
    }

    public static VersionProvider getInstance() {
        return INSTANCE;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public int getProtocolVersion() {
        return this.version;
    }
}
