package unnamed;

import java.util.ArrayList;
import java.util.List;

/** Dispatches chat lines that start with the command prefix to the client commands. */
public class CommandManager {
    public static final String PREFIX = ".";
    private final List<Command2> commands = new ArrayList<>();

    public void register(Command2 command) {
        commands.add(command);
    }

    public List<Command2> getCommands() {
        return commands;
    }

    /**
     * Runs the command a chat line names. Returns whether the line was a client command, in which case it
     * must not be sent to the server.
     */
    public boolean dispatch(String message) {
        if (!message.startsWith(PREFIX)) {
            return false;
        }
        String[] args = message.substring(PREFIX.length()).trim().split("\\s+");
        for (Command2 command : commands) {
            if (command.matches(args[0])) {
                command.execute(args, args[0]);
                return true;
            }
        }
        ChatLogger.print("Unknown command: " + args[0]);
        return true;
    }
}
