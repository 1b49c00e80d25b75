// Stand-in for the game engine's banned-addresses file: an address is kept without its port.
package unnamed;

import com.google.gson.JsonObject;

import java.io.File;
import java.net.InetSocketAddress;
import java.net.SocketAddress;

public class IpBanList extends JsonFileList<String, IpBanEntry> {
    public IpBanList(File file) {
        super(file);
    }

    @Override
    protected JsonListEntry<String> createEntry(JsonObject json) {
        return new IpBanEntry(json);
    }

    public boolean hasEntry(SocketAddress address) {
        return this.hasEntry(addressOf(address));
    }

    public IpBanEntry getEntry(SocketAddress address) {
        return this.getEntry((Object) addressOf(address));
    }

    private static String addressOf(SocketAddress address) {
        if (address instanceof InetSocketAddress) {
            return ((InetSocketAddress) address).getAddress().getHostAddress();
        }
        return String.valueOf(address);
    }
}
