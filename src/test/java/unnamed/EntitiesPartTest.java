/*
 * Exercises entities in a fresh World per test. It covers items spilled from a broken chest,
 * targeting and other AI goals, mob behaviour, projectiles, breeding and experience orbs, then the
 * command cart and its data store, the fishing hook and door goals. Entities enter through the
 * spawn helper, which places them before spawnEntity, and Animal and Mob3 are created as anonymous
 * subclasses. Most tests call a goal's shouldExecute, startExecuting, updateTask and
 * continueExecuting by hand in that order. Others call onUpdate or livingTick on a single entity
 * instead of ticking the whole world.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.authlib.GameProfile;
import java.util.List;
import java.util.UUID;
import org.junit.jupiter.api.Test;

class EntitiesPartTest {

    /**
     * Sets the position before spawnEntity so the entity enters the world at x, y, z, and returns
     * it typed as the subclass given.
     */
    private static <T extends Entity2> T spawn(World world, T entity, double x, double y, double z) {
        entity.setPosition(x, y, z);
        world.spawnEntity(entity);
        return entity;
    }

    private static EntityPlayer player(World world, double x, double y, double z) {
        return spawn(world, new ClientPlayer(world, new GameProfile(UUID.randomUUID(), "p")), x, y, z);
    }

    private static Animal animal(World world, double x, double y, double z) {
        // An empty anonymous subclass; mob below does the same for Mob3.
        return spawn(world, new Animal(world) {
        }, x, y, z);
    }

    private static Mob3 mob(World world, double x, double y, double z) {
        return spawn(world, new Mob3(world) {
        }, x, y, z);
    }

    // Items dropped into the world

    @Test
    void breakingAChestSpillsItsContents() {
        World world = new World();
        BlockPos pos = new BlockPos(0, 64, 0);
        world.setBlockState(pos, Blocks.CHEST.getDefaultState());
        Door chest = new Door();
        // A Door instance serves as the chest's tile entity and goes straight into the chunk's
        // tile map, holding 5 blaze rods in slot 3.
        world.getChunk(pos).getTileEntityMap().put(pos, chest);
        chest.setItem(3, new ItemStack(Items.BLAZE_ROD, 5));
        Blocks.CHEST.breakBlock(world, pos, world.getBlockState(pos));
        int dropped = 0;
        // Stack sizes are summed over every dropped item in the box, so the count holds however
        // the 5 rods are split.
        for (DroppedItem item : world.getEntitiesOfClass(DroppedItem.class, new BoundingBox(-1, 63, -1, 2, 66, 2))) {
            dropped += item.getItem().stackSize;
        }
        assertEquals(5, dropped);
    }

    // Goals

    @Test
    void villagerChildWalksUpToTheGolemHoldingAFlowerAndTakesIt() {
        World world = new World();
        Animal child = animal(world, 0, 64, 0);
        // An age of -24000 makes the animal a child; the next test shows that an adult ignores the
        // flower.
        child.setAge(-24000);
        IronGolemEntity golem = spawn(world, new IronGolemEntity(world), 3, 64, 0);
        golem.setHoldingRose(true);
        AttackTargetGoal goal = new AttackTargetGoal(child);
        assertTrue(goal.shouldExecute());
        goal.startExecuting();
        // Nothing ticks the world here, so the golem's hold counter and the goal are advanced by
        // hand. The loop runs up to 400 ticks or until the golem stops holding the rose, and
        // whenever the child has a path it is moved one block west of the golem.
        for (int tick = 0; tick < 400 && golem.getHoldRoseTick() > 0; tick++) {
            golem.livingTick();
            goal.updateTask();
            if (child.getNavigator().getPath() != null) { // the child walks where it is led
                child.setPosition(golem.posX - 1.0D, golem.posY, golem.posZ);
            }
        }
        assertEquals(0, golem.getHoldRoseTick()); // taken before the flower was put away
        assertFalse(goal.continueExecuting());
    }

    @Test
    void anAdultDoesNotGoForTheFlower() {
        World world = new World();
        Animal adult = animal(world, 0, 64, 0);
        spawn(world, new IronGolemEntity(world), 3, 64, 0).setHoldingRose(true);
        assertFalse(new AttackTargetGoal(adult).shouldExecute());
    }

    @Test
    void targetGoalPicksTheNearestEntityOfItsClassAndLetsGoOutOfRange() {
        World world = new World();
        Mob3 slime = mob(world, 0, 64, 0);
        IronGolemEntity far = spawn(world, new IronGolemEntity(world), 10, 64, 0);
        IronGolemEntity near = spawn(world, new IronGolemEntity(world), -5, 64, 0);
        // The player, nearer than both golems, is ignored because the goal only looks at
        // IronGolemEntity.
        player(world, 1, 64, 0);
        NearestTargetGoal goal = new NearestTargetGoal(slime, IronGolemEntity.class);
        assertTrue(goal.shouldExecute());
        goal.startExecuting();
        // The golem at -5 is 5 away against 10 for the other one, so it becomes the target.
        assertSame(near, slime.getAttackTarget());
        assertTrue(goal.continueExecuting());
        near.setPosition(-40, 64, 0); // beyond the follow range of 32
        assertFalse(goal.continueExecuting());
        // Losing the near golem does not make the far one the target.
        assertNotSame(far, slime.getAttackTarget());
    }

    @Test
    void targetGoalSkipsInvisibleAndFarSneakingEntities() {
        World world = new World();
        Mob3 mob = mob(world, 0, 64, 0);
        EntityPlayer hidden = player(world, 2, 64, 0);
        hidden.invisible = true;
        // 32 * 0.8 is 25.6, so a sneaking player at 28 is out of reach, though an upright one
        // there would be within 32.
        EntityPlayer sneaking = player(world, 28, 64, 0); // within the range of 32, beyond 32 * 0.8
        sneaking.sneaking = true;
        // Neither the invisible player at 2 nor the sneaking one at 28 is picked, so the goal does
        // not start.
        assertFalse(new NearestTargetGoal(mob, EntityPlayer.class).shouldExecute());
    }

    @Test
    void playerTargetGoalChasesTheNearestHurtablePlayer() {
        World world = new World();
        Mob3 mob = mob(world, 0, 64, 0);
        EntityPlayer creative = player(world, 2, 64, 0);
        // disableDamage marks the nearer player at 2 as not hurtable, so the player at 6 is
        // chosen.
        creative.capabilities.disableDamage = true;
        EntityPlayer survivor = player(world, 6, 64, 0);
        EntityAINearestTarget goal = new EntityAINearestTarget(mob);
        assertTrue(goal.shouldExecute());
        goal.startExecuting();
        assertSame(survivor, mob.getAttackTarget());
        // Once the target can no longer be hurt, the goal stops.
        survivor.capabilities.disableDamage = true;
        assertFalse(goal.continueExecuting());
    }

    // Mobs

    @Test
    void batHangsUnderABlockUntilAPlayerComesNearThenFlies() {
        World world = new World();
        world.setBlockState(new BlockPos(0, 65, 0), Blocks.STONE.getDefaultState());
        Bat bat = spawn(world, new Bat(world), 0.5, 64.1, 0.5);
        // Seeding the bat's random makes its updates repeatable.
        bat.random.setSeed(1L);
        bat.onUpdate();
        assertTrue(bat.isDataFlagSet()); // roosting
        assertEquals(0.0D, bat.motionY);
        // The player two blocks away is what startles the roosting bat on its next update.
        player(world, 2.5, 64, 0.5);
        bat.onUpdate(); // startled
        assertFalse(bat.isDataFlagSet());
        Vec3 start = bat.getPositionVector();
        // Twenty updates must carry the bat more than half a block from where it left the roost.
        for (int tick = 0; tick < 20; tick++) {
            bat.onUpdate();
        }
        assertTrue(bat.getPositionVector().distanceTo(start) > 0.5D); // flying
    }

    @Test
    void batWithNothingAboveItStopsRoosting() {
        World world = new World();
        Bat bat = spawn(world, new Bat(world), 0.5, 64.1, 0.5);
        // With no block at y 65 above it, the bat is expected to stop roosting on its first
        // update.
        bat.onUpdate();
        assertFalse(bat.isDataFlagSet());
    }

    @Test
    void squidSwimsInWaterAndSinksOutOfIt() {
        World world = new World();
        // Fills a 9 by 9 by 9 block of water from y 56 to 64, with the squid in the middle at y
        // 60.
        for (int x = -4; x <= 4; x++) {
            for (int y = 56; y <= 64; y++) {
                for (int z = -4; z <= 4; z++) {
                    world.setBlockState(new BlockPos(x, y, z), Blocks.WATER.getDefaultState());
                }
            }
        }
        InkSquid squid = spawn(world, new InkSquid(world), 0.5, 60, 0.5);
        player(world, 0.5, 70, 0.5);
        double moved = 0.0D;
        for (int tick = 0; tick < 60; tick++) {
            double x = squid.posX;
            double z = squid.posZ;
            squid.onUpdate();
            // Only horizontal movement is summed, tick by tick, over 60 updates.
            moved += Math.abs(squid.posX - x) + Math.abs(squid.posZ - z);
        }
        assertTrue(squid.isInWater());
        assertTrue(moved > 0.5D, "swam " + moved);
        // This squid is out of the water, at x 20.5 where the water ends at x 4.
        InkSquid stranded = spawn(world, new InkSquid(world), 20.5, 70, 0.5);
        stranded.onUpdate();
        stranded.onUpdate();
        // After two updates out of water it has no horizontal motion and is falling.
        assertEquals(0.0D, stranded.motionX);
        assertTrue(stranded.motionY < 0.0D);
        assertTrue(stranded.posY < 70.0D);
    }

    /**
     * Builds a 17 by 17 stone floor at y 63, so entities spawned at y 64 stand on it.
     */
    private static World floorWorld() {
        World world = new World();
        for (int x = -8; x <= 8; x++) {
            for (int z = -8; z <= 8; z++) {
                world.setBlockState(new BlockPos(x, 63, z), Blocks.STONE.getDefaultState());
            }
        }
        return world;
    }

    private static Animal breeder(World world, double x) {
        Animal animal = spawn(world, new Animal(world) {
            @Override
            public Animal createChild(Animal mate) {
                return new Animal(this.world) {
                };
            }
        }, x, 64, 0.5);
        return animal;
    }

    @Test
    void twoAnimalsInLoveBreedAChildAndAnOrb() {
        World world = floorWorld();
        Animal mother = breeder(world, 0.5);
        Animal father = breeder(world, 2.5);
        EntityPlayer farmer = player(world, 5.5, 64, 0.5);
        // Two wheat, one for each animal; the next test gives only one.
        farmer.inventory.mainInventory[farmer.inventory.currentItem] = new ItemStack(Items.WHEAT, 2);
        assertTrue(mother.interact(farmer));
        assertTrue(father.interact(farmer));
        CelebrateMateTask goal = new CelebrateMateTask(mother, 1.0D);
        assertTrue(goal.shouldExecute());
        // Runs the goal for up to 60 updates, or until it ends by itself.
        for (int tick = 0; tick < 60 && goal.continueExecuting(); tick++) {
            goal.updateTask();
        }
        // After breeding, both parents get an age of 6000, and the child below gets -24000, the
        // same child age used in the flower test.
        assertEquals(6000, mother.getAge());
        assertEquals(6000, father.getAge());
        assertFalse(mother.isInLove());
        Animal child = null;
        for (Animal animal : world.getEntitiesOfClass(Animal.class, mother.getBoundingBox().expand(1, 1, 1))) {
            if (animal != mother && animal != father) {
                child = animal;
            }
        }
        assertNotNull(child);
        assertEquals(-24000, child.getAge());
        // SlimeEntity2 is the experience orb type spawned in the orb test below; one must lie next
        // to the mother.
        assertFalse(world.getEntitiesOfClass(SlimeEntity2.class, mother.getBoundingBox().expand(1, 1, 1)).isEmpty());
    }

    @Test
    void anAnimalDoesNotMateAloneOrWithOneOutOfLove() {
        World world = floorWorld();
        Animal lonely = breeder(world, 0.5);
        Animal other = breeder(world, 2.5);
        EntityPlayer farmer = player(world, 5.5, 64, 0.5);
        farmer.inventory.mainInventory[farmer.inventory.currentItem] = new ItemStack(Items.WHEAT, 1);
        CelebrateMateTask goal = new CelebrateMateTask(lonely, 1.0D);
        assertFalse(goal.shouldExecute()); // not in love
        lonely.interact(farmer);
        // The lonely animal is now in love but its only partner is not, so the goal still does not
        // start.
        assertFalse(goal.shouldExecute()); // its partner is not
    }

    @Test
    void experienceOrbFloatsToTheNearPlayerAndIsPickedUp() {
        World world = floorWorld();
        EntityPlayer player = player(world, 0.5, 64, 0.5);
        SlimeEntity2 orb = spawn(world, new SlimeEntity2(world, 4.5, 64, 0.5, 3), 4.5, 64, 0.5);
        // With zero velocity, only the pull toward the player moves the orb.
        orb.setVelocity(0, 0, 0);
        double start = orb.getDistanceSq(player);
        int ticks = 0;
        while (!orb.isDead && ticks++ < 200) {
            world.tick();
            // Each tick, the squared distance may not grow more than 1.0 past where it started;
            // the loop ends on pickup or after 200 ticks.
            assertTrue(orb.isDead || orb.getDistanceSq(player) < start + 1.0D);
        }
        assertTrue(orb.isDead, "picked up");
        assertFalse(world.loadedEntities.contains(orb) && !orb.isDead);
    }

    // Projectiles

    @Test
    void arrowFliesAtItsTargetAndHurtsIt() {
        World world = floorWorld();
        Mob3 archer = mob(world, 0.5, 64, 0.5);
        Mob3 target = mob(world, 6.5, 64, 0.5);
        // The arrow is aimed from the archer at the target 6 blocks east.
        EntityArrow arrow = new EntityArrow(world, archer, target, 1.6F, 0.0F);
        world.spawnEntity(arrow);
        for (int tick = 0; tick < 40 && !arrow.isDead; tick++) {
            world.tick();
        }
        assertTrue(arrow.isDead);
        // Mobs here start at 20 health, as the bystander in a later test shows.
        assertTrue(target.getHealth() < 20.0F);
        assertEquals(1, target.getArrowCount());
    }

    @Test
    void arrowHittingAWallSticksInIt() {
        World world = floorWorld();
        for (int y = 64; y <= 66; y++) {
            for (int z = -2; z <= 2; z++) {
                // Builds a stone wall at x 6, three blocks high and five wide, across the arrow's
                // path.
                world.setBlockState(new BlockPos(6, y, z), Blocks.STONE.getDefaultState());
            }
        }
        EntityArrow arrow = spawn(world, new EntityArrow(world, 0.5, 65, 0.5), 0.5, 65, 0.5);
        arrow.setVelocity(1.5, 0.1, 0);
        for (int tick = 0; tick < 20; tick++) {
            world.tick();
        }
        double stuckAt = arrow.posX;
        world.tick();
        world.tick();
        assertFalse(arrow.isDead);
        assertTrue(stuckAt > 5.0D && stuckAt < 6.0D, "at " + stuckAt);
        // Two more ticks leave x where it was, within 1e-9, so the arrow is stuck just short of
        // the wall face at x 6.
        assertEquals(stuckAt, arrow.posX, 1.0E-9);
    }

    @Test
    void arrowThatMissesHurtsNothingAndFliesOn() {
        World world = new World();
        // The bystander stands 3 blocks off the arrow's line along z, so the arrow passes it.
        Mob3 bystander = mob(world, 5.5, 64, 3.5);
        EntityArrow arrow = spawn(world, new EntityArrow(world, 0.5, 64.5, 0.5), 0.5, 64.5, 0.5);
        arrow.setVelocity(1.5, 0.2, 0);
        for (int tick = 0; tick < 10; tick++) {
            world.tick();
        }
        assertEquals(20.0F, bystander.getHealth());
        assertFalse(arrow.isDead);
        // At 1.5 a tick, ten ticks could take the arrow as far as x 15.5, so past 10 means it is
        // still flying.
        assertTrue(arrow.posX > 10.0D);
    }

    @Test
    void thrownPearlTeleportsItsThrowerWhereItLands() {
        World world = floorWorld();
        EntityPlayer thrower = player(world, 0.5, 64, 0.5);
        thrower.rotationYaw = -90.0F; // east, toward +x
        thrower.rotationPitch = 20.0F; // a little down
        PortalEntity pearl = new PortalEntity(world, thrower);
        world.spawnEntity(pearl);
        // The pearl is updated directly, up to 100 times, until it lands and dies.
        for (int tick = 0; tick < 100 && !pearl.isDead; tick++) {
            pearl.onUpdate();
        }
        assertTrue(pearl.isDead, "pearl at " + pearl.posX + " " + pearl.posY);
        assertTrue(thrower.posX > 2.0D, "landed at " + thrower.posX);
        // The thrower must end near the floor top at y 64, within half a block.
        assertEquals(64.0D, thrower.posY, 0.5D);
    }

    @Test
    void snowballThrownIntoAPortalBlockIsNotStoppedByIt() {
        World world = new World();
        world.setBlockState(new BlockPos(3, 64, 0), Blocks.portal.getDefaultState());
        SnowballProjectile snowball = spawn(world, new SnowballProjectile(world, 0.5, 64.5, 0.5), 0.5, 64.5, 0.5);
        // Moving one block a tick from x 0.5, the snowball is past x 4 after five ticks only if it
        // went through the portal block at x 3.
        snowball.setVelocity(1.0, 0, 0);
        for (int tick = 0; tick < 5; tick++) {
            world.tick();
        }
        assertFalse(snowball.isDead);
        assertTrue(snowball.posX > 4.0D, "at " + snowball.posX);
    }

    @Test
    void sheepIsShearedForWoolAndGrowsItBackEatingGrass() {
        World world = new World();
        world.setBlockState(new BlockPos(0, 63, 0), Blocks.GRASS.getDefaultState());
        Sheep sheep = spawn(world, new Sheep(world), 0.5, 64, 0.5);
        EntityPlayer player = player(world, 2.5, 64, 0.5);
        ItemStack shears = new ItemStack(Items.SHEARS);
        player.inventory.mainInventory[player.inventory.currentItem] = shears;
        sheep.interact(player);
        assertTrue(sheep.isSheared());
        List<DroppedItem> wool = world.getEntitiesOfClass(DroppedItem.class, sheep.getBoundingBox().expand(2, 2, 2));
        assertFalse(wool.isEmpty());
        assertEquals(Item.getItemFromBlock(Blocks.WOOL), wool.get(0).getItem().getItem());

        EatGrassGoal eating = new EatGrassGoal(sheep);
        // The goal is started directly, without shouldExecute, then updated until it ends.
        eating.startExecuting();
        while (eating.continueExecuting()) {
            eating.updateTask();
        }
        assertFalse(sheep.isSheared());
        // Eating turns the grass under the sheep at y 63 into dirt and regrows the wool.
        assertSame(Blocks.DIRT, world.getBlockState(new BlockPos(0, 63, 0)).getBlock());
    }

    @Test
    void aLambIsNotShearedAndASheepOnStoneFindsNothingToEat() {
        World world = floorWorld();
        Sheep lamb = spawn(world, new Sheep(world), 0.5, 64, 0.5);
        // A negative age makes the sheep a lamb.
        lamb.setAge(-100);
        EntityPlayer player = player(world, 2.5, 64, 0.5);
        player.inventory.mainInventory[player.inventory.currentItem] = new ItemStack(Items.SHEARS);
        lamb.interact(player);
        assertFalse(lamb.isSheared());
        EatGrassGoal eating = new EatGrassGoal(lamb);
        // Asked 500 times, the goal must never start, since the stone floor gives nothing to eat.
        for (int i = 0; i < 500; i++) {
            assertFalse(eating.shouldExecute());
        }
    }

    @Test
    void witchDrinksAPotionWhenHurtAndThrowsOneAtItsTarget() {
        World world = floorWorld();
        WitchEntity witch = spawn(world, new WitchEntity(world), 0.5, 64, 0.5);
        // Health 10 leaves the witch hurt, the case in which the loop below expects it to start
        // drinking.
        witch.setHealth(10.0F);
        // livingTick is called up to 400 times, until the witch starts drinking.
        for (int tick = 0; tick < 400 && !witch.isDrinking(); tick++) {
            witch.livingTick();
        }
        assertTrue(witch.isDrinking());
        assertSame(Items.POTION, witch.getHeldItem().getItem());
        while (witch.isDrinking()) {
            witch.livingTick();
        }
        assertNull(witch.getHeldItem()); // drunk

        EntityPlayer target = player(world, 6.5, 64, 0.5);
        // scale with a target throws one PlayerTask potion entity, which is found next to the
        // witch.
        witch.scale(target, 1.0F);
        List<PlayerTask> thrown = world.getEntitiesOfClass(PlayerTask.class, witch.getBoundingBox().expand(2, 2, 2));
        assertEquals(1, thrown.size());
        assertTrue(thrown.get(0).motionX > 0.0D); // toward the target

        WitchEntity burning = spawn(world, new WitchEntity(world), 3.5, 64, 3.5);
        // A second witch at full health but on fire, placed at 3.5, 3.5, away from the first.
        burning.setFire(100);
        for (int tick = 0; tick < 400 && !burning.isDrinking(); tick++) {
            burning.livingTick();
        }
        assertTrue(burning.isDrinking()); // on fire on dry land
        assertEquals(16307, burning.getHeldItem().getMetadata()); // fire resistance
    }

    @Test
    void slimeSplitsIntoSmallerSlimesWhenKilled() {
        World world = floorWorld();
        SlimeEntity slime = spawn(world, new SlimeEntity(world), 0.5, 64, 0.5);
        slime.setSize(2);
        EntityPlayer player = player(world, 3.5, 64, 0.5);
        // 100 damage kills the size 2 slime outright.
        assertTrue(slime.attackEntityFrom(DamageSource.mobAttack(player), 100.0F));
        assertTrue(slime.isDead);
        List<SlimeEntity> children = world.getEntitiesOfClass(SlimeEntity.class, slime.getBoundingBox().expand(2, 2, 2));
        // The dead parent is still returned by the box query, so it is removed before counting;
        // the next test shows the same for the smallest slime.
        children.remove(slime);
        assertTrue(children.size() >= 2 && children.size() <= 4, children.size() + " children");
        for (SlimeEntity child : children) {
            assertEquals(1, child.getSize());
        }
    }

    @Test
    void theSmallestSlimeDoesNotSplitButDropsASlimeBall() {
        World world = floorWorld();
        SlimeEntity slime = spawn(world, new SlimeEntity(world), 0.5, 64, 0.5);
        EntityPlayer player = player(world, 3.5, 64, 0.5);
        slime.attackEntityFrom(DamageSource.mobAttack(player), 100.0F);
        List<SlimeEntity> slimes = world.getEntitiesOfClass(SlimeEntity.class, slime.getBoundingBox().expand(2, 2, 2));
        // A slime left at its default size is the smallest one, so only the dead slime itself is
        // found.
        assertEquals(1, slimes.size()); // only itself, dead
        List<DroppedItem> drops = world.getEntitiesOfClass(DroppedItem.class, slime.getBoundingBox().expand(1, 1, 1));
        assertSame(Items.SLIME_BALL, drops.get(0).getItem().getItem());
    }

    @Test
    void lightningBoltSetsFireAndBurnsWhatStandsNearIt() {
        World world = floorWorld();
        Mob3 mob = mob(world, 1.5, 64, 0.5);
        TimedChargeEntity bolt = new TimedChargeEntity(world, 0.5, 64, 0.5);
        world.spawnEntity(bolt);
        // Spawning alone sets fire at the bolt's own block at y 64.
        assertSame(Blocks.fire, world.getBlockState(new BlockPos(0, 64, 0)).getBlock());
        for (int tick = 0; tick < 40 && !bolt.isDead; tick++) {
            // The bolt is updated directly, up to 40 times, until it dies.
            bolt.onUpdate();
        }
        assertTrue(bolt.isDead);
        assertTrue(mob.isBurning());
        assertTrue(mob.getHealth() < 20.0F);
    }

    /** A command that remembers who ran it. */
    private static final class RecordingCommand implements Command {
        /**
         * Holds the sender of the last execute, or null once the test resets it.
         */
        CommandSender ranBy;

        public String getName() {
            return "record";
        }

        public String getUsage(CommandSender sender) {
            return "";
        }

        public List<String> getAliases() {
            return java.util.Collections.emptyList();
        }

        public void execute(CommandSender sender, String[] args) {
            this.ranBy = sender;
        }

        public boolean canUse(CommandSender sender) {
            // Asks the sender for permission level 1 on the name record.
            return sender.canUseCommand(1, this.getName());
        }

        public List<String> tabComplete(CommandSender sender, String[] args, BlockPos pos) {
            return null;
        }

        public boolean isUsernameIndex(String[] args, int index) {
            return false;
        }

        /**
         * Orders commands by name.
         */
        public int compareTo(Command other) {
            return this.getName().compareTo(other.getName());
        }
    }

    @Test
    void commandCartRunsItsCommandWhenPoweredButNotTwiceInARow() {
        Server server = new Server();
        RecordingCommand record = new RecordingCommand();
        server.getCommandManager().register(record);
        World world = server.getWorld(0);
        CommandBlockEntity cart = spawn(world, new CommandBlockEntity(world, 0.5, 64, 0.5), 0.5, 64, 0.5);
        cart.getCommandLogic().setCommand("/record");
        for (int tick = 0; tick < 5; tick++) {
            cart.onUpdate();
        }
        cart.onRedstoneChange(0, 64, 0, true);
        // The cart's command logic is the sender the command sees.
        assertSame(cart.getCommandLogic(), record.ranBy);
        record.ranBy = null;
        cart.onRedstoneChange(0, 64, 0, true); // within four ticks of the last run
        assertNull(record.ranBy);
        // Turning the power off runs nothing either.
        cart.onRedstoneChange(0, 64, 0, false);
        assertNull(record.ranBy);
    }

    @Test
    void commandCartLoadedFromItsTagShowsItsCommandToClients() {
        World world = new Server().getWorld(0);
        CommandBlockEntity saved = new CommandBlockEntity(world, 0.5, 64, 0.5);
        saved.getCommandLogic().setCommand("/record");
        CompoundTag tag = new CompoundTag();
        saved.writeToTag(tag);
        CommandBlockEntity loaded = new CommandBlockEntity(world);
        loaded.readFromTag(tag);
        // Index 23 of the loaded cart's data store holds the command string, the value clients are
        // sent.
        assertEquals("/record", loaded.getDataWatcher().getString(23));
    }

    @Test
    void rawEntryIsSentAsAnIntWithItsValue() throws Exception {
        PropertyStore store = new CommandBlockEntity(new Server().getWorld(0)).getDataWatcher();
        // a write into a full buffer fails, and the store still takes the next entry
        assertThrows(IndexOutOfBoundsException.class, () -> store.writeAll(new PacketBuffer(io.netty.buffer.Unpooled.buffer(0, 1))));
        // The preemptive timeout runs setRaw on its own thread and fails after 5 seconds, so a
        // setRaw that never returns shows up as a failure instead of a hung test.
        assertTimeoutPreemptively(java.time.Duration.ofSeconds(5), () -> store.setRaw(31, 7));
        PacketBuffer buffer = new PacketBuffer(io.netty.buffer.Unpooled.buffer());
        store.writeAll(buffer);
        // The whole buffer is read back, and the entry is found by its index 31, not by its
        // position.
        PropertyStore.Entry raw = PropertyStore.readEntries(buffer).stream().filter(e -> e.getIndex() == 31).findFirst().get();
        assertEquals(7, raw.getValue());
        assertEquals(7, store.getInt(31));
    }

    @Test
    void fishHookCatchesTheMobItHitsAndReelsItIn() {
        World world = floorWorld();
        EntityPlayer angler = player(world, 0.5, 64, 0.5);
        // replaceItemInSlot puts the rod in slot 0; the next test shows that a hook with no rod in
        // hand dies.
        angler.replaceItemInSlot(0, new ItemStack(Items.FISHING_ROD));
        angler.rotationYaw = -90.0F; // east, toward +x
        Mob3 fish = mob(world, 4.5, 64, 0.5);
        EntityFishHook hook = new EntityFishHook(world, angler);
        world.spawnEntity(hook);
        // Up to 40 hook updates, stopping once a mob is caught.
        for (int tick = 0; tick < 40 && hook.caughtEntity == null; tick++) {
            hook.onUpdate();
        }
        assertSame(fish, hook.caughtEntity);
        assertSame(hook, angler.fishEntity);
        // Reeling in a caught mob returns 3, against 1 for a catch drawn after a bite in
        // EnchantPartTest.
        assertEquals(3, hook.reelIn());
        // The angler is west of the mob, so a pull toward it has negative x.
        assertTrue(fish.motionX < 0.0D); // pulled toward the angler
        assertTrue(hook.isDead);
        assertNull(angler.fishEntity);
    }

    @Test
    void fishHookWithoutARodInHandIsGone() {
        World world = floorWorld();
        EntityPlayer angler = player(world, 0.5, 64, 0.5);
        EntityFishHook hook = new EntityFishHook(world, angler);
        world.spawnEntity(hook);
        hook.onUpdate();
        assertTrue(hook.isDead);
    }

    @Test
    void doorTaskStartsAgainstADoorOnTheMobsPathAndEndsOnceThrough() {
        World world = floorWorld();
        // The mob stands at x 0.9, next to the block placed at x 0 further down.
        Mob3 mob = mob(world, 0.9, 64, 0.5);
        mob.onGround = true;
        ((RayTracer) mob.getNavigator()).setLocked(true); // the mob may pass doors
        // moveTo must find a path to x 6 for the task to have one to follow.
        assertTrue(mob.getNavigator().moveTo(6, 64, 0, 1.0D));
        SteeringTask task = new SteeringTask(mob) {
        };
        assertFalse(task.shouldExecute()); // not against anything
        // A wooden Sensor block at x 0, y 65 is the door in the mob's way.
        world.setBlockState(new BlockPos(0, 65, 0), new Sensor(Material.WOOD).getDefaultState());
        mob.hasPath = true; // stopped by the door
        assertTrue(task.shouldExecute());
        task.startExecuting();
        task.updateTask();
        assertTrue(task.continueExecuting());
        // At x -1.5 the mob is past the door at x 0, so the task ends after its next update.
        mob.setPosition(-1.5, 64, 0.5); // walked on past the door
        task.updateTask();
        assertFalse(task.continueExecuting());
    }

    /**
     * Builds the door setup of the previous test and returns a ProgressGoal for that mob.
     */
    private static ProgressGoal doorBreakerAgainstAShutDoor(World world) {
        Mob3 mob = mob(world, 0.9, 64, 0.5);
        mob.onGround = true;
        ((RayTracer) mob.getNavigator()).setLocked(true);
        mob.getNavigator().moveTo(6, 64, 0, 1.0D);
        world.setBlockState(new BlockPos(0, 65, 0), new Sensor(Material.WOOD).getDefaultState());
        mob.hasPath = true;
        return new ProgressGoal(mob);
    }

    @Test
    void onHardDifficultyAMobBreaksTheShutDoorInItsWay() {
        World world = floorWorld();
        // Hard difficulty is the case where the door is expected to break; the next test uses
        // normal.
        world.getWorldInfo().setDifficulty(Difficulty.HARD);
        ProgressGoal goal = doorBreakerAgainstAShutDoor(world);
        assertTrue(goal.shouldExecute());
        goal.startExecuting();
        // After 240 updates, the door at 0, 65, 0 is expected to be broken, leaving air.
        for (int tick = 0; tick < 240; tick++) {
            goal.updateTask();
        }
        assertSame(Blocks.AIR, world.getBlockState(new BlockPos(0, 65, 0)).getBlock());
    }

    @Test
    void anOpenDoorIsNotBrokenAndOnNormalDifficultyAShutOneHolds() {
        World world = floorWorld();
        world.getWorldInfo().setDifficulty(Difficulty.NORMAL);
        ProgressGoal goal = doorBreakerAgainstAShutDoor(world);
        BlockPos door = new BlockPos(0, 65, 0);
        // Opening the door sets the OPEN property on its current state.
        world.setBlockState(door, world.getBlockState(door).withProperty(Sensor.OPEN, true));
        assertFalse(goal.shouldExecute());
        world.setBlockState(door, world.getBlockState(door).withProperty(Sensor.OPEN, false));
        assertTrue(goal.shouldExecute());
        goal.startExecuting();
        for (int tick = 0; tick < 240; tick++) {
            goal.updateTask();
        }
        // After the same 240 updates on normal difficulty, the door block is still there.
        assertTrue(world.getBlockState(door).getBlock() instanceof Sensor);
    }
}
