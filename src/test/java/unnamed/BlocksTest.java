/*
 * Exercises block behaviour in two ways. Some tests build a bare World, set block states directly
 * and call block methods themselves: the push resolver, fire and random ticks, neighbour changes,
 * drops and chest joining. The others start a GameClient and act the way a player does: they set
 * the position, yaw and pitch, call getMouseOver so objectMouseOver picks a target, then press
 * leftClick or rightClick and let runTick advance the world. A click without a fresh getMouseOver
 * reuses the last target, and several tests depend on that. Seeding world.rand makes random
 * outcomes repeat. Each started-game test ends with leaveWorld, or with displayGuiScreen(null)
 * followed by leaveWorld when a screen was opened.
 */
package unnamed;

import org.junit.jupiter.api.Test;

import java.util.Arrays;
import java.util.Random;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * The class holds no fields; each test makes its own world or game, so tests share only the static
 * helpers below.
 */
class BlocksTest {

    /**
     * The row starts at x = 1 so that x = 0, the piston position in the push tests, stays free; a
     * count of 3 fills x = 1, 2 and 3 at y = 64, z = 0.
     */
    private static World rowOf(int count, Block3 block) {
        World world = new World();
        for (int x = 1; x <= count; x++) {
            world.setBlockState(new BlockPos(x, 64, 0), block.getDefaultState());
        }
        return world;
    }

    /**
     * The resolver gets the piston cell at x = 0 and a direction of EAST, so the blocks it must
     * move start at x = 1.
     */
    @Test
    void pistonMovesTheRowInFrontOfIt() {
        World world = rowOf(3, Blocks.STONE);
        BlockPushResolver resolver = new BlockPushResolver(world, new BlockPos(0, 64, 0), Direction.EAST, true);

        assertTrue(resolver.resolve());
        // assertEquals on lists checks order, so the resolver must report the cells nearest first,
        // x = 1 before 2 before 3, with nothing to destroy.
        assertEquals(Arrays.asList(new BlockPos(1, 64, 0), new BlockPos(2, 64, 0), new BlockPos(3, 64, 0)), resolver.getToMove());
        assertTrue(resolver.getToDestroy().isEmpty());
    }

    /**
     * Thirteen stones in a row, one more than the test name allows, make resolve answer false.
     */
    @Test
    void pistonCannotMoveMoreThanTwelveBlocks() {
        World world = rowOf(13, Blocks.STONE);

        assertFalse(new BlockPushResolver(world, new BlockPos(0, 64, 0), Direction.EAST, true).resolve());
    }

    @Test
    void obsidianBehindTheRowBlocksThePush() {
        World world = rowOf(2, Blocks.STONE);
        // The obsidian sits directly after the two stones at x = 3, so the row has nowhere to go
        // and resolve answers false.
        world.setBlockState(new BlockPos(3, 64, 0), Blocks.OBSIDIAN.getDefaultState());

        assertFalse(new BlockPushResolver(world, new BlockPos(0, 64, 0), Direction.EAST, true).resolve());
    }

    @Test
    void slimeBlocksDragTheBlocksStuckToThemAndThoseBehind() {
        // The pushed slime block is at (1, 64, 0); the second slime above it at (1, 65, 0) is
        // dragged along, and the stone at (0, 65, 0), west of that top slime, is dragged too. The
        // expected list puts that stone before the top slime, so the resolver's own order is what
        // is checked.
        World world = rowOf(1, Blocks.SLIME_BLOCK);
        world.setBlockState(new BlockPos(1, 65, 0), Blocks.SLIME_BLOCK.getDefaultState()); // stuck on top
        world.setBlockState(new BlockPos(0, 65, 0), Blocks.STONE.getDefaultState()); // behind the top one
        BlockPushResolver resolver = new BlockPushResolver(world, new BlockPos(0, 64, 0), Direction.EAST, true);

        assertTrue(resolver.resolve());
        assertEquals(Arrays.asList(new BlockPos(1, 64, 0), new BlockPos(0, 65, 0), new BlockPos(1, 65, 0)), resolver.getToMove());
    }

    @Test
    void aStonePushedUpByAPistonInTheStartedWorldKeepsACollisionBoxWhileItMoves() {
        // The piston at (3, 4, 3) faces UP with stone above it, and the plate east of it is
        // already at power 15. A single runTick is expected to leave the moving block at
        // piston.up(2).
        GameClient game = EntitiesTest.startedFlatWorld();
        BlockPos piston = new BlockPos(3, 4, 3);
        game.world.setBlockState(piston, Blocks.PISTON.getDefaultState().withProperty(PushChecks.FACING, Direction.UP));
        game.world.setBlockState(piston.up(), Blocks.STONE.getDefaultState());
        game.world.setBlockState(piston.east(), Blocks.LIGHT_WEIGHTED_PRESSURE_PLATE.getDefaultState().withProperty(RedstoneWireBlock.POWER, 15));
        game.runTick(); // half way up
        BlockPos moving = piston.up(2);
        assertEquals(Blocks.landingBlock, game.world.getBlockState(moving).getBlock());
        // The box spans exactly the cell (3, 6, 3) to (4, 7, 4), so a non-empty result means the
        // moving block still collides while it is half way up.
        assertFalse(game.world.getCollidingBoundingBoxes(game.player, new BoundingBox(3.0D, 6.0D, 3.0D, 4.0D, 7.0D, 4.0D)).isEmpty());
        game.leaveWorld();
    }

    /**
     * The plate goes into (0, 4, 1), on the ground in front of the spawn, and the sticks fall from
     * two blocks above it.
     */
    @Test
    void sticksFallingOnAWeightedPlatePlacedFromTheHotbarPowerItAndItsNeighbourUntilTheyGo() {
        GameClient game = EntitiesTest.startedFlatWorld();
        game.player.rotationPitch = 60.0F; // the top of the ground in front
        game.player.inventory.setItem(game.player.inventory.currentItem, new ItemStack(Blocks.LIGHT_WEIGHTED_PRESSURE_PLATE));
        // getMouseOver must run before rightClick, because the click acts on the target it stored.
        game.getMouseOver();
        game.rightClick();
        BlockPos plate = new BlockPos(0, 4, 1);
        game.player.setPosition(0.5D, 4.0D, -1.5D); // a step back, out of the sticks' reach
        // The sticks are one entity holding a stack of 3. The expected power of 1 therefore counts
        // entities on the plate, not items.
        DroppedItem sticks = new DroppedItem(game.world, 0.5D, 6.0D, 1.5D, new ItemStack(Items.STICK, 3));
        game.world.spawnEntity(sticks);
        for (int tick = 0; tick < 20; tick++) {
            game.runTick();
        }
        // Twenty ticks give the sticks time to fall from y = 6 onto the plate cell at y = 4 and
        // the plate time to react.
        assertEquals(1, game.world.getBlockState(plate).getValue(RedstoneWireBlock.POWER), "one item entity on the plate");
        assertTrue(game.world.isBlockPowered(plate.east()), "the pressed plate powers the block beside it");

        // After setDead, the next twenty ticks let the plate find nothing on it and stop powering
        // the block to its east.
        sticks.setDead();
        for (int tick = 0; tick < 20; tick++) {
            game.runTick();
        }
        assertFalse(game.world.isBlockPowered(plate.east()), "nothing on the plate: off");
        game.leaveWorld();
    }

    /**
     * The hopper goes into (0, 4, 1) and the plate into (1, 4, 1) east of it. Pressed plate power
     * reaches the hopper's ENABLED property, and that decides whether the hopper takes in a
     * falling feather.
     */
    @Test
    void aHopperFromTheHotbarBesideAWeightedPlatePressedBySticksIsDisabledAndTakesNoItemUntilTheyGo() {
        GameClient game = EntitiesTest.startedFlatWorld();
        game.player.rotationPitch = 60.0F; // the top of the ground in front
        BlockPos hopper = new BlockPos(0, 4, 1);
        game.world.setBlockToAir(hopper.east().north()); // a mushroom of the flat world's decoration stands where the player steps
        // placed stands the player at x, z facing yaw 0 with the pitch of 60 set above; from x =
        // 0.5 the ground cell in front is under the hopper's cell, and from x = 1.5 it is under
        // the plate's.
        placed(game, Blocks.HOPPER, 0.5D, 0.5D, 0.0F, hopper);
        placed(game, Blocks.LIGHT_WEIGHTED_PRESSURE_PLATE, 1.5D, 0.5D, 0.0F, hopper.east());
        game.player.setPosition(0.5D, 4.0D, -1.5D); // a step back, out of the items' reach
        // The sticks drop over the plate at x = 1.5, not over the hopper at x = 0.5.
        DroppedItem sticks = new DroppedItem(game.world, 1.5D, 6.0D, 1.5D, new ItemStack(Items.STICK, 3));
        game.world.spawnEntity(sticks);
        for (int tick = 0; tick < 20; tick++) {
            game.runTick();
        }
        assertFalse(game.world.getBlockState(hopper).getValue(BlockStates.ENABLED), "powered by the pressed plate: disabled");
        // The feather drops over the hopper. While ENABLED is false it must lie in or on the
        // hopper without entering slot 0.
        game.world.spawnEntity(new DroppedItem(game.world, 0.5D, 6.0D, 1.5D, new ItemStack(Items.FEATHER)));
        for (int tick = 0; tick < 20; tick++) {
            game.runTick();
        }
        // getTileEntity is cast to Inventory so slot 0 of the hopper can be read directly.
        Inventory inventory = (Inventory) game.world.getTileEntity(hopper);
        assertNull(inventory.getItem(0), "the feather falls into it untaken");

        sticks.setDead();
        for (int tick = 0; tick < 20; tick++) {
            game.runTick();
        }
        assertTrue(game.world.getBlockState(hopper).getValue(BlockStates.ENABLED), "nothing on the plate: enabled");
        // Once ENABLED is true again, a second feather dropped the same way should end up in slot
        // 0.
        game.world.spawnEntity(new DroppedItem(game.world, 0.5D, 6.0D, 1.5D, new ItemStack(Items.FEATHER)));
        for (int tick = 0; tick < 20; tick++) {
            game.runTick();
        }
        assertSame(Items.FEATHER, inventory.getItem(0).getItem(), "a feather falling now is taken in");
        game.leaveWorld();
    }

    /**
     * The powered plate at (1, 4, 1) sits beside the target cell (0, 4, 1). The check follows
     * rightClick with no runTick, so the lit state must be chosen during placement.
     */
    @Test
    void aLampPlacedFromTheHotbarBesideAPressedPlateLightsAtOnce() {
        GameClient game = EntitiesTest.startedFlatWorld();
        game.world.setBlockState(new BlockPos(1, 4, 1), Blocks.LIGHT_WEIGHTED_PRESSURE_PLATE.getDefaultState().withProperty(RedstoneWireBlock.POWER, 15));
        game.player.rotationPitch = 60.0F; // the top of the ground in front
        // The held item is made from Blocks.redstoneTorchOn, and the block expected in the world
        // is Blocks.redstoneTorchOff. lampLightsWhenABlockBesideGivesPower shows that in this code
        // redstoneTorchOff is the state giving light 15.
        game.player.inventory.setItem(game.player.inventory.currentItem, new ItemStack(Blocks.redstoneTorchOn));
        game.getMouseOver();
        game.rightClick();
        assertSame(Blocks.redstoneTorchOff, game.world.getBlockState(new BlockPos(0, 4, 1)).getBlock(), "lit");
        game.leaveWorld();
    }

