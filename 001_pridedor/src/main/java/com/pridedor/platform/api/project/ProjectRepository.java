package com.pridedor.platform.api.project;

import com.atlassian.jira.bc.ServiceOutcome;

import java.util.List;

public interface ProjectRepository {
    /**
     * Returns projects that user can create worklogs in
     *
     * @deprecated Should be replaced with {@link #getMyProjects()}
     */
    @Deprecated
    ServiceOutcome<List<TempoProject>> getProjects();

    /**
     * Returns projects that user can create worklogs in
     */
    ServiceOutcome<List<TempoProject>> getMyProjects();

    /**
     * Returns all projects known by jira
     */
    ServiceOutcome<List<TempoProject>> getAllProjects();

    /**
     * Returns project by id
     */
    ServiceOutcome<TempoProject> getProject(Long projectId);

    /**
     * Returns project by id along with components, versions and categories
     */
    ServiceOutcome<ExpandedTempoProject> getExpandedProject(Long projectId);

    /**
     * Returns project by its key
     */
    ServiceOutcome<TempoProject> getProject(String key);

    /**
     * Returns project by its key along with components, versions and categories
     */
    ServiceOutcome<ExpandedTempoProject> getExpandedProject(String key);

    /**
     * Find a {@link TempoProjectVersion} from its ID
     *
     * @param id the identifier of the version
     * @return The version or an error
     */
    ServiceOutcome<TempoProjectVersion> getVersion(Long id);

    /**
     * Find a {@link TempoProjectComponent} from its ID
     *
     * @param id the identifier of the component
     * @return The component or an error
     */
    ServiceOutcome<TempoProjectComponent> getComponent(Long id);
}
