package unnamed;

/** The model that a custom model's parsed parts belong to: it gives them its texture size. */
public class DefaultRenderContext extends ArmorModel {
}
