/*
 * Exposes a Jira ProjectCategory through the TempoProjectCategory interface by forwarding id and
 * name, and returns the wrapped category through getCategory for callers that need the Jira type.
 */
package com.pridedor.platform.jira.project;

import com.atlassian.jira.project.ProjectCategory;
import com.pridedor.platform.api.project.TempoProjectCategory;

public class JiraTempoProjectCategory implements TempoProjectCategory
{
    private final ProjectCategory category;

    public JiraTempoProjectCategory(ProjectCategory category)
    {
        this.category = category;
    }

    public Long getId()
    {
        return category.getId();
    }

    public String getName()
    {
        return category.getName();
    }

    public ProjectCategory getCategory()
    {
        return category;
    }
}
