/*
 * Supplies a ValueType on demand; its single method fits a lambda.
 */
package unnamed;

public interface Provider {
    ValueType get();
}
