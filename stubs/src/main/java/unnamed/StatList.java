// Stand-in for the game engine's list of player statistics (only the stats that callers count), each under its constant's name.
package unnamed;

public class StatList {
    public static final Registrant leaveGame = new Registrant("leaveGame", new ChatMessage("leaveGame")).register();
    public static final Registrant CHEST_OPENED = new Registrant("CHEST_OPENED", new ChatMessage("CHEST_OPENED")).register();
    public static final Registrant OPEN_CHEST = new Registrant("OPEN_CHEST", new ChatMessage("OPEN_CHEST")).register();
    public static final Registrant fishCaught = new Registrant("fishCaught", new ChatMessage("fishCaught")).register();
    public static final Registrant treasureFound = new Registrant("treasureFound", new ChatMessage("treasureFound")).register();
    public static final Registrant junkFound = new Registrant("junkFound", new ChatMessage("junkFound")).register();
    public static final Registrant TRAPPED_CHEST_TRIGGERED = new Registrant("TRAPPED_CHEST_TRIGGERED", new ChatMessage("TRAPPED_CHEST_TRIGGERED")).register();
}
