package app.usecase.impl;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import io.reactivex.rxjava3.core.Single;

/**
 * Holds one concurrent map keyed by String; only the cache field keeps a map.
 */
public final class ProviderCache {
	public final Map<String, Single<?>> cache = new ConcurrentHashMap<>();

	public ProviderCache() {
		// two further maps are created and discarded
		new ConcurrentHashMap<>();
		new ConcurrentHashMap<>();
	}
}
