/*
 * Each test builds a small World by hand, puts blocks into it, then either calls one block's
 * methods directly, such as updateTick, randomTick, getStateForPlacement, getActualState or
 * neighborChanged, or ticks the whole world so scheduled updates and tile entities run, and
 * asserts the block states that result. floor lays a square of one block at y 63, so the blocks
 * under test stand at y 64. Fixed Random seeds keep growth and spreading the same from run to run.
 * Several states are turned into metadata and back, as a save and load would do, and the slime
 * test creates the GameClient if none exists, for its module manager.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** The blocks brought in with their registry entries, each run in a world built for it, as the world would tick them. */
class BlocksPartTest {

    /**
     * Fills a square of side 2 * radius + 1 at y 63, centred on x = z = 0, with ground's default
     * state: radius 2 gives 5 by 5, 25 blocks.
     */
    private static World floor(Block3 ground, int radius) {
        World world = new World();
        for (int x = -radius; x <= radius; x++) {
            for (int z = -radius; z <= radius; z++) {
                world.setBlockState(new BlockPos(x, 63, z), ground.getDefaultState());
            }
        }
        return world;
    }

    @Test
    void aRailAtACornerCurvesBetweenItsTwoNeighbours() {
        World world = floor(Blocks.STONE, 2);
        BlockPos pos = new BlockPos(0, 64, 0);
        world.setBlockState(pos.north(), Blocks.RAIL.getDefaultState());
        world.setBlockState(pos.east(), Blocks.RAIL.getDefaultState());
        // The rail goes in last, after both neighbours, so the shape it takes from them is
        // NORTH_EAST.
        world.setBlockState(pos, Blocks.RAIL.getDefaultState());

        assertEquals(RailBlock.RailShape.NORTH_EAST, world.getBlockState(pos).getValue(AxisBlock.SHAPE));
        // Metadata 1 read as a state and written back gives EAST_WEST's metadata.
        assertEquals(RailBlock.RailShape.EAST_WEST.getMeta(), Blocks.RAIL.getMetaFromState(Blocks.RAIL.getStateFromMeta(1)));
    }

    @Test
    void logsAndWoodFaceTheAxisOfTheSideTheyArePlacedOn() {
        World world = new World();
        BlockPos pos = new BlockPos(0, 64, 0);
        // Placed against the EAST face, the hay_block lies along the X axis, and its metadata
        // round trip gives the same state back.
        BlockState log = Blocks.hay_block.getStateForPlacement(world, pos, Direction.EAST, 0, 0, 0, 0, null);
        assertEquals(Direction.Axis.X, log.getValue(AbstractMaterialBlock.registeredType));
        assertEquals(log, Blocks.hay_block.getStateFromMeta(Blocks.hay_block.getMetaFromState(log)));

        // Metadata 1 | 8, that is 9, reads as dark oak along Z and writes back as 9; for LOG, 4
        // reads as X, and placing on the SOUTH face gives Z.
        BlockState wood = Blocks.LOG2.getStateFromMeta(1 | 8);
        assertEquals(BlockPlanks.WoodType.DARK_OAK, wood.getValue(WoodLogBlock.WOOD_TYPE));
        assertEquals(AxisBlockBase.Axis.Z, wood.getValue(AxisBlockBase.AXIS));
        assertEquals(9, Blocks.LOG2.getMetaFromState(wood));
        assertEquals(AxisBlockBase.Axis.X, Blocks.LOG.getStateFromMeta(4).getValue(AxisBlockBase.AXIS));
        assertEquals(AxisBlockBase.Axis.Z, Blocks.LOG.getStateForPlacement(world, pos, Direction.SOUTH, 0, 0, 0, 3, null).getValue(AxisBlockBase.AXIS));
    }

