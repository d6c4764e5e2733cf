// Stand-in for Atlassian's com.atlassian.jira.security.PermissionManager: permissions the host grants to users, globally or on a project.
package com.atlassian.jira.security;

import com.atlassian.jira.issue.Issue;
import com.atlassian.jira.project.Project;
import com.atlassian.jira.security.plugin.ProjectPermissionKey;
import com.atlassian.jira.user.ApplicationUser;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PermissionManager {
    /**
     * A permission holds only through an exact per-user grant, with no group, role or scheme
     * lookup. A null user never has one, unlike in JIRA, where anonymous access can be granted.
     */
    private final Set<List<Object>> grants = new HashSet<>();

    /**
     * Grants a permission, by its key or its legacy number, to a user on a project, or globally for a null project.
     */
    public void grant(String permissionKey, Project project, ApplicationUser user) {
        grants.add(entry(permissionKey, project == null ? null : project.getId(), user));
    }

    public boolean hasPermission(int permissionId, ApplicationUser user) {
        return user != null && grants.contains(entry(String.valueOf(permissionId), null, user));
    }

    public boolean hasPermission(int permissionId, Project project, ApplicationUser user) {
        return user != null && project != null && grants.contains(entry(String.valueOf(permissionId), project.getId(), user));
    }

    public boolean hasPermission(ProjectPermissionKey key, Project project, ApplicationUser user) {
        return user != null && project != null && grants.contains(entry(key.permissionKey(), project.getId(), user));
    }

    public boolean hasPermission(ProjectPermissionKey key, Issue issue, ApplicationUser user) {
        return issue != null && hasPermission(key, issue.getProjectObject(), user);
    }

    public boolean hasProjects(ProjectPermissionKey key, ApplicationUser user) {
        return user != null && grants.stream().anyMatch(g -> g.get(0).equals(key.permissionKey()) && g.get(1) != null && g.get(2).equals(user.getKey()));
    }

    private static List<Object> entry(String permissionKey, Long projectId, ApplicationUser user) {
        return Arrays.asList(permissionKey, projectId, user.getKey());
    }
}
