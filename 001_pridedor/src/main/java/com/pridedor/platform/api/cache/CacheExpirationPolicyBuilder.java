/*
 * Builds CacheExpirationPolicy values. A static factory turns a duration in minutes or seconds
 * into milliseconds, and maxEntries can then add an entry limit on the same instance before it is
 * passed to a cache factory.
 */
package com.pridedor.platform.api.cache;

import java.util.concurrent.TimeUnit;

public class CacheExpirationPolicyBuilder implements CacheExpirationPolicy {
    private Long afterMiliseconds;
    private Integer maxEntries;

    public static CacheExpirationPolicyBuilder minutes(long expirationInMinutes) {
        CacheExpirationPolicyBuilder builder = new CacheExpirationPolicyBuilder();
        // TimeUnit does the conversion, so minutes(5) stores 300000. A value too large saturates
        // at Long.MAX_VALUE.
        builder.afterMiliseconds = TimeUnit.MINUTES.toMillis(expirationInMinutes);
        return builder;
    }

    public static CacheExpirationPolicyBuilder seconds(long expirationInSeconds) {
        CacheExpirationPolicyBuilder builder = new CacheExpirationPolicyBuilder();
        builder.afterMiliseconds = TimeUnit.SECONDS.toMillis(expirationInSeconds);
        return builder;
    }

    public CacheExpirationPolicyBuilder maxEntries(Integer maxEntries) {
        this.maxEntries = maxEntries;
        return this;
    }

    /**
     * Private, so every instance comes from minutes or seconds and has a time limit. maxEntries
     * stays null unless it is set.
     */
    private CacheExpirationPolicyBuilder()
    {
        
    }

    @Override
    public Long afterMiliseconds() {
        return afterMiliseconds;
    }

    @Override
    public Integer maxEntries() {
        return maxEntries;
    }
}
