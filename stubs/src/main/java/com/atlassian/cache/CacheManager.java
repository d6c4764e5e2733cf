// Stand-in for Atlassian's com.atlassian.cache.CacheManager: caches by name, created on first use.
package com.atlassian.cache;

import java.util.HashMap;
import java.util.Map;

public class CacheManager {
    private final Map<String, Object> caches = new HashMap<>();

    @SuppressWarnings("unchecked")
    public <K, V> Cache<K, V> getCache(String name, CacheLoader<K, V> loader, CacheSettings settings) {
        return (Cache<K, V>) caches.computeIfAbsent(name, n -> new Cache<K, V>(loader, settings));
    }

    public <V> CachedReference<V> getCachedReference(Class<?> owner, String name, Supplier<V> supplier) {
        return getCachedReference(owner, name, supplier, new CacheSettingsBuilder().build());
    }

    @SuppressWarnings("unchecked")
    public <V> CachedReference<V> getCachedReference(Class<?> owner, String name, Supplier<V> supplier, CacheSettings settings) {
        return (CachedReference<V>) caches.computeIfAbsent(owner.getName() + "." + name, n -> new CachedReference<V>(supplier, settings));
    }
}
