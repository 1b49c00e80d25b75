// Stand-in for the game engine's resource: one file of a resource pack, open for reading.
package unnamed;

import java.io.InputStream;

public class GameResource {
    private final InputStream stream;

    public GameResource(InputStream stream) {
        this.stream = stream;
    }

    public InputStream getInputStream() {
        return this.stream;
    }
}
