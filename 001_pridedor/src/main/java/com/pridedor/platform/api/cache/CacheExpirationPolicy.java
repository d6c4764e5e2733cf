package com.pridedor.platform.api.cache;

/**
 * Defines the policy for expiring cache entries.
 */
public interface CacheExpirationPolicy {
  Long afterMiliseconds();

  Integer maxEntries();
}
