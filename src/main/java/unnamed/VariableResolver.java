/*
 * Looks a name up in a map of defined values and turns a numeric value into a constant node.
 */
package unnamed;

import java.util.Map;

/** Resolves expression variables to the numeric values of defined names. */
public class VariableResolver implements NameResolver {
    private final Map<String, String> variables;

    public VariableResolver(Map<String, String> variables) {
        this.variables = variables;
    }

    @Override
    public Provider resolve(String name) {
        String value = variables.get(name);
        if (value == null) {
            return null;
        }
        float number = NumberParser.parseFloat(value, Float.NaN);
        // A NaN result, whether from the fallback or from the text itself, resolves to null like
        // an undefined name.
        return Float.isNaN(number) ? null : new NumberConstant(number);
    }
}
