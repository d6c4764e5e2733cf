// Stand-in for Atlassian's com.atlassian.jira.project.version.VersionManager: finds a version among the host's projects.
package com.atlassian.jira.project.version;

import com.atlassian.jira.project.Project;

public class VersionManager {
    private final Project[] projects;

    public VersionManager(Project... projects) {
        this.projects = projects;
    }

    public Version getVersion(Long id) {
        for (Project project : projects) {
            for (Version version : project.getVersions()) {
                if (version.getId().equals(id)) {
                    return version;
                }
            }
        }
        return null;
    }
}
