// Stand-in for the game engine's mob senses: whether a mob can see another entity, remembered for the tick.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class Sensing {
    private final Mob3 mob;
    private final List<Entity2> seen = new ArrayList<>();
    private final List<Entity2> unseen = new ArrayList<>();

    public Sensing(Mob3 mob) {
        this.mob = mob;
    }

    /** Forgets what was seen; called once a tick. */
    public void tick() {
        this.seen.clear();
        this.unseen.clear();
    }

    /** Whether no block stands between the mob's eyes and the entity's eyes. */
    public boolean canSee(Entity2 entity) {
        if (this.seen.contains(entity)) {
            return true;
        }
        if (this.unseen.contains(entity)) {
            return false;
        }
        boolean visible = this.mob.world.rayTraceBlocks(this.mob.getEyePosition(1.0F), entity.getEyePosition(1.0F)) == null;
        (visible ? this.seen : this.unseen).add(entity);
        return visible;
    }
}
