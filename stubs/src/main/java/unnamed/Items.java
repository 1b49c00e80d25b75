// Stand-in for the game engine's item registry constants: an item is a plain Item unless one of the
// first commit's item classes backs it (the dye's bone-meal use, the fishing rod's cast and the ender pearl's throw, which start
// the first commit's hook and pearl, are the stand-in's own).
package unnamed;

public class Items {
    /** What every hoe is made of: the hoes differ in nothing else here. */
    private static final Item.ToolMaterial HOE_MATERIAL = new Item.ToolMaterial(100, 0.0F, 0, null);

    public static final Item ACACIA_DOOR = Item.register("acacia_door", new Item());
    public static final Item APPLE = Item.register("apple", new Item());
    public static final Item ARMOR_STAND = Item.register("armor_stand", new Item());
    public static final Item ARROW = Item.register("arrow", new Item());
    public static final Item BANNER = Item.register("banner", new Item());
    public static final Item BED = Item.register("bed", new BedPlacementAction());
    public static final Item BIRCH_DOOR = Item.register("birch_door", new Item());
    public static final Item BLAZE_POWDER = Item.register("blaze_powder", new Item());
    public static final Item BLAZE_ROD = Item.register("blaze_rod", new Item());
    public static final Item BOAT = Item.register("boat", new Item());
    public static final Item BONE = Item.register("bone", new Item());
    public static final Item BOOK = Item.register("book", new Item());
    public static final Item borderItem = Item.register("border_item", new Item());
    /**
     * The engine's bow takes 384 uses before it breaks; this one is given a fixed 100.
     */
    public static final Item BOW = Item.register("bow", new BowItem().setMaxDamage(100));
    public static final Item BOWL = Item.register("bowl", new Item());
    public static final Item BREAD = Item.register("bread", new Item());
    public static final Item BREWING_STAND = Item.register("brewing_stand", new Item());
    public static final Item BRICK = Item.register("brick", new Item());
    public static final Item BUCKET = Item.register("bucket", new Item());
    public static final Item CAKE = Item.register("cake", new Item());
    public static final Item CARROT = Item.register("carrot", new Item());
    public static final Item CARROT_ON_A_STICK = Item.register("carrot_on_a_stick", new Item());
    public static final Item CAULDRON = Item.register("cauldron", new Item());
    public static final Item CHEST_MINECART = Item.register("chest_minecart", new PoweredCartBlock(CartEntity.Type.CHEST));
    public static final Item CLAY_BALL = Item.register("clay_ball", new Item());
    public static final Item CLOCK = Item.register("clock", new Item());
    public static final Item COAL = Item.register("coal", new Item());
    public static final Item COCOA_BEANS = Item.register("cocoa_beans", new Item());
    public static final Item COMPARATOR = Item.register("comparator", new Item());
    public static final Item COMPASS = Item.register("compass", new Item());
    public static final Item cookedFish = Item.register("cooked_fish", new Item());
    public static final Item cookedMutton = Item.register("cooked_mutton", new Item());
    public static final Item CROP_ITEM = Item.register("crop_item", new Item());
    public static final Item DARK_OAK_DOOR = Item.register("dark_oak_door", new Item());
    public static final Item DIAMOND = Item.register("diamond", new Item());
    public static final Item DIAMOND_AXE = Item.register("diamond_axe", new Item());
    public static final Item diamondBoots = Item.register("diamond_boots", new ArmorItem(3, ArmorMaterial.DIAMOND));
    public static final Item DIAMOND_HOE = Item.register("diamond_hoe", new PlaceBlockBehavior(HOE_MATERIAL));
    public static final Item diamondSword = Item.register("diamond_sword", new SwordItem(new Item.ToolMaterial(1500, 3.0F, 10, DIAMOND)));
    public static final Item droppedItem = Item.register("dropped_item", new Item());
    public static final Item DYE = Item.register("dye", new Item() {
        /** Bone meal (the white dye) used on a plant that can grow gives it a chance to grow a step, and is used up. */
        @Override
        public boolean onUse(ItemStack stack, EntityPlayer player, World world, BlockPos pos, Direction side, float hitX, float hitY, float hitZ) {
            BlockState state = world.getBlockState(pos);
            if (stack.getMetadata() != DyeColor.WHITE.getDyeDamage() || !player.canEdit(pos.offset(side), side, stack)
                    || !(state.getBlock() instanceof FeaturePlacer plant) || !plant.canPlace(world, pos, state, world.isRemote)) {
                return false;
            }
            // Unlike the engine, which also plays the bone-meal growth effect at the block when
            // the meal is applied, nothing here is shown or heard.
            if (!world.isRemote) {
                if (plant.tryPlace(world, world.rand, pos, state)) {
                    plant.place(world, world.rand, pos, state);
                }
                --stack.stackSize;
            }
            return true;
        }
    });
    public static final Item EGG = Item.register("egg", new Item());
    public static final EnchantedBookItem enchantedBook = Item.register("enchanted_book", new EnchantedBookItem());
    public static final Item ENDER_EYE = Item.register("ender_eye", new Item());
    public static final Item ENDER_PEARL = Item.register("ender_pearl", new Item() {
        /** A right click throws a pearl, used from the stack unless the thrower is in creative. */
        @Override
        public ItemStack onItemRightClick(ItemStack stack, World world, EntityPlayer player) {
            if (!player.capabilities.isCreativeMode) {
                --stack.stackSize;
            }
            // The engine also plays a throw sound when a pearl is thrown; here no sound is played.
            if (!world.isRemote) {
                world.spawnEntity(new PortalEntity(world, player));
            }
            return stack;
        }
    });
    public static final Item EXPERIENCE_BOTTLE = Item.register("experience_bottle", new Item());
    public static final Item FEATHER = Item.register("feather", new Item());
    public static final MapItem filledMap = Item.register("filled_map", new MapItem());
    public static final Item FIREWORKS = Item.register("fireworks", new Item());
    public static final Item FIRE_CHARGE = Item.register("fire_charge", new Item());
    public static final Item FIRST_ICON = Item.register("first_icon", new Item());
    public static final Item FISH = Item.register("fish", new Item());
    public static final Item FISHING_ROD = Item.register("fishing_rod", new Item() {
        /** A right click casts a hook when none is out, and reels the one out in, the rod wearing by what the hook answers. */
        @Override
        public ItemStack onItemRightClick(ItemStack stack, World world, EntityPlayer player) {
            if (player.fishEntity instanceof EntityFishHook hook) {
                stack.damageItem(hook.reelIn(), player);
            } else if (!world.isRemote) {
                // The engine plays a cast sound and swings the player's arm on both casting and
                // reeling in; here neither happens.
                world.spawnEntity(new EntityFishHook(world, player));
            }
            return stack;
        }
    }.setMaxDamage(100));
    public static final Item FLINT = Item.register("flint", new Item());
    public static final Item FLINT_AND_STEEL = Item.register("flint_and_steel", new PlaceSoundAction());
    public static final Item FLOWER_POT = Item.register("flower_pot", new Item());
    public static final Item FOURTH_ICON = Item.register("fourth_icon", new Item());
    public static final Item FURNACE_MINECART = Item.register("furnace_minecart", new PoweredCartBlock(CartEntity.Type.FURNACE));
    public static final Item ghastTear = Item.register("ghast_tear", new Item());
    public static final Item GLASS_BOTTLE = Item.register("glass_bottle", new PlaceItemBehavior());
    public static final Item GLOWSTONE_DUST = Item.register("glowstone_dust", new Item());
    public static final Item GOLDEN_APPLE = Item.register("golden_apple", new EffectEnchantment(6, 1.0F, false));
    public static final Item GOLDEN_AXE = Item.register("golden_axe", new Item());
    public static final Item GOLDEN_CARROT = Item.register("golden_carrot", new Item());
    public static final Item GOLDEN_HOE = Item.register("golden_hoe", new PlaceBlockBehavior(HOE_MATERIAL));
    public static final Item GOLD_INGOT = Item.register("gold_ingot", new Item());
    public static final Item GOLD_NUGGET = Item.register("gold_nugget", new Item());
    public static final Item GUNPOWDER = Item.register("gunpowder", new Item());
    public static final Item HOPPER_MINECART = Item.register("hopper_minecart", new PoweredCartBlock(CartEntity.Type.HOPPER));
    public static final Item INK_SAC = Item.register("ink_sac", new Item());
    public static final Item IRON_AXE = Item.register("iron_axe", new Item());
    public static final Item IRON_DOOR = Item.register("iron_door", new Item());
    public static final Item IRON_HOE = Item.register("iron_hoe", new PlaceBlockBehavior(HOE_MATERIAL));
    public static final Item IRON_INGOT = Item.register("iron_ingot", new Item());
    public static final Item ITEM_FRAME = Item.register("item_frame", new SpawnEntityBehavior(ItemFrame.class));
    public static final Item JUNGLE_DOOR = Item.register("jungle_door", new Item());
    public static final Item LAVA_BUCKET = Item.register("lava_bucket", new Item());
    public static final Item LEAD = Item.register("lead", new AttractNearbyBehavior());
    public static final Item LEATHER = Item.register("leather", new Item());
    /**
     * The engine gives leather boots 65 uses from their armour material; this fixed 100 stands in
     * its place.
     */
    public static final Item LEATHER_BOOTS = Item.register("leather_boots", new ArmorItem(3, ArmorMaterial.LEATHER).setMaxDamage(100));
    public static final MapItem MAP = Item.register("map", new MapItem());
    public static final Item MARKER = Item.register("marker", new Item());
    public static final Item MELON = Item.register("melon", new Item());
    public static final Item melonSeeds = Item.register("melon_seeds", new SpreadUpAction(0, 0.0F, Blocks.MELON_STEM, Blocks.FARMLAND));
    public static final Item MILK_BUCKET = Item.register("milk_bucket", new Item());
    public static final Item MINECART = Item.register("minecart", new PoweredCartBlock(CartEntity.Type.RIDEABLE));
    public static final Item mutton = Item.register("mutton", new Item());
    public static final Item NAME_TAG = Item.register("name_tag", new ItemUseHandler());
    public static final Item netherStar = Item.register("nether_star", new Item());
    public static final Item NETHER_WART = Item.register("nether_wart", new SpreadUpAction(0, 0.0F, Blocks.NETHER_WART, Blocks.SOUL_SAND));
    /** The wooden door's own item, which places it. */
    public static final Item OAK_DOOR = Item.getItemFromBlock(Blocks.WOODEN_DOOR);
    public static final Item PAINTING = Item.register("painting", new SpawnEntityBehavior(Painting.class));
    public static final Item PAPER = Item.register("paper", new Item());
    public static final Item playerTaskItem = Item.register("player_task_item", new Item());
    public static final Item poisonousPotato = Item.register("poisonous_potato", new Item());
    public static final Item potato = Item.register("potato", new SpreadUpAction(2, 0.5F, Blocks.POTATOES, Blocks.FARMLAND));
    public static final PotionItem POTION = Item.register("potion", new PotionItem());
    public static final Item pumpkinSeeds = Item.register("pumpkin_seeds", new SpreadUpAction(0, 0.0F, Blocks.PUMPKIN_STEM, Blocks.FARMLAND));
    public static final Item QUARTZ = Item.register("quartz", new Item());
    public static final Item RABBIT_HIDE = Item.register("rabbit_hide", new Item());
    public static final Item REDSTONE = Item.register("redstone", new Item());
    public static final Item REEDS = Item.register("reeds", new Item());
    public static final Item REPEATER = Item.register("repeater", new Item());
    public static final Item resultMap = Item.register("result_map", new Item());
    public static final Item ROTTEN_FLESH = Item.register("rotten_flesh", new Item());
    public static final Item SADDLE = Item.register("saddle", new Item());
    public static final Item SECOND_ICON = Item.register("second_icon", new Item());
    public static final Item SEEKING_PROJECTILE = Item.register("seeking_projectile", new Item());
    public static final Item SHEARS = Item.register("shears", new Item());
    public static final Item sign = Item.register("sign", new BlockMovementHandler());
    public static final Item SIMPLE_RENDER_ITEM = Item.register("simple_render_item", new SpreadUpAction(0, 0.0F, Blocks.WHEAT, Blocks.FARMLAND));
    public static final Item skull = Item.register("skull", new Item());
    public static final Item SLIME_BALL = Item.register("slime_ball", new Item());
    public static final Item SNOWBALL = Item.register("snowball", new ConsumeItemBehavior());
    public static final Item SNOW_LAYER_ITEM = Item.register("snow_layer_item", new Item());
    public static final Item SPECKLED_MELON = Item.register("speckled_melon", new Item());
    public static final Item SPIDER_EYE = Item.register("spider_eye", new Item());
    public static final Item SPRUCE_DOOR = Item.register("spruce_door", new Item());
    public static final Item STICK = Item.register("stick", new Item());
    public static final Item STONE_AXE = Item.register("stone_axe", new Item());
    public static final Item STONE_HOE = Item.register("stone_hoe", new PlaceBlockBehavior(HOE_MATERIAL));
    public static final Item stonePickaxe = Item.register("stone_pickaxe", new Item());
    public static final Item STRING = Item.register("string", new Item());
    public static final Item SUGAR = Item.register("sugar", new Item());
    public static final Item TARGET = Item.register("target", new Item());
    public static final Item temptItem = Item.register("tempt_item", new Item());
    public static final Item THIRD_ICON = Item.register("third_icon", new Item());
    public static final Item TNT_MINECART = Item.register("tnt_minecart", new PoweredCartBlock(CartEntity.Type.TNT));
    public static final Item WATER_BUCKET = Item.register("water_bucket", new Item());
    public static final Item WHEAT = Item.register("wheat", new Item());
    public static final Item WOODEN_AXE = Item.register("wooden_axe", new Item());
    public static final Item WOODEN_HOE = Item.register("wooden_hoe", new PlaceBlockBehavior(HOE_MATERIAL));
    public static final Item woodenPickaxe = Item.register("wooden_pickaxe", new Item());
    public static final Item woodenSword = Item.register("wooden_sword", new SwordItem(new Item.ToolMaterial(60, 0.0F, 15, null)));
    public static final Item WRITABLE_BOOK = Item.register("writable_book", new Item());
}
