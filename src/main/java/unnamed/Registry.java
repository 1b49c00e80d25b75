/*
 * Keeps each registered attribute's instance under both its definition and its name. Instances
 * reported as changed are collected into an ordered set for syncing.
 */
package unnamed;

import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/** An entity's attributes by definition, with the set of those changed since the last sync. */
public class Registry {
    private final Map<Attribute2, AttributeInstance> instances = new HashMap<>();
    private final Map<String, AttributeInstance> byName = new HashMap<>();
    /**
     * LinkedHashSet keeps the order of first report and ignores repeat reports of the same
     * instance. getDirtyAttributes returns this set itself rather than a copy.
     */
    private final Set<AttributeInstance> dirty = new LinkedHashSet<>();

    public AttributeInstance register(Attribute2 attribute) {
        // Registering a definition again, or another with the same name, replaces the earlier
        // instance in that map.
        AttributeInstance instance = new AttributeStore(this, attribute);
        this.instances.put(attribute, instance);
        this.byName.put(attribute.getAttributeName(), instance);
        return instance;
    }

    public AttributeInstance getInstance(Attribute2 attribute) {
        return this.instances.get(attribute);
    }

    public AttributeInstance find(Attribute2 attribute) {
        return this.instances.get(attribute);
    }

    public AttributeInstance getInstance(String name) {
        return this.byName.get(name);
    }

    public Collection<AttributeInstance> getWatchedAttributes() {
        return this.instances.values();
    }

    public void notifyChanged(AttributeInstance instance) {
        this.dirty.add(instance);
    }

    public Set<AttributeInstance> getDirtyAttributes() {
        return this.dirty;
    }
}
