package unnamed;

public interface Toggleable extends Provider2 {
    boolean isEnabled();
}
