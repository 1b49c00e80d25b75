// Stand-in for the game engine's cow: the farm animal whose breeding earns its own achievement.
package unnamed;

public class BonusAnimal extends Animal {
    public BonusAnimal(World world) {
        super(world);
    }
}
