package unnamed;

/** Float-array-valued expression node (a uniform's vector value). */
public interface UniformValue extends Provider {
    float[] getValues();
}
