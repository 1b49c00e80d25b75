// Stand-in for the game engine's resource pack: a folder that holds assets/<namespace>/<path> files.
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class ResourcePack {
    private final File folder;

    public ResourcePack(File folder) {
        this.folder = folder;
    }

    private File fileOf(ResourceLocation location) {
        return new File(this.folder, "assets/" + location.getNamespace() + "/" + location.getPath());
    }

    public boolean hasResource(ResourceLocation location) {
        return this.fileOf(location).isFile();
    }

    public InputStream getResourceStream(ResourceLocation location) throws IOException {
        File file = this.fileOf(location);
        if (!file.isFile()) {
            throw new FileNotFoundException(location.toString());
        }
        return new FileInputStream(file);
    }

    /** The paths of the files in the folder of the game's own namespace, with "/" between their folders. */
    public List<String> listFiles() {
        List<String> paths = new ArrayList<>();
        this.collect(new File(this.folder, "assets/" + new ResourceLocation("").getNamespace()), "", paths);
        return paths;
    }

    private void collect(File dir, String prefix, List<String> paths) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                this.collect(file, prefix + file.getName() + "/", paths);
            } else {
                paths.add(prefix + file.getName());
            }
        }
    }
}
