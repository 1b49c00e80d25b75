package unnamed;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class RecipeManager {
	
	private static final RecipeManager instance;
	
	private final List<Recipe> recipes = Lists.newArrayList();
	
	public static RecipeManager getInstance() {
		return instance;
	}
	
	private RecipeManager() {
		
		new ToolRecipes().addRecipes(this);
		new WeaponRecipes().addRecipes(this);
		new IngotRecipes().addRecipes(this);
		new FoodRecipes().addRecipes(this);
		new CraftingRecipes().addRecipes(this);
		new ArmorRecipes().addRecipes(this);
		new DyeRecipes().addRecipes(this);
		
		this.recipes.add(new ArmorDyeRecipe());
		
		this.recipes.add(new ItemMatcher());
		this.recipes.add(new ChainMatcher());
		this.recipes.add(new FlagItem());
		this.recipes.add(new FireworkRecipe());
		this.recipes.add(new RepairItemRecipe());
		
		new RecipeRegistrar().registerRecipes(this);
		
		this.addShapedRecipe(new ItemStack(Items.PAPER, 3), new Object[] {decodeString(-3502, 21014), '#', Items.REEDS});
        this.addShapelessRecipe(new ItemStack(Items.BOOK, 1), new Object[] {Items.PAPER, Items.PAPER, Items.PAPER, Items.LEATHER});
        this.addShapelessRecipe(new ItemStack(Items.WRITABLE_BOOK, 1), new Object[] {Items.BOOK, new ItemStack(Items.DYE, 1, DyeColor.BLACK.getDyeDamage()), Items.FEATHER});
        this.addShapedRecipe(new ItemStack(Blocks.oak_fence, 3), new Object[] {decodeString(-3512, -7257), decodeString(-3460, 4111), '#', Items.STICK, 'W', new ItemStack(Blocks.PLANKS, 1, BlockPlanks.WoodType.OAK.getMetadata())});
        this.addShapedRecipe(new ItemStack(Blocks.birch_fence, 3), new Object[] {decodeString(-3460, 4111), decodeString(-3460, 4111), '#', Items.STICK, 'W', new ItemStack(Blocks.PLANKS, 1, BlockPlanks.WoodType.BIRCH.getMetadata())});
        this.addShapedRecipe(new ItemStack(Blocks.spruce_fence, 3), new Object[] {decodeString(-3460, 4111), decodeString(-3460, 4111), '#', Items.STICK, 'W', new ItemStack(Blocks.PLANKS, 1, BlockPlanks.WoodType.SPRUCE.getMetadata())});
        this.addShapedRecipe(new ItemStack(Blocks.jungle_fence, 3), new Object[] {decodeString(-3460, 4111), decodeString(-3460, 4111), '#', Items.STICK, 'W', new ItemStack(Blocks.PLANKS, 1, BlockPlanks.WoodType.JUNGLE.getMetadata())});
        this.addShapedRecipe(new ItemStack(Blocks.acacia_fence, 3), new Object[] {decodeString(-3460, 4111), decodeString(-3460, 4111), '#', Items.STICK, 'W', new ItemStack(Blocks.PLANKS, 1, 4 + BlockPlanks.WoodType.ACACIA.getMetadata() - 4)});
        this.addShapedRecipe(new ItemStack(Blocks.dark_oak_fence, 3), new Object[] {decodeString(-3460, 4111), decodeString(-3460, 4111), '#', Items.STICK, 'W', new ItemStack(Blocks.PLANKS, 1, 4 + BlockPlanks.WoodType.DARK_OAK.getMetadata() - 4)});
        this.addShapedRecipe(new ItemStack(Blocks.COBBLESTONE_WALL, 6, BlockProperty.WallType.NORMAL.getMetadata()), new Object[] {decodeString(-3475, -15675), decodeString(-3475, -15675), '#', Blocks.COBBLESTONE});
        this.addShapedRecipe(new ItemStack(Blocks.COBBLESTONE_WALL, 6, BlockProperty.WallType.MOSSY.getMetadata()), new Object[] {decodeString(-3475, -15675), decodeString(-3475, -15675), '#', Blocks.MOSSY_COBBLESTONE});
        this.addShapedRecipe(new ItemStack(Blocks.NETHER_BRICK_FENCE, 6), new Object[] {decodeString(-3475, -15675), decodeString(-3475, -15675), '#', Blocks.NETHER_BRICK});
        this.addShapedRecipe(new ItemStack(Blocks.oak_fence_gate, 1), new Object[] {decodeString(-3470, -18064), decodeString(-3482, -29321), '#', Items.STICK, 'W', new ItemStack(Blocks.PLANKS, 1, BlockPlanks.WoodType.OAK.getMetadata())});
        this.addShapedRecipe(new ItemStack(Blocks.birch_fence_gate, 1), new Object[] {decodeString(-3482, -29321), decodeString(-3482, -29321), '#', Items.STICK, 'W', new ItemStack(Blocks.PLANKS, 1, BlockPlanks.WoodType.BIRCH.getMetadata())});
        this.addShapedRecipe(new ItemStack(Blocks.spruce_fence_gate, 1), new Object[] {decodeString(-3482, -29321), decodeString(-3482, -29321), '#', Items.STICK, 'W', new ItemStack(Blocks.PLANKS, 1, BlockPlanks.WoodType.SPRUCE.getMetadata())});
        this.addShapedRecipe(new ItemStack(Blocks.jungle_fence_gate, 1), new Object[] {decodeString(-3482, -29321), decodeString(-3482, -29321), '#', Items.STICK, 'W', new ItemStack(Blocks.PLANKS, 1, BlockPlanks.WoodType.JUNGLE.getMetadata())});
        this.addShapedRecipe(new ItemStack(Blocks.acacia_fence_gate, 1), new Object[] {decodeString(-3482, -29321), decodeString(-3482, -29321), '#', Items.STICK, 'W', new ItemStack(Blocks.PLANKS, 1, 4 + BlockPlanks.WoodType.ACACIA.getMetadata() - 4)});
        this.addShapedRecipe(new ItemStack(Blocks.dark_oak_fence_gate, 1), new Object[] {decodeString(-3482, -29321), decodeString(-3482, -29321), '#', Items.STICK, 'W', new ItemStack(Blocks.PLANKS, 1, 4 + BlockPlanks.WoodType.DARK_OAK.getMetadata() - 4)});
        this.addShapedRecipe(new ItemStack(Blocks.JUKEBOX, 1), new Object[] {decodeString(-3475, -15675), decodeString(-3474, 16876), decodeString(-3475, -15675), '#', Blocks.PLANKS, 'X', Items.DIAMOND});
        this.addShapedRecipe(new ItemStack(Items.LEAD, 2), new Object[] {decodeString(-3469, 3262), decodeString(-3495, 32520), decodeString(-3457, -3900), '~', Items.STRING, 'O', Items.SLIME_BALL});
        this.addShapedRecipe(new ItemStack(Blocks.NOTEBLOCK, 1), new Object[] {decodeString(-3475, -15675), decodeString(-3483, -1757), decodeString(-3475, -15675), '#', Blocks.PLANKS, 'X', Items.REDSTONE});
        this.addShapedRecipe(new ItemStack(Blocks.BOOKSHELF, 1), new Object[] {decodeString(-3475, -15675), decodeString(-3461, -15036), decodeString(-3475, -15675), '#', Blocks.PLANKS, 'X', Items.BOOK});
        this.addShapedRecipe(new ItemStack(Blocks.SNOW, 1), new Object[] {decodeString(-3464, 28747), decodeString(-3519, -8793), '#', Items.SNOWBALL});
        this.addShapedRecipe(new ItemStack(Blocks.SNOW_LAYER, 6), new Object[] {decodeString(-3475, -15675), '#', Blocks.SNOW});
        this.addShapedRecipe(new ItemStack(Blocks.CLAY, 1), new Object[] {decodeString(-3519, -8793), decodeString(-3519, -8793), '#', Items.CLAY_BALL});
        this.addShapedRecipe(new ItemStack(Blocks.BRICK_BLOCK, 1), new Object[] {decodeString(-3519, -8793), decodeString(-3519, -8793), '#', Items.BRICK});
        this.addShapedRecipe(new ItemStack(Blocks.GLOWSTONE, 1), new Object[] {decodeString(-3519, -8793), decodeString(-3519, -8793), '#', Items.GLOWSTONE_DUST});
        this.addShapedRecipe(new ItemStack(Blocks.QUARTZ_BLOCK, 1), new Object[] {decodeString(-3519, -8793), decodeString(-3519, -8793), '#', Items.QUARTZ});
        this.addShapedRecipe(new ItemStack(Blocks.WOOL, 1), new Object[] {decodeString(-3519, -8793), decodeString(-3519, -8793), '#', Items.STRING});
        this.addShapedRecipe(new ItemStack(Blocks.tnt, 1), new Object[] {decodeString(-3478, -11901), decodeString(-3483, -1757), decodeString(-3479, -21014), 'X', Items.GUNPOWDER, '#', Blocks.SAND});
        this.addShapedRecipe(new ItemStack(Blocks.STONE_SLAB, 6, SlabBlock.SlabType.COBBLESTONE.getMetadata()), new Object[] {decodeString(-3475, -15675), '#', Blocks.COBBLESTONE});
        this.addShapedRecipe(new ItemStack(Blocks.STONE_SLAB, 6, SlabBlock.SlabType.STONE.getMetadata()), new Object[] {decodeString(-3475, -15675), '#', new ItemStack(Blocks.STONE, StoneBlock.Variant.STONE.getMetadata())});
        this.addShapedRecipe(new ItemStack(Blocks.STONE_SLAB, 6, SlabBlock.SlabType.SAND.getMetadata()), new Object[] {decodeString(-3475, -15675), '#', Blocks.SANDSTONE});
        this.addShapedRecipe(new ItemStack(Blocks.STONE_SLAB, 6, SlabBlock.SlabType.BRICK.getMetadata()), new Object[] {decodeString(-3475, -15675), '#', Blocks.BRICK_BLOCK});
        this.addShapedRecipe(new ItemStack(Blocks.STONE_SLAB, 6, SlabBlock.SlabType.SMOOTHBRICK.getMetadata()), new Object[] {decodeString(-3475, -15675), '#', Blocks.STONEBRICK});
        this.addShapedRecipe(new ItemStack(Blocks.STONE_SLAB, 6, SlabBlock.SlabType.NETHERBRICK.getMetadata()), new Object[] {decodeString(-3475, -15675), '#', Blocks.NETHER_BRICK});
        this.addShapedRecipe(new ItemStack(Blocks.STONE_SLAB, 6, SlabBlock.SlabType.QUARTZ.getMetadata()), new Object[] {decodeString(-3475, -15675), '#', Blocks.QUARTZ_BLOCK});
        this.addShapedRecipe(new ItemStack(Blocks.STONE_SLAB2, 6, AbstractFlagBlockB.SlabType.RED_SANDSTONE.getMetadata()), new Object[] {decodeString(-3475, -15675), '#', Blocks.RED_SANDSTONE});
        this.addShapedRecipe(new ItemStack(Blocks.WOODEN_SLAB, 6, 0), new Object[] {decodeString(-3475, -15675), '#', new ItemStack(Blocks.PLANKS, 1, BlockPlanks.WoodType.OAK.getMetadata())});
        this.addShapedRecipe(new ItemStack(Blocks.WOODEN_SLAB, 6, BlockPlanks.WoodType.BIRCH.getMetadata()), new Object[] {decodeString(-3475, -15675), '#', new ItemStack(Blocks.PLANKS, 1, BlockPlanks.WoodType.BIRCH.getMetadata())});
        this.addShapedRecipe(new ItemStack(Blocks.WOODEN_SLAB, 6, BlockPlanks.WoodType.SPRUCE.getMetadata()), new Object[] {decodeString(-3475, -15675), '#', new ItemStack(Blocks.PLANKS, 1, BlockPlanks.WoodType.SPRUCE.getMetadata())});
        this.addShapedRecipe(new ItemStack(Blocks.WOODEN_SLAB, 6, BlockPlanks.WoodType.JUNGLE.getMetadata()), new Object[] {decodeString(-3475, -15675), '#', new ItemStack(Blocks.PLANKS, 1, BlockPlanks.WoodType.JUNGLE.getMetadata())});
        this.addShapedRecipe(new ItemStack(Blocks.WOODEN_SLAB, 6, 4 + BlockPlanks.WoodType.ACACIA.getMetadata() - 4), new Object[] {decodeString(-3475, -15675), '#', new ItemStack(Blocks.PLANKS, 1, 4 + BlockPlanks.WoodType.ACACIA.getMetadata() - 4)});
        this.addShapedRecipe(new ItemStack(Blocks.WOODEN_SLAB, 6, 4 + BlockPlanks.WoodType.DARK_OAK.getMetadata() - 4), new Object[] {decodeString(-3475, -15675), '#', new ItemStack(Blocks.PLANKS, 1, 4 + BlockPlanks.WoodType.DARK_OAK.getMetadata() - 4)});
        this.addShapedRecipe(new ItemStack(Blocks.LADDER, 3), new Object[] {decodeString(-3517, -10265), decodeString(-3475, -15675), decodeString(-3471, -27856), '#', Items.STICK});
        this.addShapedRecipe(new ItemStack(Items.OAK_DOOR, 3), new Object[] {decodeString(-3519, -8793), decodeString(-3519, -8793), decodeString(-3519, -8793), '#', new ItemStack(Blocks.PLANKS, 1, BlockPlanks.WoodType.OAK.getMetadata())});
        this.addShapedRecipe(new ItemStack(Items.SPRUCE_DOOR, 3), new Object[] {decodeString(-3519, -8793), decodeString(-3519, -8793), decodeString(-3519, -8793), '#', new ItemStack(Blocks.PLANKS, 1, BlockPlanks.WoodType.SPRUCE.getMetadata())});
        this.addShapedRecipe(new ItemStack(Items.BIRCH_DOOR, 3), new Object[] {decodeString(-3519, -8793), decodeString(-3519, -8793), decodeString(-3519, -8793), '#', new ItemStack(Blocks.PLANKS, 1, BlockPlanks.WoodType.BIRCH.getMetadata())});
        this.addShapedRecipe(new ItemStack(Items.JUNGLE_DOOR, 3), new Object[] {decodeString(-3519, -8793), decodeString(-3519, -8793), decodeString(-3519, -8793), '#', new ItemStack(Blocks.PLANKS, 1, BlockPlanks.WoodType.JUNGLE.getMetadata())});
        this.addShapedRecipe(new ItemStack(Items.ACACIA_DOOR, 3), new Object[] {decodeString(-3519, -8793), decodeString(-3519, -8793), decodeString(-3519, -8793), '#', new ItemStack(Blocks.PLANKS, 1, BlockPlanks.WoodType.ACACIA.getMetadata())});
        this.addShapedRecipe(new ItemStack(Items.DARK_OAK_DOOR, 3), new Object[] {decodeString(-3519, -8793), decodeString(-3519, -8793), decodeString(-3519, -8793), '#', new ItemStack(Blocks.PLANKS, 1, BlockPlanks.WoodType.DARK_OAK.getMetadata())});
        this.addShapedRecipe(new ItemStack(Blocks.TRAPDOOR, 2), new Object[] {decodeString(-3475, -15675), decodeString(-3475, -15675), '#', Blocks.PLANKS});
        this.addShapedRecipe(new ItemStack(Items.IRON_DOOR, 3), new Object[] {decodeString(-3519, -8793), decodeString(-3519, -8793), decodeString(-3519, -8793), '#', Items.IRON_INGOT});
        this.addShapedRecipe(new ItemStack(Blocks.IRON_TRAPDOOR, 1), new Object[] {decodeString(-3519, -8793), decodeString(-3519, -8793), '#', Items.IRON_INGOT});
        this.addShapedRecipe(new ItemStack(Items.sign, 3), new Object[] {decodeString(-3475, -15675), decodeString(-3475, -15675), decodeString(-3511, -23324), '#', Blocks.PLANKS, 'X', Items.STICK});
        this.addShapedRecipe(new ItemStack(Items.CAKE, 1), new Object[] {decodeString(-3518, -17302), decodeString(-3494, 24966), decodeString(-3472, -19794), 'A', Items.MILK_BUCKET, 'B', Items.SUGAR, 'C', Items.WHEAT, 'E', Items.EGG});
        this.addShapedRecipe(new ItemStack(Items.SUGAR, 1), new Object[] {"", '#', Items.REEDS});
        this.addShapedRecipe(new ItemStack(Blocks.PLANKS, 4, BlockPlanks.WoodType.OAK.getMetadata()), new Object[] {"", '#', new ItemStack(Blocks.LOG, 1, BlockPlanks.WoodType.OAK.getMetadata())});
        this.addShapedRecipe(new ItemStack(Blocks.PLANKS, 4, BlockPlanks.WoodType.SPRUCE.getMetadata()), new Object[] {"", '#', new ItemStack(Blocks.LOG, 1, BlockPlanks.WoodType.SPRUCE.getMetadata())});
        this.addShapedRecipe(new ItemStack(Blocks.PLANKS, 4, BlockPlanks.WoodType.BIRCH.getMetadata()), new Object[] {"", '#', new ItemStack(Blocks.LOG, 1, BlockPlanks.WoodType.BIRCH.getMetadata())});
        this.addShapedRecipe(new ItemStack(Blocks.PLANKS, 4, BlockPlanks.WoodType.JUNGLE.getMetadata()), new Object[] {"", '#', new ItemStack(Blocks.LOG, 1, BlockPlanks.WoodType.JUNGLE.getMetadata())});
        this.addShapedRecipe(new ItemStack(Blocks.PLANKS, 4, 4 + BlockPlanks.WoodType.ACACIA.getMetadata() - 4), new Object[] {"", '#', new ItemStack(Blocks.LOG2, 1, BlockPlanks.WoodType.ACACIA.getMetadata() - 4)});
        this.addShapedRecipe(new ItemStack(Blocks.PLANKS, 4, 4 + BlockPlanks.WoodType.DARK_OAK.getMetadata() - 4), new Object[] {"", '#', new ItemStack(Blocks.LOG2, 1, BlockPlanks.WoodType.DARK_OAK.getMetadata() - 4)});
        this.addShapedRecipe(new ItemStack(Items.STICK, 4), new Object[] {"", "", '#', Blocks.PLANKS});
        this.addShapedRecipe(new ItemStack(Blocks.TORCH, 4), new Object[] {"", "", 'X', Items.COAL, '#', Items.STICK});
        this.addShapedRecipe(new ItemStack(Blocks.TORCH, 4), new Object[] {"", "", 'X', new ItemStack(Items.COAL, 1, 1), '#', Items.STICK});
        this.addShapedRecipe(new ItemStack(Items.BOWL, 4), new Object[] {decodeString(-3471, -27856), decodeString(-3463, -31152), '#', Blocks.PLANKS});
        this.addShapedRecipe(new ItemStack(Items.GLASS_BOTTLE, 3), new Object[] {decodeString(-3471, -27856), decodeString(-3491, -11835), '#', Blocks.GLASS});
        this.addShapedRecipe(new ItemStack(Blocks.RAIL, 16), new Object[] {decodeString(-3493, 17055), decodeString(-3479, -21014), decodeString(-3505, -21653), 'X', Items.IRON_INGOT, '#', Items.STICK});
        this.addShapedRecipe(new ItemStack(Blocks.GOLDEN_RAIL, 6), new Object[] {decodeString(-3505, -21653), decodeString(-3479, -21014), decodeString(-3506, 31015), 'X', Items.GOLD_INGOT, 'R', Items.REDSTONE, '#', Items.STICK});
        this.addShapedRecipe(new ItemStack(Blocks.ACTIVATOR_RAIL, 6), new Object[] {decodeString(-3477, 13456), decodeString(-3479, -21014), decodeString(-3498, 24995), 'X', Items.IRON_INGOT, '#', Blocks.REDSTONE_TORCH, 'S', Items.STICK});
        this.addShapedRecipe(new ItemStack(Blocks.DETECTOR_RAIL, 6), new Object[] {decodeString(-3505, -21653), decodeString(-3479, -21014), decodeString(-3480, 6710), 'X', Items.IRON_INGOT, 'R', Items.REDSTONE, '#', Blocks.STONE_PRESSURE_PLATE});
        this.addShapedRecipe(new ItemStack(Items.MINECART, 1), new Object[] {decodeString(-3471, -27856), decodeString(-3475, -15675), '#', Items.IRON_INGOT});
        this.addShapedRecipe(new ItemStack(Items.CAULDRON, 1), new Object[] {decodeString(-3471, -27856), decodeString(-3471, -27856), decodeString(-3475, -15675), '#', Items.IRON_INGOT});
        this.addShapedRecipe(new ItemStack(Items.BREWING_STAND, 1), new Object[] {decodeString(-3462, -17013), decodeString(-3475, -15675), '#', Blocks.COBBLESTONE, 'B', Items.BLAZE_ROD});
        this.addShapedRecipe(new ItemStack(Blocks.LIT_PUMPKIN, 1), new Object[] {"", "", 'A', Blocks.pumpkin, 'B', Blocks.TORCH});
        this.addShapedRecipe(new ItemStack(Items.CHEST_MINECART, 1), new Object[] {"", "", 'A', Blocks.CHEST, 'B', Items.MINECART});
        this.addShapedRecipe(new ItemStack(Items.FURNACE_MINECART, 1), new Object[] {"", "", 'A', Blocks.FURNACE, 'B', Items.MINECART});
        this.addShapedRecipe(new ItemStack(Items.TNT_MINECART, 1), new Object[] {"", "", 'A', Blocks.tnt, 'B', Items.MINECART});
        this.addShapedRecipe(new ItemStack(Items.HOPPER_MINECART, 1), new Object[] {"", "", 'A', Blocks.HOPPER, 'B', Items.MINECART});
        this.addShapedRecipe(new ItemStack(Items.BOAT, 1), new Object[] {decodeString(-3471, -27856), decodeString(-3475, -15675), '#', Blocks.PLANKS});
        this.addShapedRecipe(new ItemStack(Items.BUCKET, 1), new Object[] {decodeString(-3471, -27856), decodeString(-3491, -11835), '#', Items.IRON_INGOT});
        this.addShapedRecipe(new ItemStack(Items.FLOWER_POT, 1), new Object[] {decodeString(-3471, -27856), decodeString(-3491, -11835), '#', Items.BRICK});
        this.addShapelessRecipe(new ItemStack(Items.FLINT_AND_STEEL, 1), new Object[] {new ItemStack(Items.IRON_INGOT, 1), new ItemStack(Items.FLINT, 1)});
        this.addShapedRecipe(new ItemStack(Items.BREAD, 1), new Object[] {decodeString(-3475, -15675), '#', Items.WHEAT});
        this.addShapedRecipe(new ItemStack(Blocks.oak_stairs, 4), new Object[] {decodeString(-3487, 22217), decodeString(-3500, 27117), decodeString(-3475, -15675), '#', new ItemStack(Blocks.PLANKS, 1, BlockPlanks.WoodType.OAK.getMetadata())});
        this.addShapedRecipe(new ItemStack(Blocks.birch_stairs, 4), new Object[] {decodeString(-3489, -11539), decodeString(-3504, -4362), decodeString(-3475, -15675), '#', new ItemStack(Blocks.PLANKS, 1, BlockPlanks.WoodType.BIRCH.getMetadata())});
        this.addShapedRecipe(new ItemStack(Blocks.spruce_stairs, 4), new Object[] {decodeString(-3489, -11539), decodeString(-3504, -4362), decodeString(-3475, -15675), '#', new ItemStack(Blocks.PLANKS, 1, BlockPlanks.WoodType.SPRUCE.getMetadata())});
        this.addShapedRecipe(new ItemStack(Blocks.jungle_stairs, 4), new Object[] {decodeString(-3489, -11539), decodeString(-3504, -4362), decodeString(-3475, -15675), '#', new ItemStack(Blocks.PLANKS, 1, BlockPlanks.WoodType.JUNGLE.getMetadata())});
        this.addShapedRecipe(new ItemStack(Blocks.ACACIA_STAIRS, 4), new Object[] {decodeString(-3489, -11539), decodeString(-3504, -4362), decodeString(-3475, -15675), '#', new ItemStack(Blocks.PLANKS, 1, 4 + BlockPlanks.WoodType.ACACIA.getMetadata() - 4)});
        this.addShapedRecipe(new ItemStack(Blocks.DARK_OAK_STAIRS, 4), new Object[] {decodeString(-3489, -11539), decodeString(-3504, -4362), decodeString(-3475, -15675), '#', new ItemStack(Blocks.PLANKS, 1, 4 + BlockPlanks.WoodType.DARK_OAK.getMetadata() - 4)});
        this.addShapedRecipe(new ItemStack(Items.FISHING_ROD, 1), new Object[] {decodeString(-3488, 8615), decodeString(-3503, -4970), decodeString(-3497, -31578), '#', Items.STICK, 'X', Items.STRING});
        this.addShapedRecipe(new ItemStack(Items.CARROT_ON_A_STICK, 1), new Object[] {decodeString(-3507, -21406), decodeString(-3515, -11696), '#', Items.FISHING_ROD, 'X', Items.CARROT});
        this.addShapedRecipe(new ItemStack(Blocks.STONE_STAIRS, 4), new Object[] {decodeString(-3489, -11539), decodeString(-3504, -4362), decodeString(-3475, -15675), '#', Blocks.COBBLESTONE});
        this.addShapedRecipe(new ItemStack(Blocks.BRICK_STAIRS, 4), new Object[] {decodeString(-3489, -11539), decodeString(-3504, -4362), decodeString(-3475, -15675), '#', Blocks.BRICK_BLOCK});
        this.addShapedRecipe(new ItemStack(Blocks.STONE_BRICK_STAIRS, 4), new Object[] {decodeString(-3489, -11539), decodeString(-3504, -4362), decodeString(-3475, -15675), '#', Blocks.STONEBRICK});
        this.addShapedRecipe(new ItemStack(Blocks.NETHER_BRICK_STAIRS, 4), new Object[] {decodeString(-3489, -11539), decodeString(-3504, -4362), decodeString(-3475, -15675), '#', Blocks.NETHER_BRICK});
        this.addShapedRecipe(new ItemStack(Blocks.SANDSTONE_STAIRS, 4), new Object[] {decodeString(-3489, -11539), decodeString(-3504, -4362), decodeString(-3475, -15675), '#', Blocks.SANDSTONE});
        this.addShapedRecipe(new ItemStack(Blocks.RED_SANDSTONE_STAIRS, 4), new Object[] {decodeString(-3489, -11539), decodeString(-3504, -4362), decodeString(-3475, -15675), '#', Blocks.RED_SANDSTONE});
        this.addShapedRecipe(new ItemStack(Blocks.QUARTZ_STAIRS, 4), new Object[] {decodeString(-3489, -11539), decodeString(-3504, -4362), decodeString(-3475, -15675), '#', Blocks.QUARTZ_BLOCK});
        this.addShapedRecipe(new ItemStack(Items.PAINTING, 1), new Object[] {decodeString(-3475, -15675), decodeString(-3483, -1757), decodeString(-3475, -15675), '#', Items.STICK, 'X', Blocks.WOOL});
        this.addShapedRecipe(new ItemStack(Items.ITEM_FRAME, 1), new Object[] {decodeString(-3475, -15675), decodeString(-3483, -1757), decodeString(-3475, -15675), '#', Items.STICK, 'X', Items.LEATHER});
        this.addShapedRecipe(new ItemStack(Items.GOLDEN_APPLE, 1, 0), new Object[] {decodeString(-3475, -15675), decodeString(-3483, -1757), decodeString(-3475, -15675), '#', Items.GOLD_INGOT, 'X', Items.APPLE});
        this.addShapedRecipe(new ItemStack(Items.GOLDEN_APPLE, 1, 1), new Object[] {decodeString(-3475, -15675), decodeString(-3483, -1757), decodeString(-3475, -15675), '#', Blocks.GOLD_BLOCK, 'X', Items.APPLE});
        this.addShapedRecipe(new ItemStack(Items.GOLDEN_CARROT, 1, 0), new Object[] {decodeString(-3475, -15675), decodeString(-3483, -1757), decodeString(-3475, -15675), '#', Items.GOLD_NUGGET, 'X', Items.CARROT});
        this.addShapedRecipe(new ItemStack(Items.SPECKLED_MELON, 1), new Object[] {decodeString(-3475, -15675), decodeString(-3483, -1757), decodeString(-3475, -15675), '#', Items.GOLD_NUGGET, 'X', Items.MELON});
        this.addShapedRecipe(new ItemStack(Blocks.LEVER, 1), new Object[] {"", "", '#', Blocks.COBBLESTONE, 'X', Items.STICK});
        this.addShapedRecipe(new ItemStack(Blocks.TRIPWIRE_HOOK, 2), new Object[] {"", "", "", '#', Blocks.PLANKS, 'S', Items.STICK, 'I', Items.IRON_INGOT});
        this.addShapedRecipe(new ItemStack(Blocks.REDSTONE_TORCH, 1), new Object[] {"", "", '#', Items.STICK, 'X', Items.REDSTONE});
        this.addShapedRecipe(new ItemStack(Items.REPEATER, 1), new Object[] {decodeString(-3483, -1757), decodeString(-3501, -5612), '#', Blocks.REDSTONE_TORCH, 'X', Items.REDSTONE, 'I', new ItemStack(Blocks.STONE, 1, StoneBlock.Variant.STONE.getMetadata())});
        this.addShapedRecipe(new ItemStack(Items.COMPARATOR, 1), new Object[] {decodeString(-3491, -11835), decodeString(-3483, -1757), decodeString(-3514, 29776), '#', Blocks.REDSTONE_TORCH, 'X', Items.QUARTZ, 'I', new ItemStack(Blocks.STONE, 1, StoneBlock.Variant.STONE.getMetadata())});
        this.addShapedRecipe(new ItemStack(Items.CLOCK, 1), new Object[] {decodeString(-3491, -11835), decodeString(-3483, -1757), decodeString(-3491, -11835), '#', Items.GOLD_INGOT, 'X', Items.REDSTONE});
        this.addShapedRecipe(new ItemStack(Items.COMPASS, 1), new Object[] {decodeString(-3491, -11835), decodeString(-3483, -1757), decodeString(-3491, -11835), '#', Items.IRON_INGOT, 'X', Items.REDSTONE});
        this.addShapedRecipe(new ItemStack(Items.MAP, 1), new Object[] {decodeString(-3475, -15675), decodeString(-3483, -1757), decodeString(-3475, -15675), '#', Items.PAPER, 'X', Items.COMPASS});
        this.addShapedRecipe(new ItemStack(Blocks.STONE_BUTTON, 1), new Object[] {"", '#', new ItemStack(Blocks.STONE, 1, StoneBlock.Variant.STONE.getMetadata())});
        this.addShapedRecipe(new ItemStack(Blocks.WOODEN_BUTTON, 1), new Object[] {"", '#', Blocks.PLANKS});
        this.addShapedRecipe(new ItemStack(Blocks.STONE_PRESSURE_PLATE, 1), new Object[] {decodeString(-3519, -8793), '#', new ItemStack(Blocks.STONE, 1, StoneBlock.Variant.STONE.getMetadata())});
        this.addShapedRecipe(new ItemStack(Blocks.WOODEN_PRESSURE_PLATE, 1), new Object[] {decodeString(-3519, -8793), '#', Blocks.PLANKS});
        this.addShapedRecipe(new ItemStack(Blocks.HEAVY_WEIGHTED_PRESSURE_PLATE, 1), new Object[] {decodeString(-3519, -8793), '#', Items.IRON_INGOT});
        this.addShapedRecipe(new ItemStack(Blocks.LIGHT_WEIGHTED_PRESSURE_PLATE, 1), new Object[] {decodeString(-3519, -8793), '#', Items.GOLD_INGOT});
        this.addShapedRecipe(new ItemStack(Blocks.DISPENSER, 1), new Object[] {decodeString(-3475, -15675), decodeString(-3483, -1757), decodeString(-3459, 17218), '#', Blocks.COBBLESTONE, 'X', Items.BOW, 'R', Items.REDSTONE});
        this.addShapedRecipe(new ItemStack(Blocks.DROPPER, 1), new Object[] {decodeString(-3475, -15675), decodeString(-3471, -27856), decodeString(-3496, 19275), '#', Blocks.COBBLESTONE, 'R', Items.REDSTONE});
        this.addShapedRecipe(new ItemStack(Blocks.PISTON, 1), new Object[] {decodeString(-3458, -612), decodeString(-3483, -1757), decodeString(-3496, 19275), '#', Blocks.COBBLESTONE, 'X', Items.IRON_INGOT, 'R', Items.REDSTONE, 'T', Blocks.PLANKS});
        this.addShapedRecipe(new ItemStack(Blocks.STICKY_PISTON, 1), new Object[] {"", "", 'S', Items.SLIME_BALL, 'P', Blocks.PISTON});
        this.addShapedRecipe(new ItemStack(Items.BED, 1), new Object[] {decodeString(-3475, -15675), decodeString(-3481, -9172), '#', Blocks.WOOL, 'X', Blocks.PLANKS});
        this.addShapedRecipe(new ItemStack(Blocks.ENCHANTING_TABLE, 1), new Object[] {decodeString(-3490, 18808), decodeString(-3486, 19913), decodeString(-3475, -15675), '#', Blocks.OBSIDIAN, 'B', Items.BOOK, 'D', Items.DIAMOND});
        this.addShapedRecipe(new ItemStack(Blocks.MACHINE, 1), new Object[] {decodeString(-3514, 29776), decodeString(-3509, -19160), decodeString(-3520, -27395), 'I', Blocks.IRON_BLOCK, 'i', Items.IRON_INGOT});
        this.addShapedRecipe(new ItemStack(Items.LEATHER), new Object[] {decodeString(-3519, -8793), decodeString(-3519, -8793), '#', Items.RABBIT_HIDE});
        this.addShapelessRecipe(new ItemStack(Items.ENDER_EYE, 1), new Object[] {Items.ENDER_PEARL, Items.BLAZE_POWDER});
        this.addShapelessRecipe(new ItemStack(Items.FIRE_CHARGE, 3), new Object[] {Items.GUNPOWDER, Items.BLAZE_POWDER, Items.COAL});
        this.addShapelessRecipe(new ItemStack(Items.FIRE_CHARGE, 3), new Object[] {Items.GUNPOWDER, Items.BLAZE_POWDER, new ItemStack(Items.COAL, 1, 1)});
        this.addShapedRecipe(new ItemStack(Blocks.DAYLIGHT_DETECTOR), new Object[] {decodeString(-3476, 17670), decodeString(-3473, 5330), decodeString(-3513, 26681), 'G', Blocks.GLASS, 'Q', Items.QUARTZ, 'W', Blocks.WOODEN_SLAB});
        this.addShapedRecipe(new ItemStack(Blocks.HOPPER), new Object[] {decodeString(-3485, 16491), decodeString(-3516, 637), decodeString(-3499, 20506), 'I', Items.IRON_INGOT, 'C', Blocks.CHEST});
        this.addShapedRecipe(new ItemStack(Items.ARMOR_STAND, 1), new Object[] {decodeString(-3484, 14661), decodeString(-3508, -5937), decodeString(-3492, 25474), '/', Items.STICK, '_', new ItemStack(Blocks.STONE_SLAB, 1, SlabBlock.SlabType.STONE.getMetadata())});
        Collections.sort(this.recipes, new Comparator<Recipe>() {
            @Override
            public int compare(final Recipe first, final Recipe second) {
                final String[] flags = ItemBase.getControlFlags();
                final int firstIsShapeless = first instanceof ShapelessRecipe ? 1 : 0;
                if (flags == null) {
                    // shapeless recipes sort after shaped ones, then by descending priority
                    if (firstIsShapeless != 0 && second instanceof ItemBase) {
                        return 1;
                    }
                    if (second instanceof ShapelessRecipe && first instanceof ItemBase) {
                        return -1;
                    }
                    if (second.getPriority() < first.getPriority()) {
                        return -1;
                    }
                    return second.getPriority() > first.getPriority() ? 1 : 0;
                }
                return firstIsShapeless > first.getPriority() ? 1 : 0;
            }
        });
    }
	
	public ItemBase addShapedRecipe(final ItemStack result, final Object... params) {
        String pattern = "";
        int index = 0;
        int width = 0;
        int height = 0;
        if (params[index] instanceof String[]) {
            final String[] rows = (String[]) params[index++];
            for (int row = 0; row < rows.length; row++) {
                final String line = rows[row];
                height++;
                width = line.length();
                pattern = pattern + line;
            }
        } else {
            while (params[index] instanceof String) {
                final String line = (String) params[index++];
                height++;
                width = line.length();
                pattern = pattern + line;
            }
        }
        final Map<Character, ItemStack> ingredients = Maps.newHashMap();
        for (; index < params.length; index += 2) {
            final Character symbol = (Character) params[index];
            ItemStack ingredient = null;
            if (params[index + 1] instanceof Item) {
                ingredient = new ItemStack((Item) params[index + 1]);
            } else if (params[index + 1] instanceof Block3) {
                // any metadata of the block is accepted
                ingredient = new ItemStack((Block3) params[index + 1], 1, 32767);
            } else if (params[index + 1] instanceof ItemStack) {
                ingredient = (ItemStack) params[index + 1];
            }
            ingredients.put(symbol, ingredient);
        }
        final ItemStack[] grid = new ItemStack[width * height];
        for (int slot = 0; slot < width * height; slot++) {
            final char symbol = pattern.charAt(slot);
            if (ingredients.containsKey(symbol)) {
                grid[slot] = ingredients.get(symbol).copy();
            } else {
                grid[slot] = null;
            }
        }
        final ItemBase recipe = new ItemBase(width, height, grid, result);
        this.recipes.add(recipe);
        return recipe;
    }
	
	public void addShapelessRecipe(final ItemStack result, final Object... params) {
        final List<ItemStack> ingredients = Lists.newArrayList();
        for (final Object param : params) {
            if (param instanceof ItemStack) {
                ingredients.add(((ItemStack) param).copy());
                continue;
            }
            if (param instanceof Item) {
                ingredients.add(new ItemStack((Item) param));
                continue;
            }
            if (!(param instanceof Block3)) {
                throw new IllegalArgumentException(decodeString(-3510, 21015) + param.getClass().getName() + "");
            }
            ingredients.add(new ItemStack((Block3) param));
        }
        this.recipes.add(new ShapelessRecipe(result, ingredients));
    }
	
	public void addRecipe(final Recipe recipe) {
        this.recipes.add(recipe);
    }
	
	public ItemStack findMatchingResult(final CellGrid container, final World world) {
        final String[] flags = ItemBase.getControlFlags();
        for (final Recipe recipe : this.recipes) {
            if (flags != null || recipe.matches(container, world)) {
                return recipe.prepareOutput(container);
            }
        }
        return null;
    }
	
	public ItemStack[] getRemainingItems(final CellGrid container, final World world) {
        final String[] flags = ItemBase.getControlFlags();
        for (final Recipe recipe : this.recipes) {
            if (flags != null || recipe.matches(container, world)) {
                return recipe.getRemainingItems(container);
            }
        }
        final ItemStack[] items = new ItemStack[container.getSize()];
        if (flags == null) {
            for (int slot = 0; slot < items.length; slot++) {
                items[slot] = container.getItem(slot);
            }
        }
        return items;
    }
	
	public List<Recipe> getRecipes() {
		return this.recipes;
	}
	
	private static String decodeString(int id, int key) {
		int index = (id ^ 0xfffff248) & 0xffff;
		if (encodedStrings[index] == null) return "";
		if (decodedStrings[index] == null) {
			char[] chars = encodedStrings[index].toCharArray();
			int seed;
			switch (chars[0] & 0xff) {
			case 0: seed = 99; break;
			case 1: seed = 204; break;
			case 2: seed = 60; break;
			case 3: seed = 156; break;
			case 4: seed = 158; break;
			case 5: seed = 239; break;
			case 6: seed = 226; break;
			case 7: seed = 62; break;
			case 8: seed = 235; break;
			case 9: seed = 193; break;
			case 10: seed = 181; break;
			case 11: seed = 125; break;
			case 12: seed = 251; break;
			case 13: seed = 22; break;
			case 14: seed = 172; break;
			case 15: seed = 213; break;
			case 16: seed = 93; break;
			case 17: seed = 243; break;
			case 18: seed = 248; break;
			case 19: seed = 214; break;
			case 20: seed = 95; break;
			case 21: seed = 142; break;
			case 22: seed = 207; break;
			case 23: seed = 90; break;
			case 24: seed = 72; break;
			case 25: seed = 154; break;
			case 26: seed = 177; break;
			case 27: seed = 25; break;
			case 28: seed = 32; break;
			case 29: seed = 30; break;
			case 30: seed = 18; break;
			case 31: seed = 31; break;
			case 32: seed = 48; break;
			case 33: seed = 67; break;
			case 34: seed = 200; break;
			case 35: seed = 24; break;
			case 36: seed = 137; break;
			case 37: seed = 47; break;
			case 38: seed = 27; break;
			case 39: seed = 139; break;
			case 40: seed = 234; break;
			case 41: seed = 65; break;
			case 42: seed = 28; break;
			case 43: seed = 186; break;
			case 44: seed = 170; break;
			case 45: seed = 250; break;
			case 46: seed = 245; break;
			case 47: seed = 236; break;
			case 48: seed = 130; break;
			case 49: seed = 219; break;
			case 50: seed = 11; break;
			case 51: seed = 23; break;
			case 52: seed = 26; break;
			case 53: seed = 98; break;
			case 54: seed = 215; break;
			case 55: seed = 106; break;
			case 56: seed = 70; break;
			case 57: seed = 232; break;
			case 58: seed = 4; break;
			case 59: seed = 149; break;
			case 60: seed = 205; break;
			case 61: seed = 5; break;
			case 62: seed = 35; break;
			case 63: seed = 167; break;
			case 64: seed = 144; break;
			case 65: seed = 119; break;
			case 66: seed = 75; break;
			case 67: seed = 15; break;
			case 68: seed = 216; break;
			case 69: seed = 19; break;
			case 70: seed = 58; break;
			case 71: seed = 111; break;
			case 72: seed = 12; break;
			case 73: seed = 61; break;
			case 74: seed = 116; break;
			case 75: seed = 148; break;
			case 76: seed = 120; break;
			case 77: seed = 127; break;
			case 78: seed = 100; break;
			case 79: seed = 7; break;
			case 80: seed = 97; break;
			case 81: seed = 37; break;
			case 82: seed = 188; break;
			case 83: seed = 196; break;
			case 84: seed = 206; break;
			case 85: seed = 152; break;
			case 86: seed = 209; break;
			case 87: seed = 52; break;
			case 88: seed = 84; break;
			case 89: seed = 221; break;
			case 90: seed = 166; break;
			case 91: seed = 171; break;
			case 92: seed = 241; break;
			case 93: seed = 163; break;
			case 94: seed = 159; break;
			case 95: seed = 115; break;
			case 96: seed = 252; break;
			case 97: seed = 117; break;
			case 98: seed = 227; break;
			case 99: seed = 187; break;
			case 100: seed = 59; break;
			case 101: seed = 183; break;
			case 102: seed = 173; break;
			case 103: seed = 96; break;
			case 104: seed = 185; break;
			case 105: seed = 178; break;
			case 106: seed = 217; break;
			case 107: seed = 224; break;
			case 108: seed = 197; break;
			case 109: seed = 126; break;
			case 110: seed = 57; break;
			case 111: seed = 218; break;
			case 112: seed = 168; break;
			case 113: seed = 150; break;
			case 114: seed = 87; break;
			case 115: seed = 249; break;
			case 116: seed = 147; break;
			case 117: seed = 36; break;
			case 118: seed = 81; break;
			case 119: seed = 247; break;
			case 120: seed = 238; break;
			case 121: seed = 131; break;
			case 122: seed = 86; break;
			case 123: seed = 169; break;
			case 124: seed = 198; break;
			case 125: seed = 114; break;
			case 126: seed = 246; break;
			case 127: seed = 225; break;
			case 128: seed = 40; break;
			case 129: seed = 13; break;
			case 130: seed = 211; break;
			case 131: seed = 74; break;
			case 132: seed = 9; break;
			case 133: seed = 231; break;
			case 134: seed = 41; break;
			case 135: seed = 20; break;
			case 136: seed = 77; break;
			case 137: seed = 104; break;
			case 138: seed = 176; break;
			case 139: seed = 175; break;
			case 140: seed = 88; break;
			case 141: seed = 94; break;
			case 142: seed = 222; break;
			case 143: seed = 21; break;
			case 144: seed = 195; break;
			case 145: seed = 10; break;
			case 146: seed = 102; break;
			case 147: seed = 153; break;
			case 148: seed = 91; break;
			case 149: seed = 34; break;
			case 150: seed = 242; break;
			case 151: seed = 157; break;
			case 152: seed = 134; break;
			case 153: seed = 189; break;
			case 154: seed = 190; break;
			case 155: seed = 124; break;
			case 156: seed = 182; break;
			case 157: seed = 199; break;
			case 158: seed = 133; break;
			case 159: seed = 107; break;
			case 160: seed = 244; break;
			case 161: seed = 64; break;
			case 162: seed = 105; break;
			case 163: seed = 51; break;
			case 164: seed = 56; break;
			case 165: seed = 254; break;
			case 166: seed = 101; break;
			case 167: seed = 108; break;
			case 168: seed = 63; break;
			case 169: seed = 223; break;
			case 170: seed = 113; break;
			case 171: seed = 132; break;
			case 172: seed = 191; break;
			case 173: seed = 79; break;
			case 174: seed = 208; break;
			case 175: seed = 89; break;
			case 176: seed = 29; break;
			case 177: seed = 155; break;
			case 178: seed = 146; break;
			case 179: seed = 16; break;
			case 180: seed = 83; break;
			case 181: seed = 103; break;
			case 182: seed = 162; break;
			case 183: seed = 2; break;
			case 184: seed = 38; break;
			case 185: seed = 129; break;
			case 186: seed = 69; break;
			case 187: seed = 3; break;
			case 188: seed = 109; break;
			case 189: seed = 201; break;
			case 190: seed = 1; break;
			case 191: seed = 143; break;
			case 192: seed = 78; break;
			case 193: seed = 71; break;
			case 194: seed = 164; break;
			case 195: seed = 165; break;
			case 196: seed = 240; break;
			case 197: seed = 54; break;
			case 198: seed = 49; break;
			case 199: seed = 73; break;
			case 200: seed = 8; break;
			case 201: seed = 255; break;
			case 202: seed = 140; break;
			case 203: seed = 179; break;
			case 204: seed = 128; break;
			case 205: seed = 161; break;
			case 206: seed = 45; break;
			case 207: seed = 33; break;
			case 208: seed = 42; break;
			case 209: seed = 82; break;
			case 210: seed = 194; break;
			case 211: seed = 6; break;
			case 212: seed = 141; break;
			case 213: seed = 110; break;
			case 214: seed = 233; break;
			case 215: seed = 138; break;
			case 216: seed = 80; break;
			case 217: seed = 151; break;
			case 218: seed = 136; break;
			case 219: seed = 92; break;
			case 220: seed = 85; break;
			case 221: seed = 53; break;
			case 222: seed = 122; break;
			case 223: seed = 68; break;
			case 224: seed = 118; break;
			case 225: seed = 202; break;
			case 226: seed = 43; break;
			case 227: seed = 112; break;
			case 228: seed = 229; break;
			case 229: seed = 145; break;
			case 230: seed = 184; break;
			case 231: seed = 220; break;
			case 232: seed = 230; break;
			case 233: seed = 66; break;
			case 234: seed = 0; break;
			case 235: seed = 46; break;
			case 236: seed = 228; break;
			case 237: seed = 44; break;
			case 238: seed = 50; break;
			case 239: seed = 192; break;
			case 240: seed = 55; break;
			case 241: seed = 121; break;
			case 242: seed = 14; break;
			case 243: seed = 212; break;
			case 244: seed = 76; break;
			case 245: seed = 135; break;
			case 246: seed = 160; break;
			case 247: seed = 210; break;
			case 248: seed = 237; break;
			case 249: seed = 174; break;
			case 250: seed = 17; break;
			case 251: seed = 123; break;
			case 252: seed = 203; break;
			case 253: seed = 180; break;
			case 254: seed = 253; break;
			default: seed = 39; break;
			}
			int evenKey = (key & 0xff) - seed;
			if (evenKey < 0) {
				evenKey += 256;
			}
			int oddKey = ((key & 0xffff) >>> 8) - seed;
			if (oddKey < 0) {
				oddKey += 256;
			}
			// even and odd positions each use their own rolling key
			for (int position = 0; position < chars.length; position++) {
				if (position % 2 == 0) {
					chars[position] = (char) (chars[position] ^ evenKey);
					evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[position]) & 0xff;
				} else {
					chars[position] = (char) (chars[position] ^ oddKey);
					oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[position]) & 0xff;
				}
			}
			decodedStrings[index] = new String(chars).intern();
		}
		return decodedStrings[index];
	}
	
	private static String unmaskSegment(String segment, int key) {
		char[] chars = segment.toCharArray();
		int position = 0;
		do {
			int mask;
			switch (position % 7) {
			case 0: mask = 96; break;
			case 1: mask = 117; break;
			case 2: mask = 126; break;
			case 3: mask = 16; break;
			case 4: mask = 55; break;
			case 5: mask = 112; break;
			default: mask = 74; break;
			}
			chars[position] = (char) (chars[position] ^ (key ^ mask));
			position++;
		} while (position < chars.length);
		return new String(chars).intern();
	}
	
	private static final String[] encodedStrings;
	private static final String[] decodedStrings;
	
	static {
		final String[] strings = new String[60];
		int count = 0;
		// each pool is a run of segments, every segment preceded by its length character
		String pool = "";
		int poolLength = "".length();
		char segmentLength = '\u0003';
		int position = -1;
		if (poolLength > 0)
		while (true) {
			position++;
			strings[count++] = unmaskSegment(pool.substring(position, position + segmentLength), 94);
			if ((position += segmentLength) < poolLength) {
				segmentLength = pool.charAt(position);
				continue;
			}
			break;
		}
		pool = "";
		poolLength = "".length();
		segmentLength = '\u0003';
		position = -1;
		if (poolLength > 0)
		while (true) {
			position++;
			strings[count++] = unmaskSegment(pool.substring(position, position + segmentLength), 38);
			if ((position += segmentLength) < poolLength) {
				segmentLength = pool.charAt(position);
				continue;
			}
			break;
		}
		encodedStrings = strings;
		decodedStrings = new String[60];
		instance = new RecipeManager();
	}
}
