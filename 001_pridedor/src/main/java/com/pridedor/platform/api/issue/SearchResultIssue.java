/*
 * Wraps the field map of one search hit and reads the id, key and project id from it by
 * IssueSearchField.
 */
package com.pridedor.platform.api.issue;

import java.util.Map;

public class SearchResultIssue {
    private Map<IssueSearchField, Object> fieldValues;

    public SearchResultIssue(Map<IssueSearchField, Object> fieldValues) {
        this.fieldValues = fieldValues;
    }

    public Long getIssueId() {
        return getLong(IssueSearchField.ISSUE_ID);
    }

    public String getIssueKey() {
        return getString(IssueSearchField.ISSUE_KEY);
    }

    public Long getProjectId() {
        return getLong(IssueSearchField.PROJECT_ID);
    }

    private Long getLong(IssueSearchField fieldName) {
        return toLong(fieldValues.get(fieldName));
    }

    /**
     * Goes through a String so that any numeric type parses: Integer 42 becomes "42", then 42L. A
     * missing field becomes "null", so parseLong throws NumberFormatException.
     */
    private static Long toLong(Object o) {
        String stringToConvert = String.valueOf(o);
        return Long.parseLong(stringToConvert);
    }

    private String getString(IssueSearchField fieldName) {
        // Throws ClassCastException if the value is not a String; a missing key returns null.
        return (String) fieldValues.get(fieldName);
    }
}
