/*
 * Reports whether the planner plugin is available by asking the Jira plugin accessor whether the
 * plugin with the fixed key is enabled.
 */
package com.pridedor.platform.jira.plugin.info;

import com.atlassian.plugin.PluginAccessor;
import com.pridedor.platform.api.plugin.info.PluginInfoProvider;

public class PluginInfoProviderP2 implements PluginInfoProvider
{

    public static final String PLANNER_PLUGIN_KEY = "com.pridedor.tempo-planner";

    private final PluginAccessor pluginAccessor;

    public PluginInfoProviderP2(PluginAccessor pluginAccessor)
    {
        this.pluginAccessor = pluginAccessor;
    }

    public boolean isPlannerInstalled()
    {
        // Checks enabled rather than merely installed, so an installed but disabled plugin gives
        // false.
        return pluginAccessor.isPluginEnabled(PLANNER_PLUGIN_KEY);
    }

}
