/*
 * Interface that looks up one TempoIssue by its issue key.
 */
package com.pridedor.platform.api.issue;

public interface IssueFinder {
    TempoIssue findIssue(String issueKey);
}
