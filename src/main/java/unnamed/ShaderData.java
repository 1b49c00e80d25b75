/*
 * Uniform value whose float array is computed on every request by applying an operator to an array
 * of providers. It always reports the float-array value type. toString appends a suffix, built in
 * the static initializer, to the operator's text.
 */
package unnamed;

public class ShaderData implements UniformValue {

    private Operator operator;
    private Provider[] providers;
    private static final String SUFFIX;

    static {
        // Decodes the stored suffix with a rotating XOR key
        char[] chars = "".toCharArray();
        int i = 0;
        if (i < chars.length)
        do {
            int key;
            switch (i % 7) {
                case 0:
                    key = 87;
                    break;
                case 1:
                    key = 123;
                    break;
                case 2:
                    key = 120;
                    break;
                case 3:
                    key = 5;
                    break;
                case 4:
                    key = 108;
                    break;
                case 5:
                    key = 57;
                    break;
                default:
                    key = 23;
                    break;
            }
            // The key repeats every seven positions, so indices with the same value modulo 7 share
            // one mask.
            chars[i] = (char) (chars[i] ^ (33 ^ key));
            i++;
        } while (i < chars.length);
        SUFFIX = new String(chars).intern();
    }

    /**
     * Stores the providers array reference as given, so later changes to that array affect
     * getValues.
     */
    public ShaderData(Operator operator, Provider[] providers) {
        this.operator = operator;
        this.providers = providers;
    }

    @Override
    public float[] getValues() {
        // Nothing is cached; each call evaluates again from the current providers.
        return operator.evaluateArray(providers);
    }

    @Override
    public ValueType get() {
        return ValueType.FLOAT_ARRAY;
    }

    @Override
    public String toString() {
        return operator + SUFFIX;
    }
}
