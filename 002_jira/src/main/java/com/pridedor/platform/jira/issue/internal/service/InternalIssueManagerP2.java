/*
 * Service contract for managing the set of issue ids marked as internal.
 */
package com.pridedor.platform.jira.issue.internal.service;

import java.util.List;

public interface InternalIssueManagerP2 {
    void addIssueId(long issueId);

    void removeIssueId(long issueId);

    void setInternalIssueIds(List<Long> issueIds);

    List<Long> getInternalIssueIds();
}
