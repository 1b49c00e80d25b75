/*
 * Keeps an in-memory registry of named entries sorted by EntryType, bindings that pair a name with
 * an entry, 19 numbered slots that each hold one entry, and named groups whose member names are
 * also indexed as aliases. The create methods check the name's length and uniqueness, store the
 * new object in every map that indexes it, and then call an empty on* hook. The remove methods
 * take the object out of the maps that refer to it and then call a hook. Static helpers convert
 * between slot numbers 0 to 18 and text labels, taking the upper 16 from ChatFormatting. All
 * message and label text comes from decodeString, which reads a 20-entry string table filled once
 * by the static initializer and caches each decoded string.
 */
package unnamed;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Holds mutable HashMaps and arrays with no locking. Every lookup and update runs straight against
 * these maps.
 */
public class EntryRegistry {

    /**
     * Primary index of entries, keyed by the name given to createEntry. A name is unique only
     * while its entry is registered.
     */
    private final Map<String, ConfigEntry2> entriesByName = Maps.newHashMap();
    /**
     * Per-type lists, created on first use, that keep entries in creation order. An entry is in
     * exactly one list, chosen by the type passed to createEntry.
     */
    private final Map<EntryType, List<ConfigEntry2>> entriesByType = Maps.newHashMap();
    /**
     * Two-level index from a binding name to the entries bound under that name. At most one
     * Binding exists per (name, entry) pair, because getOrCreateBinding reuses an existing one.
     */
    private final Map<String, Map<ConfigEntry2, Binding>> bindingsByName = Maps.newHashMap();
    /**
     * Indexed by slot number 0 to 18, the same range that kindName and parseKind cover. A null
     * element means the slot is empty.
     */
    private final ConfigEntry2[] slots = new ConfigEntry2[19];
    /**
     * Groups keyed by the name passed to createGroup.
     */
    private final Map<String, Group> groupsByName = Maps.newHashMap();
    /**
     * Maps a member name to its group. addAlias and unlinkAlias keep this map and each group's
     * member collection in step, so a name is in at most one group.
     */
    private final Map<String, Group> aliases = Maps.newHashMap();

    /**
     * Lazily built by getLabels and shared by every caller. The static initializer sets it back to
     * null once the string table is ready.
     */
    private static String[] labelCache;
    /**
     * Raw strings indexed 0 to 19 by decodeString. Entries stay null if the table has nothing for
     * that index.
     */
    private static final String[] encodedStrings;
    /**
     * Cache of decoded strings, parallel to encodedStrings, so each entry is decoded at most once.
     */
    private static final String[] decodedStrings;

    /**
     * Exact, case-sensitive lookup. Returns null for an unknown name.
     */
    public ConfigEntry2 findEntry(String name) {
        return this.entriesByName.get(name);
    }

    /**
     * Registers a new entry and returns it. Throws IllegalArgumentException if the name is longer
     * than 16 characters or is already taken, and in that case no map is changed.
     */
    public ConfigEntry2 createEntry(String name, EntryType entryType) {
        // Length check comes first, so a 17-character name fails even if it is also a duplicate. A
        // null name throws NullPointerException here.
        if(name.length() > 16) {
            throw new IllegalArgumentException(EntryRegistry.decodeString(15378, 24091) + name + EntryRegistry.decodeString(15373, -25517));
        } else {
            ConfigEntry2 entry = this.findEntry(name);
            if(entry != null) {
                throw new IllegalArgumentException(EntryRegistry.decodeString(15371, -7631) + name + EntryRegistry.decodeString(15365, 681));
            } else {
                // The new entry receives a reference to this registry.
                entry = new ConfigEntry2(this, name, entryType);
                // Creates the type list the first time a type is used, so later entriesOfType
                // calls for that type find a list.
                List list = (List)this.entriesByType.get(entryType);
                if(list == null) {
                    list = Lists.newArrayList();
                    this.entriesByType.put(entryType, list);
                }

                // Both indexes are filled before the hook runs, so an override of onEntryAdded can
                // already look the entry up by name or by type.
                list.add(entry);
                this.entriesByName.put(name, entry);
                this.onEntryAdded(entry);
                return entry;
            }
        }
    }

    /**
     * Returns a fresh copy, so the caller may change it without touching the registry. An unknown
     * type gives an empty list, not null.
     */
    public Collection<ConfigEntry2> entriesOfType(EntryType entryType) {
        Collection list = (Collection)this.entriesByType.get(entryType);
        return list == null?Lists.newArrayList():Lists.newArrayList(list);
    }

