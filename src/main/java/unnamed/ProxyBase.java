package unnamed;

/** A proxy made by {@link ProxyFactory}: it hands each call of a proxied method to its handler. */
public interface ProxyBase {
    /** Sets the handler the proxied methods call. */
    void setHandler(ProxyHandler2 handler);
}
