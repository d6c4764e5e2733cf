// Stand-in for Atlassian's com.atlassian.jira.project.version.Version: a project version's data.
package com.atlassian.jira.project.version;

import java.util.Date;

public class Version {
    private final Long id;
    private final Long projectId;
    private final String name;
    private final String description;
    private final boolean released;
    private final boolean archived;
    private final Date startDate;
    private final Date releaseDate;

    public Version(Long id, Long projectId, String name, String description, boolean released, boolean archived, Date startDate, Date releaseDate) {
        this.id = id;
        this.projectId = projectId;
        this.name = name;
        this.description = description;
        this.released = released;
        this.archived = archived;
        this.startDate = startDate;
        this.releaseDate = releaseDate;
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

    public boolean isReleased() {
        return released;
    }

    public boolean isArchived() {
        return archived;
    }

    public Date getStartDate() {
        return startDate;
    }

    public Date getReleaseDate() {
        return releaseDate;
    }
}