    /**
     * True only when the name has a binding map and that map holds a non-null Binding for this
     * entry.
     */
    public boolean hasBinding(String name, ConfigEntry2 entry) {
        Map<ConfigEntry2, Binding> map = (Map)this.bindingsByName.get(name);
        return map == null?false:map.get(entry) != null;
    }

    /**
     * Returns the binding for (name, entry), creating it and, if needed, the name's inner map on
     * first use. A second call with the same pair returns the same object. Names longer than 40
     * characters throw before anything is created.
     */
    public Binding getOrCreateBinding(String name, ConfigEntry2 entry) {
        if(name.length() > 40) {
            throw new IllegalArgumentException(EntryRegistry.decodeString(15377, 6438) + name + EntryRegistry.decodeString(15373, -25517));
        } else {
            Map<ConfigEntry2, Binding> map = (Map)this.bindingsByName.get(name);
            if(map == null) {
                map = Maps.newHashMap();
                this.bindingsByName.put(name, map);
            }

            Binding binding = map.get(entry);
            if(binding == null) {
                binding = new Binding(this, entry, name);
                map.put(entry, binding);
            }

            return binding;
        }
    }

    /**
     * Scans the inner map of every binding name, so the cost grows with the number of names. The
     * result is a new list holding only this entry's bindings, ordered by Binding.COMPARATOR.
     */
    public Collection<Binding> bindingsFor(ConfigEntry2 entry) {
        List list = Lists.newArrayList();
        Iterator iterator = this.bindingsByName.values().iterator();

        while(iterator.hasNext()) {
            Map map = (Map)iterator.next();
            Binding binding = (Binding)map.get(entry);
            if(binding != null) {
                list.add(binding);
            }
        }

        Collections.sort(list, Binding.COMPARATOR);
        return list;
    }

    /**
     * Live view of the name map: it reflects later changes. Removing through it would leave the
     * entry in entriesByType and in the slots.
     */
    public Collection<ConfigEntry2> allEntries() {
        return this.entriesByName.values();
    }

    /**
     * Returns the keys of bindingsByName, meaning every name that has an inner map, as a live
     * view.
     */
    public Collection<String> entryNames() {
        return this.bindingsByName.keySet();
    }

    /**
     * With a null entry, drops every binding under the name. With an entry, drops only that pair.
     * onBindingNameRemoved runs whenever the whole name disappears. unlinkBinding runs when the
     * name still has other bindings left.
     */
    public void removeBinding(String name, ConfigEntry2 entry) {
        if(entry == null) {
            // Removing the whole inner map discards the bindings of all entries under this name in
            // one step.
            Map binding = this.bindingsByName.remove(name);
            if(binding != null) {
                this.onBindingNameRemoved(name);
            }

        } else {
            Map map = (Map)this.bindingsByName.get(name);
            if(map != null) {
                Binding binding1 = (Binding)map.remove(entry);
                // When the last binding is gone the name is dropped too, so entryNames never keeps
                // a name emptied by this method. This also happens if the map was already empty
                // and the entry was not in it.
                if(map.size() < 1) {
                    map = this.bindingsByName.remove(name);
                    if(map != null) {
                        this.onBindingNameRemoved(name);
                    }
                } else if(binding1 != null) {
                    // Runs only if a binding was actually removed and others remain. Removing an
                    // unbound entry from a non-empty map triggers no hook.
                    this.unlinkBinding(name, entry);
                }

            }
        }
    }

    /**
     * Flattens all inner maps into a new list. The order follows HashMap iteration order and is
     * not sorted.
     */
    public Collection<Binding> allBindings() {
        Collection bindingsByName = this.bindingsByName.values();
        List all = Lists.newArrayList();
        Iterator iterator = bindingsByName.iterator();

        while(iterator.hasNext()) {
            Map map = (Map)iterator.next();
            all.addAll(map.values());
        }

        return all;
    }

    /**
     * Returns the live inner map when the name exists. Otherwise it returns a new empty map that
     * is not stored, so anything put into it is lost.
     */
    public Map<ConfigEntry2, Binding> bindingsOf(String name) {
        Map map = (Map)this.bindingsByName.get(name);
        return map == null?Maps.newHashMap():map;
    }

