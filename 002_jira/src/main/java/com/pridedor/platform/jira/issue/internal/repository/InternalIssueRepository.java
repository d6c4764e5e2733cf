/*
 * Storage contract for the list of internal issue ids, with transactional writes and an ordered
 * read.
 */
package com.pridedor.platform.jira.issue.internal.repository;

import com.atlassian.activeobjects.tx.Transactional;

import java.util.List;

public interface InternalIssueRepository {
    @Transactional
    void addIssueId(long issueId);

    @Transactional
    void removeIssueId(long issueId);

    @Transactional
    void setInternalIssueIds(List<Long> issueIds);

    List<Long> getInternalIssueIds();
}
