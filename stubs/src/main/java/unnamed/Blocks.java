// Stand-in for the game engine's block registry constants: a block is a plain Block3 with a material and an item
// that places it, unless one of the first commit's block classes (or a block stand-in) backs it.
package unnamed;

public class Blocks {
    public static final Block3 AIR = register("air", Material.AIR);
    public static final Block3 acacia_fence = register("acacia_fence", new ConnectingPaneBlock(Material.WOOD));
    public static final Block3 acacia_fence_gate = register("acacia_fence_gate", new FenceBlock(Material.WOOD));
    public static final Block3 ACACIA_STAIRS = register("acacia_stairs", Material.WOOD);
    public static final Block3 ACTIVATOR_RAIL = register("activator_rail", Material.STONE);
    public static final Block3 anvil = register("anvil", Material.STONE);
    public static final Block3 BARRIER = register("barrier", Material.STONE);
    public static final Block3 beacon = register("beacon", Material.STONE);
    public static final Block3 BED = register("bed", new Direction2());
    public static final Block3 bedrock = register("bedrock", Material.BEDROCK);
    public static final Block3 birch_fence = register("birch_fence", new ConnectingPaneBlock(Material.WOOD));
    public static final Block3 birch_fence_gate = register("birch_fence_gate", new FenceBlock(Material.WOOD));
    public static final Block3 birch_stairs = register("birch_stairs", Material.WOOD);
    public static final Block3 BOOKSHELF = register("bookshelf", Material.WOOD);
    public static final Block3 BRICK_BLOCK = register("brick_block", Material.STONE);
    public static final Block3 BRICK_STAIRS = register("brick_stairs", Material.STONE);
    public static final Block3 BROWN_MUSHROOM = register("brown_mushroom", new MushroomBlock());
    public static final Block3 BROWN_MUSHROOM_BLOCK = register("brown_mushroom_block", Material.PLANTS);
    public static final Block3 CACTUS = register("cactus", new SnowLayerBlock2());
    public static final Block3 CAKE = register("cake", new SnowLayerBlock());
    public static final Block3 carpet = registerKinds("carpet", new WoolCarpet());
    public static final Block3 CAVE_MUSHROOM = register("cave_mushroom", Material.PLANTS);
    public static final Block3 CHAINED_SURFACE = register("chained_surface", Material.STONE);
    public static final Block3 CHEST = register("chest", new BlockStateProvider(0));
    public static final Block3 CLAY = register("clay", Material.STONE);
    public static final Block3 COAL_BLOCK = register("coal_block", Material.STONE);
    public static final Block3 COAL_ORE = register("coal_ore", new LapisOreBlock());
    public static final Block3 COBBLESTONE = register("cobblestone", Material.STONE);
    public static final Block3 COBBLESTONE_WALL = register("cobblestone_wall", Material.STONE);
    public static final Block3 commandBlock = register("command_block", Material.STONE);
    public static final Block3 COVER = register("cover", Material.STONE);
    public static final Block3 craftingTable = register("crafting_table", new Block3(Material.WOOD) {
        /** A right click opens a crafting grid of three by three over the player's inventory. */
        @Override
        public boolean onBlockActivated(World world, BlockPos pos, BlockState state, EntityPlayer player, Direction side, float hitX, float hitY, float hitZ) {
            player.displayMenu(new CraftingMenu(player, 3));
            return true;
        }
    });
    public static final Block3 dark_oak_fence = register("dark_oak_fence", new ConnectingPaneBlock(Material.WOOD));
    public static final Block3 dark_oak_fence_gate = register("dark_oak_fence_gate", new FenceBlock(Material.WOOD));
    public static final Block3 DARK_OAK_STAIRS = register("dark_oak_stairs", Material.WOOD);
    public static final Block3 DAYLIGHT_DETECTOR = register("daylight_detector", Material.STONE);
    public static final Block3 DEADBUSH = register("deadbush", new PlantBlock());
    public static final Block3 DEFAULT = register("default", Material.STONE);
    public static final Block3 DETECTOR_RAIL = register("detector_rail", Material.STONE);
    public static final Block3 DIAMOND_ORE = register("diamond_ore", new LapisOreBlock());
    public static final Block3 DIRT = register("dirt", new DirtBlock());
    public static final Block3 DISPENSER = register("dispenser", Material.STONE);
    public static final Block3 DOUBLE_PLANT = register("double_plant", Material.PLANTS);
    public static final Block3 double_wooden_slab = register("double_wooden_slab", Material.WOOD);
    public static final Block3 dragonEgg = register("dragon_egg", Material.STONE);
    public static final Block3 DROPPED_BLOCK = register("dropped_block", Material.STONE);
    public static final Block3 DROPPER = register("dropper", Material.STONE);
    public static final Block3 ENCHANTING_TABLE = register("enchanting_table", new EnchantingTableBlock());
    public static final Block3 FARMLAND = register("farmland", Material.GRASS);
    public static final Block3 featureBlock = register("feature_block", Material.STONE);
    public static final FireBlock fire = register("fire", new FireBlock());
    public static final Block3 FLOWER = register("flower", Material.PLANTS);
    public static final RedstoneWire FLOWING_WATER = register("flowing_water", new RedstoneWire(Material.WATER));
    public static final Block3 FURNACE = register("furnace", furnace());
    public static final Block3 GLASS = register("glass", new GlassBlock());
    public static final Block3 GLOWSTONE = register("glowstone", Material.STONE);
    public static final Block3 GOLDEN_RAIL = register("golden_rail", Material.STONE);
    public static final Block3 GOLD_BLOCK = register("gold_block", Material.STONE);
    public static final Block3 GOLD_ORE = register("gold_ore", Material.ORE);
    public static final Block3 GRASS = register("grass", new GrassBlock().setLightOpacity(255)); // an opaque cube, though drawn in the cutout layer for its side overlay
    public static final Block3 GRAVEL = register("gravel", new RandomDropBlock(Material.STONE));
    public static final Block3 GROUND = register("ground", Material.STONE);
    public static final Block3 GROWTH_BASE = register("growth_base", Material.STONE);
    public static final Block3 HARDENED_CLAY = register("hardened_clay", Material.STONE);
    public static final Block3 hay_block = register("hay_block", new LogBlock());
    public static final Block3 HEAD_BLOCK = register("head_block", Material.STONE);
    public static final Block3 HEAVY_WEIGHTED_PRESSURE_PLATE = register("heavy_weighted_pressure_plate", new RedstoneWireBlock(Material.STONE, 150));
    public static final Block3 HOPPER = register("hopper", new BlockStates());
    public static final Block3 ICE = register("ice", new TranslucentBlock());
    public static final Block3 IRON_BLOCK = register("iron_block", Material.STONE);
    public static final Block3 IRON_ORE = register("iron_ore", Material.ORE);
    public static final Block3 IRON_TRAPDOOR = register("iron_trapdoor", Material.STONE);
    public static final Block3 JUKEBOX = register("jukebox", Material.STONE);
    public static final Block3 jungle_fence = register("jungle_fence", new ConnectingPaneBlock(Material.WOOD));
    public static final Block3 jungle_fence_gate = register("jungle_fence_gate", new FenceBlock(Material.WOOD));
    public static final Block3 jungle_stairs = register("jungle_stairs", Material.WOOD);
    public static final Block3 LADDER = register("ladder", Material.STONE);
    public static final Block3 LAPIS_ORE = register("lapis_ore", new LapisOreBlock());
    public static final ItemSeeds LAVA = register("lava", new ItemSeeds(Material.LAVA));
    public static final Block3 LEAVES = register("leaves", Material.LEAVES);
    public static final Block3 leaves2 = registerKinds("leaves2", new LeavesBlockTwo());
    public static final Block3 LEVER = register("lever", Material.STONE);
    public static final Block3 LIGHT_WEIGHTED_PRESSURE_PLATE = register("light_weighted_pressure_plate", new RedstoneWireBlock(Material.STONE, 15));
    public static final Block3 LILY_PAD = register("lily_pad", new ThinPlateBlock());
    public static final Block3 litFurnace = register("lit_furnace", furnace());
    public static final Block3 LIT_PUMPKIN = register("lit_pumpkin", Material.GOURD);
    public static final Block3 litRedstoneOre = register("lit_redstone_ore", new RedstoneOreBlock(true));
    public static final Block3 LOG = registerKinds("log", new LeavesBlock());
    public static final Block3 LOG2 = registerKinds("log2", new WoodLogBlock());
    public static final Block3 MACHINE = register("machine", new DataKey());
    public static final Block3 melonBlock = register("melon_block", Material.GOURD);
    public static final Block3 MELON_STEM = register("melon_stem", new StemBlock(melonBlock));
    public static final Block3 MOSSY_COBBLESTONE = register("mossy_cobblestone", Material.STONE);
    public static final Block3 MUSHROOM = register("mushroom", Material.PLANTS);
    public static final Block3 MYCELIUM = register("mycelium", Material.GRASS);
    public static final Block3 NEAR_GROUND = register("near_ground", Material.STONE);
    public static final Block3 netherrack = register("netherrack", new MapColorBlock());
    public static final Block3 NETHER_BRICK = register("nether_brick", Material.STONE);
    public static final Block3 NETHER_BRICK_FENCE = register("nether_brick_fence", new ConnectingPaneBlock(Material.STONE));
    public static final Block3 NETHER_BRICK_STAIRS = register("nether_brick_stairs", Material.STONE);
    /** The crop that the nether wart item plants on soul sand; like every crop it has no item of its own. */
    public static final Block3 NETHER_WART = Block3.register("nether_wart", new NetherWartBlock());
    public static final Block3 NETHER_QUARTZ_ORE = register("nether_quartz_ore", new LapisOreBlock());
    public static final Block3 NOTEBLOCK = register("noteblock", Material.STONE);
    public static final Block3 oak_fence = register("oak_fence", new ConnectingPaneBlock(Material.WOOD));
    public static final Block3 oak_fence_gate = register("oak_fence_gate", new FenceBlock(Material.WOOD));
    public static final Block3 oak_stairs = register("oak_stairs", Material.WOOD);
    public static final Block3 OBSIDIAN = register("obsidian", Material.STONE);
    public static final Block3 PISTON = register("piston", new PushChecks(false));
    public static final Block3 PISTON_HEAD = register("piston_head", new PistonExtensionBlock());
    public static final Block3 PLACEHOLDER = register("placeholder", Material.STONE);
    public static final Block3 PLANKS = register("planks", Material.WOOD);
    public static final PortalBlock2 portal = register("portal", new PortalBlock2());
    public static final Block3 PORTAL_DROP = register("portal_drop", Material.PORTAL);
    public static final Block3 POTATOES = Block3.register("potatoes", new CropDropBlock());
    public static final Block3 pumpkin = register("pumpkin", Material.GOURD);
    public static final Block3 PUMPKIN_STEM = register("pumpkin_stem", new StemBlock(pumpkin));
    public static final Block3 QUARTZ_BLOCK = register("quartz_block", Material.STONE);
    public static final Block3 QUARTZ_STAIRS = register("quartz_stairs", Material.STONE);
    public static final Block3 RAIL = register("rail", new AxisBlock());
    public static final Block3 REDSTONE_ORE = register("redstone_ore", new RedstoneOreBlock(false));
    public static final Block3 REDSTONE_TORCH = register("redstone_torch", Material.STONE);
    public static final Block3 redstoneTorchOff = register("redstone_torch_off", new PoweredBlock(true));
    public static final Block3 redstoneTorchOn = register("redstone_torch_on", new PoweredBlock(false));
    public static final Block3 red_flower = registerKinds("red_flower", new RedColorBlock());
    public static final Block3 RED_MUSHROOM = register("red_mushroom", new MushroomBlock());
    public static final Block3 RED_MUSHROOM_BLOCK = register("red_mushroom_block", Material.PLANTS);
    public static final Block3 RED_SANDSTONE = register("red_sandstone", Material.SAND);
    public static final Block3 RED_SANDSTONE_STAIRS = register("red_sandstone_stairs", Material.STONE);
    public static final Block3 REEDS = register("reeds", new CropBlock());
    public static final Block3 SAND = register("sand", new SandBlock());
    public static final Block3 SANDSTONE = register("sandstone", Material.SAND);
    public static final Block3 SANDSTONE_STAIRS = register("sandstone_stairs", Material.STONE);
    public static final Block3 SAPLING = registerKinds("sapling", new SaplingBlock());
    public static final Block3 SIGN = register("sign", Material.STONE);
    public static final Block3 SNOW = register("snow", new LightSensitiveBlock());
    public static final Block3 SNOW_BLOCK = register("snow_block", Material.SNOW);
    public static final Block3 SNOW_LAYER = register("snow_layer", Material.SNOW);
    public static final Block3 SOUL_SAND = register("soul_sand", new SlowingBlock());
    public static final Block3 spawnSurface = register("spawn_surface", Material.STONE);
    public static final Block3 SPONGE = register("sponge", Material.STONE);
    public static final Block3 SPRITE_SOURCE = register("sprite_source", Material.STONE);
    public static final Block3 spruce_fence = register("spruce_fence", new ConnectingPaneBlock(Material.WOOD));
    public static final Block3 spruce_fence_gate = register("spruce_fence_gate", new FenceBlock(Material.WOOD));
    public static final Block3 spruce_stairs = register("spruce_stairs", Material.WOOD);
    public static final Block3 stainedGlass = registerKinds("stained_glass", new ColoredBlock(Material.STONE));
    public static final Block3 stainedGlassPane = registerKinds("stained_glass_pane", new ColoredBlock2());
    public static final Block3 STAINED_HARDENED_CLAY = registerKinds("stained_hardened_clay", new ColorBlock(Material.STONE));
    public static final Block3 STANDING_BLOCK = register("standing_block", Material.STONE);
    public static final Block3 STANDING_SIGN = register("standing_sign", new SugarCaneBlock());
    public static final Block3 STICKY_PISTON = register("sticky_piston", new PushChecks(true));
    public static final Block3 STICKY_PISTON_HEAD = register("sticky_piston_head", Material.STONE);
    public static final Block3 STONE = registerKinds("stone", new StoneBlock());
    public static final Block3 STONEBRICK = register("stonebrick", Material.STONE);
    public static final Block3 STONE_BRICK_STAIRS = register("stone_brick_stairs", Material.STONE);
    public static final Block3 STONE_BUTTON = register("stone_button", Material.STONE);
    public static final Block3 STONE_PRESSURE_PLATE = register("stone_pressure_plate", Material.STONE);
    public static final Block3 DOUBLE_STONE_SLAB = register("double_stone_slab", new TrueFlagVariantA());
    public static final Block3 STONE_SLAB = registerSlab("stone_slab", new SlabBlock() {
        @Override
        public boolean isEnabled() {
            return false;
        }
    }, (BlockProperty) DOUBLE_STONE_SLAB);
    public static final Block3 STONE_SLAB2 = register("stone_slab2", Material.STONE);
    public static final Block3 STONE_STAIRS = register("stone_stairs", Material.STONE);
    public static final Block3 SURFACE_MUSHROOM = register("surface_mushroom", Material.PLANTS);
    public static final Block3 TALL_GRASS = register("tall_grass", new GrassType());
    public static final TntBlock tnt = register("tnt", new TntBlock());
    public static final Block3 TORCH = register("torch", new TorchBlock());
    public static final Block3 TRAPDOOR = register("trapdoor", Material.STONE);
    public static final Block3 TRIPWIRE_HOOK = register("tripwire_hook", Material.STONE);
    public static final Block3 vine = register("vine", Material.VINE);
    public static final Block3 WALL_SIGN = register("wall_sign", new HorizontalFacingBlock());
    public static final ItemSeeds WATER = register("water", new ItemSeeds(Material.WATER));
    public static final Block3 WATERLILY = register("waterlily", Material.WATER);
    public static final Block3 WEB = register("web", Material.STONE);
    /** The crop that its seeds (the simple render item) plant on farmland. */
    public static final Block3 WHEAT = Block3.register("wheat", new SimpleRenderBlock());
    public static final Block3 WOODEN_BUTTON = register("wooden_button", Material.WOOD);
    /** The wooden door, which villages count. */
    public static final Block3 WOODEN_DOOR = register("wooden_door", new Sensor(Material.WOOD));
    public static final Block3 WOODEN_PRESSURE_PLATE = register("wooden_pressure_plate", Material.WOOD);
    public static final Block3 WOODEN_SLAB = register("wooden_slab", Material.WOOD);
    public static final Block3 WOOL = registerKinds("wool", new ColorBlock(Material.STONE));
    public static final Block3 yellow_flower = register("yellow_flower", new YellowGlazedBlock());
    public static final Block3 COCOA = register("cocoa", new CocoaBlock());
    public static final Block3 ENDER_CHEST = register("ender_chest", new PortalBlock());
    public static final Block3 landingBlock = register("piston_extension", new MovingPistonBlock());
    public static final Block3 SMOKE_EMITTER = register("smoke_emitter", new SmokeEmitterBlock(Material.STONE));
    public static final Block3 SLIME_BLOCK = register("slime_block", new LiquidEntityBlock());
    public static final RedstoneWire WHEAT_SEEDS = register("flowing_lava", new RedstoneWire(Material.LAVA));
    /** Plain glass (GLASS is the beacon): a pane joins it, and it hides the faces between two of it. */
    public static final Block3 glass = register("plain_glass", new ConnectableBlock(Material.STONE, false));

