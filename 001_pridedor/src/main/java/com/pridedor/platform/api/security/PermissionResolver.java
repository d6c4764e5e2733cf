package com.pridedor.platform.api.security;

import java.util.Set;

public interface PermissionResolver {

    /**
     * Check all the given permissions against the specified user on the specified issue.
     *
     * @param userKey the key of the user for whom the permissions should be checked for.
     * @param issueId the id of issue (from DB) that is used to retrieve permissions.
     * @param permissions the non null keys of the permissions to be checked for the user.
     * @return true only if all specified permissions are applicable to the user on the specified issue.
     */
    boolean hasIssuePermissions(String userKey, long issueId, Set<String> permissions);

}
