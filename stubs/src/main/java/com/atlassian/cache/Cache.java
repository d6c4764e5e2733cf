// Stand-in for Atlassian's com.atlassian.cache.Cache: a Guava cache, loading missing entries when it has a loader.
package com.atlassian.cache;

import com.google.common.cache.CacheLoader.InvalidCacheLoadException;
import com.google.common.cache.LoadingCache;

import java.util.ArrayList;
import java.util.Collection;

public class Cache<K, V> {
    private final com.google.common.cache.Cache<K, V> cache;
    private final CacheLoader<K, V> loader;
    private final CacheSettings settings;

    Cache(CacheLoader<K, V> loader, CacheSettings settings) {
        this.loader = loader;
        this.settings = settings;
        this.cache = loader == null ? settings.toCacheBuilder().<K, V>build() : settings.toCacheBuilder().build(
                new com.google.common.cache.CacheLoader<K, V>() {
                    @Override
                    public V load(K key) {
                        return loader.load(key);
                    }
                });
    }

    /**
     * @return the cached value, loaded when missing; null when there is no loader or it loads null
     */
    public V get(K key) {
        if (loader == null) {
            return cache.getIfPresent(key);
        }
        try {
            return ((LoadingCache<K, V>) cache).getUnchecked(key);
        } catch (InvalidCacheLoadException e) {
            return null;
        }
    }

    public boolean containsKey(K key) {
        return cache.getIfPresent(key) != null;
    }

    public void put(K key, V value) {
        cache.put(key, value);
    }

    public void remove(K key) {
        cache.invalidate(key);
    }

    public void removeAll() {
        cache.invalidateAll();
    }

    public Collection<K> getKeys() {
        return new ArrayList<>(cache.asMap().keySet());
    }

    public CacheSettings getSettings() {
        return settings;
    }
}
