/*
 * Exposes a Jira ProjectComponent as a TempoProjectComponent by forwarding id, name, description
 * and owning project id to the wrapped component.
 */
package com.pridedor.platform.jira.project;

import com.atlassian.jira.bc.project.component.ProjectComponent;
import com.pridedor.platform.api.project.TempoProjectComponent;

public class JiraTempoProjectComponent implements TempoProjectComponent
{

    private ProjectComponent component;

    public JiraTempoProjectComponent(ProjectComponent component)
    {
        this.component = component;
    }

    public Long getId()
    {
        return component.getId();
    }

    public String getName()
    {
        return component.getName();
    }

    public String getDescription()
    {
        return component.getDescription();
    }

    /**
     * The project id comes from the component itself, so no project lookup is needed.
     */
    public Long getProjectId()
    {
        return component.getProjectId();
    }

    public ProjectComponent getComponent()
    {
        return component;
    }
}