    @Test
    void leavesOutOfALogsReachDecayAndLeavesWithinItStay() {
        World world = new World();
        for (int x = -1; x <= 1; x++) {
            for (int z = -1; z <= 1; z++) {
                world.getChunk(x, z); // the decay check looks only where the world around is loaded
            }
        }
        world.setBlockState(new BlockPos(0, 64, 0), Blocks.LOG.getDefaultState());
        BlockState leaves = Blocks.leaves2.getDefaultState();
        // Leaves fill x = 1 to 6 beside the log at x = 0; once ticked, the leaf at 4 is kept with
        // CHECK_DECAY false and the one at 5, a block further, turns to air.
        for (int x = 1; x <= 6; x++) {
            world.setBlockState(new BlockPos(x, 64, 0), leaves);
        }
        java.util.Random rand = new java.util.Random(3L);
        Blocks.leaves2.updateTick(world, new BlockPos(4, 64, 0), leaves, rand);
        Blocks.leaves2.updateTick(world, new BlockPos(5, 64, 0), leaves, rand);

        assertEquals(Blocks.leaves2, world.getBlockState(new BlockPos(4, 64, 0)).getBlock());
        assertFalse(world.getBlockState(new BlockPos(4, 64, 0)).getValue(FluidBlock.CHECK_DECAY));
        assertTrue(world.isAirBlock(new BlockPos(5, 64, 0)));
    }

    @Test
    void cocoaRipensOnAJungleLogAndFallsOffWithoutIt() {
        World world = new World();
        BlockPos log = new BlockPos(0, 64, 0);
        BlockPos pod = log.south();
        world.setBlockState(log, Blocks.LOG.getDefaultState().withProperty(LeavesBlock.VARIANT, BlockPlanks.WoodType.JUNGLE));
        // The pod stands south of the log and faces NORTH, toward it.
        world.setBlockState(pod, Blocks.COCOA.getDefaultState().withProperty(HorizontalBlock.FACING, Direction.NORTH));
        java.util.Random rand = new java.util.Random(5L);
        // 200 random ticks with seed 5 bring AGE to the value 2 asserted below.
        for (int i = 0; i < 200; i++) {
            Blocks.COCOA.randomTick(world, pod, world.getBlockState(pod), rand);
        }
        assertEquals(2, (int) world.getBlockState(pod).getValue(CocoaBlock.AGE));
        BlockState ripe = world.getBlockState(pod);
        assertEquals(ripe, Blocks.COCOA.getStateFromMeta(Blocks.COCOA.getMetaFromState(ripe))); // as it is saved and loaded

        // Removing only the log, through the world, takes the pod with it.
        world.setBlockToAir(log);
        assertTrue(world.isAirBlock(pod));
    }

    @Test
    void aCactusGrowsOnSandToThreeHighAndNoHigher() {
        World world = new World();
        world.setBlockState(new BlockPos(0, 63, 0), Blocks.SAND.getDefaultState());
        world.setBlockState(new BlockPos(0, 64, 0), Blocks.CACTUS.getDefaultState(), 4);
        java.util.Random rand = new java.util.Random(1L);
        for (int y = 65; y <= 66; y++) { // the top, ripe, ticked: a third grows on two, none on three
            BlockPos top = new BlockPos(0, y, 0);
            // Each round writes the top block itself: at y = 65 the cactus is two high and grows a
            // third at 66; at y = 66 that block is replaced and, now three high, nothing grows at
            // 67.
            world.setBlockState(top, Blocks.CACTUS.getDefaultState().withProperty(SnowLayerBlock2.LAYERS_PROPERTY, 15), 4);
            Blocks.CACTUS.updateTick(world, top, world.getBlockState(top), rand);
        }
        assertSame(Blocks.CACTUS, world.getBlockState(new BlockPos(0, 66, 0)).getBlock());
        assertTrue(world.isAirBlock(new BlockPos(0, 67, 0)), "three high at most");
    }

