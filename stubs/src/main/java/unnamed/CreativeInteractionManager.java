// Stand-in for the game engine's interaction manager of a server that starts its players in creative mode.
package unnamed;

public class CreativeInteractionManager extends InteractionManager {
    public CreativeInteractionManager(World world) {
        super(world);
        this.setGameType(GeneratorType.CREATIVE);
    }
}
