// Stand-in for the game engine's breeding-animal base: age (negative while young), love mode, following a playmate.
package unnamed;

public abstract class Animal extends Mob {
    private int age;
    private boolean inLove;
    private boolean following;
    private EntityPlayer breeder;

    public Animal(World world) {
        super(world);
    }

    public int getAge() {
        return this.age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public boolean isInLove() {
        return this.inLove;
    }

    public boolean isChild() {
        return this.age < 0;
    }

    /** Brings a child the given ticks nearer to growing up. */
    public void setBreedingTimer(int ticks) {
        if (this.age < 0) {
            this.age = Math.min(0, this.age + ticks);
        }
    }

    /** Whether the item makes this kind of animal fall in love. */
    public boolean isCompatibleTarget(ItemStack stack) {
        return stack != null && stack.getItem() == Items.WHEAT;
    }

    /** Fed its breeding item, a grown animal that is not in love falls in love; the player who fed it is its breeder. */
    @Override
    public boolean interact(EntityPlayer player) {
        ItemStack stack = player.inventory.getCurrentItem();
        if (this.isCompatibleTarget(stack) && this.age == 0 && !this.inLove) {
            if (!player.capabilities.isCreativeMode && --stack.stackSize <= 0) {
                player.inventory.mainInventory[player.inventory.currentItem] = null;
            }
            this.inLove = true;
            this.breeder = player;
            return true;
        }
        return super.interact(player);
    }

    /** The player who made it fall in love, or null. */
    public EntityPlayer getBreeder() {
        return this.breeder;
    }

    public void resetLove() {
        this.inLove = false;
        this.breeder = null;
    }

    /** Whether the two may breed: another animal of the same kind, both in love. */
    public boolean canMateWith(Animal other) {
        return other != this && other.getClass() == this.getClass() && this.inLove && other.isInLove();
    }

    /** The young of this animal and its mate; a kind that breeds makes its own. */
    public Animal createChild(Animal mate) {
        return null;
    }

    public void setFollowing(boolean following) {
        this.following = following;
    }
}
