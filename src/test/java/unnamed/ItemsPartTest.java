/*
 * Checks item behaviour in the game model: brew bits and potion colours, recipes in a 3x3 grid,
 * anvil repair and rename costs, golden apples, name tags, loot damage, the placing of signs,
 * beds, leads, paintings, slabs and minecarts, hopper transfer, the player's own 2x2 grid and
 * banner patterns. Each test builds its own World, so the tests share only the static Items,
 * Blocks and RecipeManager.getInstance() objects. The grid helper fills cells row by row, and
 * craft passes the grid to the recipe manager, which gives null when no recipe matches. Placing
 * tests stand on ground(), a stone floor at y 63, so a click on its top face places at y 64.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.authlib.GameProfile;
import java.util.List;
import java.util.UUID;
import org.junit.jupiter.api.Test;

class ItemsPartTest {

    /**
     * A random UUID gives every call a distinct player, which the lead test needs to leash one pig
     * to a second player.
     */
    private static EntityPlayer player(World world) {
        return new ClientPlayer(world, new GameProfile(UUID.randomUUID(), "p"));
    }

    @Test
    void brewDataSetsBitsAndEffectsGiveThePotionColour() {
        // Trace from 0b0110: "0" sets bit 0 (0b0111), "+3" sets bit 3 (0b1111) and "-1" clears bit
        // 1, giving 0b1101.
        assertEquals(0b1101, TextStyles.parseStyles(0b0110, "0+3-1"));
        // "!0" on 0b0101 turns bit 0 off, leaving 0b0100.
        assertEquals(0b0100, TextStyles.parseStyles(0b0101, "!0"));
        // the brew table is a hidden string, empty here: no brew gives effects, so the colour is water's
        assertNull(TextStyles.layoutGlyphs(8193, false));
        assertEquals(3694022, Items.POTION.getColorFromRenderPass(new ItemStack(Items.POTION, 1, 8193), 0));
        // Two effects of equal duration and amplifier are averaged. The red channel, taken with >>
        // 16 & 0xFF, is compared to the plain mean of the two reds, with a tolerance of 1 for
        // integer rounding.
        int mixed = TextStyles.averageColor(List.of(new MobEffect(Category.ALPHA.id, 20, 0), new MobEffect(Category.BETA.id, 20, 0)));
        int a = Category.ALPHA.getColor(), b = Category.BETA.getColor();
        assertEquals(((a >> 16 & 0xFF) + (b >> 16 & 0xFF)) / 2, mixed >> 16 & 0xFF, 1);
    }

    /**
     * The menu passed in only has to exist for the grid, so it accepts any player. A null cell
     * casts to a null ItemStack and stays empty, and any cells past the arguments given are left
     * empty too.
     */
    private static CellGrid grid(Object... cells) {
        CellGrid grid = new CellGrid(new AbstractContainerMenu() {
            @Override
            public boolean canInteractWith(EntityPlayer player) {
                return true;
            }
        }, 3, 3);
        // Cell i lands at column i % 3 and row i / 3. So grid(c, c, c, null, s, null, null, s,
        // null) puts cobblestone across the top row and sticks down the middle column.
        for (int i = 0; i < cells.length; ++i) {
            Object cell = cells[i];
            grid.setItem(i, cell instanceof Item ? new ItemStack((Item) cell) : cell instanceof Block3 ? new ItemStack((Block3) cell) : (ItemStack) cell);
        }
        return grid;
    }

    private static ItemStack craft(CellGrid grid) {
        return RecipeManager.getInstance().findMatchingResult(grid, new World());
    }

    /**
     * Each call makes a new Item with 100 uses and iron ingots as its repair material, so two
     * calls give two different item kinds.
     */
    private static Item sword() {
        return new SwordItem(new Item.ToolMaterial(100, 2.0F, 10, Items.IRON_INGOT));
    }

    @Test
    void craftingGivesTheResultOfEachRecipeSet() {
        Object c = Blocks.COBBLESTONE, s = Items.STICK;
        assertSame(Items.stonePickaxe, craft(grid(c, c, c, null, s, null, null, s, null)).getItem());
        assertSame(Items.BOOK, craft(grid(Items.PAPER, null, Items.LEATHER, Items.PAPER, Items.PAPER)).getItem());
        // An iron block alone in the centre cell yields a stack of 9.
        assertEquals(9, craft(grid(null, null, null, null, Blocks.IRON_BLOCK)).stackSize);

        // Leather boots beside red dye give boots whose colour reads back as the red dye's map
        // colour.
        ItemStack dyed = craft(grid(Items.LEATHER_BOOTS, new ItemStack(Items.DYE, 1, DyeColor.RED.getDyeDamage())));
        assertEquals(DyeColor.RED.getMapColor().argb, ((ArmorItem) Items.LEATHER_BOOTS).getColor(dyed));

        Item sword = sword();
        ItemStack repaired = craft(grid(new ItemStack(sword, 1, 80), null, new ItemStack(sword, 1, 70)));
        // The result holds exactly the summed remaining uses, so the recipe adds no extra
        // durability on top.
        assertEquals(50, repaired.getDamage()); // 20 + 30 uses left of 100

        ItemStack rockets = craft(grid(Items.PAPER, Items.GUNPOWDER, Items.GUNPOWDER));
        // Paper with two gunpowder records the gunpowder count, 2, as a byte under the "fireworks"
        // compound of the result's tag.
        assertEquals(2, rockets.getTag().getCompound("fireworks").getByte("gunpowder"));
    }

    @Test
    void aGridThatMatchesNoRecipeGivesNothing() {
        // Cobblestone in one corner and a stick in the opposite corner fit no pattern.
        assertNull(craft(grid(Blocks.COBBLESTONE, null, null, null, null, null, null, null, Items.STICK)));
        assertNull(craft(grid())); // recipes whose rows are hidden (empty) strings match no grid, not the empty one
        Item sword = sword();
        // The two stacks hold items from separate sword() calls, so they count as different kinds
        // even though their materials are equal.
        assertNull(craft(grid(new ItemStack(sword, 1, 80), new ItemStack(sword(), 1, 70)))); // repair needs one kind
        // Four gunpowder with paper is refused, while two are accepted in the test above.
        assertNull(craft(grid(Items.PAPER, Items.GUNPOWDER, Items.GUNPOWDER, Items.GUNPOWDER, Items.GUNPOWDER)));
    }

    /**
     * Slots 0 and 1 are the inputs and slot 2 is the output. The tests read slot 2 and progress,
     * which holds the level cost, right after putStack, so putting a stack recomputes the result.
     */
    private static MachineContainer2 anvil(EntityPlayer player, ItemStack left, ItemStack right) {
        MachineContainer2 anvil = new MachineContainer2(player.inventory, player.world, player);
        anvil.getSlot(0).putStack(left);
        anvil.getSlot(1).putStack(right);
        return anvil;
    }

    @Test
    void theAnvilRepairsWithTheMaterialAndRenamesForItsCost() {
        EntityPlayer player = player(new World());
        Item sword = sword();
        MachineContainer2 anvil = anvil(player, new ItemStack(sword, 1, 60), new ItemStack(Items.IRON_INGOT, 2));

        // Damage 60 minus two ingots at 25 each gives 10, and two material units cost 2 levels.
        assertEquals(10, anvil.getSlot(2).getStack().getDamage()); // each ingot mends a quarter of 100
        assertEquals(2, anvil.progress);

        // With the material removed and a name set, the result is renamed only and costs 1 level.
        anvil.getSlot(1).putStack(null);
        anvil.setCustomName("Edge");
        assertEquals("Edge", anvil.getSlot(2).getStack().getDisplayName());
        assertEquals(1, anvil.progress);
    }

    @Test
    void theAnvilGivesNothingAtTheCostLimitOutsideCreative() {
        EntityPlayer player = player(new World());
        ItemStack worn = new ItemStack(sword(), 1, 60);
        // The stored repair cost of 39 plus one for the single ingot reaches 40, and at that cost
        // survival players get an empty output slot.
        worn.setRepairCost(39);
        MachineContainer2 anvil = anvil(player, worn, new ItemStack(Items.IRON_INGOT));

        assertEquals(40, anvil.progress);
        assertNull(anvil.getSlot(2).getStack());

        player.capabilities.isCreativeMode = true;
        // Switching to creative does not recompute by itself, so updateProcessing is called to
        // fill the output under the new mode.
        anvil.updateProcessing();
        assertNotNull(anvil.getSlot(2).getStack());
    }

    @Test
    void theGoldenAppleGivesAbsorptionAndTheEnchantedOneMore() {
        World world = new World();
        EntityPlayer plain = player(world);
        EntityPlayer enchanted = player(world);

        // Metadata 0 is the plain apple and 1 is the enchanted one. Only the enchanted one adds
        // KAPPA on top of CHI, shows a glint and is EPIC.
        Items.GOLDEN_APPLE.onItemUseFinish(new ItemStack(Items.GOLDEN_APPLE, 1, 0), world, plain);
        Items.GOLDEN_APPLE.onItemUseFinish(new ItemStack(Items.GOLDEN_APPLE, 1, 1), world, enchanted);

        assertTrue(plain.isPotionActive(Category.CHI));
        assertFalse(plain.isPotionActive(Category.KAPPA));
        assertTrue(enchanted.isPotionActive(Category.KAPPA));
        assertTrue(Items.GOLDEN_APPLE.hasEffect(new ItemStack(Items.GOLDEN_APPLE, 1, 1)));
        assertEquals(Rarity.EPIC, Items.GOLDEN_APPLE.getRarity(new ItemStack(Items.GOLDEN_APPLE, 1, 1)));
    }

    @Test
    void aNamedNameTagNamesAMobAndIsUsedUp() {
        World world = new World();
        EntityPig pig = new EntityPig(world);
        ItemStack tag = new ItemStack(Items.NAME_TAG, 2);

        // Without a display name the tag returns false and the stack keeps both items.
        assertFalse(Items.NAME_TAG.onUse(tag, player(world), pig)); // an unnamed tag does nothing
        tag.setDisplayName("Wilbur");
        // Once named, the tag passes its display name to the pig and one of the two items is
        // spent.
        assertTrue(Items.NAME_TAG.onUse(tag, player(world), pig));

        assertEquals("Wilbur", pig.getCustomName());
        assertEquals(1, tag.stackSize);
    }

    @Test
    void aLootItemIsDamagedUpToItsShareOfTheMaximumAndNotAtAllWithoutOne() {
        // A fixed seed makes the rolls repeat. With a chance of 0.25 the bow's damage falls
        // between 1 and 25.
        java.util.Random random = new java.util.Random(1L);
        ItemStack bow = new ChanceRoller(new ItemStack(Items.BOW), 1).setChance(0.25F).pick(random);
        assertTrue(bow.getDamage() >= 1 && bow.getDamage() <= 25);
        // a stick has no maximum damage, so a quarter of it caps the damage at nothing
        ItemStack stick = new ChanceRoller(new ItemStack(Items.STICK), 1).setChance(0.25F).pick(random);
        assertSame(Items.STICK, stick.getItem());
        assertEquals(0, stick.getDamage());
    }

    /**
     * Lays stone over x and z from -2 to 2 at y 63, a 5x5 floor wide enough for the wall clicks at
     * x = 2.
     */
    private static World ground() {
        World world = new World();
        for (int x = -2; x <= 2; ++x) {
            for (int z = -2; z <= 2; ++z) {
                world.setBlockState(new BlockPos(x, 63, z), Blocks.STONE.getDefaultState());
            }
        }
        return world;
    }

    @Test
    void aSignStandsOnTopAndHangsOnAWall() {
        World world = ground();
        EntityPlayer player = player(world);
        ItemStack signs = new ItemStack(Items.sign, 2);

        // A click on the top face places a standing sign one block up, at (0, 64, 0).
        assertTrue(Items.sign.onUse(signs, player, world, new BlockPos(0, 63, 0), Direction.UP, 0.5F, 1.0F, 0.5F));
        // A click on the east face of (2, 63, 0) hangs a wall sign in the next cell east, (3, 63,
        // 0), facing east. Both placements spend a sign, emptying the stack of 2.
        assertTrue(Items.sign.onUse(signs, player, world, new BlockPos(2, 63, 0), Direction.EAST, 1.0F, 0.5F, 0.5F));

        assertSame(Blocks.STANDING_SIGN, world.getBlockState(new BlockPos(0, 64, 0)).getBlock());
        BlockState wall = world.getBlockState(new BlockPos(3, 63, 0));
        assertSame(Blocks.WALL_SIGN, wall.getBlock());
        assertEquals(Direction.EAST, wall.getValue(HorizontalFacingBlock.FACING));
        assertEquals(0, signs.stackSize);
        // A click on the bottom face is refused.
        assertFalse(Items.sign.onUse(new ItemStack(Items.sign), player, world, new BlockPos(0, 63, 1), Direction.DOWN, 0.5F, 0.0F, 0.5F));
    }

    @Test
    void aBedPlacesItsFootAndItsHeadTheWayThePlayerFaces() {
        World world = ground();
        EntityPlayer player = player(world);
        player.rotationYaw = 0.0F; // facing south, +z
        ItemStack bed = new ItemStack(Items.BED);

        // The foot goes on the block above the clicked one, and the head goes one more cell in the
        // facing direction: with yaw 0 that is +z, so the head lands at (0, 64, 1).
        assertTrue(Items.BED.onUse(bed, player, world, new BlockPos(0, 63, 0), Direction.UP, 0.5F, 1.0F, 0.5F));

        BlockState foot = world.getBlockState(new BlockPos(0, 64, 0));
        BlockState head = world.getBlockState(new BlockPos(0, 64, 1));
        assertEquals(Direction2.Part.FOOT, foot.getValue(Direction2.PART));
        assertEquals(Direction2.Part.HEAD, head.getValue(Direction2.PART));
        assertEquals(Direction.SOUTH, head.getValue(Direction2.FACING));
        assertEquals(0, bed.stackSize);
    }

    @Test
    void aLeadOnAFenceTiesThePlayersLeashedMobsToAKnot() {
        World world = new World();
        EntityPlayer player = player(world);
        BlockPos fence = new BlockPos(0, 64, 0);
        world.setBlockState(fence, Blocks.oak_fence.getDefaultState());
        EntityPig led = new EntityPig(world);
        EntityPig other = new EntityPig(world);
        led.setPosition(2, 64, 2);
        other.setPosition(3, 64, 0);
        world.spawnEntity(led);
        world.spawnEntity(other);
        led.setLeashHolder(player, true);
        other.setLeashHolder(player(world), true);

        // This world has no floor, so the cell below the fence is air, and a click there ties
        // nothing and returns false.
        assertFalse(Items.LEAD.onUse(new ItemStack(Items.LEAD), player, world, fence.down(), Direction.UP, 0.5F, 1.0F, 0.5F));
        // A click on the fence moves the mobs this player leads to a knot at the fence. The led
        // pig at (2, 64, 2) is within reach, while the other pig is led by a second player and
        // keeps its holder.
        assertTrue(Items.LEAD.onUse(new ItemStack(Items.LEAD), player, world, fence, Direction.UP, 0.5F, 1.0F, 0.5F));

        assertSame(LeashKnot.getAt(world, fence), led.getLeashHolder());
        assertNotSame(LeashKnot.getAt(world, fence), other.getLeashHolder()); // another player's mob stays
    }

    @Test
    void aPaintingHangsOnTheSideOfAWallOnlyOnce() {
        World world = ground();
        EntityPlayer player = player(world);
        ItemStack paintings = new ItemStack(Items.PAINTING, 3);
        BlockPos wall = new BlockPos(2, 63, 0);

        // The painting hangs in the cell in front of the clicked east face, (3, 63, 0). The
        // second, identical click still returns true.
        assertTrue(Items.PAINTING.onUse(paintings, player, world, wall, Direction.EAST, 1.0F, 0.5F, 0.5F));
        assertTrue(Items.PAINTING.onUse(paintings, player, world, wall, Direction.EAST, 1.0F, 0.5F, 0.5F));
        // A painting is refused on a top face.
        assertFalse(Items.PAINTING.onUse(paintings, player, world, wall, Direction.UP, 0.5F, 1.0F, 0.5F));

        assertEquals(2, paintings.stackSize); // the second found the place taken
        // The painting is taken as the last entity loaded into the world.
        Painting painting = (Painting) world.getLoadedEntities().get(world.getLoadedEntities().size() - 1);
        assertEquals(new BlockPos(3, 63, 0), painting.getHangingPosition());
    }

    /**
     * Puts down the block, gives the tile entity the same position and registers it in that chunk,
     * so the hopper finds its neighbour containers by position.
     */
    private static <T extends TileEntity> T place(World world, BlockPos pos, Block3 block, T tile) {
        world.setBlockState(pos, block.getDefaultState());
        tile.setPos(pos);
        world.getChunk(pos).addTileEntity(tile);
        return tile;
    }

    @Test
    void aHopperPullsFromTheChestAboveAndPushesIntoTheChestBelow() {
        World world = new World();
        Door above = place(world, new BlockPos(0, 65, 0), Blocks.CHEST, new Door());
        ItemTransferBlockEntity hopper = place(world, new BlockPos(0, 64, 0), Blocks.HOPPER, new ItemTransferBlockEntity());
        Door below = place(world, new BlockPos(0, 63, 0), Blocks.CHEST, new Door());
        above.setItem(4, new ItemStack(Items.ARROW, 3));

        // One tick pulls a single arrow from the chest above into the hopper's first slot, leaving
        // 2 of the 3 arrows in the chest.
        hopper.tick();
        assertEquals(1, hopper.getItem(0).stackSize);
        assertEquals(2, above.getItem(4).stackSize);

        for (int tick = 0; tick < 8; ++tick) {
            hopper.tick(); // cooling down for eight ticks, then one more move each way
        }
        // After the cooldown the hopper pushes its arrow into the chest below and pulls another
        // from above, so each of the three holds 1.
        assertEquals(1, below.getItem(0).stackSize);
        assertEquals(1, hopper.getItem(0).stackSize);
        assertEquals(1, above.getItem(4).stackSize);

        // With the chest above removed, a feather stack lying just over the hopper's top is the
        // only source left.
        world.spawnEntity(new DroppedItem(world, 0.5, 65.2, 0.5, new ItemStack(Items.FEATHER, 2)));
        world.setBlockToAir(new BlockPos(0, 65, 0));
        assertTrue(ItemTransferBlockEntity.suckInItems(hopper)); // an item lying on it is taken whole
        // Slot 0 still holds the arrow, so the feathers go to slot 1.
        assertEquals(Items.FEATHER, hopper.getItem(1).getItem());
    }

    /**
     * The slab kind is stored as the stack's metadata.
     */
    private static ItemStack slabs(SlabBlock.SlabType kind, int count) {
        return new ItemStack(Blocks.STONE_SLAB, count, kind.getMetadata());
    }

    @Test
    void aSlabOnASlabOfItsKindMakesTheDoubleSlab() {
        World world = ground();
        EntityPlayer player = player(world);
        ItemStack stone = slabs(SlabBlock.SlabType.QUARTZ, 2);
        Item item = stone.getItem();
        BlockPos slab = new BlockPos(0, 64, 0);

        // A click on the floor's top face puts a bottom-half slab at y 64.
        assertTrue(item.onUse(stone, player, world, slab.down(), Direction.UP, 0.5F, 1.0F, 0.5F));
        assertEquals(BlockProperty.Half.BOTTOM, world.getBlockState(slab).getValue(BlockProperty.HALF));
        // A click on the slab's top face, hit at y 0.5, with the same kind merges the two into a
        // double slab and spends the second item.
        assertTrue(item.onUse(stone, player, world, slab, Direction.UP, 0.5F, 0.5F, 0.5F));

        BlockState merged = world.getBlockState(slab);
        assertSame(Blocks.DOUBLE_STONE_SLAB, merged.getBlock());
        assertEquals(SlabBlock.SlabType.QUARTZ, merged.getValue(SlabBlock.VARIANT));
        assertEquals(0, stone.stackSize);
    }

    @Test
    void aSlabOnASlabOfAnotherKindStaysASlabAbove() {
        World world = ground();
        EntityPlayer player = player(world);
        BlockPos slab = new BlockPos(0, 64, 0);
        ItemStack stone = slabs(SlabBlock.SlabType.STONE, 1);
        ItemStack brick = slabs(SlabBlock.SlabType.BRICK, 1);
        stone.getItem().onUse(stone, player, world, slab.down(), Direction.UP, 0.5F, 1.0F, 0.5F);

        // A different kind cannot merge, so the brick slab goes into the cell above, and the stone
        // slab below is left as it was.
        assertTrue(brick.getItem().onUse(brick, player, world, slab, Direction.UP, 0.5F, 0.5F, 0.5F));

        assertSame(Blocks.STONE_SLAB, world.getBlockState(slab).getBlock());
        assertEquals(SlabBlock.SlabType.STONE, world.getBlockState(slab).getValue(SlabBlock.VARIANT));
        assertEquals(SlabBlock.SlabType.BRICK, world.getBlockState(slab.up()).getValue(SlabBlock.VARIANT));
    }

    @Test
    void aMinecartGoesOnARailOnly() {
        World world = ground();
        EntityPlayer player = player(world);
        BlockPos rail = new BlockPos(0, 64, 0);
        world.setBlockState(rail, Blocks.RAIL.getDefaultState());
        ItemStack cart = new ItemStack(Items.CHEST_MINECART).setDisplayName("Loot");

        // The clicked block below the rail is stone, so no cart is placed.
        assertFalse(Items.CHEST_MINECART.onUse(cart, player, world, rail.down(), Direction.UP, 0.5F, 1.0F, 0.5F));
        assertTrue(Items.CHEST_MINECART.onUse(cart, player, world, rail, Direction.UP, 0.5F, 0.1F, 0.5F));

        CartEntity placed = (CartEntity) world.getLoadedEntities().get(world.getLoadedEntities().size() - 1);
        assertEquals(CartEntity.Type.CHEST, placed.getBlockType());
        // The cart stands at the rail's y 64 plus 0.0625, a sixteenth of a block.
        assertEquals(64.0625D, placed.posY, 1.0E-9);
        // The stack's display name carries over to the cart as its custom name.
        assertEquals("Loot", placed.getCustomName());
        assertEquals(0, cart.stackSize);
    }

    @Test
    void thePlayersOwnMenuCraftsWithItsGridAndUsesItUp() {
        EntityPlayer player = player(new World());
        // In the player's own menu, slot 0 is the result and slots 1 to 4 are the 2x2 grid.
        AbstractContainerMenu menu = player.inventoryContainer;
        for (int cell = 1; cell <= 4; ++cell) {
            menu.getSlot(cell).putStack(new ItemStack(Blocks.PLANKS, 2));
        }

        assertSame(Item.getItemFromBlock(Blocks.craftingTable), menu.getSlot(0).getStack().getItem());
        // Taking the result spends one plank from each cell, leaving 1 of the 2 in every cell.
        menu.getSlot(0).onTake(player, menu.getSlot(0).getStack()); // the result is taken

        assertEquals(1, menu.getSlot(1).getStack().stackSize);
        assertEquals(1, menu.getSlot(4).getStack().stackSize);
        assertNotNull(menu.getSlot(0).getStack()); // one plank left in each cell makes another
    }

    @Test
    void dyesInAPatternsLayoutLayThatPatternOnABanner() {
        ItemStack dye = new ItemStack(Items.DYE, 1, DyeColor.BLUE.getDyeDamage());
        ItemStack banner = new ItemStack(Items.BANNER, 1, DyeColor.WHITE.getDyeDamage());

        // Blue dye along the bottom row with the white banner in the centre cell adds one layer to
        // the banner.
        ItemStack striped = craft(grid(null, null, null, null, banner, null, dye, dye, dye));

        assertEquals(1, ItemUtil.getDyeCount(striped));
        assertNull(craft(grid(null, dye, null, null, banner, null, dye, null, dye))); // no pattern has that layout
        // The poppy's metadata comes from what its default state drops, so it matches the flower
        // pattern's ingredient.
        ItemStack poppy = new ItemStack(Blocks.red_flower, 1, Blocks.red_flower.damageDropped(Blocks.red_flower.getDefaultState())); // as a poppy broken drops
        assertEquals(1, ItemUtil.getDyeCount(craft(grid(null, null, null, null, banner, poppy, dye, null, null)))); // the flower pattern
    }
}
