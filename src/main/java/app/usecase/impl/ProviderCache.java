package app.usecase.impl;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import s.b.q.b.p_2;

/**
 * Holds one concurrent map keyed by String; only the cache field keeps a map.
 */
public final class ProviderCache {
	public final Map<String, p_2<?>> cache = new ConcurrentHashMap<>();

	public ProviderCache() {
		// two further maps are created and discarded
		new ConcurrentHashMap<>();
		new ConcurrentHashMap<>();
	}
}
