/*
 * Checks that the expiration policy builder turns minutes and seconds into milliseconds, and
 * leaves the entry limit null unless maxEntries sets it.
 */
package com.pridedor.platform.api.cache;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class CacheExpirationPolicyBuilderTest {

    @Test
    public void policiesInMilliseconds() {
        CacheExpirationPolicy minutes = CacheExpirationPolicyBuilder.minutes(30);
        // 30 minutes is 30 × 60 × 1000 = 1,800,000 ms.
        assertEquals(Long.valueOf(1800000L), minutes.afterMiliseconds());
        assertNull(minutes.maxEntries());

        CacheExpirationPolicy seconds = CacheExpirationPolicyBuilder.seconds(5).maxEntries(100);
        assertEquals(Long.valueOf(5000L), seconds.afterMiliseconds());
        assertEquals(Integer.valueOf(100), seconds.maxEntries());
    }
}
