package unnamed;

public class FallbackMap<K, V> extends BiMapBase<K, V> {
	private final V fallback;


	public FallbackMap(V fallback) {
		this.fallback = fallback;
	}

	@Override
	public V getOrFallback(K key) {
		V value = super.getOrFallback(key);
		return value != null ? value : fallback;
	}

}
