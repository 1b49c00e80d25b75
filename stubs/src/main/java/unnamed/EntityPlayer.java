// Stand-in for the game engine's player base.
package unnamed;

import com.mojang.authlib.GameProfile;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public abstract class EntityPlayer extends LivingEntity {
    /** The model parts the player's skin settings show; all of them unless switched off. */
    private final java.util.Set<SkinLayer> hiddenSkinLayers = java.util.EnumSet.noneOf(SkinLayer.class);

    public boolean hasSkinLayer(SkinLayer layer) {
        return !this.hiddenSkinLayers.contains(layer);
    }

    /** The armour points of what the player wears; no item here gives any. */
    public int getTotalArmorValue() {
        return 0;
    }

    /** The experience the bar fills up to before the next level: one point more for each level reached. */
    public int xpBarCap() {
        return this.experienceLevel + 1;
    }

    /** The fishing bobber this player has cast, or null. */
    public Entity2 fishEntity;
    public final Capabilities capabilities = new Capabilities();
    public final PlayerInventory inventory = new PlayerInventory(this);
    /** The menu over the player's own inventory, with its two-by-two crafting grid, told when its slots changed. */
    public final AbstractContainerMenu inventoryContainer = new CraftingMenu(this, 2);
    public int experienceLevel;
    public int experienceTotal;
    public float experience;
    private final GameProfile gameProfile;
    private int score;
    private ItemStack itemInUse;
    private int itemInUseCount;
    private int itemInUseDuration;
    private int sleepTimer;
    private BlockPos spawnPoint;
    private boolean spawnForced;
    private final java.util.Map<Registrant, Integer> stats = new java.util.HashMap<>();
    private final FoodStats foodStats = new FoodStats();

    public EntityPlayer(World world, GameProfile profile) {
        super(world);
        this.gameProfile = profile;
        this.getAttribute(Attributes.MOVEMENT_SPEED).setBaseValue(this.capabilities.getWalkSpeed()); // a player's own speed is its walk speed
    }

    /** The profile's id, or for a profile without one (offline) an id made from its name. */
    public static UUID getUuid(GameProfile profile) {
        UUID id = profile.getId();
        return id != null ? id : UUID.nameUUIDFromBytes(profile.getName().getBytes(StandardCharsets.UTF_8));
    }

    public GameProfile getGameProfile() {
        return this.gameProfile;
    }

    @Override
    public UUID getUniqueId() {
        return getUuid(this.gameProfile);
    }

    @Override
    public String getName() {
        return this.gameProfile.getName();
    }

    /** A player holds the item in its selected hotbar slot. */
    @Override
    public ItemStack getHeldItem() {
        return this.inventory.getCurrentItem();
    }

    /** A player's slot numbers are those of its inventory. */
    @Override
    public boolean replaceItemInSlot(int slot, ItemStack stack) {
        if (slot < 0 || slot >= this.inventory.getSize()) {
            return false;
        }
        this.inventory.setItem(slot, stack);
        return true;
    }

    public boolean isSpectator() {
        return false;
    }

    /** Throws a stack out of the player, from just below its eyes along its look, as an item entity in the world that it cannot pick up for 40 ticks. */
    public DroppedItem dropItem(ItemStack stack, boolean traceItem) {
        if (stack == null || stack.stackSize <= 0) {
            return null;
        }
        DroppedItem item = new DroppedItem(this.world, this.posX, this.posY + this.getEyeHeight() - 0.3D, this.posZ, stack);
        Vec3 look = this.getLookVec();
        item.setVelocity(look.x * 0.3D, look.y * 0.3D + 0.1D, look.z * 0.3D);
        item.pickupDelay = 40;
        this.world.spawnEntity(item);
        return item;
    }

    public boolean canEdit(BlockPos pos, Direction side, ItemStack stack) {
        return this.capabilities.allowEdit;
    }

    private final Sleeper sleeper = new Sleeper();

    /** The player's own store, opened through an ender chest. */
    public Sleeper getSleeper() {
        return this.sleeper;
    }

    /** Opening the store's screen is the client's or the server's work. */
    public void openSleeper(Sleeper store) {
    }

    /** Opening the enchanting screen is the client's or the server's work. */
    public void openEnchantingTable(EnchantingTableEntity table) {
    }

    /** Opening an inventory's screen is the client's or the server's work. */
    public void displayInventory(Inventory inventory) {
    }

    /** Opening the editor of a placed sign is the client's work; no editor screen is part of the program. */
    public void openEditScreen(CommandBlockTarget sign) {
    }

    /** Opening a trader's trading screen is the client's or the server's work. */
    public void displayTrading(CellStore trader) {
    }

    /** Opening a horse's inventory screen is the client's or the server's work. */
    public void displayHorseInventory(AbstractHorse horse, Inventory inventory) {
    }

    /** Opening a block entity's own menu screen is the client's or the server's work. */
    public void openContainer(MenuProvider provider) {
    }

    /** Opening the menu of a block that keeps no inventory (the anvil, the crafting table) is the client's or the server's work. */
    public void displayMenu(AbstractContainerMenu menu) {
    }

    public void addExperienceLevel(int levels) {
        this.experienceLevel = Math.max(0, this.experienceLevel + levels);
    }

    /**
     * Each tick the player touches the entities next to it (an orb or an item it then picks up), spends its exhaustion,
     * and counts down the item in use: once its use time is up the use finishes, and what it leaves is held in its place.
     * An item no longer held is no longer in use.
     */
    @Override
    public void livingTick() {
        super.livingTick();
        this.foodStats.onUpdate();
        if (this.itemInUse != null && this.itemInUse != this.getHeldItem()) {
            this.itemInUse = null;
        } else if (this.itemInUse != null && --this.itemInUseCount <= 0) {
            ItemStack left = this.itemInUse.getItem().onItemUseFinish(this.itemInUse, this.world, this);
            this.inventory.setItem(this.inventory.currentItem, left == null || left.stackSize <= 0 ? null : left);
            this.itemInUse = null;
        }
        for (Entity2 entity : this.world.getEntitiesExcluding(this, this.getBoundingBox().expand(1.0D, 0.5D, 1.0D))) {
            if (!entity.isDead) {
                entity.onCollideWithPlayer(this);
            }
        }
        for (int slot = 0; slot < this.inventory.getSize(); ++slot) { // each stack carried is told so, with its slot and whether it is held
            ItemStack stack = this.inventory.getItem(slot);
            if (stack != null) {
                stack.getItem().onInventoryTick(stack, this.world, this, slot, slot == this.inventory.currentItem);
            }
        }
    }

    /** Whether this player may hurt the other: not when both are on one team. */
    public boolean canAttackPlayer(EntityPlayer other) {
        Group team = this.getTeam();
        return team == null || team != other.getTeam();
    }

    /** The player picked up the entity; the clients that watch it would be shown it flying to the player, this stand-in has none. */
    public void onItemPickup(Entity2 entity, int count) {
    }

    public void addScore(int amount) {
        this.score += amount;
    }

    public void setItemInUse(ItemStack stack, int duration) {
        this.itemInUse = stack;
        this.itemInUseCount = duration;
        this.itemInUseDuration = duration;
    }

    /** The use button let go: the item in use is told how many ticks of its use were left, and is no longer in use. */
    public void stopUsingItem() {
        ItemStack stack = this.itemInUse;
        this.itemInUse = null;
        if (stack != null) {
            stack.getItem().onPlayerStoppedUsing(stack, this.world, this, this.itemInUseCount);
        }
    }

    public ItemStack getItemInUse() {
        return this.itemInUse;
    }

    public boolean isUsingItem() {
        return this.itemInUse != null;
    }

    public int getItemUseCount() {
        return this.itemInUseCount;
    }

    public int getItemInUseDuration() {
        return this.isUsingItem() ? this.itemInUseDuration - this.itemInUseCount : 0;
    }

    public int getSleepTimer() {
        return this.sleepTimer;
    }

    /** Where a player respawns at its bed: the bed's place while something stands there (or the spawn is forced), else null. */
    public static BlockPos findBedSpawn(World world, BlockPos bed, boolean forced) {
        return forced || world.getBlockState(bed).getBlock() != Blocks.AIR ? bed : null;
    }

    public BlockPos getBedLocation() {
        return this.spawnPoint;
    }

    public boolean isSpawnForced() {
        return this.spawnForced;
    }

    public void setSpawnPoint(BlockPos pos, boolean forced) {
        this.spawnPoint = pos;
        this.spawnForced = forced;
    }

    /** How visible the player is to mobs (0..1); this stand-in has no armour items, so it is fully visible. */
    public float getVisibility() {
        return 1.0F;
    }

    /** Counts one more of the statistic for the player; a statistic not registered (null) counts nothing. */
    public void addStat(Registrant stat) {
        if (stat != null) {
            this.stats.merge(stat, 1, Integer::sum);
        }
    }

    public void addExhaustion(float amount) {
        this.foodStats.addExhaustion(amount);
    }

    public FoodStats getFoodStats() {
        return this.foodStats;
    }

    /** Whether the player may eat: when hungry, or always where ignoring hunger or in creative mode. */
    public boolean canEat(boolean ignoreHunger) {
        return (ignoreHunger || this.foodStats.needFood()) && !this.capabilities.disableDamage;
    }

    /** What the player may do: fly, take no damage, build, act as in creative mode. */
    /** The id a player of that name has while no sign-in service names it. */
    public static UUID getUUIDForName(String name) {
        return UUID.nameUUIDFromBytes(name.getBytes(StandardCharsets.UTF_8));
    }

    public static class Capabilities {
        public boolean isCreativeMode;
        public boolean disableDamage;
        public boolean isFlying;
        public boolean allowEdit = true;
        public float walkSpeed = 0.1F;
        public boolean allowFlying;
        public float flySpeed;

        public float getWalkSpeed() {
            return this.walkSpeed;
        }
    }

    /** Which chat messages a player sees: all, only the game's own, or none. */
    public enum ChatVisibility {
        FULL,
        HIDDEN
    }

    /**
     * As a command sender (the game's own player, a server player): its name, whether the running server's player list
     * lets it use commands (an operator, or the owner of a world that allows them), its place, itself, and the stats a
     * command's results go to.
     */
    public TreeNode createTag() {
        return new LiteralNode(this.getName());
    }

    public boolean canUseCommand(int level, String command) {
        Server server = Server.getServer();
        return server != null && server.getPlayerList().canUseCommands(this.getGameProfile());
    }

    public Vec3 zeroVector() {
        return new Vec3(this.posX, this.posY, this.posZ);
    }

    public Entity2 getCommandEntity() {
        return this;
    }

    public boolean isEnabled() {
        return true;
    }

    public void setCommandStat(MessageType.Handler type, int value) {
        this.getMessageType().record(this.world, type, value);
    }
}
