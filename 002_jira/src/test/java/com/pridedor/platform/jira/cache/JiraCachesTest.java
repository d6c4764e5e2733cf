/*
 * Checks the caches that the JIRA cache factory builds on a CacheManager: a keyed cache that loads
 * each key once through its loader, even when the loader returns null; a single-value cache that
 * loads again only after reset; and expiration policies that reach the underlying cache settings.
 * Both loaders record their calls in loads, and the value loader returns the number of recorded
 * calls, so its results show how many loads have happened.
 */
package com.pridedor.platform.jira.cache;

import com.atlassian.cache.CacheManager;
import com.pridedor.platform.api.cache.CacheExpirationPolicyBuilder;
import com.pridedor.platform.api.cache.ObjectCache;
import com.pridedor.platform.api.cache.ValueCache;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;

public class JiraCachesTest {

    private final CacheManager cacheManager = new CacheManager();
    private final JiraObjectCacheFactory factory = new JiraObjectCacheFactory(cacheManager);
    private final List<String> loads = new ArrayList<>();
    private final ObjectCache.CacheLoader<String, String> upper = key -> {
        loads.add(key);
        return key.equals("none") ? null : key.toUpperCase();
    };
    private final ObjectCache.ValueLoader<Integer> counter = () -> {
        loads.add("value");
        return loads.size();
    };

    @Test
    public void objectCache() {
        ObjectCache<String, String> cache = factory.getCache("c", upper);
        assertEquals("A", cache.get("a"));
        assertEquals("A", cache.get("a"));
        assertNull(cache.get("none"));
        assertNull(cache.get("none"));
        // Each key reached the loader once, and the null for "none" was kept rather than loaded
        // again.
        assertEquals(asList("a", "none"), loads);
        // getFromCache does not call the loader, so a key never loaded gives null, while put
        // stores a value directly.
        assertNull(cache.getFromCache("b"));
        cache.put("b", "x");
        assertEquals("x", cache.getFromCache("b"));
        cache.remove("a");
        assertEquals(new HashSet<>(asList("none", "b")), new HashSet<>(cache.getKeys()));
        cache.removeAll();
        assertTrue(cache.getKeys().isEmpty());
        // A cache without a loader returns null for unknown keys.
        assertNull(factory.getCache("no loader", null).get("a"));
    }

    @Test
    public void valueCacheLoadsOnceUntilReset() {
        ValueCache<Integer> value = factory.getCachedReference(getClass(), "v", counter);
        assertEquals(Integer.valueOf(1), value.get());
        assertEquals(Integer.valueOf(1), value.get());
        value.reset();
        // reset drops the value, so the next get loads again and sees two recorded loads.
        assertEquals(Integer.valueOf(2), value.get());
    }

    @Test
    public void policiesReachTheCache() throws InterruptedException {
        factory.getCache("default", upper);
        // The default policy is 30 minutes of expire-after-access, which is 1,800,000 ms.
        assertEquals(Long.valueOf(30 * 60 * 1000), cacheManager.getCache("default", null, null).getSettings().getExpireAfterAccess());
        ObjectCache<String, String> cache = factory.getCache("c", upper, CacheExpirationPolicyBuilder.seconds(1).maxEntries(1));
        ValueCache<Integer> value = factory.getCachedReference(getClass(), "v", counter, CacheExpirationPolicyBuilder.seconds(1));
        cache.get("a");
        cache.get("b");
        // With maxEntries 1, loading b evicts a.
        assertEquals("evicted", asList("b"), cache.getKeys());
        // loads now holds a, b and this call, so the value is 3.
        assertEquals(Integer.valueOf(3), value.get());
        // Sleeping past the one-second policy lets both the entry and the value expire, so the
        // next get loads again and returns 4.
        Thread.sleep(1100);
        assertNull("expired", cache.getFromCache("b"));
        assertEquals(Integer.valueOf(4), value.get());
    }
}
