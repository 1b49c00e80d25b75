// Stand-in for the game engine's registry key converter: turns a resource location into the registered object.
package unnamed;

public interface ResourceConverter {
    Object convert(ResourceLocation value);
}
