package unnamed;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** A scoreboard criterion: what an objective counts, registered by its key. */
public interface EntryType {
    Map<String, EntryType> REGISTRY = new HashMap<>();

    String getKey();

    /** The value the criterion gives for these players. */
    int getValue(List<EntityPlayer> players);

    /** Whether scores of this criterion are set only by commands. */
    boolean isHidden();

    /** How an objective of this criterion shows its scores at first. */
    RenderType getRenderType();

    enum RenderType {
        INTEGER, HEARTS
    }
}
