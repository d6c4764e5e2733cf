// Stand-in for Atlassian's com.atlassian.jira.issue.resolution.Resolution: an issue's resolution.
package com.atlassian.jira.issue.resolution;

public class Resolution {
    private final String name;

    public Resolution(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
