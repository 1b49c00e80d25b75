package unnamed;

import java.net.Proxy;

import org.lwjgl.LWJGLException;
import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.Display;
import org.lwjgl.opengl.DisplayMode;
import org.lwjgl.opengl.GL11;

/**
 * The game instance: holds the world, the player, the settings and the timer, and runs the game loop.
 * The window opens only when the instance is made with one; without it the loop runs headless.
 */
public class GameClient {
    private static GameClient instance;
    private static int fps;

    public final FrameTimer timer = new FrameTimer(20.0F);
    public final GameContext settings = new GameContext();
    public final Profiler profiler = new Profiler();
    public final FontRenderer fontRenderer = new FontRenderer();
    public ClientPlayer player;
    private final FlagChecker flagChecker = new FlagChecker();
    private final ClientNetHandler netHandler = new ClientNetHandler();
    public final PlayerController playerController = new PlayerController();
    /** The profile the client plays under; the account manager's sign-in replaces it. */
    public LoginSession session = new LoginSession(new com.mojang.authlib.GameProfile(java.util.UUID.nameUUIDFromBytes("player".getBytes(java.nio.charset.StandardCharsets.UTF_8)), "player"));
    private final ClientOptions clientOptions = new ClientOptions();
    public World world;
    public HitResult objectMouseOver;
    public Entity2 pointedEntity;
    public Entity2 renderViewEntity;
    public int displayWidth;
    public int displayHeight;
    public String debugInfo = "";
    /** The screen shown over the game, or null while playing. */
    public BaseScreen currentScreen;
    public volatile boolean running = true;
    private final TextureManager textureManager = new TextureManager();
    private final BlockRenderDispatcher blockRenderer = new BlockRenderDispatcher();
    /** Chunks drawn each way from the eye. */
    private static final int RENDER_DISTANCE = 4;
    /** Draws the world's render chunks; made for the world it draws, once a window is there. */
    public BlockLayerRenderer worldRenderer;
    private World worldRendererWorld;
    private int worldFrames;
    /** The resource packs: the game's assets on the class path. */
    private final Listener resourceManager = new ClasspathResources();
    /** Told each time the resources are loaded: it loads the grass colour map. */
    private final ReloadListener reloadListener = new PacketSender2();
    private IntegratedServer integratedServer;
    /** The loading screen that world making and saving report their progress on; only with a window. */
    private ProgressScreen loadingScreen;
    public final ScreenDrawer soundHandler = new ScreenDrawer();
    public final MusicTicker musicTicker = new MusicTicker();
    private final LanguageManager languageManager = new LanguageManager();
    /** The saved worlds that the create-world screen checks a new folder name against. */
    private final TextValidator saveFormat = new TextValidator();
    private final ItemRenderModel renderItem = new ItemRenderModel();
    /** Draws each entity of the world by the renderer of its class. */
    public final EntityRenderDispatcher renderManager = new EntityRenderDispatcher(this.flagChecker, this.renderItem);
    /** The first-person hand and held item, drawn after the world and before the HUD. */
    public final HeldItemRenderer itemRenderer = new HeldItemRenderer(this);
    /** Sets up the camera for the world and the projection for the HUD and screens. */
    public final GameRenderer entityRenderer = new GameRenderer(this);
    private final ChatHandler chatHandler = new ChatHandler();
    private final SkinManager skinManager = new SkinManager();
    /** The particles of the world shown: the world's effects spawn them, each tick moves them, each frame draws them. */
    public final ParticleManager effectRenderer = new ParticleManager();
    /** The in-game HUD: hotbar, health, chat, the debug overlay and the player list; drawn over the world each frame. */
    public InGameHud ticker;

    final boolean window;
    private final String version;
    private final Proxy proxy;
    private int frames;
    private long debugUpdateTime = getSystemTime();

    public GameClient(int displayWidth, int displayHeight, boolean window, String version, Proxy proxy) {
        this.displayWidth = displayWidth;
        this.displayHeight = displayHeight;
        this.window = window;
        this.version = version;
        this.proxy = proxy;
        instance = this;
        TextUtil.setBackend(new Backend(new java.util.HashMap<>())); // no translation table is loaded: keys stand for themselves
        this.settings.load();
        this.ticker = new InGameHud(this);
    }

