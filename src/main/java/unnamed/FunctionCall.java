/*
 * A boolean-valued wrapper that applies an Operator to a fixed array of Provider arguments.
 * isEnabled evaluates the condition against args on every call, so its result follows whatever the
 * providers give at that moment. get always reports ValueType.BOOL. toString joins the operator's
 * text with a suffix string built once in the static initializer.
 */
package unnamed;

public class FunctionCall implements Toggleable {

    private Operator condition;
    private Provider[] args;

    public FunctionCall(Operator condition, Provider[] args) {
        this.condition = condition;
        this.args = args;
    }

    @Override
    public boolean isEnabled() {
        return condition.evaluate(args);
    }

    @Override
    public ValueType get() {
        return ValueType.BOOL;
    }

    @Override
    public String toString() {
        return condition + suffix;
    }

    private static final String suffix;

    static
    {
        String key = "";
        char[] data = key.toCharArray();
        int i = 0;
        while (i < data.length)
        {
            char c = data[i];
            switch (i % 7) {
                case 0: c ^= 70; break;
                case 1: c ^= 125; break;
                case 2: c ^= 53; break;
                case 3: c ^= 6; break;
                case 4: c ^= 93; break;
                case 5: c ^= 118; break;
                default: c ^= 117; break;
            }
            data[i] = (char) (c ^ 93);
            i++;
        }
        suffix = new String(data).intern();
    }
}