    /**
     * The stack of 2 stone is enough for both placement attempts. The first one goes into a cell
     * where the broken block's item still lies; the second is refused because a sheep reaches into
     * the cell.
     */
    @Test
    void aBlockIsPlacedOverTheItemOfABlockJustBrokenThereButNotWhereAMobStands() {
        GameClient game = EntitiesTest.startedFlatWorld();
        game.player.rotationPitch = 60.0F; // the top of the ground in front
        game.player.inventory.setItem(game.player.inventory.currentItem, new ItemStack(Blocks.STONE, 2));
        // The cell is the grass at (0, 3, 1). Breaking it leaves a hole level with the ground, and
        // placing into that hole means placing on top of the dirt below.
        BlockPos cell = new BlockPos(0, 3, 1);
        game.getMouseOver();
        game.leftClick();
        // The box covers the cell (0, 3, 1) exactly, so the check finds the dropped item inside
        // the hole.
        assertFalse(game.world.getEntitiesExcluding(null, new BoundingBox(0.0D, 3.0D, 1.0D, 1.0D, 4.0D, 2.0D)).isEmpty(), "its item lies in the cell");
        game.getMouseOver();
        game.rightClick();
        assertEquals(Blocks.STONE, game.world.getBlockState(cell).getBlock());

        game.getMouseOver();
        game.leftClick();
        // EntitiesTest.placed returns the sheep. Moving it to y = 3.0 at x = 1.2 puts it down in
        // the hole with its side inside the cell, while the line of sight from the player to the
        // hole floor stays clear.
        EntitiesTest.placed(game, new Sheep(game.world), 1.2D, 1.5D).setPosition(1.2D, 3.0D, 1.5D); // beside the line of sight, its side in the cell
        game.getMouseOver();
        game.rightClick();
        // An entity's box inside the cell blocks placement, while the dropped item earlier did
        // not.
        assertEquals(Blocks.AIR, game.world.getBlockState(cell).getBlock());
        game.leaveWorld();
    }

    /**
     * Dirt is set at (0, 4, 1) so the click breaks a block standing on the ground, and its drop
     * lands within the player's reach.
     */
    @Test
    void aBlockBrokenByHandBesideThePlayerInTheStartedWorldIsPickedUpAndItsItemLeavesTheWorld() {
        GameClient game = EntitiesTest.startedFlatWorld();
        game.player.rotationPitch = 60.0F; // the block on the ground in front
        game.world.setBlockState(new BlockPos(0, 4, 1), Blocks.DIRT.getDefaultState());
        game.getMouseOver();
        game.leftClick();
        // The box is the dirt's own cell, and get(0) expects the drop to exist there straight
        // after the click.
        DroppedItem drop = game.world.getEntitiesOfClass(DroppedItem.class, new BoundingBox(0, 4, 1, 1, 5, 2)).get(0);
        assertFalse(game.player.inventory.hasItem(new ItemStack(Blocks.DIRT)));
        // Three ticks are enough for the player to pick up an item lying beside him. The drop must
        // then have left getLoadedEntities as well as being in the inventory.
        for (int tick = 0; tick < 3; tick++) {
            game.runTick();
        }
        assertTrue(game.player.inventory.hasItem(new ItemStack(Blocks.DIRT)));
        assertFalse(game.world.getLoadedEntities().contains(drop), "the item left the world");
        game.leaveWorld();
    }

    /**
     * The gravel at (0, 3, 1) is reset and broken twenty times. Each break's drop must be one item
     * entity, either flint or gravel, and at least one but fewer than ten must be flint.
     */
    @Test
    void gravelBrokenByHandInTheStartedWorldNowAndThenDropsFlintElseItselfAndTheFlintCraftsFlintAndSteel() {
        GameClient game = EntitiesTest.startedFlatWorld();
        game.player.rotationPitch = 60.0F; // the top of the ground in front
        game.world.rand.setSeed(1L); // gravel drops flint one time in 10
        // The block is set again before every getMouseOver, so every left click hits fresh gravel
        // in the same cell.
        for (int broken = 0; broken < 20; broken++) {
            game.world.setBlockState(new BlockPos(0, 3, 1), Blocks.GRAVEL.getDefaultState());
            game.getMouseOver();
            game.leftClick();
        }
        // The box runs from x -1 to 2, y 2 to 6 and z 0 to 3 around the cell, so drops that
        // scattered from it still count.
        java.util.List<DroppedItem> drops = game.world.getEntitiesOfClass(DroppedItem.class, new BoundingBox(-1, 2, 0, 2, 6, 3));
        long flint = drops.stream().filter(drop -> drop.getItem().getItem() == Items.FLINT).count();
        long gravel = drops.stream().filter(drop -> drop.getItem().getItem() == Item.getItemFromBlock(Blocks.GRAVEL)).count();
        // flint + gravel == 20 holds only if no break dropped nothing or two entities, and if no
        // two drops merged into one entity.
        assertTrue(flint > 0 && flint < 10 && flint + gravel == 20, flint + " flint, " + gravel + " gravel");

        game.player.rotationPitch = 0.0F;
        // With pitch 0 the player looks straight ahead, and the table at (0, 5, 2) is in the line
        // of his eyes.
        game.world.setBlockState(new BlockPos(0, 5, 2), Blocks.craftingTable.getDefaultState()); // at eye level in front
        game.getMouseOver();
        game.rightClick();
        // rightClick on the table opens a CraftingScreen as currentScreen. The cast fails if some
        // other screen opened.
        AbstractGui table = (CraftingScreen) game.currentScreen;
        // Slot 0 is the result slot and slots 1 and 2 are grid slots. The result is read back
        // without a click, so putting items into the grid must update slot 0 at once.
        table.inventorySlots.getSlot(1).putStack(new ItemStack(Items.IRON_INGOT));
        table.inventorySlots.getSlot(2).putStack(new ItemStack(Items.FLINT)); // the flint the gravel dropped
        assertSame(Items.FLINT_AND_STEEL, table.inventorySlots.getSlot(0).getStack().getItem());
        // The crafting screen is closed before leaveWorld, as in every test here that opens a
        // screen.
        game.displayGuiScreen(null);
        game.leaveWorld();
    }

    /**
     * The dead bush stands on dirt at (0, 4, 1). The crosshair must stop at the bush itself, not
     * the ground under it, and a stone placed from that target takes the bush's own cell.
     */
    @Test
    void aBlockFromTheHotbarPlacedIntoADeadBushReplacesIt() {
        GameClient game = EntitiesTest.startedFlatWorld();
        BlockPos bush = new BlockPos(0, 4, 1);
        game.world.setBlockState(bush.down(), Blocks.DIRT.getDefaultState());
        game.world.setBlockState(bush, Blocks.DEADBUSH.getDefaultState());
        game.player.rotationPitch = 60.0F; // the dead bush in front
        game.player.inventory.setItem(game.player.inventory.currentItem, new ItemStack(Blocks.STONE));
        game.getMouseOver();
        assertEquals(bush, game.objectMouseOver.getBlockPos());
        game.rightClick();
        assertEquals(Blocks.STONE, game.world.getBlockState(bush).getBlock());
        game.leaveWorld();
    }

    @Test
    void leavesRoundALeafBrokenInTheStartedWorldDecayInTimeAndThoseByALogStay() {
        GameClient game = EntitiesTest.startedFlatWorld();
        BlockPos broken = new BlockPos(0, 5, 2);
        // getAllInBox yields Object, so each cell is cast. The 3 by 3 by 3 box around (0, 5, 2) is
        // filled with meta-0 leaves2.
        for (Object at : BlockPosCache.getAllInBox(broken.add(-1, -1, -1), broken.add(1, 1, 1))) {
            game.world.setBlockState((BlockPos) at, Blocks.leaves2.getStateFromMeta(0)); // decayable, as the hotbar places them
        }
        game.world.setBlockToAir(broken.north()); // the crosshair's way in
        // The log two cells west of the broken leaf touches the leaf at log.east(), which is the
        // leaf expected to stay.
        BlockPos log = broken.add(-2, 0, 0);
        game.world.setBlockState(log, Blocks.LOG.getDefaultState());
        game.getMouseOver();
        game.leftClick();
        assertTrue(game.world.isAirBlock(broken));
        // far is the corner (1, 6, 3), two cells from the log in x alone. The loop stops as soon
        // as that leaf is gone or after 20000 ticks, so a leaf that never decays fails the
        // assertion instead of hanging.
        BlockPos far = broken.add(1, 1, 1);
        for (int tick = 0; tick < 20000 && !game.world.isAirBlock(far); tick++) {
            game.runTick(); // the world's random tick checks each marked leaf
        }
        assertTrue(game.world.isAirBlock(far), "beyond the log's reach, it decays");
        assertSame(Blocks.leaves2, game.world.getBlockState(log.east()).getBlock(), "by the log, it stays");
        game.leaveWorld();
    }

    /**
     * The test walks a seed-7 world from a broken spruce leaf to a picked-up sapling, places it,
     * breaks it, places it again, grows it with bone meal, and breaks and re-places the trunk of a
     * generated spruce.
     */
    @Test
    void aSaplingFromSpruceLeavesBrokenInANewDefaultWorldOfSeedSevenIsPickedUpPlacedBrokenAndGrownAsSpruceAndALogOfItsTreePlacedStandsSpruce() throws Exception {
        GameClient game = newDefaultWorld("7");
        BlockPos spawn = game.world.getSpawnPoint();
        // Shift binds looser than minus, so this is ((x >> 4) - 1) << 4, the first block of the
        // chunk one west of the spawn's chunk. For a spawn z of 100, (100 >> 4) - 10 = -4, giving
        // z = -64.
        BlockPos corner = new BlockPos((spawn.getX() >> 4) - 1 << 4, 40, (spawn.getZ() >> 4) - 10 << 4); // spruces stand in these four chunks, 150 blocks north
        // Loading 2 by 2 chunks from the corner covers the 32 by 32 columns that the scan below
        // reads, from corner to corner + 31.
        loadChunks(game, corner, 2);
        java.util.List<BlockPos> spruce = new java.util.ArrayList<>();
        BlockPos trunk = null; // the foot of a spruce, with level open grass north of it
        for (Object each : BlockPosCache.getAllInBox(corner, corner.add(31, 100, 31))) {
            BlockPos pos = ((BlockPosCache) each).toBlockPos();
            BlockState state = game.world.getBlockState(pos);
            // Leaves count only when they are leaves2 with the SPRUCE variant. The trunk branch
            // takes every log standing on grass, and the last one found in scan order wins.
            if (state.getBlock() == Blocks.leaves2 && state.getValue(LeavesBlockTwo.VARIANT) == BlockPlanks.WoodType.SPRUCE) {
                spruce.add(pos);
            } else if (state.getBlock() == Blocks.LOG && game.world.getBlockState(pos.down()).getBlock() == Blocks.GRASS) {
                trunk = pos;
            }
        }
        spruce.sort((a, b) -> b.getY() - a.getY()); // from the top down, each stood on and broken once bare
        game.world.rand.setSeed(1L); // a leaf drops its sapling one time in 20, bone meal grows a sapling on a draw
        // drops starts as an empty immutable list. Once a broken leaf leaves a drop, the loop
        // skips every remaining leaf.
        java.util.List<DroppedItem> drops = java.util.List.of();
        for (BlockPos leaf : spruce) {
            // A leaf is broken only if the two cells above it are air, so the player can stand on
            // it with feet and head clear.
            if (!drops.isEmpty() || !game.world.isAirBlock(leaf.up()) || !game.world.isAirBlock(leaf.up(2))) {
                continue;
            }
            // Standing on the leaf with pitch 90 points the crosshair straight down at it.
            game.player.setPosition(leaf.getX() + 0.5D, leaf.getY() + 1.0D, leaf.getZ() + 0.5D); // standing on it, looking down
            game.player.rotationPitch = 90.0F;
            game.getMouseOver();
            game.leftClick();
            assertTrue(game.world.isAirBlock(leaf));
            // The box runs one cell beyond the leaf on each side, so a sapling that bounced
            // sideways is still found.
            drops = game.world.getEntitiesOfClass(DroppedItem.class, new BoundingBox(leaf.add(-1, -1, -1), leaf.add(2, 2, 2)));
        }
        assertEquals(1, drops.size(), "one of the leaves broken dropped a sapling");
        // Five ticks let the player, still standing over the hole, pick the sapling up.
        for (int tick = 0; tick < 5; tick++) {
            game.runTick();
        }
        ItemStack spruceSapling = new ItemStack(Blocks.SAPLING, 1, BlockPlanks.WoodType.SPRUCE.getMetadata());
        assertTrue(game.player.inventory.hasItem(spruceSapling), "it dropped a spruce sapling, picked up");

        // add(0, 0, -3) is three cells north of the trunk, the direction clickNorthOf faces, so
        // the sapling goes four cells north of the trunk on the open grass.
        BlockPos stand = trunk.add(0, 0, -3);
        BlockPos sapling = stand.north();
        clickNorthOf(game, stand, true); // the held sapling placed on the grass
        assertSame(BlockPlanks.WoodType.SPRUCE, game.world.getBlockState(sapling).getValue(SaplingBlock.TYPE));
        clickNorthOf(game, stand, false); // broken by hand
        assertTrue(game.world.isAirBlock(sapling));
        assertTrue(game.player.inventory.hasItem(spruceSapling), "broken, it dropped a spruce sapling, picked up");
        clickNorthOf(game, stand, true); // placed again
        // Dye of WHITE's dye damage in slot 1 serves as bone meal. Sixty-four items leave room for
        // up to thirty clicks.
        game.player.inventory.setItem(1, new ItemStack(Items.DYE, 64, DyeColor.WHITE.getDyeDamage()));
        game.player.inventory.currentItem = 1; // bone meal
        // Each clickNorthOf also runs five ticks. The loop stops as soon as the cell no longer
        // holds a sapling or thirty clicks have passed.
        for (int i = 0; i < 30 && game.world.getBlockState(sapling).getBlock() == Blocks.SAPLING; i++) {
            clickNorthOf(game, stand, true);
        }
        // The spruce log state is built with LeavesBlock.VARIANT on Blocks.LOG. assertSame then
        // demands the world hold that very state instance at the sapling's cell.
        BlockState spruceLog = Blocks.LOG.getDefaultState().withProperty(LeavesBlock.VARIANT, BlockPlanks.WoodType.SPRUCE);
        assertSame(spruceLog, game.world.getBlockState(sapling));
        BlockPos top = sapling;
        // Climbing while the cell holds LOG ends at the first cell above the trunk, which must be
        // spruce leaves2 for the tree to count as a spruce.
        while (game.world.getBlockState(top).getBlock() == Blocks.LOG) {
            top = top.up();
        }
        assertSame(BlockPlanks.WoodType.SPRUCE, game.world.getBlockState(top).getValue(LeavesBlockTwo.VARIANT));

        // Slot 0 is selected before breaking the trunk, and the right click that follows places
        // back whatever is then held there.
        game.player.inventory.currentItem = 0;
        clickNorthOf(game, trunk.south(), false); // the spruce's foot log broken by hand, picked up
        assertTrue(game.world.isAirBlock(trunk));
        clickNorthOf(game, trunk.south(), true); // and placed back
        assertSame(spruceLog, game.world.getBlockState(trunk), "spruce, upright as placed on the ground");
        game.leaveWorld();
    }

