package unnamed;

import java.util.ArrayList;
import java.util.List;

/** Prints the client's own messages into the chat. */
public class ChatLogger {
    private static final List<String> lines = new ArrayList<>();

    public static void print(String message) {
        lines.add(message);
        GameClient client = GameClient.getInstance();
        if (client != null && client.ticker != null) {
            client.ticker.getChatHud().printChatMessage(new LiteralNode(message));
        }
        System.out.println("[chat] " + message);
    }

    /** The messages printed so far, oldest first. */
    public static List<String> getLines() {
        return lines;
    }
}
