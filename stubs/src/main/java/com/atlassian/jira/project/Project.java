// Stand-in for Atlassian's com.atlassian.jira.project.Project: a project with its category, versions and components.
package com.atlassian.jira.project;

import com.atlassian.jira.bc.project.component.ProjectComponent;
import com.atlassian.jira.project.version.Version;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

public class Project {
    private final Long id;
    private final String key;
    private final String name;
    private final String description;
    private final ProjectCategory projectCategory;
    private final List<Version> versions = new ArrayList<>();
    private final List<ProjectComponent> components = new ArrayList<>();

    public Project(Long id, String key, String name, String description, ProjectCategory projectCategory) {
        this.id = id;
        this.key = key;
        this.name = name;
        this.description = description;
        this.projectCategory = projectCategory;
    }

    /**
     * Jira's Project is an interface without adders, but here a project's versions and components
     * are only those added through these two methods.
     */
    public void addVersion(Version version) {
        versions.add(version);
    }

    public void addComponent(ProjectComponent component) {
        components.add(component);
    }

    public Long getId() {
        return id;
    }

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public ProjectCategory getProjectCategoryObject() {
        return projectCategory;
    }

    public Collection<Version> getVersions() {
        return versions;
    }

    public Collection<ProjectComponent> getProjectComponents() {
        return components;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Project && Objects.equals(id, ((Project) o).id);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(id);
    }
}
