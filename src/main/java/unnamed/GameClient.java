package unnamed;

import java.net.Proxy;
import java.util.ArrayList;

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

    private final boolean window;
    private final String version;
    private final Proxy proxy;
    private long ticks;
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

    /** Opens the window (if any), then runs the loop until {@link #shutdown()} or the window is closed. */
    public void run() throws LWJGLException {
        if (this.window) {
            Display.setDisplayMode(new DisplayMode(this.displayWidth, this.displayHeight));
            Display.setResizable(true);
            Display.setTitle(this.version);
            Display.create();
        }
        try {
            while (this.running) {
                this.runGameLoop();
            }
        } finally {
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
            if (this.currentScreen != null) {
                BaseScreen screen = this.currentScreen;
                screen.drawScreen(Mouse.getX() * screen.width / this.displayWidth, screen.height - Mouse.getY() * screen.height / this.displayHeight - 1, this.timer.fraction);
            }
            this.updateDisplay();
            if (Display.isCloseRequested()) {
                this.shutdown();
            }
        } else {
            Thread.yield();
        }
        ++this.frames;
        Clock.getInstance().lastNanos = System.nanoTime();
        long now = getSystemTime();
        if (now >= this.debugUpdateTime + 1000L) {
            fps = this.frames;
            this.frames = 0;
            this.debugUpdateTime = now;
            this.debugInfo = fps + " fps";
        }
    }

    /** One game tick: every entity of the world moves on. */
    public void runTick() {
        ++this.ticks;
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
        } else if (this.window) {
            while (Keyboard.next()) {
                if (Keyboard.getEventKeyState()) {
                    ModuleManager.getInstance().onKeyPressed(Keyboard.getEventKey());
                }
            }
        }
        ModuleManager.getInstance().getEventBus().post(new UpdateEvent2());
        if (this.player != null) {
            ModuleManager.getInstance().getEventBus().post(new MotionEvent(this.player.onGround));
            ModuleManager.getInstance().getEventBus().post(new MoveEvent(this.player.motionY, this.player.rotationYaw, this.player.rotationPitch));
        }
        if (this.world != null) {
            for (Entity2 entity : new ArrayList<>(this.world.loadedEntities)) {
                entity.onUpdate();
            }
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

    /** Closes the screen shown (if any) and shows this one, laid out at the window's GUI size; null shows none. */
    public void displayGuiScreen(BaseScreen screen) {
        if (this.currentScreen != null) {
            this.currentScreen.onGuiClosed();
        }
        this.currentScreen = screen;
        if (screen != null) {
            ScaledResolution resolution = new ScaledResolution(this);
            screen.setWorldAndResolution(this, resolution.getScaledWidth(), resolution.getScaledHeight());
        }
    }

    /** Ticks run since the start. */
    public long getTickCount() {
        return this.ticks;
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
