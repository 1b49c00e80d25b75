/*
 * Declares one callback that takes a living entity and a float value.
 */
package unnamed;

public interface Scalable {
    void scale(LivingEntity livingEntity, float f);
}
