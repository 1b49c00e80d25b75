/*
 * Holds one immutable float on top of the Event base, with value-based equality and hashing that
 * both fold in the superclass result, and a string form made of a static prefix followed by the
 * number; canEqual lets a subclass refuse equality with a plain instance so the relation stays
 * symmetric.
 */
package unnamed;

public
class FloatValue extends Event
{

    private final float amount;

    @Override
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof FloatValue)) {
            return false;
        }
        final FloatValue other = (FloatValue) o;
        // Float.compare rather than == makes two NaN amounts equal and keeps 0.0f and -0.0f apart,
        // matching the floatToIntBits hash below; canEqual runs on the other object so a subclass
        // can refuse from either side.
        return other.canEqual(this) && super.equals(o) && Float.compare(this.getAmount(), other.getAmount()) == 0;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof FloatValue;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = super.hashCode();
        // The amount's raw bits are mixed in with multiplier 59; for example 1.0f contributes
        // 0x3F800000.
        result = result * PRIME + Float.floatToIntBits(this.getAmount());
        return result;
    }

    public float getAmount() {
        return this.amount;
    }

    @Override
    public String toString() {
        // The number uses Float's decimal form, so 2.5f appears as 2.5 right after the prefix.
        return prefix + this.getAmount() + "";
    }

    public FloatValue(final float amount) {
        this.amount = amount;
    }

    private static final String prefix;

    static {
        // Decodes the obfuscated string constant in place.
        char[] chars = "".toCharArray();
        int length = chars.length;
        int index = 0;
        boolean checkLength = length > 1;
        if (length == 0) checkLength = true;
        String decoded;
        // The flag alternates the loop between testing for the end and rewriting one character, so
        // each index is rewritten exactly once before the interned result is stored.
        while (true) {
            if (!checkLength) {
                int mask;
                switch (index % 7) {
                    case 0:
                        mask = 5;
                        break;
                    case 1:
                        mask = 91;
                        break;
                    case 2:
                        mask = 103;
                        break;
                    case 3:
                        mask = 107;
                        break;
                    case 4:
                        mask = 47;
                        break;
                    case 5:
                        mask = 46;
                        break;
                    default:
                        mask = 121;
                        break;
                }
                chars[index] = (char) (chars[index] ^ (95 ^ mask));
                index++;
                checkLength = true;
                continue;
            }
            if (length <= index) {
                decoded = new String(chars).intern();
                break;
            }
            checkLength = false;
        }
        prefix = decoded;
    }
}