    @Test
    void mushroomsSpreadOverMyceliumAndBoneMealGrowsAHugeOne() {
        World world = floor(Blocks.MYCELIUM, 6);
        BlockPos pos = new BlockPos(0, 64, 0);
        world.setBlockState(pos, Blocks.BROWN_MUSHROOM.getDefaultState());
        java.util.Random rand = new java.util.Random(7L);
        // 2000 ticks with seed 7 over a mycelium floor of radius 6; the count on the y = 64 layer
        // must then lie between 2 and 5.
        for (int i = 0; i < 2000; i++) {
            Blocks.BROWN_MUSHROOM.updateTick(world, pos, world.getBlockState(pos), rand);
        }
        int count = 0;
        for (Object at : BlockPosCache.getAllInBox(new BlockPos(-6, 64, -6), new BlockPos(6, 64, 6))) {
            count += world.getBlockState((BlockPos) at).getBlock() == Blocks.BROWN_MUSHROOM ? 1 : 0;
        }
        assertTrue(count > 1 && count <= 5, "mushrooms: " + count);

        World field = floor(Blocks.DIRT, 3);
        field.setBlockState(pos, Blocks.RED_MUSHROOM.getDefaultState());
        ((FeaturePlacer) Blocks.RED_MUSHROOM).place(field, rand, pos, field.getBlockState(pos));
        // On a dirt floor of radius 3, place turns the red mushroom into a huge one whose
        // RED_MUSHROOM_BLOCK stands two blocks above it.
        assertEquals(Blocks.RED_MUSHROOM_BLOCK, field.getBlockState(pos.up(2)).getBlock());
    }

    @Test
    void aSaplingGrowsThroughItsStageIntoATree() {
        World world = floor(Blocks.DIRT, 4);
        BlockPos pos = new BlockPos(0, 64, 0);
        world.setBlockState(pos, Blocks.SAPLING.getDefaultState());
        java.util.Random rand = new java.util.Random(11L);
        SaplingBlock sapling = (SaplingBlock) Blocks.SAPLING;
        // The first grow only sets STAGE to 1; the second turns the sapling into a tree with a
        // trunk from pos up to pos.up(3) and leaves at (1, 4, 0) from it.
        sapling.grow(world, pos, world.getBlockState(pos), rand);
        assertEquals(1, (int) world.getBlockState(pos).getValue(SaplingBlock.STAGE));

        sapling.grow(world, pos, world.getBlockState(pos), rand);
        assertEquals(Blocks.LOG, world.getBlockState(pos).getBlock());
        assertEquals(Blocks.LOG, world.getBlockState(pos.up(3)).getBlock());
        assertEquals(Blocks.leaves2, world.getBlockState(pos.add(1, 4, 0)).getBlock());
    }

    @Test
    void aTorchOnAWallDropsWhenTheWallGoes() {
        World world = new World();
        BlockPos wall = new BlockPos(0, 64, 0);
        BlockPos torch = wall.east();
        world.setBlockState(wall, Blocks.STONE.getDefaultState());
        // The torch east of the wall is placed against the EAST face, so it faces EAST, away from
        // the wall.
        BlockState state = Blocks.TORCH.getStateForPlacement(world, torch, Direction.EAST, 0, 0, 0, 0, null);
        world.setBlockState(torch, state);
        assertEquals(Direction.EAST, world.getBlockState(torch).getValue(TorchBlock.FACING));

        world.setBlockToAir(wall); // the world tells the torch that its wall went
        assertTrue(world.isAirBlock(torch));
    }

