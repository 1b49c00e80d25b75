package unnamed;

/** The type of value an expression node yields. */
public enum ValueType {
    FLOAT,
    BOOL,
    FLOAT_ARRAY
}
