// Stand-in for the skin service: no skins are fetched here, so a player keeps the skin it has.
package unnamed;

public class PlayerSkins {
    public static void load(AbstractClientPlayer player) {
    }

    public static void refresh(AbstractClientPlayer player) {
    }
}