    @Test
    void fencesJoinTheFencesBesideThem() {
        World world = new World();
        BlockPos pos = new BlockPos(0, 64, 0);
        world.setBlockState(pos.north(), Blocks.oak_fence.getDefaultState());
        world.setBlockState(pos.west(), Blocks.oak_fence_gate.getDefaultState());
        // getActualState works out the connections from the neighbours: the fence to the north and
        // the gate to the west join, the empty east does not.
        BlockState fence = Blocks.oak_fence.getActualState(Blocks.oak_fence.getDefaultState(), world, pos);

        assertTrue(fence.getValue(ConnectingPaneBlock.connectedNorth));
        assertTrue(fence.getValue(ConnectingPaneBlock.connectedWest));
        assertFalse(fence.getValue(ConnectingPaneBlock.connectedEast));

        java.util.List<BoundingBox> boxes = new java.util.ArrayList<>();
        world.setBlockState(pos, fence);
        Blocks.oak_fence.addCollisionBoxesToList(world, pos, fence, new BoundingBox(-2, 60, -2, 2, 70, 2), boxes, null);
        // The box of a fence at y 64 reaches 64 + 1.5 = 65.5.
        assertEquals(65.5D, boxes.get(0).maxY, 1e-6); // a fence is too high to step over
    }

    @Test
    void aPaneJoinsGlassBesideItButNotTheBeacon() {
        World world = new World();
        BlockPos pos = new BlockPos(0, 64, 0);
        world.setBlockState(pos.west(), Blocks.glass.getDefaultState());
        world.setBlockState(pos.east(), Blocks.GLASS.getDefaultState());
        // Blocks.glass to the west is joined, Blocks.GLASS to the east is not.
        BlockState pane = Blocks.stainedGlassPane.getActualState(Blocks.stainedGlassPane.getDefaultState(), world, pos);

        assertTrue(pane.getValue(AbstractColoredBlock.WEST));
        assertFalse(pane.getValue(AbstractColoredBlock.EAST));
    }

    @Test
    void plainGlassHidesTheFaceBetweenTwoOfItAndShowsItsOthers() {
        World world = new World();
        BlockPos pos = new BlockPos(0, 64, 0);
        world.setBlockState(pos, Blocks.glass.getDefaultState());
        world.setBlockState(pos.west(), Blocks.glass.getDefaultState());
        world.setBlockState(pos.east(), Blocks.STONE.getDefaultState());

        // Each call names the neighbour's position and the side toward it: the face toward the
        // glass at west is hidden, those toward air above and stone at east are drawn.
        assertFalse(Blocks.glass.shouldSideBeRendered(world, pos.west(), Direction.WEST));
        assertTrue(Blocks.glass.shouldSideBeRendered(world, pos.up(), Direction.UP), "toward air");
        assertTrue(Blocks.glass.shouldSideBeRendered(world, pos.east(), Direction.EAST), "toward another block, stone too");
    }

    @Test
    void theSlimeBlockBouncesUnlessTheSlimeModuleIsOn() {
        if (GameClient.getInstance() == null) {
            new GameClient(854, 480, false, "test", java.net.Proxy.NO_PROXY);
        }
        World world = new World();
        EntityPig pig = new EntityPig(world);
        pig.motionY = -0.5D;
        // A pig falling at -0.5 is sent back up at 0.5 while the module is off.
        Blocks.SLIME_BLOCK.handleFluidPush(world, pig);
        assertEquals(0.5D, pig.motionY, 1e-9);

        SlimeModule module = GameClient.getInstance().getModuleManager().getModule(SlimeModule.class);
        module.setEnabled(true);
        try {
            pig.motionY = -0.5D;
            Blocks.SLIME_BLOCK.handleFluidPush(world, pig);
            assertEquals(-0.5D, pig.motionY, 1e-9);
        } finally {
            module.setEnabled(false);
        }
    }

    @Test
    void theSmokingPlateSetsWhatTouchesItOnFire() {
        World world = new World();
        EntityPig pig = new EntityPig(world);
        // The collision alone sets the pig burning, with no block placed in the world at that
        // position.
        Blocks.SMOKE_EMITTER.onEntityCollidedWithBlock(world, new BlockPos(0, 64, 0), Blocks.SMOKE_EMITTER.getDefaultState(), pig);
        assertTrue(pig.isBurning());
        assertTrue(Blocks.SMOKE_EMITTER.createTileEntity(world, 0) instanceof SmokeTileEntity);
    }

