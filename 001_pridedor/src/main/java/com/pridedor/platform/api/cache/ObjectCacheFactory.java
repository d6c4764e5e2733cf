/*
 * Hands out caches: keyed ObjectCache instances fed by a CacheLoader, or single-value ValueCache
 * references identified by class and key and fed by a ValueLoader. Each kind can optionally take a
 * CacheExpirationPolicy.
 */
package com.pridedor.platform.api.cache;

public interface ObjectCacheFactory {

    <TKey, TValue> ObjectCache<TKey, TValue> getCache(String name, ObjectCache.CacheLoader loader);

    <TKey, TValue> ObjectCache<TKey, TValue> getCache(String name, ObjectCache.CacheLoader loader, CacheExpirationPolicy cacheExpirationPolicy);

    <TValue> ValueCache<TValue> getCachedReference(Class clazz, String key, ObjectCache.ValueLoader loader);

    <TValue> ValueCache<TValue> getCachedReference(Class clazz, String key, ObjectCache.ValueLoader loader, CacheExpirationPolicy cacheExpirationPolicy);

}
