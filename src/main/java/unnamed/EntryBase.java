package unnamed;

/** Base of the entry types; it adds nothing of its own. */
public class EntryBase {
}
