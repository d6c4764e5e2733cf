/*
 * Fields that a search can return; SearchResultIssue uses them as map keys.
 */
package com.pridedor.platform.api.issue;

public enum IssueSearchField {
    ISSUE_ID,
    ISSUE_KEY,
    PROJECT_ID;
}
