/*
 * Holds one mutable float inside an Event subclass, with value-based equality and hashing in the
 * canEqual style. Its string form joins a static prefix with the value. The prefix is computed
 * once, in the static block, from a character array.
 */
package unnamed;

public class FloatValue2 extends Event {
    private float value;
    
    private static final String prefix;

    static {
        // Decodes the obfuscated constant in place.
        final char[] chars = "".toCharArray();
        int index = 0;
        if (index < chars.length)
        do {
            int mask;
            // The mask cycles with period 7 over the character index, and each character is XORed
            // with 88 combined with that mask.
            switch (index % 7) {
                case 0:
                    mask = 83;
                    break;
                case 1:
                    mask = 50;
                    break;
                case 2:
                    mask = 117;
                    break;
                case 3:
                    mask = 36;
                    break;
                case 4:
                    mask = 63;
                    break;
                case 5:
                    mask = 42;
                    break;
                default:
                    mask = 50;
                    break;
            }
            chars[index] = (char) (chars[index] ^ (88 ^ mask));
            index++;
        } while (index < chars.length);
        prefix = new String(chars).intern();
    }
    
    @Override
    public boolean equals(final Object o) {
        // When PhaseEvent.isActive() is false, the identity and type checks are skipped and the
        // result depends only on canEqual.
        final boolean active = PhaseEvent.isActive();
        if (active) {
            if (o == this) {
                return true;
            }
            if (!(o instanceof FloatValue2)) {
                return false;
            }
        }
        final FloatValue2 floatValue2 = (FloatValue2) o;
        final boolean result = floatValue2.canEqual(this);
        if (!active) {
            return result;
        }
        if (!result) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        // Float.compare treats NaN as equal to NaN and keeps 0.0f apart from -0.0f, which matches
        // the floatToIntBits hash below.
        return Float.compare(this.getValue(), floatValue2.getValue()) == 0;
    }
    
    /**
     * Subclasses can override this so that equality stays symmetric across the class hierarchy.
     */
    protected boolean canEqual(final Object o) {
        return o instanceof FloatValue2;
    }
    
    @Override
    public int hashCode() {
        final int prime = 59;
        return super.hashCode() * prime + Float.floatToIntBits(this.getValue());
    }
    
    public float getValue() {
        return this.value;
    }
    
    public void setValue(final float value) {
        this.value = value;
    }
    
    @Override
    public String toString() {
        return FloatValue2.prefix + this.getValue() + "";
    }
    
    public FloatValue2(final float value) {
        this.value = value;
    }
}
