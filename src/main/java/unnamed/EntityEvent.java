package unnamed;

/** A client event about drawing an entity or block entity, posted before and after it (the entity may be null). */
public class EntityEvent extends Event {
    private final Entity2 entity;

    public EntityEvent(Entity2 entity) {
        this.entity = entity;
    }
}
