// Stand-in for the game server's network side, which hands its server to the handlers it puts on a connection.
package unnamed;

public class ServerProvider {
    private final Server server;

    public ServerProvider(Server server) {
        this.server = server;
    }

    public Server getServer() {
        return this.server;
    }
}
