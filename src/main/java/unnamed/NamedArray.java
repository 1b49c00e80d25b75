package unnamed;

/**
 * A named two-index table of float values that expressions read element by element (ArrayElement):
 * each index may carry names (x names, y names) that print after the table's name.
 */
public class NamedArray {
    private final String name;
    private final String[] xNames;
    private final String[] yNames;
    private final float[][] values;

    public NamedArray(String name, String[] xNames, String[] yNames) {
        this.name = name;
        this.xNames = xNames;
        this.yNames = yNames;
        this.values = new float[xNames == null ? 1 : xNames.length][yNames == null ? 1 : yNames.length];
    }

    public float get(int x, int y) {
        return values[x][y];
    }

    public void set(int x, int y, float value) {
        values[x][y] = value;
    }

    public String[] getXNames() {
        return xNames;
    }

    public String[] getYNames() {
        return yNames;
    }

    @Override
    public String toString() {
        return name;
    }
}
