// Stand-in for the game engine's resource pack row: one row of a resource pack list, drawn in its slot and
// told when it is clicked.
package unnamed;

public interface Element {
    void draw(int x, int y, int height, int mouseX, int mouseY);

    void onClick(int mouseX, int mouseY);
}
