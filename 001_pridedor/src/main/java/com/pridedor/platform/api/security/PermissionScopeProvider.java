/*
 * Resolves the worklog permission scope for the project with the given id.
 */
package com.pridedor.platform.api.security;

public interface PermissionScopeProvider {

    PermissionScope getWorklogPermissionScopeForProject(Long projectId);
}
