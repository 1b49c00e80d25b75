// Stand-in for the game engine's boss status: the name, health share and ticks left of the boss bar at the top of the HUD.
package unnamed;

public class StatusBar {
    public static String title;
    public static float progress;
    public static int remainingTicks;
}
