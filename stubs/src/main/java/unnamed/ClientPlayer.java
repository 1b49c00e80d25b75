// Stand-in for the game engine's local player: the player this client moves, on the first commit's
// client player base AbstractClientPlayer.
package unnamed;

import com.mojang.authlib.GameProfile;

public class ClientPlayer extends AbstractClientPlayer implements CommandSender {
    /** How long the player has stood in a portal, this tick and the last; no portal here fills it. */
    public float timeInPortal;
    public float prevTimeInPortal;
    /** The charge of a ridden animal's jump, 0 to 1. */
    private float jumpPower;

    /** Whether the player rides an animal that jumps on its charge; no such animal here. */
    public boolean isRidingJumpable() {
        return false;
    }

    public float getJumpPower() {
        return this.jumpPower;
    }

    /** Whether the server asked for the short debug screen. */
    public boolean hasReducedDebug() {
        return GameClient.getInstance().settings.reducedDebugInfo;
    }

    /** The movement input: forward/back and sideways, each -1 to 1. */
    public float moveForward;
    public float moveStrafing;
    /** The connection to the server that the player's actions go through. */
    public final ClientConnection connection = new ClientConnection(this);
    /** The statistics and achievements this player has earned. */
    private final BaseStatManager stats = new BaseStatManager();

    public ClientPlayer(World world, GameProfile profile) {
        super(world, profile);
    }

    public BaseStatManager getStats() {
        return this.stats;
    }

    /** What a command answers the player shows in the chat. */
    @Override
    public void addChatMessage(TreeNode message) {
        GameClient.getInstance().ticker.getChatHud().printChatMessage(message);
    }

    /** Whether any movement key is held. */
    public boolean hasAnyTimer() {
        return this.moveForward != 0.0F || this.moveStrafing != 0.0F;
    }

    /** Whether the player moves sideways over the ground. */
    public boolean isMoving() {
        return this.motionX != 0.0D || this.motionZ != 0.0D;
    }

    public void jump() {
        this.motionY = 0.41999998688697815D;
    }

    /** Moves the player at the given speed the way its input points, turned by its yaw; no input stops it. */
    public void setMouseSensitivity(float speed) {
        if (!hasAnyTimer()) {
            this.motionX = 0.0D;
            this.motionZ = 0.0D;
            return;
        }
        double angle = Math.toRadians(this.rotationYaw) + Math.atan2(-this.moveStrafing, this.moveForward);
        this.motionX = -Math.sin(angle) * speed;
        this.motionZ = Math.cos(angle) * speed;
    }

    /**
     * Each tick the player falls (unless it flies) and moves by its motion, stopped by the blocks it meets (unless it has no clip), and
     * the way it went tires it; no clip then ends with the tick: a module that keeps it on sets it again before the next move.
     */
    @Override
    public void livingTick() {
        super.livingTick();
        this.prevRenderPitch = this.renderPitch;
        this.prevRenderYaw = this.renderYaw;
        this.renderPitch += (this.rotationPitch - this.renderPitch) * 0.5F;
        this.renderYaw += (this.rotationYaw - this.renderYaw) * 0.5F;
        if (!this.capabilities.isFlying) {
            this.motionY -= 0.08D;
        }
        double x = this.posX;
        double z = this.posZ;
        this.doBlockCollisions(); // the motion is set anew from the input each tick: what the player stands in (soul sand) slows this move
        this.moveWithCollisions(this.motionX, this.motionY, this.motionZ);
        this.addExhaustion(0.01F * (float) Math.sqrt((this.posX - x) * (this.posX - x) + (this.posZ - z) * (this.posZ - z)));
        this.noClip = false;
    }

    /**
     * Moves the player's box by the amounts, each axis cut short where a block's box is in the way. On the ground, a
     * sneaking player, or the game's own player while SafeWalk is on, goes no further than the block's edge: each
     * sideways amount shrinks until a block stays under the box.
     */
    public void moveWithCollisions(double dx, double dy, double dz) {
        this.setPosition(this.posX, this.posY, this.posZ);
        GameClient game = GameClient.getInstance();
        if (this.onGround && (this.isSneaking() || game != null && game.player == this && ModuleManager.getInstance().getModule(SafeWalk.class).isEnabled())) {
            for (; dx != 0.0D && this.noGroundAfter(dx, 0.0D); dx = towardZero(dx)) {
            }
            for (; dz != 0.0D && this.noGroundAfter(0.0D, dz); dz = towardZero(dz)) {
            }
            for (; dx != 0.0D && dz != 0.0D && this.noGroundAfter(dx, dz); dx = towardZero(dx), dz = towardZero(dz)) {
            }
        }
        this.moveEntity(dx, dy, dz);
    }

    /** Whether the box moved sideways by the amounts would have no block's box within a block under it. */
    private boolean noGroundAfter(double dx, double dz) {
        return this.world.getCollidingBoundingBoxes(this, this.getBoundingBox().offset(dx, -1.0D, dz)).isEmpty();
    }

    /** The amount a twentieth of a block nearer zero, or zero. */
    private static double towardZero(double amount) {
        return Math.abs(amount) <= 0.05D ? 0.0D : amount - Math.copySign(0.05D, amount);
    }

    /** The info of the world the player is in: its difficulty and whether that is locked. */
    public WorldInfo2 getWorldSettings() {
        return this.world.getWorldInfo();
    }

    public Difficulty getDifficulty() {
        return this.world.getDifficulty();
    }

    /** The client shows an inventory it is handed in a chest screen, above the player's own. */
    @Override
    public void displayInventory(Inventory inventory) {
        GameClient.getInstance().displayGuiScreen(inventory instanceof FurnaceBlockEntity
                ? new FurnaceScreen(this.inventory, inventory) : inventory instanceof GlassTileEntity
                ? new SlotGridScreen(this.inventory, inventory) : new ChestGui(this.inventory, inventory));
    }

    /** The client shows a block entity's menu that the block opens for itself in the second furnace screen. */
    @Override
    public void openContainer(MenuProvider provider) {
        GameClient.getInstance().displayGuiScreen(new FurnaceScreen2(this.inventory, provider));
    }

    /** The client shows the anvil's menu in the anvil screen and any other block's menu in the crafting screen. */
    @Override
    public void displayMenu(AbstractContainerMenu menu) {
        GameClient.getInstance().displayGuiScreen(menu instanceof MachineContainer2 ? new AnvilScreen(menu) : new CraftingScreen(menu));
    }

    /** The client shows the trader's offers in the trading screen. */
    @Override
    public void displayTrading(CellStore trader) {
        GameClient.getInstance().displayGuiScreen(new BookScreen(this.inventory, trader, this.world));
    }

    /** The client shows the horse's saddle, armour and chest above the player's inventory. */
    @Override
    public void displayHorseInventory(AbstractHorse horse, Inventory inventory) {
        GameClient.getInstance().displayGuiScreen(new PlayerGui(this.inventory, inventory, horse));
    }

    /** The client shows the enchanting screen of the table. */
    @Override
    public void openEnchantingTable(EnchantingTableEntity table) {
        ProfileScreen screen = new ProfileScreen(this.inventory, this.world, table);
        ((ContainerEnchantment) screen.inventorySlots).tablePos = table.getPos();
        GameClient.getInstance().displayGuiScreen(screen);
    }

    /** The pitch and yaw the first-person hand lags behind, now and a tick ago. */
    public float renderPitch, renderYaw, prevRenderPitch, prevRenderYaw;
}
