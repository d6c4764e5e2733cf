/*
 * Decides whether an issue counts as internal by asking the internal issue manager for the list of
 * internal issue ids.
 */
package com.pridedor.platform.jira.issue;

import com.pridedor.platform.api.issue.InternalIssueFinder;
import com.pridedor.platform.jira.issue.internal.service.InternalIssueManagerP2;

import java.util.List;

public class InternalIssueFinderP2 implements InternalIssueFinder {
    private final InternalIssueManagerP2 internalIssueManagerP2;

    public InternalIssueFinderP2(InternalIssueManagerP2 internalIssueManagerP2) {
        this.internalIssueManagerP2 = internalIssueManagerP2;
    }

    public List<Long> findInternalIssueIds() {
        return internalIssueManagerP2.getInternalIssueIds();
    }

    @Override
    public boolean isInternalIssue(Long issueId) {
        // Fetches the whole list on each call and scans it linearly, so the cost grows with the
        // number of internal issues.
        return findInternalIssueIds().contains(issueId);
    }
}
