/*
 * Defines an abstract base for blocks built from a Material, passing Block3 either the material's
 * own map color or a color given by the caller. Its static initializer rebuilds a character array
 * in place by XOR-ing each character with a key that cycles through seven values. It then interns
 * the resulting string and uses it to create the shared Direction.Axis lookup.
 */
package unnamed;

public abstract class AbstractMaterialBlock extends Block3 {

    public static final EnumLookup<Direction.Axis> registeredType;

    protected AbstractMaterialBlock(Material block) {
        super(block, block.getMaterial());
    }

    protected AbstractMaterialBlock(Material block, MapColor color) {
        super(block, color);
    }

    static {
        // Decoded in place with a rotating XOR key
        final char[] value = "".toCharArray();
        int index = 0;
        // The check before the do-while stops the body from running, and indexing, when the array
        // is empty.
        if (index < value.length)
        do {
            int key;
            switch (index % 7) {
                case 0: {
                    key = 37;
                    break;
                }
                case 1: {
                    key = 20;
                    break;
                }
                case 2: {
                    key = 29;
                    break;
                }
                case 3: {
                    key = 67;
                    break;
                }
                case 4: {
                    key = 3;
                    break;
                }
                case 5: {
                    key = 124;
                    break;
                }
                default: {
                    key = 14;
                    break;
                }
            }
            // The key cycles every seven characters, so index 8 falls to case 1 and uses 20,
            // combined with 60 before the XOR.
            value[index] = (char) (value[index] ^ (60 ^ key));
            ++index;
        } while (index < value.length);
        // The string is interned before EnumLookup.of receives it.
        registeredType = EnumLookup.of(new String(value).intern(), Direction.Axis.class);
    }
}
