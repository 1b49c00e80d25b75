/*
 * Holds one keyed entry of a registry, pairing its fixed definition with a label and render mode
 * that can change; each setter reports the entry back to its owner through onEntryRemoved.
 */
package unnamed;

public class ConfigEntry2 {
    private final EntryRegistry owner;
    private final String key;
    private final EntryType definition;
    private EntryType.RenderType mode;
    private String label;

    public ConfigEntry2(EntryRegistry registry, String key, EntryType definition) {
        this.owner = registry;
        this.key = key;
        this.definition = definition;
        // The label starts as the key and the mode as the definition's render type, so both are
        // set before any setter runs.
        this.label = key;
        this.mode = definition.getRenderType();
    }

    public EntryRegistry getOwner()
    {
        return owner;
    }

    public String getKey()
    {
        return key;
    }

    public EntryType getDefinition()
    {
        return definition;
    }

    public String getLabel()
    {
        return label;
    }

    public void setLabel(String label)
    {
        this.label = label;
        owner.onEntryRemoved(this);
    }

    public EntryType.RenderType getMode()
    {
        return mode;
    }

    public void setMode(EntryType.RenderType mode)
    {
        this.mode = mode;
        owner.onEntryRemoved(this);
    }
}
