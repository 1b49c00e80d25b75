package unnamed;

/** Helpers that client modules call around an action that takes a few ticks, such as throwing a potion. */
public class ClientUtils {

    /** A tick that the module waits through after its action: nothing is to be done in it. */
    public static void tick() {
    }

    /** Closes the screen shown, if any, so that the game takes the player's input again. */
    public static void closeScreen() {
        GameClient.getInstance().displayGuiScreen(null);
    }
}
