/*
 * Adapts a Jira cached reference to ValueCache: it holds one value that the supplied loader
 * computes on demand. get returns the held value, and reset drops it so that the next get loads it
 * again.
 */
package com.pridedor.platform.jira.cache;

import com.atlassian.cache.CacheManager;
import com.atlassian.cache.CacheSettings;
import com.atlassian.cache.CachedReference;
import com.atlassian.cache.Supplier;
import com.pridedor.platform.api.cache.ObjectCache;
import com.pridedor.platform.api.cache.ValueCache;

public class JiraValueCache<TValue>  implements ValueCache<TValue>  {

    private final CachedReference<TValue> cache;
    private final ObjectCache.ValueLoader<TValue> loader;

    public JiraValueCache(CacheManager cacheManager, Class consumer, String cacheName, ObjectCache.ValueLoader<TValue> loader)
    {
        this.loader = loader;
        // The proxy reads the loader field only when called, and the field is already set on the
        // line above.
        this.cache = cacheManager.getCachedReference(consumer, cacheName, new ValueLoaderProxy());
    }

    public JiraValueCache(CacheManager cacheManager, Class consumer, String cacheName, ObjectCache.ValueLoader<TValue> loader, CacheSettings cacheSettings)
    {
        this.loader = loader;
        this.cache = cacheManager.getCachedReference(consumer, cacheName, new ValueLoaderProxy(), cacheSettings);
    }

    @Override
    public TValue get() {
        return cache.get();
    }

    @Override
    public void reset() {
        cache.reset();
    }


    /**
     * Bridges Jira's Supplier to the platform loader, so every cache fill calls loader.get.
     */
    class ValueLoaderProxy implements Supplier<TValue> {
        public TValue get() {
            return loader.get();
        }
    }
}
