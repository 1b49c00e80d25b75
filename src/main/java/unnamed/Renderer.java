package unnamed;

/** A renderer that a custom model can replace: the class it draws and the texture it binds. */
public interface Renderer {
    Class getType();

    void setType(Class type);

    ResourceLocation getModel();

    void setModel(ResourceLocation model);
}
