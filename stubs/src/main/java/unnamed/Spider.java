// Stand-in for the game engine's spider: a monster whose renderer draws it turned round.
package unnamed;

public class Spider extends Mob2 {
    public Spider(World world) {
        super(world);
    }
}
