// Stand-in for Atlassian's com.atlassian.fugue.Option: a value that may be absent.
package com.atlassian.fugue;

public final class Option<T> {
    private static final Option<Object> NONE = new Option<Object>(null);

    private final T value;

    private Option(T value) {
        this.value = value;
    }

    public static <T> Option<T> option(T value) {
        return value == null ? Option.<T>none() : new Option<T>(value);
    }

    @SuppressWarnings("unchecked")
    public static <T> Option<T> none() {
        return (Option<T>) NONE;
    }

    public T getOrNull() {
        return value;
    }
}
