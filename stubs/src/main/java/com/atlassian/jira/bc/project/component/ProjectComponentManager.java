// Stand-in for Atlassian's com.atlassian.jira.bc.project.component.ProjectComponentManager: finds a component among the host's projects.
package com.atlassian.jira.bc.project.component;

import com.atlassian.jira.project.Project;

public class ProjectComponentManager {
    private final Project[] projects;

    public ProjectComponentManager(Project... projects) {
        this.projects = projects;
    }

    public ProjectComponent getProjectComponent(Long id) {
        for (Project project : projects) {
            for (ProjectComponent component : project.getProjectComponents()) {
                if (component.getId().equals(id)) {
                    return component;
                }
            }
        }
        return null;
    }
}
