// Stand-in for the game engine's horse: a saddleable horse that keeps its saddle and armour in an inventory of its own.
package unnamed;

public class Horse extends AbstractHorse {
    private final ForcedTicket horseChest = new ForcedTicket("", 2);

    public Horse(World world) {
        super(world);
        this.saddleable = true;
    }

    /** A right click opens its inventory to the player. */
    @Override
    public boolean interact(EntityPlayer player) {
        if (!this.isAlive()) {
            return super.interact(player);
        }
        player.displayHorseInventory(this, this.horseChest);
        return true;
    }
}
