// Stand-in for Atlassian's com.atlassian.cache.CacheLoader: loads a missing entry of a Cache.
package com.atlassian.cache;

import javax.annotation.Nonnull;

public interface CacheLoader<K, V> {
    V load(@Nonnull K key);
}