    public ClientOptions getSettings() {
        return this.clientOptions;
    }

    public FlagChecker getFlagChecker() {
        return this.flagChecker;
    }

    public ClientNetHandler getNetHandler() {
        return this.netHandler;
    }

    public ModuleManager getModuleManager() {
        return ModuleManager.getInstance();
    }

    public static GameClient getInstance() {
        return instance;
    }

    public TextureManager getTextureManager() {
        return this.textureManager;
    }

    public SkinManager getSkinManager() {
        return this.skinManager;
    }

    /** Puts the faces of blocks into the render chunks' vertex builders. */
    public BlockRenderDispatcher getBlockRenderer() {
        return this.blockRenderer;
    }

    /** Draws the map held in the first-person view. */
    public final MapItemRenderer mapRenderer = new MapItemRenderer();

    /** The dynamic light at the view: the light of the block the player holds. */
    public int getLightState() {
        ItemStack held = this.player == null ? null : this.player.getHeldItem();
        Block3 block = held == null ? null : Block3.byItem(held.getItem());
        return block == null ? 0 : block.getLightValue();
    }

    /** The block texture atlas. */
    public TextureMapStitcher getAtlas() {
        return ArrayUtils2.getTextureMap();
    }

    /** The texture object registered under this location, or null. */
    public Controller getTexture(ResourceLocation location) {
        return this.flagChecker.get(location);
    }

    public EntityRenderDispatcher getRenderManager() {
        return this.renderManager;
    }

    public ItemRenderModel getRenderItem() {
        return this.renderItem;
    }

    /** The broadcast controller of the stream SDK. */
    public ChatHandler getChatHandler() {
        return this.chatHandler;
    }

    public static ClientPlayer getPlayer() {
        return instance.player;
    }

    /** Milliseconds from a fixed point; only differences mean anything. */
    public static long getSystemTime() {
        return System.nanoTime() / 1000000L;
    }

    /** Frames drawn in the last whole second. */
    public static int getFps() {
        return fps;
    }

    /**
     * Starts the integrated server on a new world made with these settings, and puts the player in it; the
     * downloading-terrain screen shows until the chunk the player is in is loaded.
     */
    public void launchIntegratedServer(String folderName, String worldName, WorldSettings settings) {
        this.unloadWorld();
        this.integratedServer = new IntegratedServer(folderName, worldName, settings);
        this.integratedServer.setServerOwner(this.session.getProfile().getName());
        this.integratedServer.loadWorld(this.loadingScreen);
        ServerWorld world = this.integratedServer.getWorld(0);
        this.world = world;
        world.particleManager = this.effectRenderer;
        Registry4.instance.setWorld(world, this.textureManager, this.fontRenderer);
        this.player = new ClientPlayer(world, this.session.getProfile());
        this.integratedServer.playerLoggedIn(this.player);
        this.renderViewEntity = this.player;
        this.displayGuiScreen(new TitleScreen(this.netHandler));
    }

    /** Leaves the world and shows the main menu. */
    public void leaveWorld() {
        this.unloadWorld();
        this.displayGuiScreen(new MainMenuScreen());
    }

    /** Stops the integrated server (which saves the world) and drops the world and the player. */
    private void unloadWorld() {
        if (this.integratedServer != null) {
            this.integratedServer.stopServer(this.loadingScreen);
            this.integratedServer = null;
        }
        this.world = null;
        this.player = null;
        this.renderViewEntity = null;
        this.objectMouseOver = null;
        this.pointedEntity = null;
        this.effectRenderer.getParticles().clear();
    }

    public IntegratedServer getIntegratedServer() {
        return this.integratedServer;
    }

    public boolean isIntegratedServerRunning() {
        return this.integratedServer != null && this.integratedServer.isServerRunning();
    }

    public boolean isServerRunning() {
        return this.isIntegratedServerRunning();
    }

    /** The language manager (the options screen's name for it). */
    public LanguageManager getTicks() {
        return this.languageManager;
    }

    /** Whether this is the time-limited demo: no sign-in service confirms a bought game (profiles are offline), so it is. */
    public boolean isDemo() {
        return true;
    }

    /** Playing in a world of the integrated server. */
    public boolean isSingleplayer() {
        return this.isIntegratedServerRunning();
    }

