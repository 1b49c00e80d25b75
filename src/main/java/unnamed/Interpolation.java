/*
 * Evaluates a numeric expression built from an operator and its input providers, and reports its
 * type as float. For the SMOOTH operator with a non-constant first input, it samples up to three
 * inputs itself and blends them through Smoother using a slot index that this instance takes once.
 * Every other case passes the whole input array to the operator.
 */
package unnamed;

public class Interpolation implements NumberExpression {
    private Operator operator;
    private Provider[] inputs;
    /**
     * Smoother slot for this instance. -1 means no slot has been taken yet; the first smoothing
     * sample fills it.
     */
    private int cachedIndex = -1;

    public Interpolation(Operator operator, Provider[] inputs) {
        this.operator = operator;
        this.inputs = inputs;
    }

    @Override
    public float sample() {
        Entity2[] entities = ArrayHelper.getSharedArray();
        Provider[] sources = inputs;
        Entity2[] entities1 = entities;
        switch (operator) {
            case SMOOTH:
                // A constant first input skips this block and falls out of the switch to
                // operator.apply. When the shared array is null, missing inputs get defaults: with
                // one input, second is 1 and third copies second, so mix receives (first, 1, 1).
                if (!(sources[0] instanceof NumberConstant)) {
                    float first = sampleInput(sources, 0);
                    float second = entities1 != null || sources.length > 1 ? sampleInput(sources, 1) : 1;
                    float third = entities1 != null || sources.length > 2 ? sampleInput(sources, 2) : second;

                    int index = cachedIndex;
                    // The slot is requested only once per instance and then reused, so repeated
                    // samples blend through the same Smoother slot.
                    if (entities1 == null && index < 0) {
                        index = cachedIndex = Smoother.nextIndex();
                    }

                    return Smoother.mix(index, first, second, third);
                }
        }

        return operator.apply(inputs);
    }

    private static float sampleInput(Provider[] sources, int idx) {
        // Throws ClassCastException if the provider at idx is not a NumberExpression.
        return ((NumberExpression) sources[idx]).sample();
    }

    @Override
    public ValueType get() {
        return ValueType.FLOAT;
    }

    private static final String suffix;

    // Decodes the string constant at class load.
    static {
        char[] chars = "".toCharArray();
        int k = 25;
        int idx = 0;
        if (idx < chars.length)
        do {
            int mask;
            switch (idx % 7) {
                case 0:
                    mask = 45;
                    break;
                case 1:
                    mask = 90;
                    break;
                case 2:
                    mask = 117;
                    break;
                case 3:
                    mask = 112;
                    break;
                case 4:
                    mask = 100;
                    break;
                case 5:
                    mask = 24;
                    break;
                default:
                    mask = 33;
                    break;
            }
            chars[idx] = (char) (chars[idx] ^ (k ^ mask));
            idx++;
        } while (idx < chars.length);
        suffix = new String(chars).intern();
    }

    @Override
    public String toString() {
        return "" + operator + suffix;
    }
}
