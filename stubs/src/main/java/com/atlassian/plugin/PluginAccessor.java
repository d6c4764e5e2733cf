// Stand-in for Atlassian's com.atlassian.plugin.PluginAccessor: the keys of the enabled plugins.
package com.atlassian.plugin;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class PluginAccessor {
    private final Set<String> enabledPluginKeys;

    public PluginAccessor(String... enabledPluginKeys) {
        this.enabledPluginKeys = new HashSet<>(Arrays.asList(enabledPluginKeys));
    }

    public boolean isPluginEnabled(String pluginKey) {
        return enabledPluginKeys.contains(pluginKey);
    }
}
