package unnamed;

/** Marks the classes made by {@link ProxyFactory}; their handler can be read back. */
public interface ProxyMarker extends ProxyBase {
    ProxyHandler2 getHandler();
}
