/*
 * Each constant carries its name, binding strength, result type, and operand types with a count
 * range. A constant is found by name with fromSymbol, and resolveTypes fixes how many operands it
 * takes and of which types. It is then computed by apply for float results, evaluate for boolean
 * ones, or evaluateArray for the vec forms. Operands arrive as Provider objects and are cast to
 * NumberExpression or Toggleable as each operator's types require, so an operand of the wrong kind
 * throws ClassCastException when evaluated.
 */
package unnamed;

/**
 * Operators and functions of the expression language: symbol or name, binding strength (higher binds
 * tighter), result type and the types of its operands.
 */
public enum Operator {
    PLUS("+", 5, ValueType.FLOAT, ValueType.FLOAT, ValueType.FLOAT),
    MINUS("-", 5, ValueType.FLOAT, ValueType.FLOAT, ValueType.FLOAT),
    MUL("*", 6, ValueType.FLOAT, ValueType.FLOAT, ValueType.FLOAT),
    DIV("/", 6, ValueType.FLOAT, ValueType.FLOAT, ValueType.FLOAT),
    MOD("%", 6, ValueType.FLOAT, ValueType.FLOAT, ValueType.FLOAT),
    /**
     * Unary minus is named neg, distinct from MINUS's "-", so fromSymbol("-") yields the binary
     * form.
     */
    NEG("neg", 0, ValueType.FLOAT, ValueType.FLOAT),
    LT("<", 4, ValueType.BOOL, ValueType.FLOAT, ValueType.FLOAT),
    LE("<=", 4, ValueType.BOOL, ValueType.FLOAT, ValueType.FLOAT),
    GT(">", 4, ValueType.BOOL, ValueType.FLOAT, ValueType.FLOAT),
    GE(">=", 4, ValueType.BOOL, ValueType.FLOAT, ValueType.FLOAT),
    EQ("==", 3, ValueType.BOOL, ValueType.FLOAT, ValueType.FLOAT),
    NE("!=", 3, ValueType.BOOL, ValueType.FLOAT, ValueType.FLOAT),
    AND("&&", 2, ValueType.BOOL, ValueType.BOOL, ValueType.BOOL),
    OR("||", 1, ValueType.BOOL, ValueType.BOOL, ValueType.BOOL),
    NOT("!", 0, ValueType.BOOL, ValueType.BOOL),
    /**
     * Functions declared with only types get precedence 0 and a fixed operand count equal to the
     * types listed; SIN takes exactly one FLOAT.
     */
    SIN("sin", ValueType.FLOAT, ValueType.FLOAT),
    COS("cos", ValueType.FLOAT, ValueType.FLOAT),
    TAN("tan", ValueType.FLOAT, ValueType.FLOAT),
    ASIN("asin", ValueType.FLOAT, ValueType.FLOAT),
    ACOS("acos", ValueType.FLOAT, ValueType.FLOAT),
    ATAN("atan", ValueType.FLOAT, ValueType.FLOAT),
    ATAN2("atan2", ValueType.FLOAT, ValueType.FLOAT, ValueType.FLOAT),
    TORAD("torad", ValueType.FLOAT, ValueType.FLOAT),
    TODEG("todeg", ValueType.FLOAT, ValueType.FLOAT),
    /**
     * MIN and MAX take one or more operands, all FLOAT, because the single declared type repeats
     * for later operands.
     */
    MIN("min", 1, Integer.MAX_VALUE, ValueType.FLOAT, ValueType.FLOAT),
    MAX("max", 1, Integer.MAX_VALUE, ValueType.FLOAT, ValueType.FLOAT),
    CLAMP("clamp", ValueType.FLOAT, ValueType.FLOAT, ValueType.FLOAT, ValueType.FLOAT),
    ABS("abs", ValueType.FLOAT, ValueType.FLOAT),
    FLOOR("floor", ValueType.FLOAT, ValueType.FLOAT),
    CEIL("ceil", ValueType.FLOAT, ValueType.FLOAT),
    ROUND("round", ValueType.FLOAT, ValueType.FLOAT),
    FRAC("frac", ValueType.FLOAT, ValueType.FLOAT),
    SIGNUM("signum", ValueType.FLOAT, ValueType.FLOAT),
    SQRT("sqrt", ValueType.FLOAT, ValueType.FLOAT),
    POW("pow", ValueType.FLOAT, ValueType.FLOAT, ValueType.FLOAT),
    EXP("exp", ValueType.FLOAT, ValueType.FLOAT),
    LOG("log", ValueType.FLOAT, ValueType.FLOAT),
    /**
     * PI, TRUE and FALSE list no operand types, so they take no operands.
     */
    PI("pi", ValueType.FLOAT),
    IF("if", ValueType.FLOAT, ValueType.BOOL, ValueType.FLOAT, ValueType.FLOAT),
    /**
     * SMOOTH accepts one to three FLOAT operands, and apply returns the first.
     */
    SMOOTH("smooth", 1, 3, ValueType.FLOAT, ValueType.FLOAT),
    TRUE("true", ValueType.BOOL),
    FALSE("false", ValueType.BOOL),
    BETWEEN("between", ValueType.BOOL, ValueType.FLOAT, ValueType.FLOAT, ValueType.FLOAT),
    /**
     * IN needs at least two operands: the value, then the candidates it is compared with.
     */
    IN("in", 2, Integer.MAX_VALUE, ValueType.BOOL, ValueType.FLOAT),
    /**
     * The vec constants give FLOAT_ARRAY results and are computed only by evaluateArray.
     */
    VEC2("vec2", ValueType.FLOAT_ARRAY, ValueType.FLOAT, ValueType.FLOAT),
    VEC3("vec3", ValueType.FLOAT_ARRAY, ValueType.FLOAT, ValueType.FLOAT, ValueType.FLOAT),
    VEC4("vec4", ValueType.FLOAT_ARRAY, ValueType.FLOAT, ValueType.FLOAT, ValueType.FLOAT, ValueType.FLOAT);

