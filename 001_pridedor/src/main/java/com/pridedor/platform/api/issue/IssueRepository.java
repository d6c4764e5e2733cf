/*
 * Interface for loading issues by id or key and searching them with an IssueQuery, returning the
 * requested IssueSearchField values. It also checks parent, editable and subtask relations.
 */
package com.pridedor.platform.api.issue;

import java.util.List;
import java.util.Set;

/**
 * Repository for issue-centric abstractions
 */
public interface IssueRepository {
    TempoIssue getIssueObject(Long issueId);

    TempoIssue getIssueObject(String issueKey);

    List<SearchResultIssue> searchIssues(IssueQuery issueQuery, List<IssueSearchField> fields);

    Set<Long> getIssueIds(IssueQuery issueQuery);

    boolean isParentIssue(Long issueId);

    boolean isIssueEditable(Long issueId);

    Set<String> getSubtaskKeys(Set<String> issueKeys);
}
