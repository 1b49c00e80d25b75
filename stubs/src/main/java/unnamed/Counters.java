// Stand-in for the game engine's render-chunk counter: how many render chunks made their vertex buffers.
package unnamed;

public class Counters {
    private static int value;

    public static int getValue() {
        return value;
    }

    public static void setValue(int newValue) {
        value = newValue;
    }
}
