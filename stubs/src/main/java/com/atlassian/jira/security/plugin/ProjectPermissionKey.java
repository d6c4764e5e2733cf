// Stand-in for Atlassian's com.atlassian.jira.security.plugin.ProjectPermissionKey: a project permission's key.
package com.atlassian.jira.security.plugin;

import java.util.Objects;

public class ProjectPermissionKey {
    private final String permissionKey;

    public ProjectPermissionKey(String permissionKey) {
        this.permissionKey = permissionKey;
    }

    public String permissionKey() {
        return permissionKey;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ProjectPermissionKey && Objects.equals(permissionKey, ((ProjectPermissionKey) o).permissionKey);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(permissionKey);
    }
}
