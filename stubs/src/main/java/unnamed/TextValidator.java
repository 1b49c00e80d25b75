// Stand-in for the game engine's save format: the saved worlds, by folder name, that a new world's folder must not take.
package unnamed;

public class TextValidator {
    /**
     * The info of the world saved in that folder, or null when the folder is free. This stand-in keeps no saves
     * (worlds are not written to disk yet), so every folder is free.
     */
    public WorldInfo2 validate(String folderName) {
        return null;
    }
}
