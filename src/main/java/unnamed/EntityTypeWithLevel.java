/*
 * Passes everything to the parent goal, then sets its mutex bits to 3.
 */
package unnamed;

public class EntityTypeWithLevel extends FindTargetClassGoal {
    public EntityTypeWithLevel(Mob3 creature, Class<? extends Entity2> entityType, float speed, float range) {
        super(creature, entityType, speed, range);
        setMutexBits(3);
    }
}
