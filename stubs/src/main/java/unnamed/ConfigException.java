// Stand-in for the game engine's JSON resource exception: what went wrong, in which file, and along which path of keys.
package unnamed;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ConfigException extends IOException {
    private final List<String> keys = new ArrayList<>();
    private String fileName;

    public ConfigException(String message) {
        super(message);
    }

    public ConfigException(String message, Throwable cause) {
        super(message, cause);
    }

    /** The exception itself when it is one already, else one wrapping it. */
    public static ConfigException forException(Exception exception) {
        if (exception instanceof ConfigException) {
            return (ConfigException) exception;
        }
        String message = exception instanceof FileNotFoundException ? "File not found" : exception.getMessage();
        return new ConfigException(message, exception);
    }

    /** Puts a key in front of the path: the caller is one level further out. */
    public void addJsonKey(String key) {
        this.keys.add(0, key);
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileName() {
        return this.fileName;
    }

    public List<String> getKeys() {
        return this.keys;
    }

    @Override
    public String getMessage() {
        return this.fileName + " " + this.keys + ": " + super.getMessage();
    }
}
