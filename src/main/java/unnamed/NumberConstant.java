/*
 * A leaf of the float expression tree that always samples the same value, reports FLOAT as its
 * type and prints the value as Float text, e.g. 2.5.
 */
package unnamed;

/** Constant float expression node. */
public class NumberConstant implements NumberExpression {
    private final float value;

    public NumberConstant(float value) {
        this.value = value;
    }

    @Override
    public float sample() {
        return value;
    }

    @Override
    public ValueType get() {
        return ValueType.FLOAT;
    }

    @Override
    public String toString() {
        return "" + value;
    }
}
