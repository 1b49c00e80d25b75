package unnamed;

/**
 * Softens the climate map: COOL_WARM turns hot land (1) touching cool (3) or icy (4) land temperate (2), HEAT_ICE
 * turns icy land touching hot or temperate land cool, and SPECIAL marks one land cell in 13 with a variant in bits 8-11.
 */
public class EdgeLayer extends NeighbourLayer {
    private final Mode mode;

    public EdgeLayer(long seed, AreaLayer parent, Mode mode) {
        super(seed, parent);
        this.mode = mode;
    }

    @Override
    protected int pick(int c, int n, int s, int w, int e, int nw, int ne, int sw, int se) {
        int v = c;
        if (this.mode == Mode.COOL_WARM) {
            if (c == 1 && (n == 3 || n == 4 || s == 3 || s == 4 || w == 3 || w == 4 || e == 3 || e == 4)) v = 2;
        } else if (this.mode == Mode.HEAT_ICE) {
            if (c == 4 && (n == 1 || n == 2 || s == 1 || s == 2 || w == 1 || w == 2 || e == 1 || e == 2)) v = 3;
        } else if (c != 0 && this.nextInt(13) == 0) {
            v = c | (1 + this.nextInt(15)) << 8 & 0xf00;
        }
        return v;
    }

    public enum Mode {
        COOL_WARM,
        HEAT_ICE,
        SPECIAL
    }
}
