/*
 * Declares a single method, getSource, that hands back a GameContext.Handle.
 */
package unnamed;

public interface OptionSource
{
    GameContext.Handle getSource();
}
