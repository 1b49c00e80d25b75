// Stand-in for the game engine's default resource pack: reads assets/<namespace>/<path> from the class path.
package unnamed;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class ClasspathResources implements Listener {
    @Override
    public GameResource getResource(ResourceLocation location) throws IOException {
        InputStream stream = ClasspathResources.class.getClassLoader().getResourceAsStream("assets/" + location.getNamespace() + "/" + location.getPath());
        if (stream == null) {
            throw new FileNotFoundException(location.toString());
        }
        return new GameResource(stream);
    }
}
