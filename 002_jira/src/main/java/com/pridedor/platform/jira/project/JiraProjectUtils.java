/*
 * Converts between Jira project-related objects and the Tempo API wrappers in this package. Each
 * to* method maps null to null and otherwise wraps the Jira object in the matching JiraTempo*
 * class, logging the branch taken at debug level. toProject goes the other way and can only unwrap
 * JiraTempoProject instances. The two Function factories adapt the version and component
 * converters for Guava collection transforms, as used by JiraTempoProject.
 */
package com.pridedor.platform.jira.project;

import com.atlassian.jira.bc.project.component.ProjectComponent;
import com.atlassian.jira.project.Project;
import com.atlassian.jira.project.ProjectCategory;
import com.atlassian.jira.project.version.Version;
import com.google.common.base.Function;
import com.pridedor.platform.api.project.TempoProject;
import com.pridedor.platform.api.project.TempoProjectCategory;
import com.pridedor.platform.api.project.TempoProjectComponent;
import com.pridedor.platform.api.project.TempoProjectVersion;

import org.apache.log4j.Logger;

public class JiraProjectUtils
{
    private static final Logger log = Logger.getLogger(JiraProjectUtils.class);
    
    /**
     * Unwraps a TempoProject back to its Jira Project; only JiraTempoProject holds a Project, so
     * only that implementation can be unwrapped.
     */
    @Deprecated
    public static Project toProject(TempoProject project)
    {
        if (project == null)
        {
            log.debug("toProject(null) = null");
            return null;
        }
        else if (project instanceof JiraTempoProject)
        {
            log.debug("toProject(TempoUser) = JiraTempoProject.getProject()");
            return ((JiraTempoProject)project).getProject();
        }
        else
        {
            // Any other TempoProject implementation also yields null, but with a warning, so a
            // null result can mean either a null input or an unsupported type.
            log.warn("toProject(TempoProject) = null");

            return null;
        }
    }

    /**
     * Creates a new wrapper on each call, so two calls for one Project give distinct objects that
     * are still equal, because JiraTempoProject compares the wrapped Project.
     */
    public static TempoProject toTempoProject(Project project)
    {
        if (project == null)
        {
            log.debug("toTempoProject(null) = null");

            return null;
        }
        else
        {
            log.debug("toTempoProject(Project) = new JiraTempoProject(Project)");
            return new JiraTempoProject(project);
        }
    }
    
    public static TempoProjectVersion toTempoProjectVersion(Version version)
    {
        if (version == null)
        {
            log.debug("toTempoProjectVersion(null) = null");
            return null;
        }
        else
        {
            log.debug("toTempoProjectVersion(Version) = new JiraTempoProjectVersion(Version)");
            return new JiraTempoProjectVersion(version);
        }
    }

    public static TempoProjectComponent toTempoProjectComponent(ProjectComponent component)
    {
        if (component == null)
        {
            log.debug("toTempoProjectComponent(null) = null");
            return null;
        }
        else
        {
            log.debug("toTempoProjectComponent(Component) = new JiraTempoProjectComponent(Component)");
            return new JiraTempoProjectComponent(component);
        }
    }

    public static TempoProjectCategory toTempoProjectCategory(ProjectCategory category)
    {
        if (category == null)
        {
            log.debug("toTempoProjectCategory(null) = null");
            return null;
        }
        else
        {
            log.debug("toTempoProjectCategory(Category) = new JiraTempoProjectCategory(category)");
            return new JiraTempoProjectCategory(category);
        }
    }

    /**
     * Returns a fresh Guava Function on each call; it forwards to toTempoProjectVersion, so a null
     * element in the input becomes a null element in the output.
     */
    public static Function<Version,TempoProjectVersion> versionToTempoProjectVersion()
    {
        return new Function<Version, TempoProjectVersion>()
        {
            @Override
            public TempoProjectVersion apply(Version version)
            {
                return toTempoProjectVersion(version);
            }
        };
    }

    /**
     * Component counterpart of the version function, with the same null-to-null behaviour.
     */
    public static Function<ProjectComponent,TempoProjectComponent> componentToTempoProjectComponent()
    {
        return new Function<ProjectComponent, TempoProjectComponent>()
        {
            @Override
            public TempoProjectComponent apply(ProjectComponent component)
            {
                return toTempoProjectComponent(component);
            }
        };
    }
}
