/*
 * Base for the typed views of a Jira filter share permission, holding the permission and offering
 * its id and type string. The static factory reads the permission's type and picks the subclass:
 * project, group, global or, for any other type, an unknown share.
 */
package com.pridedor.platform.jira.issue;

import com.atlassian.jira.sharing.SharePermission;
import com.pridedor.platform.api.issue.IssueFilterShare;

import org.apache.commons.lang3.StringUtils;

public abstract class JiraIssueFilterShare implements IssueFilterShare {
    /**
     * Type strings compared case-sensitively against the permission's type in createFilterShare.
     */
    public static final String PERMISSION_TYPE_EVERYONE = "global";
    public static final String PERMISSION_TYPE_PROJECT = "project";
    public static final String PERMISSION_TYPE_GROUP = "group";
    protected SharePermission permission;

    public JiraIssueFilterShare(SharePermission permission) {
        this.permission = permission;
    }

    public static JiraIssueFilterShare createFilterShare(SharePermission permission) {
        if (permission == null) {
            throw new IllegalArgumentException("Cannot create filter share from null permission");
        }
        String permissionType = permission.getType().get();
        if (StringUtils.equals(permissionType, PERMISSION_TYPE_PROJECT)) {
            return new JiraIssueFilterProjectShare(permission);
        } else if (StringUtils.equals(permissionType, PERMISSION_TYPE_GROUP)) {
            return new JiraIssueFilterGroupShare(permission);
        } else if (StringUtils.equals(permissionType, PERMISSION_TYPE_EVERYONE)) {
            return new JiraIssueFilterPublicShare(permission);
        }
        // Any type outside the three constants, including a differently cased "Global", still
        // yields a share object rather than an error.
        return new UnknownIssueFilterShare(permission);
    }

    public Long getId() {
        return permission.getId();
    }

    public String getType() {
        return permission.getType() != null ? permission.getType().get() : null;
    }

    public SharePermission getSharePermission() {
        return permission;
    }
}