    @Test
    void graniteDugDownToWithAPickaxeInANewDefaultWorldOfSeedSevenIsPickedUpAndPlacedFromTheHotbarAsGranite() throws Exception {
        GameClient game = newDefaultWorld("7");
        BlockState granite = Blocks.STONE.getDefaultState().withProperty(StoneBlock.VARIANT, StoneBlock.Variant.GRANITE);
        BlockPos vein = game.world.getSpawnPoint().add(0, -2, -13); // under the grass and three dirt, 13 blocks north of the spawn
        // assertSame compares state instances, so the generated block must be the very granite
        // state built above.
        assertSame(granite, game.world.getBlockState(vein));
        game.player.inventory.setItem(0, new ItemStack(Items.stonePickaxe));
        // The player starts five cells above the vein and looks straight down. Each of the five
        // clicks breaks the block under him; he falls into the hole and picks its drop up during
        // the five ticks that follow.
        game.player.setPosition(vein.getX() + 0.5D, vein.getY() + 5, vein.getZ() + 0.5D); // on the grass, looking down
        game.player.rotationPitch = 90.0F;
        for (int i = 0; i < 5; i++) { // dug down, each block broken, fallen into and picked up
            game.getMouseOver();
            game.leftClick();
            for (int tick = 0; tick < 5; tick++) {
                game.runTick();
            }
        }
        assertTrue(game.world.isAirBlock(vein));
        game.player.inventory.currentItem = 2; // after the pickaxe and the dirt
        // One cell above the vein, the player looks down at the block under the empty vein cell.
        // Placing on its top face fills the vein's own cell.
        game.player.setPosition(vein.getX() + 0.5D, vein.getY() + 1, vein.getZ() + 0.5D); // a step up the hole, over its floor
        game.getMouseOver();
        game.rightClick();
        assertSame(granite, game.world.getBlockState(vein));
        game.leaveWorld();
    }

    @Test
    void aLeafOfTheBiomesDefaultTreeInANewDefaultWorldOfSeedSevenBrokenByHandDropsAnOakSaplingAndWithItsTrunkCutTheRestDecay() throws Exception {
        GameClient game = newDefaultWorld("7");
        BlockPos spawn = game.world.getSpawnPoint();
        // ((x >> 4) - 5) << 4 is the first block of the chunk five chunks west of the spawn's
        // chunk, and the z coordinate is worked out the same way north.
        BlockPos corner = new BlockPos((spawn.getX() >> 4) - 5 << 4, 40, (spawn.getZ() >> 4) - 5 << 4); // one stands in these four chunks, 100 blocks north-west
        loadChunks(game, corner, 2);
        BlockPos trunk = null; // its foot: the tree's log (an oak's) on the dirt that it sets under it
        for (Object each : BlockPosCache.getAllInBox(corner, corner.add(31, 60, 31))) {
            BlockPos pos = ((BlockPosCache) each).toBlockPos();
            // Only a log equal to LOG's default state on DIRT is taken as the trunk, and of
            // several such logs the last one scanned wins.
            if (game.world.getBlockState(pos) == Blocks.LOG.getDefaultState() && game.world.getBlockState(pos.down()).getBlock() == Blocks.DIRT) {
                trunk = pos;
            }
        }
        java.util.List<BlockPos> leaves = new java.util.ArrayList<>();
        // The leaves of the tree are taken from a 5 by 5 column around the trunk, from its foot up
        // six cells.
        for (Object each : BlockPosCache.getAllInBox(trunk.add(-2, 0, -2), trunk.add(2, 6, 2))) {
            BlockPos pos = ((BlockPosCache) each).toBlockPos();
            if (game.world.getBlockState(pos).getBlock() == Blocks.leaves2) {
                leaves.add(pos);
            }
        }
        leaves.sort((a, b) -> b.getY() - a.getY()); // from the top down, each stood on and broken by hand
        game.world.rand.setSeed(2L); // a leaf drops a sapling one time in 20: here the third broken
        java.util.List<DroppedItem> drops = java.util.List.of();
        // Broken leaves are removed from the list, so when the loop ends the list holds only the
        // leaves still standing, and those are what the decay check reads.
        while (drops.isEmpty() && !leaves.isEmpty()) {
            BlockPos leaf = leaves.remove(0);
            game.player.setPosition(leaf.getX() + 0.5D, leaf.getY() + 1.0D, leaf.getZ() + 0.5D);
            game.player.rotationPitch = 90.0F;
            game.getMouseOver();
            game.leftClick();
            drops = game.world.getEntitiesOfClass(DroppedItem.class, new BoundingBox(leaf.add(-1, -1, -1), leaf.add(2, 2, 2)));
        }
        assertEquals(1, drops.size(), "one of the leaves broken dropped a sapling");
        // isItemEqual checks the OAK metadata, not the stack size.
        assertTrue(drops.get(0).getItem().isItemEqual(new ItemStack(Blocks.SAPLING, 1, BlockPlanks.WoodType.OAK.getMetadata())), "of the trunk's wood");

        // Breaking the foot log from the south clears the trunk from below. The player then looks
        // up (pitch -90) from two cells under each next log and breaks it, until the cell no
        // longer holds a log.
        clickNorthOf(game, trunk.south(), false); // the foot log cut by hand, then each above it from under it
        game.player.rotationPitch = -90.0F;
        for (BlockPos log = trunk.up(); game.world.getBlockState(log).getBlock() == Blocks.LOG; log = log.up()) {
            game.player.setPosition(log.getX() + 0.5D, log.getY() - 2.0D, log.getZ() + 0.5D);
            game.getMouseOver();
            game.leftClick();
            assertTrue(game.world.isAirBlock(log));
        }
        // The loop ends early once every remaining leaf is air, with 20000 ticks as the limit.
        for (int tick = 0; tick < 20000 && !leaves.stream().allMatch(game.world::isAirBlock); tick++) {
            game.runTick(); // the world's random tick checks each marked leaf
        }
        assertTrue(leaves.stream().allMatch(game.world::isAirBlock), "with no log in reach, the leaves round it decay");
        game.leaveWorld();
    }

    /**
     * For each of three red_flower kinds the test finds one growing in the world, breaks it by
     * hand and places it back. The placed state must be the same state instance as the generated
     * one.
     */
    @Test
    void anOrangeTulipAHoustoniaAndAPoppyOfANewDefaultWorldOfSeed84BrokenByHandAndPlacedFromTheHotbarStandAsThemselves() throws Exception {
        GameClient game = newDefaultWorld("84");
        BlockPos centre = new BlockPos(-1543, 0, -144); // a flower forest 1,500 blocks west of the spawn, where its flower noise is low enough for tulips
        // Seven chunks across from 48 blocks before the centre reach 64 blocks past it, covering
        // the ±40 search box.
        loadChunks(game, centre.add(-48, 0, -48), 7);
        for (Biome.BiomeBuilder kind : new Biome.BiomeBuilder[] {Biome.BiomeBuilder.ORANGE_TULIP, Biome.BiomeBuilder.HOUSTONIA, Biome.BiomeBuilder.POPPY}) {
            // The flower's property comes from casting Blocks.red_flower to Biome. Each kind then
            // fixes one state, which the scan compares by identity.
            BlockState flower = Blocks.red_flower.getDefaultState().withProperty(((Biome) Blocks.red_flower).getProperty(), kind);
            BlockPos at = null; // one of the world's, with grass south of it to stand on
            for (Object each : BlockPosCache.getAllInBox(centre.add(-40, 60, -40), centre.add(40, 100, 40))) {
                BlockPos pos = ((BlockPosCache) each).toBlockPos();
                // at == null keeps the first match. The match also needs two free cells south of
                // the flower and grass under them, so clickNorthOf can stand the player there.
                if (at == null && game.world.getBlockState(pos) == flower && game.world.isAirBlock(pos.south()) && game.world.isAirBlock(pos.south().up())
                        && game.world.getBlockState(pos.south().down()).getBlock() == Blocks.GRASS) {
                    at = pos;
                }
            }
            clickNorthOf(game, at.south(), false); // broken by hand, picked up
            assertTrue(game.world.isAirBlock(at));
            clickNorthOf(game, at.south(), true); // placed from the hotbar
            assertSame(flower, game.world.getBlockState(at), kind.getName());
        }
        game.leaveWorld();
    }

    /** The started game in a new default world of the seed, made on the create-world screen. */
    private static GameClient newDefaultWorld(String seed) throws Exception {
        // StartTest.game gives the started client. Showing the create-world screen, setting its
        // seedField by reflection and clicking its button 0 leaves the game in the new world it
        // returns.
        GameClient game = StartTest.game();
        CreateWorldScreen create = new CreateWorldScreen(new MainMenuScreen());
        game.displayGuiScreen(create);
        ((GuiTextField) StartTest.field("seedField").get(create)).setText(seed);
        StartTest.click(create, 0);
        return game;
    }

