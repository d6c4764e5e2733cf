// Stand-in for Atlassian's com.atlassian.jira.issue.status.category.StatusCategory: a status category's colour.
package com.atlassian.jira.issue.status.category;

public class StatusCategory {
    private final String colorName;

    public StatusCategory(String colorName) {
        this.colorName = colorName;
    }

    public String getColorName() {
        return colorName;
    }
}
