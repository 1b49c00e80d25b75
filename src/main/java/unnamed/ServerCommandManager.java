package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The server's command manager: registers every server command under its name and aliases, runs a typed
 * command line for a sender, and is the notifier that tells the sender what a command did.
 */
public class ServerCommandManager implements Notifier {
    private final Map<String, Command> commands = new HashMap<>();
    private final List<Command> commandSet = new ArrayList<>();

    public ServerCommandManager() {
        this.register(new FillCommand2());
        this.register(new FillCommand());
        this.register(new CompareRegionsCommand());
        this.register(new TeleportCommand());
        this.register(new WorldBorderCommand());
        this.register(new ReplaceItemCommand());
        this.register(new CommandScoreboard());
        this.register(new CommandTeam());
        ArgumentParser.setNotifier(this);
    }

    public void register(Command command) {
        this.commandSet.add(command);
        this.commands.put(command.getName(), command);
        for (String alias : command.getAliases()) {
            this.commands.putIfAbsent(alias, command);
        }
    }

    public List<Command> getCommands() {
        return this.commandSet;
    }

    /** Runs a line such as "/name arg1 arg2"; answers 1 when the command ran, else 0. */
    public int executeCommand(CommandSender sender, String line) {
        line = line.trim();
        if (line.startsWith("/")) {
            line = line.substring(1);
        }
        String[] words = line.split(" ");
        Command command = this.commands.get(words[0]);
        if (command == null) {
            sender.addChatMessage(new ChatMessage("", words[0]));
            return 0;
        }
        return this.tryExecute(sender, Arrays.copyOfRange(words, 1, words.length), command);
    }

    /** Runs the command if the sender may use it; a failure is shown to the sender. */
    public int tryExecute(CommandSender sender, String[] args, Command command) {
        if (!command.canUse(sender)) {
            sender.addChatMessage(new ChatMessage(""));
            return 0;
        }
        try {
            command.execute(sender, args);
            return 1;
        } catch (MessageException e) {
            sender.addChatMessage(new ChatMessage(e.getMessage(), e.getArgs()));
            return 0;
        }
    }

    @Override
    public void notifyOperators(CommandSender sender, Command command, int flags, String message, Object... args) {
        if (sender.isEnabled()) {
            sender.addChatMessage(new ChatMessage(message, args));
        }
    }
}