    /** Loads the square of chunks across from the one at pos, as the renderer reads the ground round a player there. */
    private static void loadChunks(GameClient game, BlockPos pos, int across) {
        // pos >> 4 turns block coordinates into chunk coordinates and rounds down for negatives: x
        // = -17 gives chunk -2. The across-by-across chunks start from there and grow toward +x
        // and +z.
        for (int cx = 0; cx < across; ++cx) {
            for (int cz = 0; cz < across; ++cz) {
                game.world.getChunk((pos.getX() >> 4) + cx, (pos.getZ() >> 4) + cz);
            }
        }
    }

    /** The player stands at the position looking down at the ground north of it, clicks the left or right button, and ticks go by. */
    private static void clickNorthOf(GameClient game, BlockPos feet, boolean use) {
        // The player stands centred in the cell. Yaw 180 faces north, toward smaller z, and pitch
        // 60 aims at the ground just north of his feet.
        game.player.setPosition(feet.getX() + 0.5D, feet.getY(), feet.getZ() + 0.5D);
        game.player.rotationYaw = 180.0F;
        game.player.rotationPitch = 60.0F;
        game.getMouseOver();
        if (use) {
            game.rightClick();
        } else {
            game.leftClick();
        }
        // The five ticks after the click let a drop be picked up, or a placement settle, before
        // the caller checks.
        for (int tick = 0; tick < 5; tick++) {
            game.runTick();
        }
    }

    /**
     * The slime block replaces the ground at (0, 3, 0), and the player drops onto it from y = 12.
     */
    @Test
    void aPlayerLandingOnASlimeBlockBouncesBackUp() {
        GameClient game = EntitiesTest.startedFlatWorld();
        game.world.setBlockState(new BlockPos(0, 3, 0), Blocks.SLIME_BLOCK.getDefaultState());
        game.player.setPosition(0.5D, 12.0D, 0.5D);
        // The loop stops once the feet are at or below 4.0, the top of the slime block, or after
        // 40 ticks. Two more ticks must then have carried him back above 5.0.
        for (int tick = 0; tick < 40 && game.player.posY > 4.0D; tick++) {
            game.runTick();
        }
        game.runTick();
        game.runTick();
        assertTrue(game.player.posY > 5.0D, "up again");
        game.leaveWorld();
    }

    @Test
    void aPigWalkingOntoRedstoneOreInTheStartedWorldLightsIt() {
        GameClient game = EntitiesTest.startedFlatWorld();
        BlockPos ore = new BlockPos(0, 3, 5);
        game.world.setBlockState(ore, Blocks.REDSTONE_ORE.getDefaultState());
        // EntitiesTest.placed puts the pig at x 0.5 and z 4.2, in front of the ore at (0, 3, 5) in
        // the ground.
        EntityPig pig = EntitiesTest.placed(game, new EntityPig(game.world), 0.5D, 4.2D);
        for (int tick = 0; tick < 20 && pig.posZ < 5.2D; tick++) {
            // Motion is set again each tick, so friction cannot stop the pig before posZ reaches
            // 5.2, over the ore.
            pig.motionZ = 0.2D; // on towards the ore
            game.runTick();
        }
        assertSame(Blocks.litRedstoneOre, game.world.getBlockState(ore).getBlock());
        game.leaveWorld();
    }

    @Test
    void aPlayerWalkingOntoRedstoneOreInTheStartedWorldLightsItAndItGoesOutAfterHeLeaves() {
        GameClient game = EntitiesTest.startedFlatWorld();
        BlockPos ore = new BlockPos(0, 3, 2);
        game.world.setBlockState(ore, Blocks.REDSTONE_ORE.getDefaultState());
        // Holding the forward key from the spawn walks the player toward +z, over the ore at z = 2
        // and on to z = 4.
        game.onKeyEvent(game.settings.keyForward.getKeyCode(), true);
        try {
            for (int tick = 0; tick < 40 && game.player.posZ < 2.5D; tick++) {
                game.runTick();
            }
            assertSame(Blocks.litRedstoneOre, game.world.getBlockState(ore).getBlock());
            for (int tick = 0; tick < 40 && game.player.posZ < 4.0D; tick++) {
                game.runTick();
            }
        } finally {
            game.onKeyEvent(game.settings.keyForward.getKeyCode(), false);
        }
        // The lit ore goes back only on one of the world's random ticks. The loop ends as soon as
        // it has changed back, with 20000 ticks as the limit.
        for (int tick = 0; tick < 20000 && game.world.getBlockState(ore).getBlock() == Blocks.litRedstoneOre; tick++) {
            game.runTick(); // the world's random tick puts it out
        }
        assertSame(Blocks.REDSTONE_ORE, game.world.getBlockState(ore).getBlock());
        game.leaveWorld();
    }

    /** How far south the player walks in 20 ticks from x, y, z on the ground. */
    private static double walked(GameClient game, double x, double y, double z) {
        // Yaw 0 with the forward key walks toward +z, so the returned posZ minus z is the distance
        // walked south. The key is released in finally, even if a tick throws.
        game.player.setPosition(x, y, z);
        game.player.rotationYaw = 0.0F;
        game.onKeyEvent(game.settings.keyForward.getKeyCode(), true);
        try {
            for (int tick = 0; tick < 20; tick++) {
                game.runTick();
            }
        } finally {
            game.onKeyEvent(game.settings.keyForward.getKeyCode(), false);
        }
        return game.player.posZ - z;
    }

    @Test
    void thePlayerWalksForwardThroughATuftOfTheTallGrassOfANewDefaultWorld() throws Exception {
        GameClient game = StartTest.game();
        // The player starts half a block north of the tuft and must cover more than 1.5 blocks in
        // 20 ticks, so the tuft did not stop him.
        BlockPos tuft = SpawnPartTest.tuftRoundTheSpawnOfSeedSeven(game);
        assertTrue(walked(game, tuft.getX() + 0.5D, tuft.getY(), tuft.getZ() - 0.5D) > 1.5D, "from north of it through it");
        game.leaveWorld();
    }

    @Test
    void thePlayerWalkingAgainstACactusOnTheSandBesideTheSpawnOfANewDefaultWorldOfSeed13IsHurt() throws Exception {
        GameClient game = newDefaultWorld("13");
        // One tick runs before the search begins.
        game.runTick();
        BlockPos spawn = game.world.getSpawnPoint();
        BlockPos cactus = null; // one of the world's, on the sand east of the spawn, with room north of it to stand
        // The box reaches 16 blocks east of the spawn and 8 each way in y and z. Of the cacti with
        // room to stand north of them, the last one scanned wins.
        for (Object each : BlockPosCache.getAllInBox(spawn.add(0, -8, -8), spawn.add(16, 8, 8))) {
            BlockPos pos = ((BlockPosCache) each).toBlockPos();
            if (game.world.getBlockState(pos).getBlock() == Blocks.CACTUS && game.world.isAirBlock(pos.north()) && game.world.isAirBlock(pos.north().up())
                    && !game.world.isAirBlock(pos.north().down())) {
                cactus = pos;
            }
        }
        float health = game.player.getHealth();
        // Starting 1.5 blocks north of the cactus, centred on its column, the player walks south
        // into it for 20 ticks.
        walked(game, cactus.getX() + 0.5D, cactus.getY(), cactus.getZ() - 1.5D);
        assertTrue(game.player.getHealth() < health, "pricked: " + game.player.getHealth());
        game.leaveWorld();
    }

    @Test
    void aPlayerWalkingOnSoulSandInTheStartedWorldSinksIntoItAndGoesSlowerThanOnStone() {
        GameClient game = EntitiesTest.startedFlatWorld();
        // The flat world's grass at y = 3 is replaced along z 1 to 8 by soul sand at x = 0 and
        // stone at x = 3, so both walks cross one kind of ground from the same start distance.
        for (int z = 1; z <= 8; z++) { // the world's ground
            game.world.setBlockState(new BlockPos(0, 3, z), Blocks.SOUL_SAND.getDefaultState());
            game.world.setBlockState(new BlockPos(3, 3, z), Blocks.STONE.getDefaultState());
        }
        double onSoulSand = walked(game, 0.5D, 4.0D, 0.5D);
        // The expected height of 3.875 is 4 minus 1/8, so the player stands that far down in the
        // soul sand.
        assertEquals(3.875D, game.player.posY, 1e-6, "sunk in");
        // The soul-sand distance must be below three quarters of the distance walked on stone over
        // the same 20 ticks.
        assertTrue(onSoulSand < walked(game, 3.5D, 4.0D, 0.5D) * 0.75D, "slower than on stone");
        game.leaveWorld();
    }

    @Test
    void aPlayerStandingInWaterFlowingFromASourceInTheStartedWorldIsCarriedAlongAndOnTheSourceStays() {
        GameClient game = EntitiesTest.startedFlatWorld();
        // FLOWING_WATER set at (0, 4, 0) acts as the source. Sixty ticks let it spread south, and
        // afterward the cell must hold Blocks.WATER.
        game.world.setBlockState(new BlockPos(0, 4, 0), Blocks.FLOWING_WATER.getDefaultState());
        game.player.setPosition(0.5D, 4.0D, 0.5D);
        for (int tick = 0; tick < 60; tick++) { // it spreads from its source
            game.runTick();
        }
        // Standing on the source the player must not move at all in z, within 1e-9.
        assertEquals(0.5D, game.player.posZ, 1e-9, "on the source, still water");
        assertEquals(Blocks.WATER, game.world.getBlockState(new BlockPos(0, 4, 0)).getBlock());
        // Two blocks south, in the spreading stream, the player must be carried past z = 3.0 in 20
        // ticks while his x stays exactly 0.5.
        game.player.setPosition(0.5D, 4.0D, 2.5D);
        for (int tick = 0; tick < 20; tick++) {
            game.runTick();
        }
        assertTrue(game.player.posZ > 3.0D, "carried south, away from the source: " + game.player.posZ);
        assertEquals(0.5D, game.player.posX, 1e-9);
        game.leaveWorld();
    }

    @Test
    void aFishingHookCastIntoWaterFlowingFromASourceIsCarriedAlongOnceATickAndStaysInTheStream() {
        GameClient game = EntitiesTest.startedFlatWorld();
        game.world.setBlockState(new BlockPos(0, 4, 0), Blocks.FLOWING_WATER.getDefaultState());
        game.player.setPosition(0.5D, 4.0D, 0.5D);
        for (int tick = 0; tick < 60; tick++) { // it spreads from its source
            game.runTick();
        }
        // The water is given 60 ticks to spread before the rod is cast, so the hook lands in a
        // stream already formed.
        game.player.inventory.setItem(game.player.inventory.currentItem, new ItemStack(Items.FISHING_ROD));
        game.player.rotationYaw = 0.0F;
        game.player.rotationPitch = 45.0F; // the hook lands a block or two south, in the stream
        game.getMouseOver();
        game.rightClick();
        // fishEntity is read straight after the click, so the cast must create the hook on the
        // spot.
        Entity2 hook = game.player.fishEntity;
        for (int tick = 0; tick < 40; tick++) { // it asks for its water five times a tick
            game.runTick();
        }
        // After 40 ticks the hook must be past z = 3 but still short of z = 7.
        assertTrue(hook.posZ > 3.0D && hook.posZ < 7.0D, "carried south, still in the stream: " + hook.posZ);
        game.leaveWorld();
    }