    /**
     * Takes the entry out of the name index, every slot, its type list and every binding map, then
     * calls onEntryDeleted. Inner binding maps left empty are kept, so their names still appear in
     * entryNames.
     */
    public void removeEntry(ConfigEntry2 entry) {
        // Removes by the entry's getKey() value, not by object identity.
        this.entriesByName.remove(entry.getKey());

        int slot;
        ConfigEntry2 slotEntry;
        // Compares by reference, so one entry placed in several slots is cleared from all of them.
        for(slot = 0; slot < 19; ++slot) {
            slotEntry = this.getSlot(slot);
            if(slotEntry == entry) {
                this.setSlot(slot, null);
            }
        }

        // Looks up the list by getDefinition(). The entry is removed only if that value matches
        // the type it was filed under.
        List list1 = (List)this.entriesByType.get(entry.getDefinition());
        if(list1 != null) {
            list1.remove(entry);
        }

        // Removes the entry under every binding name, but does not call unlinkBinding or
        // onBindingNameRemoved for them.
        Collection collection = this.bindingsByName.values();
        Iterator iterator = collection.iterator();

        while(iterator.hasNext()) {
            Map map = (Map)iterator.next();
            map.remove(entry);
        }

        this.onEntryDeleted(entry);
    }

    /**
     * Does not check the slot range or whether the entry is registered. A slot outside 0 to 18
     * throws ArrayIndexOutOfBoundsException.
     */
    public void setSlot(int slot, ConfigEntry2 entry) {
        this.slots[slot] = entry;
    }

    public ConfigEntry2 getSlot(int slot) {
        return this.slots[slot];
    }

    /**
     * Exact lookup. Returns null for an unknown group name.
     */
    public Group findGroup(String name) {
        return this.groupsByName.get(name);
    }

    /**
     * Same rules as createEntry: names longer than 16 characters or already in use throw
     * IllegalArgumentException, and the group is stored before onGroupAdded runs.
     */
    public Group createGroup(String name) {
        if(name.length() > 16) {
            throw new IllegalArgumentException(EntryRegistry.decodeString(15368, 21414) + name + EntryRegistry.decodeString(15370, 651));
        } else {
            Group group = this.findGroup(name);
            if(group != null) {
                throw new IllegalArgumentException(EntryRegistry.decodeString(15374, -16787) + name + EntryRegistry.decodeString(15363, 26280));
            } else {
                group = new Group(this, name);
                this.groupsByName.put(name, group);
                this.onGroupAdded(group);
                return group;
            }
        }
    }

    /**
     * Drops the group by name and removes the alias of every name in its member collection, then
     * calls onGroupDeleted. The group's own member collection is left as it is.
     */
    public void removeGroup(Group group) {
        this.groupsByName.remove(group.getName());
        Iterator iterator = group.getMembers().iterator();

        while(iterator.hasNext()) {
            String name = (String)iterator.next();
            // Removes the alias without checking which group it points to. This matches the group
            // as long as addAlias and unlinkAlias are the only writers.
            this.aliases.remove(name);
        }

        this.onGroupDeleted(group);
    }

    /**
     * Moves a name into the named group. Returns false, changing nothing, if the group does not
     * exist. Names over 40 characters throw before the group is checked.
     */
    public boolean addAlias(String name, String group) {
        if(name.length() > 40) {
            throw new IllegalArgumentException(EntryRegistry.decodeString(15366, 28027) + name + EntryRegistry.decodeString(15373, -25517));
        } else if(!this.groupsByName.containsKey(group)) {
            return false;
        } else {
            Group group1 = this.findGroup(group);
            // A name already in a group is first removed from it, which keeps one group per name.
            // Re-adding a name to its current group removes it and adds it back.
            Group currentGroup = this.findAlias(name);
            if(currentGroup != null) {
                this.removeAlias(name);
            }

            // The alias map and the member collection are updated together so they stay in step.
            this.aliases.put(name, group1);
            group1.getMembers().add(name);
            return true;
        }
    }

    /**
     * Returns false if the name has no group. Otherwise it detaches the name from both the alias
     * map and the group's members.
     */
    public boolean removeAlias(String name) {
        Group currentGroup = this.findAlias(name);
        if(currentGroup == null) {
            return false;
        } else {
            this.unlinkAlias(name, currentGroup);
            return true;
        }
    }

    /**
     * Requires that the name currently belongs to exactly this group object, and throws
     * IllegalStateException otherwise. A name with no group also fails this check unless the group
     * passed in is null.
     */
    public void unlinkAlias(String name, Group group) {
        Group currentGroup = this.findAlias(name);
        if(currentGroup != group) {
            throw new IllegalStateException(EntryRegistry.decodeString(15361, -12321) + group.getName() + EntryRegistry.decodeString(15375, 31330));
        } else {
            this.aliases.remove(name);
            group.getMembers().remove(name);
        }
    }

    /**
     * Live key view of the group map.
     */
    public Collection<String> groupNames() {
        return this.groupsByName.keySet();
    }

    /**
     * Live value view of the group map.
     */
    public Collection<Group> allGroups() {
        return this.groupsByName.values();
    }

    /**
     * Returns the group that currently holds this name, or null.
     */
    public Group findAlias(String name) {
        return this.aliases.get(name);
    }

