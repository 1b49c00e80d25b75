/*
 * Creates a Resource from a class hook and class pool, optionally with a class loader.
 */
package unnamed;

public interface ResourceFactory {
    public Resource create(ClassLoader classLoader, ClassPool classPool, ClassHook cls);
    public Resource create(ClassPool classPool, ClassHook cls);
}
