package com.pridedor.platform.jira.cache;

import java.io.Serializable;

/**
 * Holder of a cached value, so that a null value can be cached too.
 */
public class CacheObject<T> implements Serializable {
    private final T value;

    public CacheObject(T value) {
        this.value = value;
    }

    public T getValue() {
        return value;
    }
}
