package unnamed;

import java.net.InetSocketAddress;
import java.net.Proxy;

/**
 * The start: makes the game instance with its window and runs its loop.
 * Arguments: {@code --width N --height N --version NAME --proxyHost HOST --proxyPort PORT}, all optional.
 */
public class Main {
    public static void main(String[] args) throws Exception {
        int width = 854;
        int height = 480;
        String version = "unnamed";
        String proxyHost = null;
        int proxyPort = 8080;
        for (int i = 0; i + 1 < args.length; i += 2) {
            switch (args[i]) {
                case "--width" -> width = Integer.parseInt(args[i + 1]);
                case "--height" -> height = Integer.parseInt(args[i + 1]);
                case "--version" -> version = args[i + 1];
                case "--proxyHost" -> proxyHost = args[i + 1];
                case "--proxyPort" -> proxyPort = Integer.parseInt(args[i + 1]);
                default -> { }
            }
        }
        Proxy proxy = proxyHost == null ? Proxy.NO_PROXY : new Proxy(Proxy.Type.SOCKS, new InetSocketAddress(proxyHost, proxyPort));
        new GameClient(width, height, true, version, proxy).run();
    }
}
