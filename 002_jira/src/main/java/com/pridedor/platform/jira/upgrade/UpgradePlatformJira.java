package com.pridedor.platform.jira.upgrade;

import com.atlassian.sal.api.upgrade.PluginUpgradeTask;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;

/**
 * The upgrade logic for tempo-platform-jira plugin.
 * All upgrade tasks of the plugin must extend this class and provide their minor build number.
 *
 */
public abstract class UpgradePlatformJira implements PluginUpgradeTask {

    private static final String TEMPO_PLATFORM_JIRA_PLUGIN_KEY = "com.pridedor.tempo-platform-jira";

    protected final Log log = LogFactory.getLog(getClass());

    public UpgradePlatformJira() {
        if (!log.isInfoEnabled()) {
            Logger logger = Logger.getLogger("com.pridedor.platform.jira.upgrade");
            logger.setLevel(Level.INFO);
        }
    }

    public final String getPluginKey() {
        return TEMPO_PLATFORM_JIRA_PLUGIN_KEY;
    }

    public final int getBuildNumber() {
        return 100 + getMinorBuildNumber();
    }

    /**
     * Minor build number, added to 100 to form the build number.
     *
     * @return the minor build number
     */
    protected abstract int getMinorBuildNumber();

    protected void logNotification() {
        log.info("Running upgrade: "+getBuildNumber()+": " + getShortDescription());
    }
}