    private final String name;
    private final int precedence;
    private final ValueType valueType;
    private final ValueType[] parameterTypes;
    private final int minArgs;
    private final int maxArgs;

    Operator(String name, int precedence, ValueType valueType, ValueType... parameterTypes) {
        // This is a fixed-arity operator: minArgs and maxArgs both equal the number of declared
        // operand types.
        this(name, precedence, parameterTypes.length, parameterTypes.length, valueType, parameterTypes);
    }

    Operator(String name, ValueType valueType, ValueType... parameterTypes) {
        this(name, 0, valueType, parameterTypes);
    }

    // a function of minArgs..maxArgs operands; operands past the declared types take the last type
    Operator(String name, int minArgs, int maxArgs, ValueType valueType, ValueType... parameterTypes) {
        this(name, 0, minArgs, maxArgs, valueType, parameterTypes);
    }

    Operator(String name, int precedence, int minArgs, int maxArgs, ValueType valueType, ValueType[] parameterTypes) {
        this.name = name;
        this.precedence = precedence;
        this.minArgs = minArgs;
        this.maxArgs = maxArgs;
        this.valueType = valueType;
        this.parameterTypes = parameterTypes;
    }

    /**
     * A linear scan in declaration order that compares case-sensitively and returns null for an
     * unknown name; "Sin" finds nothing.
     */
    public static Operator fromSymbol(String symbol) {
        for (Operator operator : values()) {
            if (operator.name.equals(symbol)) {
                return operator;
            }
        }
        return null;
    }

    public String getName() {
        return name;
    }

    public int getPrecedence() {
        return precedence;
    }

    public ValueType getValueType() {
        return valueType;
    }

    /** The operand types for these arguments; its length is the operand count the operator takes. */
    public ValueType[] resolveTypes(Provider[] args) {
        // Clamps the argument count to the operator's range, and each slot takes its declared
        // type, the last type repeating past the end. MAX with 4 arguments gives max(1,
        // min(MAX_VALUE, 4)) = 4 FLOAT slots. PLUS with 3 clamps to 2, and IF with 3 gives BOOL,
        // FLOAT, FLOAT.
        int count = Math.max(minArgs, Math.min(maxArgs, args.length));
        ValueType[] types = new ValueType[count];
        for (int i = 0; i < count; i++) {
            types[i] = parameterTypes[Math.min(i, parameterTypes.length - 1)];
        }
        return types;
    }

    public int countArgs(Provider[] args) {
        // Differs from args.length whenever a call gives too few or too many arguments.
        return resolveTypes(args).length;
    }

