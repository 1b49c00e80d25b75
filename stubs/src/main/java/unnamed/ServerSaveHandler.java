// Stand-in for the game engine's save handler of a server world: the world's folder and its players' data.
package unnamed;

import java.io.File;

public class ServerSaveHandler extends GameDirectory {
    private final File saveDir;
    private final PlayerDataStore playerData = new PlayerDataStore();

    public ServerSaveHandler(File saveDir) {
        this.saveDir = saveDir;
    }

    @Override
    public File getSaveDir() {
        return this.saveDir;
    }

    /** The players' data (the save storage's name for it). */
    @Override
    public ResourceLookup getLogger() {
        return this.playerData;
    }
}
