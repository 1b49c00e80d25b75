/*
 * A map whose values are held through soft references, so the garbage collector may drop them when
 * memory is low. Each stored value is wrapped in an Entry that keeps its key and is registered
 * with a shared ReferenceQueue. Each operation first drains that queue through
 * expungeStaleEntries, removing keys whose reference was cleared. It then delegates to an inner
 * HashMap and unwraps the reference on the way out. The static sentinel string, set in the static
 * block when null, decides whether get and put unwrap their results.
 */
package unnamed;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.SoftReference;
import java.util.AbstractMap;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class SoftValueMap extends AbstractMap implements Map
{	
	
	private Map map;
	private ReferenceQueue queue;

    public SoftValueMap(int initialCapacity, float loadFactor)
    {
    	this.queue = new ReferenceQueue();
        this.map = new HashMap(initialCapacity, loadFactor);
    }

    public SoftValueMap(int initialCapacity)
    {
    	this.queue = new ReferenceQueue();
        this.map = new HashMap(initialCapacity);
    }

    public SoftValueMap()
    {
    	this.queue = new ReferenceQueue();
    	this.map = new HashMap();
    }

    /**
     * Sizes the HashMap at twice the source size but at least 11, so 3 entries give 11 and 10 give
     * 20. Every entry is then copied through put.
     */
    public SoftValueMap(Map m)
    {
    	this(Math.max(2 * m.size(), 11), 0.75F);
    	this.putAll(m);
    }

    /**
     * Entries are fresh SimpleEntry copies holding the value as it is during iteration, which may
     * be null once it has been collected. setValue on them does not reach this map, while iterator
     * remove does.
     */
    public Set entrySet()
    {
    	this.expungeStaleEntries();
    	final Set entries = this.map.entrySet();
    	return new java.util.AbstractSet()
    	{
    		public java.util.Iterator iterator()
    		{
    			final java.util.Iterator it = entries.iterator();
    			return new java.util.Iterator()
    			{
    				public boolean hasNext()
    				{
    					return it.hasNext();
    				}

    				public Object next()
    				{
    					Map.Entry e = (Map.Entry) it.next();
    					return new AbstractMap.SimpleEntry(e.getKey(), e.getValue() == null ? null : ((SoftReference) e.getValue()).get());
    				}

    				public void remove()
    				{
    					it.remove();
    				}
    			};
    		}

    		public int size()
    		{
    			return entries.size();
    		}
    	};
    }

    public int size()
    {
    	this.expungeStaleEntries();
    	return this.map.size();
    }

    public boolean isEmpty()
    {
    	this.expungeStaleEntries();
    	return this.map.isEmpty();
    }

    public boolean containsKey(Object key)
    {
    	this.expungeStaleEntries();
    	return this.map.containsKey(key);
    }

    /**
     * With the sentinel set, the soft reference is unwrapped, giving null for a missing key or a
     * collected value. With the sentinel null, the raw reference is returned.
     */
    public Object get(Object key)
    {
        String basicClass = getSentinel();
        this.expungeStaleEntries();
        SoftReference ref = (SoftReference) this.map.get(key);
    	return basicClass != null ? (ref == null ? null : ref.get()) : ref;
    }

    public Object put(Object key, Object value)
    {
        String basicClass = getSentinel();
        this.expungeStaleEntries();
        // Entry.create returns null for a null value, so null is stored directly and later reads
        // return null.
        Object previous = this.map.put(key, Entry.create(key, value, this.queue));
    	return basicClass != null ? (previous == null ? previous : ((SoftReference)previous).get()) : previous;
    }

    public Object remove(Object key)
    {
    	this.expungeStaleEntries();
    	Object previous = this.map.remove(key);
    	return previous == null ? null : ((SoftReference) previous).get();
    }

    public void clear()
    {
    	this.expungeStaleEntries();
    	this.map.clear();
    }
    
    private void expungeStaleEntries()
    {
        String basicClass = getSentinel();
        SoftValueMap.Entry de;
    	// A polled Entry is removed only if the map still maps its key to that exact reference, so
    	// a newer value put under the same key survives.
    	while ((de = (Entry) this.queue.poll()) != null)
    	{
            try
            {
                if (basicClass == null)
                    break;
                if (de == (Entry) this.map.get(de.key))
                {
                    this.map.remove(de.key);
                }
            }
            catch (WrappedException wrappedException)
            {
                throw wrappedException;
            }
    	}
    }

    /**
     * A soft reference that keeps its key, so that once it is cleared and polled from the queue it
     * can find and remove its map slot.
     */
    private static class Entry extends SoftReference
    {
    	public Object key;

    	private Entry(Object key, Object value, ReferenceQueue queue)
    	{
    		super(value, queue);
    		this.key = key;
    	}
    	
    	private static Entry create(Object key, Object value, ReferenceQueue queue)
    	{
            try
            {
                if (value == null)
                {
                    return null;
                }
            }
            catch (WrappedException wrappedException)
            {
                throw wrappedException;
            }
    		return new Entry(key, value, queue);
    	}
    }

    private static String sentinel;

    static
    {
        if (getSentinel() == null)
        {
            setSentinel("");
        }
    }

    public static void setSentinel(String sentinel)
    {
        SoftValueMap.sentinel = sentinel;
    }

    public static String getSentinel()
    {
        return sentinel;
    }
}
