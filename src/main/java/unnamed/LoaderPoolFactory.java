package unnamed;

/** Makes the class pool of a class loader over the pool it is made from. */
public class LoaderPoolFactory implements ResourceFactory {
    @Override
    public Resource create(ClassLoader classLoader, ClassPool classPool, ClassHook cls) {
        return new Resource(classLoader, classPool);
    }

    @Override
    public Resource create(ClassPool classPool, ClassHook cls) {
        return new Resource(null, classPool);
    }
}
