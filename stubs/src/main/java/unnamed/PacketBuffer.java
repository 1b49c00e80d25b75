// Stand-in for the game engine's packet byte buffer.
package unnamed;

public class PacketBuffer {
}
