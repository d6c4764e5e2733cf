/*
 * Read-only issue abstraction covering identity, project, remaining estimate, text, type, status,
 * components, versions, account, internal flag and parent key.
 */
package com.pridedor.platform.api.issue;

import java.util.List;

public interface TempoIssue {
    long getId();

    String getKey();

    long getProjectId();

    Long getEstimatedRemainingSeconds();

    String getProjectKey();

    String getSummary();

    String getDescription();

    String getIssueType();

    String getIssueTypeUrl();

    boolean isResolved();

    List<Long> getComponentIds();

    List<Long> getVersionIds();

    String getStatus();

    String getStatusCategoryColor();

    Long getAccountId();

    String getAccountKey();

    boolean isInternalIssue();

    /**
     * Declared to return Object; SimpleTempoIssue narrows the return type to String.
     */
    Object getCustomFieldValue(Object customFieldValue);

    String getParentKey();

}
