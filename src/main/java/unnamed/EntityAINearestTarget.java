/*
 * Targeting task that chooses the nearest eligible EntityPlayer around its Mob3 owner and keeps
 * that player as the attack target while they remain valid. The constructor builds a predicate
 * that filters out players with damage disabled, checks a follow range that shrinks for sneaking
 * or invisible players, applies AbstractTargetGoal.isValidTarget, and sets up a distance
 * comparator centred on the owner. shouldExecute gathers nearby players, sorts them and stores the
 * nearest in target, which startExecuting then passes to the owner; continueExecuting checks the
 * owner's current attack target again, and resetTask clears it.
 */
package unnamed;

import com.google.common.base.Predicate;

import java.util.Collections;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class EntityAINearestTarget extends Task
{
    private static final Logger LOGGER;

    private Mob3 owner;

    private Predicate<Entity2> targetPredicate;

    private NearestTargetGoal2.DistanceComparator sorter;

    private LivingEntity target;

    private static final String warningMessage;

    /**
     * Each character is XORed with 40 combined with a value that cycles through seven entries by
     * position, and the interned result becomes the text the constructor logs.
     */
    static
    {
        // decrypt the obfuscated message string
        char[] chars = "".toCharArray();
        int index = 0;

        if (index < chars.length)
        do
        {
            int key;

            switch (index % 7)
            {
                case 0:
                    key = 75;
                    break;
                case 1:
                    key = 14;
                    break;
                case 2:
                    key = 80;
                    break;
                case 3:
                    key = 83;
                    break;
                case 4:
                    key = 118;
                    break;
                case 5:
                    key = 125;
                    break;
                default:
                    key = 20;
                    break;
            }

            chars[index] = (char) (chars[index] ^ (40 ^ key));
            index++;
        }
        while (index < chars.length);

        warningMessage = new String(chars).intern();
        LOGGER = LogManager.getLogger();
    }

    public EntityAINearestTarget(Mob3 owner)
    {

        boolean flag = this.isNotInitialized();

        this.owner = owner;

        if (!flag)
        {
            return;
        }

        // Owners that are a Mob get a warning logged, but construction still goes on.
        if (owner instanceof Mob)
        {
            LOGGER.warn(EntityAINearestTarget.warningMessage);
        }

        this.targetPredicate = new Predicate<Entity2>()
        {

            @Override
            public boolean apply(Entity2 entity)
            {

                boolean flag = EntityAINearestTarget.this.isInitialized();

                if (flag)
                {
                    return entity instanceof EntityPlayer;
                }

                if (!(entity instanceof EntityPlayer))
                {
                    return false;
                }

                // A player with damage disabled is never chosen.
                if (((EntityPlayer) entity).capabilities.disableDamage)
                {
                    return false;
                }

                double d = EntityAINearestTarget.this.getFollowRange();

                if (entity.isSneaking())
                {

                    // Sneaking cuts the range to 80%; a range of 16 becomes 12.8.
                    d *= 0.800000011920929D;

                }

                if (entity.isInvisible())
                {

                    float f = ((EntityPlayer) entity).getVisibility();

                    // Visibility has a floor of 0.1, so an invisible player still leaves at least
                    // 7% of the range; 16 becomes 1.12.
                    if (f < 0.1F)
                    {

                        f = 0.1F;

                    }

                    d *= (double) (0.7F * f);

                }

                // Players beyond the adjusted range are rejected before the general target check
                // runs.
                return entity.getDistanceTo(EntityAINearestTarget.this.owner) > d ? false : AbstractTargetGoal.isValidTarget(EntityAINearestTarget.this.owner, (LivingEntity) entity, false, true);

            }

        };

        this.sorter = new NearestTargetGoal2.DistanceComparator(owner);

    }

    @Override
    public boolean shouldExecute()
    {

        double d = this.getFollowRange();

        // The search box reaches the follow range sideways but only 4 blocks up and down; the
        // predicate's distance test then trims the corners of the box.
        List<EntityPlayer> players = this.owner.world
                .getEntitiesOfClass(EntityPlayer.class, this.owner.getBoundingBox().expand(d, 4.0D, d), this.targetPredicate);

        boolean flag = this.isInitialized();

        // Sorting by distance from the owner puts the nearest player at index 0.
        Collections.sort(players, this.sorter);

        boolean empty = players.isEmpty();

        if (flag)
        {

            return empty;

        }

        if (empty)
        {

            return false;

        } else
        {

            // The chosen player is kept until startExecuting gives it to the owner.
            this.target = players.get(0);

            return true;

        }

    }

    @Override
    public boolean continueExecuting()
    {

        boolean flag = this.isNotInitialized();

        LivingEntity livingentity = this.owner.getAttackTarget();

        if (!flag)
        {

            return livingentity.isAlive();

        }

        if (livingentity != null)
        {

            if (livingentity.isAlive())
            {

                if (livingentity instanceof EntityPlayer && ((EntityPlayer) livingentity).capabilities.disableDamage)
                {

                    return false;

                } else
                {

                    Group team = this.owner.getTeam();

                    Group team1 = livingentity.getTeam();

                    // A target on the owner's own team is dropped; with no owner team, only range
                    // and game mode decide.
                    if (team == null || team1 != team)
                    {

                        double d = this.getFollowRange();

                        // Squared distance is compared with the squared range, so no square root
                        // is needed; a range of 16 allows up to 256. A player in creative mode is
                        // also dropped.
                        return !(this.owner.getDistanceSq((Entity2) livingentity) > d * d) && (!(livingentity instanceof EntityPlayerMP) || !((EntityPlayerMP) livingentity).interactionManager.isCreative());

                    } else
                    {

                        return false;

                    }

                }

            } else
            {

                return false;

            }

        } else
        {

            return false;

        }

    }

    @Override
    public void startExecuting()
    {

        // This relies on a successful shouldExecute having set target first.
        this.owner.setTarget(this.target);

        super.startExecuting();

    }

    @Override
    public void resetTask()
    {

        this.owner.setTarget((LivingEntity) null);

        super.startExecuting();

    }

    protected double getFollowRange()
    {

        boolean flag = this.isInitialized();

        AttributeInstance iattributeinstance = this.owner.getAttribute(Attributes.FOLLOW_RANGE);

        // When the owner has no follow-range attribute, 16 is used.
        return flag ? iattributeinstance.getValue() : iattributeinstance == null ? 16.0D : iattributeinstance.getValue();

    }

}
