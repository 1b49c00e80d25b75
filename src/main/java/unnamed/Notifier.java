package unnamed;

/** Tells the operators (and the sender) what a command did. */
public interface Notifier {

    void notifyOperators(CommandSender sender, Command command, int flags, String message, Object... args);
}
