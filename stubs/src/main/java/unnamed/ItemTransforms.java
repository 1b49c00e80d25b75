// Stand-in for the game engine's item camera transforms: the ways an item is shown (on the ground, held in third person, worn on the head).
package unnamed;

public class ItemTransforms {
    public enum TransformType {
        GROUND, THIRD_PERSON, HEAD, FIRST_PERSON
    }
}
