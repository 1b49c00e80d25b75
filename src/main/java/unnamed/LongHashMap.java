/*
 * Maps primitive long keys to values through an array of singly linked chains, so keys are never
 * boxed. A key's bucket is hashLong(key) masked by the table length minus one, so the length must
 * stay a power of two, and get, put, containsKey and removeEntry each walk only that one chain.
 * createEntry pushes new entries on the chain head, and once size passes threshold it doubles the
 * table through resize and transfer.
 */
package unnamed;

public class LongHashMap<V>
{
    /**
     * Starts at 4096 buckets, and each resize doubles it, which keeps the length a power of two as
     * mask requires.
     */
    private transient LongHashMap.Entry<V>[] table = new Entry[4096];
    private transient int size;
    private int mask = this.table.length - 1;
    /**
     * 3072 is 4096 times the 0.75 load factor; resize recomputes it for each new length.
     */
    private int threshold = 3072;
    private final float loadFactor = 0.75F;
    /**
     * Counts inserts and removals only; replacing a value in put leaves it unchanged.
     */
    private transient volatile int modCount;

    private static int hashLong(long par0)
    {
        // Folds high bits into the low ones, since only the low bits choose a bucket; key 5 hashes
        // to 5 and lands in bucket 5.
        return (int)(par0 ^ par0 >>> 27);
    }

    private static int spreadHash(final int h)
    {
        int spread = h ^ h >>> 20 ^ h >>> 12;
        return spread ^ spread >>> 7 ^ spread >>> 4;
    }

    /**
     * With par1 equal to the length minus one, this keeps the low bits, so 4100 & 4095 = 4.
     */
    private static int indexFor(int par0, int par1)
    {
        // 这里采用位运算
        return par0 & par1;
    }

    public int getSize()
    {
        return this.size;
    }

    public LongHashMap() {
    }

    /**
     * Retrieves the value with the specified key from the map.
     */
    public V get(long par1)
    {
        // Returns null both for a missing key and for a key mapped to null; containsKey tells the
        // two apart.
        int i = hashLong(par1);
        LongHashMap.Entry entry = this.table[indexFor(i, this.mask)]; // 根据hashcode的低几位获取到table的角标位置，再取出这个链表
        for (LongHashMap.Entry entry1 = entry; entry1 != null; entry1 = entry1.nextEntry) 
        {
            if (entry1.key == par1) 
            {
                return (V)entry1.value;
            }
        }
        return null;
    }

    public boolean containsKey(long par1)
    {
        return this.getEntry(par1) != null;
    }

    final LongHashMap.Entry<V> getEntry(long par1)
    {
        int i = hashLong(par1);

        for (LongHashMap.Entry entry = this.table[indexFor(i, this.mask)]; entry != null; entry = entry.nextEntry)
        {
            if (entry.key == par1)
            {
                return entry;
            }
        }

        return null;
    }

    /**
     * Adds a key-value pair to the map.
     */
    public void put(long par1, V par3Obj) 
    {
        int i = hashLong(par1);
        int j = indexFor(i, this.mask);

        // An existing key only has its value replaced, so size does not change and no resize can
        // follow.
        for (LongHashMap.Entry entry = this.table[j]; entry != null; entry = entry.nextEntry) 
        {
            if (entry.key == par1) 
            {
                entry.value = par3Obj;
                return;
            }
        }

        ++this.modCount;
        this.createEntry(i, par1, par3Obj, j);
    }

    /**
     * 将表扩容到指定容量
     */
    private void resize(int par1)
    {
        LongHashMap.Entry[] aentry = this.table;
        int j = aentry.length;

        // At 2^30 buckets the table cannot double within int range, so growth stops by raising
        // threshold to Integer.MAX_VALUE.
        if (j == 1073741824)
        {
            this.threshold = Integer.MAX_VALUE;
        }
        else
        {
            LongHashMap.Entry[] aentry1 = new LongHashMap.Entry[par1];
            this.transfer(aentry1);
            this.table = aentry1;
            this.mask = this.table.length - 1;
            this.threshold = (int)((float)par1 * this.loadFactor);
        }
    }

