// Stand-in for Atlassian's com.atlassian.jira.issue.IssueManager: the host's issues by id or key.
package com.atlassian.jira.issue;

import java.util.Arrays;
import java.util.List;

public class IssueManager {
    private final List<MutableIssue> issues;

    public IssueManager(MutableIssue... issues) {
        this.issues = Arrays.asList(issues);
    }

    public MutableIssue getIssueObject(Long id) {
        for (MutableIssue issue : issues) {
            if (issue.getId().equals(id)) {
                return issue;
            }
        }
        return null;
    }

    public MutableIssue getIssueObject(String key) {
        for (MutableIssue issue : issues) {
            if (issue.getKey().equals(key)) {
                return issue;
            }
        }
        return null;
    }

    public List<MutableIssue> getIssueObjects() {
        return issues;
    }
}
