// Stand-in for the game engine's monster base: a hostile mob that is aggressive toward its target.
package unnamed;

public abstract class Mob2 extends Mob {
    public Mob2(World world) {
        super(world);
    }

    /** A monster hits as hard as its attack damage. */
    @Override
    protected void registerAttributes() {
        super.registerAttributes();
        this.getAttributeMap().register(Attributes.ATTACK_DAMAGE);
    }

    @Override
    protected boolean isAggressive() {
        return true;
    }
}
