package unnamed;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

/** The class pools of the class loaders, one pool a loader, each made over the default pool; a loader's pool goes with it. */
public class LoaderPools implements ClassHook {
    private static final LoaderPools instance = new LoaderPools();

    private final Map<ClassLoader, Resource> pools = Collections.synchronizedMap(new WeakHashMap<>());
    private ResourceFactory factory = new LoaderPoolFactory();
    private boolean enabled = true;

    public static LoaderPools getInstance() {
        return instance;
    }

    @Override
    public void setHandler(ResourceFactory handler) {
        factory = handler;
    }

    @Override
    public ResourceFactory getHandler() {
        return factory;
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public Resource loadProxy(ClassLoader classLoader, ClassPool clazz) {
        return factory.create(classLoader, clazz, this);
    }

    /** The pool of the loader (the system class loader's for null), made the first time. */
    @Override
    public ClassPool findClass(ClassLoader loader) {
        return findProxy(loader == null ? ClassLoader.getSystemClassLoader() : loader);
    }

    /** Registers the loader: its pool, made the first time. */
    @Override
    public ClassPool findProxy(ClassLoader loader) {
        synchronized (pools) {
            return pools.computeIfAbsent(loader, l -> loadProxy(l, ClassPool.getDefault()));
        }
    }

    @Override
    public Map getProperties() {
        reset();
        return pools;
    }

    /** Drops the pools of the loaders that are gone. */
    @Override
    public void reset() {
        synchronized (pools) {
            pools.size(); // a weak map forgets collected loaders when it is used
        }
    }

    /** Forgets the loader's pool. */
    @Override
    public void init(ClassLoader loader) {
        pools.remove(loader);
    }
}
