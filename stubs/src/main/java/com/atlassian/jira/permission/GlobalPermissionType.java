// Stand-in for Atlassian's com.atlassian.jira.permission.GlobalPermissionType: a global permission that groups are granted.
package com.atlassian.jira.permission;

public class GlobalPermissionType {
    private final GlobalPermissionKey globalPermissionKey;

    public GlobalPermissionType(String key) {
        this.globalPermissionKey = GlobalPermissionKey.of(key);
    }

    public GlobalPermissionKey getGlobalPermissionKey() {
        return globalPermissionKey;
    }
}
