package unnamed;

/**
 * Declares no members of its own beyond what EntryBase provides.
 */
public class PlaceholderEntry extends EntryBase {
}