    /**
     * Empty hook that createEntry calls after both entry indexes are updated. A subclass can
     * override it.
     */
    public void onEntryAdded(ConfigEntry2 entry) {
    }

    public void onEntryRemoved(ConfigEntry2 entry) {
    }

    /**
     * Empty hook that removeEntry calls at the end, once the entry is gone from every index.
     */
    public void onEntryDeleted(ConfigEntry2 entry) {
    }

    public void onBindingAdded(Binding binding) {
    }

    /**
     * Empty hook that removeBinding calls when a name loses its last binding or is removed as a
     * whole.
     */
    public void onBindingNameRemoved(String name) {
    }

    /**
     * Empty hook that removeBinding calls when one binding is removed while the name keeps others.
     */
    public void unlinkBinding(String name, ConfigEntry2 entry) {
    }

    /**
     * Empty hook that createGroup calls after the group is stored.
     */
    public void onGroupAdded(Group group) {
    }

    public void onGroupRemoved(Group group) {
    }

    /**
     * Empty hook that removeGroup calls after the group and its aliases are removed.
     */
    public void onGroupDeleted(Group group) {
    }

    /**
     * Turns a slot number into its label. Slots 0 to 2 have fixed labels. Slots 3 to 18 are the
     * table prefix followed by a ChatFormatting name. Any other number gives null.
     */
    public static String kindName(int slot) {
        switch(slot) {
            case 0:
                return EntryRegistry.decodeString(15364, -13784);
            case 1:
                return EntryRegistry.decodeString(15379, 3836);
            case 2:
                return EntryRegistry.decodeString(15376, -30245);
            default:
                // The upper range has 16 values, 3 to 18, which match ChatFormatting indices 0 to
                // 15.
                if(slot < 3 || slot > 18) {
                    return null;
                }

                // Slot 8, for example, looks up ChatFormatting index 5. Null or RESET gives no
                // label, so getLabels can hold null entries.
                ChatFormatting color = ChatFormatting.byIndex(slot - 3);
                return color == null || color == ChatFormatting.RESET?null:EntryRegistry.decodeString(15367, -30047) + color.getName();
        }
    }

    /**
     * Inverse of kindName. Returns 0 to 18, or -1 when the text matches no label. The three fixed
     * labels match case-insensitively, but the prefix test uses startsWith and is case-sensitive.
     */
    public static int parseKind(String name) {
        if(name.equalsIgnoreCase(EntryRegistry.decodeString(15372, 621))) {
            return 0;
        } else if(name.equalsIgnoreCase(EntryRegistry.decodeString(15369, -26954))) {
            return 1;
        } else if(name.equalsIgnoreCase(EntryRegistry.decodeString(15360, -25877))) {
            return 2;
        } else if(!name.startsWith(EntryRegistry.decodeString(15362, 17770))) {
            return -1;
        } else {
            // Cuts off as many characters as the prefix kindName prepends, then looks up the rest
            // as a ChatFormatting name.
            ChatFormatting color = ChatFormatting.byName(name.substring(EntryRegistry.decodeString(15367, -30047).length()));
            // Adds 3 to move past the fixed slots. A colour with index 5 gives 8, which
            // kindName(8) turns back into the same label. A missing colour or a negative index
            // gives -1.
            return color == null || color.getIndex() < 0?-1:color.getIndex() + 3;
        }
    }

    /**
     * Builds the 19 labels once, from kindName(0) to kindName(18), and then returns the same array
     * on every call. A caller that writes into it changes what later callers see.
     */
    public static String[] getLabels() {
        if(labelCache == null) {
            labelCache = new String[19];

            for(int i = 0; i < labelCache.length; ++i) {
                labelCache[i] = kindName(i);
            }
        }

        String[] labels = labelCache;
        return labels;
    }

    /**
     * Clears the name-based state of a dead entity. Null input, EntityPlayer instances and
     * entities still alive are ignored.
     */
    public void unregister(Entity2 entity) {
        if(entity != null) {
            if(entity instanceof EntityPlayer) {
                return;
            }

            if(entity.isAlive()) {
                return;
            }

            // The UUID text is used as the key for both the bindings and the alias, so it must
            // match how those were created.
            String name = entity.getUniqueId().toString();
            // A null entry removes every binding under this name at once.
            this.removeBinding(name, (ConfigEntry2)null);
            this.removeAlias(name);
        }

    }

    private static IllegalArgumentException rethrow(IllegalArgumentException ex) {
        return ex;
    }

