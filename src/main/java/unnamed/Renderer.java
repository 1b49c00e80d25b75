package unnamed;

/**
 * A renderer that a custom model can replace: the class it draws and the texture it binds. A living entity
 * renderer answers its entity model from getModel (the layers' name for it), so the getter is declared as Object.
 */
public interface Renderer {
    Class getType();

    void setType(Class type);

    Object getModel();

    void setModel(ResourceLocation model);
}
