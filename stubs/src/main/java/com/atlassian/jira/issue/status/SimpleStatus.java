// Stand-in for Atlassian's com.atlassian.jira.issue.status.SimpleStatus: a status's name and category.
package com.atlassian.jira.issue.status;

import com.atlassian.jira.issue.status.category.StatusCategory;

public class SimpleStatus {
    private final String name;
    private final StatusCategory statusCategory;

    public SimpleStatus(String name, StatusCategory statusCategory) {
        this.name = name;
        this.statusCategory = statusCategory;
    }

    public String getName() {
        return name;
    }

    public StatusCategory getStatusCategory() {
        return statusCategory;
    }
}