    // Unpacks the encoded string table used by decodeString.
    static {
        // Twenty slots, one for each index 0 to 19 that decodeString can compute.
        String[] strings = new String[20];
        int count = 0;
        String packed = "";
        int packedLength = "".length();
        // Length of the first part. Each later part's length is read from the character just after
        // the previous part.
        char partLength = '\u0011';
        int position = -1;

        // With no packed text the loop is skipped, and both tables start with every entry null.
        if (packedLength == 0) { encodedStrings = strings; decodedStrings = new String[20]; } else
        outer:
        while(true) {
            int key = 77;
            ++position;
            // Reads one part, starting after its one-character length prefix.
            String part = packed.substring(position, position + partLength);
            int mode = -1;

            while(true) {
                char[] chars = part.toCharArray();
                int length = chars.length;
                int i = 0;

                do {
                    int mask;
                    // The mask repeats every 7 characters and is XORed with the current key.
                    // Applying the same XOR twice restores the text.
                    switch(i % 7) {
                        case 0:
                            mask = 75;
                            break;
                        case 1:
                            mask = 85;
                            break;
                        case 2:
                            mask = 103;
                            break;
                        case 3:
                            mask = 21;
                            break;
                        case 4:
                            mask = 37;
                            break;
                        case 5:
                            mask = 35;
                            break;
                        default:
                            mask = 14;
                            break;
                    }

                    chars[i] = (char)(chars[i] ^ (key ^ mask));
                    ++i;
                } while(i < length);

                // Interning makes equal table strings share one instance.
                String value = (new String(chars)).intern();
                switch(mode) {
                    case 0:
                        // Parts are stored in the order they are read, so a part's position in the
                        // packed text gives its table index.
                        strings[count++] = value;
                        if((position += partLength) < packedLength) {
                            partLength = packed.charAt(position);
                            break;
                        }

                        // The tables are published only after every part is stored.
                        encodedStrings = strings;
                        decodedStrings = new String[20];
                        // Clears any label array built earlier, so getLabels rebuilds it from the
                        // final table.
                        labelCache = null;
                        break outer;
                    default:
                        strings[count++] = value;
                        if((position += partLength) < packedLength) {
                            partLength = packed.charAt(position);
                            continue outer;
                        }

                        packed = "";
                        packedLength = "".length();
                        partLength = '\u0011';
                        position = -1;
                }

                key = 49;
                ++position;
                part = packed.substring(position, position + partLength);
                mode = 0;
            }
        }
    }