    public TextValidator getResourceStore() {
        return this.saveFormat;
    }

    /** Opens the window (if any), then runs the loop until {@link #shutdown()} or the window is closed. */
    public void run() throws LWJGLException {
        if (this.window) {
            Display.setDisplayMode(new DisplayMode(this.displayWidth, this.displayHeight));
            Display.setResizable(true);
            Display.setTitle(this.version);
            Display.create();
            this.loadingScreen = new ProgressScreen(this);
        }
        this.reloadListener.sendPacket(this.resourceManager);
        SpriteSheetLoader.reload();
        RouteRules.initialize(ArrayUtils2.getTextureMap());
        RouteRules.reload();
        ContainerRuleRegistry.reload();
        EntryRegistry2.register();
        this.displayGuiScreen(new MainMenuScreen());
        try {
            while (this.running) {
                this.runGameLoop();
            }
        } finally {
            this.unloadWorld();
            if (this.window) {
                Display.destroy();
            }
        }
    }

    /** Stops the loop after the frame it is in. */
    public void shutdown() {
        this.running = false;
    }

    private void runGameLoop() {
        this.timer.update();
        for (int i = 0; i < this.timer.ticks; ++i) {
            this.runTick();
        }
        if (this.window) {
            GL11.glClear(GL11.GL_COLOR_BUFFER_BIT | GL11.GL_DEPTH_BUFFER_BIT);
            if (this.world != null) {
                this.renderWorld(this.timer.fraction);
            }
            if (this.world != null && this.player != null && !(this.currentScreen instanceof TitleScreen)) {
                this.ticker.renderGameOverlay(this.timer.fraction);
            }
            SpriteSheetLoader.refreshState();
            this.entityRenderer.setupOverlayRendering();
            if (this.currentScreen != null) {
                BaseScreen screen = this.currentScreen;
                screen.drawScreen(Mouse.getX() * screen.width / this.displayWidth, screen.height - Mouse.getY() * screen.height / this.displayHeight - 1, this.timer.fraction);
            }
            NotificationManager.drawNotifications();
            this.updateDisplay();
            if (Display.isCloseRequested()) {
                this.shutdown();
            }
        } else {
            Thread.yield();
        }
        ++this.frames;
        Clock.delta = (System.nanoTime() - Clock.getInstance().lastNanos) / 1.0E6F;
        Clock.getInstance().lastNanos = System.nanoTime();
        long now = getSystemTime();
        if (now >= this.debugUpdateTime + 1000L) {
            fps = this.frames;
            this.frames = 0;
            this.debugUpdateTime = now;
            this.debugInfo = fps + " fps";
        }
    }

