// Stand-in for the game engine's client brand: the name of the client that the debug screen shows beside the version.
package unnamed;

public class ClientBrand {
    public static String getClientModName() {
        return "unnamed";
    }
}
