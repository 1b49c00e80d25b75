// Stand-in for the game engine's resource reload listener: told when the resource packs are (re)loaded.
package unnamed;

public interface ReloadListener {
    void sendPacket(Listener listener);
}
