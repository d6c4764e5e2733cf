// Stand-in for Atlassian's com.atlassian.jira.issue.status.Status: a workflow status.
package com.atlassian.jira.issue.status;

public class Status {
    private final SimpleStatus simpleStatus;

    public Status(SimpleStatus simpleStatus) {
        this.simpleStatus = simpleStatus;
    }

    public SimpleStatus getSimpleStatus() {
        return simpleStatus;
    }
}
