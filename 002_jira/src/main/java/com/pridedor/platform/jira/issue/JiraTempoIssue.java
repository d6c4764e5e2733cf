/*
 * Read-only adapter presenting a Jira Issue as a platform TempoIssue. Getters read through to the
 * wrapped issue on each call, list getters copy ids into new lists, status lookups tolerate a
 * missing status, and the internal flag is whatever the creator passed in.
 */
package com.pridedor.platform.jira.issue;

import com.atlassian.jira.bc.project.component.ProjectComponent;
import com.atlassian.jira.issue.Issue;
import com.atlassian.jira.issue.fields.CustomField;
import com.atlassian.jira.issue.status.category.StatusCategory;
import com.atlassian.jira.project.version.Version;
import com.google.common.collect.Lists;
import com.pridedor.platform.api.issue.TempoIssue;

import java.util.List;

public class JiraTempoIssue implements TempoIssue {

    private final Issue issue;
    private final boolean isInternal;

    public JiraTempoIssue(Issue issue, boolean isInternal) {
        this.issue = issue;
        this.isInternal = isInternal;
    }

    public long getId() {
        return issue.getId();
    }

    public String getKey() {
        return issue.getKey();
    }

    public long getProjectId() {
        return issue.getProjectId();
    }

    public Long getEstimatedRemainingSeconds() {
        return issue.getEstimate();
    }

    public String getProjectKey() {
        return issue.getProjectObject().getKey();
    }

    public String getSummary() {
        return issue.getSummary();
    }

    public String getDescription() {
        return issue.getDescription();
    }

    public String getIssueType() {
        return issue.getIssueType().getName();
    }

    public String getIssueTypeUrl() {
        return issue.getIssueType().getIconUrl();
    }

    public boolean isResolved() {
        // Any resolution counts as resolved, whatever its name; only a null resolution means
        // unresolved.
        return issue.getResolution() != null;
    }

    public List<Long> getComponentIds() {
        // A new list on each call, one id per component, in the order the issue returns them.
        List<Long> componentIds = Lists.newArrayList();
        for (ProjectComponent component : issue.getComponents()) {
            componentIds.add(component.getId());
        }
        return componentIds;
    }

    public List<Long> getVersionIds() {
        // Only fix versions are collected, not affects versions.
        List<Long> versionIds = Lists.newArrayList();
        for (Version version : issue.getFixVersions()) {
            versionIds.add(version.getId());
        }
        return versionIds;
    }

    public String getStatus() {
        // Either a missing status or a missing simple status gives null instead of an exception.
        return issue.getStatus() != null && issue.getStatus().getSimpleStatus() != null ?
                issue.getStatus().getSimpleStatus().getName() :
                null;
    }

    public String getStatusCategoryColor() {
        // Null at any missing link of status, simple status or category, so callers must handle a
        // null colour.
        if (issue.getStatus() != null && issue.getStatus().getSimpleStatus() != null) {
            StatusCategory statusCategory = issue.getStatus().getSimpleStatus().getStatusCategory();
            return statusCategory != null ? statusCategory.getColorName() : null;
        }
        return null;
    }

    public Long getAccountId() {
        return null;
    }

    public String getAccountKey() {
        return null;
    }

    @Override
    public boolean isInternalIssue() {
        return isInternal;
    }

    public Object getCustomFieldValue(Object customFieldInput) {
        // The argument must be a Jira CustomField; anything else fails here with
        // ClassCastException, while null passes the cast.
        CustomField customField = (CustomField) customFieldInput;
        return issue.getCustomFieldValue(customField);
    }

    public String getParentKey() {
        // Null for issues that have no parent, such as top-level issues.
        return issue.getParentObject() != null ? issue.getParentObject().getKey() : null;
    }

    public Issue getIssue() {
        return issue;
    }
}
