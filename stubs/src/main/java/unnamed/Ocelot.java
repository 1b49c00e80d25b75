// Stand-in for the game engine's ocelot: an animal that can sit (on a chest, which it then blocks).
package unnamed;

public class Ocelot extends LivingEntity {
    private boolean sitting;

    public Ocelot(World world) {
        super(world);
    }

    public boolean isSitting() {
        return this.sitting;
    }

    public void setSitting(boolean sitting) {
        this.sitting = sitting;
    }
}
