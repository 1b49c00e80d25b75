// Stand-in for the game engine's kind of mob that a Rider can ride.
package unnamed;

public interface Mount {
}
