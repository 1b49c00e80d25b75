package unnamed;

/** The class pool of one class loader: it asks the pool it was made from first, then reads class files through that loader. */
public class Resource extends ClassPool {
    public Resource(ClassLoader loader, ClassPool parent) {
        super(parent);
        if (loader != null) {
            getClassPath().addFirst(new SystemLoader(loader));
        }
    }
}