    /**
     * Returns the table string picked by key, decoding it on first use and caching the result. The
     * second argument seeds the per-character stream. A null table entry gives an empty string,
     * and nothing is cached for it.
     */
    private static String decodeString(int key, int encoded) {
        // XOR with 15363 maps keys 15360 to 15379 onto indices 0 to 19. For example, 15378 XOR
        // 15363 = 17, and 15364 XOR 15363 = 7.
        int index = (key ^ 15363) & '\uffff';
        if(encodedStrings[index] == null) return "";
        if(decodedStrings[index] == null) {
            char[] chars = encodedStrings[index].toCharArray();
            int keyByte;
            // The low byte of the stored string's first character selects a fixed 0-to-255 offset
            // from the table below. This is evaluated before the loop changes any character.
            switch(chars[0] & 255) {
                case 0:
                    keyByte = 40;
                    break;
                case 1:
                    keyByte = 235;
                    break;
                case 2:
                    keyByte = 61;
                    break;
                case 3:
                    keyByte = 220;
                    break;
                case 4:
                    keyByte = 32;
                    break;
                case 5:
                    keyByte = 17;
                    break;
                case 6:
                    keyByte = 203;
                    break;
                case 7:
                    keyByte = 74;
                    break;
                case 8:
                    keyByte = 224;
                    break;
                case 9:
                    keyByte = 33;
                    break;
                case 10:
                    keyByte = 119;
                    break;
                case 11:
                    keyByte = 156;
                    break;
                case 12:
                    keyByte = 126;
                    break;
                case 13:
                    keyByte = 50;
                    break;
                case 14:
                    keyByte = 179;
                    break;
                case 15:
                    keyByte = 101;
                    break;
                case 16:
                    keyByte = 113;
                    break;
                case 17:
                    keyByte = 244;
                    break;
                case 18:
                    keyByte = 209;
                    break;
                case 19:
                    keyByte = 54;
                    break;
                case 20:
                    keyByte = 211;
                    break;
                case 21:
                    keyByte = 78;
                    break;
                case 22:
                    keyByte = 70;
                    break;
                case 23:
                    keyByte = 48;
                    break;
                case 24:
                    keyByte = 166;
                    break;
                case 25:
                    keyByte = 162;
                    break;
                case 26:
                    keyByte = 157;
                    break;
                case 27:
                    keyByte = 49;
                    break;
                case 28:
                    keyByte = 181;
                    break;
                case 29:
                    keyByte = 215;
                    break;
                case 30:
                    keyByte = 253;
                    break;
                case 31:
                    keyByte = 60;
                    break;
                case 32:
                    keyByte = 72;
                    break;
                case 33:
                    keyByte = 223;
                    break;
                case 34:
                    keyByte = 129;
                    break;
                case 35:
                    keyByte = 71;
                    break;
                case 36:
                    keyByte = 202;
                    break;
                case 37:
                    keyByte = 91;
                    break;
                case 38:
                    keyByte = 65;
                    break;
                case 39:
                    keyByte = 5;
                    break;
                case 40:
                    keyByte = 79;
                    break;
                case 41:
                    keyByte = 216;
                    break;
                case 42:
                    keyByte = 135;
                    break;
                case 43:
                    keyByte = 150;
                    break;
                case 44:
                    keyByte = 158;
                    break;
                case 45:
                    keyByte = 222;
                    break;
                case 46:
                    keyByte = 130;
                    break;
                case 47:
                    keyByte = 88;
                    break;
                case 48:
                    keyByte = 182;
                    break;
                case 49:
                    keyByte = 124;
                    break;
                case 50:
                    keyByte = 200;
                    break;
                case 51:
                    keyByte = 246;
                    break;
                case 52:
                    keyByte = 52;
                    break;
                case 53:
                    keyByte = 198;
                    break;
                case 54:
                    keyByte = 98;
                    break;
                case 55:
                    keyByte = 170;
                    break;
                case 56:
                    keyByte = 160;
                    break;
                case 57:
                    keyByte = 81;
                    break;
                case 58:
                    keyByte = 205;
                    break;
                case 59:
                    keyByte = 140;
                    break;
                case 60:
                    keyByte = 16;
                    break;
                case 61:
                    keyByte = 142;
                    break;
                case 62:
                    keyByte = 59;
                    break;
                case 63:
                    keyByte = 26;
                    break;
                case 64:
                    keyByte = 229;
                    break;
                case 65:
                    keyByte = 125;
                    break;
                case 66:
                    keyByte = 41;
                    break;
                case 67:
                    keyByte = 138;
                    break;
                case 68:
                    keyByte = 159;
                    break;
                case 69:
                    keyByte = 105;
                    break;
                case 70:
                    keyByte = 136;
                    break;
                case 71:
                    keyByte = 175;
                    break;
                case 72:
                    keyByte = 45;
                    break;
                case 73:
                    keyByte = 225;
                    break;
                case 74:
                    keyByte = 132;
                    break;
                case 75:
                    keyByte = 94;
                    break;
                case 76:
                    keyByte = 245;
                    break;
                case 77:
                    keyByte = 167;
                    break;
                case 78:
                    keyByte = 23;
                    break;
                case 79:
                    keyByte = 239;
                    break;
                case 80:
                    keyByte = 190;
                    break;
                case 81:
                    keyByte = 231;
                    break;
                case 82:
                    keyByte = 87;
                    break;
                case 83:
                    keyByte = 230;
                    break;
                case 84:
                    keyByte = 25;
                    break;
                case 85:
                    keyByte = 63;
                    break;
                case 86:
                    keyByte = 28;
                    break;
                case 87:
                    keyByte = 139;
                    break;
                case 88:
                    keyByte = 57;
                    break;
                case 89:
                    keyByte = 115;
                    break;
                case 90:
                    keyByte = 121;
                    break;
                case 91:
                    keyByte = 123;
                    break;
                case 92:
                    keyByte = 145;
                    break;
                case 93:
                    keyByte = 120;
                    break;
                case 94:
                    keyByte = 155;
                    break;
                case 95:
                    keyByte = 141;
                    break;
                case 96:
                    keyByte = 243;
                    break;
                case 97:
                    keyByte = 3;
                    break;
                case 98:
                    keyByte = 164;
                    break;
                case 99:
                    keyByte = 236;
                    break;
                case 100:
                    keyByte = 107;
                    break;
                case 101:
                    keyByte = 73;
                    break;
                case 102:
                    keyByte = 10;
                    break;
                case 103:
                    keyByte = 191;
                    break;
                case 104:
                    keyByte = 193;
                    break;
                case 105:
                    keyByte = 29;
                    break;
                case 106:
                    keyByte = 39;
                    break;
                case 107:
                    keyByte = 68;
                    break;
                case 108:
                    keyByte = 69;
                    break;
                case 109:
                    keyByte = 248;
                    break;
                case 110:
                    keyByte = 242;
                    break;
                case 111:
                    keyByte = 237;
                    break;
                case 112:
                    keyByte = 11;
                    break;
                case 113:
                    keyByte = 127;
                    break;
                case 114:
                    keyByte = 128;
                    break;
                case 115:
                    keyByte = 90;
                    break;
                case 116:
                    keyByte = 173;
                    break;
                case 117:
                    keyByte = 99;
                    break;
                case 118:
                    keyByte = 149;
                    break;
                case 119:
                    keyByte = 2;
                    break;
                case 120:
                    keyByte = 250;
                    break;
                case 121:
                    keyByte = 117;
                    break;
                case 122:
                    keyByte = 102;
                    break;
                case 123:
                    keyByte = 64;
                    break;
                case 124:
                    keyByte = 201;
                    break;
                case 125:
                    keyByte = 82;
                    break;
                case 126:
                    keyByte = 232;
                    break;
                case 127:
                    keyByte = 14;
                    break;
                case 128:
                    keyByte = 234;
                    break;
                case 129:
                    keyByte = 184;
                    break;
                case 130:
                    keyByte = 174;
                    break;
                case 131:
                    keyByte = 195;
                    break;
                case 132:
                    keyByte = 137;
                    break;
                case 133:
                    keyByte = 219;
                    break;
                case 134:
                    keyByte = 247;
                    break;
                case 135:
                    keyByte = 43;
                    break;
                case 136:
                    keyByte = 187;
                    break;
                case 137:
                    keyByte = 218;
                    break;
                case 138:
                    keyByte = 241;
                    break;
                case 139:
                    keyByte = 103;
                    break;
                case 140:
                    keyByte = 35;
                    break;
                case 141:
                    keyByte = 77;
                    break;
                case 142:
                    keyByte = 255;
                    break;
                case 143:
                    keyByte = 131;
                    break;
                case 144:
                    keyByte = 24;
                    break;
                case 145:
                    keyByte = 228;
                    break;
                case 146:
                    keyByte = 233;
                    break;
                case 147:
                    keyByte = 55;
                    break;
                case 148:
                    keyByte = 114;
                    break;
                case 149:
                    keyByte = 197;
                    break;
                case 150:
                    keyByte = 89;
                    break;
                case 151:
                    keyByte = 213;
                    break;
                case 152:
                    keyByte = 214;
                    break;
                case 153:
                    keyByte = 7;
                    break;
                case 154:
                    keyByte = 97;
                    break;
                case 155:
                    keyByte = 154;
                    break;
                case 156:
                    keyByte = 176;
                    break;
                case 157:
                    keyByte = 6;
                    break;
                case 158:
                    keyByte = 67;
                    break;
                case 159:
                    keyByte = 143;
                    break;
                case 160:
                    keyByte = 85;
                    break;
                case 161:
                    keyByte = 58;
                    break;
                case 162:
                    keyByte = 122;
                    break;
                case 163:
                    keyByte = 199;
                    break;
                case 164:
                    keyByte = 0;
                    break;
                case 165:
                    keyByte = 192;
                    break;
                case 166:
                    keyByte = 44;
                    break;
                case 167:
                    keyByte = 110;
                    break;
                case 168:
                    keyByte = 189;
                    break;
                case 169:
                    keyByte = 36;
                    break;
                case 170:
                    keyByte = 165;
                    break;
                case 171:
                    keyByte = 47;
                    break;
                case 172:
                    keyByte = 104;
                    break;
                case 173:
                    keyByte = 13;
                    break;
                case 174:
                    keyByte = 172;
                    break;
                case 175:
                    keyByte = 212;
                    break;
                case 176:
                    keyByte = 66;
                    break;
                case 177:
                    keyByte = 171;
                    break;
                case 178:
                    keyByte = 169;
                    break;
                case 179:
                    keyByte = 34;
                    break;
                case 180:
                    keyByte = 186;
                    break;
                case 181:
                    keyByte = 194;
                    break;
                case 182:
                    keyByte = 249;
                    break;
                case 183:
                    keyByte = 238;
                    break;
                case 184:
                    keyByte = 15;
                    break;
                case 185:
                    keyByte = 51;
                    break;
                case 186:
                    keyByte = 227;
                    break;
                case 187:
                    keyByte = 19;
                    break;
                case 188:
                    keyByte = 210;
                    break;
                case 189:
                    keyByte = 217;
                    break;
                case 190:
                    keyByte = 53;
                    break;
                case 191:
                    keyByte = 161;
                    break;
                case 192:
                    keyByte = 62;
                    break;
                case 193:
                    keyByte = 111;
                    break;
                case 194:
                    keyByte = 80;
                    break;
                case 195:
                    keyByte = 208;
                    break;
                case 196:
                    keyByte = 188;
                    break;
                case 197:
                    keyByte = 21;
                    break;
                case 198:
                    keyByte = 37;
                    break;
                case 199:
                    keyByte = 133;
                    break;
                case 200:
                    keyByte = 56;
                    break;
                case 201:
                    keyByte = 252;
                    break;
                case 202:
                    keyByte = 83;
                    break;
                case 203:
                    keyByte = 84;
                    break;
                case 204:
                    keyByte = 76;
                    break;
                case 205:
                    keyByte = 27;
                    break;
                case 206:
                    keyByte = 118;
                    break;
                case 207:
                    keyByte = 4;
                    break;
                case 208:
                    keyByte = 18;
                    break;
                case 209:
                    keyByte = 204;
                    break;
                case 210:
                    keyByte = 95;
                    break;
                case 211:
                    keyByte = 20;
                    break;
                case 212:
                    keyByte = 96;
                    break;
                case 213:
                    keyByte = 177;
                    break;
                case 214:
                    keyByte = 46;
                    break;
                case 215:
                    keyByte = 12;
                    break;
                case 216:
                    keyByte = 196;
                    break;
                case 217:
                    keyByte = 106;
                    break;
                case 218:
                    keyByte = 151;
                    break;
                case 219:
                    keyByte = 152;
                    break;
                case 220:
                    keyByte = 185;
                    break;
                case 221:
                    keyByte = 146;
                    break;
                case 222:
                    keyByte = 93;
                    break;
                case 223:
                    keyByte = 207;
                    break;
                case 224:
                    keyByte = 30;
                    break;
                case 225:
                    keyByte = 22;
                    break;
                case 226:
                    keyByte = 206;
                    break;
                case 227:
                    keyByte = 108;
                    break;
                case 228:
                    keyByte = 42;
                    break;
                case 229:
                    keyByte = 134;
                    break;
                case 230:
                    keyByte = 92;
                    break;
                case 231:
                    keyByte = 180;
                    break;
                case 232:
                    keyByte = 183;
                    break;
                case 233:
                    keyByte = 163;
                    break;
                case 234:
                    keyByte = 153;
                    break;
                case 235:
                    keyByte = 75;
                    break;
                case 236:
                    keyByte = 147;
                    break;
                case 237:
                    keyByte = 240;
                    break;
                case 238:
                    keyByte = 254;
                    break;
                case 239:
                    keyByte = 100;
                    break;
                case 240:
                    keyByte = 8;
                    break;
                case 241:
                    keyByte = 86;
                    break;
                case 242:
                    keyByte = 112;
                    break;
                case 243:
                    keyByte = 1;
                    break;
                case 244:
                    keyByte = 148;
                    break;
                case 245:
                    keyByte = 109;
                    break;
                case 246:
                    keyByte = 116;
                    break;
                case 247:
                    keyByte = 168;
                    break;
                case 248:
                    keyByte = 251;
                    break;
                case 249:
                    keyByte = 9;
                    break;
                case 250:
                    keyByte = 221;
                    break;
                case 251:
                    keyByte = 144;
                    break;
                case 252:
                    keyByte = 31;
                    break;
                case 253:
                    keyByte = 38;
                    break;
                case 254:
                    keyByte = 178;
                    break;
                default:
                    keyByte = 226;
            }

            int offset = keyByte;
            // Subtracting the offset from the low byte of the seed, and wrapping by 256, gives the
            // even-position state. For example, a low byte of 27 with an offset of 40 gives -13,
            // which wraps to 243.
            int stateA = (encoded & 255) - offset;
            if(stateA < 0) {
                stateA += 256;
            }

            // The odd-position state uses bits 8 to 15 of the seed, so the sign of a negative seed
            // is dropped by the mask.
            int stateB = ((encoded & '\uffff') >>> 8) - offset;
            if(stateB < 0) {
                stateB += 256;
            }

            // Even positions use stateA and odd positions use stateB. After each character, its
            // state becomes the decoded character XOR the old state rotated right by 3 within 8
            // bits. Each character therefore depends on all earlier characters of the same parity,
            // and decoding must run in order from index 0.
            for(int i = 0; i < chars.length; ++i) {
                if(i % 2 == 0) {
                    chars[i] = (char)(chars[i] ^ stateA);
                    stateA = (chars[i] ^ (stateA >>> 3 | stateA << 5)) & 255;
                } else {
                    chars[i] = (char)(chars[i] ^ stateB);
                    stateB = (chars[i] ^ (stateB >>> 3 | stateB << 5)) & 255;
                }
            }

            // The interned result is stored so that later calls with the same key skip decoding.
            decodedStrings[index] = (new String(chars)).intern();
        }

        return decodedStrings[index];
    }

}
