// Stand-in for the game engine's sound attenuation kinds (how a positioned sound fades with distance).
package unnamed;

public class Tweens {
    public enum Interpolation {
        NONE,
        LINEAR
    }
}
