// Stand-in for the game engine's key binding: a named action bound to a key code, pressed while its key is held.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class KeyBinding {
    private static final List<KeyBinding> BINDINGS = new ArrayList<>();
    private final String description;
    private final int defaultKeyCode;
    private int keyCode;
    private boolean pressed;

    public KeyBinding(String description, int keyCode) {
        this.description = description;
        this.defaultKeyCode = keyCode;
        this.keyCode = keyCode;
        BINDINGS.add(this);
    }

    /** Marks every binding on the key as pressed or released. */
    public static void setKeyPressed(int keyCode, boolean pressed) {
        if (keyCode == 0) {
            return;
        }
        for (KeyBinding binding : BINDINGS) {
            if (binding.keyCode == keyCode) {
                binding.pressed = pressed;
            }
        }
    }

    /** Releases every binding, as after its key was rebound. */
    public static void resetBindings() {
        for (KeyBinding binding : BINDINGS) {
            binding.pressed = false;
        }
    }

    public boolean isKeyDown() {
        return pressed;
    }

    public String getDescription() {
        return description;
    }

    public int getKeyCode() {
        return keyCode;
    }

    public void setKeyCode(int keyCode) {
        this.keyCode = keyCode;
    }

    public int getDefaultKeyCode() {
        return defaultKeyCode;
    }
}