    @Test
    void grassUnderStoneDiesAndASaplingInTheOpenGrowsIntoATree() {
        World world = floor(Blocks.GRASS, 4);
        BlockPos covered = new BlockPos(-3, 63, -3);
        world.setBlockState(covered.up(), Blocks.STONE.getDefaultState());
        // Stone just above the grass at (-3, 63, -3) turns it to dirt on a single tick.
        Blocks.GRASS.updateTick(world, covered, world.getBlockState(covered), new java.util.Random(1L));
        assertSame(Blocks.DIRT, world.getBlockState(covered).getBlock());

        BlockPos sapling = new BlockPos(1, 64, 1);
        world.setBlockState(sapling, Blocks.SAPLING.getDefaultState());
        java.util.Random rand = new java.util.Random(1L);
        // Ticks stop as soon as the sapling is gone, after 200 at most, and with seed 1 it has
        // become a log by then.
        for (int i = 0; i < 200 && world.getBlockState(sapling).getBlock() == Blocks.SAPLING; i++) {
            Blocks.SAPLING.updateTick(world, sapling, world.getBlockState(sapling), rand);
        }
        assertSame(Blocks.LOG, world.getBlockState(sapling).getBlock());
    }

    @Test
    void aHopperUnderAChestTakesItsItemsAsTheWorldTicks() {
        World world = new World();
        BlockPos hopper = new BlockPos(0, 64, 0);
        world.setBlockState(hopper.up(), Blocks.CHEST.getDefaultState());
        world.setBlockState(hopper, Blocks.HOPPER.getDefaultState());
        ((Inventory) world.getTileEntity(hopper.up())).setItem(0, new ItemStack(Items.COAL, 3));
        for (int i = 0; i < 10; i++) { // one item at once, then one each eight ticks
            world.tick();
        }
        // Ten ticks cover two transfers, the first at once and the next eight ticks on, so the
        // chest's three coal become 1 left and 2 in the hopper.
        assertEquals(1, ((Inventory) world.getTileEntity(hopper.up())).getItem(0).stackSize);
        assertEquals(2, ((Inventory) world.getTileEntity(hopper)).getItem(0).stackSize);
    }

    @Test
    void theEnderChestOpensThePlayersStore() {
        World world = new World();
        BlockPos chestPos = new BlockPos(2, 64, 0);
        // The ender chest's tile entity is made and added to the chunk directly, and the player
        // subclass records whatever store openSleeper is given.
        TileEntity chest = Blocks.ENDER_CHEST.createTileEntity(world, 0);
        chest.setPos(chestPos);
        world.getChunk(chestPos).addTileEntity(chest);
        Sleeper[] opened = new Sleeper[1];
        EntityPlayer player = new ClientPlayer(world, new com.mojang.authlib.GameProfile(java.util.UUID.randomUUID(), "p")) {
            @Override
            public void openSleeper(Sleeper store) {
                opened[0] = store;
            }
        };
        assertTrue(Blocks.ENDER_CHEST.onBlockActivated(world, chestPos, Blocks.ENDER_CHEST.getDefaultState(), player, Direction.UP, 0, 0, 0));
        assertSame(player.getSleeper(), opened[0]);
        opened[0] = null;
        // With stone on top the click is still handled and returns true, but nothing is opened.
        world.setBlockState(chestPos.up(), Blocks.STONE.getDefaultState());
        assertTrue(Blocks.ENDER_CHEST.onBlockActivated(world, chestPos, Blocks.ENDER_CHEST.getDefaultState(), player, Direction.UP, 0, 0, 0));
        assertNull(opened[0], "a block on top keeps it shut");
    }

