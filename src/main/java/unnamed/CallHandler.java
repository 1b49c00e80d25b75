package unnamed;

/** Compiles a call to a name that the code generator hands on (such as the call that proceeds to the original method). */
public interface CallHandler {
    void handle(Config gen, MethodWriter writer, TypeNode args) throws ScriptException;
}
