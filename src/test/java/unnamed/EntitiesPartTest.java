package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.authlib.GameProfile;
import java.util.UUID;
import org.junit.jupiter.api.Test;

class EntitiesPartTest {

    private static <T extends Entity2> T spawn(World world, T entity, double x, double y, double z) {
        entity.setPosition(x, y, z);
        world.spawnEntity(entity);
        return entity;
    }

    private static EntityPlayer player(World world, double x, double y, double z) {
        return spawn(world, new ClientPlayer(world, new GameProfile(UUID.randomUUID(), "p")), x, y, z);
    }

    private static Animal animal(World world, double x, double y, double z) {
        return spawn(world, new Animal(world) {
        }, x, y, z);
    }

    private static Mob3 mob(World world, double x, double y, double z) {
        return spawn(world, new Mob3(world) {
        }, x, y, z);
    }

    // Items dropped into the world

    @Test
    void droppedStacksBecomeItemEntitiesInTheWorld() {
        World world = new World();
        EntityPlayer player = player(world, 0, 64, 0);
        player.dropItem(new ItemStack(Items.POTION, 1, 0), false);
        FireMob blaze = spawn(world, new FireMob(world), 4, 64, 0);
        blaze.dropItem(Items.BLAZE_ROD, 2);
        DroppedItem thrown = world.getEntitiesOfClass(DroppedItem.class, player.getBoundingBox().expand(1, 2, 1)).get(0);
        assertSame(Items.POTION, thrown.getItem().getItem());
        DroppedItem rods = world.getEntitiesOfClass(DroppedItem.class, blaze.getBoundingBox()).get(0);
        assertEquals(2, rods.getItem().stackSize);
    }

    @Test
    void breakingAChestSpillsItsContents() {
        World world = new World();
        BlockPos pos = new BlockPos(0, 64, 0);
        world.setBlockState(pos, Blocks.CHEST.getDefaultState());
        Door chest = new Door();
        world.getChunk(pos).getTileEntityMap().put(pos, chest);
        chest.setItem(3, new ItemStack(Items.BLAZE_ROD, 5));
        Blocks.CHEST.breakBlock(world, pos, world.getBlockState(pos));
        int dropped = 0;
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
        child.setAge(-24000);
        IronGolemEntity golem = spawn(world, new IronGolemEntity(world), 3, 64, 0);
        golem.setHoldingRose(true);
        AttackTargetGoal goal = new AttackTargetGoal(child);
        assertTrue(goal.shouldExecute());
        goal.startExecuting();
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
        player(world, 1, 64, 0);
        NearestTargetGoal goal = new NearestTargetGoal(slime, IronGolemEntity.class);
        assertTrue(goal.shouldExecute());
        goal.startExecuting();
        assertSame(near, slime.getAttackTarget());
        assertTrue(goal.continueExecuting());
        near.setPosition(-40, 64, 0); // beyond the follow range of 32
        assertFalse(goal.continueExecuting());
        assertNotSame(far, slime.getAttackTarget());
    }

    @Test
    void targetGoalSkipsInvisibleAndFarSneakingEntities() {
        World world = new World();
        Mob3 mob = mob(world, 0, 64, 0);
        EntityPlayer hidden = player(world, 2, 64, 0);
        hidden.invisible = true;
        EntityPlayer sneaking = player(world, 28, 64, 0); // within the range of 32, beyond 32 * 0.8
        sneaking.sneaking = true;
        assertFalse(new NearestTargetGoal(mob, EntityPlayer.class).shouldExecute());
    }

    @Test
    void playerTargetGoalChasesTheNearestHurtablePlayer() {
        World world = new World();
        Mob3 mob = mob(world, 0, 64, 0);
        EntityPlayer creative = player(world, 2, 64, 0);
        creative.capabilities.disableDamage = true;
        EntityPlayer survivor = player(world, 6, 64, 0);
        EntityAINearestTarget goal = new EntityAINearestTarget(mob);
        assertTrue(goal.shouldExecute());
        goal.startExecuting();
        assertSame(survivor, mob.getAttackTarget());
        survivor.capabilities.disableDamage = true;
        assertFalse(goal.continueExecuting());
    }

    // Mobs

    @Test
    void batHangsUnderABlockUntilAPlayerComesNearThenFlies() {
        World world = new World();
        world.setBlockState(new BlockPos(0, 65, 0), Blocks.STONE.getDefaultState());
        Bat bat = spawn(world, new Bat(world), 0.5, 64.1, 0.5);
        bat.onUpdate();
        assertTrue(bat.isDataFlagSet()); // roosting
        assertEquals(0.0D, bat.motionY);
        player(world, 2.5, 64, 0.5);
        bat.onUpdate(); // startled
        assertFalse(bat.isDataFlagSet());
        double y = bat.posY;
        for (int tick = 0; tick < 5; tick++) {
            bat.onUpdate();
        }
        assertNotEquals(0.0D, bat.motionY);
        assertNotEquals(y, bat.posY, 1.0E-6); // flying
    }

    @Test
    void batWithNothingAboveItStopsRoosting() {
        World world = new World();
        Bat bat = spawn(world, new Bat(world), 0.5, 64.1, 0.5);
        bat.onUpdate();
        assertFalse(bat.isDataFlagSet());
    }

    @Test
    void squidSwimsInWaterAndSinksOutOfIt() {
        World world = new World();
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
            moved += Math.abs(squid.posX - x) + Math.abs(squid.posZ - z);
        }
        assertTrue(squid.isInWater());
        assertTrue(moved > 0.5D, "swam " + moved);
        InkSquid stranded = spawn(world, new InkSquid(world), 20.5, 70, 0.5);
        stranded.onUpdate();
        stranded.onUpdate();
        assertEquals(0.0D, stranded.motionX);
        assertTrue(stranded.motionY < 0.0D);
        assertTrue(stranded.posY < 70.0D);
    }
}
