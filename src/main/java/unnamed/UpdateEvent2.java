package unnamed;

/** Posted once a game tick, before the player is updated. */
public class UpdateEvent2 extends Event {
}
