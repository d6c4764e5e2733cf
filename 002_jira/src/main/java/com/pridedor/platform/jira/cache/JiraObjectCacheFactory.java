/*
 * Creates JiraObjectCache and JiraValueCache wrappers backed by one shared Atlassian CacheManager,
 * each over the cache named by cacheName. buildCacheSettings turns an expiration policy into
 * CacheSettings and sets only the limits the policy returns as non-null. A getCache call without a
 * policy uses defaultExpiration, which expires entries thirty minutes after their last access and
 * sets no entry limit.
 */
package com.pridedor.platform.jira.cache;

import com.atlassian.cache.CacheManager;
import com.atlassian.cache.CacheSettings;
import com.atlassian.cache.CacheSettingsBuilder;
import com.pridedor.platform.api.cache.CacheExpirationPolicy;
import com.pridedor.platform.api.cache.ObjectCache;
import com.pridedor.platform.api.cache.ObjectCacheFactory;
import com.pridedor.platform.api.cache.ValueCache;

import java.util.concurrent.TimeUnit;

import org.joda.time.Duration;

public class JiraObjectCacheFactory implements ObjectCacheFactory {

    private final CacheManager cacheManager;

    public JiraObjectCacheFactory(CacheManager cacheManager) {
        this.cacheManager = cacheManager;
    }

    public <TKey, TValue> ObjectCache<TKey, TValue> getCache(String cacheName, ObjectCache.CacheLoader loader ) {
        // Falls back to the thirty-minute default rather than leaving the cache without expiry.
        return getCache(cacheName, loader, defaultExpiration);
    }

    @Override
    public <TKey, TValue> ObjectCache<TKey, TValue> getCache(String cacheName, ObjectCache.CacheLoader loader, CacheExpirationPolicy expiration) {

        CacheSettings cacheSettings = buildCacheSettings(expiration);
        return new JiraObjectCache<TKey, TValue>(cacheManager, loader, cacheName, cacheSettings);
    }

    @Override
    public <TValue> ValueCache<TValue> getCachedReference(Class consumer, String cacheName, ObjectCache.ValueLoader cacheValueLoader)
    {
        // Unlike the overload below, this one builds no CacheSettings, so expiration is left to
        // JiraValueCache.
        return new JiraValueCache<TValue>(cacheManager, consumer, cacheName, cacheValueLoader);
    }

    public <TValue> ValueCache<TValue> getCachedReference(Class consumer, String cacheName, ObjectCache.ValueLoader cacheValueLoader, CacheExpirationPolicy expiration) {
        CacheSettings cacheSettings = buildCacheSettings(expiration);
        return new JiraValueCache<TValue>(cacheManager, consumer, cacheName, cacheValueLoader, cacheSettings);
    }

    private CacheSettings buildCacheSettings(CacheExpirationPolicy expiration) {

        // Each null limit is skipped, so a policy returning null for both produces settings with
        // neither an expiry nor an entry cap set here.
        CacheSettingsBuilder cacheSettings = new CacheSettingsBuilder();
        if (expiration.afterMiliseconds() != null) {
            // Expiry counts from the last access, not from the write: with 1800000 ms, an entry
            // read every few minutes stays cached, and one left untouched for 30 minutes expires.
            cacheSettings.expireAfterAccess(expiration.afterMiliseconds(), TimeUnit.MILLISECONDS);
        }
        if (expiration.maxEntries() != null) {
            cacheSettings.maxEntries(expiration.maxEntries());
        }
        return cacheSettings.build();
    }


    /**
     * Shared by every factory instance; its null maxEntries leaves cache size unbounded by this
     * policy.
     */
    private static final CacheExpirationPolicy defaultExpiration = new CacheExpirationPolicy() {
        @Override
        public Long afterMiliseconds() {
            // 30 standard minutes gives 1800000 milliseconds.
            return Duration.standardMinutes(30).getMillis();
        }

        @Override
        public Integer maxEntries() {
            return null;
        }
    };
}