    public float apply(Provider[] args) {
        // Only float-result operators have a case here; boolean and array operators reach the
        // default and throw.
        switch (this) {
            case PLUS: return f(args, 0) + f(args, 1);
            case MINUS: return f(args, 0) - f(args, 1);
            case MUL: return f(args, 0) * f(args, 1);
            case DIV: return f(args, 0) / f(args, 1);
            case MOD: return f(args, 0) % f(args, 1);
            case NEG: return -f(args, 0);
            case SIN: return (float) Math.sin(f(args, 0));
            case COS: return (float) Math.cos(f(args, 0));
            case TAN: return (float) Math.tan(f(args, 0));
            case ASIN: return (float) Math.asin(f(args, 0));
            case ACOS: return (float) Math.acos(f(args, 0));
            case ATAN: return (float) Math.atan(f(args, 0));
            case ATAN2: return (float) Math.atan2(f(args, 0), f(args, 1));
            case TORAD: return (float) Math.toRadians(f(args, 0));
            case TODEG: return (float) Math.toDegrees(f(args, 0));
            case MIN:
            case MAX: {
                float result = f(args, 0);
                // The fold runs over all of args as passed, not the resolved count.
                for (int i = 1; i < args.length; i++) {
                    result = this == MIN ? Math.min(result, f(args, i)) : Math.max(result, f(args, i));
                }
                return result;
            }
            // Operand order is value, low, high: clamp(5, 0, 3) is max(0, min(3, 5)) = 3.
            case CLAMP: return Math.max(f(args, 1), Math.min(f(args, 2), f(args, 0)));
            case ABS: return Math.abs(f(args, 0));
            case FLOOR: return (float) Math.floor(f(args, 0));
            case CEIL: return (float) Math.ceil(f(args, 0));
            // Math.round on a float returns an int, widened back to float: round(2.5) gives 3,
            // round(-2.5) gives -2.
            case ROUND: return Math.round(f(args, 0));
            // Takes the fraction toward negative infinity: frac(-1.25) is -1.25 - (-2) = 0.75.
            case FRAC: return f(args, 0) - (float) Math.floor(f(args, 0));
            case SIGNUM: return Math.signum(f(args, 0));
            case SQRT: return (float) Math.sqrt(f(args, 0));
            case POW: return (float) Math.pow(f(args, 0), f(args, 1));
            case EXP: return (float) Math.exp(f(args, 0));
            case LOG: return (float) Math.log(f(args, 0));
            case PI: return (float) Math.PI;
            // Only the chosen branch is sampled.
            case IF: return b(args, 0) ? f(args, 1) : f(args, 2);
            case SMOOTH: return f(args, 0);
            default: throw new IllegalStateException("Not a float operator: " + name);
        }
    }

    public boolean evaluate(Provider[] args) {
        switch (this) {
            case LT: return f(args, 0) < f(args, 1);
            case LE: return f(args, 0) <= f(args, 1);
            case GT: return f(args, 0) > f(args, 1);
            case GE: return f(args, 0) >= f(args, 1);
            case EQ: return f(args, 0) == f(args, 1);
            case NE: return f(args, 0) != f(args, 1);
            // Uses Java's short-circuit operators, so the second operand is not sampled when the
            // first decides the result.
            case AND: return b(args, 0) && b(args, 1);
            case OR: return b(args, 0) || b(args, 1);
            case NOT: return !b(args, 0);
            case TRUE: return true;
            case FALSE: return false;
            case BETWEEN: {
                float value = f(args, 0);
                // Both bounds are inclusive: between(3, 3, 5) is true.
                return value >= f(args, 1) && value <= f(args, 2);
            }
            case IN: {
                float value = f(args, 0);
                for (int i = 1; i < args.length; i++) {
                    // Exact float equality against each candidate after the first argument.
                    if (value == f(args, i)) {
                        return true;
                    }
                }
                return false;
            }
            default: throw new IllegalStateException("Not a boolean operator: " + name);
        }
    }

    public float[] evaluateArray(Provider[] args) {
        if (valueType != ValueType.FLOAT_ARRAY) {
            throw new IllegalStateException("Not an array operator: " + name);
        }
        // The array's length is args.length, and every argument is sampled as a float in order.
        float[] values = new float[args.length];
        for (int i = 0; i < args.length; i++) {
            values[i] = f(args, i);
        }
        return values;
    }

    private static float f(Provider[] args, int index) {
        return ((NumberExpression) args[index]).sample();
    }

    private static boolean b(Provider[] args, int index) {
        // A boolean operand must be a Toggleable, and its value is isEnabled().
        return ((Toggleable) args[index]).isEnabled();
    }
}
