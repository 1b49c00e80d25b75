// Stand-in for the client's flat hotbar drawing helper: fills the hotbar's rectangles in plain colour.
package unnamed;

public class HotbarWidget {
    public static void fillRect(int left, int top, int right, int bottom, int color) {
        Gui.drawRect(left, top, right, bottom, color);
    }
}