    static {
        FireBlock.initFireSettings();
    }

    /**
     * A name given only a material gets a plain Block3, so that block has none of the behaviour of
     * the engine's own class for it.
     */
    private static Block3 register(String name, Material material) {
        return register(name, new Block3(material));
    }

    /** A furnace (lit or not): it keeps a furnace block entity, which a right click shows in the furnace screen. */
    private static Block3 furnace() {
        return new Block3(Material.FURNACE) {
            {
                this.hasTileEntity = true;
            }

            @Override
            public TileEntity createTileEntity(World world, int meta) {
                return new FurnaceBlockEntity();
            }

            @Override
            public boolean onBlockActivated(World world, BlockPos pos, BlockState state, EntityPlayer player, Direction side, float hitX, float hitY, float hitZ) {
                TileEntity furnace = world.getTileEntity(pos);
                if (furnace instanceof FurnaceBlockEntity) {
                    player.displayInventory((FurnaceBlockEntity) furnace);
                }
                return true;
            }
        };
    }

    /** Registers a single slab with the item that places it and merges two into the double slab. */
    private static Block3 registerSlab(String name, BlockProperty slab, BlockProperty doubleSlab) {
        Block3.register(name, slab);
        Item.register(slab, new BlockPlacementStep(slab, slab, doubleSlab));
        return slab;
    }

    /** Registers a block whose state holds a kind (a colour or a wood) with an item that places the stack's kind. */
    private static <T extends Block3> T registerKinds(String name, T block) {
        register(name, block);
        Item.getItemFromBlock(block).setHasSubtypes(true);
        return block;
    }

    /** Registers the block under the name, with an item for every block but air. */
    private static <T extends Block3> T register(String name, T block) {
        Block3.register(name, block);
        // Every block registered this way but air gets an item, fire, portal and the liquids
        // included, whereas the engine leaves such blocks without one. Crops avoid this only
        // because they call Block3.register directly.
        if (block.getMaterial() != Material.AIR) {
            Item.register(block, new ItemBlock(block));
        }
        return block;
    }
}
