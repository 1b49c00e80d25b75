/*
 * An Event subclass that adds no fields, methods or constructors of its own.
 */
package unnamed;

public class BasicEntity extends Event {
}
