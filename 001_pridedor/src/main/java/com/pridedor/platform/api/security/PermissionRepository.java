package com.pridedor.platform.api.security;

import com.pridedor.platform.api.user.TempoUser;

import java.util.Set;

/**
 * Repository for checking for Tempo permissions against a specific user and a specific context.
 *
 */
public interface PermissionRepository {
    /**
     * Check all the given permissions against the specified user.
     *
     * @param userKey the key of the user for whom the permissions should be checked for.
     * @param permissionKeys the non null keys of the permissions to be checked for the user.
     * @return true only if all specified permissions are applicable to the user.
     */
    boolean hasAllPermissions(final String userKey, final Set<String> permissionKeys);

    /**
     * Check all the given permissions against the specified user.
     *
     * @param user                the user for whom the permissions should be checked for.
     * @param permissionKeys      the non null keys of the permissions to be checked for the user.
     * @return true only if all specified permissions are applicable to the user.
     */
    boolean hasAllPermissions(final TempoUser user, final Set<String> permissionKeys);

    /**
     * Check any of the permissions against the specified user.
     *
     * @param userKey the key of the user for whom the permissions should be checked for.
     * @param permissionKeys the non null keys of the permissions to be checked for the user.
     * @return true only if any of the specified permissions are applicable to the user.
     */
    boolean hasAnyOfThesePermissions(final String userKey, final Set<String> permissionKeys);

    /**
     * Check all the given permissions against the specified user on the specified project.
     *
     * @param userKey the key of the user for whom the permissions should be checked for.
     * @param projectId the id of project that is used to retrieve permissions.
     * @param permissionKeys the non null keys of the permissions to be checked for the user.
     * @return true only if all specified permissions are applicable to the user on the specified project.
     */
    boolean hasProjectPermissions(final String userKey,
                                  final long projectId,
                                  final Set<String> permissionKeys);

    /**
     * Check all the given permissions against the specified user on the specified project.
     * <p>See {@code hasProjectPermissions(String userKey, long projectId, Set{@literal<String>} permissionKeys)}
     *
     * @param user                 the user for whom the permissions should be checked for.
     * @param projectId            the id of project that is used to retrieve permissions.
     * @param permissionKeys       the non null keys of the permissions to be checked for the user.
     * @return true only if all specified permissions are applicable to the user on the specified project.
     */
    boolean hasProjectPermissions(final TempoUser user,
                                  final long projectId,
                                  final Set<String> permissionKeys);

    /**
     * Check all the given permissions against the specified user on the specified issue.
     *
     * @param userKey the key of the user for whom the permissions should be checked for.
     * @param issueId the id of issue (from DB) that is used to retrieve permissions.
     * @param permissionKeys the non null keys of the permissions to be checked for the user.
     * @return true only if all specified permissions are applicable to the user on the specified issue.
     */
    boolean hasIssuePermissions(final String userKey,
                                final long issueId,
                                final Set<String> permissionKeys);

    /**
     * Get all the projects for which the user has any of the given permissions.
     *
     * @param userKey the key of the user for which the permissions for all projects should be fetched for.
     * @param permissionKeys the non null keys of the permissions to be checked for the user.
     * @return a set which has projects for which the user has the requested permissions
     */
    Set<ProjectIdentifier> getProjectPermissions(final String userKey, final String... permissionKeys);

    /**
     * See {@code getProjectPermissions(String userKey, String... permissionKeys)}.
     *
     * @param user                 the user for whom the permissions for all projects should be fetched for.
     * @param permissionKeys       the non null keys of the permissions to be checked for the user.
     * @return a set which has projects for which the user has the requested permissions
     */
    Set<ProjectIdentifier> getProjectPermissions(final TempoUser user, final String... permissionKeys);

    /**
     * Provides a minimal representation of a project keyed by its ID and Key.
     */
    interface ProjectIdentifier {
        Long getId();
        String getKey();
    }
}
