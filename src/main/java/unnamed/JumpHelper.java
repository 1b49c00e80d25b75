package unnamed;

/** Makes a mob jump on its next movement tick. */
public class JumpHelper {
    private final Mob3 mob;
    private boolean jumping;

    public JumpHelper(Mob3 mob) {
        this.mob = mob;
    }

    public void setJumping() {
        this.jumping = true;
    }

    /** One tick: hands the request on to the mob and clears it. */
    public void doJump() {
        this.mob.setJumping(this.jumping);
        this.jumping = false;
    }
}
