/*
 * Contract for a named key-value cache with get, getFromCache, put, remove, key listing and
 * clearing. CacheLoader and ValueLoader are the callbacks that compute a value.
 */
package com.pridedor.platform.api.cache;

import java.util.Collection;

public interface ObjectCache<TKey, TValue>
{
    public interface CacheLoader<TKey, TValue>
    {
        TValue load(TKey key);
    }

    public interface ValueLoader<TValue>
    {
        TValue get();
    }

    TValue get(TKey key);

    TValue getFromCache(TKey key);

    void put(TKey key, TValue value);

    void remove(TKey key);

    Collection<TKey> getKeys();

    void removeAll();
}
