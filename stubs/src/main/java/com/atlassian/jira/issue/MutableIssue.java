// Stand-in for Atlassian's com.atlassian.jira.issue.MutableIssue: the issue the IssueManager hands out.
package com.atlassian.jira.issue;

import com.atlassian.jira.project.Project;

public class MutableIssue extends Issue {
    public MutableIssue(Long id, String key, Project project, String summary) {
        super(id, key, project, summary);
    }
}
