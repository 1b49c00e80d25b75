/*
 * Exercises entity behaviour from end to end: attribute modifiers, AI goals and the goal selector,
 * damage tracking and death messages, path navigation, and mobs inside an integrated server or the
 * shared client game. Most tests build a bare World, spawn mobs through mobAt or homeMobAt, and
 * then call a goal's shouldExecute, startExecuting, continueExecuting and updateTask by hand, in
 * the order the goal selector would. Instead of running real movement physics, the navigation
 * tests move the mob to the move helper's target after each navigation update. Client tests share
 * one game and end with leaveWorld, and the one test that sets the static Task flag clears it
 * again in a finally block.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.authlib.GameProfile;
import java.util.UUID;
import org.junit.jupiter.api.Test;

class EntitiesTest {

    /**
     * Builds the mob through an empty anonymous subclass of Mob3, places it, and then spawns it,
     * so the world sees it at the given position from the start.
     */
    private static Mob3 mobAt(World world, double x, double y, double z) {
        Mob3 mob = new Mob3(world) {
        };
        mob.setPosition(x, y, z);
        world.spawnEntity(mob);
        return mob;
    }

    @Test
    void attributeValueAppliesModifiersInOrderAndRecomputesOnRemoval() {
        // A fresh World for each mob keeps this test free of any other entity's state.
        Mob3 mob = mobAt(new World(), 0, 64, 0);
        AttributeInstance speed = mob.getAttribute(Attributes.MOVEMENT_SPEED);
        speed.setBaseValue(10.0D);
        AttributeModifier add = new AttributeModifier("add", 2.0D, 0);
        speed.applyModifier(add);
        speed.applyModifier(new AttributeModifier("scaled", 0.5D, 1));
        speed.applyModifier(new AttributeModifier("multiply", 0.5D, 2));
        assertEquals(27.0D, speed.getValue(), 1.0E-9); // (10 + 2) * (1 + 0.5) * (1 + 0.5)
        assertTrue(mob.getAttributeMap().getDirtyAttributes().contains(speed));
        // With the +2 gone, the value is 10 * 1.5 * 1.5 = 22.5, which shows that removal
        // recomputes from the base value rather than undoing one step.
        speed.removeModifier(add);
        assertEquals(22.5D, speed.getValue(), 1.0E-9);
        // The new modifier reuses add's id under a different name, so only the id can be what
        // makes the next apply fail.
        AttributeModifier sameId = new AttributeModifier(add.getId(), "again", 1.0D, 0);
        // Applying add again after removing it is accepted, so a removed id can be used again.
        speed.applyModifier(add);
        assertThrows(IllegalArgumentException.class, () -> speed.applyModifier(sameId));
    }

    @Test
    void watchGoalTurnsTheMobsHeadToTheNearestPlayer() {
        World world = new World();
        Mob3 mob = mobAt(world, 0, 64, 0);
        EntityPlayer player = new ClientPlayer(world, new GameProfile(UUID.randomUUID(), "p"));
        player.setPosition(4, 64, 0);
        world.spawnEntity(player);
        // The target is 4 blocks away, which is within the 8.0 range, and the player is at +x,
        // straight to the mob's side.
        FindTargetClassGoal goal = new FindTargetClassGoal(mob, EntityPlayer.class, 8.0F, 1.0F);
        assertTrue(goal.shouldExecute());
        goal.startExecuting();
        assertTrue(goal.continueExecuting());
        goal.updateTask();
        mob.getLookHelper().onUpdateLook();
        assertEquals(-10.0F, mob.rotationYawHead, 1.0E-3F); // toward +x (yaw -90), at most 10 degrees a tick
        // Moving the player from 4 to 20 blocks away takes it past the 8.0 range without any tick
        // in between, so continueExecuting alone must notice.
        player.setPosition(20, 64, 0);
        assertFalse(goal.continueExecuting()); // out of range
    }

    @Test
    void watchGoalForAClassPicksTheNearestOtherEntity() {
        World world = new World();
        Mob3 mob = mobAt(world, 0, 64, 0);
        // The mob at distance 6 is spawned before the one at distance 3, so picking the first
        // match in spawn order would fail the assertSame.
        Mob3 far = mobAt(world, 0, 64, 6);
        Mob3 near = mobAt(world, 0, 64, -3);
        EntityTypeWithLevel goal = new EntityTypeWithLevel(mob, Mob3.class, 8.0F, 1.0F);
        assertTrue(goal.shouldExecute());
        assertSame(near, goal.target);
        assertNotSame(far, goal.target);
    }

    @Test
    void deathMessageAfterAFallNamesWhoKnockedTheEntityOff() {
        World world = new World();
        Mob3 victim = mobAt(world, 0, 64, 0);
        Mob3 attacker = mobAt(world, 1, 64, 0);
        ActionQueue tracker = new ActionQueue(victim);
        // A 10-block fall distance is set before the attack is logged, so the attack counts as
        // what put the victim into the fall.
        victim.fallDistance = 10.0F;
        tracker.enqueue(DamageSource.mobAttack(attacker), 20.0F, 2.0F);
        tracker.enqueue(DamageSource.fall, 18.0F, 10.0F);
        ChatMessage message = (ChatMessage)tracker.nextAction();
        // The message arguments are the victim's name and then the attacker's name, not the
        // fall's.
        assertArrayEquals(new Object[] {victim.getNameComponent(), attacker.getNameComponent()}, message.getArgs());
    }

    @Test
    void deathMessageAfterAShortFallNamesWhoHitTheEntityHardOnALadder() {
        World world = new World();
        // The ladder sits at the victim's own block, so the victim is placed at 0.5, 64, 0.5, the
        // centre of that ladder block.
        world.setBlockState(new BlockPos(0, 64, 0), Blocks.LADDER.getDefaultState());
        Mob3 victim = mobAt(world, 0.5, 64, 0.5);
        Mob3 attacker = mobAt(world, 1.5, 64, 0.5);
        ActionQueue tracker = new ActionQueue(victim);
        // This hit of 6 happens before the fall distance is set, which differs from the long-fall
        // test, where the fall distance came first.
        tracker.enqueue(DamageSource.mobAttack(attacker), 20.0F, 6.0F);
        victim.fallDistance = 3.0F;
        tracker.enqueue(DamageSource.fall, 14.0F, 1.0F);
        ChatMessage message = (ChatMessage)tracker.nextAction();
        assertArrayEquals(new Object[] {victim.getNameComponent(), attacker.getNameComponent()}, message.getArgs());
    }

    @Test
    void serverPlayerKilledByAZombieHasItsDeathMessageToldToThePlayers() {
        java.util.List<TreeNode> told = new java.util.ArrayList<>();
        // Capturing sendMessage in an anonymous subclass keeps every message the server sends, so
        // the last one can be checked after the player dies.
        IntegratedServer server = new IntegratedServer("w", "w", new WorldSettings(1L, GeneratorType.SURVIVAL, false, false, WorldTypes.FLAT)) {
            @Override
            public void sendMessage(TreeNode message) { // what the server's players are told, it is told too
                told.add(message);
            }
        };
        // A null argument loads the world from the settings given to the constructor.
        server.loadWorld(null);
        ServerWorld world = server.getWorld(0);
        EntityPlayerMP player = new EntityPlayerMP(server, world, new GameProfile(null, "p"), new InteractionManager(world));
        server.playerLoggedIn(player);
        // At health 2 a single zombie hit can be enough, so the loop below usually ends well
        // before 200 ticks.
        player.setHealth(2.0F);
        Zombie zombie = new Zombie(world);
        zombie.setPosition(player.posX + 3.0D, player.posY, player.posZ);
        world.spawnEntity(zombie);
        // Stops ticking as soon as the player dies, so the death message is the last one captured.
        for (int tick = 0; tick < 200 && player.isAlive(); tick++) {
            server.tick();
        }
        assertFalse(player.isAlive());
        // Takes the newest message and casts it to ChatMessage, so a different last message fails
        // here with a ClassCastException.
        ChatMessage message = (ChatMessage) told.get(told.size() - 1);
        assertArrayEquals(new Object[] {player.getNameComponent(), zombie.getNameComponent()}, message.getArgs());
    }

    @Test
    void serverPlayerJoiningACreativeWorldIsLeftAloneByAZombie() {
        // Uses the client game shared by the tests and launches a creative flat world in it.
        GameClient game = StartTest.game();
        game.launchIntegratedServer("creative", "creative", new WorldSettings(1L, GeneratorType.CREATIVE, false, false, WorldTypes.FLAT));
        IntegratedServer server = game.getIntegratedServer();
        ServerWorld world = server.getWorld(0);
        EntityPlayerMP player = new EntityPlayerMP(server, world, new GameProfile(null, "p"), new InteractionManager(world));
        server.playerLoggedIn(player);
        player.setPosition(300.5D, 4.0D, 300.5D); // away from the game's own player
        Zombie zombie = new Zombie(world);
        zombie.setPosition(player.posX + 3.0D, player.posY, player.posZ);
        world.spawnEntity(zombie);
        for (int tick = 0; tick < 100; tick++) {
            server.tick();
        }
        // After 100 server ticks the zombie, 3 blocks away, still has no target and the player
        // keeps its full 20 health.
        assertNull(zombie.getAttackTarget());
        assertEquals(20.0F, player.getHealth(), 1.0E-6F);
        // Leaving the world lets later client tests start a new one.
        game.leaveWorld();
    }

    @Test
    void killerIsThePlayerOnlyWhenTheirHardestHitIsAtLeastAThirdOfTheHardestHit() {
        World world = new World();
        Mob3 victim = mobAt(world, 0, 64, 0);
        Mob3 mob = mobAt(world, 1, 64, 0);
        EntityPlayer player = new ClientPlayer(world, new GameProfile(UUID.randomUUID(), "p"));
        ActionQueue tracker = new ActionQueue(victim);
        // The mob's hardest hit is 9 and the player's is 2. Because 2 is below 9 / 3 = 3, the mob
        // is the top actor.
        tracker.enqueue(DamageSource.mobAttack(mob), 20.0F, 9.0F);
        tracker.enqueue(DamageSource.mobAttack(player), 11.0F, 2.0F);
        assertSame(mob, tracker.findTopActor());
        // The player's hardest hit becomes 3, which equals 9 / 3, so the player now qualifies as
        // the top actor.
        tracker.enqueue(DamageSource.mobAttack(player), 9.0F, 3.0F);
        assertSame(player, tracker.findTopActor());
    }

    @Test
    void goalSelectorRunsOnlyTheHigherPriorityOfTwoGoalsSharingAMutexBit() {
        World world = new World();
        Mob3 mob = mobAt(world, 0, 64, 0);
        EntityPlayer player = new ClientPlayer(world, new GameProfile(UUID.randomUUID(), "p"));
        player.setPosition(4, 64, 0);
        world.spawnEntity(player);
        // Task's flag is static, so it is set here and cleared in the finally block; otherwise
        // later tests would see it still set.
        Task.setInitialized(true); // the idle-look goal then always wants to run
        FindTargetClassGoal watch = new FindTargetClassGoal(mob, EntityPlayer.class, 8.0F, 1.0F);
        SmokeEmitterGoal idle = new SmokeEmitterGoal(mob);
        try {
            // On the first update the idle goal at priority 2 is the only goal present, so it
            // starts running.
            mob.goalSelector.addGoal(2, idle);
            mob.onUpdate();
            assertTrue(mob.goalSelector.isRunning(idle));
            // Priority 1 is lower than 2, and this test shows that the lower number wins the
            // shared mutex bit.
            mob.goalSelector.addGoal(1, watch);
            // Records the head yaw before the second update, so the assertion measures only that
            // update's turn.
            float headYaw = mob.rotationYawHead;
            mob.onUpdate();
            assertTrue(mob.goalSelector.isRunning(watch));
            assertFalse(mob.goalSelector.isRunning(idle)); // pre-empted
            assertEquals(headYaw - 10.0F, mob.rotationYawHead, 1.0E-3F); // turned toward the player at +x (yaw -90)
        } finally {
            Task.setInitialized(false);
        }
    }

    @Test
    void smallFireballHittingAMobHurtsItSetsItOnFireAndIsGone() {
        World world = new World();
        world.getChunk(0, 0);
        Mob3 mob = mobAt(world, 2, 64, 0.5);
        // The fireball starts 2 blocks short of the mob along x with velocity 1, 0, 0. The loop
        // ticks only the fireball, at most 40 times, until it is dead.
        DispenserCart fireball = new DispenserCart(world, 0, 64.5, 0.5, 1, 0, 0);
        world.spawnEntity(fireball);
        for (int tick = 0; tick < 40 && !fireball.isDead; tick++) {
            fireball.onUpdate();
        }
        assertTrue(fireball.isDead);
        // The mob's health went from the usual 20 down to 15, so the hit did 5 damage.
        assertEquals(15.0F, mob.getHealth(), 1.0E-6F);
        assertTrue(mob.isBurning());
    }

    /** A stone floor at y 63 with a wall at x 3 from z -3 to 3, two blocks high. */
    private static World walledWorld() {
        // The floor spans x -8 to 12 and z -8 to 8. A path between x 0 and x 6 near z 0 must go
        // around the wall, through z 4 or z -4, since the wall covers z -3 to 3.
        World world = new World();
        for (int x = -8; x <= 12; x++) {
            for (int z = -8; z <= 8; z++) {
                world.setBlockState(new BlockPos(x, 63, z), Blocks.STONE.getDefaultState());
            }
        }
        for (int z = -3; z <= 3; z++) {
            world.setBlockState(new BlockPos(3, 64, z), Blocks.STONE.getDefaultState());
            world.setBlockState(new BlockPos(3, 65, z), Blocks.STONE.getDefaultState());
        }
        return world;
    }

    @Test
    void navigatorFindsAPathAroundAWallAndFollowsItToTheEnd() {
        World world = walledWorld();
        Mob3 mob = mobAt(world, 0.5, 64, 0.5);
        // onGround is set by hand because no physics tick has run to set it.
        mob.onGround = true;
        PathNavigation navigator = mob.getNavigator();
        assertTrue(navigator.moveTo(6, 64, 0, 1.0D));
        PathNavigation2 path = navigator.getPath();
        boolean aroundTheWall = false;
        for (int i = 0; i < path.getNodeCount(); i++) {
            Path2 node = path.getNode(i);
            // Every node stays at y 64, which is the floor plus one, so the path never climbs the
            // two-high wall.
            assertEquals(64, node.y);
            assertFalse(node.x == 3 && Math.abs(node.z) <= 3, "through the wall at " + node);
            aroundTheWall |= Math.abs(node.z) > 3;
        }
        assertTrue(aroundTheWall);
        // The last node is the requested block itself, not a nearby block.
        assertEquals(new Path2(6, 64, 0), path.getLastNode());
        TargetMover mover = mob.getMoveHelper();
        // Runs at most 40 navigation updates, stopping early once the path is done.
        for (int tick = 0; tick < 40 && !navigator.isPathDone(); tick++) {
            navigator.updateNavigation();
            if (mover.isActive()) { // walk to where the navigator steers, as the move helper would
                mob.setPosition(mover.targetX, mob.posY, mover.targetZ);
            }
        }
        assertTrue(navigator.isPathDone());
        // Ends at 6.5, 0.5, the centre of target block 6, 64, 0, which shows the navigator steers
        // to block centres.
        assertEquals(6.5D, mob.posX, 1.0E-9);
        assertEquals(0.5D, mob.posZ, 1.0E-9);
    }

    @Test
    void navigatorSteersOntoAOneBlockStepAndTheMobJumps() {
        World world = walledWorld();
        // Puts a one-block step at 2, 64, 5, just east of the mob at x 1.9, and the goal block 2,
        // 65, 5 is on top of it.
        world.setBlockState(new BlockPos(2, 64, 5), Blocks.STONE.getDefaultState());
        Mob3 mob = mobAt(world, 1.9, 64, 5.5);
        mob.onGround = true;
        assertTrue(mob.getNavigator().moveTo(2, 65, 5, 1.0D));
        // One updateAITasks call is enough to set both the move target and the jump flag.
        mob.updateAITasks();
        assertEquals(64.5D, mob.getMoveHelper().getTargetY(), 1.0E-9); // the step's top less half a block
        assertTrue(mob.isJumping);
    }

    @Test
    void aSwimmersPathStepLeavesTheOtherMobsNavigationWorking() {
        World world = walledWorld();
        Mob3 swimmer = mobAt(world, 0.5, 64, 0.5);
        // inWater is set by hand, and a separate GroundPathNavigator is built on the swimmer,
        // apart from its own getNavigator.
        swimmer.inWater = true;
        // The walker at z -5.5 is on the far side of the wall's z range, and its own navigator has
        // never been given a path.
        GroundPathNavigator swimming = new GroundPathNavigator(swimmer, world);
        assertTrue(swimming.moveTo(6, 64, 0, 1.0D));
        swimming.updateNavigation();
        Mob3 walker = mobAt(world, 0.5, 64, -5.5);
        walker.onGround = true;
        walker.getNavigator().updateNavigation(); // no path yet: nothing to follow
        // Checks that the walker's navigator still reports no path after the swimmer's navigator
        // has stepped.
        assertTrue(walker.getNavigator().isPathDone());
    }

    @Test
    void chaseGoalWalksTheMobAroundTheWallToItsTargetAndHitsIt() {
        World world = walledWorld();
        Mob3 mob = mobAt(world, 0.5, 64, 0.5);
        mob.onGround = true;
        Mob3 target = mobAt(world, 6.5, 64, 0.5);
        mob.setTarget(target);
        // The name aside, this goal is driven as a chase here: it must start on the set target,
        // walk around the wall and land a hit.
        RandomLookGoal chase = new RandomLookGoal(mob);
        assertTrue(chase.shouldExecute());
        TargetMover mover = mob.getMoveHelper();
        // Stops at the first tick on which the target's health falls below 20, or after 40 ticks.
        for (int tick = 0; tick < 40 && target.getHealth() == 20.0F; tick++) {
            chase.updateTask();
            mob.getNavigator().updateNavigation();
            if (mover.isActive()) {
                mob.setPosition(mover.targetX, mob.posY, mover.targetZ);
            }
        }
        assertTrue(mob.getDistanceSq(target) <= 1.44D + 1.0E-9); // within reach: twice its width, squared
        // A single hit takes the target from 20 to 18 health.
        assertEquals(18.0F, target.getHealth(), 1.0E-6F);
        // The goal keeps running after the hit, because the target is still alive and targeted.
        assertTrue(chase.continueExecuting());
    }

    /** A ranged mob that remembers each shot it is told to fire. */
    private static class Archer extends Mob3 implements Scalable {
        /**
         * Records each strength passed to scale, in call order.
         */
        final java.util.List<Float> shots = new java.util.ArrayList<>();

        Archer(World world) {
            super(world);
        }

        /**
         * Records the strength instead of doing anything else, so the test can count shots and
         * read their strength.
         */
        @Override
        public void scale(LivingEntity target, float strength) {
            this.shots.add(strength);
        }
    }

    @Test
    void rangedGoalWalksUpStopsInRangeOnceTheTargetIsSeenAndShootsWhenTheCooldownRunsOut() {
        World world = walledWorld();
        Archer archer = new Archer(world);
        // The archer and its target share z 6.5, beyond the wall's z range of -3 to 3, so nothing
        // blocks the view. They are 8 blocks apart along x.
        archer.setPosition(-7.5, 64, 6.5);
        world.spawnEntity(archer);
        archer.onGround = true;
        Mob3 target = mobAt(world, 0.5, 64, 6.5);
        archer.setTarget(target);
        // From the cooldown comment below, 20 and 60 are the cooldown's bounds and 10.0 is the
        // range. With a distance of 8, the strength is 8 / 10 = 0.8.
        FollowTargetGoal goal = new FollowTargetGoal(archer, 1.0D, 20, 60, 10.0F);
        assertTrue(goal.shouldExecute());
        goal.updateTask();
        assertFalse(archer.getNavigator().isPathDone()); // walks toward the target while not yet seen for a second
        // Ticks 1 to 19 together with the first call make 20 updates, enough for the target to
        // have been seen long enough.
        for (int tick = 1; tick < 20; tick++) {
            goal.updateTask();
        }
        assertTrue(archer.getNavigator().isPathDone()); // in range and seen for 20 ticks: stands still
        // Ticks 20 to 51 are 32 updates with no shot, because the 52-tick cooldown has not yet run
        // out.
        for (int tick = 20; tick < 52; tick++) {
            goal.updateTask();
            assertTrue(archer.shots.isEmpty());
        }
        goal.updateTask(); // the cooldown, 8 / 10 * (60 - 20) + 20 = 52 ticks, runs out
        assertEquals(java.util.List.of(0.8F), archer.shots);
    }

    @Test
    void rangedGoalKeepsChasingAndHoldsFireWhileAWallHidesTheTarget() {
        World world = walledWorld();
        Archer archer = new Archer(world);
        archer.setPosition(0.5, 64, 0.5);
        world.spawnEntity(archer);
        archer.onGround = true;
        // The target at x 6.5, z 0.5 is directly behind the wall at x 3, so the archer cannot see
        // it.
        archer.setTarget(mobAt(world, 6.5, 64, 0.5));
        FollowTargetGoal goal = new FollowTargetGoal(archer, 1.0D, 20, 60, 10.0F);
        assertTrue(goal.shouldExecute());
        // 80 updates are more than the 52-tick cooldown, yet there is still no shot while the
        // target stays hidden.
        for (int tick = 0; tick < 80; tick++) {
            goal.updateTask();
        }
        assertFalse(archer.getNavigator().isPathDone());
        assertTrue(archer.shots.isEmpty());
    }

    private static Mob homeMobAt(World world, double x, double y, double z) {
        // Same as mobAt, but it builds an anonymous Mob instead, for the goals that take a Mob.
        Mob mob = new Mob(world) {
        };
        mob.setPosition(x, y, z);
        world.spawnEntity(mob);
        return mob;
    }

    @Test
    void temptGoalFollowsOnlyTheNearestPlayerAndOnlyWhileItHoldsTheItem() {
        World world = new World();
        Mob mob = homeMobAt(world, 0, 64, 0);
        EntityPlayer near = new ClientPlayer(world, new GameProfile(UUID.randomUUID(), "near"));
        near.setPosition(3, 64, 0);
        world.spawnEntity(near);
        EntityPlayer far = new ClientPlayer(world, new GameProfile(UUID.randomUUID(), "far"));
        far.setPosition(6, 64, 0);
        world.spawnEntity(far);
        // Only the farther player holds wheat, in slot 0, and the nearer player holds nothing.
        far.replaceItemInSlot(0, new ItemStack(Items.WHEAT));
        MoveToTargetGoal2 goal = new MoveToTargetGoal2(mob, 1.0D, Items.WHEAT, false);
        // The goal will not start, even though a player within reach holds the item, because that
        // player is not the nearest.
        assertFalse(goal.shouldExecute());
        near.replaceItemInSlot(0, new ItemStack(Items.WHEAT));
        assertTrue(goal.shouldExecute());
    }

    @Test
    void mobOutsideItsHomeRangeHeadsBackHome() {
        World world = new World();
        Mob mob = homeMobAt(world, 30, 64, 0);
        // A fixed seed makes the random positions below repeat from run to run.
        mob.random.setSeed(1L);
        // Home is 0, 64, 0 with radius 5, so x 30 lies outside it.
        mob.setTarget(new BlockPos(0, 64, 0), 5);
        SpeedBehavior back = new SpeedBehavior(mob, 1.0D);
        for (int i = 0; i < 20; ++i) {
            // Draws 20 positions toward home, and none of them may lie beyond the mob's own x of
            // 30.
            Vec3 step = Navigator2.randomPositionTowards(mob, 16, 7, new Vec3(0, 64, 0));
            assertNotNull(step);
            assertTrue(step.x <= 30, "a step toward home never leads away from it");
        }
        assertTrue(back.shouldExecute());
        // At x 2 the mob is within the radius 5 of home, so going back is no longer wanted.
        mob.setPosition(2, 64, 0);
        assertFalse(back.shouldExecute());
        mob.resetRange();
        assertTrue(mob.isInRange());
    }

    private static Golem golemAt(World world, double x) {
        Golem golem = new Golem(world);
        golem.setPosition(x, 64, 0);
        world.spawnEntity(golem);
        return golem;
    }

    @Test
    void nearestTargetGoalHandsTheClosestMonsterToTheMob() {
        World world = new World();
        // The golem at x 9 is spawned first, and the nearer one at x 4 second, so spawn order
        // cannot decide the pick.
        golemAt(world, 9);
        Golem near = golemAt(world, 4);
        MobBase owner = new MobBase(world) { };
        owner.setPosition(0, 64, 0);
        world.spawnEntity(owner);
        // Only one goal instance is checked. startExecuting is what hands the target to the owner.
        NearestTargetGoal2<Golem> goal = new NearestTargetGoal2<>(owner, Golem.class, 0, false, false, null);
        assertTrue(goal.shouldExecute());
        goal.startExecuting();
        assertSame(near, owner.getAttackTarget());
        assertTrue(goal.continueExecuting());
        near.setPosition(40, 64, 0); // past the follow range of 32
        assertFalse(goal.continueExecuting());
    }

    @Test
    void targetFinderTargetsOnlyWhileTheMobIsUntamed() {
        World world = new World();
        MobBase owner = new MobBase(world) { };
        owner.setPosition(0, 64, 0);
        world.spawnEntity(owner);
        golemAt(world, 4);
        TargetFinder<Golem> finder = new TargetFinder<>(owner, Golem.class, false, null);
        // While setAngry(true) is set, 50 calls in a row never find a target, even though a golem
        // is 4 blocks away.
        owner.setAngry(true);
        for (int i = 0; i < 50; i++) {
            assertFalse(finder.shouldExecute());
        }
        owner.setAngry(false);
        boolean found = false;
        // Up to 200 tries, because one search runs only on some calls.
        for (int i = 0; i < 200 && !found; i++) {
            found = finder.shouldExecute(); // searches on about one call in ten
        }
        assertTrue(found);
    }

    @Test
    void panicGoalMakesAHurtMobRunToAnotherSpot() {
        World world = walledWorld();
        // The mob is at x -4.5 on the floor west of the wall, and the attacker is 2 blocks further
        // west.
        Mob mob = homeMobAt(world, -4.5, 64, 0.5);
        mob.onGround = true;
        Mob attacker = homeMobAt(world, -6.5, 64, 0.5);
        FleeGoal panic = new FleeGoal(mob, 1.0D);
        assertFalse(panic.shouldExecute()); // unhurt and not burning: no panic
        mob.attackEntityFrom(DamageSource.mobAttack(attacker), 1.0F);
        boolean running = false;
        // Retries start and continue up to 20 times, checking each time that the goal still wants
        // to run, until one attempt yields a running path.
        for (int i = 0; i < 20 && !running; i++) {
            assertTrue(panic.shouldExecute());
            panic.startExecuting();
            running = panic.continueExecuting();
        }
        assertTrue(running);
        TargetMover mover = mob.getMoveHelper();
        // Moves the mob along the flee path for at most 60 ticks, or until the goal ends.
        for (int tick = 0; tick < 60 && panic.continueExecuting(); tick++) {
            mob.getNavigator().updateNavigation();
            if (mover.isActive()) {
                mob.setPosition(mover.targetX, mob.posY, mover.targetZ);
            }
        }
        assertFalse(panic.continueExecuting());
        // Measures the distance moved in x and z, added together, from the start at -4.5, 0.5, and
        // requires at least one block.
        assertTrue(Math.abs(mob.posX + 4.5) + Math.abs(mob.posZ - 0.5) >= 1.0D, "the mob ran off");
    }

    @Test
    void hurtByTargetGoalTargetsTheAttackerAndCallsItsKindForHelp() {
        World world = new World();
        Mob mob = homeMobAt(world, 0, 64, 0);
        // The friend is 4 blocks from the mob, and the attacker is a Mob3, not a Mob.
        Mob friend = homeMobAt(world, 4, 64, 0);
        Mob3 attacker = mobAt(world, 2, 64, 2);
        HurtByTargetGoal goal = new HurtByTargetGoal(mob, true);
        assertFalse(goal.shouldExecute());
        mob.attackEntityFrom(DamageSource.mobAttack(attacker), 1.0F);
        assertTrue(goal.shouldExecute());
        goal.startExecuting();
        assertSame(attacker, mob.getAttackTarget());
        assertSame(attacker, friend.getAttackTarget()); // its kind nearby joins in
        assertFalse(goal.shouldExecute()); // the same hurt is answered once
        assertTrue(goal.continueExecuting());
        // Once the attacker is dead, the goal stops.
        attacker.setDead();
        assertFalse(goal.continueExecuting());
    }


    /**
     * The game (the one the client tests share) started on a new flat world: its surface at y 3, its player at 0.5, 4, 0.5
     * facing along z. The test leaves the world when done.
     */
    static GameClient startedFlatWorld() {
        // Reuses the running client if there is one and starts it otherwise, then opens the "mobs"
        // flat world.
        return StartTest.inFlatWorld(GameClient.getInstance() != null ? GameClient.getInstance() : StartTest.game(), "mobs", StartTest.flat());
    }

    /**
     * Places the entity on the surface at y 4 and spawns it in the client's world. The entity is
     * returned with its own type, so calls can be chained.
     */
    static <T extends Entity2> T placed(GameClient game, T entity, double x, double z) {
        entity.setPosition(x, 4.0D, z);
        game.world.spawnEntity(entity);
        return entity;
    }

    @Test
    void sheepInTheStartedWorldWandersRunsWhenHitAndDropsWoolWhenKilled() {
        GameClient game = startedFlatWorld();
        // Two blocks in front of the player along z. The fixed seed below makes its wandering
        // repeat from run to run.
        Sheep sheep = placed(game, new Sheep(game.world), 0.5D, 2.5D);
        sheep.random.setSeed(1L);
        // Ticks until the sheep is two blocks or more from where it started, with 4.0 as the
        // distance squared, giving up after 600 ticks.
        for (int tick = 0; tick < 600 && sheep.getDistanceSq(0.5D, 4.0D, 2.5D) < 4.0D; tick++) {
            game.runTick();
        }
        assertTrue(sheep.getDistanceSq(0.5D, 4.0D, 2.5D) >= 4.0D, "it walked off");
        assertEquals(4.0D, sheep.posY, 1.0E-9, "on the ground");

        // A 30-degree pitch aims down at the sheep. It is put back in place and getMouseOver is
        // run again so the click hits it.
        game.player.rotationPitch = 30.0F;
        sheep.setPosition(0.5D, 4.0D, 2.5D);
        game.getMouseOver();
        game.leftClick();
        for (int tick = 0; tick < 3; tick++) {
            game.runTick();
        }
        assertEquals(0.23D * 1.25D, sheep.moveForward, 1.0E-6, "hit, it runs faster than it wanders");
        // The && binds first, so the loop always runs 200 ticks and then keeps going while the
        // sheep stands still, up to 1200 ticks.
        for (int tick = 0; tick < 200 || sheep.moveForward == 0.0F && tick < 1200; tick++) { // some seconds on, till it walks again
            game.runTick();
        }
        assertEquals(0.23D, sheep.moveForward, 1.0E-6, "the hit minded no more, it wanders at its idle speed");
        sheep.setPosition(0.5D, 4.0D, 2.5D);
        game.getMouseOver();
        game.leftClick();
        for (int tick = 0; tick < 3; tick++) {
            game.runTick();
        }
        assertEquals(0.23D * 1.25D, sheep.moveForward, 1.0E-6, "hit again, it runs again");

        // Starts at 2 to count the two clicks above. Each loop pass clicks and then increments, so
        // hits ends equal to the number of clicks made.
        int hits = 2;
        for (; sheep.isAlive() && hits < 20; hits++) {
            while (sheep.hurtResistantTime > 0) { // no new hit lands until the last one's window is over
                game.runTick();
            }
            sheep.setPosition(0.5D, 4.0D, 2.5D);
            game.getMouseOver();
            game.leftClick();
        }
        assertEquals(8, hits, "its max health, 8, in one-damage hits");
        Item wool = Item.getItemFromBlock(Blocks.WOOL);
        // Looks for a dropped wool item within one block around the sheep's box.
        assertTrue(game.world.getEntitiesOfClass(DroppedItem.class, sheep.getBoundingBox().expand(1, 1, 1)).stream().anyMatch(drop -> drop.getItem().getItem() == wool));
        game.leaveWorld();
    }

    @Test
    void diamondSwordKillsASheepInOneHitWearsWithEachHitAndHardBlockBrokenAndLeavesTheHandWornOut() {
        GameClient game = startedFlatWorld();
        ItemStack sword = new ItemStack(Items.diamondSword);
        // Puts the sword in the player's selected hotbar slot.
        game.player.inventory.setItem(game.player.inventory.currentItem, sword);
        Sheep sheep = placed(game, new Sheep(game.world), 0.5D, 2.5D);
        game.player.rotationPitch = 30.0F;
        game.getMouseOver();
        game.leftClick();
        assertFalse(sheep.isAlive(), "1 and the sword's 4 and diamond's 3 against its 8");
        // Killing the sheep took 1 durability from the sword.
        assertEquals(1, sword.getDamage());

        // The glass is placed in the line of sight at pitch 0, and the sheep is gone by then.
        BlockPos beacon = new BlockPos(0, 5, 2);
        game.world.setBlockState(beacon, Blocks.GLASS.getDefaultState());
        game.player.rotationPitch = 0.0F;
        game.getMouseOver();
        game.leftClick();
        assertTrue(game.world.isAirBlock(beacon));
        // Breaking the glass raised the damage from 1 to 3, so it cost 2 durability.
        assertEquals(3, sword.getDamage());

        // At full wear, the next block break uses up the sword.
        sword.setDamage(sword.getMaxDamage());
        game.world.setBlockState(beacon, Blocks.GLASS.getDefaultState());
        game.getMouseOver();
        game.leftClick();
        assertNull(game.player.getHeldItem(), "worn out");
        game.leaveWorld();
    }

    @Test
    void slimeOfSizeOneInTheStartedWorldDiesOfOneHit() {
        GameClient game = startedFlatWorld();
        SlimeEntity slime = new SlimeEntity(game.world);
        slime.setSize(1); // as its first spawn or its saved size sets it
        // One block closer than the sheep, so the pitch is 45 rather than 30.
        placed(game, slime, 0.5D, 1.5D);
        game.player.rotationPitch = 45.0F;
        game.getMouseOver();
        game.leftClick();
        assertFalse(slime.isAlive());
        game.leaveWorld();
    }

    @Test
    void zombieInTheStartedWorldWalksUpToThePlayerAndHurtsIt() {
        GameClient game = startedFlatWorld();
        // Starts about 8.5 blocks from the player, at 6.5, 6.5 against 0.5, 0.5.
        Zombie zombie = placed(game, new Zombie(game.world), 6.5D, 6.5D);
        // Stops at the first tick the player loses health, or after 200 ticks.
        for (int tick = 0; tick < 200 && game.player.getHealth() == 20.0F; tick++) {
            game.runTick();
        }
        assertSame(game.player, zombie.getAttackTarget());
        assertTrue(zombie.getDistanceSq(game.player) < 2.0D);
        // One hit took the player from 20 to 18 health.
        assertEquals(18.0F, game.player.getHealth(), 1.0E-6F);
        game.leaveWorld();
    }
}
