package com.pridedor.platform.jira.issue;

import com.atlassian.jira.issue.Issue;
import com.pridedor.platform.api.issue.TempoIssue;

import org.apache.log4j.Logger;

/**
 * Utility functions for interaction with Jira Issues
 */
public class JiraIssueUtils {
    private static final Logger log = Logger.getLogger(JiraIssueUtils.class);

    /**
     * Converts TempoIssue to Issue. WARNING: this is hacky method and should be used only as a workaround when there is no way to refactor the code to work with
     * TempoIssue interface. Otherwise breaking changes may be introduced in the future when TempoIssue interface extended.
     */
    @Deprecated
    public static Issue toIssue(TempoIssue issue) {
        if (issue == null) {
            log.debug("toIssue(null) = null");
            return null;
        } else if (issue instanceof JiraTempoIssue) {
            log.debug("toIssue(TempoIssue) = JiraTempoIssue.getIssue()");
            return ((JiraTempoIssue) issue).getIssue();
        } else {
            log.warn("toIssue(TempoIssue) = null");
            return null;
        }
    }

    /**
     * Handles the situation when the reporter cannot be resolved for an issue. Returns an empty name in that case.
     */
    @SuppressWarnings("deprecation")
    public static String getReporterName(Issue issue) {
        try {
            return issue.getReporter().getName();
        } catch (Throwable t) {
            log.error("Reporter for issue: " + issue + " not found...");
        }
        return "";
    }


}
