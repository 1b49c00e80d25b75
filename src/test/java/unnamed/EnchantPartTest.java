/*
 * Drives ice harvesting and fishing in a plain World and a ServerWorld, using players spawned
 * through the spawn and player helpers. The ice test harvests with a tool in the first slot and
 * checks which block is left behind. The fishing tests tick an EntityFishHook and read or write
 * its private biteTimer by reflection. They then check what reelIn returns, which entities drop
 * and which stats are added.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.authlib.GameProfile;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import org.junit.jupiter.api.Test;

class EnchantPartTest {

    /**
     * Sets the position before spawnEntity so the entity joins the world at x, y, z, and returns
     * it typed as the subclass passed in.
     */
    private static <T extends Entity2> T spawn(World world, T entity, double x, double y, double z) {
        entity.setPosition(x, y, z);
        world.spawnEntity(entity);
        return entity;
    }

    private static EntityPlayer player(World world, double x, double y, double z) {
        return spawn(world, new ClientPlayer(world, new GameProfile(UUID.randomUUID(), "p")), x, y, z);
    }

    /** Ice broken with a tool without silk touch in hand melts to water over ground. */
    @Test
    void iceBrokenWithAToolMeltsToWater() {
        World world = new World();
        BlockPos ice = new BlockPos(0, 64, 0);
        // The stone one block down gives the melted water ground to sit on, as the test's
        // description requires.
        world.setBlockState(ice.down(), Blocks.STONE.getDefaultState());
        world.setBlockState(ice, Blocks.ICE.getDefaultState());
        EntityPlayer player = player(world, 0.5, 65, 2.5);
        player.inventory.setItem(0, new ItemStack(Items.stonePickaxe));
        Blocks.ICE.harvestBlock(world, player, ice, world.getBlockState(ice), null);
        assertEquals(Blocks.FLOWING_WATER, world.getBlockState(ice).getBlock());
    }

    /** A hook in open water waits for a bite; reeling in on the bite lands a catch. */
    @Test
    void fishHookInWaterWaitsForABiteAndReelsInACatch() throws Exception {
        ServerWorld world = new ServerWorld();
        for (int x = -3; x <= 3; x++) {
            for (int z = -3; z <= 3; z++) {
                world.setBlockState(new BlockPos(x, 62, z), Blocks.STONE.getDefaultState());
                world.setBlockState(new BlockPos(x, 63, z), Blocks.WATER.getDefaultState());
            }
        }
        EntityPlayer angler = player(world, 0.5, 66, 0.5);
        angler.inventory.setItem(0, new ItemStack(Items.FISHING_ROD));
        // The hook starts at y 63.5, inside the water layer at y 63.
        EntityFishHook hook = spawn(world, new EntityFishHook(world), 0.5, 63.5, 0.5);
        hook.angler = angler;
        angler.fishEntity = hook;
        Field bite = EntityFishHook.class.getDeclaredField("biteTimer");
        bite.setAccessible(true);
        int tick = 0;
        // Ticks the hook directly, up to 3000 times, until biteTimer turns positive; that is the
        // state the next test sets by hand before reelIn.
        while (tick < 3000 && bite.getInt(hook) <= 0) {
            hook.onUpdate();
            tick++;
        }
        assertTrue(bite.getInt(hook) > 0, "a bite within " + tick + " ticks");
        // On a bite, reelIn returns 1, drops an item entity and clears the angler's link to the
        // hook.
        assertEquals(1, hook.reelIn());
        assertTrue(world.loadedEntities.stream().anyMatch(e -> e instanceof DroppedItem && e != hook));
        assertNull(angler.fishEntity);
    }

    /** A catch reeled in from the fish table counts as a fish caught, one from the junk table as junk found. */
    @Test
    void aCatchCountsAsFishOrJunkByTheTableItIsDrawnFrom() throws Exception {
        ServerWorld world = new ServerWorld();
        List<Registrant> stats = new ArrayList<>();
        // The anonymous subclass records every stat passed to addStat, in order, so the test can
        // compare the whole sequence.
        EntityPlayer angler = spawn(world, new ClientPlayer(world, new GameProfile(UUID.randomUUID(), "p")) {
            @Override
            public void addStat(Registrant stat) {
                stats.add(stat);
            }
        }, 0.5, 66, 0.5);
        angler.inventory.setItem(0, new ItemStack(Items.FISHING_ROD));
        Field bite = EntityFishHook.class.getDeclaredField("biteTimer");
        bite.setAccessible(true);
        for (long seed : new long[] {1L, 15000045L}) { // a first roll of 0.73 (the fish table), then of 0.076 (the junk table)
            EntityFishHook hook = spawn(world, new EntityFishHook(world), 0.5, 63.5, 0.5);
            hook.angler = angler;
            // Setting biteTimer to 1 by hand gives a bite, so reelIn draws a catch without any
            // ticking.
            bite.setInt(hook, 1);
            world.rand.setSeed(seed);
            assertEquals(1, hook.reelIn());
        }
        assertEquals(List.of(StatList.fishCaught, StatList.junkFound), stats);
    }
}
