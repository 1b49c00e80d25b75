// Stand-in for the graphics add-on's sprite index counter: hands each atlas sprite the index it is drawn under.
package unnamed;

public interface ZIndexProvider {
    int getZIndex();
}
