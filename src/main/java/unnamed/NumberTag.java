/*
 * Keeps a numeric tag's value as a boxed Number, and each conversion uses Number's narrowing. For
 * example, a long 300 read asByte gives 44, and a double 2.9 read asInt gives 2.
 */
package unnamed;

/** What the short, int, long, float and double tags share: the number held, its text, equality and conversions. */
public abstract class NumberTag extends Tag.NumericTag {
    protected Number value;

    protected NumberTag(Number value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return String.valueOf(this.value);
    }

    @Override
    public boolean equals(Object other) {
        // The superclass check runs first, then the values are compared with Number.equals, so a
        // boxed Integer 1 and a Long 1 are not equal.
        return super.equals(other) && this.value.equals(((NumberTag) other).value);
    }

    @Override
    public int hashCode() {
        return super.hashCode() ^ this.value.hashCode();
    }

    @Override
    public long asLong() {
        return this.value.longValue();
    }

    @Override
    public int asInt() {
        return this.value.intValue();
    }

    @Override
    public short asShort() {
        return this.value.shortValue();
    }

    @Override
    public byte asByte() {
        return this.value.byteValue();
    }

    @Override
    public double asDouble() {
        return this.value.doubleValue();
    }

    @Override
    public float asFloat() {
        return this.value.floatValue();
    }
}
