/*
 * Single-method callback: execute takes no arguments and returns nothing, so it acts only through
 * side effects.
 */
package unnamed;

public interface Updatable {

    void execute();
}
