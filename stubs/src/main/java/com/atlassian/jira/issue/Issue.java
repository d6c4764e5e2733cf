// Stand-in for Atlassian's com.atlassian.jira.issue.Issue: an issue's data as the host sets it.
package com.atlassian.jira.issue;

import com.atlassian.jira.bc.project.component.ProjectComponent;
import com.atlassian.jira.issue.fields.CustomField;
import com.atlassian.jira.issue.issuetype.IssueType;
import com.atlassian.jira.issue.resolution.Resolution;
import com.atlassian.jira.issue.status.Status;
import com.atlassian.jira.project.Project;
import com.atlassian.jira.project.version.Version;
import com.atlassian.jira.user.ApplicationUser;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Issue {
    private final Long id;
    private final String key;
    private final Project project;
    private final String summary;
    private String description;
    private IssueType issueType;
    private Status status;
    private Resolution resolution;
    private Long estimate;
    private ApplicationUser reporter;
    private boolean editable = true;
    private Issue parent;
    private final List<Issue> subTasks = new ArrayList<>();
    private final List<ProjectComponent> components = new ArrayList<>();
    private final List<Version> fixVersions = new ArrayList<>();
    private final Map<Long, Object> customFieldValues = new HashMap<>();

    public Issue(Long id, String key, Project project, String summary) {
        this.id = id;
        this.key = key;
        this.project = project;
        this.summary = summary;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setIssueType(IssueType issueType) {
        this.issueType = issueType;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public void setResolution(Resolution resolution) {
        this.resolution = resolution;
    }

    public void setEstimate(Long estimate) {
        this.estimate = estimate;
    }

    public void setReporter(ApplicationUser reporter) {
        this.reporter = reporter;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    /**
     * Makes this issue a sub-task of the parent.
     */
    public void setParentObject(Issue parent) {
        this.parent = parent;
        parent.subTasks.add(this);
    }

    public void addComponent(ProjectComponent component) {
        components.add(component);
    }

    public void addFixVersion(Version fixVersion) {
        fixVersions.add(fixVersion);
    }

    public void setCustomFieldValue(CustomField customField, Object value) {
        customFieldValues.put(customField.getIdAsLong(), value);
    }

    public Long getId() {
        return id;
    }

    public String getKey() {
        return key;
    }

    public Long getProjectId() {
        return project.getId();
    }

    public Project getProjectObject() {
        return project;
    }

    public String getSummary() {
        return summary;
    }

    public String getDescription() {
        return description;
    }

    public IssueType getIssueType() {
        return issueType;
    }

    public Status getStatus() {
        return status;
    }

    public Resolution getResolution() {
        return resolution;
    }

    public Long getEstimate() {
        return estimate;
    }

    public ApplicationUser getReporter() {
        return reporter;
    }

    /**
     * Jira works this out from the workflow step the issue is in, while this stub only returns the
     * flag set through setEditable, which is true until changed.
     */
    public boolean isEditable() {
        return editable;
    }

    public Issue getParentObject() {
        return parent;
    }

    public Collection<Issue> getSubTaskObjects() {
        return subTasks;
    }

    public Collection<ProjectComponent> getComponents() {
        return components;
    }

    public Collection<Version> getFixVersions() {
        return fixVersions;
    }

    public Object getCustomFieldValue(CustomField customField) {
        return customFieldValues.get(customField.getIdAsLong());
    }
}
