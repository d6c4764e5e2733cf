// Stand-in for Atlassian's com.atlassian.jira.issue.customfields.CustomFieldType: a custom field type's key.
package com.atlassian.jira.issue.customfields;

public class CustomFieldType {
    private final String key;

    public CustomFieldType(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
