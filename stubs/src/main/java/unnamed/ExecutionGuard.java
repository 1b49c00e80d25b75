// Stand-in for the game engine's monster that the entity render dispatcher names ExecutionGuard; only its class is used.
package unnamed;

public class ExecutionGuard extends Mob2 {
    public ExecutionGuard(World world) {
        super(world);
    }
}
