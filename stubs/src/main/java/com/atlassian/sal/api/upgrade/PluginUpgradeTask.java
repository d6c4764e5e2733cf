// Stand-in for Atlassian's com.atlassian.sal.api.upgrade.PluginUpgradeTask: an upgrade task of a plugin.
package com.atlassian.sal.api.upgrade;

public interface PluginUpgradeTask {
    int getBuildNumber();

    String getShortDescription();

    String getPluginKey();
}
