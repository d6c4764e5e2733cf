/*
 * Static-only helper, with a private constructor, that turns a list of requested search fields
 * into a map from each field to its index field name.
 */
package com.pridedor.platform.jira.issue;

import com.google.common.collect.Maps;
import com.pridedor.platform.api.issue.IssueSearchField;

import java.util.List;
import java.util.Map;

/**
 * Package private translator for {@link IssueSearchField} to Lucene default issue field names.
 */
class JiraLuceneIssueFieldsTranslator {

    private JiraLuceneIssueFieldsTranslator() {
    }

    static Map<IssueSearchField, String> translateToJiraFields(List<IssueSearchField> issueResultFields) {
        // A null list fails fast; an empty list yields an empty map.
        if (issueResultFields == null) {
            throw new IllegalArgumentException("Issue search fields cannot be null.");
        }
        Map<IssueSearchField, String> translatedFields = Maps.newHashMap();
        // Duplicates in the list collapse to one map entry, and the hash map does not keep list
        // order.
        for (IssueSearchField field : issueResultFields) {
            translatedFields.put(field, translateToJiraField(field));
        }
        return translatedFields;
    }

    private static String translateToJiraField(IssueSearchField fieldName) {
        if (fieldName == IssueSearchField.ISSUE_ID) {
            return "issue_id";
        } else if (fieldName == IssueSearchField.ISSUE_KEY) {
            return "key";
        } else if (fieldName == IssueSearchField.PROJECT_ID) {
            return "projid";
        }
        // Any other enum value, null included, ends here, so each new IssueSearchField that
        // searches can request needs its own branch above.
        throw new IllegalArgumentException("Field name not recognized.");
    }

}
