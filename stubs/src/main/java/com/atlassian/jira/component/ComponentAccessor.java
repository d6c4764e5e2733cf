// Stand-in for Atlassian's com.atlassian.jira.component.ComponentAccessor: a static registry of components that the host fills.
package com.atlassian.jira.component;

import java.util.HashMap;
import java.util.Map;

public class ComponentAccessor {
    private static final Map<Class<?>, Object> COMPONENTS = new HashMap<>();

    public static <T> void register(Class<T> type, T component) {
        COMPONENTS.put(type, component);
    }

    public static <T> T getComponent(Class<T> type) {
        return type.cast(COMPONENTS.get(type));
    }
}
