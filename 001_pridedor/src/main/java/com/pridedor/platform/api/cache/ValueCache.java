/*
 * Interface for one cached value, with a get accessor and a reset operation.
 */
package com.pridedor.platform.api.cache;

public interface ValueCache<TValue> {
    TValue get();

    void reset();
}