    /**
     * Draws the world seen from the player: the sky's clear colour, then the render chunks around the eye,
     * layer by layer, through the world renderer, then the entities in view through the render dispatcher. The HUD
     * and the screen are drawn over it.
     */
    private void renderWorld(float partialTicks) {
        GL11.glClearColor(0.5F, 0.7F, 1.0F, 1.0F);
        GL11.glClear(GL11.GL_COLOR_BUFFER_BIT | GL11.GL_DEPTH_BUFFER_BIT);
        GL11.glClearColor(0.0F, 0.0F, 0.0F, 1.0F);
        if (this.player == null) {
            return;
        }
        if (this.worldRenderer == null || this.worldRendererWorld != this.world) {
            if (this.worldRenderer != null) {
                this.worldRenderer.release();
            }
            GlCapabilities.vertexBuffers = true;
            this.worldRenderer = new BlockLayerRenderer(this.world, RENDER_DISTANCE);
            this.worldRendererWorld = this.world;
        }
        WorldRenderer.renderWorld(this.entityRenderer, 2, partialTicks, System.nanoTime());
        Entity2 eye = this.player;
        double x = eye.prevPosX + (eye.posX - eye.prevPosX) * partialTicks;
        double y = eye.prevPosY + (eye.posY - eye.prevPosY) * partialTicks + eye.getEyeHeight();
        double z = eye.prevPosZ + (eye.posZ - eye.prevPosZ) * partialTicks;
        this.setupPerspective(this.getFov());
        GL11.glRotatef(eye.rotationPitch, 1.0F, 0.0F, 0.0F);
        GL11.glRotatef(eye.rotationYaw + 180.0F, 0.0F, 1.0F, 0.0F);
        GL11.glEnable(GL11.GL_DEPTH_TEST);
        GL11.glDepthFunc(GL11.GL_LEQUAL);
        GL11.glDisable(GL11.GL_TEXTURE_2D);
        GL11.glDisable(GL11.GL_BLEND);
        this.worldRenderer.render(x, y, z, new BoundsChecker(FrustumProvider.getInstance()), ++this.worldFrames);
        for (BlockRenderLayer layer : BlockRenderLayer.values()) {
            this.worldRenderer.renderBlockLayer(layer);
        }
        this.renderManager.cacheRenderState(this.world, this.fontRenderer, eye, this.pointedEntity, this.settings, partialTicks);
        this.renderManager.setRenderPosition(x, y, z);
        BoundsChecker frustum = new BoundsChecker();
        frustum.setOrigin(x, y, z);
        GL11.glEnable(GL11.GL_TEXTURE_2D);
        for (Entity2 entity : new java.util.ArrayList<>(this.world.getLoadedEntities())) {
            if ((entity != eye || this.settings.thirdPersonView != 0) && this.renderManager.isEntityInView(entity, frustum, x, y, z)) {
                this.renderManager.renderEntity(entity, partialTicks);
            }
        }
        GL11.glDisable(GL11.GL_TEXTURE_2D);
        Registry4.instance.renderTileEntities(eye, partialTicks);
        this.effectRenderer.renderParticles(eye, partialTicks);
        ModuleManager.getInstance().getEventBus().post(new FloatValue(partialTicks));
        GL11.glEnable(GL11.GL_TEXTURE_2D);
        if (this.player != null) {
            this.setupPerspective(70.0F); // the hand is drawn in the eye's own frame, in front of the world, whatever a module drew in
            GL11.glClear(GL11.GL_DEPTH_BUFFER_BIT);
            WorldRenderer.renderHeldItem(this.itemRenderer, partialTicks, RenderState.enabled);
            this.itemRenderer.renderHandOverlay(partialTicks); // what the eyes are in: a block, water, fire
        }
        GL11.glDisable(GL11.GL_DEPTH_TEST);
    }

    /** The view's field of view in degrees: 70, as the player's view modifier narrows or widens it (a drawn bow narrows it). */
    public float getFov() {
        return 70.0F * this.player.getFovModifier();
    }

    /** The eye's perspective projection of the field of view, and the model view at the eye. */
    private void setupPerspective(float fov) {
        GL11.glMatrixMode(GL11.GL_PROJECTION);
        GL11.glLoadIdentity();
        org.lwjgl.util.glu.GLU.gluPerspective(fov, (float) this.displayWidth / (float) Math.max(1, this.displayHeight), 0.05F, RENDER_DISTANCE * 16 * 2);
        GL11.glMatrixMode(GL11.GL_MODELVIEW);
        GL11.glLoadIdentity();
    }

