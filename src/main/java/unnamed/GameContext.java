package unnamed;

/** The game's settings: the option values that the screens, the HUD and the renderers read. */
public class GameContext {
    public boolean showDebugInfo;
    /** Draws for red-cyan glasses: textures are turned to grey and tinted. */
    public boolean anaglyph;
    public boolean reducedDebugInfo;
    public boolean hideGui;
    public boolean showLagometer;
    public boolean heldItemTooltips = true;
    public boolean colorsEnabled = true;
    /** The look the NoRotate module keeps against the server's: both, as no screen or key sets them. */
    public boolean yawLock = true;
    public boolean pitchLock = true;
    /** The sprint key (left control); the sprint module holds it down. */
    public final KeyBinding sprintMode = new KeyBinding("sprintMode", 29);
    public final KeyBinding keyForward = new KeyBinding("keyForward", 17);
    public final KeyBinding keyBack = new KeyBinding("keyBack", 31);
    public final KeyBinding keyLeft = new KeyBinding("keyLeft", 30);
    public final KeyBinding keyRight = new KeyBinding("keyRight", 32);
    public final KeyBinding keyJump = new KeyBinding("keyJump", 57);
    public final KeyBinding keyChat = new KeyBinding("keyChat", 20);
    public final KeyBinding keyInventory = new KeyBinding("keyInventory", 18);
    /** Held to show the player list (tab). */
    public final KeyBinding keyPlayerList = new KeyBinding("keyPlayerList", 15);
    public final KeyBinding[] keyBindings = {keyForward, keyBack, keyLeft, keyRight, keyJump, sprintMode, keyChat, keyInventory, keyPlayerList};
    /** The keys 1 to 9 that pick a hotbar slot. */
    public final KeyBinding[] hotbarKeys = new KeyBinding[9];

    {
        for (int slot = 0; slot < hotbarKeys.length; slot++) {
            hotbarKeys[slot] = new KeyBinding("", 2 + slot); // no caller reads their names: options.txt keeps the bindings above
        }
    }

    /** The name of a key code as a binding shows it; mouse buttons are stored below zero, from -100. */
    public static String getKeyDisplayString(int keyCode) {
        return keyCode < 0 ? "Button " + (keyCode + 101) : org.lwjgl.input.Keyboard.getKeyName(keyCode);
    }
    /** 0: first person; 1 and 2: the camera behind or in front of the player. */
    public int thirdPersonView;
    public float heightScale;
    public EntityPlayer.ChatVisibility chatVisibility = EntityPlayer.ChatVisibility.FULL;
    public float chatOpacity = 1.0F;
    public float chatScale = 1.0F;
    public float chatWidth = 1.0F;
    public float chatHeightFocused = 1.0F;
    public float chatHeightUnfocused = 0.5F;

    private final java.util.EnumMap<Handle, Float> optionValues = new java.util.EnumMap<>(Handle.class);

    /** A slider option's value from 0 to 1; a button option's value is 0 (off) or 1 (on). */
    public float getOptionValue(Handle option) {
        return this.optionValues.getOrDefault(option, 0.0F);
    }

    /** Sets a slider option's value, kept within 0 to 1. */
    public void setOptionFloatValue(Handle option, float value) {
        this.optionValues.put(option, Math.max(0.0F, Math.min(1.0F, value)));
    }

    /** Moves a button option on by the amount: its two values take turns. */
    public void setOptionValue(Handle option, int amount) {
        this.optionValues.put(option, (float) Math.floorMod((int) this.getOptionValue(option) + amount, 2));
    }

    /** The option's value, as its button or slider shows it; its name, like the first commit's own labels, reads as empty. */
    public String getOptionText(Handle option) {
        float value = this.getOptionValue(option);
        return option.isContinuous() ? (int) (value * 100.0F) + "%" : value != 0.0F ? "ON" : "OFF";
    }

    /** Binds the action to the key (a mouse button below zero, none at 0). */
    public void setKeyBindingCode(KeyBinding binding, int keyCode) {
        binding.setKeyCode(keyCode);
    }

    /** Writes the option values and each binding's key to options.txt in the folder the game runs in, one "name:value" a line. */
    public void save() {
        StringBuilder lines = new StringBuilder();
        for (java.util.Map.Entry<Handle, Float> option : this.optionValues.entrySet()) {
            lines.append(option.getKey().getKey()).append(':').append(option.getValue()).append('\n');
        }
        for (KeyBinding binding : this.keyBindings) {
            lines.append(binding.getDescription()).append(':').append(binding.getKeyCode()).append('\n');
        }
        try {
            java.nio.file.Files.write(java.nio.file.Paths.get("options.txt"), lines.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
        } catch (java.io.IOException e) {
            org.apache.logging.log4j.LogManager.getLogger().error("Failed to save options", e);
        }
    }

    /** Reads options.txt back as save writes it, when the game makes its settings; a line it can't read is skipped. */
    public void load() {
        java.nio.file.Path file = java.nio.file.Paths.get("options.txt");
        if (!java.nio.file.Files.isRegularFile(file)) {
            return;
        }
        try {
            for (String line : java.nio.file.Files.readAllLines(file, java.nio.charset.StandardCharsets.UTF_8)) {
                String[] nameAndValue = line.split(":", 2);
                KeyBinding binding = java.util.Arrays.stream(this.keyBindings).filter(each -> each.getDescription().equals(nameAndValue[0])).findFirst().orElse(null);
                try {
                    if (binding != null) {
                        this.setKeyBindingCode(binding, Integer.parseInt(nameAndValue[1]));
                    } else {
                        this.setOptionFloatValue(Handle.valueOf(nameAndValue[0]), Float.parseFloat(nameAndValue[1]));
                    }
                } catch (RuntimeException e) { // no value, an unknown option, or a value that is no number
                    org.apache.logging.log4j.LogManager.getLogger().warn("Skipping bad option: " + line);
                }
            }
        } catch (java.io.IOException e) {
            org.apache.logging.log4j.LogManager.getLogger().error("Failed to load options", e);
        }
    }

    /** An option that the option screens show as a button or a slider. */
    public enum Handle {
        INVERT_MOUSE(false),
        SENSITIVITY(true),
        FOV(true),
        TOUCHSCREEN(false),
        REALMS_NOTIFICATIONS(false),
        STREAM_BYTES_PER_PIXEL(true),
        STREAM_VOLUME_MIC(true),
        STREAM_VOLUME_SYSTEM(true),
        STREAM_KBPS(true),
        STREAM_FPS(true),
        STREAM_COMPRESSION(false),
        STREAM_SEND_METADATA(false),
        STREAM_CHAT_ENABLED(false),
        STREAM_CHAT_USER_FILTER(false),
        STREAM_MIC_TOGGLE_BEHAVIOR(false);

        private final boolean continuous;

        Handle(boolean continuous) {
            this.continuous = continuous;
        }

        /** The option with this id (a button's id), or null. */
        public static Handle byId(int id) {
            Handle[] all = values();
            return id >= 0 && id < all.length ? all[id] : null;
        }

        public int getId() {
            return this.ordinal();
        }

        /** The option's key in options.txt: its own name. */
        public String getKey() {
            return this.name();
        }

        /** True for an option set by a slider, false for one that a button cycles. */
        public boolean isContinuous() {
            return this.continuous;
        }
    }
}
