package unnamed;

import java.lang.reflect.Method;

/** An optional static method that an installed extension supplies; disabled while none is there. */
public class MethodHook {
    private final Method method;

    public MethodHook(Method method) {
        this.method = method;
    }

    public boolean exists() {
        return this.method != null;
    }

    Method getMethod() {
        return this.method;
    }
}
