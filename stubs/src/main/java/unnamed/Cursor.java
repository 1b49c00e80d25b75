// Stand-in for a background painter that an installed extension may supply to the loading screens.
package unnamed;

public interface Cursor {
    void drawBackground(int width, int height);
}
