package unnamed;

/** Float-valued expression node. */
public interface NumberExpression extends Provider {
    float sample();
}