    /** One game tick: every entity of the world moves on. */
    public void runTick() {
        if (this.currentScreen != null) {
            if (this.window) {
                try {
                    this.currentScreen.handleInput();
                } catch (java.io.IOException e) {
                    throw new RuntimeException(e);
                }
            }
            if (this.currentScreen != null) {
                this.currentScreen.updateScreen();
            }
            if (this.currentScreen instanceof TitleScreen && this.player != null && this.world.isBlockLoaded(new BlockPos(this.player))) {
                this.displayGuiScreen(null); // the terrain around the player is there
            }
        } else if (this.window) {
            while (Keyboard.next()) {
                this.onKeyEvent(Keyboard.getEventKey(), Keyboard.getEventKeyState());
            }
            if (this.player != null && Mouse.isGrabbed()) {
                this.player.rotationYaw += Mouse.getDX() * 0.15F;
                this.player.rotationPitch = Math.max(-90.0F, Math.min(90.0F, this.player.rotationPitch - Mouse.getDY() * 0.15F));
            }
        }
        if (this.player != null && this.world != null) {
            this.itemRenderer.updateEquipProgress();
        }
        if (this.currentScreen == null && this.player != null) {
            this.updatePlayerInput();
            if (this.world != null) {
                this.getMouseOver();
                while (this.window && Mouse.next()) {
                    if (Mouse.getEventButtonState() && Mouse.getEventButton() == 0) {
                        this.leftClick();
                    } else if (Mouse.getEventButtonState() && Mouse.getEventButton() == 1) {
                        this.rightClick();
                    } else if (Mouse.getEventDWheel() != 0) {
                        this.scrollHotbar(Mouse.getEventDWheel());
                    }
                }
            }
        }
        if (this.window && this.player != null && this.player.isUsingItem() && !Mouse.isButtonDown(1)) {
            this.releaseUseButton(); // the item stays in use while the use button is held, behind a screen too
        }
        ModuleManager.getInstance().getEventBus().post(new UpdateEvent2());
        if (this.player != null) {
            ModuleManager.getInstance().getEventBus().post(new MotionEvent(this.player.onGround));
            MoveEvent move = ModuleManager.getInstance().getEventBus().post(new MoveEvent(this.player.motionY, this.player.rotationYaw, this.player.rotationPitch));
            this.player.connection.sendMovement(move.getYaw(), move.getPitch());
        }
        if (this.integratedServer != null) {
            this.integratedServer.tick();
        } else if (this.world != null) {
            this.world.tick();
        }
        if (this.world != null) {
            this.animateBlocksAround();
            this.effectRenderer.updateEffects();
            this.ticker.updateTick();
        }
    }

    /** A thousand random blocks in the cube ten blocks round the player get their display tick (torch flames, ore dust, ...). */
    private void animateBlocksAround() {
        BlockPos centre = this.player == null ? null : new BlockPos(this.player);
        for (int i = 0; centre != null && i < 1000; ++i) {
            BlockPos pos = centre.add(this.world.rand.nextInt(21) - 10, this.world.rand.nextInt(21) - 10, this.world.rand.nextInt(21) - 10);
            BlockState state = this.world.getBlockState(pos);
            state.getBlock().animateTick(this.world, pos, state, this.world.rand);
        }
    }

    /**
     * A key went down or up while no screen is shown: the bindings on it follow it; escape opens the pause menu,
     * the chat key the chat, the inventory key the inventory, F3 the debug overlay, 1-9 the hotbar slot, and any other key goes to
     * the modules bound to it.
     */
    public void onKeyEvent(int key, boolean down) {
        KeyBinding.setKeyPressed(key, down);
        if (!down) {
            return;
        }
        if (key == Keyboard.KEY_ESCAPE && this.world != null) {
            this.displayGuiScreen(new PauseScreen());
        } else if (key == this.settings.keyChat.getKeyCode() && this.world != null) {
            this.displayGuiScreen(new GuiScreen());
        } else if (key == this.settings.keyInventory.getKeyCode() && this.player != null) {
            this.displayGuiScreen(new EntityPreviewGui(this.player));
        } else if (key == Keyboard.KEY_F3) {
            this.settings.showDebugInfo = !this.settings.showDebugInfo;
        } else {
            for (int slot = 0; slot < this.settings.hotbarKeys.length && this.player != null; ++slot) {
                if (key == this.settings.hotbarKeys[slot].getKeyCode()) {
                    this.player.inventory.currentItem = slot;
                }
            }
            ModuleManager.getInstance().onKeyPressed(key);
        }
    }

    /**
     * Finds what the crosshair points at within the player controller's reach: the first block along the player's
     * look that stops it (a liquid lets it through), or the nearest entity whose box the look crosses before it (then
     * also the pointed entity).
     */
    public void getMouseOver() {
        double reach = this.playerController.getReachDistance();
        Vec3 eyes = this.player.getEyePosition(1.0F);
        Vec3 look = this.player.getLook(1.0F);
        Vec3 end = eyes.add(look.scale(reach));
        this.objectMouseOver = this.world.rayTraceBlocks(eyes, end, false, false, true);
        double closest = this.objectMouseOver == null ? reach : this.objectMouseOver.hitVec.distanceTo(eyes);
        this.pointedEntity = null;
        Vec3 hitVec = null;
        BoundingBox searched = this.player.getBoundingBox().addCoord(look.x * reach, look.y * reach, look.z * reach).expand(1.0D, 1.0D, 1.0D);
        for (Entity2 entity : this.world.getEntitiesExcluding(this.player, searched, Entity2::canBeCollidedWith)) {
            float border = entity.getCollisionBorderSize();
            BoundingBox box = entity.getBoundingBox().expand(border, border, border);
            HitResult hit = box.calculateIntercept(eyes, end);
            double distance = box.isVecInside(eyes) ? 0.0D : hit == null ? Double.MAX_VALUE : hit.hitVec.distanceTo(eyes);
            if (distance <= closest) {
                this.pointedEntity = entity;
                hitVec = hit == null ? eyes : hit.hitVec;
                closest = distance;
            }
        }
        if (this.pointedEntity != null) {
            this.objectMouseOver = new HitResult(this.pointedEntity, hitVec);
        }
    }

