/*
 * Returns a fixed fallback value whenever the base lookup yields null, so a missing key and a
 * null-stored value look the same.
 */
package unnamed;

public class FallbackMap<K, V> extends BiMapBase<K, V> {
	private final V fallback;


	public FallbackMap(V fallback) {
		this.fallback = fallback;
	}

	@Override
	public V getValue(K key) {
		V value = super.getValue(key);
		return value != null ? value : fallback;
	}

}