    @Test
    void aStandingSignPlacedFromTheHotbarIsPointedAtAndThePlayerWalksThroughIt() {
        GameClient game = EntitiesTest.startedFlatWorld();
        game.player.rotationPitch = 60.0F; // the top of the ground in front
        game.player.inventory.setItem(game.player.inventory.currentItem, new ItemStack(Items.sign));
        game.getMouseOver();
        game.rightClick();
        // Placing a sign opens its text screen, which is closed before the next getMouseOver.
        game.displayGuiScreen(null); // the sign's text screen
        BlockPos sign = new BlockPos(0, 4, 1);
        assertSame(Blocks.STANDING_SIGN, game.world.getBlockState(sign).getBlock());
        game.getMouseOver();
        // The standing sign at (0, 4, 1) must be what the crosshair picks, even though the player
        // can walk through it.
        assertEquals(sign, game.objectMouseOver.getBlockPos());
        // With pitch 0 the walk from z 0.5 must cover more than 2 blocks, which crosses the sign's
        // cell at z = 1.
        game.player.rotationPitch = 0.0F;
        assertTrue(walked(game, 0.5D, 4.0D, 0.5D) > 2.0D, "through the sign");
        game.leaveWorld();
    }

    /**
     * Sand under (2, 4, 2) lets a cactus be placed there. A sign aimed at the ground north of the
     * cactus is refused, with nothing used; once the cactus is swapped for stone, the same click
     * places the sign.
     */
    @Test
    void aSignFromTheHotbarIsRefusedOnTheGroundBesideACactusAndPlacedBesideStone() {
        GameClient game = EntitiesTest.startedFlatWorld();
        BlockPos beside = new BlockPos(2, 4, 2); // clear of the world's mushrooms
        game.player.setPosition(2.5D, 4.0D, 0.5D);
        game.world.setBlockState(beside.down(), Blocks.SAND.getDefaultState());
        game.player.inventory.setItem(game.player.inventory.currentItem, new ItemStack(Blocks.CACTUS));
        // Pitch 39 from (2.5, 4, 0.5) aims at the top of the sand two cells south.
        game.player.rotationPitch = 39.0F; // the top of the sand
        game.getMouseOver();
        game.rightClick();
        assertSame(Blocks.CACTUS, game.world.getBlockState(beside).getBlock());
        ItemStack signs = new ItemStack(Items.sign, 2);
        game.player.inventory.setItem(game.player.inventory.currentItem, signs);
        game.player.rotationPitch = 60.0F; // the top of the ground north of the cactus
        game.getMouseOver();
        game.rightClick();
        // The stack of 2 is unchanged and the cell north of the cactus is still air, so the
        // refused sign used no item.
        assertEquals(2, signs.stackSize);
        assertTrue(game.world.isAirBlock(beside.north()));
        game.world.setBlockState(beside, Blocks.STONE.getDefaultState());
        // There is no getMouseOver before this click, so it reuses the ground target north of the
        // former cactus, where the sign now stands.
        game.rightClick();
        game.displayGuiScreen(null); // the sign's text screen
        assertEquals(1, signs.stackSize);
        assertSame(Blocks.STANDING_SIGN, game.world.getBlockState(beside.north()).getBlock());
        game.leaveWorld();
    }

    @Test
    void aWallSignPlacedFromTheHotbarIsPointedAtThroughItsBoardAndNotThroughTheEmptyMiddleOfItsCell() {
        GameClient game = EntitiesTest.startedFlatWorld();
        // Nothing stands under the wall block at (0, 5, 4), so a ray aimed low passes under the
        // sign's board into empty space.
        BlockPos wall = new BlockPos(0, 5, 4); // over air
        game.world.setBlockState(wall, Blocks.STONE.getDefaultState());
        game.player.inventory.setItem(game.player.inventory.currentItem, new ItemStack(Items.sign));
        // From z 6.5 facing north with the pitch left as it was, the eye line meets the wall's
        // south face, and the sign goes onto that face at (0, 5, 5).
        game.player.setPosition(0.5D, 4.0D, 6.5D);
        game.player.rotationYaw = 180.0F; // at the wall's south face, eye high
        game.getMouseOver();
        game.rightClick();
        game.displayGuiScreen(null); // the sign's text screen
        BlockPos sign = wall.south();
        assertSame(Blocks.WALL_SIGN, game.world.getBlockState(sign).getBlock());
        game.getMouseOver();
        assertEquals(sign, game.objectMouseOver.getBlockPos(), "its board");
        // Pitch 30 aims down through the sign's cell below its board, so the crosshair must pass
        // the sign by.
        game.player.rotationPitch = 30.0F; // down through the middle of its cell, under the board
        game.getMouseOver();
        assertNotEquals(sign, game.objectMouseOver.getBlockPos(), "what lies beyond");
        game.leaveWorld();
    }

    @Test
    void aTorchPlacedFromTheHotbarShowsFlameAndSmokeAndRedstoneOreLitByAClickItsDustWithinAFewSeconds() {
        GameClient game = EntitiesTest.startedFlatWorld();
        BlockPos ore = new BlockPos(0, 3, 1);
        game.world.setBlockState(ore, Blocks.REDSTONE_ORE.getDefaultState());
        game.player.rotationPitch = 60.0F; // the ore in the ground in front
        game.getMouseOver();
        game.rightClick();
        assertSame(Blocks.litRedstoneOre, game.world.getBlockState(ore).getBlock());
        game.player.inventory.setItem(game.player.inventory.currentItem, new ItemStack(Blocks.TORCH));
        game.rightClick(); // onto the ore
        assertSame(Blocks.TORCH, game.world.getBlockState(ore.up()).getBlock());
        // Clearing the particles drops the dust the clicks made, so what is counted below comes
        // only from the ticks that follow.
        game.effectRenderer.getParticles().clear(); // the clicks' own dust
        game.world.rand.setSeed(1L); // the display ticks draw from it; unseeded, the lit ore now and then went dark before its first
        java.util.Set<Class<?>> seen = new java.util.HashSet<>();
        // The loop stops once three particle classes have been seen, or after 100 ticks. The set
        // must equal exactly the three classes, so any other class seen also fails.
        for (int tick = 0; tick < 100 && seen.size() < 3; tick++) { // five seconds
            game.runTick();
            game.effectRenderer.getParticles().forEach(particle -> seen.add(particle.getClass()));
        }
        assertEquals(java.util.Set.of(FadingParticle.class, SparkParticle2.class, DustParticle.class), seen, "flame, smoke, dust");
        game.leaveWorld();
    }

    @Test
    void aPanePlacedFromTheHotbarBesideGlassTakesTheHalfOfItsCellOnTheGlassSide() {
        GameClient game = EntitiesTest.startedFlatWorld();
        BlockPos pane = new BlockPos(0, 4, 1);
        // Glass at (-1, 4, 1) is west of the pane's cell at (0, 4, 1).
        game.world.setBlockState(pane.west(), Blocks.glass.getDefaultState());
        game.player.rotationPitch = 60.0F; // the top of the ground in front
        game.player.inventory.setItem(game.player.inventory.currentItem, new ItemStack(Blocks.stainedGlassPane));
        game.getMouseOver();
        game.rightClick();
        // The box lies 0.1 inside each side of the pane's cell, so the pane's collision boxes are
        // what it meets, and get(0) is the first of them.
        BoundingBox inCell = new BoundingBox(0.1D, 4.1D, 1.1D, 0.9D, 4.9D, 1.9D);
        // maxX of 0.5 means the box spans x 0 to 0.5, the half on the glass side.
        assertEquals(0.5D, game.world.getCollidingBoundingBoxes(game.player, inCell).get(0).maxX, 1e-6, "the west half");
        // setBlockBoundsBasedOnState must run before getSelectedBoundingBox, whose minX of 0.0 is
        // read from the bounds just set.
        Blocks.stainedGlassPane.setBlockBoundsBasedOnState(game.world, pane);
        assertEquals(0.0D, Blocks.stainedGlassPane.getSelectedBoundingBox(game.world, pane).minX, 1e-6);
        // Moving the glass east changes the answer without a tick or a click: the collision box is
        // worked out from the neighbours at the time it is asked for.
        game.world.setBlockState(pane.west(), Blocks.AIR.getDefaultState());
        game.world.setBlockState(pane.east(), Blocks.glass.getDefaultState());
        assertEquals(0.5D, game.world.getCollidingBoundingBoxes(game.player, inCell).get(0).minX, 1e-6, "the east half");
        game.leaveWorld();
    }

    /** Right-clicks the held block from a player standing at x, z turned to the yaw; answers the state placed at pos. */
    private static BlockState placed(GameClient game, Block3 block, double x, double z, float yaw, BlockPos pos) {
        // y is fixed at 4.0, standing on the flat world's ground, and the pitch is left as the
        // caller set it. A single runTick after the click lets the placement settle before the
        // state at pos is read.
        game.player.setPosition(x, 4.0D, z);
        game.player.rotationYaw = yaw;
        game.player.inventory.setItem(game.player.inventory.currentItem, new ItemStack(block));
        game.getMouseOver();
        game.rightClick();
        game.runTick();
        return game.world.getBlockState(pos);
    }

    @Test
    void aTorchHayAndAHopperPlacedFromTheHotbarOnTheSideOfABlockLeanOnItLieAlongItAndFaceIt() {
        GameClient game = EntitiesTest.startedFlatWorld();
        // The player stands two cells east or south of the wall block and turns to face it.
        // Placing on a side face must give a torch FACING away from the wall, hay along the X axis
        // and a hopper FACING the wall.
        BlockPos wall = new BlockPos(0, 5, 4); // over air
        game.world.setBlockState(wall, Blocks.STONE.getDefaultState());
        // From (2.5, 4.5) facing yaw 90, toward smaller x, the eye line meets the wall's east
        // face, and the torch lands at wall.east() FACING EAST.
        assertEquals(Direction.EAST, placed(game, Blocks.TORCH, 2.5D, 4.5D, 90.0F, wall.east()).getValue(TorchBlock.FACING), "on the east face");
        assertEquals(Direction.SOUTH, placed(game, Blocks.TORCH, 0.5D, 6.5D, 180.0F, wall.south()).getValue(TorchBlock.FACING), "on the south face");
        // Pitch 60 from (0.5, 0.5) facing yaw 0 aims at the ground top at (0, 3, 1), which gives a
        // torch FACING UP at (0, 4, 1).
        game.player.rotationPitch = 60.0F; // the top of the ground in front
        assertEquals(Direction.UP, placed(game, Blocks.TORCH, 0.5D, 0.5D, 0.0F, new BlockPos(0, 4, 1)).getValue(TorchBlock.FACING), "on top");
        game.player.rotationPitch = 0.0F;
        // Each side cell is cleared before reuse, so the hay and the hopper go where the torches
        // stood.
        game.world.setBlockToAir(wall.east());
        assertEquals(Direction.Axis.X, placed(game, Blocks.hay_block, 2.5D, 4.5D, 90.0F, wall.east()).getValue(AbstractMaterialBlock.registeredType));
        game.world.setBlockToAir(wall.south());
        assertEquals(Direction.NORTH, placed(game, Blocks.HOPPER, 0.5D, 6.5D, 180.0F, wall.south()).getValue(BlockStates.FACING), "towards the wall");
        game.leaveWorld();
    }

    @Test
    void aSaplingAndADeadBushFromTheHotbarAreRefusedOnStoneAndPlacedOnDirt() {
        GameClient game = EntitiesTest.startedFlatWorld();
        game.player.rotationPitch = 60.0F; // the top of the ground in front
        BlockPos ground = new BlockPos(0, 3, 1);
        // The same ground cell at (0, 3, 1) is set to stone and then to dirt for each plant, and
        // the plant's cell is cleared at the end of each pass.
        for (Block3 plant : new Block3[] {Blocks.SAPLING, Blocks.DEADBUSH}) {
            game.world.setBlockState(ground, Blocks.STONE.getDefaultState());
            // A refused plant leaves AIR in the cell above the stone.
            assertSame(Blocks.AIR, placed(game, plant, 0.5D, 0.5D, 0.0F, ground.up()).getBlock(), "on stone");
            game.world.setBlockState(ground, Blocks.DIRT.getDefaultState());
            assertSame(plant, placed(game, plant, 0.5D, 0.5D, 0.0F, ground.up()).getBlock(), "on dirt");
            game.world.setBlockToAir(ground.up());
        }
        game.leaveWorld();
    }

