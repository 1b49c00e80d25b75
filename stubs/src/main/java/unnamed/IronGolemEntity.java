// Stand-in for the game's iron golem entity (villages spawn it and count it).
package unnamed;

public class IronGolemEntity extends LivingEntity {
    public IronGolemEntity(World world) {
        super(world);
    }
}
