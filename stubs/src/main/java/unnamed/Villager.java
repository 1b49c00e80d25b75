// Stand-in for the game engine's villager: a trader whose offers the player buys through the trading screen.
package unnamed;

public class Villager extends Animal implements CellStore {
    private SegmentList offers = new SegmentList();
    private EntityPlayer customer;

    public Villager(World world) {
        super(world);
    }

    /** A right click makes the player its customer and opens the trading screen, unless another player trades. */
    @Override
    public boolean interact(EntityPlayer player) {
        if (!this.isAlive() || this.customer != null || this.isChild()) {
            return super.interact(player);
        }
        this.remove(player);
        player.displayTrading(this);
        return true;
    }

    /** Makes the player its customer; null when the trading screen closes. */
    public void remove(EntityPlayer player) {
        this.customer = player;
    }

    public EntityPlayer getSelection() {
        return this.customer;
    }

    public SegmentList find(EntityPlayer player) {
        return this.offers;
    }

    public void insert(SegmentList list) {
        this.offers = list;
    }

    /** An offer was used: it counts the use. */
    public void update(Page page) {
        page.use();
    }

    public void put(ItemStack item) {
    }

    public TreeNode createView() {
        return this.getNameComponent();
    }
}