    @Test
    void theFlatWorldsGroundIsGrassOverTwoDirtOverBedrockThatAWoodenHoeTillsAndASaplingFromTheHotbarIsPlantedOn() {
        GameClient game = EntitiesTest.startedFlatWorld();
        BlockPos ground = new BlockPos(0, 3, 1); // in front of the spawn
        assertSame(Blocks.GRASS, game.world.getBlockState(ground).getBlock());
        assertSame(Blocks.DIRT, game.world.getBlockState(ground.down()).getBlock());
        assertSame(Blocks.DIRT, game.world.getBlockState(ground.down(2)).getBlock());
        // The layers under the ground in front of the spawn are expected as grass, dirt, dirt,
        // then bedrock.
        assertSame(Blocks.bedrock, game.world.getBlockState(ground.down(3)).getBlock());
        Random random = new Random(1L);
        // Direct updateTick calls with a Random seeded at 1 stand in for the grass's random ticks.
        // One hundred of them on the grass at (1, 3, 1) must not turn the dirt under (0, 3, 1)
        // into grass.
        for (int i = 0; i < 100; i++) { // the grass's random ticks spread it to no dirt under grass
            Blocks.GRASS.updateTick(game.world, ground.east(), game.world.getBlockState(ground.east()), random);
        }
        assertSame(Blocks.DIRT, game.world.getBlockState(ground.down()).getBlock());
        game.player.inventory.setItem(game.player.inventory.currentItem, new ItemStack(Items.WOODEN_HOE));
        game.player.rotationPitch = 60.0F; // the top of the ground in front
        game.getMouseOver();
        game.rightClick();
        assertSame(Blocks.FARMLAND, game.world.getBlockState(ground).getBlock());
        ItemStack saplings = new ItemStack(Blocks.SAPLING, 2);
        game.player.inventory.setItem(game.player.inventory.currentItem, saplings);
        // Yaw 180 turns the player round to the grass north of him at (0, 3, -1). The sapling goes
        // above it, and the stack of 2 drops to 1.
        game.player.rotationYaw = 180.0F; // the grass behind
        game.getMouseOver();
        game.rightClick();
        assertEquals(1, saplings.stackSize);
        assertSame(Blocks.SAPLING, game.world.getBlockState(new BlockPos(0, 4, -1)).getBlock());
        game.leaveWorld();
    }

    @Test
    void aSaplingFromTheHotbarIsPlantedInTheCellThePlayerStandsInOnTheGrassAndIsPointedAtAndBrokenByHandAndATorchAndFirePlacedThere() {
        GameClient game = EntitiesTest.startedFlatWorld();
        BlockPos cell = new BlockPos(0, 4, 0);
        game.world.setBlockState(cell.down(), Blocks.GRASS.getDefaultState());
        // Pitch 90 aims straight down at the grass block under the player's feet.
        game.player.rotationPitch = 90.0F; // straight down, at the grass he stands on
        assertSame(Blocks.SAPLING, placed(game, Blocks.SAPLING, 0.5D, 0.5D, 0.0F, cell).getBlock(), "no collision box for him to stand in");
        game.getMouseOver();
        // The sapling has no collision box, yet getMouseOver must still pick its cell.
        assertEquals(cell, game.objectMouseOver.getBlockPos());
        game.leftClick();
        assertSame(Blocks.AIR, game.world.getBlockState(cell).getBlock());
        assertSame(Blocks.TORCH, placed(game, Blocks.TORCH, 0.5D, 0.5D, 0.0F, cell).getBlock(), "nor for a torch");
        // The torch is removed by setBlockToAir rather than broken, before the fire is placed into
        // the same cell.
        game.world.setBlockToAir(cell);
        assertSame(Blocks.fire, placed(game, Blocks.fire, 0.5D, 0.5D, 0.0F, cell).getBlock(), "nor for fire");
        game.leaveWorld();
    }

    @Test
    void thePlayerPointsThroughFireOnTheGroundInFrontAtTheBlockUnderItAndClickingItPutsTheFireOut() {
        GameClient game = EntitiesTest.startedFlatWorld();
        BlockPos fire = new BlockPos(0, 4, 1);
        game.world.setBlockState(fire, Blocks.fire.getDefaultState());
        game.player.setPosition(0.5D, 4.0D, 0.5D);
        game.player.rotationYaw = 0.0F;
        // From the cell south of it, pitch 60 aims through the fire at (0, 4, 1) down at the
        // ground under it. The crosshair must report the ground, and a left click there must put
        // out the fire while leaving the ground in place.
        game.player.rotationPitch = 60.0F; // through the fire's cell down at the ground under it
        game.getMouseOver();
        assertEquals(fire.down(), game.objectMouseOver.getBlockPos());
        game.leftClick();
        assertSame(Blocks.AIR, game.world.getBlockState(fire).getBlock(), "put out");
        assertNotEquals(Blocks.AIR, game.world.getBlockState(fire.down()).getBlock(), "the ground under it kept");
        game.leaveWorld();
    }

    @Test
    void aCocoaPodOnAJungleLogStopsThePlayerWalkingAgainstItAtThePodsOwnSmallBox() {
        GameClient game = EntitiesTest.startedFlatWorld();
        BlockPos log = new BlockPos(0, 5, 2); // at head height in front, over air
        // The jungle variant is set with LeavesBlock.VARIANT on Blocks.LOG.
        game.world.setBlockState(log, Blocks.LOG.getDefaultState().withProperty(LeavesBlock.VARIANT, BlockPlanks.WoodType.JUNGLE));
        // The pod sits on the log's north side at (0, 5, 1), FACING SOUTH toward the log.
        game.world.setBlockState(log.north(), Blocks.COCOA.getDefaultState().withProperty(CocoaBlock.FACING, Direction.SOUTH));
        game.player.rotationPitch = 90.0F; // at the ground, not the pod
        walked(game, 0.5D, 4.0D, 0.5D);
        // The player stops where his front edge meets the pod: 1 + 11/16 = 1.6875, minus the 0.3
        // between his centre and his front edge, gives z = 1.3875, short of where a full block
        // would stop him at z = 0.7.
        assertEquals(1.0D + 11.0D / 16.0D - 0.3D, game.player.posZ, 1.0E-6, "at the young pod's north side, not a full block's");
        game.leaveWorld();
    }

    @Test
    void blueWoolCraftedAtTheTableAndABluePaneFromTheHotbarStandAsTheirKindAndStoneAsStone() throws Exception {
        GameClient game = EntitiesTest.startedFlatWorld();
        BlockPos ahead = new BlockPos(0, 5, 2); // at eye level in front
        game.world.setBlockState(ahead, Blocks.craftingTable.getDefaultState());
        game.getMouseOver();
        game.rightClick();
        AbstractGui table = (CraftingScreen) game.currentScreen;
        // Blue dye in grid slot 1 and white wool in grid slot 2 make blue wool.
        table.inventorySlots.getSlot(1).putStack(new ItemStack(Items.DYE, 1, DyeColor.BLUE.getDyeDamage()));
        table.inventorySlots.getSlot(2).putStack(new ItemStack(Blocks.WOOL, 1, DyeColor.WHITE.getMetadata()));
        // The click lands at (guiLeft + 124, guiTop + 35), the result slot, which picks the
        // crafted wool up.
        table.mouseClicked(table.guiLeft + 124, table.guiTop + 35, 0); // the result slot
        game.displayGuiScreen(null); // the crafted wool goes back into the inventory, the held slot

        // Slot 0 is left out of the loop so it keeps the crafted wool. The array's null only keeps
        // the slot indices lined up with the loop below.
        ItemStack[] hotbar = {null, new ItemStack(Blocks.stainedGlassPane, 1, DyeColor.BLUE.getMetadata()), new ItemStack(Blocks.STONE)};
        for (int slot = 1; slot < hotbar.length; slot++) {
            game.player.inventory.setItem(slot, hotbar[slot]);
        }

        BlockPos ground = new BlockPos(0, 3, 1);
        game.world.setBlockState(ground, Blocks.DIRT.getDefaultState());
        game.player.rotationPitch = 60.0F; // the top of the ground in front
        BlockState[] placed = new BlockState[hotbar.length];
        // Each hotbar slot is placed onto the dirt in turn. The state is recorded and the cell
        // cleared before the next slot, so every placement lands in the same cell.
        for (int slot = 0; slot < hotbar.length; slot++) {
            game.player.inventory.currentItem = slot;
            game.getMouseOver();
            game.rightClick();
            placed[slot] = game.world.getBlockState(ground.up());
            game.world.setBlockToAir(ground.up());
        }
        // The wool's colour is read through ColorBlock.COLOR and the pane's through
        // ColoredBlock2.COLOR.
        assertEquals(DyeColor.BLUE, placed[0].getValue(ColorBlock.COLOR));
        assertEquals(DyeColor.BLUE, placed[1].getValue(ColoredBlock2.COLOR));
        assertEquals(0, Blocks.stainedGlassPane.getLightOpacity(placed[1]), "the blue pane lets the light through as a white one does");
        // assertSame demands stone placed from the hotbar be the very default state instance.
        assertSame(Blocks.STONE.getDefaultState(), placed[2]);
        game.leaveWorld();
    }

    @Test
    void blueStainedGlassFromTheHotbarStandsBlueLetsTheSkyThroughAndBrokenByHandDropsNothing() {
        GameClient game = EntitiesTest.startedFlatWorld();
        BlockPos wall = new BlockPos(0, 5, 4); // over air
        game.world.setBlockState(wall, Blocks.STONE.getDefaultState());
        // From (2.5, 4, 4.5) facing yaw 90, toward smaller x, the player places the glass on the
        // wall's east face at (1, 5, 4).
        game.player.setPosition(2.5D, 4.0D, 4.5D);
        game.player.rotationYaw = 90.0F; // at the wall's east face
        game.player.inventory.setItem(game.player.inventory.currentItem, new ItemStack(Blocks.stainedGlass, 1, DyeColor.BLUE.getMetadata()));
        game.getMouseOver();
        game.rightClick();
        BlockPos glass = wall.east();
        assertEquals(DyeColor.BLUE, game.world.getBlockState(glass).getValue(ColoredBlock.COLOR));
        assertTrue(game.world.canSeeSky(glass), "the sky shows through it"); // (a mushroom of the flat world's decoration stands under it)
        game.getMouseOver();
        game.leftClick();
        assertSame(Blocks.AIR, game.world.getBlockState(glass).getBlock());
        // The box from (1, 3, 4) to (2, 6, 5) is the glass's column from the ground up, and it
        // must hold no DroppedItem after the break.
        assertTrue(game.world.getEntitiesOfClass(DroppedItem.class, new BoundingBox(1, 3, 4, 2, 6, 5)).isEmpty(), "no drop");
        game.leaveWorld();
    }

