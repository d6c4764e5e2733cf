/*
 * In-memory TempoIssue. The constructor sets identity, project, summary, type, status and parent
 * key, and setters later fill description, resolution, components, versions, status color and
 * remaining estimate. The account, internal-issue and custom-field accessors return fixed values,
 * so this type never reports an account or a custom field value.
 */
package com.pridedor.platform.api.issue;

import java.util.List;

public class SimpleTempoIssue implements TempoIssue {

    /**
     * Stored as an int; getId widens it to long on return.
     */
    private int id;
    private String key;
    private long projectId;
    private String projectKey;
    /**
     * Starts at 0, not null, so getEstimatedRemainingSeconds yields 0 until the setter runs. The
     * setter can still store null.
     */
    private Long estimatedRemainingSeconds = 0l;
    private String summary;
    private String description;
    private String issueType;
    private String issueTypeUrl;
    /**
     * Defaults to false, so the issue counts as unresolved unless setResolved(true) is called.
     */
    private boolean resolved;
    /**
     * componentIds and versionIds stay null, not empty, until their setters run, so callers must
     * handle null.
     */
    private List<Long> componentIds;
    private List<Long> versionIds;
    private String status;
    private String statusCategoryColor;
    private String parentKey;

    /**
     * Leaves description, componentIds, versionIds and statusCategoryColor null and resolved
     * false; only the setters fill them.
     */
    public SimpleTempoIssue(int id, String key, long projectId, String projectKey, String summary, String issueType, String issueTypeUrl, String status, String parentKey) {
        this.id = id;
        this.key = key;
        this.projectId = projectId;
        this.projectKey = projectKey;
        this.summary = summary;
        this.issueType = issueType;
        this.issueTypeUrl = issueTypeUrl;
        this.status = status;
        this.parentKey = parentKey;
    }

    @Override
    public long getId() {
        return id;
    }

    @Override
    public String getKey() {
        return key;
    }

    @Override
    public long getProjectId() {
        return projectId;
    }

    @Override
    public Long getEstimatedRemainingSeconds() {
        return estimatedRemainingSeconds;
    }

    public void setEstimatedRemainingSeconds(Long estimatedRemainingSeconds) {
        this.estimatedRemainingSeconds = estimatedRemainingSeconds;
    }

    @Override
    public String getProjectKey() {
        return projectKey;
    }

    @Override
    public String getSummary() {
        return summary;
    }

    @Override
    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    @Override
    public String getIssueType() {
        return issueType;
    }

    @Override
    public String getIssueTypeUrl() {
        return issueTypeUrl;
    }

    @Override
    public boolean isResolved() {
        return resolved;
    }

    public void setResolved(boolean resolved) {
        this.resolved = resolved;
    }

    @Override
    public List<Long> getComponentIds() {
        return componentIds;
    }

    /**
     * Stores the given list itself, so later changes the caller makes to it show through
     * getComponentIds.
     */
    public void setComponentIds(List<Long> componentIds) {
        this.componentIds = componentIds;
    }

    @Override
    public List<Long> getVersionIds() {
        return versionIds;
    }

    public void setVersionIds(List<Long> versionIds) {
        this.versionIds = versionIds;
    }

    @Override
    public String getStatus() { return status; }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public String getStatusCategoryColor() {
        return this.statusCategoryColor;
    }

    /**
     * Always null, because this implementation carries no account.
     */
    @Override
    public Long getAccountId() {
        return null;
    }

    @Override
    public String getAccountKey() {
        return null;
    }

    /**
     * Always false, whatever the other fields hold.
     */
    @Override
    public boolean isInternalIssue() {
        return false;
    }

    /**
     * Ignores its argument and returns null, narrowing the interface's Object return type to
     * String.
     */
    @Override
    public String getCustomFieldValue(Object customFieldValue) {
        return null;
    }

    @Override
    public String getParentKey() {
        return parentKey;
    }

    public void setStatusCategoryColor(String statusCategoryColor) {
        this.statusCategoryColor = statusCategoryColor;
    }
}
