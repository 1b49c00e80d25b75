package unnamed;

/** A saved account of the account manager: its user name, password and the name it shows. */
public class Account {
    private final String username;
    private final String password;
    private final String displayName;

    public Account(String username, String password) {
        this(username, password, username);
    }

    public Account(String username, String password, String displayName) {
        this.username = username;
        this.password = password;
        this.displayName = displayName;
    }

    public String getUsername() {
        return this.username;
    }

    public String getPassword() {
        return this.password;
    }

    public String getDisplayName() {
        return this.displayName;
    }
}