    @Test
    void aSnowBlockFromTheHotbarBrokenByHandDropsFourSnowballsAndBesideALitLampMeltsOnItsRandomTick() {
        GameClient game = EntitiesTest.startedFlatWorld();
        game.player.rotationPitch = 60.0F; // the top of the ground in front
        // A stack of 2 snow blocks: one is placed and broken, the other placed again for melting.
        game.player.inventory.setItem(game.player.inventory.currentItem, new ItemStack(Blocks.SNOW, 2));
        BlockPos snow = new BlockPos(0, 4, 1);
        game.getMouseOver();
        game.rightClick();
        assertSame(Blocks.SNOW, game.world.getBlockState(snow).getBlock());
        game.getMouseOver();
        game.leftClick();
        java.util.List<DroppedItem> drops = game.world.getEntitiesOfClass(DroppedItem.class, new BoundingBox(-1, 3, 0, 2, 6, 3));
        // The snowballs may come as several stacks, so stackSize is summed over the matching drops
        // and the total must be 4.
        assertEquals(4, drops.stream().filter(drop -> drop.getItem().getItem() == Items.SNOWBALL).mapToInt(drop -> drop.getItem().stackSize).sum());
        // Killing the snowballs clears them away before the second placement.
        drops.forEach(Entity2::setDead);

        game.getMouseOver();
        game.rightClick();
        // The plate at (2, 4, 1) with power 15 powers the lamp set between it and the snow.
        game.world.setBlockState(snow.east().east(), Blocks.LIGHT_WEIGHTED_PRESSURE_PLATE.getDefaultState().withProperty(RedstoneWireBlock.POWER, 15));
        game.world.setBlockState(snow.east(), Blocks.redstoneTorchOff.getDefaultState()); // lit: block light 14 at the snow
        game.world.rand.setSeed(1L);
        // The snow goes only on a random tick. The loop ends as soon as the cell is air, with
        // 20000 ticks as the limit.
        for (int tick = 0; tick < 20000 && !game.world.isAirBlock(snow); tick++) {
            game.runTick();
        }
        assertTrue(game.world.isAirBlock(snow), "melted");
        game.leaveWorld();
    }

    /** Ticks the fire at the position as the world would, until it is gone or the ticks run out. */
    private static void burn(World world, BlockPos pos, int ticks) {
        // Each call makes its own Random seeded with 1, so two burns in one test draw the same
        // numbers. The state is read fresh each tick, and the loop ends early once the cell no
        // longer holds fire.
        Random rand = new Random(1L);
        for (int i = 0; i < ticks && world.getBlockState(pos).getBlock() == Blocks.fire; i++) {
            Blocks.fire.updateTick(world, pos, world.getBlockState(pos), rand);
        }
    }

    @Test
    void fireSpreadsToPlanksAround() {
        World world = new World();
        BlockPos fire = new BlockPos(0, 65, 0);
        // Netherrack under the fire is what keeps this fire burning, as
        // fireOnStoneBurnsOutButNetherrackKeepsIt checks.
        world.setBlockState(fire.down(), Blocks.netherrack.getDefaultState());
        // Planks fill x = 1 at y 64 and 65 for z -2 to 2, beside and below the level of the fire
        // at (0, 65, 0).
        for (int z = -2; z <= 2; z++) {
            world.setBlockState(new BlockPos(1, 65, z), Blocks.PLANKS.getDefaultState());
            world.setBlockState(new BlockPos(1, 64, z), Blocks.PLANKS.getDefaultState());
        }
        world.setBlockState(fire, Blocks.fire.getDefaultState());

        burn(world, fire, 300);

        long burning = 0;
        // The count covers x -1 to 2, y 64 to 68 and z -3 to 3, excluding the starting cell, so
        // only fire that spread counts.
        for (int x = -1; x <= 2; x++) {
            for (int y = 64; y <= 68; y++) {
                for (int z = -3; z <= 3; z++) {
                    BlockPos pos = new BlockPos(x, y, z);
                    burning += !pos.equals(fire) && world.getBlockState(pos).getBlock() == Blocks.fire ? 1 : 0;
                }
            }
        }
        assertTrue(burning > 0);
    }

    @Test
    void fireOnStoneBurnsOutButNetherrackKeepsIt() {
        World world = new World();
        BlockPos onStone = new BlockPos(0, 65, 0);
        BlockPos onNetherrack = new BlockPos(10, 65, 0);
        world.setBlockState(onStone.down(), Blocks.STONE.getDefaultState());
        world.setBlockState(onNetherrack.down(), Blocks.netherrack.getDefaultState());
        world.setBlockState(onStone, Blocks.fire.getDefaultState());
        world.setBlockState(onNetherrack, Blocks.fire.getDefaultState());

        // Both fires get the same 200 ticks and the same seeded numbers, so the block under each
        // is the only thing that differs.
        burn(world, onStone, 200);
        burn(world, onNetherrack, 200);

        assertTrue(world.isAirBlock(onStone));
        assertEquals(Blocks.fire, world.getBlockState(onNetherrack).getBlock());
    }

    /** Ticks the block at the position as the world's random ticks would. */
    private static void tick(World world, BlockPos pos, int ticks) {
        // The state is read again before each call, because a tick may replace the block. A
        // removed stem becomes AIR, and later ticks then go to AIR.
        Random rand = new Random(2L);
        for (int i = 0; i < ticks; i++) {
            BlockState state = world.getBlockState(pos);
            state.getBlock().updateTick(world, pos, state, rand);
        }
    }

    private static World grassBesideDirt(boolean roofed) {
        World world = new World();
        world.setBlockState(new BlockPos(0, 64, 0), Blocks.GRASS.getDefaultState());
        world.setBlockState(new BlockPos(1, 64, 0), Blocks.DIRT.getDefaultState());
        // The roof condition is part of the loop test, so an unroofed world gets no stone. The
        // roof at y = 70 covers x -2 to 3 and z -2 to 2, above both the grass and the dirt.
        for (int x = -2; roofed && x <= 3; x++) {
            for (int z = -2; z <= 2; z++) {
                world.setBlockState(new BlockPos(x, 70, z), Blocks.STONE.getDefaultState());
            }
        }
        // Only the grass at x = 0 is ticked, 200 times, so any change at x = 1 comes from the
        // grass spreading.
        tick(world, new BlockPos(0, 64, 0), 200);
        return world;
    }

    @Test
    void grassSpreadsToDirtInLight() {
        assertEquals(Blocks.GRASS, grassBesideDirt(false).getBlockState(new BlockPos(1, 64, 0)).getBlock());
    }

    @Test
    void grassDoesNotSpreadInDarkness() {
        World world = grassBesideDirt(true);

        assertEquals(Blocks.DIRT, world.getBlockState(new BlockPos(1, 64, 0)).getBlock());
        // The grass must also survive in the dark, not just fail to spread.
        assertEquals(Blocks.GRASS, world.getBlockState(new BlockPos(0, 64, 0)).getBlock());
    }

    @Test
    void stemRipensOnFarmlandInLight() {
        World world = new World();
        BlockPos stem = new BlockPos(0, 64, 0);
        world.setBlockState(stem.down(), Blocks.FARMLAND.getDefaultState());
        world.setBlockState(stem, Blocks.PUMPKIN_STEM.getDefaultState());

        // 400 ticks with the Random seeded at 2 must raise AGE from 0 all the way to 7.
        tick(world, stem, 400);

        assertEquals(7, world.getBlockState(stem).getValue(StemBlock.AGE));
    }

    @Test
    void aRipeStemPutsItsFruitOnTheAirBesideItAndNotOnStone() {
        World world = new World();
        BlockPos stem = new BlockPos(0, 64, 0);
        // Farmland fills all nine cells under and around the stem, so the three stone sides and
        // the east side differ only in what stands on them.
        for (int x = -1; x <= 1; x++) {
            for (int z = -1; z <= 1; z++) {
                world.setBlockState(new BlockPos(x, 63, z), Blocks.FARMLAND.getDefaultState());
            }
        }
        world.setBlockState(stem, Blocks.PUMPKIN_STEM.getDefaultState().withProperty(StemBlock.AGE, 7));
        world.setBlockState(stem.north(), Blocks.STONE.getDefaultState());
        world.setBlockState(stem.south(), Blocks.STONE.getDefaultState());
        // East is the only side left open, so the pumpkin must appear at stem.east() and the three
        // stones must stay.
        world.setBlockState(stem.west(), Blocks.STONE.getDefaultState());

        tick(world, stem, 400);

        assertEquals(Blocks.pumpkin, world.getBlockState(stem.east()).getBlock());
        assertEquals(Blocks.STONE, world.getBlockState(stem.north()).getBlock());
        assertEquals(Blocks.STONE, world.getBlockState(stem.south()).getBlock());
        assertEquals(Blocks.STONE, world.getBlockState(stem.west()).getBlock());
    }

    @Test
    void stemOffFarmlandIsRemoved() {
        World world = new World();
        BlockPos stem = new BlockPos(0, 64, 0);
        world.setBlockState(stem.down(), Blocks.DIRT.getDefaultState());
        world.setBlockState(stem, Blocks.MELON_STEM.getDefaultState());

        // A single tick on dirt removes the melon stem, leaving AIR.
        tick(world, stem, 1);

        assertTrue(world.isAirBlock(stem));
    }

    @Test
    void lampLightsWhenABlockBesideGivesPower() {
        World world = new World();
        BlockPos lamp = new BlockPos(0, 64, 0);
        world.setBlockState(lamp, Blocks.redstoneTorchOn.getDefaultState());
        // The neighbour east of the lamp is a freshly made LightEmittingBlock, not one of the
        // Blocks registry entries.
        world.setBlockState(lamp.east(), new LightEmittingBlock(Material.STONE, MapColor.MAP_COLOR_0).getDefaultState());

        // neighborChanged is called directly with Blocks.STONE as the changed block. The lamp must
        // switch to redstoneTorchOff with no world tick.
        Blocks.redstoneTorchOn.neighborChanged(world, lamp, world.getBlockState(lamp), Blocks.STONE);

        assertEquals(Blocks.redstoneTorchOff, world.getBlockState(lamp).getBlock());
        assertEquals(15, Blocks.redstoneTorchOff.getLightValue());
    }

    @Test
    void oresDropTheirOwnItems() {
        Random rand = new Random(1L);

        // A Random seeded at 1 is shared by the three calls, so the quantity drawn follows the two
        // draws before it, if those draw at all. The quantity must fall between 4 and 8 inclusive.
        assertEquals(Items.DYE, Blocks.LAPIS_ORE.getItemDropped(Blocks.LAPIS_ORE.getDefaultState(), rand, 0));
        assertEquals(Items.COAL, Blocks.COAL_ORE.getItemDropped(Blocks.COAL_ORE.getDefaultState(), rand, 0));
        int count = Blocks.LAPIS_ORE.quantityDropped(rand);
        assertTrue(count >= 4 && count <= 8);
    }

    @Test
    void redstoneOreBrokenInTheStartedWorldDropsFourOrFiveRedstoneAndAnUnlitTorchALitTorch() {
        GameClient game = EntitiesTest.startedFlatWorld();
        game.player.rotationPitch = 60.0F; // the top of the ground in front
        // The box from (-1, 2, 0) to (2, 6, 3) covers the ore cell and the space around it, and it
        // is used for both breaks.
        BoundingBox around = new BoundingBox(-1.0D, 2.0D, 0.0D, 2.0D, 6.0D, 3.0D);
        game.world.setBlockState(new BlockPos(0, 3, 1), Blocks.REDSTONE_ORE.getDefaultState());
        game.getMouseOver();
        game.leftClick();
        java.util.List<DroppedItem> drops = game.world.getEntitiesOfClass(DroppedItem.class, around);
        assertTrue(drops.stream().allMatch(drop -> drop.getItem().getItem() == Items.REDSTONE));
        int count = drops.stream().mapToInt(drop -> drop.getItem().stackSize).sum();
        // The redstone may come as several drops, so stackSize is summed and the total must be 4
        // or 5.
        assertTrue(count == 4 || count == 5, count + " redstone");
        drops.forEach(Entity2::setDead);

        game.world.setBlockState(new BlockPos(0, 3, 1), Blocks.STONE.getDefaultState());
        game.world.setBlockState(new BlockPos(0, 4, 1), Blocks.redstoneTorchOff.getDefaultState());
        game.getMouseOver();
        game.leftClick();
        // The predicate leaves out the killed redstone drops, so only drops from the second break
        // count. There must be exactly one, the item of redstoneTorchOn.
        drops = game.world.getEntitiesOfClass(DroppedItem.class, around, drop -> !drop.isDead);
        assertEquals(1, drops.size());
        assertSame(Item.getItemFromBlock(Blocks.redstoneTorchOn), drops.get(0).getItem().getItem());
        game.leaveWorld();
    }

