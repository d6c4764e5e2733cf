package com.pridedor.platform.api.security;

import com.atlassian.fugue.Option;
import com.atlassian.jira.permission.GlobalPermissionKey;
import com.atlassian.jira.permission.GlobalPermissionType;
import com.atlassian.jira.security.plugin.ProjectPermissionKey;
import com.pridedor.platform.api.project.TempoProject;
import com.pridedor.platform.api.user.TempoUser;

import java.util.Collection;

public interface PermissionManager {

    boolean hasPermission(int permissionId, TempoUser user);

    boolean hasPermission(final int permissionId, final TempoProject project, final TempoUser user);

    boolean hasPermission(final ProjectPermissionKey pp, final TempoProject project, final TempoUser user);

    /**
     * Retrieves true/false if the current authenticated user has any {@link ProjectPermissionKey} permission for
     * any of the projects in the JIRA instance.
     * @param projectPermissionKey is the project permission key to check
     * @param tempoUser is the user in context for the permission check
     * @return true/false if user has the permission for any of the projects in the JIRA instance
     */
    boolean hasProjects(ProjectPermissionKey projectPermissionKey, TempoUser tempoUser);

    /**
     * Returns whether a global permission is granted to the given {@link TempoUser user}.
     *
     * @param permission the permission to check
     * @param user the user for whom should be the permission checked
     * @return true if the user has the specified permissionType, false otherwise
     */
    boolean hasGlobalPermission(GlobalPermissionKey permission, TempoUser user);

    /**
     * Returns the global permission view for the given name
     *
     * @param name name of global permission ({@link GlobalPermissionKey})
     * @return global permission data if it exists
     */
    Option<GlobalPermissionType> getGlobalPermission(String name);

    /**
     * Returns all GlobalPermissionTypes
     *
     */
    Collection<GlobalPermissionType> getAllGlobalPermissions();

    /**
     * Adds a group to a global permission
     *
     * @param permission       the global permission
     * @param groupName        group name to add
     * @return true if group was added to global permission, false otherwise
     */
    boolean addGlobalPermission(GlobalPermissionType permission, String groupName);

    /**
     * Returns whether a global permission is granted to the given {@link String user}.
     *
     * @param permission the permission to check
     * @param user the user for whom should be the permission checked
     * @return true if the user has the specified permissionType, false otherwise
     */
    boolean hasGlobalPermission(GlobalPermissionKey permission, String user);
}
