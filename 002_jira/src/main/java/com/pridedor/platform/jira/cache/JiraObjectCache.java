/*
 * Adapts an Atlassian cache to the ObjectCache interface and stores each value inside a
 * CacheObject holder. When a loader is given, the cache fills misses through CacheLoaderProxy,
 * which calls that loader and wraps its result. With a null loader, the Atlassian cache gets no
 * loader at all.
 */
package com.pridedor.platform.jira.cache;

import com.atlassian.cache.Cache;
import com.atlassian.cache.CacheManager;
import com.atlassian.cache.CacheSettings;
import com.pridedor.platform.api.cache.ObjectCache;

import java.util.Collection;

import javax.annotation.Nonnull;

public class JiraObjectCache<TKey, TValue> implements ObjectCache<TKey, TValue> {

    /**
     * The holder lets a load that yields null still produce a non-null cache entry.
     */
    private final Cache<TKey, CacheObject<TValue> > cache;
    private final CacheLoader<TKey, TValue> loader;

    public JiraObjectCache(CacheManager cacheManager, ObjectCache.CacheLoader<TKey, TValue> loader, String cacheKey, CacheSettings expirationPolicy)
    {
        this.loader = loader;
        this.cache = cacheManager.getCache(cacheKey, (loader == null) ? null : new CacheLoaderProxy(), expirationPolicy);
    }

    public void remove(TKey objectKey) {
        cache.remove(objectKey);
    }

    @Override
    public TValue get(TKey id) {
        CacheObject<TValue> cachedObject = cache.get(id);
        // A null holder becomes a null result instead of a NullPointerException.
        return cachedObject != null ? cachedObject.getValue() : null;
    }

    public void removeAll() {
        cache.removeAll();
    }

    public void put(TKey objectKey, TValue tValue) {
        cache.put(objectKey, new CacheObject<TValue>(tValue));
    }

    public Collection<TKey> getKeys() {
        return cache.getKeys();
    }

    public TValue getFromCache(TKey objectKey)
    {
        // Checks containsKey before get, so a missing key returns null rather than being loaded
        // through CacheLoaderProxy.
        return cache.containsKey(objectKey) ? cache.get(objectKey).getValue() :  null;
    }

    private class CacheLoaderProxy implements com.atlassian.cache.CacheLoader<TKey, CacheObject<TValue>> {

        @Override
        public CacheObject<TValue> load(@Nonnull TKey tKey)
        {
            // The outer loader is non-null here, because the constructor creates this proxy only
            // when a loader is supplied.
            TValue value = loader.load(tKey);
            return new CacheObject<TValue>(value);
        }
    }

}
