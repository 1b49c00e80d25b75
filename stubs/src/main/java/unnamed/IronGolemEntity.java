// Stand-in for the game's iron golem entity (villages spawn it and count it; it may hold out a flower to a villager child).
package unnamed;

public class IronGolemEntity extends Mob3 {
    private int holdRoseTick;

    public IronGolemEntity(World world) {
        super(world);
    }

    @Override
    public void livingTick() {
        super.livingTick();
        if (this.holdRoseTick > 0) {
            --this.holdRoseTick;
        }
    }

    /** The ticks left while it holds out a flower, 0 when it holds none. */
    public int getHoldRoseTick() {
        return this.holdRoseTick;
    }

    public void setHoldingRose(boolean holding) {
        this.holdRoseTick = holding ? 400 : 0;
    }
}
