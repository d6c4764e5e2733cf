// Stand-in for Atlassian's com.atlassian.cache.Supplier: supplies the value of a CachedReference.
package com.atlassian.cache;

public interface Supplier<V> {
    V get();
}
