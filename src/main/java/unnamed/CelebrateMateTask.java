/*
 * Lets an animal that is in love find the nearest compatible partner of its own class, walk toward
 * it for 60 updates, and then breed if the two are close enough. shouldExecute stores the partner
 * in target, updateTask steers and counts timer, and resetTask clears both so the next run starts
 * fresh. spawnHearts creates the child, credits a breeder, shows hearts, and may add a slime when
 * a game rule is on.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public class CelebrateMateTask extends Task {
    private Animal entity;

    World world;

    private Animal target;

    /**
     * Counts updateTask calls in the current run. Reaching 60 both allows breeding and makes
     * continueExecuting return false.
     */
    int timer;

    double speed;

    public CelebrateMateTask(Animal entity, double speed) {
        this.entity = entity;
        this.world = entity.world;
        this.speed = speed;
        setMutexBits(3);
    }

    @Override
    public boolean shouldExecute() {
        if(!entity.isInLove()) {
            return false;
        }

        target = findTarget();
        return target != null;
    }

    @Override
    public boolean continueExecuting() {
        // Stops when the partner dies or is no longer in love, or after 60 updates, whether or not
        // a child was produced.
        return target.isAlive() && target.isInLove() && timer < 60;
    }

    @Override
    public void resetTask() {
        target = null;
        this.timer = 0;
    }

    @Override
    public void updateTask() {
        entity.getLookHelper().setLookPositionWithEntity(target, 10.0f, entity.getVerticalFaceSpeed());

        entity.getNavigator().moveToEntity(target, this.speed);

        timer++;

        // Breeding is tried once timer reaches 60. The partner must then be within 3 blocks
        // (squared distance under 9). Because continueExecuting fails at 60, a partner that is
        // farther away ends the run without a child.
        if(timer >= 60 && entity.getDistanceSq(target) < 3.0D * 3.0D) {
            spawnHearts();
        }
    }

    /**
     * Returns the closest entity of the same runtime class that canMateWith accepts, searching the
     * bounding box grown by 8 on each axis. Returns null when no entity qualifies.
     */
    private Animal findTarget() {
        float hRange = 8.0F;

        List<? extends Animal> partners = world.getEntitiesOfClass(entity.getClass(), entity.getBoundingBox().expand(hRange, hRange, hRange));

        Animal nearest = null;

        double nearestDistance = java.lang.Double.MAX_VALUE;

        for(Animal e : partners) {
            if(!entity.canMateWith(e)) {
                continue;
            }

            double distance = entity.getDistanceSq(e);

            if(distance < nearestDistance) {
                nearest = e;
                nearestDistance = distance;
            }
        }

        return nearest;
    }

    private void spawnHearts() {

        Animal child = this.entity.createChild(this.target);

        if(child == null) {
            return;
        }

        EntityPlayer owner = entity.getBreeder();

        // Credits the entity's breeder first and falls back to the partner's breeder. With
        // neither, no stats are added.
        owner = owner != null ? owner : (this.target.getBreeder() != null ? this.target.getBreeder() : null);

        if (owner != null) {
            owner.addStat(Scoreboard.BREED_STAT);

            if (entity instanceof Cow) {
                owner.addStat(ItemRegistry.BREED_BONUS);
            }
        }

        this.entity.setAge(6000);
        this.target.setAge(6000);
        this.entity.resetLove();
        this.target.resetLove();
        child.setAge(-24000);
        child.setPositionAndRotation(entity.posX, entity.posY, entity.posZ, 0.0F, 0.0F);
        world.spawnEntity(child);

        Random rnd = entity.getRandom();

        // Spawns seven heart particles at random points up to one width to either side
        // horizontally and from 0.5 to 0.5 + height above posY. Their small Gaussian velocities
        // have a standard deviation of 0.02.
        for (int i = 0; i < 7; ++i) {
            double vx = rnd.nextGaussian() * 0.02D;
            double vy = rnd.nextGaussian() * 0.02D;
            double vz = rnd.nextGaussian() * 0.02D;
            double rx = rnd.nextDouble() * (double) entity.width * 2.0D - (double) entity.width;
            double ry = 0.5D + rnd.nextDouble() * (double) entity.height;
            double rz = rnd.nextDouble() * (double) entity.width * 2.0D - (double) entity.width;
            world.spawnParticle(ParticleType.HEART, entity.posX + rx, entity.posY + ry, entity.posZ + rz, vx, vy, vz, new int[0]);
        }

        if (world.getGameRules().getBoolean(key)) {
            // The last argument ranges from 1 to 7, from nextInt(7) + 1.
            world.spawnEntity(new SlimeEntity2(
                    world,
                    entity.posX, entity.posY, entity.posZ,
                    rnd.nextInt(7) + 1
            ));
        }
    }

    /**
     * Name of the game rule read in spawnHearts. It is computed once, by the static block, when
     * the class loads.
     */
    private static final String key;

    static
    {
        String encoded = "";
        char[] data = encoded.toCharArray();
        int i = 0;
        while (i < data.length)
        {
            char c = data[i];
            switch (i % 7) {
                case 0: c ^= 8; break;
                case 1: c ^= 50; break;
                case 2: c ^= 20; break;
                case 3: c ^= 54; break;
                case 4: c ^= 18; break;
                case 5: c ^= 30; break;
                default: c ^= 113; break;
            }
            data[i] = (char) (c ^ 111);
            i++;
        }
        key = new String(data).intern();
    }
}
