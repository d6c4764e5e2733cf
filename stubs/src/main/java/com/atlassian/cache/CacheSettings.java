// Stand-in for Atlassian's com.atlassian.cache.CacheSettings: expiry after access and maximum entries, null when not set.
package com.atlassian.cache;

import com.google.common.cache.CacheBuilder;

import java.util.concurrent.TimeUnit;

public class CacheSettings {
    private final Long expireAfterAccessMillis;
    private final Integer maxEntries;

    CacheSettings(Long expireAfterAccessMillis, Integer maxEntries) {
        this.expireAfterAccessMillis = expireAfterAccessMillis;
        this.maxEntries = maxEntries;
    }

    public Long getExpireAfterAccess() {
        return expireAfterAccessMillis;
    }

    CacheBuilder<Object, Object> toCacheBuilder() {
        CacheBuilder<Object, Object> builder = CacheBuilder.newBuilder();
        if (expireAfterAccessMillis != null) {
            builder.expireAfterAccess(expireAfterAccessMillis, TimeUnit.MILLISECONDS);
        }
        if (maxEntries != null) {
            builder.maximumSize(maxEntries);
        }
        return builder;
    }
}
