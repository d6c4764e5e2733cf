// Stand-in for Atlassian's com.atlassian.jira.bc.project.component.ProjectComponent: a project component's data.
package com.atlassian.jira.bc.project.component;

public class ProjectComponent {
    private final Long id;
    private final Long projectId;
    private final String name;
    private final String description;

    public ProjectComponent(Long id, Long projectId, String name, String description) {
        this.id = id;
        this.projectId = projectId;
        this.name = name;
        this.description = description;
    }

    public Long getId() {
        return id;
    }

    public Long getProjectId() {
        return projectId;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }
}