    @Test
    void deadBushDropsItselfOnlyToShears() {
        World world = new World();
        BlockPos pos = new BlockPos(0, 64, 0);
        // A bare ClientPlayer with an empty hand is enough, since harvestBlock gets the player,
        // the cell, the state and a null tile entity.
        ClientPlayer player = new ClientPlayer(world, new com.mojang.authlib.GameProfile(null, "p"));
        Blocks.DEADBUSH.harvestBlock(world, player, pos, Blocks.DEADBUSH.getDefaultState(), null);
        // getEntities with an always-true predicate lists every DroppedItem in the world, so an
        // empty list means the empty-handed harvest dropped nothing.
        assertTrue(world.getEntities(DroppedItem.class, e -> true).isEmpty());

        player.inventory.setItem(player.inventory.currentItem, new ItemStack(Items.SHEARS));
        Blocks.DEADBUSH.harvestBlock(world, player, pos, Blocks.DEADBUSH.getDefaultState(), null);
        // The first harvest left no drop, so get(0) is the drop from the sheared harvest.
        assertEquals(Item.getItemFromBlock(Blocks.DEADBUSH), world.getEntities(DroppedItem.class, e -> true).get(0).getItem().getItem());
    }

    @Test
    void theReedOfANewDefaultWorldOfSeedSevenStillStandsAfter4000TicksWithThePlayerBesideIt() throws Exception {
        GameClient game = newDefaultWorld("7");
        BlockPos spawn = game.world.getSpawnPoint();
        // This is ((x >> 4) + 3) << 4 and ((z >> 4) + 1) << 4, the first block of the chunk three
        // east and one south of the spawn's chunk, starting eight below the spawn's height.
        BlockPos corner = new BlockPos((spawn.getX() >> 4) + 3 << 4, spawn.getY() - 8, (spawn.getZ() >> 4) + 1 << 4); // the chunk 40 blocks south-east
        // Loading from 16 blocks west covers the target chunk and the one west of it, plus one
        // more row of chunks toward +z.
        loadChunks(game, corner.add(-16, 0, 0), 2); // with the chunk west of it, whose features reach into it
        java.util.List<BlockPos> reeds = new java.util.ArrayList<>(); // one, on the sand of a pond's bank
        for (Object each : BlockPosCache.getAllInBox(corner, corner.add(15, 15, 15))) {
            BlockPos pos = ((BlockPosCache) each).toBlockPos();
            if (game.world.getBlockState(pos).getBlock() == Blocks.REEDS) {
                reeds.add(pos);
            }
        }
        // The 16 by 16 by 16 box must hold exactly one reed, and get(0) then refers to that reed.
        assertEquals(1, reeds.size());
        game.player.setPosition(reeds.get(0).getX() + 1.5D, reeds.get(0).getY(), reeds.get(0).getZ() + 0.5D); // on the sand east of it
        game.world.rand.setSeed(1L); // each block of a loaded chunk gets a random tick about every 1,400 ticks
        for (int tick = 0; tick < 4000; tick++) {
            game.runTick();
        }
        assertSame(Blocks.REEDS, game.world.getBlockState(reeds.get(0)).getBlock());
        game.leaveWorld();
    }

    @Test
    void aReedSetOnGrassBesideWaterGrowsByTheWorldsRandomTicksToThreeHighAndOneWithNoWaterBesideItDropsAsAReed() {
        GameClient game = EntitiesTest.startedFlatWorld();
        BlockPos reed = new BlockPos(0, 4, 3);
        BlockPos dry = new BlockPos(0, 4, -3);
        // Both reeds stand on the flat world's grass. Only the first gets water, set in the ground
        // cell east of the one it stands on.
        for (BlockPos pos : new BlockPos[] {reed, dry}) { // on the flat world's grass
            game.world.setBlockState(pos, Blocks.REEDS.getDefaultState());
        }
        game.world.setBlockState(reed.down().east(), Blocks.WATER.getDefaultState());
        game.world.rand.setSeed(1L); // each block of a loaded chunk gets a random tick about every 1,400 ticks
        // The dry reed should break on a random tick and drop Items.CROP_ITEM in its own cell. The
        // loop stops once its cell is air, with 20000 ticks as the limit.
        for (int tick = 0; tick < 20000 && !game.world.isAirBlock(dry); tick++) {
            game.runTick();
        }
        assertSame(Items.CROP_ITEM, game.world.getEntitiesOfClass(DroppedItem.class, new BoundingBox(dry, dry.add(1, 1, 1))).get(0).getItem().getItem());
        // The watered reed grows one cell at a time. The loop waits until the cell two above it
        // holds reed, with 100000 ticks as the limit.
        for (int tick = 0; tick < 100000 && game.world.getBlockState(reed.up(2)).getBlock() != Blocks.REEDS; tick++) {
            game.runTick();
        }
        assertSame(Blocks.REEDS, game.world.getBlockState(reed).getBlock());
        assertSame(Blocks.REEDS, game.world.getBlockState(reed.up(2)).getBlock());
        // Sixteen more random ticks of the top, called directly with world.rand, must not add a
        // fourth cell.
        for (int i = 0; i < 16; i++) { // as many random ticks of the top as each step up took
            Blocks.REEDS.randomTick(game.world, reed.up(2), game.world.getBlockState(reed.up(2)), game.world.rand);
        }
        assertTrue(game.world.isAirBlock(reed.up(3)), "no higher");
    }

    @Test
    void cakeInTheStartedWorldFeedsAPlayerMadeHungrySliceBySliceByEitherButtonAndAFullPlayersLeftClickBreaksIt() {
        GameClient game = EntitiesTest.startedFlatWorld();
        ClientPlayer player = game.player;
        BlockPos pos = new BlockPos(0, 4, 1);
        game.world.setBlockState(pos, Blocks.CAKE.getDefaultState());
        // From x = 0.9 at pitch 45, the crosshair hits the cake's part that is eaten last, so
        // every slice can be clicked from one place.
        player.setPosition(0.9D, 4.0D, 0.5D); // over the side of the cake that is eaten last
        player.rotationPitch = 45.0F;
        game.getMouseOver();
        game.rightClick();
        // The cake's eaten slices are kept under SnowLayerBlock.LAYERS, and 0 means none eaten.
        assertEquals(0, game.world.getBlockState(pos).getValue(SnowLayerBlock.LAYERS).intValue(), "not hungry, it eats none");
        game.leftClick();
        // A left click on the cake by a player who is not hungry breaks it.
        assertEquals(Blocks.AIR, game.world.getBlockState(pos).getBlock(), "not hungry, the attack button breaks it");

        // the hunger effect gathers exhaustion, which the player's tick spends on saturation, then on the food level
        player.addPotionEffect(new MobEffect(Category.RHO.id, 1000, 99));
        // The cake is eaten twice, first with right clicks and then with left clicks, each time
        // placed fresh.
        for (boolean leftClick : new boolean[] {false, true}) {
            game.world.setBlockState(pos, Blocks.CAKE.getDefaultState());
            for (int bite = 1; bite <= 7; bite++) {
                // The loop stops once the food level falls from 20, with 100 ticks as the limit.
                // It must then be exactly 19, so one slice brings it back to 20.
                for (int tick = 0; tick < 100 && player.getFoodStats().getFoodLevel() == 20; tick++) {
                    game.runTick();
                }
                assertEquals(19, player.getFoodStats().getFoodLevel());
                game.getMouseOver();
                if (leftClick) {
                    game.leftClick();
                } else {
                    game.rightClick();
                }
                assertEquals(20, player.getFoodStats().getFoodLevel(), "a slice feeds the player");
                // After bites 1 to 6, LAYERS must equal the bite number. The seventh bite leaves
                // no state to check, and the cake cell must then be AIR.
                if (bite < 7) {
                    assertEquals(Blocks.CAKE.getDefaultState().withProperty(SnowLayerBlock.LAYERS, bite), game.world.getBlockState(pos), "one slice eaten, the rest stays");
                }
            }
            assertEquals(Blocks.AIR, game.world.getBlockState(pos).getBlock());
        }
        game.leaveWorld();
    }

    @Test
    void carpetDropsWhenItsSupportIsGone() {
        World world = new World();
        BlockPos pos = new BlockPos(0, 64, 0);
        world.setBlockState(pos.down(), Blocks.STONE.getDefaultState());
        // canPlaceAt is checked with stone under the cell and again after the stone is gone.
        assertTrue(Blocks.carpet.canPlaceAt(world, pos));
        world.setBlockState(pos, Blocks.carpet.getDefaultState());

        // Only the support is removed. The carpet must turn to AIR through the change to its
        // neighbour, with no tick and no call to the carpet itself.
        world.setBlockToAir(pos.down());
        assertFalse(Blocks.carpet.canPlaceAt(world, pos));
        assertEquals(Blocks.AIR, world.getBlockState(pos).getBlock());
    }

    @Test
    void aStandingSignPlacedFromTheHotbarDropsWhenTheBlockUnderItIsBroken() {
        GameClient game = EntitiesTest.startedFlatWorld();
        BlockPos stone = new BlockPos(0, 4, 2);
        game.world.setBlockState(stone, Blocks.STONE.getDefaultState());
        // Pitch 18 from the spawn aims at the top of the stone at (0, 4, 2), so the sign goes
        // above it at (0, 5, 2).
        game.player.rotationPitch = 18.0F; // the top of the stone
        game.player.inventory.setItem(game.player.inventory.currentItem, new ItemStack(Items.sign));
        game.getMouseOver();
        game.rightClick();
        game.displayGuiScreen(null); // the sign's text screen
        assertSame(Blocks.STANDING_SIGN, game.world.getBlockState(stone.up()).getBlock());

        // Pitch 35 aims lower, at the stone's north face, so the left click breaks the stone under
        // the sign.
        game.player.rotationPitch = 35.0F; // the stone's north face
        game.getMouseOver();
        game.leftClick();
        assertTrue(game.world.isAirBlock(stone.up()));
        // The sign's cell must be empty, and a sign item must lie somewhere in the box from (-1,
        // 3, 1) to (2, 7, 4).
        assertTrue(game.world.getEntitiesOfClass(DroppedItem.class, new BoundingBox(-1, 3, 1, 2, 7, 4)).stream().anyMatch(drop -> drop.getItem().getItem() == Items.sign));
        game.leaveWorld();
    }
    /**
     * Two Door instances are put straight into the chunk's tile-entity map at the two chest cells.
     * getLockableContainer asked at the east chest must join both into one inventory of 54 slots,
     * 27 from each chest.
     */
    @Test
    void twoChestsSideBySideFormOneLargeInventory() {
        World world = new World();
        BlockPos west = new BlockPos(0, 64, 0);
        BlockPos east = new BlockPos(1, 64, 0);
        Door westChest = new Door();
        Door eastChest = new Door();
        for (BlockPos pos : new BlockPos[] {west, east}) {
            world.setBlockState(pos, Blocks.CHEST.getDefaultState());
            // Each chest's tile entity is put into the chunk's map by hand, not through
            // setBlockState.
            world.getChunk(pos).getTileEntityMap().put(pos, pos.equals(west) ? westChest : eastChest);
        }
        ItemStack stack = new ItemStack(Items.STICK);
        eastChest.setItem(0, stack);
        // Blocks.CHEST is cast to BlockStateProvider to reach getLockableContainer, which is
        // called at the east chest's position.
        DataHolder both = ((BlockStateProvider) Blocks.CHEST).getLockableContainer(world, east);
        assertEquals(54, both.getSize());
        // the west chest comes first, so the east chest's first slot is slot 27
        assertEquals(stack, both.getItem(27));
    }
}
