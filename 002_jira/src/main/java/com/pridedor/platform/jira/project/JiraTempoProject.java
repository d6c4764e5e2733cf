/*
 * Presents a Jira Project as an ExpandedTempoProject by forwarding each getter to the wrapped
 * Project. Category, versions and components are converted through JiraProjectUtils on every call,
 * and getProject hands back the underlying Project for code that needs the Jira object. Equality
 * and hashing follow the wrapped Project.
 */
package com.pridedor.platform.jira.project;

import com.atlassian.jira.project.Project;
import com.google.common.collect.Lists;
import com.pridedor.platform.api.project.ExpandedTempoProject;
import com.pridedor.platform.api.project.TempoProjectCategory;
import com.pridedor.platform.api.project.TempoProjectComponent;
import com.pridedor.platform.api.project.TempoProjectVersion;

import java.util.Collection;

public class JiraTempoProject implements ExpandedTempoProject
{
    private Project project;

    public JiraTempoProject(Project project)
    {
        this.project = project;
    }

    @Override
    public Long getId()
    {
        return project.getId();
    }

    public String getName()
    {
        return project.getName();
    }

    @Override
    public String getKey()
    {
        return project.getKey();
    }

    public String getDescription()
    {
        return project.getDescription();
    }

    public TempoProjectCategory getCategory()
    {
        // A project without a category yields null rather than a wrapper.
        return project.getProjectCategoryObject() == null ? null :
                JiraProjectUtils.toTempoProjectCategory(project.getProjectCategoryObject());
    }

    public Collection<TempoProjectVersion> getVersions()
    {
        // Lists.transform gives a lazy view that would rerun the converter on every read; copying
        // it into a new ArrayList converts each version once and returns an independent list.
        return Lists.newArrayList(
                Lists.transform(
                        Lists.newArrayList(project.getVersions()),
                        JiraProjectUtils.versionToTempoProjectVersion()));
    }

    public Collection<TempoProjectComponent> getComponents()
    {
        return Lists.newArrayList(
                Lists.transform(
                        Lists.newArrayList(project.getProjectComponents()),
                        JiraProjectUtils.componentToTempoProjectComponent()));
    }

    public Project getProject()
    {
        return project;
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o) return true;
        // Requires an exact class match, so a subclass instance never equals a JiraTempoProject,
        // even when it wraps the same Project.
        if (o == null || getClass() != o.getClass()) return false;

        JiraTempoProject that = (JiraTempoProject) o;

        return project.equals(that.project);

    }

    @Override
    public int hashCode()
    {
        return project.hashCode();
    }
}
