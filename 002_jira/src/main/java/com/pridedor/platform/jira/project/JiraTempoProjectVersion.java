/*
 * Exposes a Jira Version as a TempoProjectVersion by forwarding every getter to the wrapped
 * version, with getVersion returning the Jira object itself.
 */
package com.pridedor.platform.jira.project;

import com.atlassian.jira.project.version.Version;
import com.pridedor.platform.api.project.TempoProjectVersion;

import java.util.Date;

import javax.annotation.Nullable;

public class JiraTempoProjectVersion implements TempoProjectVersion
{
    private Version version;

    public JiraTempoProjectVersion(Version version)
    {
        this.version = version;
    }

    public Long getId()
    {
        return version.getId();
    }

    public String getName()
    {
        return version.getName();
    }

    public String getDescription()
    {
        return version.getDescription();
    }

    public Long getProjectId()
    {
        return version.getProjectId();
    }

    public boolean isReleased()
    {
        return version.isReleased();
    }

    public boolean isArchived()
    {
        return version.isArchived();
    }

    /**
     * May be null, as marked, so callers must handle a version without a start date.
     */
    @Nullable
    public Date getStartDate()
    {
        return version.getStartDate();
    }

    /**
     * Also nullable, for example for a version with no release date set.
     */
    @Nullable
    public Date getReleaseDate()
    {
        return version.getReleaseDate();
    }

    public Version getVersion()
    {
        return version;
    }
}
