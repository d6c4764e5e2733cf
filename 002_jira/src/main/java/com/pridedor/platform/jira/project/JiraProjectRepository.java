/*
 * Reads Jira projects, versions and components and returns them as Tempo API types inside
 * ServiceOutcome results. Lookups by project ID or key go through ProjectService, and
 * getExpandedTempoProjectServiceOutcome wraps the result in a JiraTempoProject. The plain
 * getProject overloads reuse that path and narrow the expanded outcome, so both views share one
 * conversion. Listing uses the currently authenticated user from JiraAuthenticationContext.
 * Version and component lookups go straight to their managers and turn a null lookup into a
 * NOT_FOUND error.
 */
package com.pridedor.platform.jira.project;

import com.atlassian.jira.bc.ServiceOutcome;
import com.atlassian.jira.bc.ServiceOutcomeImpl;
import com.atlassian.jira.bc.project.ProjectService;
import com.atlassian.jira.bc.project.component.ProjectComponent;
import com.atlassian.jira.bc.project.component.ProjectComponentManager;
import com.atlassian.jira.project.Project;
import com.atlassian.jira.project.version.Version;
import com.atlassian.jira.project.version.VersionManager;
import com.atlassian.jira.security.JiraAuthenticationContext;
import com.atlassian.jira.util.ErrorCollection;
import com.google.common.collect.Lists;
import com.pridedor.platform.api.project.ExpandedTempoProject;
import com.pridedor.platform.api.project.ProjectRepository;
import com.pridedor.platform.api.project.TempoProject;
import com.pridedor.platform.api.project.TempoProjectComponent;
import com.pridedor.platform.api.project.TempoProjectVersion;

import java.util.List;

import org.apache.commons.lang.NotImplementedException;

public class JiraProjectRepository implements ProjectRepository
{
    private final ProjectService projectService;
    private final JiraAuthenticationContext authContext;
    private final VersionManager versionManager;
    private final ProjectComponentManager componentManager;

    public JiraProjectRepository(ProjectService projectService, JiraAuthenticationContext authContext,
                                 VersionManager versionManager, ProjectComponentManager componentManager)
    {
        this.projectService = projectService;
        this.authContext = authContext;
        this.versionManager = versionManager;
        this.componentManager = componentManager;
    }

    /**
     * Returns exactly what getMyProjects returns, so it too is limited to the projects the current
     * user can view.
     */
    @Deprecated
    public ServiceOutcome<List<TempoProject>> getProjects()
    {
        return getMyProjects();
    }

    /**
     * Returns the list of projects which the current authenticated user has permission to view.
     *
     * @return the list of projects that the current user has permissions to view
     */
    @Override
    public ServiceOutcome<List<TempoProject>> getMyProjects()
    {
        // The user is read from the authentication context at call time, so the result depends on
        // who is authenticated then, not on any state held here.
        ServiceOutcome<List<Project>> projectResult = projectService.getAllProjects(authContext.getUser());

        if (!projectResult.isValid())
        {
            // A failed lookup passes its errors through unchanged with only the generic type
            // retargeted, and no projects are converted.
            return ServiceOutcomeImpl.<List<TempoProject>>error(projectResult);
        }

        List<TempoProject> projects = Lists.newArrayList();

        // Each Project is wrapped, not copied, so reads on the returned objects go straight to the
        // Jira project objects.
        for (Project project : projectResult.getReturnedValue())
        {
            projects.add(new JiraTempoProject(project));
        }

        return ServiceOutcomeImpl.<List<TempoProject>>ok(projects);
    }

    public ServiceOutcome<List<TempoProject>> getAllProjects()
    {
        throw new NotImplementedException();
    }

    @Override
    public ServiceOutcome<TempoProject> getProject(Long projectId)
    {
        // Delegates to the expanded lookup and narrows it; an ExpandedTempoProject is a
        // TempoProject, so the same wrapper instance is returned.
        return getTempoProjectServiceOutcome(getExpandedProject(projectId));
    }

    public ServiceOutcome<ExpandedTempoProject> getExpandedProject(Long projectId)
    {
        return getExpandedTempoProjectServiceOutcome(projectService.getProjectById(projectId));
    }

    public ServiceOutcome<TempoProject> getProject(String projectKey)
    {
        return getTempoProjectServiceOutcome(getExpandedProject(projectKey));
    }

    public ServiceOutcome<ExpandedTempoProject> getExpandedProject(String projectKey)
    {
        return getExpandedTempoProjectServiceOutcome(projectService.getProjectByKey(projectKey));
    }

    private ServiceOutcome<TempoProject> getTempoProjectServiceOutcome(ServiceOutcome<ExpandedTempoProject> expandedProject)
    {
        if (!expandedProject.isValid())
        {
            // Only the error collection is carried over, rebuilding the invalid outcome for the
            // narrower type.
            return ServiceOutcomeImpl.<TempoProject>from(expandedProject.getErrorCollection());
        }

        TempoProject project = expandedProject.get();

        return ServiceOutcomeImpl.<TempoProject>ok(project);
    }

    /**
     * Shared by the ID and key lookups: turns a ProjectService result into an outcome holding a
     * JiraTempoProject, or into its errors when the lookup is not valid.
     */
    private ServiceOutcome<ExpandedTempoProject> getExpandedTempoProjectServiceOutcome(ProjectService.GetProjectResult projectResult)
    {
        if (!projectResult.isValid())
        {
            return ServiceOutcomeImpl.<ExpandedTempoProject>from(projectResult.getErrorCollection());
        }

        ExpandedTempoProject returnedValue = new JiraTempoProject(projectResult.getProject());

        return ServiceOutcomeImpl.<ExpandedTempoProject>ok(returnedValue);
    }

    public ServiceOutcome<TempoProjectVersion> getVersion(Long versionId)
    {
        Version version = versionManager.getVersion(versionId);

        if (version == null)
        {
            // A missing version becomes a NOT_FOUND error naming the ID instead of a null value;
            // for example, ID 42 yields "Version with ID '42' not found".
            return ServiceOutcomeImpl.<TempoProjectVersion>error("Version with ID '" + versionId + "' not found",
                    ErrorCollection.Reason.NOT_FOUND
            );
        }
        else
        {
            return ServiceOutcomeImpl.<TempoProjectVersion>ok(JiraProjectUtils.toTempoProjectVersion(version));
        }
    }

    public ServiceOutcome<TempoProjectComponent> getComponent(Long componentId)
    {
        ProjectComponent projectComponent = componentManager.getProjectComponent(componentId);
        if (projectComponent == null)
        {
            // Same pattern as getVersion: a null component becomes a NOT_FOUND error naming the
            // requested ID.
            return ServiceOutcomeImpl.<TempoProjectComponent>error("Project component with ID '" + componentId +
                    "' not found", ErrorCollection.Reason.NOT_FOUND);
        }
        else
        {
            return ServiceOutcomeImpl.<TempoProjectComponent>ok(
                    JiraProjectUtils.toTempoProjectComponent(projectComponent)
            );
        }
    }
}
