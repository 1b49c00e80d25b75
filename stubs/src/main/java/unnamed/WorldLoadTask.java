// Stand-in for the game engine's flat-world preset screen (not rebuilt): like the customize-world screen, it
// shows the options it is opened with and returns to the create-world screen with them.
package unnamed;

public class WorldLoadTask extends WorldCreateTask {
    public WorldLoadTask(CreateWorldScreen parent, String generatorOptions) {
        super(parent, generatorOptions);
    }
}
