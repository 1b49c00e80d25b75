/*
 * Holds one attribute's base value and its modifiers, and computes the resulting value on demand.
 * Each modifier is indexed three ways: by operation type (0, 1 or 2), by name and by id. Applying
 * and removing a modifier updates all three maps together. Every change goes through markDirty,
 * which flags the cached value and notifies the registry, and getValue recomputes only while that
 * flag is set. The computation also pulls in same-type modifiers from the instances the registry
 * holds for each ancestor attribute.
 */
package unnamed;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class AttributeStore implements AttributeInstance
{

    /**
     * Registry that is notified of every change and asked for ancestor attributes' instances when
     * modifiers are collected.
     */
    private final Registry observer;
    private final Attribute2 parent;
    /**
     * Holds one set per operation type 0, 1 and 2, created in the constructor; applyModifier and
     * getModifiersByType rely on these entries existing.
     */
    private final Map<Integer, Set<AttributeModifier>> modifiersByType = Maps.newHashMap();
    private final Map<String, Set<AttributeModifier>> modifiersByName = Maps.newHashMap();
    private final Map<UUID, AttributeModifier> modifiersById = Maps.newHashMap();
    private double baseValue;
    /**
     * Starts true so the first getValue computes a result instead of returning the default 0.0 in
     * cachedValue.
     */
    private boolean dirty = true;
    private double cachedValue;
    /**
     * Message of the exception thrown when a modifier whose id is already stored is applied.
     */
    private static final String NAME_KEY;

    static {
        // Decodes the message with a rotating XOR key
        char[] chars = "".toCharArray();
        for (int index = 0; index < chars.length; index++) {
            int mask;
            switch (index % 7) {
                case 0:
                    mask = 76;
                    break;
                case 1:
                    mask = 42;
                    break;
                case 2:
                    mask = 118;
                    break;
                case 3:
                    mask = 106;
                    break;
                case 4:
                    mask = 91;
                    break;
                case 5:
                    mask = 66;
                    break;
                default:
                    mask = 63;
                    break;
            }
            chars[index] = (char) (chars[index] ^ (120 ^ mask));
        }
        NAME_KEY = new String(chars).intern();
    }

    public AttributeStore(Registry observer, Attribute2 parent) {
        String key = AttributeModifier.getKey();
        this.observer = observer;
        this.parent = parent;
        baseValue = parent.getDefaultValue();
        int type = 0;

        while (type < 3) {
            modifiersByType.put(type, Sets.newHashSet());
            ++type;
            if (key == null) {
                break;
            }
        }

        if (Entity2.getCounter() == 0) {
            AttributeModifier.setKey("");
        }
    }

    @Override
    public Attribute2 getParent() {
        return parent;
    }

    @Override
    public double getBaseValue() {
        return baseValue;
    }

    @Override
    public void setBaseValue(double value) {
        if (AttributeModifier.getKey() != null) {
            // An unchanged value returns early, so no notification is sent.
            if (value == getBaseValue()) {
                return;
            }

            baseValue = value;
        }
        markDirty();
    }

    @Override
    public Collection<AttributeModifier> getModifiersByType(int type) {
        // Returns the live set, so a caller's changes bypass the other indexes and the dirty flag;
        // a type with no entry yields null.
        return modifiersByType.get(type);
    }

    @Override
    public Collection<AttributeModifier> getAllModifiers() {
        // Collects into a new set, so callers may alter the result without touching the store.
        Set set = Sets.newHashSet();
        int type = 0;

        String state = AttributeModifier.getKey();

        while (type < 3) {
            if (state == null) {
                break;
            }

            set.addAll(getModifiersByType(type));
            ++type;
        }

        return set;
    }

    @Override
    public AttributeModifier getModifierById(UUID id) {
        return modifiersById.get(id);
    }

    @Override
    public boolean hasModifier(AttributeModifier modifier) {
        // Matches by id only, so a different object carrying the same id counts as present.
        return modifiersById.get(modifier.getId()) != null;
    }

    @Override
    public void applyModifier(AttributeModifier modifier) {
        String key = AttributeModifier.getKey();
        AttributeModifier existing = getModifierById(modifier.getId());

        if (key != null) {
            if (existing != null) {
                // A duplicate id is rejected before any map is touched, so the indexes stay
                // unchanged.
                throw new IllegalArgumentException(AttributeStore.NAME_KEY);
            }

            Set<AttributeModifier> set = modifiersByName.get(modifier.getName());
            if (set == null) {
                set = Sets.newHashSet();
                modifiersByName.put(modifier.getName(), set);
            }

            // The operation must be 0, 1 or 2; any other value has no set, so the get returns
            // null.
            modifiersByType.get(modifier.getOperation()).add(modifier);
            set.add(modifier);
            modifiersById.put(modifier.getId(), modifier);
        }

        markDirty();

        if (key == null) {
            Entity2.setCounter(Entity2.getCounter() + 1);
        }
    }

    protected void markDirty() {
        dirty = true;
        observer.notifyChanged(this);
    }

    @Override
    public void removeModifier(AttributeModifier oldModifier) {
        int type = 0;
        String state = AttributeModifier.getKey();
        while (type < 3) {
            if (state == null) {
                break;
            }

            // Removes the modifier from every type set, not only the one for its operation, so it
            // is gone whichever set holds it.
            modifiersByType.get(type).remove(oldModifier);

            ++type;
        }

        if (state != null) {
            Set set = modifiersByName.get(oldModifier.getName());

            if (set != null) {
                set.remove(oldModifier);
                if (set.isEmpty()) {
                    // Empty name sets are dropped, so the name map holds only names that still
                    // have modifiers.
                    modifiersByName.remove(oldModifier.getName());
                }
            }

            modifiersById.remove(oldModifier.getId());
        }
        markDirty();
    }

    @Override
    public void clearModifiers() {
        String key = AttributeModifier.getKey();
        Collection<AttributeModifier> modifiers = getAllModifiers();

        if (key != null && modifiers == null) {
            return;
        }

        // Walks a copy; each removeModifier call sends its own notification, so there is one per
        // modifier.
        for (AttributeModifier modifier : Lists.newArrayList(modifiers)) {
            removeModifier(modifier);

            if (key == null) {
                break;
            }
        }
    }

    @Override
    public double getValue() {
        // Recomputes only after a change has flagged the cache; otherwise it returns the last
        // result.
        if ((AttributeModifier.getKey() != null) && (dirty)) {

            cachedValue = computeValue();
            dirty = false;
        }

        return cachedValue;
    }

    // Additive, then base-scaled, then compounding modifiers, clamped by the parent attribute
    private double computeValue() {
        String key = AttributeModifier.getKey();
        double base = getBaseValue();
        double value = base;

        Iterator iterator = collectModifiers(0).iterator();
        while (iterator.hasNext()) {
            AttributeModifier instance = (AttributeModifier) iterator.next();

            // Each additive amount is added to the running base, so base carries the sum into the
            // next phase; for example, base 10 with +2 and +3 gives 15.
            value = base + instance.getAmount();

            if (key == null) {
                break;
            }
            base = value;
        }

        iterator = collectModifiers(1).iterator();
        while (true) {
            if (!iterator.hasNext()) {
                iterator = collectModifiers(2).iterator();
                break;
            }
            AttributeModifier instance = (AttributeModifier) iterator.next();

            // Type 1 amounts scale the base after additions and are summed: 15 with 0.5 adds 7.5,
            // giving 22.5.
            value += base * instance.getAmount();

            if (key == null) {
                break;
            }
        }

        while (iterator.hasNext()) {
            AttributeModifier instance = (AttributeModifier) iterator.next();

            // Type 2 amounts compound: 22.5 with 0.1 becomes 24.75 before clamping.
            value *= 1.0D + instance.getAmount();

            if (key == null) {
                return value;
            }
        }

        return parent.clamp(value);
    }

    private Collection<AttributeModifier> collectModifiers(int type) {
        // Copies this instance's set so adding ancestor modifiers leaves it unchanged; equal
        // modifiers merge in the set.
        Set modifiers = Sets.newHashSet(getModifiersByType(type));

        String state = AttributeModifier.getKey();
        Attribute2 states = parent.getParent();

        while (states != null) {

            // Walks up the parent attribute chain until it ends, skipping ancestors that have no
            // instance in the registry.
            AttributeInstance instance = observer.find(states);
            if (state == null) {
                break;
            }
            if (instance != null) {
                modifiers.addAll(instance.getModifiersByType(type));
            }
            states = states.getParent();
        }

        return modifiers;
    }

}