    @Test
    void aPoweredPistonMovesTheBlocksInFrontThroughMovingBlocks() {
        World world = new World();
        BlockPos piston = new BlockPos(0, 64, 0);
        world.setBlockState(piston, Blocks.PISTON.getDefaultState().withProperty(PushChecks.FACING, Direction.EAST));
        world.setBlockState(piston.east(), Blocks.STONE.getDefaultState());
        world.setBlockState(piston.east().east(), Blocks.DIRT.getDefaultState());
        // A powered block west of the piston, then neighborChanged as the world calls it when a
        // neighbour changes, extends the piston east.
        world.setBlockState(piston.west(), Blocks.LIGHT_WEIGHTED_PRESSURE_PLATE.getDefaultState().withProperty(RedstoneWireBlock.POWER, 15));
        Blocks.PISTON.neighborChanged(world, piston, world.getBlockState(piston), Blocks.LIGHT_WEIGHTED_PRESSURE_PLATE);

        BlockPos stone = piston.east().east();
        assertEquals(Blocks.PISTON_HEAD, world.getBlockState(piston.east()).getBlock());
        // Right after the push the head stands where the stone was, and the pushed blocks are
        // landingBlock states at their new places, each with a tile entity.
        assertEquals(Blocks.landingBlock, world.getBlockState(stone).getBlock());
        // Three ticks of each moving block's tile entity finish the move: stone and dirt are in
        // place and the tile entity is gone.
        for (int i = 0; i < 3; i++) {
            world.getTileEntity(stone).tick();
            world.getTileEntity(stone.east()).tick();
        }
        assertEquals(Blocks.STONE, world.getBlockState(stone).getBlock());
        assertEquals(Blocks.DIRT, world.getBlockState(stone.east()).getBlock());
        assertEquals(null, world.getTileEntity(stone));
    }

    @Test
    void iceMeltsIntoWaterBesideABrightLight() {
        World world = new World();
        BlockPos ice = new BlockPos(0, 64, 0);
        world.setBlockState(ice, Blocks.ICE.getDefaultState());
        Blocks.ICE.updateTick(world, ice, world.getBlockState(ice), new java.util.Random());
        assertEquals(Blocks.ICE, world.getBlockState(ice).getBlock());

        // Without anything beside it the tick left the ice alone; with SMOKE_EMITTER east of it
        // the same tick gives water.
        world.setBlockState(ice.east(), Blocks.SMOKE_EMITTER.getDefaultState());
        Blocks.ICE.updateTick(world, ice, world.getBlockState(ice), new java.util.Random());
        assertEquals(Blocks.WATER, world.getBlockState(ice).getBlock());
    }

    /** Ticks the world for some rounds of the water's tick rate (5 ticks), in which its scheduled updates run. */
    private static void flow(World world, int rounds) {
        // rounds * 5 ticks: 12 rounds are 60 ticks, 1 round is 5.
        for (int tick = 0; tick < rounds * 5; tick++) {
            world.tick();
        }
    }

    @Test
    void waterSpreadsSevenBlocksOverAFloorAndStaysASourceWhereItWasPoured() {
        World world = floor(Blocks.STONE, 9);
        BlockPos source = new BlockPos(0, 64, 0);
        world.setBlockState(source, Blocks.FLOWING_WATER.getDefaultState());
        // After 60 ticks the poured block has become still WATER, and the CropBlock2.AGE value
        // rises by one per block east: 3 at three blocks, 7 at seven, and nothing at eight.
        flow(world, 12);

        assertEquals(Blocks.WATER, world.getBlockState(source).getBlock());
        assertEquals(3, (int) world.getBlockState(source.east().east().east()).getValue(CropBlock2.AGE));
        assertEquals(7, (int) world.getBlockState(new BlockPos(7, 64, 0)).getValue(CropBlock2.AGE));
        assertTrue(world.isAirBlock(new BlockPos(8, 64, 0)));
    }

