package com.pridedor.platform.api.plugin.info;

/**
 * Provides information about installed plugins.
 */
public interface PluginInfoProvider {
    /**
     * @return whether the planner plugin is installed
     */
    boolean isPlannerInstalled();
}
