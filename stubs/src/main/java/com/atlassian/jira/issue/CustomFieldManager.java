// Stand-in for Atlassian's com.atlassian.jira.issue.CustomFieldManager: the host's custom fields.
package com.atlassian.jira.issue;

import com.atlassian.jira.issue.fields.CustomField;

import java.util.Arrays;
import java.util.List;

public class CustomFieldManager {
    private final List<CustomField> customFields;

    public CustomFieldManager(CustomField... customFields) {
        this.customFields = Arrays.asList(customFields);
    }

    public CustomField getCustomFieldObject(Long id) {
        for (CustomField customField : customFields) {
            if (customField.getIdAsLong().equals(id)) {
                return customField;
            }
        }
        return null;
    }

    public List<CustomField> getCustomFieldObjects() {
        return customFields;
    }
}
