/*
 * Exercises items in two ways: direct calls on a bare World, and player input in a running client.
 * The direct tests cover fire starters, seeds, shift-click transfer, shaped and marker recipes,
 * store stacking, swords, enchanting and effect maths. The running ones take a GameClient from
 * EntitiesTest.startedFlatWorld() or StartTest.game(), set the player's aim and held stack, then
 * drive getMouseOver, rightClick, releaseUseButton and runTick before leaveWorld. getMouseOver
 * must run again after the aim or a block changes, so that rightClick acts on the current target.
 * The potion helper builds a potion whose tag carries one effect.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.authlib.GameProfile;
import java.util.List;
import java.util.Random;
import java.util.UUID;
import org.junit.jupiter.api.Test;

class ItemsTest {

    private static EntityPlayer player(World world) {
        return new ClientPlayer(world, new GameProfile(UUID.randomUUID(), "p"));
    }

    @Test
    void fireStarterSetsFireOnTheClickedFaceAndUsesOneItem() {
        World world = new World();
        EntityPlayer player = player(world);
        ItemStack stack = new ItemStack(Items.FLINT_AND_STEEL, 2);
        BlockPos clicked = new BlockPos(0, 64, 0);
        world.setBlockState(clicked, Blocks.STONE.getDefaultState());

        // A click on the stone's top face sets fire in the cell above it. The item is spent by
        // stack count, going from 2 to 1, not by damage.
        assertTrue(stack.getItem().onUse(stack, player, world, clicked, Direction.UP, 0.5F, 1.0F, 0.5F));
        assertSame(Blocks.fire, world.getBlockState(clicked.offset(Direction.UP)).getBlock());
        assertEquals(1, stack.stackSize);
    }

    @Test
    void fireStarterDoesNothingWhereThePlayerMayNotEdit() {
        World world = new World();
        EntityPlayer player = player(world);
        // With allowEdit off, the use fails before anything is placed or spent.
        player.capabilities.allowEdit = false;
        ItemStack stack = new ItemStack(new PlaceSoundAction(), 2);
        BlockPos clicked = new BlockPos(0, 64, 0);

        assertFalse(stack.getItem().onUse(stack, player, world, clicked, Direction.UP, 0.5F, 1.0F, 0.5F));
        assertSame(Blocks.AIR, world.getBlockState(clicked.offset(Direction.UP)).getBlock());
        assertEquals(2, stack.stackSize);
    }

    @Test
    void shiftClickInATransferMenuMovesAContainerStackToThePlayer() {
        World world = new World();
        EntityPlayer player = player(world);
        // Another player's inventory serves as a plain container, so its slot 0 sits before the
        // player's own slots in the menu.
        Inventory container = new PlayerInventory(player(world));
        container.setItem(0, new ItemStack(Items.ARROW, 5));
        ItemTransferMenu menu = new ItemTransferMenu(player.inventory, container, player);

        // getStackInSlot on menu slot 0 performs the shift-click and returns the stack that moved.
        ItemStack moved = menu.getStackInSlot(player, 0);

        assertEquals(5, moved.stackSize);
        assertNull(container.getItem(0));
        assertEquals(5, player.inventory.getItem(8).stackSize); // filled from the hotbar's end
    }

    @Test
    void seedItemPlantsItsCropOnlyOnTheRequiredBlock() {
        World world = new World();
        EntityPlayer player = player(world);
        // A seed item planting wheat that only takes farmland.
        ItemStack stack = new ItemStack(new SpreadUpAction(3, 0.6F, Blocks.WHEAT, Blocks.FARMLAND), 2);
        BlockPos soil = new BlockPos(0, 64, 0);
        BlockPos stone = new BlockPos(2, 64, 0);
        world.setBlockState(soil, Blocks.FARMLAND.getDefaultState());
        world.setBlockState(stone, Blocks.STONE.getDefaultState());

        // On stone the seed is refused and nothing grows above it. On farmland, wheat appears one
        // block up and one seed of the 2 is spent.
        assertFalse(stack.getItem().onUse(stack, player, world, stone, Direction.UP, 0.5F, 1.0F, 0.5F));
        assertTrue(stack.getItem().onUse(stack, player, world, soil, Direction.UP, 0.5F, 1.0F, 0.5F));
        assertSame(Blocks.WHEAT, world.getBlockState(soil.up()).getBlock());
        assertSame(Blocks.AIR, world.getBlockState(stone.up()).getBlock());
        assertEquals(1, stack.stackSize);
    }

    private static CellGrid grid(int width, int height) {
        return new CellGrid(new AbstractContainerMenu() {
            @Override
            public boolean canInteractWith(EntityPlayer player) {
                return true;
            }
        }, width, height);
    }

    @Test
    void shapedRecipeMatchesAtAnyOffsetAndMirroredAndCraftsItsOutput() {
        // a 2x1 pattern: stick left of coal
        Recipe recipe = new ItemBase(2, 1, new ItemStack[] {new ItemStack(Items.STICK), new ItemStack(Items.COAL, 1, 32767)},
                new ItemStack(Items.ARROW, 4));
        CellGrid grid = grid(3, 3);
        // Cell index is column + 3 * row. This puts the stick at column 2 and the coal at column 1
        // of the bottom row, mirrored from the pattern and moved to the grid's lower right.
        grid.setItem(2 + 3 * 2, new ItemStack(Items.STICK));
        // Coal metadata 1 still matches the pattern's metadata 32767, so the match accepts any
        // metadata there.
        grid.setItem(1 + 3 * 2, new ItemStack(Items.COAL, 1, 1));

        assertTrue(recipe.matches(grid, new World()));
        assertEquals(4, recipe.prepareOutput(grid).stackSize);
        assertSame(Items.ARROW, recipe.prepareOutput(grid).getItem());

        // One extra item outside the pattern's cells breaks the match.
        grid.setItem(0, new ItemStack(Items.FEATHER));
        assertFalse(recipe.matches(grid, new World()));
    }

    @Test
    void markerRecipeCopiesTheMarkerOncePerTarget() {
        Recipe recipe = new ChainMatcher();
        CellGrid grid = grid(3, 3);
        ItemStack marker = new ItemStack(Items.MARKER, 1, 7);
        marker.setTag(new CompoundTag());
        // The marker is put down with metadata 7 and a tag, with two targets in other cells.
        grid.setItem(0, marker);
        grid.setItem(4, new ItemStack(Items.TARGET));
        grid.setItem(8, new ItemStack(Items.TARGET));

        assertTrue(recipe.matches(grid, new World()));
        ItemStack result = recipe.prepareOutput(grid);
        // The result is one marker plus one per target, 1 + 2 = 3, and keeps the marker's
        // metadata.
        assertEquals(3, result.stackSize);
        assertEquals(7, result.getMetadata());
        assertSame(marker.getTag(), result.getTag()); // the marker's data goes with it

        // A second marker in the grid stops the match, and prepareOutput then gives null.
        grid.setItem(1, new ItemStack(Items.MARKER));
        assertFalse(recipe.matches(grid, new World()));
        assertNull(recipe.prepareOutput(grid));
    }

    @Test
    void pushingIntoANamedStoreFillsTheFirstStackUpToItsLimitAndTellsListeners() {
        // A store named "chest" with 3 slots. The counter is reset after setup, so only the push
        // is counted.
        EntryStore store = new EntryStore("chest", false, 3);
        int[] changes = {0};
        store.addListener(changed -> changes[0]++);
        store.setItem(0, new ItemStack(Items.ARROW, 60));
        changes[0] = 0;

        // Slot 0 takes 60 + 4 to reach 64, the other 6 go to slot 1, and with nothing left over
        // the push returns null.
        assertNull(store.pushEntry(new ItemStack(Items.ARROW, 10)));

        assertEquals(64, store.getItem(0).stackSize);
        assertEquals(6, store.getItem(1).stackSize);
        assertTrue(changes[0] > 0);
    }

    @Test
    void swordDealsFourPlusItsMaterialsDamageAndCutsWebFastest() {
        SwordItem sword = new SwordItem(new Item.ToolMaterial(100, 3.0F, 10, Items.STICK));

        AttributeModifier modifier = sword.getAttributeModifiers().get(Attributes.ATTACK_DAMAGE.getName()).iterator().next();
        // The attack modifier is 4 plus the material's 3.0, giving 7.
        assertEquals(7.0, modifier.getAmount());
        // Web breaks at 15, leaves at 1.5, and other blocks such as cobblestone at the base 1.
        assertEquals(15.0F, sword.getDamageAgainst(new ItemStack(sword), Blocks.WEB));
        assertEquals(1.0F, sword.getDamageAgainst(new ItemStack(sword), Blocks.COBBLESTONE));
        assertEquals(1.5F, sword.getDamageAgainst(new ItemStack(sword), new Block3(Material.LEAVES)));
        assertEquals(1, sword.getItemStackLimit());
    }

    @Test
    void swordWearsOneAHitTwoABlockWithHardnessAndBreaksPastItsUses() {
        World world = new World();
        // A material with only 3 uses, so the sword breaks within four actions.
        SwordItem sword = new SwordItem(new Item.ToolMaterial(3, 0.0F, 10, Items.STICK));
        ItemStack stack = new ItemStack(sword);
        EntityPlayer player = player(world);

        sword.hitEntity(stack, player, player);
        assertEquals(1, stack.getDamage());
        sword.canUseOn(stack, world, new Block3(Material.STONE), BlockPos.ORIGIN, player);
        assertEquals(1, stack.getDamage()); // a block with no hardness costs nothing
        // A block with hardness 1.5 costs 2 uses, taking damage from 1 to 3.
        sword.canUseOn(stack, world, new Block3(Material.STONE).setHardness(1.5F), BlockPos.ORIGIN, player);
        assertEquals(3, stack.getDamage());
        // The fourth use passes the 3 allowed, so the stack is used up to 0.
        sword.hitEntity(stack, player, player);
        assertEquals(0, stack.stackSize);
    }

    @Test
    void enchantingPicksTheFirstEnchantmentByWeight() {
        // Ids 250 and 251 with weights 1000 and 1. The light one is built but not kept, and the
        // count expects it to take part in the pick.
        Enchantment heavy = new KnockbackEnchantment(250, new ResourceLocation("test_heavy"), 1000);
        new KnockbackEnchantment(251, new ResourceLocation("test_light"), 1);
        ItemStack sword = new ItemStack(new SwordItem(new Item.ToolMaterial(100, 3.0F, 10, Items.STICK)));
        Random random = new Random(7);
        int heavyFirst = 0;
        // Over 200 seeded draws at level 30, the heavy one should lead the list in more than 180.
        for (int i = 0; i < 200; i++) {
            List<InventorySlot> picked = EnchantmentHelper.buildEnchantmentList(random, sword, 30);
            if (picked.get(0).inventory == heavy) heavyFirst++;
        }
        assertTrue(heavyFirst > 180, "heavy picked first " + heavyFirst + " times");
    }

    @Test
    void anItemThatCannotBeEnchantedGetsNoEnchantments() {
        ItemStack stick = new ItemStack(Items.STICK);
        // A stick can take no enchantments: the list is null, the same stack comes back, and no
        // tag is added.
        assertNull(EnchantmentHelper.buildEnchantmentList(new Random(1), stick, 30));
        assertSame(stick, EnchantmentHelper.enchantItem(new Random(1), stick, 30));
        assertFalse(stick.hasTag());
    }

    @Test
    void aHitOnAPlayerWithNoAttackerAppliesNoWeapon() {
        // A null attacker must be accepted without an exception.
        assertDoesNotThrow(() -> EnchantmentHelper.applyPostHitEffects(null, player(new World())));
    }

    @Test
    void instantPotionHealsTheLivingAndHurtsTheUndead() {
        LivingEntity living = new LivingEntity(new World()) {};
        LivingEntity undead = new LivingEntity(new World()) {
            @Override
            public boolean isUndead() {
                return true;
            }
        };
        living.setHealth(10.0F);
        undead.setHealth(10.0F);
        // The living entity gets amplifier 0 and heals 4 << 0 = 4, from 10 to 14. The undead gets
        // amplifier 1 and takes 6 << 1 = 12, which floors its 10 health at 0.
        Category.ZETA.applyEffect(living, 0);
        Category.ZETA.applyEffect(undead, 1);
        assertEquals(14.0F, living.getHealth(), 1e-6, "heals 4 << amplifier");
        assertEquals(0.0F, undead.getHealth(), 1e-6, "hurts 6 << amplifier");
        // ZETA applies at duration 1. KAPPA at amplifier 0 applies at duration 50 but not at 49.
        assertTrue(Category.ZETA.shouldTick(1, 0));
        assertTrue(Category.KAPPA.shouldTick(50, 0));
        assertFalse(Category.KAPPA.shouldTick(49, 0));
    }

    @Test
    void effectModifierOnAnAttributeScalesWithTheAmplifierAndIsTakenOff() {
        LivingEntity living = new LivingEntity(new World()) {};
        AttributeInstance speed = living.getAttribute(Attributes.MOVEMENT_SPEED);
        speed.setBaseValue(1.0D);
        // Amplifier 1 adds the modifier at level II, which takes the base of 1.0 to 0.7.
        Category.BETA.refreshEntries(living, living.getAttributeMap(), 1);
        assertEquals(0.7D, speed.getValue(), 1e-6, "slowness II: base * (1 - 0.15 * 2)");
        // syncEntries takes the modifier back off, restoring the base value.
        Category.BETA.syncEntries(living, living.getAttributeMap(), 1);
        assertEquals(1.0D, speed.getValue(), 1e-9);
    }

    /** A potion of the given metadata (16384 splashes) whose tag holds one effect. */
    static ItemStack potion(int meta, Category type, int duration) {
        // Each effect entry holds its id as a byte and its duration as an int.
        CompoundTag effect = new CompoundTag();
        effect.putByte("effectId", (byte) type.id);
        effect.putInt("duration", duration);
        ListTag effects = new ListTag();
        effects.add(effect);
        ItemStack potion = new ItemStack(Items.POTION, 1, meta);
        potion.setTagInfo("", effects); // the list's key is a hidden string, empty here
        return potion;
    }

    @Test
    void regenerationPotionDrunkInTheStartedWorldHealsOnItsScheduleAndEnds() {
        GameClient game = EntitiesTest.startedFlatWorld();
        ClientPlayer player = game.player;
        player.setHealth(10.0F);
        // Metadata 1 is a drinkable potion with 100 ticks of KAPPA.
        player.inventory.mainInventory[player.inventory.currentItem] = potion(1, Category.KAPPA, 100);
        // Aiming straight up hits no block, so the right-click uses the held item.
        player.rotationPitch = -90.0F;
        game.getMouseOver();
        game.rightClick();
        for (int tick = 0; tick < 31; tick++) {
            game.runTick();
        }
        // After 31 ticks the drink is unfinished. The effect starts on the next tick and leaves a
        // glass bottle in the hand.
        assertFalse(player.isPotionActive(Category.KAPPA), "drinking takes the potion's use time");
        game.runTick();
        assertTrue(player.isPotionActive(Category.KAPPA));
        assertSame(Items.GLASS_BOTTLE, player.getHeldItem().getItem());
        for (int tick = 0; tick < 100; tick++) {
            game.runTick();
        }
        // Over the following 100 ticks KAPPA heals 1 at 50 and 1 at 100, giving 10 + 2 = 12, and
        // then runs out.
        assertEquals(12.0F, player.getHealth(), 1e-6, "one heal each 50 ticks");
        assertFalse(player.isPotionActive(Category.KAPPA));
        game.leaveWorld();
    }

    @Test
    void aGlassBottleRightClickedAtWaterFillsOneAndAtStoneNone() {
        GameClient game = EntitiesTest.startedFlatWorld();
        ClientPlayer player = game.player;
        player.inventory.setItem(player.inventory.currentItem, new ItemStack(Items.GLASS_BOTTLE, 2));
        player.rotationYaw = 0.0F;
        // Yaw 0 with pitch 45 aims at the ground just ahead along +z.
        player.rotationPitch = 45.0F;
        game.getMouseOver();
        BlockPos ahead = game.objectMouseOver.getBlockPos(); // the ground in front
        // Stone goes first, so the bottle count is still 2 when the water is clicked.
        for (Block3 block : new Block3[] {Blocks.STONE, Blocks.WATER}) {
            game.world.setBlockState(ahead, block.getDefaultState());
            game.getMouseOver();
            game.rightClick();
            // Counts potion stacks across the main inventory, since the filled bottle is not in
            // the hand.
            long filled = java.util.Arrays.stream(player.inventory.mainInventory).filter(stack -> stack != null && stack.getItem() == Items.POTION).count();
            assertEquals(block == Blocks.WATER ? 1 : 0, filled, "water bottles after a click at " + block);
            assertEquals(block == Blocks.WATER ? 1 : 2, player.getHeldItem().stackSize);
        }
        game.leaveWorld();
    }

    @Test
    void splashPotionThrownByARightClickSlowsTheSheepInFrontAndNotThePlayer() {
        GameClient game = EntitiesTest.startedFlatWorld();
        // The sheep is placed at x 0.5, z 6.5, ahead of the player along +z.
        Sheep sheep = EntitiesTest.placed(game, new Sheep(game.world), 0.5D, 6.5D);
        game.player.rotationPitch = 0.0F;
        // Metadata 16384 is the splash kind, carrying 200 ticks of BETA.
        game.player.inventory.mainInventory[game.player.inventory.currentItem] = potion(16384, Category.BETA, 200);
        game.getMouseOver();
        game.rightClick();
        // The single potion is thrown, so the hand is empty rather than holding a bottle.
        assertNull(game.player.getHeldItem(), "thrown, not drunk");
        PlayerTask thrown = game.world.getEntities(PlayerTask.class, entity -> true).get(0);
        // Ticks until the thrown potion dies on impact, at most 40.
        for (int tick = 0; tick < 40 && !thrown.isDead; tick++) {
            game.runTick();
        }
        assertTrue(sheep.isPotionActive(Category.BETA));
        assertTrue(sheep.getAttribute(Attributes.MOVEMENT_SPEED).getValue() < 0.23D);
        assertFalse(game.player.isPotionActive(Category.BETA));
        game.leaveWorld();
    }

    @Test
    void aBowHeldAndLetGoInTheStartedWorldShootsAnArrowAsFarAsItWasDrawnAndNarrowsTheViewWhileDrawn() {
        GameClient game = EntitiesTest.startedFlatWorld();
        ClientPlayer player = game.player;
        ItemStack bow = new ItemStack(Items.BOW);
        player.inventory.mainInventory[player.inventory.currentItem] = bow;
        // One tick of walking forward, released before the view is read.
        game.onKeyEvent(game.settings.keyForward.getKeyCode(), true);
        game.runTick();
        game.onKeyEvent(game.settings.keyForward.getKeyCode(), false);
        assertEquals(70.0F, game.getFov(), 1e-4, "walking leaves the view as it is");
        player.rotationYaw = 0.0F; // along +z, at the sheep 6 blocks on
        player.rotationPitch = 0.0F;
        Sheep sheep = EntitiesTest.placed(game, new Sheep(game.world), player.posX, player.posZ + 6.0D);
        // A fixed seed keeps the sheep's wandering the same on every run.
        sheep.random.setSeed(1L);
        game.getMouseOver();
        // With no arrow in the inventory, the bow is not drawn.
        game.rightClick();
        assertFalse(player.isUsingItem(), "no arrow: the bow is not drawn");
        game.releaseUseButton();
        assertTrue(game.world.getEntities(EntityArrow.class, arrow -> true).isEmpty());

        // Two arrows are placed outside the hotbar, in main slot 5.
        player.inventory.mainInventory[5] = new ItemStack(Items.ARROW, 2);
        double[] reached = new double[2];
        for (int shot = 0; shot < 2; shot++) {
            game.rightClick();
            // The first shot draws for 12 ticks and the second for 20, which the tests treat as a
            // full draw.
            for (int tick = 0; tick < (shot == 0 ? 12 : 20); tick++) {
                game.runTick();
            }
            // During the full draw the view narrows below 0.9 of 70, which is 63.
            assertTrue(game.getFov() < (shot == 0 ? 70.0F : 0.9F * 70.0F), "the view narrows as the bow is drawn");
            sheep.setPosition(player.posX, 4.0D, player.posZ + 6.0D); // back where it stood before it wandered
            game.releaseUseButton();
            // The newly shot arrow is the one with ticksExisted still 0.
            EntityArrow arrow = game.world.getEntities(EntityArrow.class, each -> each.ticksExisted == 0).get(0);
            assertEquals(shot == 1, arrow.isCritical(), "a full draw shoots a critical arrow");
            // Slot 5 goes from 2 to 1 and then to null, one arrow per shot.
            assertEquals(1 - shot, player.inventory.mainInventory[5] == null ? 0 : player.inventory.mainInventory[5].stackSize, "one arrow used a shot");
            // The bow's metadata counts its wear, 1 after the first shot and 2 after the second.
            assertEquals(shot + 1, bow.getMetadata(), "the bow worn by one a shot");
            assertEquals(70.0F, game.getFov(), 1e-4);
            for (int tick = 0; tick < 40; tick++) {
                game.runTick();
            }
            // Distance along +z from the player after 40 ticks of flight.
            reached[shot] = arrow.posZ - player.posZ;
            assertEquals(shot == 1, sheep.getHealth() < 8.0F, "only the full draw reaches and hurts the sheep");
        }
        assertTrue(reached[0] < 6.0D && reached[1] > reached[0], "the short draw flies less far");
        game.rightClick();
        assertFalse(player.isUsingItem(), "no arrow left");
        game.leaveWorld();
    }

    @Test
    void anArrowShotLowAcrossATuftOfTheTallGrassOfANewDefaultWorldFliesOnPastIt() throws Exception {
        GameClient game = StartTest.game();
        BlockPos tuft = SpawnPartTest.tuftRoundTheSpawnOfSeedSeven(game);
        ClientPlayer player = game.player;
        // The player stands half a block north of the tuft's centre, and pitch 36 aims down
        // through it at the ground beyond.
        player.setPosition(tuft.getX() + 0.5D, tuft.getY(), tuft.getZ() - 0.5D); // north of it, aiming down through it at the ground beyond
        player.rotationYaw = 0.0F;
        player.rotationPitch = 36.0F;
        player.inventory.mainInventory[player.inventory.currentItem] = new ItemStack(Items.BOW);
        player.inventory.mainInventory[5] = new ItemStack(Items.ARROW);
        game.rightClick();
        // A 20-tick draw, the full draw of the earlier bow test.
        for (int tick = 0; tick < 20; tick++) {
            game.runTick();
        }
        game.releaseUseButton();
        EntityArrow arrow = game.world.getEntities(EntityArrow.class, each -> true).get(0);
        for (int tick = 0; tick < 20; tick++) {
            game.runTick();
        }
        // An arrow stopped by the grass would stay within a block of the tuft's z.
        assertTrue(arrow.posZ > tuft.getZ() + 1.0D, "past the tuft, not stuck in it");
        game.leaveWorld();
    }

    @Test
    void rodRightClickedOverWaterCastsAHookThatFloatsTillABiteAndASecondClickReelsInTheCatchWearingTheRod() throws Exception {
        GameClient game = EntitiesTest.startedFlatWorld();
        ClientPlayer player = game.player;
        // A pool of water at y 3 fills x from -3 to 3 and z from 1 to 15, straight ahead along +z.
        for (int x = -3; x <= 3; x++) {
            for (int z = 1; z <= 15; z++) {
                game.world.setBlockState(new BlockPos(x, 3, z), Blocks.WATER.getDefaultState());
            }
        }
        ItemStack rod = new ItemStack(Items.FISHING_ROD);
        player.inventory.setItem(player.inventory.currentItem, rod);
        player.rotationYaw = 0.0F;
        player.rotationPitch = 0.0F;
        game.getMouseOver();
        game.rightClick();
        EntityFishHook hook = assertInstanceOf(EntityFishHook.class, player.fishEntity);
        // biteTimer is private, so reflection reads it. A positive value means a fish is biting.
        java.lang.reflect.Field bite = EntityFishHook.class.getDeclaredField("biteTimer");
        bite.setAccessible(true);
        int tick = 0;
        // Ticks until a bite, at most 3000.
        for (; tick < 3000 && bite.getInt(hook) <= 0; tick++) {
            game.runTick();
        }
        assertTrue(bite.getInt(hook) > 0, "a bite within " + tick + " ticks");
        // The water block at y 3 tops out at y 4, where the hook should float.
        assertEquals(4.0D, hook.posY, 0.25D, "floating at the water's top");
        // The second right-click reels in: the hook dies, the player's fishEntity is cleared and
        // the rod takes 1 damage.
        game.rightClick();
        assertNull(player.fishEntity);
        assertTrue(hook.isDead);
        assertEquals(1, rod.getDamage(), "a catch wears the rod by one");
        game.leaveWorld();
    }

    @Test
    void pearlThrownByARightClickMovesItsThrowerWhereItLandsOnePearlFewer() {
        GameClient game = EntitiesTest.startedFlatWorld();
        ClientPlayer player = game.player;
        player.inventory.setItem(player.inventory.currentItem, new ItemStack(Items.ENDER_PEARL, 2));
        player.rotationYaw = 0.0F;
        player.rotationPitch = 0.0F; // it lands some fifteen blocks on, well inside the loaded chunks
        double z = player.posZ;
        game.getMouseOver();
        game.rightClick();
        // Throwing one pearl leaves 1 of the 2.
        assertEquals(1, player.getHeldItem().stackSize);
        PortalEntity pearl = game.world.getEntities(PortalEntity.class, entity -> true).get(0);
        double landZ = pearl.posZ;
        for (int tick = 0; tick < 100 && !pearl.isDead; tick++) {
            landZ = pearl.posZ; // the pearl lands from where it starts its last tick
            game.runTick();
        }
        assertTrue(pearl.isDead);
        assertTrue(landZ > z + 3.0D, "landed at " + landZ);
        // The thrower ends up within 0.1 of where the pearl landed.
        assertEquals(landZ, player.posZ, 0.1D);
        game.leaveWorld();
    }

    @Test
    void foodInTheStartedWorldFeedsAHungryPlayerAndWhatHasNoFoodStaysInTheHand() {
        GameClient game = EntitiesTest.startedFlatWorld();
        ClientPlayer player = game.player;
        // Aiming at the sky keeps the seed from being planted on a block, so any use must be
        // eating.
        player.rotationPitch = -90.0F; // at the sky, where nothing is planted
        game.getMouseOver();
        // The potato comes first, so the player is hungry by the time the seeds and the map are
        // tried.
        for (Item item : new Item[] {Items.potato, Items.pumpkinSeeds, Items.MAP}) {
            player.inventory.mainInventory[player.inventory.currentItem] = new ItemStack(item);
            game.rightClick();
            for (int tick = 0; tick < 40; tick++) {
                game.runTick();
            }
            assertNotNull(player.getHeldItem(), "the player is full, or the item has no food: not eaten");
            if (item == Items.potato) { // refused while full; the items with no food are tried on a hungry player
                player.setHealth(10.0F);
                // 60 exhaustion over 15 ticks takes the food level from 20 to 10.
                player.addExhaustion(60.0F); // spent 4 a tick: the 5 points of saturation, then 10 of the food level
                for (int tick = 0; tick < 15; tick++) {
                    game.runTick();
                }
                assertEquals(10, player.getFoodStats().getFoodLevel());
            }
        }

        player.inventory.mainInventory[player.inventory.currentItem] = new ItemStack(Items.potato);
        game.rightClick();
        for (int tick = 0; tick < 32; tick++) {
            game.runTick();
        }
        // The 32-tick eat finishes and uses up the single potato, adding 2 to the food level to
        // make 12.
        assertNull(player.getHeldItem());
        assertEquals(12, player.getFoodStats().getFoodLevel(), "the potato's food");

        // An enchanted golden apple, metadata 1.
        player.inventory.mainInventory[player.inventory.currentItem] = new ItemStack(Items.GOLDEN_APPLE, 1, 1);
        game.rightClick();
        for (int tick = 0; tick < 32; tick++) {
            game.runTick();
        }
        // The apple adds 6 food, from 12 to 18.
        assertEquals(18, player.getFoodStats().getFoodLevel(), "the golden apple's food");
        for (int tick = 0; tick < 10; tick++) {
            game.runTick();
        }
        assertTrue(player.getHealth() > 10.0F, "its regeneration heals");
        game.leaveWorld();
    }

    @Test
    void aPlainGoldenAppleEatenInTheStartedWorldGivesExtraHealthThatDamageSpendsFirstAndItsEndTakesBack() {
        GameClient game = EntitiesTest.startedFlatWorld();
        ClientPlayer player = game.player;
        // 24 exhaustion over 6 ticks takes food to 19, so the apple can be eaten.
        player.addExhaustion(24.0F); // the 5 points of saturation, then 1 of the food level
        for (int tick = 0; tick < 6; tick++) {
            game.runTick();
        }
        player.inventory.mainInventory[player.inventory.currentItem] = new ItemStack(Items.GOLDEN_APPLE);
        player.rotationPitch = -90.0F;
        game.getMouseOver();
        game.rightClick();
        for (int tick = 0; tick < 32; tick++) {
            game.runTick();
        }
        // CHI gives 4 absorption.
        assertEquals(4.0F, player.getAbsorptionAmount(), "absorption I: 4 extra health, as health boost I's 4 max health");
        // Damage of 3 comes out of the absorption first, leaving 1 and full health.
        player.attackEntityFrom(DamageSource.GENERIC, 3.0F);
        assertEquals(1.0F, player.getAbsorptionAmount());
        assertEquals(20.0F, player.getHealth(), "the damage is all taken from the extra health");
        // Ticks until CHI ends, at most 2400 plus one.
        for (int tick = 0; tick <= 2400 && player.isPotionActive(Category.CHI); tick++) {
            game.runTick();
        }
        assertFalse(player.isPotionActive(Category.CHI), "absorption lasts 2400 ticks");
        assertEquals(0.0F, player.getAbsorptionAmount(), "what is left of the extra health is taken back");
        game.leaveWorld();
    }

    @Test
    void bookshelvesRoundTheEnchantingTableRaiseItsOffersAndDiamondBootsGetAnEnchantmentEachTimeThePlayerPays() throws Exception {
        GameClient game = EntitiesTest.startedFlatWorld();
        game.player.rotationPitch = 45.0F;
        game.player.inventory.setItem(game.player.inventory.currentItem, new ItemStack(Blocks.ENCHANTING_TABLE));
        game.getMouseOver();
        game.rightClick(); // the table from the hotbar onto the ground in front, at (0, 4, 1)
        // Level 100 means no offer is ever out of reach for lack of levels.
        game.player.experienceLevel = 100;
        int[] topOffer = new int[2];
        int refused = 0;
        for (int shelves = 0; shelves < 2; shelves++) {
            // The ring covers |x| = 2 or |z - 1| = 2 around the table at (0, 4, 1): 16 cells, two
            // high, 32 shelves.
            if (shelves == 1) { // two high in the ring two cells round the table
                for (int x = -2; x <= 2; x++) {
                    for (int z = -1; z <= 3; z++) {
                        if (Math.abs(x) == 2 || Math.abs(z - 1) == 2) {
                            game.world.setBlockState(new BlockPos(x, 4, z), Blocks.BOOKSHELF.getDefaultState());
                            game.world.setBlockState(new BlockPos(x, 5, z), Blocks.BOOKSHELF.getDefaultState());
                        }
                    }
                }
            }
            game.getMouseOver();
            // The click on the table opens its screen, a fresh one on each pass.
            game.rightClick();
            ProfileScreen screen = assertInstanceOf(ProfileScreen.class, game.currentScreen);
            ContainerEnchantment menu = (ContainerEnchantment) screen.inventorySlots;
            // 64 dye go into slot 1 as the payment.
            menu.getSlot(1).putStack(new ItemStack(Items.DYE, 64));
            for (int click = 0; click < 12; click++) {
                // A fresh pair of boots goes in on every click, so each offer is judged on an
                // unenchanted item.
                menu.getSlot(0).putStack(new ItemStack(Items.diamondBoots));
                topOffer[shelves] = Math.max(topOffer[shelves], menu.enchantLevels[2]);
                int lapis = menu.getLapisAmount();
                // Click by click, the three offer rows are tried in turn: click % 3 picks row 0, 1
                // or 2, at y 19, 38 or 57 within the screen.
                screen.mouseClicked(screen.guiLeft + 65, screen.guiTop + 19 + 19 * (click % 3), 0); // offer rows from (60, 14)
                // A drop in lapis is the sign that the offer was taken.
                boolean paid = menu.getLapisAmount() < lapis;
                assertEquals(paid, menu.getSlot(0).getStack().getEnchantmentTagList() != null, "enchanted if paid, else not paid");
                refused += paid ? 0 : 1;
            }
            game.displayGuiScreen(null);
        }
        assertTrue(topOffer[0] <= 8, "a bare table's top offer: " + topOffer[0]);
        assertEquals(30, topOffer[1], "32 bookshelves give the most power, 15, and the top offer twice that");
        assertTrue(refused > 0, "an offer that gives nothing is not taken");
        game.leaveWorld();
    }

    /**
     * Counts the map pixels whose colour byte is not 0.
     */
    private static int colouredPixels(MapData data) {
        int count = 0;
        for (byte colour : data.colors) {
            count += colour != 0 ? 1 : 0;
        }
        return count;
    }

    @Test
    void aFilledMapHeldInTheStartedWorldColoursItsPixelsRoundThePlayerAndMarksItWhileOneInAnotherSlotStaysBlank() {
        GameClient game = EntitiesTest.startedFlatWorld();
        ItemStack held = new ItemStack(Items.filledMap, 1, 0);
        ItemStack carried = new ItemStack(Items.filledMap, 1, 7); // no map 7 yet: it gets data of its own
        game.player.inventory.setItem(game.player.inventory.currentItem, held);
        // Slot 20 is outside the hotbar, so this map is carried but not held.
        game.player.inventory.setItem(20, carried);
        for (int tick = 0; tick < 100; tick++) {
            game.runTick();
        }
        MapData map = Items.filledMap.getMapData(held, game.world);
        // Column = floor(offset from centre) / 2^scale + 64. At scale 0, a player 3 blocks east of
        // the centre gives column 67. The 128-wide grid then indexes x + z * 128.
        int x = MathUtil.floor(game.player.posX - map.centerX) / (1 << map.scale) + 64;
        int z = MathUtil.floor(game.player.posZ - map.centerZ) / (1 << map.scale) + 64;
        assertNotEquals(0, map.colors[x + z * 128], "the pixel under the player");
        assertTrue(colouredPixels(map) > 400, "pixels round the player: " + colouredPixels(map));
        // Map decorations are keyed by the player's name.
        assertTrue(map.decorations.containsKey(game.player.getName()), "the player is marked");
        // Map 7 gets data of its own, which stays blank while not held.
        assertNotSame(map, Items.filledMap.getMapData(carried, game.world));
        assertEquals(0, colouredPixels(Items.filledMap.getMapData(carried, game.world)), "not held: not coloured");
        game.leaveWorld();
    }

    @Test
    void aFilledMapZoomedInACraftingTableOfTheStartedWorldIsANewMapOneScaleUpEachTime() throws Exception {
        GameClient game = EntitiesTest.startedFlatWorld();
        game.player.rotationPitch = 45.0F;
        game.player.inventory.setItem(game.player.inventory.currentItem, new ItemStack(Blocks.craftingTable));
        game.getMouseOver();
        game.rightClick(); // the table from the hotbar onto the ground in front
        game.getMouseOver();
        // The second click on the placed table opens the crafting screen.
        game.rightClick();
        CraftingScreen screen = assertInstanceOf(CraftingScreen.class, game.currentScreen);
        ItemStack map = new ItemStack(Items.filledMap, 1, 0);
        MapData old = Items.filledMap.getMapData(map, game.world);
        for (int cell = 0; cell < 9; cell++) {
            // Slots 1 to 9 are the 3x3 grid. The map goes in the centre cell, slot 5, with
            // borderItem in the eight cells around it.
            screen.inventorySlots.getSlot(1 + cell).putStack(cell == 4 ? map : new ItemStack(Items.borderItem));
        }
        // A click on the result slot puts the crafted stack in the screen's held stack.
        screen.mouseClicked(screen.guiLeft + 124, screen.guiTop + 35, 0); // the result slot
        ItemStack zoomed = screen.heldStack;
        assertSame(Items.filledMap, zoomed.getItem());
        assertNotEquals(map.getMetadata(), zoomed.getMetadata(), "a new map");
        assertEquals(old.scale + 1, Items.filledMap.getMapData(zoomed, game.world).scale);
        // Taking the result uses up the grid, including the centre cell.
        assertNull(screen.inventorySlots.getSlot(5).getStack(), "the grid is used up");

        screen.heldStack = null;
        for (int cell = 0; cell < 9; cell++) {
            // The second zoom again starts from map 0, whose data is unchanged, so the new map
            // again has the old scale + 1.
            screen.inventorySlots.getSlot(1 + cell).putStack(cell == 4 ? new ItemStack(Items.filledMap, 1, 0) : new ItemStack(Items.borderItem));
        }
        screen.mouseClicked(screen.guiLeft + 124, screen.guiTop + 35, 0);
        assertEquals(old.scale + 1, Items.filledMap.getMapData(screen.heldStack, game.world).scale, "a second zoom");
        game.displayGuiScreen(null);
        game.leaveWorld();
    }
}
