// Stand-in for the game engine's block base.
package unnamed;

import com.google.common.collect.ImmutableMap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class Block3 {
    private static final List<Block3> BY_ID = new ArrayList<>();
    private static final Map<String, Block3> BY_NAME = new HashMap<>();
    public static final NamedRegistry<Block3> REGISTRY = new NamedRegistry<>();

    protected final Material material;
    protected boolean hasTileEntity;
    public float slipperiness = 0.6F;
    protected int lightOpacity;
    protected int lightValue;
    protected float blockHardness;
    protected boolean needsRandomTick;
    protected boolean solid;
    protected double minX;
    protected double minY;
    protected double minZ;
    protected double maxX = 1.0D;
    protected double maxY = 1.0D;
    protected double maxZ = 1.0D;
    protected final BlockStateContainer blockState;
    protected final MapColor blockMapColor;
    private BlockState defaultState;
    private String name = "";
    protected CreativeTabs creativeTab;
    public SoundType stepSound = SoundType.STONE;

    public Block3(Material material) {
        this(material, material.getMaterial());
    }

    public Block3(Material material, MapColor mapColor) {
        this.material = material;
        this.blockMapColor = mapColor;
        this.blockState = this.createBlockState();
        this.defaultState = this.blockState.getBaseState();
        // an opaque cube (the first commit's blocks call it isOpaqueCube or isOpaque) drawn solid takes all light; other blocks none
        this.lightOpacity = this.isFullBlock() && this.isOpaque() && this.getRenderLayer() == BlockRenderLayer.SOLID ? 255 : 0;
    }

    /** The block's properties; blocks with properties override this. */
    protected BlockStateContainer createBlockState() {
        return new BlockStateContainer(this);
    }

    public BlockStateContainer getBlockState() {
        return this.blockState;
    }

    // ---- registry ----

    /** Gives the block the next free id and the name; answers the block. */
    static <T extends Block3> T register(String name, T block) {
        ((Block3) block).name = name;
        BY_ID.add(block);
        BY_NAME.put(name, block);
        REGISTRY.putObject(new ResourceLocation(name), block);
        return block;
    }

    public static Block3 getBlockById(int id) {
        return id >= 0 && id < BY_ID.size() ? BY_ID.get(id) : Blocks.AIR;
    }

    public static int getIdFromBlock(Block3 block) {
        return BY_ID.indexOf(block);
    }

    public static Block3 fromName(String name) {
        return BY_NAME.get(name);
    }

    /** The block placed by the item, or air when the item places none. */
    public static Block3 byItem(Item item) {
        for (Map.Entry<Block3, Item> entry : Item.BLOCK_ITEMS.entrySet()) {
            if (entry.getValue() == item) {
                return entry.getKey();
            }
        }
        return Blocks.AIR;
    }

    /** Block id in the low twelve bits, metadata above them. */
    public static int getStateId(BlockState state) {
        Block3 block = state.getBlock();
        return getIdFromBlock(block) & 4095 | block.getMetaFromState(state) << 12;
    }

    public static BlockState getStateById(int id) {
        return getBlockById(id & 4095).getStateFromMeta(id >> 12 & 15);
    }

    public static int getLightValueOf(Block3 block) {
        return block.getLightValue();
    }

    public static int getLightOpacityOf(BlockState state) {
        return state.getBlock().getLightOpacity(state);
    }

    public String getName() {
        return this.name;
    }

    // ---- properties set by subclasses ----

    public Material getMaterial() {
        return this.material;
    }

    public BlockState getDefaultState() {
        return this.defaultState;
    }

    protected void setDefaultState(BlockState state) {
        this.defaultState = state;
    }

    /** The state with the values that depend on the neighbours filled in. */
    public BlockState getActualState(BlockState state, World world, BlockPos pos) {
        return state;
    }

    public BlockState getStateFromMeta(int meta) {
        return this.getDefaultState();
    }

    public int getMetaFromState(BlockState state) {
        return 0;
    }

    public Block3 setHardness(float hardness) {
        this.blockHardness = hardness;
        return this;
    }

    public float getBlockHardness(World world, BlockPos pos) {
        return this.blockHardness;
    }

    public Block3 setLightLevel(float level) {
        this.lightValue = (int) (15.0F * level);
        return this;
    }

    public Block3 setLightOpacity(int opacity) {
        this.lightOpacity = opacity;
        return this;
    }

    public int getLightValue() {
        return this.lightValue;
    }

    public int getLightValue(BlockState state) {
        return this.getLightValue();
    }

    public int getLightLevelFor(BlockState state) {
        return this.getLightValue(state);
    }

    public int getLightOpacity() {
        return this.lightOpacity;
    }

    public int getLightOpacity(BlockState state) {
        return this.getLightOpacity();
    }

    public int getLightOpacity(World world, BlockPos pos, int level) {
        return this.getLightOpacity();
    }

    public Block3 setSolid(boolean solid) {
        this.solid = solid;
        return this;
    }

    public Block3 setTickRandomly(boolean ticks) {
        this.needsRandomTick = ticks;
        return this;
    }

    public boolean hasTileEntity() {
        return this.hasTileEntity;
    }

    public boolean hasBlockEntity() {
        return this.hasTileEntity();
    }

    // ---- bounds ----

    protected final void setBlockBounds(float minX, float minY, float minZ, float maxX, float maxY, float maxZ) {
        this.minX = minX;
        this.minY = minY;
        this.minZ = minZ;
        this.maxX = maxX;
        this.maxY = maxY;
        this.maxZ = maxZ;
    }

    protected final void setBounds(float minX, float minY, float minZ, float maxX, float maxY, float maxZ) {
        this.setBlockBounds(minX, minY, minZ, maxX, maxY, maxZ);
    }

    /** A transparent block lets all light through. */
    public void setTransparent(boolean transparent) {
        if (transparent) {
            this.lightOpacity = 0;
        }
    }

    /** Whether plants such as mushrooms may stand on the block: a full block. */
    public boolean isSoil() {
        return this.isFullBlock();
    }

    /** Whether the block's side is solid: a normal cube is solid on every side. */
    public boolean isSideSolid(World world, BlockPos pos, Direction side) {
        return this.isNormalCube();
    }

    /** The block and sky light at the block, packed as the renderer reads them. */
    public int getPackedLightmapCoords(World world, BlockPos pos) {
        return world.getOrdinal(pos, this.getLightValue());
    }

    /** Whether a silk-touch tool drops the block itself: a full block without a block entity. */
    protected boolean canSilkHarvest() {
        return this.isFullCube() && !this.hasTileEntity();
    }

    public boolean canPlaceBlockOnSide(World world, BlockPos pos, Direction side) {
        return this.canPlaceBlockAt(world, pos);
    }

    public String getTranslationKey() {
        return this.name;
    }

    /** The block's name in the player's language. */
    public String getLocalizedName() {
        return TextUtil.format(this.getTranslationKey());
    }

    public void setBlockBoundsForItemRender() {
    }

    public void setDefaultBounds() {
        this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F);
    }

    public void resetBounds() {
        this.setDefaultBounds();
    }

    public double getMinX() {
        return this.minX;
    }

    public double getMinY() {
        return this.minY;
    }

    public double getMinZ() {
        return this.minZ;
    }

    public double getMaxX() {
        return this.maxX;
    }

    public double getMaxY() {
        return this.maxY;
    }

    public double getMaxZ() {
        return this.maxZ;
    }

    /** The block's bounds placed at the position. */
    public BoundingBox getCollisionBoundingBox(World world, BlockPos pos, BlockState state) {
        return new BoundingBox(pos.getX() + this.minX, pos.getY() + this.minY, pos.getZ() + this.minZ,
                pos.getX() + this.maxX, pos.getY() + this.maxY, pos.getZ() + this.maxZ);
    }

    /** The block's bounds placed at the position, whatever its collision box: what is selected and what a ray meets. */
    public BoundingBox getCollisionBoundingBox(World world, BlockPos pos) {
        return new BoundingBox(pos.getX() + this.minX, pos.getY() + this.minY, pos.getZ() + this.minZ,
                pos.getX() + this.maxX, pos.getY() + this.maxY, pos.getZ() + this.maxZ);
    }

    public BoundingBox getCollisionBox(World world, BlockPos pos, BlockState state) {
        return this.getCollisionBoundingBox(world, pos, state);
    }

    public BoundingBox getSelectedBoundingBox(World world, BlockPos pos) {
        return this.getCollisionBoundingBox(world, pos);
    }

    /** Adds the block's collision box to the list when it meets the given box. */
    public void addCollisionBoxesToList(World world, BlockPos pos, BlockState state, BoundingBox mask, List<BoundingBox> list, Entity2 entity) {
        BoundingBox box = this.getCollisionBoundingBox(world, pos, state);
        if (box != null && mask.intersects(box)) {
            list.add(box);
        }
    }

    /** Where the segment from start to end meets the block's selected box, or null. */
    public HitResult collisionRayTrace(World world, BlockPos pos, Vec3 start, Vec3 end) {
        return this.getSelectedBoundingBox(world, pos).calculateIntercept(start, end);
    }

    // ---- shape and rendering flags ----

    public boolean isOpaqueCube() {
        return this.material != Material.AIR;
    }

    /** Whether the face toward the neighbour at pos shows: it does unless that neighbour is an opaque cube. */
    public boolean shouldSideBeRendered(World world, BlockPos pos, Direction side) {
        return !world.getBlockState(pos).getBlock().isOpaqueCube();
    }

    public boolean isFullCube() {
        return true;
    }

    protected boolean isFullBlock() {
        return this.isOpaqueCube() && this.isFullCube();
    }

    protected boolean isSolidFull() {
        return this.isFullBlock();
    }

    public boolean isNormalCube() {
        return this.material.isSolid() && this.isFullCube();
    }

    public boolean isOpaque() {
        return this.isOpaqueCube();
    }

    public boolean isFullyOpaque() {
        return this.isOpaqueCube();
    }

    public boolean isVisuallyOpaque() {
        return this.isOpaqueCube();
    }

    public boolean isNonOpaque() {
        return !this.isOpaqueCube();
    }

    protected boolean isTransparent() {
        return !this.isOpaqueCube();
    }

    public boolean isTranslucent() {
        return !this.isOpaqueCube();
    }

    public boolean isCollidable() {
        return true;
    }

    public boolean isPassable() {
        return !this.material.isSolid();
    }

    public boolean isPassable(World world, BlockPos pos) {
        return this.isPassable();
    }

    public boolean isPathfindable() {
        return this.isPassable();
    }

    public boolean isReplaceable() {
        return this.material.isReplaceable();
    }

    public boolean isReplaceable(World world, BlockPos pos) {
        return this.isReplaceable();
    }

    /** Whether a ray along the world stops on this block (liquids only when asked to, {@code replace}); every other collidable block stops it. */
    public boolean canBeReplaced(BlockState state, boolean replace) {
        return this.isCollidable();
    }

    public boolean isDirectional() {
        return false;
    }

    public boolean requiresUpdates() {
        return true;
    }

    public int getRenderType() {
        return 3;
    }

    public int getRenderBlockPass() {
        return 0;
    }

    public int getRenderColor(BlockState state) {
        return 16777215;
    }

    public int getColorMultiplier(World world, BlockPos pos, int tintIndex) {
        return this.getRenderColor(world.getBlockState(pos));
    }

    /** Sets the bounds from the state at the position. */
    public void updateHeightBounds(World world, BlockPos pos) {
    }

    public void setBlockBoundsBasedOnState(World world, BlockPos pos) {
        this.updateHeightBounds(world, pos);
    }

    /** How much light the block at the position takes away. */
    public int getLayerLightOpacity(World world, BlockPos pos) {
        return this.getLightOpacity();
    }

    public int getDefaultColor() {
        return 16777215;
    }

    public int getMapColor() {
        return 0;
    }

    /** The colour the block shows on a map. */
    public MapColor getMapColor(BlockState state) {
        return this.blockMapColor;
    }

    /** The pass the block is drawn in. */
    public BlockRenderLayer getRenderLayer() {
        return BlockRenderLayer.SOLID;
    }

    public Block3 setCreativeTab(CreativeTabs tab) {
        this.creativeTab = tab;
        return this;
    }

    public Block3 setSoundType(SoundType soundType) {
        this.stepSound = soundType;
        return this;
    }

    public SoundType getSoundType() {
        return this.stepSound;
    }

    public int getMobilityFlag() {
        return 0;
    }

    public Vec3 getOffset(World world, BlockPos pos, Entity2 entity, Vec3 motion) {
        return motion;
    }

    // ---- ticks ----

    public int tickRate(World world) {
        return 10;
    }

    public int getTickRate() {
        return 10;
    }

    public int getTickRate(BlockState state) {
        return this.getTickRate();
    }

    public int getTickRate(World world) {
        return this.tickRate(world);
    }

    public void updateTick(World world, BlockPos pos, BlockState state, Random rand) {
    }

    public void randomTick(World world, BlockPos pos, BlockState state, Random rand) {
        this.updateTick(world, pos, state, rand);
    }

    public void randomDisplayTick(World world, BlockPos pos, BlockState state, Random rand) {
    }

    public void animateTick(World world, BlockPos pos, BlockState state, Random rand) {
        this.randomDisplayTick(world, pos, state, rand);
    }

    // ---- placing and neighbours ----

    public boolean canPlaceBlockAt(World world, BlockPos pos) {
        return world.getBlockState(pos).getBlock().isReplaceable(world, pos);
    }

    public boolean canPlaceAt(World world, BlockPos pos) {
        return this.canPlaceBlockAt(world, pos);
    }

    public boolean canStay(World world, BlockPos pos) {
        return true;
    }

    public boolean canSurvive(World world, BlockPos pos, BlockState state) {
        return this.canStay(world, pos);
    }

    protected boolean canSustainBlock(Block3 ground) {
        return ground.isFullBlock();
    }

    public boolean canCatchFire(World world, BlockPos pos) {
        return false;
    }

    public boolean canConnectTo(World world, BlockPos pos, Direction side) {
        return false;
    }

    /** The state a living entity places; by default as any entity places it. */
    public BlockState onBlockPlaced(World world, BlockPos pos, Direction side, float hitX, float hitY, float hitZ, int meta, LivingEntity placer) {
        return this.onBlockPlaced(world, pos, side, hitX, hitY, hitZ, meta, (Entity2) placer);
    }

    public BlockState onBlockPlaced(World world, BlockPos pos, Direction side, float hitX, float hitY, float hitZ, int meta, Entity2 placer) {
        return this.getStateFromMeta(meta);
    }

    public BlockState getStateForPlacement(World world, BlockPos pos, Direction side, float hitX, float hitY, float hitZ, int meta, LivingEntity placer) {
        return this.onBlockPlaced(world, pos, side, hitX, hitY, hitZ, meta, placer);
    }

    /** Told that a living entity placed the block from the stack; by default as any entity. */
    public void onBlockPlacedBy(World world, BlockPos pos, BlockState state, LivingEntity placer, ItemStack stack) {
        this.onBlockPlacedBy(world, pos, state, (Entity2) placer, stack);
    }

    public void onBlockPlacedBy(World world, BlockPos pos, BlockState state, Entity2 placer, ItemStack stack) {
    }

    /** The world set this block here; the first commit's blocks take this notice under three names, and each is told. */
    public void onBlockAdded(World world, BlockPos pos, BlockState state) {
        this.onBlockAdded2(world, pos, state);
        this.onPlace(world, pos, state);
    }

    public void onBlockAdded2(World world, BlockPos pos, BlockState state) {
    }

    public void onPlace(World world, BlockPos pos, BlockState state) {
    }

    public void breakBlock(World world, BlockPos pos, BlockState state) {
    }

    public void removeHead(World world, BlockPos pos, BlockState state) {
    }

    public void onBlockDestroyedByPlayer(World world, BlockPos pos, BlockState state) {
    }

    public void neighborChanged(World world, BlockPos pos, BlockState state, Block3 neighbor) {
    }

    /** A neighbour changed; the first commit's blocks take this notice under four names, and each is told in turn. */
    public void onNeighborBlockChange(World world, BlockPos pos, BlockState state, Block3 neighbor) {
        this.onNeighborChange(world, pos, state, neighbor);
    }

    public void onNeighborChange(World world, BlockPos pos, BlockState state, Block3 neighbor) {
        this.onNeighborChanged(world, pos, state, neighbor);
    }

    public void onNeighborChanged(World world, BlockPos pos, BlockState state, Block3 neighbor) {
        this.neighborChanged(world, pos, state, neighbor);
    }

    public boolean onBlockEventReceived(World world, BlockPos pos, BlockState state, int eventId, int eventParam) {
        return false;
    }

    // ---- interaction ----

    public boolean onBlockActivated(World world, BlockPos pos, BlockState state, EntityPlayer player, Direction side, float hitX, float hitY, float hitZ) {
        return false;
    }

    public void onBlockClicked(World world, BlockPos pos, EntityPlayer player) {
    }

    public void onEntityCollidedWithBlock(World world, BlockPos pos, BlockState state, Entity2 entity) {
    }

    public void onEntityCollision(World world, BlockPos pos, BlockState state, Entity2 entity) {
        this.onEntityCollidedWithBlock(world, pos, state, entity);
    }

    public void onEntityCollided(World world, BlockPos pos, Entity2 entity) {
    }

    public void onEntityCollided(World world, BlockPos pos, EntityPlayer player) {
        this.onEntityCollided(world, pos, (Entity2) player);
    }

    /** An entity landed on the block after falling the amount: it takes its fall. */
    public void onEntityInside(World world, BlockPos pos, Entity2 entity, float amount) {
        entity.fall(amount, 1.0F);
    }

    /** The block under an entity stopped its move up or down: it stops. */
    public void handleFluidPush(World world, Entity2 entity) {
        entity.motionY = 0.0D;
    }

    // ---- power and comparators ----

    public boolean canProvidePower() {
        return false;
    }

    public int getWeakPower(BlockState state) {
        return 0;
    }

    public int getPowerFromState(BlockState state) {
        return this.getWeakPower(state);
    }

    /** The power given on a face at a position; by default the state's weak power. */
    public int getWeakPower(World world, BlockPos pos, BlockState state, Direction side) {
        return this.getWeakPower(state);
    }

    /** The power given strongly through a face; by default none. */
    public int getStrongPower(World world, BlockPos pos, BlockState state, Direction side) {
        return 0;
    }

    public boolean hasComparatorInputOverride() {
        return false;
    }

    public int getComparatorInputOverride(World world, BlockPos pos) {
        return 0;
    }

    public int getComparatorLevel(World world, BlockPos pos) {
        return this.getComparatorInputOverride(world, pos);
    }

    // ---- tile entities ----

    public TileEntity createNewTileEntity(World world, int meta) {
        return null;
    }

    public TileEntity createTileEntity(World world, int meta) {
        return this.createNewTileEntity(world, meta);
    }

    protected ItemStack createTileEntity(BlockState state) {
        return this.createItemStack(state);
    }

    protected ItemStack createItemStack(BlockState state) {
        Item item = Item.getItemFromBlock(this);
        return item == null ? null : new ItemStack(item, 1, this.damageDropped(state));
    }

    // ---- drops ----

    public Item getItemDropped(BlockState state, Random rand, int fortune) {
        return Item.getItemFromBlock(this);
    }

    public Item getDrop(BlockState state, Random rand, int fortune) {
        return this.getItemDropped(state, rand, fortune);
    }

    public Item getItemDropped(World world, BlockPos pos) {
        return Item.getItemFromBlock(this);
    }

    public Item getItem(World world, BlockPos pos) {
        return Item.getItemFromBlock(this);
    }

    public Item getItemDrop(World world, BlockPos pos) {
        return this.getItem(world, pos);
    }

    public Item getDropItem(World world, BlockPos pos) {
        return this.getItem(world, pos);
    }

    public Item getPickBlock(World world, BlockPos pos) {
        return this.getItem(world, pos);
    }

    public int quantityDropped(Random rand) {
        return 1;
    }

    public int quantityDroppedWithBonus(int fortune, Random rand) {
        return this.quantityDropped(rand);
    }

    public int damageDropped(BlockState state) {
        return 0;
    }

    public int getDamageValue(BlockState state) {
        return this.damageDropped(state);
    }

    public int getDamageValue(World world, BlockPos pos) {
        return this.getDamageValue(world.getBlockState(pos));
    }

    public int getExpDrop(World world, BlockPos pos) {
        return 0;
    }

    /** The stacks the block shows in a creative tab: one of metadata 0. */
    public void getSubBlocks(Item item, CreativeTabs tab, List<ItemStack> list) {
        list.add(new ItemStack(item, 1, 0));
    }

    /** Experience orbs are not modelled by this stand-in (it has no orb entity to spawn). */
    protected void dropExperience(World world, BlockPos pos, int amount) {
    }

    public final void dropBlockAsItem(World world, BlockPos pos, BlockState state, int fortune) {
        this.dropBlockAsItemWithChance(world, pos, state, 1.0F, fortune);
    }

    /** Drops the block's item, as many as it drops, each with the given chance. */
    public void dropBlockAsItemWithChance(World world, BlockPos pos, BlockState state, float chance, int fortune) {
        for (int i = this.quantityDroppedWithBonus(fortune, world.rand); i > 0; --i) {
            Item item = this.getItemDropped(state, world.rand, fortune);
            if (item != null && world.rand.nextFloat() <= chance) {
                spawnAsEntity(world, pos, new ItemStack(item, 1, this.damageDropped(state)));
            }
        }
    }

    /** Drops the stack as an item entity at the centre of the position. */
    public static void spawnAsEntity(World world, BlockPos pos, ItemStack stack) {
        if (!world.isRemote && stack != null) {
            world.spawnEntity(new DroppedItem(world, pos.getX() + 0.5D, pos.getY() + 0.5D, pos.getZ() + 0.5D, stack));
        }
    }

    /** The block broken by the player tires it, as the blocks that harvest themselves do, and drops its items. */
    public void harvestBlock(World world, EntityPlayer player, BlockPos pos, BlockState state, TileEntity tileEntity) {
        player.addExhaustion(0.025F);
        this.dropBlockAsItem(world, pos, state, 0);
    }

    // ---- plant helpers overridden by growing blocks ----

    public int getAge(BlockState state) {
        return this.getMetaFromState(state);
    }

    public BlockState withAge(int age) {
        return this.getStateFromMeta(age);
    }

    @Override
    public String toString() {
        return "Block{" + this.name + "}";
    }

    /** A block state: the block and the values of its properties. */
    public static final class State implements BlockState {
        /** One state object per block and set of property values, as the engine shares them. */
        private static final Map<State, State> SHARED = new java.util.concurrent.ConcurrentHashMap<>();
        private final Block3 block;
        private final ImmutableMap<OptionType, Comparable> properties;

        public State(Block3 block, ImmutableMap<OptionType, Comparable> properties) {
            this.block = block;
            this.properties = properties;
        }

        @Override
        public Block3 getBlock() {
            return this.block;
        }

        @Override
        public ImmutableMap<OptionType, Comparable> getProperties() {
            return this.properties;
        }

        @Override
        @SuppressWarnings("unchecked")
        public <T extends Comparable<T>> T getValue(OptionType<T> property) {
            return (T) this.properties.get(property);
        }

        @Override
        public <T extends Comparable<T>, V extends T> BlockState withProperty(OptionType<T> property, V value) {
            Map<OptionType, Comparable> map = new HashMap<>(this.properties);
            map.put(property, value);
            return shared(new State(this.block, ImmutableMap.copyOf(map)));
        }

        /** The shared state equal to this one. */
        public static State shared(State state) {
            State known = SHARED.putIfAbsent(state, state);
            return known != null ? known : state;
        }

        @Override
        public <T extends Comparable<T>> BlockState cycleProperty(OptionType<T> property) {
            List<T> values = new ArrayList<>(property.getValues());
            int index = values.indexOf(this.getValue(property));
            return this.withProperty(property, values.get((index + 1) % values.size()));
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof State && ((State) other).block == this.block && ((State) other).properties.equals(this.properties);
        }

        @Override
        public int hashCode() {
            return System.identityHashCode(this.block) * 31 + this.properties.hashCode();
        }

        @Override
        public String toString() {
            return this.block.getName() + this.properties;
        }
    }
}