    /**
     * The attack button: hits the pointed entity, else tells the block under the crosshair of the click and, unless the
     * click changed it, breaks it, which bursts into its dust and drops its item; the held item is told of the block
     * broken, and a stack worn out leaves the hand.
     */
    public void leftClick() {
        HitResult hit = this.objectMouseOver;
        ItemStack held = this.player.getHeldItem();
        if (hit != null && hit.type == HitResult.HitType.ENTITY) {
            this.attackEntity(hit.entityHit);
        } else if (hit != null && hit.type == HitResult.HitType.BLOCK) {
            BlockPos pos = hit.getBlockPos();
            if (this.world.getBlockState(pos.offset(hit.sideHit)).getBlock() == Blocks.fire) {
                this.world.setBlockToAir(pos.offset(hit.sideHit)); // fire on the clicked face is put out, the block under it kept
                return;
            }
            BlockState clicked = this.world.getBlockState(pos);
            clicked.getBlock().onBlockClicked(this.world, pos, this.player);
            BlockState state = this.world.getBlockState(pos);
            if (!state.equals(clicked)) {
                return; // the block took the click (a cake's bite): it is not broken as well
            }
            TileEntity tileEntity = this.world.getTileEntity(pos);
            this.world.playEvent(2001, pos, Block3.getStateId(state)); // the break effect: the block's dust
            state.getBlock().breakBlock(this.world, pos, state);
            this.world.setBlockToAir(pos);
            state.getBlock().harvestBlock(this.world, this.player, pos, state, tileEntity);
            if (held != null) {
                held.getItem().canUseOn(held, this.world, state.getBlock(), pos, this.player);
                this.dropWornOut(held);
            }
        }
    }

    /**
     * The attack button's hit on an entity, which KillAura also deals: the player's 1 plus the held item's attack-damage
     * modifiers; a hit that lands is told to the held item, and a stack worn out leaves the hand.
     */
    public void attackEntity(Entity2 entity) {
        PacketSender.sendPacket(this.player, entity);
        ItemStack held = this.player.getHeldItem();
        float damage = 1.0F;
        if (held != null) {
            for (AttributeModifier modifier : held.getItem().getAttributeModifiers().get(Attributes.ATTACK_DAMAGE.getName())) {
                damage += (float) modifier.getAmount();
            }
        }
        if (entity.attackEntityFrom(DamageSource.fromEntity(this.player), damage) && held != null) {
            held.getItem().hitEntity(held, entity, this.player);
            this.dropWornOut(held);
        }
    }

    /** A held stack used up leaves the hand. */
    private void dropWornOut(ItemStack held) {
        if (held != null && held.stackSize <= 0 && this.player.getHeldItem() == held) {
            this.player.inventory.setItem(this.player.inventory.currentItem, null);
        }
    }

