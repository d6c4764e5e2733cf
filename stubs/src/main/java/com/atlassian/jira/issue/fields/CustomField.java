// Stand-in for Atlassian's com.atlassian.jira.issue.fields.CustomField: a custom field's id, name and type.
package com.atlassian.jira.issue.fields;

import com.atlassian.jira.issue.customfields.CustomFieldType;

public class CustomField {
    private final Long id;
    private final String untranslatedName;
    private final CustomFieldType customFieldType;

    public CustomField(Long id, String untranslatedName, CustomFieldType customFieldType) {
        this.id = id;
        this.untranslatedName = untranslatedName;
        this.customFieldType = customFieldType;
    }

    public Long getIdAsLong() {
        return id;
    }

    public String getUntranslatedName() {
        return untranslatedName;
    }

    public CustomFieldType getCustomFieldType() {
        return customFieldType;
    }
}
