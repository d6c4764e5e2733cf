// Stand-in for Atlassian's com.atlassian.cache.CachedReference: a value supplied once until it is reset or expires.
package com.atlassian.cache;

public class CachedReference<V> {
    private final Cache<Boolean, V> cache;

    CachedReference(Supplier<V> supplier, CacheSettings settings) {
        this.cache = new Cache<Boolean, V>(key -> supplier.get(), settings);
    }

    public V get() {
        return cache.get(Boolean.TRUE);
    }

    public void reset() {
        cache.removeAll();
    }
}
