/*
 * Finds the closest entity of one class within the mob's follow range and makes it the mob's
 * target, keeping it while it stays alive and in range. The constructor builds a filter and a
 * sorter, shouldExecute uses them to choose, startExecuting and resetTask set and clear the mob's
 * target, and continueExecuting rechecks whatever target the mob holds.
 */
package unnamed;

import com.google.common.base.Predicate;

import java.util.Collections;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import unnamed.NearestTargetGoal2.DistanceComparator;

public class NearestTargetGoal extends Task
{
    private static final Logger LOGGER;
    private Mob3 mob;
    private Predicate<LivingEntity> predicate;
    private DistanceComparator sorter;
    private LivingEntity target;
    private Class<? extends LivingEntity> targetClass;
    private static final String WARNING_MESSAGE;

    static
    {
        // XOR-decodes the obfuscated message with a rotating key
        final char[] chars = "".toCharArray();
        // Each char is XORed with 16 XOR a key picked by its index mod 7, so the key pattern
        // repeats every seven characters.
        for (int index = 0; index < chars.length; index++) {
            final int key;
            switch (index % 7) {
                case 0:
                    key = 18;
                    break;
                case 1:
                    key = 68;
                    break;
                case 2:
                    key = 35;
                    break;
                case 3:
                    key = 31;
                    break;
                case 4:
                    key = 17;
                    break;
                case 5:
                    key = 43;
                    break;
                default:
                    key = 72;
                    break;
            }
            chars[index] = (char)(chars[index] ^ (16 ^ key));
        }
        WARNING_MESSAGE = new String(chars).intern();
        LOGGER = LogManager.getLogger();
    }

    public NearestTargetGoal(final Mob3 mob, final Class<? extends LivingEntity> targetClass) {
        this.mob = mob;
        this.targetClass = targetClass;
        // The filter and sorter are assigned only while Task reports not initialized; otherwise
        // both stay null when shouldExecute passes them on.
        if (Task.isNotInitialized()) {
            if (mob instanceof Mob) {
                NearestTargetGoal.LOGGER.warn(NearestTargetGoal.WARNING_MESSAGE);
            }
            this.predicate = (Predicate<LivingEntity>)new Predicate<LivingEntity>() {
                @Override
                public boolean apply(final LivingEntity entity) {
                    double searchRange = NearestTargetGoal.this.getSearchRange();
                    // Sneaking shrinks the range to 0.8 of itself, so a follow range of 16 becomes
                    // 12.8.
                    if (entity.isSneaking()) {
                        searchRange *= 0.800000011920929;
                    }
                    if (entity.isInvisible()) {
                        return false;
                    }
                    // Plain distance is used here, so the box query's extra reach is trimmed back
                    // to the true range.
                    if (entity.getDistanceTo(NearestTargetGoal.this.mob) > searchRange) {
                        return false;
                    }
                    // Remaining checks are delegated to the shared validity test with fixed flags
                    // false and true.
                    return AbstractTargetGoal.isValidTarget(NearestTargetGoal.this.mob, entity, false, true);
                }
            };
            this.sorter = new DistanceComparator(mob);
        }
    }

    @Override
    public boolean shouldExecute() {
        final double searchRange = this.getSearchRange();
        // The box reaches searchRange horizontally but only 4.0 vertically before the filter
        // applies.
        final List list = this.mob.world.getEntitiesOfClass(this.targetClass, this.mob.getBoundingBox().expand(searchRange, 4.0, searchRange), (Predicate)this.predicate);
        Collections.sort(list, this.sorter);
        if (list.isEmpty()) {
            return false;
        }
        // The first entry after sorting with the mob-based comparator becomes the target.
        this.target = (LivingEntity)list.get(0);
        return true;
    }

    @Override
    public boolean continueExecuting() {
        final LivingEntity attackTarget = this.mob.getAttackTarget();
        if (attackTarget == null) {
            return false;
        }
        if (!attackTarget.isAlive()) {
            return false;
        }
        final double searchRange = this.getSearchRange();
        // Comparing squared distances avoids a square root; with range 16 a target stays while its
        // squared distance is at most 256, and players whose damage is disabled are dropped.
        return this.mob.getDistanceSq((Entity2)attackTarget) <= searchRange * searchRange && (!(attackTarget instanceof EntityPlayer) || !((EntityPlayer)attackTarget).capabilities.disableDamage);
    }

    @Override
    public void startExecuting() {
        this.mob.setTarget(this.target);
        // Task's own start and reset hooks are empty, so these super calls change nothing unless a
        // subclass between them adds work.
        super.startExecuting();
    }

    @Override
    public void resetTask() {
        this.mob.setTarget((LivingEntity)null);
        super.resetTask();
    }

    protected double getSearchRange() {
        final AttributeInstance attribute = this.mob.getAttribute(Attributes.FOLLOW_RANGE);
        // Mobs lacking a follow-range attribute fall back to 16.
        return (attribute == null) ? 16.0 : attribute.getValue();
    }
}
