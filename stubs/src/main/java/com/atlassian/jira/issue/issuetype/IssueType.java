// Stand-in for Atlassian's com.atlassian.jira.issue.issuetype.IssueType: an issue type's name and icon.
package com.atlassian.jira.issue.issuetype;

public class IssueType {
    private final String name;
    private final String iconUrl;

    public IssueType(String name, String iconUrl) {
        this.name = name;
        this.iconUrl = iconUrl;
    }

    public String getName() {
        return name;
    }

    public String getIconUrl() {
        return iconUrl;
    }
}
