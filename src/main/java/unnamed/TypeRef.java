package unnamed;

/** A class named by its full name, looked up once when first asked for; null when it is not there. */
public class TypeRef {
    private final String className;
    private boolean resolved;
    private Class<?> type;

    public TypeRef(String className) {
        this.className = className;
    }

    public Class<?> getType() {
        if (!this.resolved) {
            this.resolved = true;
            try {
                this.type = Class.forName(this.className);
            } catch (ClassNotFoundException | LinkageError e) {
                this.type = null;
            }
        }
        return this.type;
    }
}
