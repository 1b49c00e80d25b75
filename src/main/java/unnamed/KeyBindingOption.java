/*
 * A chat command that prints each registered module's name and key binding through ChatLogger, one
 * line per module.
 */
package unnamed;

import java.util.Iterator;

import org.lwjgl.input.Keyboard;

public class KeyBindingOption extends Command2 {
    private static final String SEPARATOR;

    static {
        // Decodes the obfuscated constant in place.
        final char[] chars = "".toCharArray();
        int index = 0;
        if (index < chars.length)
        do {
            int mask;
            switch (index % 7) {
                case 0:
                    mask = 113;
                    break;
                case 1:
                    mask = 76;
                    break;
                case 2:
                    mask = 40;
                    break;
                case 3:
                    mask = 55;
                    break;
                case 4:
                    mask = 44;
                    break;
                case 5:
                    mask = 82;
                    break;
                default:
                    mask = 22;
                    break;
            }
            // Each character is XORed with 72 combined with a mask that repeats every 7
            // characters.
            chars[index] = (char) (chars[index] ^ (72 ^ mask));
            index++;
        } while (index < chars.length);
        SEPARATOR = new String(chars).intern();
    }
    
    public KeyBindingOption(final String s, final String... array) {
        super(s, array);
    }
    
    @Override
    public void execute(final String[] array, final String s) {
        // When StringFlags.get() returns non-null, the loop stops after the first module, so only
        // one line is printed.
        String[] flags = StringFlags.get();
        Iterator iterator = ModuleManager.getInstance().getModuleRegistry().getModules().iterator();
        while (iterator.hasNext()) {
            Module module = (Module) iterator.next();
            // Keyboard.getKeyName turns the module's LWJGL key code into its name, such as 30 into
            // A, and SEPARATOR sits between the module name and the key.
            ChatLogger.print(module.getName() + SEPARATOR + Keyboard.getKeyName(module.getKey()));
            if (flags != null) {
                break;
            }
        }
    }
}
