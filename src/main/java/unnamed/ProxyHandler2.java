package unnamed;

import java.lang.reflect.Method;

/** What a proxy made by {@link ProxyFactory} calls in place of each proxied method. */
public interface ProxyHandler2 {
    /**
     * @param self the proxy
     * @param method the proxied method
     * @param proceed the superclass's method, which the handler may call on <code>self</code>; null for an abstract one
     * @param args the arguments, primitives boxed
     */
    Object invoke(Object self, Method method, Method proceed, Object[] args) throws Throwable;
}
