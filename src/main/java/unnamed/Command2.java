package unnamed;

/** A client chat command, reached by its name or one of its aliases after the command prefix. */
public abstract class Command2 {
    private final String name;
    private final String[] aliases;

    public Command2(String name, String... aliases) {
        this.name = name;
        this.aliases = aliases;
    }

    /** Runs the command; args[0] is the name or alias it was typed under, which is also given as alias. */
    public abstract void execute(String[] args, String alias);

    public String getName() {
        return name;
    }

    public String[] getAliases() {
        return aliases;
    }

    public boolean matches(String label) {
        if (name.equalsIgnoreCase(label)) {
            return true;
        }
        for (String alias : aliases) {
            if (alias.equalsIgnoreCase(label)) {
                return true;
            }
        }
        return false;
    }
}
