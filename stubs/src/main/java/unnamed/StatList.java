// Stand-in for the game engine's list of player statistics (only the stats that callers count).
package unnamed;

public class StatList {
    public static final Registrant leaveGame = new Registrant("stat.leaveGame", new ChatMessage("stat.leaveGame")).register();
    public static final Registrant CHEST_OPENED = new Registrant("stat.chestOpened", new ChatMessage("stat.chestOpened")).register();
    public static final Registrant OPEN_CHEST = new Registrant("stat.openChest", new ChatMessage("stat.openChest")).register();
    public static final Registrant fishCaught = new Registrant("stat.fishCaught", new ChatMessage("stat.fishCaught")).register();
    public static final Registrant treasureFound = new Registrant("stat.treasureFished", new ChatMessage("stat.treasureFished")).register();
    public static final Registrant junkFound = new Registrant("stat.junkFished", new ChatMessage("stat.junkFished")).register();
    public static final Registrant TRAPPED_CHEST_TRIGGERED = new Registrant("stat.trappedChestTriggered", new ChatMessage("stat.trappedChestTriggered")).register();
}
