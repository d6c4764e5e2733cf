// Stand-in for Atlassian's com.atlassian.jira.avatar.AvatarManager: who may view a project's avatar, and the anonymous avatar.
package com.atlassian.jira.avatar;

import com.atlassian.jira.permission.ProjectPermissions;
import com.atlassian.jira.project.Project;
import com.atlassian.jira.security.PermissionManager;
import com.atlassian.jira.user.ApplicationUser;

public class AvatarManager {
    private final PermissionManager permissionManager;
    private final Long anonymousAvatarId;

    public AvatarManager(PermissionManager permissionManager, Long anonymousAvatarId) {
        this.permissionManager = permissionManager;
        this.anonymousAvatarId = anonymousAvatarId;
    }

    public boolean hasPermissionToView(ApplicationUser user, Project project) {
        return permissionManager.hasPermission(ProjectPermissions.BROWSE_PROJECTS, project, user);
    }

    public Long getAnonymousAvatarId() {
        return anonymousAvatarId;
    }
}
