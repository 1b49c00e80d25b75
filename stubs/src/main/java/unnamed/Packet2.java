// Stand-in for the game engine's packet.
package unnamed;

public interface Packet2<T> {
}