    @Test
    void lavaSpreadsEveryThirtyTicksUnderASkyAndEveryTenWithout() {
        for (boolean sky : new boolean[] {true, false}) {
            World world = floor(Blocks.STONE, 3);
            world.rand.setSeed(1L); // no random tick reaches the lava in these ticks
            // A provider whose hasNoSky answers by the loop's flag, the only difference between
            // the two worlds.
            world.provider = new Path3() {
                @Override
                public boolean hasNoSky() {
                    return !sky;
                }
            };
            BlockPos source = new BlockPos(0, 64, 0);
            world.setBlockState(source, Blocks.WHEAT_SEEDS.getDefaultState());
            // 20 ticks lie between the two rates the test's name gives, so the block east of the
            // WHEAT_SEEDS source is filled only in the world without sky.
            for (int tick = 0; tick < 20; tick++) {
                world.tick();
            }
            assertEquals(sky, world.isAirBlock(source.east()), "sky " + sky);
        }
    }

    @Test
    void waterFallsDownFirstAndLavaFallingOnWaterMakesStone() {
        World world = floor(Blocks.STONE, 3);
        BlockPos top = new BlockPos(0, 66, 0);
        world.setBlockState(top, Blocks.FLOWING_WATER.getDefaultState());
        // Five ticks from y 66 over the floor at 63: the water reaches y 65 below it but not the
        // block east of it.
        flow(world, 1);
        assertTrue(world.getBlockState(top.down()).getBlock() instanceof CropBlock2);
        assertTrue(world.isAirBlock(top.east()));

        World pool = floor(Blocks.STONE, 3);
        pool.setBlockState(new BlockPos(0, 64, 0), Blocks.WATER.getDefaultState());
        pool.setBlockState(new BlockPos(0, 65, 0), Blocks.WHEAT_SEEDS.getDefaultState());
        // A random tick of the WHEAT_SEEDS block resting on still water turns that water into
        // stone.
        Blocks.WHEAT_SEEDS.randomTick(pool, new BlockPos(0, 65, 0), pool.getBlockState(new BlockPos(0, 65, 0)), new java.util.Random(1L));
        assertEquals(Blocks.STONE, pool.getBlockState(new BlockPos(0, 64, 0)).getBlock());
    }

    @Test
    void aLilyPadStaysOnlyOnStillWater() {
        World world = new World();
        BlockPos pos = new BlockPos(0, 64, 0);
        world.setBlockState(pos.down(), Blocks.WATER.getDefaultState());
        assertTrue(Blocks.LILY_PAD.canSurvive(world, pos, Blocks.LILY_PAD.getDefaultState()));
        assertTrue(Blocks.LILY_PAD.canPlaceBlockAt(world, pos), "placed on still water");
        // Flowing water with AGE 3 under the pad fails the same survival check.
        world.setBlockState(pos.down(), Blocks.FLOWING_WATER.getDefaultState().withProperty(CropBlock2.AGE, 3));
        assertFalse(Blocks.LILY_PAD.canSurvive(world, pos, Blocks.LILY_PAD.getDefaultState()));
    }

    @Test
    void aLilyPadIsDrawnGreen() {
        World world = new World();
        BlockPos pos = new BlockPos(0, 64, 0);
        world.setBlockState(pos.down(), Blocks.WATER.getDefaultState());
        world.setBlockState(pos, Blocks.LILY_PAD.getDefaultState());
        VertexBuilder builder = new VertexBuilder(4096);
        builder.begin(7, VertexLayouts.createColorLayout());
        // renderBlock reads the world through this RegionCache, built from a ChunkRegion around
        // pos.
        RegionCache cache = new RegionCache(new ChunkRegion(world, pos, pos, 1), pos, pos, 1);
        assertTrue(new BlockRenderDispatcher().renderBlock(world.getBlockState(pos), pos, cache, builder));
        int at = builder.getFormat().getColorOffset(); // the first vertex's red, green and blue
        int red = builder.getBuffer().get(at) & 255, green = builder.getBuffer().get(at + 1) & 255, blue = builder.getBuffer().get(at + 2) & 255;
        // Colours are read as unsigned bytes, & 255, and green must be above both red and blue.
        assertTrue(green > red && green > blue, red + ", " + green + ", " + blue);
    }
}