    /**
     * The use button: an entity pointed at is interacted with; a block is used through the player controller, else
     * the held item is used on it; otherwise the held item is used in the air. An emptied stack leaves the hand.
     */
    public void rightClick() {
        HitResult hit = this.objectMouseOver;
        ItemStack held = this.player.getHeldItem();
        boolean used = false;
        if (hit != null && hit.type == HitResult.HitType.ENTITY) {
            ContainerRuleRegistry.setOpenMenu(new OpenMenu(null, hit.entityHit));
            used = hit.entityHit.interact(this.player) || held != null && held.getItem().onUse(held, this.player, hit.entityHit);
        } else if (hit != null && hit.type == HitResult.HitType.BLOCK) {
            BlockPos pos = hit.getBlockPos();
            ContainerRuleRegistry.setOpenMenu(new OpenMenu(pos, null));
            used = this.playerController.onBlockActivated(this.player, this.world, held, pos, hit.sideHit, hit.hitVec)
                    || held != null && held.getItem().onUse(held, this.player, this.world, pos, hit.sideHit, (float) (hit.hitVec.x - pos.getX()), (float) (hit.hitVec.y - pos.getY()), (float) (hit.hitVec.z - pos.getZ()));
        }
        if (!used && held != null) {
            ItemStack result = held.getItem().onItemRightClick(held, this.world, this.player);
            if (result != held) {
                this.player.inventory.setItem(this.player.inventory.currentItem, result);
            }
        }
        this.dropWornOut(held);
    }

    /** The use button let go: the item in use is released (a drawn bow shoots), and a stack worn out leaves the hand. */
    public void releaseUseButton() {
        ItemStack used = this.player.getItemInUse();
        this.player.stopUsingItem();
        this.dropWornOut(used);
    }

    /** A notch of the mouse wheel moves the held slot one along the hotbar: down to the right, up to the left, round its ends. */
    public void scrollHotbar(int wheel) {
        this.player.inventory.currentItem = Math.floorMod(this.player.inventory.currentItem - Integer.signum(wheel), 9);
    }

    /**
     * The movement keys held set the player's walking input; with the sprint key held a player walking forward sprints;
     * the jump key jumps from the ground.
     */
    private void updatePlayerInput() {
        this.player.moveForward = (this.settings.keyForward.isKeyDown() ? 1.0F : 0.0F) - (this.settings.keyBack.isKeyDown() ? 1.0F : 0.0F);
        this.player.moveStrafing = (this.settings.keyLeft.isKeyDown() ? 1.0F : 0.0F) - (this.settings.keyRight.isKeyDown() ? 1.0F : 0.0F);
        boolean sprinting = this.settings.sprintMode.isKeyDown() && this.player.moveForward > 0.0F;
        this.player.setMouseSensitivity((float) (sprinting ? MoveUtil.getSprintSpeed() : MoveUtil.getBaseSpeed()));
        if (this.settings.keyJump.isKeyDown() && this.player.onGround) {
            this.player.jump();
        }
    }

    /** Shows the frame drawn and takes in the window's new size. */
    public void updateDisplay() {
        if (!this.window) {
            return;
        }
        Display.update();
        if (Display.wasResized()) {
            this.displayWidth = Math.max(1, Display.getWidth());
            this.displayHeight = Math.max(1, Display.getHeight());
            GL11.glViewport(0, 0, this.displayWidth, this.displayHeight);
        }
    }

    /** Closes the screen shown (if any) and shows this one, laid out at the window's GUI size; null shows none, or the main menu while no world is there. */
    public void displayGuiScreen(BaseScreen screen) {
        if (screen == null && this.world == null) {
            screen = new MainMenuScreen();
        }
        if (this.currentScreen != null) {
            this.currentScreen.dispose();
        }
        this.currentScreen = screen;
        KeyBinding.resetBindings();
        if (this.player != null) {
            this.player.moveForward = 0.0F; // the keys let go: the player stops walking behind the screen
            this.player.moveStrafing = 0.0F;
            this.player.setMouseSensitivity(0.0F);
        }
        if (this.window) {
            Mouse.setGrabbed(screen == null && this.world != null);
        }
        if (screen != null) {
            ScaledResolution resolution = new ScaledResolution(this);
            screen.setWorldAndResolution(this, resolution.getScaledWidth(), resolution.getScaledHeight());
        }
    }

    public Entity2 getRenderViewEntity() {
        return this.renderViewEntity;
    }

    public Proxy getProxy() {
        return this.proxy;
    }

    public String getVersion() {
        return this.version;
    }

    public boolean isJava64bit() {
        for (String key : new String[] {"sun.arch.data.model", "com.ibm.vm.bitmode", "os.arch"}) {
            String value = System.getProperty(key);
            if (value != null && value.contains("64")) {
                return true;
            }
        }
        return false;
    }
}
