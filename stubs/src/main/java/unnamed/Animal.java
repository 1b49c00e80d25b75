// Stand-in for the game engine's breeding-animal base: age (negative while young), love mode, following a playmate.
package unnamed;

public abstract class Animal extends Mob {
    private int age;
    private boolean inLove;
    private boolean following;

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

    public void setFollowing(boolean following) {
        this.following = following;
    }
}
