// Stand-in for Atlassian's com.atlassian.jira.bc.project.ProjectService: the host's projects, those a user may browse, by id or key.
package com.atlassian.jira.bc.project;

import com.atlassian.jira.bc.ServiceOutcome;
import com.atlassian.jira.bc.ServiceOutcomeImpl;
import com.atlassian.jira.bc.ServiceResult;
import com.atlassian.jira.permission.ProjectPermissions;
import com.atlassian.jira.project.Project;
import com.atlassian.jira.security.PermissionManager;
import com.atlassian.jira.user.ApplicationUser;
import com.atlassian.jira.util.ErrorCollection;
import com.atlassian.jira.util.SimpleErrorCollection;

import java.util.ArrayList;
import java.util.List;

public class ProjectService {
    private final PermissionManager permissionManager;
    private final Project[] projects;

    public ProjectService(PermissionManager permissionManager, Project... projects) {
        this.permissionManager = permissionManager;
        this.projects = projects;
    }

    public ServiceOutcome<List<Project>> getAllProjects(ApplicationUser user) {
        List<Project> browsable = new ArrayList<>();
        for (Project project : projects) {
            if (permissionManager.hasPermission(ProjectPermissions.BROWSE_PROJECTS, project, user)) {
                browsable.add(project);
            }
        }
        return ServiceOutcomeImpl.ok(browsable);
    }

    public GetProjectResult getProjectById(Long id) {
        for (Project project : projects) {
            if (project.getId().equals(id)) {
                return new GetProjectResult(project);
            }
        }
        return GetProjectResult.notFound("No project could be found with id '" + id + "'.");
    }

    public GetProjectResult getProjectByKey(String key) {
        for (Project project : projects) {
            if (project.getKey().equals(key)) {
                return new GetProjectResult(project);
            }
        }
        return GetProjectResult.notFound("No project could be found with key '" + key + "'.");
    }

    public static class GetProjectResult implements ServiceResult {
        private final Project project;
        private final ErrorCollection errors = new SimpleErrorCollection();

        GetProjectResult(Project project) {
            this.project = project;
        }

        static GetProjectResult notFound(String message) {
            GetProjectResult result = new GetProjectResult(null);
            result.errors.addErrorMessage(message, ErrorCollection.Reason.NOT_FOUND);
            return result;
        }

        public boolean isValid() {
            return !errors.hasAnyErrors();
        }

        public ErrorCollection getErrorCollection() {
            return errors;
        }

        public Project getProject() {
            return project;
        }
    }
}