    private void transfer(LongHashMap.Entry<V>[] par1ArrayOfEntry)
    {
        LongHashMap.Entry[] aentry = this.table;
        int i = par1ArrayOfEntry.length;

        for (int j = 0; j < aentry.length; ++j)
        {
            LongHashMap.Entry entry;
            if ((entry = aentry[j]) != null)
            {
                aentry[j] = null;
                LongHashMap.Entry entry1;

                do
                {
                    entry1 = entry.nextEntry;
                    // Uses the hash stored in the entry, so no key is rehashed; each moved entry
                    // is pushed on the new chain head, reversing its order.
                    int k = indexFor(entry.hash, i - 1);
                    entry.nextEntry = par1ArrayOfEntry[k];
                    par1ArrayOfEntry[k] = entry;
                    entry = entry1;
                }
                while (entry1 != null);
            }
        }
    }

    public V remove(long par1)
    {
        LongHashMap.Entry entry = this.removeEntry(par1);
        return (V)(entry == null ? null : entry.value);
    }

    /**
     * 删除指定键的条目并返回它，不存在时返回null
     */
    final LongHashMap.Entry<V> removeEntry(long par1)
    {
        int i = hashLong(par1);
        int j = indexFor(i, this.mask);
        LongHashMap.Entry entry = this.table[j];
        LongHashMap.Entry entry1 = entry;

        while (entry1 != null)
        {
            LongHashMap.Entry entry2 = entry1.nextEntry;

            if (entry1.key == par1)
            {
                ++this.modCount;
                --this.size;

                // Removing the head updates the bucket slot; otherwise the previous entry is
                // linked past the removed one.
                if (entry == entry1)
                {
                    this.table[j] = entry2;
                }
                else
                {
                    entry.nextEntry = entry2;
                }

                return entry1;
            }

            entry = entry1;
            entry1 = entry2;
        }

        // Reached only after the chain ends, so entry1 is null here.
        return entry1;
    }

    private void createEntry(int par1, long par2, V par4Obj, int par5)
    {
        LongHashMap.Entry entry = this.table[par5];
        this.table[par5] = new LongHashMap.Entry(par1, par2, par4Obj, entry);

        // Compares the size before the increment: with threshold 3072, the 3073rd entry grows the
        // table to 8192 buckets with threshold 6144.
        if (this.size++ >= this.threshold)
        {
            this.resize(2 * this.table.length);
        }
    }

    public double bucketUsage()
    {
        int i = 0;

        for (int j = 0; j < this.table.length; ++j)
        {
            if (this.table[j] != null)
            {
                ++i;
            }
        }

        // Ratio of occupied buckets to entries, where 1.0 means no chain holds more than one
        // entry; with size 0 the division yields NaN.
        return (double)i * 1.0D / (double)this.size;
    }

    /**
     * Chain node whose key and hash are fixed at creation, while put and transfer change value and
     * nextEntry.
     */
    static class Entry<V>
    {
        final long key;
        V value;
        LongHashMap.Entry<V> nextEntry;
        final int hash;

        Entry(int par1, long par2, V par4Obj, LongHashMap.Entry<V> par5Entry)
        {
            this.value = par4Obj;
            this.nextEntry = par5Entry;
            this.key = par2;
            this.hash = par1;
        }

        public final long getKey()
        {
            return this.key;
        }

        public final V getValue()
        {
            return this.value;
        }

        @Override
        public final boolean equals(Object par1Obj)
        {
            if (!(par1Obj instanceof LongHashMap.Entry))
            {
                return false;
            }
            else
            {
                LongHashMap.Entry entry = (LongHashMap.Entry)par1Obj;
                Long olong = Long.valueOf(this.getKey());
                Long olong1 = Long.valueOf(entry.getKey());

                // Entries are equal only when both keys and values match, with values compared by
                // equals and two nulls counting as equal.
                if (olong == olong1 || olong != null && olong.equals(olong1))
                {
                    Object object = this.getValue();
                    Object object1 = entry.getValue();

                    if (object == object1 || object != null && object.equals(object1))
                    {
                        return true;
                    }
                }

                return false;
            }
        }

        @Override
        public final int hashCode()
        {
            // Hashes the key alone, which stays consistent with equals because equal entries share
            // a key.
            return LongHashMap.hashLong(this.key);
        }

        @Override
        public final String toString()
        {
            return this.getKey() + "=" + this.getValue();
        }
    }
}
