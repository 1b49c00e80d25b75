/*
 * Holds a list of index pairs with two counts, a fallback value and an enabled flag. Lookups by
 * position read a pair's first value directly or resolve its second, substituting the fallback
 * when it is absent.
 */
package unnamed;

import com.google.common.collect.Sets;

import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class WeightedEntryList implements Entity
{
	private final List<IndexPair> entries;
	private final int maxCount;
	private final int minCount;
	private final int fallback;
	private final boolean enabled;

	public WeightedEntryList(List<IndexPair> entriesList, int maxCountFactor, int minCountFactor, int countIn, boolean isEnabled)
	{
		// The caller's list is kept by reference, so later changes to it show here.
		this.entries = entriesList;
		this.maxCount = maxCountFactor;
		this.minCount = minCountFactor;
		this.fallback = countIn;
		this.enabled = isEnabled;
	}

	public int getMinCount()
	{
		return this.minCount;
	}

	public int getMaxCount()
	{
		return this.maxCount;
	}

	/**
	 * Get the number of entries this list defines
	 */
	public int size()
	{
		return this.entries.size();
	}

	public int getFallback()
	{
		return this.fallback;
	}

	public boolean isEnabled()
	{
		return this.enabled;
	}

	private IndexPair getEntry(int index)
	{
		return this.entries.get(index);
	}

	public int resolveValue(int index)
	{
		IndexPair indexPair = this.getEntry(index);
		// A pair with no second yields the fallback instead of its own second.
		return indexPair.isSecondAbsent() ? this.fallback : indexPair.getSecond();
	}

	public boolean isSkipped(int index)
	{
		IndexPair indexPair = this.entries.get(index);
		// True exactly when resolveValue would return the pair's own second rather than the
		// fallback.
		return !indexPair.isSecondAbsent();
	}

	public int valueAt(int indexAt)
	{
		return this.entries.get(indexAt).getFirst();
	}

	public Set<Integer> collectValues()
	{
		// Duplicate first values collapse into one set element.
		Set<Integer> set = Sets.newHashSet();
		Iterator iterator = this.entries.iterator();

		while (iterator.hasNext())
		{
			IndexPair indexPair = (IndexPair)iterator.next();
			set.add(indexPair.getFirst());
		}

		return set;
	}
}
